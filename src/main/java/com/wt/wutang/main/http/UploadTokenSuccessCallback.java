/*
 * Parses the upload-token response with the same getToken call that TokenSuccessCallback uses, and
 * gives the resulting TokenEntity to the caller's SuccessListener.
 */
package com.wt.wutang.main.http;

import com.wt.wutang.main.entity.TokenEntity;

class UploadTokenSuccessCallback implements HttpRequester.SuccessCallback {
    final UploadTokenClient tokenClient;
    final HttpCallbacks.SuccessListener listener;

    UploadTokenSuccessCallback(UploadTokenClient tokenClient, HttpCallbacks.SuccessListener listener) {
        this.tokenClient = tokenClient;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        TokenEntity tokenEntity = tokenClient.parser.getToken(result);
        listener.onSuccess(tokenEntity);
    }
}
