/*
 * Passes a failed package-list request on to the caller's fail listener, so the error text the
 * requester reports reaches the listener unchanged, with no parsing or wrapping.
 */
package com.wt.wutang.main.http.packages;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: PackageListFailHandler
 */
class PackageListFailHandler implements HttpRequester.FailCallback {
    final PackageListLoader loader;
    final HttpCallbacks.FailListener failCallback;

    PackageListFailHandler(PackageListLoader loader, HttpCallbacks.FailListener failCallback) {
        this.loader = loader;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail(String errorInfo) {
        failCallback.onFail(errorInfo);
    }
}
