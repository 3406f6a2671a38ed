/*
 * Fetches an upload token with a GET to the me/upload endpoint. UploadTokenSuccessCallback parses
 * the body into a TokenEntity with this client's parser, and failures go through
 * UploadTokenFailCallback.
 */
package com.wt.wutang.main.http;

import android.content.Context;

public class UploadTokenClient {
    /**
     * Package-visible for UploadTokenSuccessCallback.
     */
    JsonResponseParser parser = new JsonResponseParser();
    private HttpRequester client;
    private RequestHelper logger;
    private Context context;

    public UploadTokenClient(Context context) {
        client = new HttpRequester(context);
        logger = new RequestHelper();
        this.context = context;
    }

    public void uptoken(final HttpCallbacks.SuccessListener successListener,
                        final HttpCallbacks.FailListener failListener) {

        client.getData("https://api.example/member240/me/upload", new UploadTokenSuccessCallback(UploadTokenClient.this, successListener),
                new UploadTokenFailCallback(UploadTokenClient.this, failListener));

    }
}
