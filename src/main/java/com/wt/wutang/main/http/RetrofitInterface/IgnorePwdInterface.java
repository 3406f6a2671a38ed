/*
 * Retrofit service that posts a form to auth/ignoreModifyInitPwd; the wrapped result body is a
 * plain string.
 */
package com.wt.wutang.main.http.RetrofitInterface;

import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IgnorePwdInterface {
    /**
     * Map entries become URL-encoded form fields.
     */
    @FormUrlEncoded
    @POST("auth/ignoreModifyInitPwd")
    Call<RetrofitBaseCall<String>> getIgnore(@FieldMap Map<String,String> formMap);
}
