/*
 * Retrofit form POST to auth/login; LoginRepository.getNewLogin fills the map with the mobile,
 * password and deviceToken fields.
 */
package com.wt.wutang.main.http.service;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.client.ResponseData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    @FormUrlEncoded
    @POST("auth/login")
    Call<ResponseData<LoginNew_Entity>> getLogin_NewUrl(@FieldMap Map<String, String> map);
}
