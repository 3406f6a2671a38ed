/*
 * On success, stores the LoginNewEntity in the login activity and opens
 * SugarFreeIntroduceJinShuJuActivity. The entity's jinshuju URL goes in the "url" extra. Failures
 * are ignored.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;

import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.http.ResultCallback;

class JinShuJuCallback extends ResultCallback<LoginNewEntity> {
	
	final LoginNewActivity activity;
	
	JinShuJuCallback(LoginNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(LoginNewEntity entities) {
		activity.loginInfo = entities;
		Intent intent = new Intent(activity, SugarFreeIntroduceJinShuJuActivity.class);
		intent.putExtra("url", activity.loginInfo.getJinshujuUrl());
		activity.startActivity(intent);
	}
	
	@Override
	public void onFail(String message) {
	}
	
}
