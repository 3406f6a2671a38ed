/*
 * Reports a completed pay request by passing the raw response text to the success listener.
 */
package com.wt.wutang.main.http.receipts;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: PaySuccessHandler
 */
class PaySuccessHandler implements HttpRequester.SuccessCallback {
    final ReceiptPayer loader;
    final HttpCallbacks.SuccessListener successCallback;

    PaySuccessHandler(ReceiptPayer loader, HttpCallbacks.SuccessListener successCallback) {
        this.loader = loader;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String responseString) {
        // Nothing is parsed here, so the listener receives a String rather than an entity and must
        // read the body itself.
        successCallback.onSuccess(responseString);
    }
}
