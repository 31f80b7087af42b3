package com.ads.interfaces;

import com.ads.models.AppResponse;

import network.ApiCall;

import request.FormField;
import request.FormEncoded;
import request.Post;

/**
 * The form field "package" carries the app package to api.php.
 */
public interface ApiInterface {
    @FormEncoded
    @Post("api.php")
    ApiCall<AppResponse> getAll(@FormField("package") String android_package);
}
