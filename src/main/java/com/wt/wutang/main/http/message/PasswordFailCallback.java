/*
 * Passes the error text from a failed password check, unchanged, to the caller's FailListener,
 * which reports transport failures for sendPass.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class PasswordFailCallback implements HttpRequester.FailCallback {
    final HttpCallbacks.FailListener callback;

    public PasswordFailCallback(HttpCallbacks.FailListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String errorMsg) {
        callback.onFail(errorMsg);
    }
}
