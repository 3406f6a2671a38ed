/*
 * Retrofit service that fetches one diet schedule by id and passes signItem as a query parameter.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.DietListEntity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DietDetailInterface {
    /**
     * The id fills the {id} segment of the path.
     */
    @GET("diet/schedule/{id}")
    Call<RetrofitBaseCall<DietListEntity>> getDietDetails(@Path("id") int id, @Query("signItem") int signItem);
}
