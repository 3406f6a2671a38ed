/*
 * Failure handler for a PackagePayActivity request: it closes the activity's dialog and shows the
 * shared error message, setting aside the content text.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class PayCloseFailCallback implements HttpCallbacks.FailListener {
    final PackagePayActivity activity;

    PayCloseFailCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String content) {
        activity.closeDialog();
        activity.showToast(AppPaths.errorMessage);
    }
}
