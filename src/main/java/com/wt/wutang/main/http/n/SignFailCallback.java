/*
 * Failure callback for SignApi posts: the error string from HttpRequester reaches the caller's
 * FailListener as is, with no parsing.
 */
package com.wt.wutang.main.http.n;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class SignFailCallback implements HttpRequester.FailCallback {
    final SignApi api;
    final HttpCallbacks.FailListener listener;

    SignFailCallback(SignApi api, HttpCallbacks.FailListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
