/*
 * Fetches a token with a GET to the path in AppConfig.tokenPath. TokenSuccessCallback turns the
 * body into a TokenEntity with this client's parser, and failures pass through TokenFailCallback.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import com.wt.wutang.AppConfig;

public class TokenClient {
    /**
     * Package-visible so TokenSuccessCallback can reach it through the client.
     */
    JsonResponseParser parser = new JsonResponseParser();
    private HttpRequester client;
    private RequestHelper logger;
    private Context context;

    public TokenClient(Context context) {
        client = new HttpRequester(context);
        logger = new RequestHelper();
        this.context = context;
    }

    public void getToken(final HttpCallbacks.SuccessListener successListener,
                         final HttpCallbacks.FailListener failListener) {

        client.getData("https://api.example/member240/" + AppConfig.tokenPath,
                new TokenSuccessCallback(TokenClient.this, successListener),
                new TokenFailCallback(TokenClient.this, failListener));

    }
}
