/*
 * Any non-empty password sets the button background and attaches a new
 * BRegisterPasswordSubmitListener. That listener reads the field on tap, so the text seen here is
 * not kept.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

class PasswordInputWatcher extends BaseTextWatcher {
	
    final BRegisterPasswordActivity activity;
	
	PasswordInputWatcher(BRegisterPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 0) {
            activity.registerButton.setBackgroundColor(-8637);
        	activity.registerButton.setOnClickListener(new BRegisterPasswordSubmitListener(this));
        } else {
        	// Empty input detaches the listener, so the button does nothing.
        	activity.registerButton.setOnClickListener(null);
        }
	}
}
