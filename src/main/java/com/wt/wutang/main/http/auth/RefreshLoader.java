/*
 * Refreshes the login token in two ways. getData sends a GET through MyData to the refresh path
 * and passes the raw response string to HttpCallBackData. getNewToken makes the same request
 * through a RefreshTokenInterface built by ServiceGenerator and passes on only the auth token
 * taken from the returned LoginNew_Entity. Neither method takes the old token as an argument, so
 * the request relies on what MyData and the ServiceGenerator client add.
 */
package com.wt.wutang.main.http.auth;

import android.content.Context;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.RefreshTokenInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 刷新验证
 */
public class RefreshLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    /**
     * Sends the plain GET used by getData.
     */
    private MyData data;
    private LoaderUtils loaderutils;
    /**
     * Needed by ServiceGenerator and MyCallback in getNewToken.
     */
    private Context context;
    public RefreshLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }
    public void getData(final HttpCallBackData httpCallBackData) {
        data.getData("http://app.example/member240/auth/refresh", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The caller gets the whole response text and must pull the token out itself.
                httpCallBackData.onSuccess(response);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                httpCallBackData.onFail(msg);
            }
        });
    }

    public void getNewToken(final HttpCallBackData httpCallBackData) {

        RefreshTokenInterface refresh = ServiceGenerator.provideClientApi(RefreshTokenInterface.class, context);
        Call<RetrofitBaseCall<LoginNew_Entity>> calls = refresh.getRefreshToken();
        calls.enqueue(new MyCallback<RetrofitBaseCall<LoginNew_Entity>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<LoginNew_Entity>> response) {
                // Reads data then getAuthToken, so the callback gets just the token value rather
                // than the full login entity.
                httpCallBackData.onSuccess(response.body().getData().getAuthToken());
            }
            @Override
            public void onFail(String message) {
                httpCallBackData.onFail(message);
            }
        });
    }
}
