/*
 * Declares a Retrofit form-encoded POST to api.php that sends the app's package name as the
 * "package" field and parses the reply into an AppResponse.
 */
package com.ads.interfaces;

import com.ads.models.AppResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("api.php")
    Call<AppResponse> getAll(@Field("package") String android_package);
}
