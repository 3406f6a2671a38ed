/*
 * Login calls in two styles. getToken posts credentials through HttpRequester to the path in
 * AppConfig.loginPath and relays the results with forwarders. getNewLogin sends the same fields to
 * auth/login through the Retrofit LoginService, and getNewHomePagerLogin fetches app/index. Both
 * Retrofit routes use LoadingCallback subclasses, so they show a dialog and toasts and reach the
 * ResultCallback only with parsed data.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.AppConfig;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.service.LoginHomeService;
import com.wt.wutang.main.http.service.LoginService;

import java.util.HashMap;

public class LoginRepository {
    private HttpRequester httpClient;
    private RequestHelper accountClient;

    private Context context;
    private JsonResponseParser helper = new JsonResponseParser();


    public LoginRepository(Context context) {
        this.httpClient = new HttpRequester(context);
        this.accountClient = new RequestHelper();
        this.context = context;
    }

    /**
     * 根据手机号获取token
     * @param phone
     */
    public void getToken(String phone, String pwd, String deviceToken, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // A null phone or password is reported through callback.onFail at once and no request
        // starts; deviceToken is not checked.
        if(phone == null) {
            callback.onFail("phone is null");
            return;
        }
        if(pwd == null) {
            callback.onFail("password is null");
            return;
        }
        params.put("mobile",  phone);
        params.put("password",  pwd);
        params.put("deviceToken", deviceToken);
        // Unlike the other fixed URLs, this path is read from AppConfig at call time.
        String url = "https://backend.example/member240/" + AppConfig.loginPath;
        httpClient.postData(params,url, new LoginSuccessForwarder(this, callback),
                new LoginFailForwarder(this, callback));
    }

    public void getNewLogin(String phone, String pwd, String deviceToken, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if(phone == null) {

            callback.onFail("phone is null");
            return;

        }
        if(pwd == null) {
            callback.onFail("password is null");
            return;
        }
        params.put("mobile",  phone);
        params.put("password",  pwd);
        params.put("deviceToken", deviceToken);
        // The map becomes the form fields of the POST. TokenInterceptor signs only the path, not
        // these fields.
        com.wt.wutang.main.http.client.RetrofitClient.provideClientApi(LoginService.class, context)
                .getLogin_NewUrl(params)
                .enqueue(new LoginCallback(this, context, callback));
    }

    public void getNewHomePagerLogin(ResultCallback callback) {
       com.wt.wutang.main.http.client.RetrofitClient.provideClientApi(LoginHomeService.class, context)
            .getLoginUrl()
            .enqueue(new HomeLoginCallback(this, context, callback));
    }

}
