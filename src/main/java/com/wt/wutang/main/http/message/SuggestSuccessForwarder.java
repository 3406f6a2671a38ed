/*
 * Passes the raw feedback-post response from SuggestClient to the caller's SuccessListener as a
 * String, exactly as HttpRequester delivered it.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class SuggestSuccessForwarder implements HttpRequester.SuccessCallback {
    final SuggestClient owner;
    final HttpCallbacks.SuccessListener callback;

    SuggestSuccessForwarder(SuggestClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        callback.onSuccess(res);
    }
}
