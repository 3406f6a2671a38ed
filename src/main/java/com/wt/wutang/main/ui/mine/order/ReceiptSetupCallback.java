/*
 * Stores a newly returned receipt on the activity with its packageId, redraws the screen, then
 * calls pay at once; unlike the load callback, it leaves the payment method list as it is.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.entity.ReceiptEntity;
import com.wt.wutang.main.http.HttpCallbacks;

class ReceiptSetupCallback implements HttpCallbacks.SuccessListener {
    final PackagePayActivity activity;

    ReceiptSetupCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T data) {
        ReceiptEntity receiptEntity = (ReceiptEntity) data;
        activity.closeDialog();
        activity.receipt = receiptEntity;
        activity.receipt.setPackageID(activity.packageId);
        activity.setData();
        activity.pay();
    }
}
