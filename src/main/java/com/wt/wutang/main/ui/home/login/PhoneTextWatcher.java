/*
 * Arms the send-code button of RegisterActivity only while the phone field holds exactly 11
 * characters. Any other length greys the button out and removes its handler.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.widget.BaseTextWatcher;

class PhoneTextWatcher extends BaseTextWatcher {
    final RegisterActivity activity;

    PhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s != null && s.length() == 11){
            activity.codeButton.setBackgroundColor(0xffffde43);
            // A new handler is built on each qualifying change and captures this CharSequence.
            activity.codeButton.setOnClickListener(new PhoneSendClickListener(this, s));
        }else {
            activity.codeButton.setBackgroundColor(0xffbababa);
            activity.codeButton.setOnClickListener(null);
        }
    }
}
