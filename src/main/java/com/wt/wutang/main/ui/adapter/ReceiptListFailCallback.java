/*
 * Failure callback for ReceiptListAdapter requests that ignores the error, so lessonMap gets no
 * entry for that receipt.
 */
package com.wt.wutang.main.ui.adapter;

import com.wt.wutang.main.http.HttpCallbacks;

class ReceiptListFailCallback implements HttpCallbacks.FailListener {
    final ReceiptListAdapter adapter;

    ReceiptListFailCallback(ReceiptListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFail(String errorMsg) {
    }
}
