/*
 * Asks for a mobile code for the phone text handed over by PhoneInputWatcher.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.utils.AppUtils;

class PhoneCodeClickListener implements android.view.View.OnClickListener {
	
	final PhoneInputWatcher watcher;
	final CharSequence phone;
	
	PhoneCodeClickListener(PhoneInputWatcher watcher, CharSequence phone) {
		this.watcher = watcher;
		this.phone = phone;
	}
	
	@Override
	public void onClick(View v) {
		// Offline, it only shows AppPaths.errorMessage. Online, codeButton.beginNumber runs before
		// sendMobileCode, and offline neither runs.
		if (!AppUtils.isNetworkAvailable(watcher.activity.context)) {
			watcher.activity.showToast(AppPaths.errorMessage);
		} else {
			watcher.activity.codeButton.beginNumber();
			watcher.activity.sendMobileCode(phone.toString());
		}
	}
	
}
