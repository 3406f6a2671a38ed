/*
 * Retrofit interface for a GET to qingniu/pre that returns a ResponseData wrapping a String.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.http.client.ResponseData;

public interface WeighStateApi {
    @retrofit2.http.GET("qingniu/pre")
    retrofit2.Call<ResponseData<String>> getWeighState();
}
