package network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * What the ad-config request is built from: the client builder, the Gson, and the Retrofit once
 * built.
 */
public final class RetrofitFactory {
    public final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    public final Gson gson = new Gson();
    /**
     * Null until assigned; nothing in this class builds it.
     */
    public Retrofit retrofit;
}
