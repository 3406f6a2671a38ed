/*
 * Parses a successful token response into a TokenEntity with the owning TokenClient's parser, and
 * gives that entity, not the raw string, to the caller's SuccessListener.
 */
package com.wt.wutang.main.http;

import com.wt.wutang.main.entity.TokenEntity;

class TokenSuccessCallback implements HttpRequester.SuccessCallback {
    final TokenClient tokenClient;
    final HttpCallbacks.SuccessListener listener;

    TokenSuccessCallback(TokenClient tokenClient, HttpCallbacks.SuccessListener listener) {
        this.tokenClient = tokenClient;
        this.listener = listener;
    }
    @Override
    public void onSuccess(String result) {
        TokenEntity tokenEntity = tokenClient.parser.getToken(result);
        listener.onSuccess(tokenEntity);
    }
}
