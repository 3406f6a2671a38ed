/*
 * Passes the raw reset-password response from the four-argument PasswordClient.setRPassword to the
 * caller's SuccessListener as a String, without parsing it.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class ResetPasswordSuccessForwarder implements HttpRequester.SuccessCallback {
    final PasswordClient owner;
    final HttpCallbacks.SuccessListener callback;

    ResetPasswordSuccessForwarder(PasswordClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        callback.onSuccess(res);
    }
}
