/*
 * Adapts HttpRequester's fail callback to the caller's FailListener for AttendClient's
 * push-registration request, passing the failure text on exactly as received.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class AttendFailForwarder implements HttpRequester.FailCallback {
    final AttendClient owner;
    final HttpCallbacks.FailListener callback;

    AttendFailForwarder(AttendClient owner, HttpCallbacks.FailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
