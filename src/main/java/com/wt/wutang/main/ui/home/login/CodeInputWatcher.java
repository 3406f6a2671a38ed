package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

/**
 * Enables registration only when the code field holds exactly 6 characters.
 */
class CodeInputWatcher extends BaseTextWatcher {
	
    final BRegisterActivity activity;
	
	CodeInputWatcher(BRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The phone is read from its field again when register is tapped, so a later phone edit
		// takes effect without editing the code again.
		String code  = s.toString();
        if (s != null && s.length() == 6) {
            activity.registerButton.setBackgroundColor(-8637);
        	activity.registerButton.setOnClickListener(new CodeVerifyClickListener(this, code));
        } else {
            activity.registerButton.setBackgroundColor(-4539718);
        	activity.registerButton.setOnClickListener(null);
        }
	}
}
