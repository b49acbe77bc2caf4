/*
 * Retrofit endpoints relative to the base URL: a form-encoded login that posts username, password
 * and rememberMe, and a multipart upload of a list of file parts. Both return Call<NetData>, which
 * a NetCallBack can consume.
 */
package com.lorvotro.gxlinmu.network;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Api {
    @FormUrlEncoded
    @POST("login")
    Call<NetData> login(@Field("username") String userName, @Field("password") String password, @Field("rememberMe") boolean rememberMe);

    @Multipart
    @POST("api/v1/daka/imgs")
    Call<NetData> dakaImage(@Part List<MultipartBody.Part> files);

}
