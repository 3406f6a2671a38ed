/*
 * On success, saves the returned auth token through RequestHelper. It then opens UpdatePwdActivity
 * for a result with request code 1 and "loginOutUpdatePws" set true. Failures are ignored.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;

import com.wt.wutang.main.entity.TokenEentity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.RequestHelper;

class RegisterTokenCallback extends ResultCallback<TokenEentity> {
	
    final BRegisterActivity activity;
	
	RegisterTokenCallback(BRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(TokenEentity object) {
		new RequestHelper().getAndSaveToken(object.getAuthToken().getToken(), activity.context);
        Intent intent = new Intent(activity, UpdatePwdActivity.class);
        intent.putExtra("loginOutUpdatePws", true);
        activity.startActivityForResult(intent, 1);
	}
	
	@Override
	public void onFail(String message) {
		
	}
}
