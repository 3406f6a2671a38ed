/*
 * Parses the receipt-list response into MyReceiptEntity objects and passes the list to the success
 * listener.
 */
package com.wt.wutang.main.http.receipts;

import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import java.util.List;

/**
 * Classname: ReceiptListSuccessHandler
 */
class ReceiptListSuccessHandler implements HttpRequester.SuccessCallback {
    final ReceiptListLoader loader;
    final HttpCallbacks.SuccessListener successCallback;

    ReceiptListSuccessHandler(ReceiptListLoader loader, HttpCallbacks.SuccessListener successCallback) {
        this.loader = loader;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String responseString) {
        // The raw body goes directly to the parser; no response code is checked here.
        List<MyReceiptEntity> list = loader.parser.getReceiptList(responseString);
        successCallback.onSuccess(list);
    }
}
