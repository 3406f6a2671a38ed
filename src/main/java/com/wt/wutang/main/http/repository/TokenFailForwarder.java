/*
 * Passes the failure text of the HttpRequester auth/refresh request unchanged to the caller's
 * ResultCallback.onFail, on behalf of TokenRepository.getData.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class TokenFailForwarder implements HttpRequester.FailCallback {
    final TokenRepository tokenRepository;
    final ResultCallback callback;

    TokenFailForwarder(TokenRepository tokenRepository, ResultCallback callback) {
        this.tokenRepository = tokenRepository;
        this.callback = callback;
    }

    @Override
    public void onFail(String response) {
        callback.onFail(response);
    }
}
