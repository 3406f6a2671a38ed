/*
 * Failure callback for RegisterActivity.register; it closes the progress dialog that register
 * opened and shows a generic failure toast.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.http.HttpCallbacks;

class RegisterFailListener implements HttpCallbacks.FailListener {
    final RegisterActivity activity;

    RegisterFailListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.closeDialog();
        activity.showToast("失败");
    }
}
