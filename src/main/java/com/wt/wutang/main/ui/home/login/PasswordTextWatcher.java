/*
 * Enables the register button of RegisterPasswordActivity while the password field holds any text,
 * and removes its click handler when the field is empty or null.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

class PasswordTextWatcher extends BaseTextWatcher {
    final RegisterPasswordActivity activity;

    PasswordTextWatcher(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s != null && s.length() > 0){
            activity.registerView.setBackgroundColor(0xffffde43);
            activity.registerView.setOnClickListener(new PasswordSubmitClickListener(this));
        }else {
            // Only the handler is dropped here; the highlight color set above stays.
            activity.registerView.setOnClickListener(null);
        }
    }
}
