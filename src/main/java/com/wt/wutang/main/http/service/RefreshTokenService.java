/*
 * Retrofit GET of auth/refresh; the new token sits in the LoginNew_Entity payload.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RefreshTokenService {
    @GET("auth/refresh")
    Call<ResponseData<LoginNew_Entity>> getRefreshToken();
}
