/*
 * Retrofit service with a single GET that returns a CommentEntity without the RetrofitBaseCall
 * wrapper.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.CommentEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TestApi {
    @GET("shceme/schedule")
    Call<CommentEntity> getTest();
}
