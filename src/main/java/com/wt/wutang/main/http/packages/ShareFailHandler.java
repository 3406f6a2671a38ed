/*
 * Passes a failed share-info request on to the caller's fail listener, giving it the error text
 * exactly as the requester supplied it, without reading or changing it.
 */
package com.wt.wutang.main.http.packages;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: ShareFailHandler
 */
class ShareFailHandler implements HttpRequester.FailCallback {
    final ShareLoader loader;
    final HttpCallbacks.FailListener failCallback;

    ShareFailHandler(ShareLoader loader, HttpCallbacks.FailListener failCallback) {
        this.loader = loader;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail(String errorInfo) {
        failCallback.onFail(errorInfo);
    }
}
