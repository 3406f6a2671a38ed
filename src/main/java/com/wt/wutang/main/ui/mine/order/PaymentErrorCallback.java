/*
 * Failure handler that closes the activity's dialog and shows the failure text it was given, not
 * the shared error message.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.http.HttpCallbacks;

class PaymentErrorCallback implements HttpCallbacks.FailListener {
    final PackagePayActivity activity;

    PaymentErrorCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String content) {
        activity.closeDialog();
        activity.showToast(content);
    }
}
