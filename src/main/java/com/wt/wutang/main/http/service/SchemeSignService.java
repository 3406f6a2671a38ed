/*
 * Retrofit form POST to scheme/sign; the map entries are sent as URL-encoded body fields, and the
 * response payload is a PunchShareEntity.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.client.ResponseData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SchemeSignService {
    @FormUrlEncoded
    @POST("scheme/sign")
    Call<ResponseData<PunchShareEntity>> getDietDetails(@FieldMap Map<String, String> map);
}
