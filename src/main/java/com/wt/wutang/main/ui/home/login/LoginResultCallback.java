/*
 * Handles the login response. A non-empty auth token is saved through RequestHelper,
 * SugarFreeActivity is opened through ActivityUtils' closing transition helper, and the login
 * screen finishes.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.text.TextUtils;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.utils.ActivityUtils;
import com.wt.wutang.main.utils.AppUtils;

class LoginResultCallback extends ResultCallback<LoginNew_Entity> {
	
	final LoginActivity activity;
	
	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(LoginNew_Entity entities) {
		 // With an empty or null token the user stays on the login screen and sees a toast built
		 // by AppUtils.getErrorMessage.
		 if (!TextUtils.isEmpty(entities.getAuthToken().getToken())) {
			 new RequestHelper().getAndSaveToken(entities.getAuthToken().getToken(), activity.context);
	            Intent intent = new Intent(activity.context, SugarFreeActivity.class);
	            ActivityUtils.ClosePendingTransitionActivity(activity.context, intent);
	            activity.finish();
	        } else {
	            activity.showToast(AppUtils.getErrorMessage(entities.getAuthToken().getToken()));
	        }
	}
	
	@Override
	public void onFail(String message) {
		// A request failure shows the callback's message as given.
		activity.showToast(message);
	}
	
}
