/*
 * Click handler for the registration password submit button. It reads the password field when
 * tapped and passes that same text to sendPassword as both arguments.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class BRegisterPasswordSubmitListener implements android.view.View.OnClickListener {
	
	final PasswordInputWatcher watcher;
	
	BRegisterPasswordSubmitListener(PasswordInputWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void onClick(View v) {
		watcher.activity.sendPassword(watcher.activity.passwordInput.getText().toString(), watcher.activity.passwordInput.getText().toString());
	}
	
}
