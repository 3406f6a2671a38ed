/*
 * Passes a transport failure of the update request on to the caller's fail listener, giving it the
 * requester's error text unchanged, with nothing added or removed.
 */
package com.wt.wutang.main.http.packages;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: UpdateFailHandler
 */
class UpdateFailHandler implements HttpRequester.FailCallback {
    final UpdateLoader loader;
    final HttpCallbacks.FailListener failCallback;

    UpdateFailHandler(UpdateLoader loader, HttpCallbacks.FailListener failCallback) {
        this.loader = loader;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail(String errorInfo) {
        failCallback.onFail(errorInfo);
    }
}
