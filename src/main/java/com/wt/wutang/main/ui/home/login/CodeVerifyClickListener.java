package com.wt.wutang.main.ui.home.login;

import android.view.View;

/**
 * Holds the code captured when the listener was made, and requests a token with it and the phone
 * as it reads when register is tapped.
 */
class CodeVerifyClickListener implements android.view.View.OnClickListener {
	
	final CodeInputWatcher watcher;
	final String code;
	
	CodeVerifyClickListener(CodeInputWatcher watcher, String code) {
		this.watcher = watcher;
		this.code  = code;
	}
	
	@Override
	public void onClick(View v) {
		watcher.activity.requestNewToken(watcher.activity.phoneInput.getText().toString(), code);
	}
	
}
