/*
 * Passes a failed receipt-list request on to the caller's fail listener, giving it the error text
 * from the requester unchanged, without parsing or wrapping it.
 */
package com.wt.wutang.main.http.receipts;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: ReceiptListFailHandler
 */
class ReceiptListFailHandler implements HttpRequester.FailCallback {
    final ReceiptListLoader loader;
    final HttpCallbacks.FailListener failCallback;

    ReceiptListFailHandler(ReceiptListLoader loader, HttpCallbacks.FailListener failCallback) {
        this.loader = loader;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail(String errorInfo) {
        failCallback.onFail(errorInfo);
    }
}
