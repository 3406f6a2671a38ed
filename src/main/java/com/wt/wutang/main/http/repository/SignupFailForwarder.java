/*
 * Adapts the requester's failure callback for an AccountRepository request and forwards the error
 * string unchanged to the caller's fail listener. The repository is held in the field named
 * parser.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class SignupFailForwarder implements HttpRequester.FailCallback {
    final AccountRepository parser;
    final HttpCallbacks.FailListener callback;

    SignupFailForwarder(AccountRepository parser, HttpCallbacks.FailListener callback) {

        this.parser = parser;
        this.callback = callback;
    }



    @Override
    public void onFail(String error) {

        callback.onFail(error);

    }
}
