/*
 * Handles password changes for the member. setPassword and the listener form of setRPassword check
 * their arguments for null. If one is missing they report a failure message without sending
 * anything; otherwise they post a form through MyData and pass the raw response on. The
 * HttpCallBackData form of setRPassword checks length and match locally before calling a Retrofit
 * service. setIgnorePwd tells the server the user skipped setting a password and reports the
 * outcome to no one.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.IgnorePwdInterface;
import com.wt.wutang.main.http.RetrofitInterface.resetPassNewInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import java.util.HashMap;

import retrofit2.Response;

/**
 * 设置密码
 */

public class SetPasswordLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public SetPasswordLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context=context;
    }

    /**
     * phone is checked before password, so when both are null only "phone is null" is reported. In
     * either null case no request is sent.
     */
    public void setPassword(String phone, String password, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        if (phone == null) {
            sfErrorListener.onFail("phone is null");
        } else if (password == null) {
            sfErrorListener.onFail("password is null");
        } else {
            map.put("mobile", phone);
            map.put("password", password);
            data.postData(map, "https://api.wellness-app.example/member240/me/password", new MyData.DataSuccessListener() {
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
     * 重设密码
     *
     * @param password
     * @param surePassword
     * @param getListener
     * @param sfErrorListener
     */
    public void setRPassword(String password, String surePassword, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        // The confirmation is checked first here, so with both null the caller gets "surePassword
        // is null". Unlike the other setRPassword, the two values are not compared, and the server
        // receives both as given.
        if (surePassword == null) {
            sfErrorListener.onFail("surePassword is null");
        } else if (password == null) {
            sfErrorListener.onFail("password is null");
        } else {
            map.put("password", password);
            map.put("surePwd", surePassword);
            data.postData(map, "https://api.wellness-app.example/member240/auth/resetPassword", new MyData.DataSuccessListener() {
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


    //更换密码
    public void setRPassword(String password, String surePassword, final HttpCallBackData httpCallBackData) {
        // Checks run in order, and the length check comes first. For example, "12345" (length 5)
        // is rejected even when surePassword matches. "123456" with "123457" passes the length
        // check but fails the equality check. Only "123456" with "123456" reaches the request.
        if (password.length() < 6) {

            httpCallBackData.onFail("密码不能少于6位。");
        } else if (!password.equals(surePassword)) {

            httpCallBackData.onFail("两次输入密码不同,请确认。");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("password", password);
            map.put("surePwd", surePassword);

            ServiceGenerator.provideClientApi(resetPassNewInterface.class, context).getreset_NewUrl(map).enqueue(new MyCallback<RetrofitBaseCall<String>>(context) {
                @Override
                public void onSuccess(Response<RetrofitBaseCall<String>> response) {
                    // On success the caller receives the server's message text, not the data
                    // field.
                    httpCallBackData.onSuccess(response.body().getMessage());
                }

                @Override
                public void onFail(String message) {
                    httpCallBackData.onFail(message);
                }
            });
        }
    }

    /**
     * 以后再说跳过 密码设置
     */
    public void setIgnorePwd() {
        final HashMap<String, String> hashMap = new HashMap<>();
        // The map is empty, and both outcomes are ignored, so the caller gets no signal on whether
        // the skip was recorded.
        ServiceGenerator.provideClientApi(IgnorePwdInterface.class, context).getIgnore(hashMap).enqueue(new MyCallback<RetrofitBaseCall<String>>(context, false) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<String>> response) {
                //设置成功
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
