/*
 * Shows the failure message from the SMS code request unchanged; no dialog is closed because
 * sendCode opens none.
 */
package com.wt.wutang.main.ui.mine.setting;

import com.wt.wutang.main.http.HttpCallbacks;

class SendCodeFailListener implements HttpCallbacks.FailListener {
    // 请求修改手机号所需的短信验证码失败监听
    final ModifyPhoneActivity activity;

    SendCodeFailListener(ModifyPhoneActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onFail(String message) {
        activity.showToast(message);

    }
}
