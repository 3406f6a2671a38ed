/*
 * Logs a user in by phone and password, with a second Retrofit path that also loads the logged-in
 * home page data. getToken posts mobile, password and deviceToken as a form through MyData to the
 * path held in Api.login and returns the raw response string. getNewLogin sends the same three
 * fields through a Login_NewInterface built by ServiceGenerator and returns the parsed
 * LoginNew_Entity. getNewHomePagerLogin takes no input and returns the LoginNewEntity payload. All
 * results and failures reach the caller through one HttpCallBackData.
 */
package com.wt.wutang.main.http.auth;

import android.content.Context;

import com.wt.wutang.Api;
import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.LoginHomePageNewInterface;
import com.wt.wutang.main.http.RetrofitInterface.Login_NewInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class LoginLoader {

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    /**
     * Runs the form request in getToken.
     */
    private MyData data;
    private LoaderUtils loaderutils;
    /**
     * Passed to ServiceGenerator and MyCallback for the Retrofit calls.
     */
    private Context context;

    public LoginLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getToken(String phone, String pwd, String deviceToken, final HttpCallBackData httpCallBackData) {

        HashMap<String, String> map = new HashMap<>();

        // Phone is checked before password, so when both are null only "phone is null" is
        // reported. deviceToken is not checked and goes into the map as given.
        if (phone == null) {
            httpCallBackData.onFail("phone is null");
        } else if (pwd == null) {
            httpCallBackData.onFail("password is null");
        } else {
            map.put("mobile", phone);
            map.put("password", pwd);
            map.put("deviceToken", deviceToken);
            // Unlike the other loaders, this request uses the https scheme with the path from
            // Api.login.
            data.postData(map, "https://app.example/member240/" + Api.login, new MyData.DataSuccessListener() {
                @Override
                public void onSuccess(String response) {
                    httpCallBackData.onSuccess(response);
                }
            }, new MyData.DataErrorListener() {
                @Override
                public void onFail(String msg) {
                    httpCallBackData.onFail(msg);
                }
            });
        }
    }

    public void getNewLogin(String phone, String password, final String deviceToken, final HttpCallBackData httpCallBackData) {

        HashMap<String, String> hashMap = new HashMap<>();

        // Same checks and field names as getToken, so either login path can be given the same
        // arguments.
        if (phone == null) {
            httpCallBackData.onFail("phone is null");
        } else if (password == null) {

            httpCallBackData.onFail("password is null");

        } else {

            hashMap.put("mobile", phone);
            hashMap.put("password", password);
            hashMap.put("deviceToken", deviceToken);

            Login_NewInterface login_newInterface = ServiceGenerator.provideClientApi(Login_NewInterface.class, context);
            Call<RetrofitBaseCall<LoginNew_Entity>> calls = login_newInterface.getLogin_NewUrl(hashMap);

            calls.enqueue(new MyCallback<RetrofitBaseCall<LoginNew_Entity>>(context) {
                @Override
                public void onSuccess(Response<RetrofitBaseCall<LoginNew_Entity>> response) {
                    // Hands on only the data field of the wrapped body, a LoginNew_Entity, not the
                    // wrapper.
                    httpCallBackData.onSuccess(response.body().getData());
                }

                @Override
                public void onFail(String message) {
                    // MyCallback supplies the message for both server errors and network failures.
                    httpCallBackData.onFail(message);
                }
            });
        }

    }

    /**
     * Needs no arguments; anything that identifies the user has to be added by the client
     * ServiceGenerator builds.
     */
    public void getNewHomePagerLogin(final HttpCallBackData httpCallBackData) {

        LoginHomePageNewInterface getLoginHomePagerUsl = ServiceGenerator.provideClientApi(LoginHomePageNewInterface.class, context);
        Call<RetrofitBaseCall<LoginNewEntity>> calls = getLoginHomePagerUsl.getLoginUrl();

        calls.enqueue(new MyCallback<RetrofitBaseCall<LoginNewEntity>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<LoginNewEntity>> response) {
                // Hands on the LoginNewEntity from the body's data field.
                httpCallBackData.onSuccess(response.body().getData());
            }

            @Override
            public void onFail(String message) {
                httpCallBackData.onFail(message);
            }
        });
    }

}
