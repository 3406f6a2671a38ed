/*
 * Callback for the change-password request from UpdatePwdActivity. A failure only toasts the
 * error; a success toasts the reply, sets result 1 and finishes.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.utils.ToastUtils;

class UpdatePwdCallback extends ResultCallback<String> {
    final UpdatePwdActivity activity;

    UpdatePwdCallback(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        // Concatenating with an empty string turns a null error into the text "null".
        ToastUtils.show(activity,""+error);
    }

    @Override
    public void onSuccess(String info) {
        ToastUtils.show(activity,""+info);
        activity.setResult(1);
        activity.finish();
    }
}
