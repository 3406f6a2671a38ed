/*
 * Retrofit GET for diet/schedule/{id}. For example, id 5 with signItem 1 requests
 * "member240/diet/schedule/5?signItem=1".
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.DietListEntity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DietDetailService {
    @GET("diet/schedule/{id}")
    Call<ResponseData<DietListEntity>> getDietDetails(@Path("id") int id,@Query("signItem") int signItem);
}
