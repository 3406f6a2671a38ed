package com.wt.wutang.main.ui.home.login;

import android.view.View;

/**
 * Submits the phone and code captured when the sixth character was typed, even if the phone was
 * edited later.
 */
class PasscodeSubmitClickListener implements View.OnClickListener {
    final PasscodeTextWatcher watcher;
    final String phone;
    final String passcode;

    PasscodeSubmitClickListener(PasscodeTextWatcher watcher, String phone, String passcode) {
        this.watcher = watcher;
        this.phone = phone;
        this.passcode = passcode;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.register(phone, passcode);
    }
}
