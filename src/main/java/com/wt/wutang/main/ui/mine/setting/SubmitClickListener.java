package com.wt.wutang.main.ui.mine.setting;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CodeTextWatcher watcher;
    final String phone;
    final String code;

    SubmitClickListener(CodeTextWatcher watcher, String phone, String code) {
        this.watcher = watcher;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // Sends the phone and code captured when the code reached six characters, plus the
        // password from the intent.
        watcher.activity.modifyPhone(phone,code, watcher.activity.password);
    }
}
