/*
 * On success, stores the received LoginNewEntity in the login activity's loginInfo. It then opens
 * SugarFreeIntroduceActivity through ActivityUtils' transition helper, with the entity under the
 * "LoginNewEntity" extra. Failures are ignored.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;

import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.utils.ActivityUtils;

class IntroduceCallback extends ResultCallback<LoginNewEntity> {
	
	final LoginNewActivity activity;
	
	IntroduceCallback(LoginNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(LoginNewEntity entities) {
		activity.loginInfo = entities;
		Intent intent = new Intent(activity, SugarFreeIntroduceActivity.class);
		// Reads back the field set just above, so the extra carries the entity that arrived.
		intent.putExtra("LoginNewEntity", activity.loginInfo);
		ActivityUtils.openPendingTransitionActivity(activity, intent);
	}
	
	@Override
	public void onFail(String message) {
	}
	
}
