/*
 * Requests verification codes sent to a phone number. getAnthCode and getRAnthCode each post the
 * number under the "mobile" key through MyData, one to the sign-up passcode path and one to the
 * reset-password code path, and pass the raw response string or failure message to the caller's
 * listeners. A null phone is reported to the error listener at once and no request is sent.
 * getNewantuPwdCode asks for the reset code through a Retrofit interface built by ServiceGenerator
 * instead of MyData.
 */
package com.wt.wutang.main.http.auth;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取验证码
 */
public class AuthCodeLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    /**
     * Sends the form-encoded MyData requests used by the two listener-based methods.
     */
    private MyData data;
    private LoaderUtils loaderutils;
    /**
     * Kept for ServiceGenerator and MyCallback in the Retrofit path.
     */
    private Context context;
    public AuthCodeLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }
    public void getAnthCode(String phone, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener errorListener) {

        HashMap<String, String> map = new HashMap<>();
        if (phone == null) {
            // Reported synchronously on the caller's thread before any network work.
            errorListener.onFail("phone is null");
        } else {
            map.put("mobile", phone);

            data.postData(map, "http://app.example/member240/auth/passcode", new MyData.DataSuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // The body is passed on as a raw string; callers parse it themselves.
                    getListener.onSuccess(response);
                }
            }, new MyData.DataErrorListener() {
                @Override
                public void onFail(String msg) {
                    errorListener.onFail(msg);
                }
            });
        }
    }

    public void getRAnthCode(String phone, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {

        HashMap<String, String> map = new HashMap<>();
        if (phone == null) {
            sfErrorListener.onFail("phone is null");
        } else {
            map.put("mobile", phone);

            // Same form as getAnthCode, but this path asks for the reset-password code.
            data.postData(map, "http://app.example/member240/auth/getResetPwdCode", new MyData.DataSuccessListener() {
                @Override
                public void onSuccess(String response) {
                    getListener.onSuccess(response);
                }
            }, new MyData.DataErrorListener() {
                @Override
                public void onFail(String msg) {
                    sfErrorListener.onFail(msg);
                }
            });
        }
    }
    public void getNewantuPwdCode(String phone) {

        // Builds the Retrofit interface with this loader's context, then enqueues the call so it
        // runs off the calling thread.
        authGetResetPwdCodeInterface getResetPwdCodeInterface = ServiceGenerator.provideClientApi(authGetResetPwdCodeInterface.class, context);
        Call<RetrofitBaseCall<String>> getTokenNewCall = getResetPwdCodeInterface.getToken(phone);
        getTokenNewCall.enqueue(new MyCallback<RetrofitBaseCall<String>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<String>> response) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
