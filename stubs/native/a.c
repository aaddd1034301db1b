/*
 * Stand-in for the app's native library "a" (liba.so), which MainActivity loads and whose
 * getA() gives the Riot API key Base64-encoded. No key is written here: the key is the system
 * property riot.api.key, else the environment variable RIOT_API_KEY, else empty. Built by the
 * Maven build with gcc into target/native/liba.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char ALPHABET[] =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

/* Base64 (RFC 4648, with padding) of n bytes; the caller frees the result. */
static char *base64(const unsigned char *in, size_t n) {
    char *out = malloc(4 * ((n + 2) / 3) + 1);
    size_t i, o = 0;
    if (out == NULL) {
        return NULL;
    }
    for (i = 0; i + 2 < n; i += 3) {
        unsigned v = (in[i] << 16) | (in[i + 1] << 8) | in[i + 2];
        out[o++] = ALPHABET[(v >> 18) & 63];
        out[o++] = ALPHABET[(v >> 12) & 63];
        out[o++] = ALPHABET[(v >> 6) & 63];
        out[o++] = ALPHABET[v & 63];
    }
    if (n - i == 1) {
        unsigned v = in[i] << 16;
        out[o++] = ALPHABET[(v >> 18) & 63];
        out[o++] = ALPHABET[(v >> 12) & 63];
        out[o++] = '=';
        out[o++] = '=';
    } else if (n - i == 2) {
        unsigned v = (in[i] << 16) | (in[i + 1] << 8);
        out[o++] = ALPHABET[(v >> 18) & 63];
        out[o++] = ALPHABET[(v >> 12) & 63];
        out[o++] = ALPHABET[(v >> 6) & 63];
        out[o++] = '=';
    }
    out[o] = '\0';
    return out;
}

JNIEXPORT jstring JNICALL
Java_com_bradelix_lol_builds_leagueoflegends_activities_MainActivity_getA(JNIEnv *env, jclass cls) {
    jstring property = NULL;
    const char *key = NULL;
    char *encoded;
    jstring result;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                          "(Ljava/lang/String;)Ljava/lang/String;");
        if (getProperty != NULL) {
            property = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
                                                                (*env)->NewStringUTF(env, "riot.api.key"));
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    if (property != NULL) {
        key = (*env)->GetStringUTFChars(env, property, NULL);
    } else {
        key = getenv("RIOT_API_KEY");
    }
    encoded = base64((const unsigned char *) (key != NULL ? key : ""), key != NULL ? strlen(key) : 0);
    if (property != NULL) {
        (*env)->ReleaseStringUTFChars(env, property, key);
    }
    if (encoded == NULL) {
        return NULL;
    }
    result = (*env)->NewStringUTF(env, encoded);
    free(encoded);
    return result;
}
