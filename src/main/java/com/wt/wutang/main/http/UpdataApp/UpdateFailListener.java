/*
 * Passes a requester failure string unchanged to the caller's fail listener; the owning API
 * reference is stored but not read here.
 */
package com.wt.wutang.main.http.UpdataApp;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class UpdateFailListener implements HttpRequester.FailCallback {
    final UpdateApi owner;
    final HttpCallbacks.FailListener callback;

    UpdateFailListener(UpdateApi onwer, HttpCallbacks.FailListener callback) {
        this.owner = onwer;
        this.callback = callback;
    }

    @Override
    public void onFail(String error) {
        callback.onFail(error);
    }
}
