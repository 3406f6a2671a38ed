/*
 * Retrofit GET to qingniu/pre that returns a String inside ResponseData.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WeighStateInterface {
    @GET("qingniu/pre")
    Call<ResponseData<String>> getWeighState();
}
