/*
 * Adapts the requester's success callback for an AccountRepository request. It hands the raw
 * response body unchanged to the caller's success listener, and the repository is held in the
 * field named parser.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class VerifyResetCodeSuccessForwarder implements HttpRequester.SuccessCallback {
    final AccountRepository parser;
    final HttpCallbacks.SuccessListener callback;

    VerifyResetCodeSuccessForwarder(AccountRepository parser, HttpCallbacks.SuccessListener callback) {

        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {

        callback.onSuccess(body);

    }
}
