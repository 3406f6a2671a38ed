package com.wt.wutang.main.ui.adapter;

import com.wt.wutang.main.http.HttpCallbacks;

/**
 * Used where a failure needs no handling; onFail does nothing.
 */
class NoopFailListener implements HttpCallbacks.FailListener {
    final ReceiptListAdapter owner;

    NoopFailListener(ReceiptListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String errorEvent) {
    }
}
