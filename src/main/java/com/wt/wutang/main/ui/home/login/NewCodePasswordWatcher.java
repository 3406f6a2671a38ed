/*
 * Lets the submit view work only while the password field holds text. Each non-empty edit sets its
 * background and attaches a fresh submit listener.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

class NewCodePasswordWatcher extends BaseTextWatcher {
	
    final NewCodeActivity activity;
	
	NewCodePasswordWatcher(NewCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 0) {
        	activity.registerView.setBackgroundColor(-8637);
        	activity.registerView.setOnClickListener(new NewCodeSubmitClickListener(this));
        } else {
        	// Empty input removes the listener, so a tap does nothing.
        	activity.registerView.setOnClickListener(null);
        }
	}
}
