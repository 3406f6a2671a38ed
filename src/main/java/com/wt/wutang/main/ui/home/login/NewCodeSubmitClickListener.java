/*
 * Reads the password field when tapped, not when it was attached, and sends that text to
 * NewCodeActivity.sendPassword.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class NewCodeSubmitClickListener implements android.view.View.OnClickListener {
	
	final NewCodePasswordWatcher watcher;
	
	NewCodeSubmitClickListener(NewCodePasswordWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void onClick(View v) {
		watcher.activity.sendPassword(watcher.activity.passwordInput.getText().toString());
	}
	
}
