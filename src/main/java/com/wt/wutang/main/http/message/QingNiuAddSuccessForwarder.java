/*
 * Passes the raw response from QingNiuClient's measurement upload to the caller's SuccessListener
 * as a String, exactly as HttpRequester delivered it.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class QingNiuAddSuccessForwarder implements HttpRequester.SuccessCallback {
    final QingNiuClient owner;
    final HttpCallbacks.SuccessListener callback;

    QingNiuAddSuccessForwarder(QingNiuClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        callback.onSuccess(res);
    }
}
