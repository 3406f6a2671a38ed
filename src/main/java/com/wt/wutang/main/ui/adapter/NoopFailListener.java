package com.wt.wutang.main.ui.adapter;

import android.widget.Toast;

import com.wt.wutang.main.http.HttpCallbacks;

/**
 * Closes the share request's waiting dialog and shows the failure.
 */
class NoopFailListener implements HttpCallbacks.FailListener {
    final ReceiptListAdapter owner;

    NoopFailListener(ReceiptListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String errorEvent) {
        owner.closeDialog();
        Toast.makeText(owner.context, errorEvent, Toast.LENGTH_SHORT).show();
    }
}
