package com.wt.wutang.main.ui.home.login;

import android.view.View;

/**
 * Submits the code captured when the sixth character was typed, with the phone as it reads when
 * register is tapped.
 */
class PasscodeSubmitClickListener implements View.OnClickListener {
    final PasscodeTextWatcher watcher;
    final String passcode;

    PasscodeSubmitClickListener(PasscodeTextWatcher watcher, String passcode) {
        this.watcher = watcher;
        this.passcode = passcode;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.register(watcher.activity.phoneInput.getText().toString(), passcode);
    }
}
