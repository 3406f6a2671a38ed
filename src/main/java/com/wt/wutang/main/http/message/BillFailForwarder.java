/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for BillClient's orders
 * request, forwarding the failure text unchanged.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class BillFailForwarder implements HttpRequester.FailCallback {
    final BillClient owner;
    final HttpCallbacks.FailListener callback;

    BillFailForwarder(BillClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
