/*
 * Retrofit declaration for a GET to qingniu/post that sends five body values as float query
 * parameters and returns a QiNieListNewEntity wrapped in ResponseData.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.entity.QiNieListNewEntity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QingNiuInterface {

    @GET("qingniu/post")
    Call<ResponseData<QiNieListNewEntity>> getQiNieNewlIST(@Query("bodyFatVal")float bodyFatVal, @Query("boneMassVal")float boneMassVal, @Query("metabolismVal")float metabolismVal, @Query("visceralFatLevelVal")float visceralFatLevelVal, @Query("bmiVal")float bmiVal);
}
