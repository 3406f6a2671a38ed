/*
 * Declares the Retrofit GET that requests a password-reset code, sending the phone number as the
 * mobile query parameter.
 */
package com.wt.wutang.main.http.repository;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.wt.wutang.main.http.client.ResponseData;

public interface ResetCodeApi {
    @GET("auth/getResetPwdCode")
    Call<ResponseData<String>> getToken(@Query("mobile") String phone);
}
