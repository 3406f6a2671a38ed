/*
 * Retrofit service that posts form fields to auth/login and returns a LoginNew_Entity wrapped in
 * RetrofitBaseCall.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 描述：登录接口
 */

public interface Login_NewInterface {
    /**
     * Every map entry is sent as one URL-encoded form field.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<RetrofitBaseCall<LoginNew_Entity>> getLogin_NewUrl(@FieldMap Map<String,String> formMap);
}
