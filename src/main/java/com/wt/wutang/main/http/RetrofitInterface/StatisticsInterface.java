/*
 * Retrofit service that fetches statistics/info with no parameters and returns a StatisticsEntity
 * wrapped in RetrofitBaseCall.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StatisticsInterface {
    @GET("statistics/info")
    Call<RetrofitBaseCall<StatisticsEntity>> getStatistics();
}
