/*
 * Failure callback for NewCodeActivity.sendPassword; it shows the shared AppPaths.errorMessage
 * toast, whatever the error string says.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class NewCodeFailListener implements HttpCallbacks.FailListener {
    final NewCodeActivity activity;

    NewCodeFailListener(NewCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.showToast(AppPaths.errorMessage);
    }
}
