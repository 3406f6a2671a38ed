/*
 * Failure callback for feedback submission: it closes the progress dialog opened before the
 * request and shows the shared text from AppPaths.errorMessage. The screen stays open, so the user
 * can submit again.
 */
package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class ContactFailCallback implements HttpCallbacks.FailListener {
    final ContactActivity activity;

    ContactFailCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        activity.closeDialog();
        activity.showToast(AppPaths.errorMessage);
    }
}
