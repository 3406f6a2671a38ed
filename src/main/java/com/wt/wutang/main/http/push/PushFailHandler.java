/*
 * Passes a failed push-detail request on to the caller's fail listener, giving it the error text
 * exactly as the requester supplied it.
 */
package com.wt.wutang.main.http.push;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: PushFailHandler
 */
class PushFailHandler implements HttpRequester.FailCallback {
    final PushLoader loader;
    final HttpCallbacks.FailListener failCallback;
    PushFailHandler(PushLoader loader, HttpCallbacks.FailListener failCallback){
        this.loader = loader;
        this.failCallback = failCallback;
    }
    @Override
    public void onFail(String errorInfo) {
        failCallback.onFail(errorInfo);
    }
}
