/*
 * Success callback for feedback submission: it ignores the result, shows a confirmation toast,
 * closes the progress dialog and finishes ContactActivity.
 */
package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.http.HttpCallbacks;

class ContactSuccessCallback implements HttpCallbacks.SuccessListener {
    final ContactActivity activity;

    ContactSuccessCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T result) {
        activity.showToast("提交反馈成功");
        activity.closeDialog();
        activity.finish();
    }
}
