package com.wt.wutang.main.ui.home.login;

import android.view.View;

/**
 * Holds the phone and code captured when the listener was made, and requests a token with them.
 */
class CodeVerifyClickListener implements android.view.View.OnClickListener {
	
	final CodeInputWatcher watcher;
	final String phone;
	final String code;
	
	CodeVerifyClickListener(CodeInputWatcher watcher, String phone, String code) {
		this.watcher = watcher;
		this.phone = phone;
		this.code  = code;
	}
	
	@Override
	public void onClick(View v) {
		watcher.activity.requestNewToken(phone, code);
	}
	
}
