/*
 * Success callback for RegisterActivity.sendMobileCode that closes the dialog that call opened,
 * then toasts either an error message or a prompt to check the SMS.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.utils.ToastUtils;

class AuthCodeSuccessListener implements HttpCallbacks.SuccessListener {
    final RegisterActivity activity;

    AuthCodeSuccessListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T>void onSuccess(T info) {
        String authcode = (String) info;
        activity.closeDialog();
        // A plain substring test: any response containing "40" anywhere, such as "1402", counts as
        // an error and goes to AppUtils.getErrorMessage.
        if (authcode.indexOf("40") > -1)
            ToastUtils.show(activity.activity, AppUtils.getErrorMessage(authcode));
        else {
            ToastUtils.show(activity.activity, "请查收短信");
        }
    }
}
