/*
 * Failure callback for RegisterActivity.sendMobileCode that only closes the progress dialog that
 * call opened, with no message shown.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.http.HttpCallbacks;

class AuthCodeFailListener implements HttpCallbacks.FailListener {
    final RegisterActivity activity;

    AuthCodeFailListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.closeDialog();
    }
}
