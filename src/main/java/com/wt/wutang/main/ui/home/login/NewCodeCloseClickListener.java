/*
 * Close button handler that finishes the NewCodeActivity and returns to the screen beneath it.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class NewCodeCloseClickListener implements android.view.View.OnClickListener {
	
    final NewCodeActivity activity;
	
	NewCodeCloseClickListener(NewCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.finish();
	}
	
}
