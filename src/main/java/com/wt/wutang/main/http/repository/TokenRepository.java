/*
 * Refreshes the auth token by calling auth/refresh in one of two ways. getData goes through
 * HttpRequester and yields the raw response string. getNewToken goes through Retrofit's
 * RefreshTokenService and yields only the token string. Both deliver the result to a
 * ResultCallback.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.service.RefreshTokenService;

public class TokenRepository {
    private HttpRequester httpClient;
    private RequestHelper accountClient;

    private Context context;
    private JsonResponseParser helper = new JsonResponseParser();

    public TokenRepository(Context context) {
        this.httpClient = new HttpRequester(context);
        this.accountClient = new RequestHelper();
        this.context = context;
    }


    /**
     * 刷新token
     * @param callback
     */
    public void getData(ResultCallback callback) {
         String url = "https://backend.example/member240/auth/refresh";
        httpClient.getData(url, new TokenSuccessForwarder(this, callback), new TokenFailForwarder(this, callback));
    }

    /**
     * 刷新token
     * @param callback
     */
    public void getNewToken(ResultCallback callback) {
        // The call passes through TokenInterceptor, so the token currently stored is sent as the
        // Authorization header of the refresh request.
        com.wt.wutang.main.http.client.RetrofitClient.provideClientApi(RefreshTokenService.class, context)
                .getRefreshToken()
                .enqueue(new RefreshTokenCallback(this, context, callback));
    }
}
