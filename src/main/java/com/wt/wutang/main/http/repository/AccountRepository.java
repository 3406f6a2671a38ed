/*
 * Account calls for signing up with an SMS passcode and for checking a password-reset code.
 * getToken and getRToken check their inputs first, post form parameters to fixed URLs through
 * HttpRequester, and hand results to the caller's listeners through small forwarder objects.
 * getNewToken goes through a Retrofit VerifyCodeApi proxy and a TokenResponseCallback instead.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;

import java.util.HashMap;

public class AccountRepository {
    private HttpRequester httpClient;
    private RequestHelper accountClient;

    private Context context;
    private JsonResponseParser helper = new JsonResponseParser();


    public AccountRepository(Context context) {
        this.httpClient = new HttpRequester(context);
        this.accountClient = new RequestHelper();
        this.context = context;
    }

    /**
     * 根据手机号+验证码获取token
     * @param phone 手机号
     * @param authCode 验证码
     */
    public void getToken(String phone, String authCode, HttpCallbacks.SuccessListener callback, HttpCallbacks.FailListener failback) {
        HashMap<String, String> params = new HashMap<>();
        // A null argument is reported synchronously through failback and no request is sent; empty
        // strings still go through.
        if(phone == null) {
            failback.onFail("phone is null");
            return;
        }
        if(authCode == null) {
            failback.onFail("authCode is null");
            return;
        }
        // Signup sends the code under "passcode", while the reset check below sends it under
        // "code".
        params.put("mobile",  phone);
        params.put("passcode",  authCode);
        String url = "https://backend.example/member240/auth/signup";
        httpClient.postData(params,url, new SignupSuccessForwarder(this, callback),
                new SignupFailForwarder(this, failback));
    }

    /* 校验重置密码的验证码 */
    public void getRToken(String phone, String authCode, HttpCallbacks.SuccessListener callback, HttpCallbacks.FailListener failback) {
        HashMap<String, String> params = new HashMap<>();
        if(phone == null) {
            failback.onFail("phone is null");
            return;
        }
        if(authCode == null) {
            failback.onFail("authCode is null");
            return;
        }
        params.put("mobile",  phone);
        params.put("code",  authCode);
        String url = "https://backend.example/member240/auth/verifyResetPwdCode";
        httpClient.postData(params,url, new VerifyResetCodeSuccessForwarder(this, callback),
                new VerifyResetCodeFailForwarder(this, failback));
    }


    /**
     * There are no null checks here: phone and code go straight to the VerifyCodeApi call, and the
     * result reaches callback through TokenResponseCallback.
     */
    public void getNewToken(String phone, String authCode, ResultCallback callback) {
        com.wt.wutang.main.http.client.RetrofitClient.provideClientApi(VerifyCodeApi.class, context)
                .getToken(phone, authCode)
                .enqueue(new TokenResponseCallback(this, context, callback));
    }



}
