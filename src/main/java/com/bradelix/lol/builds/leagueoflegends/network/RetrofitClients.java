/*
 * Lazily builds and caches four Retrofit clients, one per backend. All four share the same setup:
 * Gson with the RealmList<String> deserializer and lenient parsing, an OkHttp client with body
 * logging plus ServerSetting.interceptor, and the RxJava2 call adapter. The Data Dragon client
 * alone also registers the holder adapters. The current game client takes its base URL from shared
 * preferences when it is first built.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClients {
    /**
     * Each field is null until its getter first runs; after that, the same instance is returned on
     * every call.
     */
    private static Retrofit loldataClient = null;
    private static Retrofit ddragonClient = null;
    private static Retrofit apiClient = null;
    private static Retrofit currentGameClient = null;

    public static Retrofit getApiClient() {
        if (apiClient == null) {
            GsonBuilder builder = new GsonBuilder();
            // The anonymous TypeToken subclass keeps the generic type, so only fields typed
            // exactly RealmList<String> use ChampionListDeserializer.
            builder.registerTypeAdapter(new TypeToken<RealmList<String>>(){}.getType(), new ChampionListDeserializer());
            builder.setLenient();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs the headers and the full request and response bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // OkHttp runs application interceptors in the order they are added, so logging is
            // outermost and sees each request before ServerSetting.interceptor does, and each
            // response after it.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging).addInterceptor(ServerSetting.interceptor);
            OkHttpClient client = httpClient.build();

            Gson gson = builder.create();

            // Retrofit requires the base URL to end in "/", and relative paths in the service
            // interfaces resolve against it.
            apiClient = new Retrofit.Builder()
                    .baseUrl("https://api2.builds-backend.example/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return apiClient;
    }

    public static Retrofit getDdragonClient() {
        if (ddragonClient == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(new TypeToken<RealmList<String>>(){}.getType(), new ChampionListDeserializer());
            // Only this client can decode ItemsHolder and SpellsHolder with the custom adapters,
            // so StaticDataService should be created from it.
            builder.registerTypeAdapterFactory(new HolderTypeAdapterFactory());
            builder.setLenient();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging).addInterceptor(ServerSetting.interceptor);
            OkHttpClient client = httpClient.build();

            Gson gson = builder.create();

            ddragonClient = new Retrofit.Builder()
                    .baseUrl("https://ddragon.leagueoflegends.com/cdn/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return ddragonClient;
    }

    public static Retrofit getLoldataClient() {
        if (loldataClient == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(new TypeToken<RealmList<String>>(){}.getType(), new ChampionListDeserializer());
            builder.setLenient();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging).addInterceptor(ServerSetting.interceptor);
            OkHttpClient client = httpClient.build();

            Gson gson = builder.create();

            loldataClient = new Retrofit.Builder()
                    .baseUrl("https://api.builds-backend.example/lol/dev/loldata/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return loldataClient;
    }

    /**
     * The context is used only on the first call. The base URL is read once from the "server_url"
     * preference, so later changes to that preference do not affect the cached client, and a
     * stored value must end in "/".
     */
    public static Retrofit getCurrentGameClient(Context context) {
        if (currentGameClient == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(new TypeToken<RealmList<String>>(){}.getType(), new ChampionListDeserializer());
            builder.setLenient();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging).addInterceptor(ServerSetting.interceptor);
            OkHttpClient client = httpClient.build();

            Gson gson = builder.create();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            currentGameClient = new Retrofit.Builder()
                    .baseUrl(prefs.getString("server_url", "https://api.builds-backend.example/lolCurrentGame/dev/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return currentGameClient;
    }
}
