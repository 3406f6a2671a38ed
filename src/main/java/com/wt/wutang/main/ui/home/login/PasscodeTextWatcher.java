package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

/**
 * Enables register once the code is exactly 6 characters; the phone is read again when register
 * is tapped.
 */
class PasscodeTextWatcher extends BaseTextWatcher  {
    final RegisterActivity activity;

    PasscodeTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads s before the null check, so a null s would already have thrown here.
        String passcode = s.toString();
        if(s != null && s.length() == 6){
            activity.registerView.setBackgroundColor(0xffffde43);
            activity.registerView.setOnClickListener(new PasscodeSubmitClickListener(this, passcode));
        }else {
            // Unlike the phone watcher, the highlight color stays when the handler is cleared.
            activity.registerView.setOnClickListener(null);
        }
    }
}
