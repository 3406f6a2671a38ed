/*
 * Receives loaded share data, closes the waiting dialog that requestShare opened, stores the Share
 * on the adapter and then opens the share dialog.
 */
package com.wt.wutang.main.ui.adapter;

import com.wt.wutang.main.entity.Share;
import com.wt.wutang.main.http.HttpCallbacks;

class ReceiptShareSuccessCallback implements HttpCallbacks.SuccessListener {
    final ReceiptListAdapter adapter;

    ReceiptShareSuccessCallback(ReceiptListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onSuccess(T data) {
        Share share = (Share) data;
        adapter.closeDialog();
        // This assignment must come before shareEntity, which reads adapter.share.
        adapter.share = share;
        adapter.shareEntity();
    }
}
