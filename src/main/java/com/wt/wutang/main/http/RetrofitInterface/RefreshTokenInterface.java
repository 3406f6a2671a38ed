/*
 * Retrofit service that calls auth/refresh with GET and returns a LoginNew_Entity wrapped in
 * RetrofitBaseCall.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RefreshTokenInterface {
    @GET("auth/refresh")
    Call<RetrofitBaseCall<LoginNew_Entity>> getRefreshToken();
}
