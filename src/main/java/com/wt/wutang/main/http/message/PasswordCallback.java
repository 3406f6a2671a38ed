/*
 * Passes the raw response string from the password check straight to the SuccessListener without
 * parsing it, so the caller must read the body itself.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class PasswordCallback implements HttpRequester.SuccessCallback {
    final HttpCallbacks.SuccessListener callback;

    public PasswordCallback(HttpCallbacks.SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }
}
