/*
 * Retrofit GET of video/list with two query parameters. For example, memberSchemeId "7" and day
 * "2" give "video/list?memberSchemeId=7&day=2".
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoListService {
    @GET("video/list")
    Call<ResponseData<singleVideoListEntity>> getVideoList(@Query("memberSchemeId") String memberSchemeId,@Query("day") String day);
}
