/*
 * Close button handler for the registration password screen; it finishes BRegisterPasswordActivity
 * without setting a result here.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class PasswordCloseClickListener implements android.view.View.OnClickListener {
	
    final BRegisterPasswordActivity activity;
	
	PasswordCloseClickListener(BRegisterPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.finish();
	}
	
}
