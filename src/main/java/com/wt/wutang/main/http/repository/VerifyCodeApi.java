/*
 * Declares the Retrofit GET that checks a reset code. It sends the mobile number and code as query
 * parameters and expects a TokenEentity inside the response envelope.
 */
package com.wt.wutang.main.http.repository;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.wt.wutang.main.entity.TokenEentity;
import com.wt.wutang.main.http.client.ResponseData;

public interface VerifyCodeApi {
    @GET("auth/verifyResetPwdCode")
    Call<ResponseData<TokenEentity>> getToken(@Query("mobile") String phone, @Query("code") String code);
}
