/*
 * Failure handler that only shows the shared error message; unlike the other pay failure handlers,
 * it does not call closeDialog.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class PayLoadFailCallback implements HttpCallbacks.FailListener {
    final PackagePayActivity activity;

    PayLoadFailCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String content) {
        activity.showToast(AppPaths.errorMessage);
    }
}
