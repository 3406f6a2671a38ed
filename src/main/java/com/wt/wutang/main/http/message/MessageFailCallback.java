/*
 * Passes HttpRequester's error text unchanged to the caller's FailListener, so failed message
 * requests reach the caller as they arrived.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class MessageFailCallback implements HttpRequester.FailCallback {
    final HttpCallbacks.FailListener callback;

    public MessageFailCallback(HttpCallbacks.FailListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String errorMsg) {
        callback.onFail(errorMsg);
    }
}
