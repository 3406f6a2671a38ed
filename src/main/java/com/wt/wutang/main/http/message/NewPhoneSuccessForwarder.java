/*
 * Passes the raw verification response from NewPhoneClient to the caller's SuccessListener as a
 * String, exactly as HttpRequester delivered it.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class NewPhoneSuccessForwarder implements HttpRequester.SuccessCallback {
    final NewPhoneClient owner;
    final HttpCallbacks.SuccessListener callback;

    NewPhoneSuccessForwarder(NewPhoneClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        callback.onSuccess(res);
    }
}
