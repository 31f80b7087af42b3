/*
 * Declares two form-encoded POST endpoints for Retrofit, each returning an untyped Call<Object>
 * body.
 */
package com.garnoto.thememusicplayer.Api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Api {
    /**
     * Sends package name and category as form fields, plus two header values.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<Object> original_data(@Header("key") String key, @Header("Authorization") String authorization, @Field("packagename") String packageName, @Field("category") String category);

    /**
     * Sends package name, category and a username/password pair as form fields, with no headers.
     */
    @FormUrlEncoded
    @POST("encryption.php")
    Call<Object> fetchConfig(@Field("packagename") String packageName, @Field("category") String category, @Field("username") String username, @Field("password") String password);
}
