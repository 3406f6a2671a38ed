/*
 * Retrofit form POST to auth/resetPassword; the map entries are sent as URL-encoded body fields,
 * and the payload is a string.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.http.client.ResponseData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResetPasswordService {
    @FormUrlEncoded
    @POST("auth/resetPassword")
    Call<ResponseData<String>> getreset_NewUrl(@FieldMap Map<String, String> map);
}
