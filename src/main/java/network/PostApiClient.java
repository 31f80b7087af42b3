package network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one shared client of the skins config server (SkinActivity.SkinLoadTask). Its address
 * comes from the system property "skins.post.url" (default on loopback).
 */
public final class PostApiClient {
    /**
     * Not created here: null until a caller assigns it.
     */
    public static PostApiClient instance;
    public final Retrofit retrofit;

    public PostApiClient() {
        // The property is read once, at construction, so changing it later needs a new client;
        // Retrofit rejects an address not ending in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("skins.post.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
