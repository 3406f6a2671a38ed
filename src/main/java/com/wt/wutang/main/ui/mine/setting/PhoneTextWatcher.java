/*
 * Enables or disables the send-code button as the new phone number is typed, keyed on exactly 11
 * characters.
 */
package com.wt.wutang.main.ui.mine.setting;

import com.wt.wutang.main.widget.BaseTextWatcher;

// 输入新手机时为按钮设置 监听器

class PhoneTextWatcher extends BaseTextWatcher {
    final ModifyPhoneActivity activity;

    PhoneTextWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 手机号码键入符合要求 变色 设置监听
        if (s != null && s.length() == 11) {
            activity.sendCodeButton.setBackgroundColor(0xffffde43);
            // The listener keeps the sequence and turns it into a string only when clicked. At 10
            // or 12 characters the else branch detaches it again.
            activity.sendCodeButton.setOnClickListener(new SendCodeClickListener(PhoneTextWatcher.this, s));
        } else {
            activity.sendCodeButton.setBackgroundColor(0xffbababa);
            activity.sendCodeButton.setOnClickListener(null);
        }

    }
}
