/*
 * Handles the token response on the loading screen. A non-empty token is saved through
 * RequestHelper, SugarFreeActivity is opened and the loading activity finishes.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.text.TextUtils;

import com.wt.wutang.main.entity.AuthTokenBean;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.ui.home.SugarFreeActivity;

class AuthTokenCallback extends ResultCallback<AuthTokenBean> {
	
	final LoadingActivity activity;
	
	AuthTokenCallback(LoadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(AuthTokenBean object) {
        // An empty or null token leaves the loading screen where it is, and a failure is ignored
        // as well.
        if(!TextUtils.isEmpty(object.getToken())){
            new RequestHelper().getAndSaveToken(object.getToken(), activity.context);
            Intent intent = new Intent(activity.context, SugarFreeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } 
	}
	
	@Override
	public void onFail(String message) {
		
	}
	
}
