/*
 * Adapts the requester's failure callback for the raw diet request. It forwards the error string
 * unchanged to the caller's fail listener.
 */
package com.wt.wutang.main.http.diet;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class DietFailHandler implements HttpRequester.FailCallback {
    final DietService owner;
    final HttpCallbacks.FailListener callback;

    DietFailHandler(DietService owner, HttpCallbacks.FailListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String error) {

        callback.onFail(error);

    }
}
