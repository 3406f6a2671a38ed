package com.wt.wutang.main.ui.mine.setting;

import com.wt.wutang.main.widget.BaseTextWatcher;

class CodeTextWatcher extends BaseTextWatcher {
    final ModifyPhoneActivity activity;

    CodeTextWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both texts are read again when submit is tapped, so a later phone edit is picked up
        // without the code being edited again.
        // 验证码位数符合要求 变色 设置监听
        if (s != null && s.length() == 6) {
            activity.submitButton.setBackgroundColor(0xffffde43);
            activity.submitButton.setOnClickListener(new SubmitClickListener(CodeTextWatcher.this));
        } else {
            // Below six characters only the listener is cleared; the background colour is left as
            // it was.
            activity.submitButton.setOnClickListener(null);
        }
    }
}
