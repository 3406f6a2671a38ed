/*
 * Click handler that only asks the NewCodeActivity to toggle password visibility; it sends
 * nothing.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class NewCodeNextClickListener implements android.view.View.OnClickListener {
	
	final NewCodeActivity activity;
	
	NewCodeNextClickListener(NewCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.togglePasswordVisibility();
	}
	
}
