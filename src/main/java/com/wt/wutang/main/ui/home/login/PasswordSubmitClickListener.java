/*
 * Register-button handler installed by PasswordTextWatcher; it sends the stored phone and the
 * password as typed at the moment of the click.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

//  点击注册
class PasswordSubmitClickListener implements View.OnClickListener {
    final PasswordTextWatcher watcher;

    PasswordSubmitClickListener(PasswordTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.sendPassword(watcher.activity.phone, watcher.activity.passwordInput.getText().toString());
    }
}
