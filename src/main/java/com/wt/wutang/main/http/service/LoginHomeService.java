/*
 * Retrofit GET of app/index with no parameters, parsed into a LoginNewEntity payload.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LoginHomeService {
    @GET("app/index")
    Call<ResponseData<LoginNewEntity>> getLoginUrl();
}
