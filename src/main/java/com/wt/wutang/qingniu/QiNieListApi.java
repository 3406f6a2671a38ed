/*
 * Retrofit interface for a GET to qingniu/post. It sends five body measurements (fat, bone mass,
 * metabolism, visceral fat level and BMI) as float query parameters and expects a ResponseData
 * that wraps a QiNieListNewEntity.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.entity.QiNieListNewEntity;
import com.wt.wutang.main.http.client.ResponseData;

public interface QiNieListApi {
    @retrofit2.http.GET("qingniu/post")
    retrofit2.Call<ResponseData<QiNieListNewEntity>> getQiNieNewlIST(@retrofit2.http.Query("bodyFatVal") float bodyFatVal, @retrofit2.http.Query("boneMassVal") float boneMassVal, @retrofit2.http.Query("metabolismVal") float metabolismVal, @retrofit2.http.Query("visceralFatLevelVal") float visceralFatLevelVal, @retrofit2.http.Query("bmiVal") float bmi);
}
