/*
 * Forwards the failure message of the GET in GymClient.getGym, unchanged, to the caller's
 * FailListener, with no parsing or status-code check.
 */
package com.wt.wutang.main.http.gym;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class GymFailCallback implements HttpRequester.FailCallback {
    final GymClient outer;
    final HttpCallbacks.FailListener callback;

    GymFailCallback(GymClient outer, HttpCallbacks.FailListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFail(String response) {
        callback.onFail(response);
    }
}
