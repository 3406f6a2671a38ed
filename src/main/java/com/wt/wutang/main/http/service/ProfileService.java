/*
 * Retrofit GET of me/profile with no parameters, parsed into a profileEntity payload.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.profileEntity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProfileService {
    @GET("me/profile")
    Call<ResponseData<profileEntity>> getProsonDetails();
}
