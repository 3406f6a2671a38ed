/*
 * Passes the raw response string of the HttpRequester auth/refresh request unchanged to the
 * caller's ResultCallback.onSuccess, on behalf of TokenRepository.getData.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class TokenSuccessForwarder implements HttpRequester.SuccessCallback {
    final TokenRepository tokenRepository;
    final ResultCallback callback;

    TokenSuccessForwarder(TokenRepository tokenRepository, ResultCallback callback) {
        this.tokenRepository = tokenRepository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }
}
