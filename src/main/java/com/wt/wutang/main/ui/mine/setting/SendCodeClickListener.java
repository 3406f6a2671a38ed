/*
 * Requests an SMS code for the phone number that the watcher captured when it attached this
 * listener.
 */
package com.wt.wutang.main.ui.mine.setting;

import android.view.View;

import com.wt.wutang.main.utils.ToastUtils;

class SendCodeClickListener implements View.OnClickListener{
    final PhoneTextWatcher phoneWatcher;
    final CharSequence phone;

    SendCodeClickListener(PhoneTextWatcher phoneWatcher, CharSequence phone) {
        this.phoneWatcher=phoneWatcher;
        this.phone=phone;
    }

    @Override
    public void onClick(View v) {
        // 连接服务器求短信验证码

        phoneWatcher.activity.sendCodeButton.beginNumber();
        // The "sent" toast appears before the request returns; the success or failure callback
        // shows its own message afterwards.
        ToastUtils.show(phoneWatcher.activity.context,"已发送");
        phoneWatcher.activity.sendCode(phone.toString());
    }
}
