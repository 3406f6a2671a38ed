/*
 * Retrofit GET of statistics/info with no parameters, parsed into a StatisticsEntity payload.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StatisticsService {
    @GET("statistics/info")
    Call<ResponseData<StatisticsEntity>> getStatistics();
}
