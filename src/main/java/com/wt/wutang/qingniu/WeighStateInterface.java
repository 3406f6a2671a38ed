/*
 * Retrofit GET to qingniu/pre that returns a String inside RetrofitBaseCall.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WeighStateInterface {
    @GET("qingniu/pre")
    Call<RetrofitBaseCall<String>> getWeighState();
}
