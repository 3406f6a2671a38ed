/*
 * Send-code button handler that PhoneTextWatcher installs once the phone has 11 characters. It
 * checks the network, then the phone field, before calling beginNumber and requesting the SMS
 * code.
 */
package com.wt.wutang.main.ui.home.login;

import android.text.TextUtils;
import android.view.View;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.utils.AppUtils;

class PhoneSendClickListener implements View.OnClickListener {
    final PhoneTextWatcher watcher;
    final CharSequence s;

    PhoneSendClickListener(PhoneTextWatcher watcher, CharSequence s) {
        this.watcher = watcher;
        this.s = s;
    }

    @Override
    public void onClick(View v) {
        // The network is checked first, so when offline the empty-phone message never appears.
        if(!AppUtils.isNetworkAvailable(watcher.activity.activity)){
            watcher.activity.showToast(AppPaths.errorMessage);
        }else if (TextUtils.isEmpty(watcher.activity.phoneInput.getText().toString())) {
            watcher.activity.showToast("请输入手机号!");
        } else {
            watcher.activity.codeButton.beginNumber();
            // The number sent is the CharSequence captured when the handler was made, not a new
            // read of phoneInput.
            watcher.activity.sendMobileCode(s.toString());
        }
    }
}
