package network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one shared client of the skins list server (SkinActivity.fetchOriginalData). Its address
 * comes from the system property "skins.get.url" (default on loopback).
 */
public final class GetApiClient {
    /**
     * Not created here: null until a caller assigns it.
     */
    public static GetApiClient instance;
    public final Retrofit retrofit;

    public GetApiClient() {
        // The property is read once, when the client is built, so a later change needs a new
        // client; Retrofit's builder throws unless the address ends in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("skins.get.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
