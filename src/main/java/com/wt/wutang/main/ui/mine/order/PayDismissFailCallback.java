/*
 * Failure handler that calls closeDialog on the pay activity, then toasts the shared error message
 * instead of the content it was given.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class PayDismissFailCallback implements HttpCallbacks.FailListener {
    final PackagePayActivity activity;

    PayDismissFailCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String content) {
        activity.closeDialog();
        activity.showToast(AppPaths.errorMessage);
    }
}
