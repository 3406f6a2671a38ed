/*
 * Click handler that only toggles password visibility on the registration password screen.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class PasswordNextClickListener implements android.view.View.OnClickListener {
	
	final BRegisterPasswordActivity activity;
	
	PasswordNextClickListener(BRegisterPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.togglePasswordVisibility();
	}
	
}
