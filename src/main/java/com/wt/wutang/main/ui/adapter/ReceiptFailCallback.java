/*
 * Failure callback for a ReceiptAdapter request that ignores the error message and leaves the
 * adapter unchanged.
 */
package com.wt.wutang.main.ui.adapter;

import com.wt.wutang.main.http.HttpCallbacks;

class ReceiptFailCallback implements HttpCallbacks.FailListener {
    final ReceiptAdapter adapter;

    ReceiptFailCallback(ReceiptAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFail(String errorMsg) {
    }
}
