package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Same pass-through as TokenFailForwarder2: the error is forwarded as is and the repository goes
 * unused.
 */
class TokenFailForwarderAlt implements HttpRequester.FailCallback {


    final AccountRepository parser;
    final HttpCallbacks.FailListener callback;

    TokenFailForwarderAlt(AccountRepository parser, HttpCallbacks.FailListener callback) {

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
