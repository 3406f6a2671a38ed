/*
 * Requests SMS codes for a phone number, one at auth/passcode and one at auth/getResetPwdCode,
 * both through HttpRequester with forwarders that pass results to the caller's listeners.
 * getNewantuPwdCode makes a Retrofit call whose callback has empty handlers. Its only visible
 * effects are therefore the loading dialog and any error toast from LoadingCallback.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

/**
 * 获取验证码
 */
public class AuthCodeRepository {
    private HttpRequester httpClient;
    private RequestHelper accountClient;

    private Context context;
    private JsonResponseParser helper = new JsonResponseParser();


    public AuthCodeRepository(Context context) {
        this.httpClient = new HttpRequester(context);
        this.accountClient = new RequestHelper();
        this.context = context;
    }

    public void getAnthCode(String phone, HttpCallbacks.SuccessListener callback, HttpCallbacks.FailListener failback) {
        HashMap<String, String> params = new HashMap<>();
        // A null phone fails immediately through failback, and no request is made.
        if(phone == null) {
            failback.onFail("phone is null");
            return;
        }
        params.put("mobile",  phone);
        String url = "https://backend.example/member240/auth/passcode";
        httpClient.postData(params, url, new PasscodeSuccessForwarder(this, callback),
                new PasscodeFailForwarder(this, failback));
    }

    public void getRAnthCode(String phone, HttpCallbacks.SuccessListener callback, HttpCallbacks.FailListener failback) {
        HashMap<String, String> params = new HashMap<>();
        if(phone == null) {
            failback.onFail("phone is null");
            return;
        }
        params.put("mobile",  phone);
        String url = "https://backend.example/member240/auth/getResetPwdCode";
        httpClient.postData(params, url, new ResetCodeSuccessForwarder(this, callback),
                new ResetCodeFailForwarder(this, failback));
    }

    public void getNewantuPwdCode(String phone) {
        // The NewPwdCodeCallback constructor opens the loading dialog before the call is enqueued;
        // nothing is reported back to the caller.
        com.wt.wutang.main.http.client.RetrofitClient.provideClientApi(ResetCodeApi.class, context)
                .getToken(phone)
                .enqueue(new NewPwdCodeCallback(this, context));
    }

}
