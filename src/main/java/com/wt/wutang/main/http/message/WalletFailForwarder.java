/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for WalletClient's balance
 * request, forwarding the failure text unchanged.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class WalletFailForwarder implements HttpRequester.FailCallback {
    final WalletClient owner;
    final HttpCallbacks.FailListener callback;

    WalletFailForwarder(WalletClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
