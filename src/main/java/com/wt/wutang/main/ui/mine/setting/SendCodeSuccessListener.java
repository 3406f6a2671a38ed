/*
 * Confirms a sent SMS code with a fixed toast; the success payload is ignored and no state
 * changes.
 */
package com.wt.wutang.main.ui.mine.setting;

import com.wt.wutang.main.http.HttpCallbacks;

class SendCodeSuccessListener implements HttpCallbacks.SuccessListener {
    // 请求修改手机号所需的短信验证码成功监听
    final ModifyPhoneActivity activity;

    SendCodeSuccessListener(ModifyPhoneActivity activity) {
        this.activity=activity;
    }

    @Override
    public <T> void onSuccess(T success) {

        activity.showToast("验证码发送成功");

    }
}
