/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for QingNiuClient's
 * measurement upload, forwarding the failure text unchanged.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class QingNiuAddFailForwarder implements HttpRequester.FailCallback {
    final QingNiuClient owner;
    final HttpCallbacks.FailListener callback;

    QingNiuAddFailForwarder(QingNiuClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
