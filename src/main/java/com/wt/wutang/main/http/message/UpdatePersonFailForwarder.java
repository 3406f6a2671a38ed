/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for PersonClient's profile
 * update, forwarding the failure text unchanged.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class UpdatePersonFailForwarder implements HttpRequester.FailCallback {
    final PersonClient owner;
    final HttpCallbacks.FailListener callback;

    UpdatePersonFailForwarder(PersonClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
