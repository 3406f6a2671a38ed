/*
 * On success, shows the fixed text "response" and closes the screen. On failure, it sets result
 * code 0 with the activity's own intent and shows AppPaths.errorMessage, leaving the screen open.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.ResultCallback;

class PasswordResultCallback extends ResultCallback<String> {
	
    final BRegisterPasswordActivity activity;
	
	PasswordResultCallback(BRegisterPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String object) {
		activity.showToast("response");
        activity.finish();
	}
	
	@Override
	public void onFail(String message) {
        activity.setResult(0, activity.getIntent());
        activity.showToast(AppPaths.errorMessage);
	}
}
