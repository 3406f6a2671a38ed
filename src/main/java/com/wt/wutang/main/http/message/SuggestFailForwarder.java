/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for SuggestClient's feedback
 * post, forwarding the failure text unchanged.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class SuggestFailForwarder implements HttpRequester.FailCallback {
    final SuggestClient owner;
    final HttpCallbacks.FailListener callback;

    SuggestFailForwarder(SuggestClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
