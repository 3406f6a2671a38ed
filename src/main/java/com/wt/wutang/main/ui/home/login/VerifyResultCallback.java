/*
 * Casts the response to a String and picks the outcome by searching its text for fixed phrases.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.mine.setting.ModifyPhoneActivity;

class VerifyResultCallback implements HttpCallbacks.SuccessListener {
	
    final NewCodeActivity activity;
	
    final String password;
    
	VerifyResultCallback(NewCodeActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}
	
	@Override
	public <T> void onSuccess(T object) {
		String json = (String) object;
		// Phrases are tested in order, so a body containing "验证成功" opens ModifyPhoneActivity with
		// the password extra even if another phrase also appears. A body containing none of the
		// three shows nothing.
		if (json.indexOf("验证成功") > -1) {
			activity.showToast("验证成功");
			Intent intent = new Intent(activity.activity, ModifyPhoneActivity.class);
			intent.putExtra("password", password);
			activity.startActivity(intent);
		} else if (json.indexOf("非法用户") > -1) {
			activity.showToast("非法用户");
		} else if (json.indexOf("密码不正确") > -1) {
			activity.showToast("密码不正确");
		}
	}
}
