/*
 * Parses a receipt-detail response into a ReceiptEntity and gives it to the success listener. Any
 * exception while parsing, or thrown by the listener itself, turns into a call to the fail
 * listener instead.
 */
package com.wt.wutang.main.http.receipts;

import com.wt.wutang.main.entity.ReceiptEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;

/**
 * Classname: ReceiptSuccessHandler
 */
class ReceiptSuccessHandler implements HttpRequester.SuccessCallback {
    final ReceiptLoader loader;
    final HttpCallbacks.SuccessListener successCallback;
    final HttpCallbacks.FailListener failCallback;

    ReceiptSuccessHandler(ReceiptLoader loader, HttpCallbacks.SuccessListener successCallback, HttpCallbacks.FailListener failCallback) {
        this.loader = loader;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            // A new parser is made for each response because ReceiptLoader keeps its own parser
            // private.
            JsonResponseParser parser = new JsonResponseParser();
            ReceiptEntity entity = parser.getReceipt(responseString);
            successCallback.onSuccess(entity);
        } catch (Exception e) {
            // The fail listener gets the full response text, not an extracted message. Because the
            // success call sits inside the try, an exception from the success listener also lands
            // here, so both listeners can be called for one response.
            failCallback.onFail(responseString);
        }
    }
}
