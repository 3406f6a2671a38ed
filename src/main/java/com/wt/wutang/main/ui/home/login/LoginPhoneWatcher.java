/*
 * Re-checks the login button on each phone edit. It passes the edited phone text first and the
 * password field's current text second to updateLoginButton.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

class LoginPhoneWatcher extends BaseTextWatcher {
	
	final LoginActivity activity;
	
	LoginPhoneWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String password = activity.passwordInput.getText().toString();
		activity.updateLoginButton(s, password);
	}
	
}
