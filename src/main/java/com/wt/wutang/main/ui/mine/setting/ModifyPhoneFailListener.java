/*
 * Handles a failed phone change by closing the progress dialog opened in modifyPhone and showing
 * the shared error text from AppPaths; the given message is ignored.
 */
package com.wt.wutang.main.ui.mine.setting;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class ModifyPhoneFailListener implements HttpCallbacks.FailListener {
    final ModifyPhoneActivity activity;

    ModifyPhoneFailListener(ModifyPhoneActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFail(String message) {
        activity.closeDialog();
        activity.showToast(AppPaths.errorMessage);
    }
}
