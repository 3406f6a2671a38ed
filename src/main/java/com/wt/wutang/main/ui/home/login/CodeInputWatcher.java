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
		// The phone is read from its field at each code change, so a later phone edit takes effect
		// only after the code is edited again.
		String phone = activity.phoneInput.getText().toString();
		String code  = s.toString();
        if (s != null && s.length() == 6) {
            activity.registerButton.setBackgroundColor(-8637);
        	activity.registerButton.setOnClickListener(new CodeVerifyClickListener(this, phone, code));
        } else {
            activity.registerButton.setBackgroundColor(-4539718);
        	activity.registerButton.setOnClickListener(null);
        }
	}
}
