/*
 * Checks a phone number and the verification code sent to it, either to sign up or to reset a
 * password. getToken posts the pair to the sign-up path using the keys "mobile" and "passcode",
 * while getRToken posts to the reset-code check using "mobile" and "code"; both pass the raw
 * response string on through MyData. getNewToken performs the reset-code check through a Retrofit
 * interface and returns a parsed TokenEentity. The listener methods report a null phone or code at
 * once and send no request.
 */
package com.wt.wutang.main.http.auth;

import android.content.Context;

import com.wt.wutang.main.entity.TokenEentity;
import com.wt.wutang.main.http.HttpCallBackData;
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

public class RegisterLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    /**
     * Runs the form posts in getToken and getRToken.
     */
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public RegisterLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getToken(String phone, String anthCode, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {

        HashMap<String, String> map = new HashMap<>();
        // Phone is checked first; if both values are null only "phone is null" is reported.
        if (phone == null) {
            sfErrorListener.onFail("phone is null");
        } else if (anthCode == null) {
            sfErrorListener.onFail("authCode is null");
        } else {
            map.put("mobile", phone);
            // The sign-up endpoint expects the code under "passcode", unlike the "code" key used
            // in getRToken.
            map.put("passcode", anthCode);

            data.postData(map, "http://app.example/member240/auth/signup", new MyData.DataSuccessListener() {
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

    public void getRToken(String phone, String anthCode, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {

        HashMap<String, String> map = new HashMap<>();
        if (phone == null) {
            sfErrorListener.onFail("phone is null");
        } else if (anthCode == null) {
            sfErrorListener.onFail("authCode is null");
        } else {
            map.put("mobile", phone);
            // The reset-password check expects the code under "code".
            map.put("code", anthCode);
            data.postData(map, "http://app.example/member240/auth/verifyResetPwdCode", new MyData.DataSuccessListener() {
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

    /**
     * Performs no null checks; the values go straight to the Retrofit interface.
     */
    public void getNewToken(String mobile, String code, final HttpCallBackData httpCall) {

        verifyResetPwdCodeInface verifyResetPwdCodeInfes = ServiceGenerator.provideClientApi(verifyResetPwdCodeInface.class, context);
        Call<RetrofitBaseCall<TokenEentity>> getTokenNewCall = verifyResetPwdCodeInfes.getToken(mobile, code);
        getTokenNewCall.enqueue(new MyCallback<RetrofitBaseCall<TokenEentity>>(context) {

            @Override
            public void onSuccess(Response<RetrofitBaseCall<TokenEentity>> response) {
                // Passes on the TokenEentity from the body's data field.
                httpCall.onSuccess(response.body().getData());
            }

            @Override
            public void onFail(String message) {
                httpCall.onFail(message);
            }
        });
    }
}
