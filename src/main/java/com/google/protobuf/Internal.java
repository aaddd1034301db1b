/*
 * Static helpers shared by the protobuf runtime: null checks that return their argument, hashing
 * for byte arrays, booleans and longs, UTF-8 decoding and validation, merging one message into
 * another, and a shared empty byte array, buffer and input stream. The nested interfaces declare
 * contracts only. i_2 extends List and RandomAccess, and a, b_2, f_2, h_2 and g_2 fix its element
 * type to Boolean, Double, Float, Long and Integer.
 */
package com.google.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class Internal {
    static final Charset UTF_8 = Charset.forName("UTF-8");
    static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    public static final CodedInputStream EMPTY_CODED_INPUT_STREAM;
    public static final ByteBuffer EMPTY_BYTE_BUFFER;
    public static final byte[] EMPTY_BYTE_ARRAY;

    /**
     * Returns its argument so the check can be written inline inside an assignment or call.
     */
    static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static int hashCode(byte[] input) {
        return hashCode(input, 0, input.length);
    }

    /**
     * The hash is seeded with the length and is never 0: an empty range yields 0, which is
     * returned as 1.
     */
    static int hashCode(byte[] input, int offset, int length) {
        int h = partialHash(length, input, offset, length);
        return h == 0 ? 1 : h;
    }

    public static boolean isValidUtf8(byte[] input) {
        return Utf8.isValidUtf8(input);
    }

    static Object mergeMessage(Object destination, Object source) {
        // Both arguments must be MessageLite, or a ClassCastException is thrown. buildPartial
        // returns the merged message without checking required fields.
        return ((MessageLite)destination).toBuilder().mergeFrom((MessageLite)source).buildPartial();
    }

    /**
     * Multiply-by-31 hash over signed bytes. For example, seed 2 with bytes {1, 2} gives
     * (2·31+1)·31+2 = 1955. Overflow wraps silently.
     */
    static int partialHash(int h, byte[] input, int offset, int length) {
        int i = offset;
        while (i < offset + length) {
            h = h * 31 + input[i];
            ++i;
        }
        return h;
    }

    public static String toStringUtf8(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static int hashBoolean(boolean b) {
        // Returns the same values as Boolean.hashCode.
        return b ? 1231 : 1237;
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example, 1L<<32
        // hashes to 1.
        return (int)(n ^ n >>> 32);
    }

    static {
        // EMPTY_BYTE_ARRAY must be assigned first, because the buffer and the stream are both built
        // from this one shared empty array.
        EMPTY_BYTE_ARRAY = new byte[0];
        EMPTY_BYTE_BUFFER = ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
        EMPTY_CODED_INPUT_STREAM = CodedInputStream.newInstance(EMPTY_BYTE_ARRAY);
    }

    public static interface d_2<T extends c_2> {
        public T a(int number);
    }

    public static interface e_2 {
        public boolean a(int number);
    }

    public static interface a
    extends i_2<Boolean> {
    }

    public static interface b_2
    extends i_2<Double> {
    }

    public static interface f_2
    extends i_2<Float> {
    }

    public static interface h_2
    extends i_2<Long> {
    }

    public static interface g_2
    extends i_2<Integer> {
        public int z(int index);

        public void s(int value);

        public g_2 k(int capacity);
    }

    public static interface i_2<E>
    extends List<E>,
    RandomAccess {
        public void p();

        public boolean H();

        public i_2<E> k(int capacity);
    }

    public static interface c_2 {
        public int e();
    }
}
