/*
 * Retrofit service that fetches app/index with no parameters and returns a LoginNewEntity inside
 * RetrofitBaseCall.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LoginHomePageNewInterface {
    @GET("app/index")
    Call<RetrofitBaseCall<LoginNewEntity>> getLoginUrl();
}
