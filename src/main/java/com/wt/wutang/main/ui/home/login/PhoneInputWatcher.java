/*
 * Enables the code button only at exactly 11 characters. At 10 or 12, for example, the color
 * resets and the listener is removed; at 11 a new PhoneCodeClickListener carrying the text is
 * attached.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

class PhoneInputWatcher extends BaseTextWatcher {
	
    final BRegisterActivity activity;
	
	PhoneInputWatcher(BRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s != null && s.length() == 11) {
			activity.codeButton.setBackgroundColor(-8637);
			activity.codeButton.setOnClickListener(new PhoneCodeClickListener(this, s));
		} else {
			activity.codeButton.setBackgroundColor(-4539718);
			activity.codeButton.setOnClickListener(null);
		}
	}
	
}
