/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for
 * PasswordClient.setPassword, forwarding the failure text exactly as received.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class SetPasswordFailForwarder implements HttpRequester.FailCallback {
    final PasswordClient owner;
    final HttpCallbacks.FailListener callback;

    SetPasswordFailForwarder(PasswordClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
