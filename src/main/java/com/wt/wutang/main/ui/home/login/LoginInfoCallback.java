/*
 * Keeps the fetched LoginNewEntity in the login activity's loginInfo field and changes nothing on
 * screen. A failure leaves the field as it was.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.http.ResultCallback;

class LoginInfoCallback extends ResultCallback<LoginNewEntity> {
	
	final LoginNewActivity activity;
	
	LoginInfoCallback(LoginNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(LoginNewEntity entities) {
		activity.loginInfo = entities;
	}
	
	@Override
	public void onFail(String message) {
	}
	
}
