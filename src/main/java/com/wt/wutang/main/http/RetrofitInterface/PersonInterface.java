/*
 * Retrofit service that fetches me/profile with no parameters and returns a profileEntity inside
 * RetrofitBaseCall.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.profileEntity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PersonInterface {
    @GET("me/profile")
    Call<RetrofitBaseCall<profileEntity>> getProsonDetails();
}
