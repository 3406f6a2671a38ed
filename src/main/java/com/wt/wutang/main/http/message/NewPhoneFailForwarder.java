/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for NewPhoneClient's
 * verification request, forwarding the failure text unchanged.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class NewPhoneFailForwarder implements HttpRequester.FailCallback {
    final NewPhoneClient owner;
    final HttpCallbacks.FailListener callback;

    NewPhoneFailForwarder(NewPhoneClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
