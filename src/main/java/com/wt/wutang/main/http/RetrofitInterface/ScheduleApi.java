/*
 * Retrofit service that fetches scheme/schedule and returns the raw body as a String.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ScheduleApi {
    @GET("scheme/schedule")
    Call<String> getDiagnose();
}
