/*
 * Retrofit service that posts a form to scheme/sign and gets back a PunchShareEntity wrapped in
 * RetrofitBaseCall.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DietDetailPunchCardInterface {
    /**
     * Each map entry is sent as one URL-encoded form field.
     */
    @FormUrlEncoded
    @POST("scheme/sign")
    Call<RetrofitBaseCall<PunchShareEntity>> getDietDetails(@FieldMap Map<String, String> formMap);
}
