package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Same pass-through as SignupFailForwarder: the error is forwarded as is and the repository goes
 * unused.
 */
class VerifyResetCodeFailForwarder implements HttpRequester.FailCallback {


    final AccountRepository parser;
    final HttpCallbacks.FailListener callback;

    VerifyResetCodeFailForwarder(AccountRepository parser, HttpCallbacks.FailListener callback) {

        this.parser = parser;
        this.callback = callback;
    }



    /**
     * No replacement with a generic message happens here, unlike PunchFailHandler.
     */
    @Override
    public void onFail(String error) {

        callback.onFail(error);

    }
}
