/*
 * Re-checks the login button on each password edit. It passes the edited password first and the
 * phone field's current text second to updateLoginButton.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

class LoginPasswordWatcher extends BaseTextWatcher {
	
	final LoginActivity activity;
	
	LoginPasswordWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String phone = activity.phoneInput.getText().toString();
		activity.updateLoginButton(s, phone);
	}
	
}
