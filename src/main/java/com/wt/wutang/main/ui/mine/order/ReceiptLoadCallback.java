/*
 * On a successful receipt load, it closes the dialog, stores the receipt on the activity, fills
 * the payment method list from its pay parts, then redraws the screen.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.entity.ReceiptEntity;
import com.wt.wutang.main.http.HttpCallbacks;

class ReceiptLoadCallback implements HttpCallbacks.SuccessListener {
    final PackagePayActivity activity;

    ReceiptLoadCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T data) {
        ReceiptEntity origin = (ReceiptEntity) data;
        activity.closeDialog();
        activity.receipt = origin;
        // Sets the activity's packageId on the receipt, replacing the value it held.
        activity.receipt.setPackageID(activity.packageId);
        activity.payAdapter.setData(origin.getPayPartList());
        activity.setData();
    }
}
