/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for QingNiuListClient's
 * history request, forwarding the failure text unchanged.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class QingNiuListFailForwarder implements HttpRequester.FailCallback {
    final QingNiuListClient owner;
    final HttpCallbacks.FailListener callback;

    QingNiuListFailForwarder(QingNiuListClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
