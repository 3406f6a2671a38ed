/*
 * Retrofit GET of scheme/schedule with no parameters, parsed into a scheduleListEntity payload.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.scheduleListEntity;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ScheduleListService {
    @GET("scheme/schedule")
    Call<ResponseData<scheduleListEntity>> getschedule();
}
