/*
 * When the update request fails, closes any wait dialog and shows a network error notice, but only
 * for checks the user started; the message is ignored.
 */
package com.wt.wutang.main.http.UpdataApp;

import com.wt.wutang.main.http.HttpCallbacks;

class UpdateErrorHandler implements HttpCallbacks.FailListener {
    final UpdateChecker checker;

    UpdateErrorHandler(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onFail(String msg) {
        checker.dismissWaitDialog();
        if (checker.showProgress) {
            checker.showNetworkError();
        }
    }
}
