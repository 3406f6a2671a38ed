/*
 * Passes the raw response string from AttendClient's push-registration GET to the caller's
 * SuccessListener without parsing, so the listener receives exactly the text HttpRequester
 * delivered.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class AttendSuccessForwarder implements HttpRequester.SuccessCallback {
    final AttendClient owner;
    final HttpCallbacks.SuccessListener callback;

    AttendSuccessForwarder(AttendClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        callback.onSuccess(res);
    }
}
