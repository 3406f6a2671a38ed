/*
 * Retrofit service that fetches video/list, filtered by the query parameters memberSchemeId and
 * day.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoloaderInterface {
    /**
     * Both arguments are strings, and Retrofit leaves out any query parameter whose value is null.
     */
    @GET("video/list")
    Call<RetrofitBaseCall<singleVideoListEntity>> getVideoList(@Query("memberSchemeId") String memberSchemeId, @Query("day") String day);
}
