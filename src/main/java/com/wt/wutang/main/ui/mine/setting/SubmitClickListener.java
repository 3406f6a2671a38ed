package com.wt.wutang.main.ui.mine.setting;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CodeTextWatcher watcher;

    SubmitClickListener(CodeTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        // Sends the phone and code as they read when submit is tapped, plus the password from the
        // intent.
        watcher.activity.modifyPhone(watcher.activity.phoneInput.getText().toString(),
                watcher.activity.codeInput.getText().toString(), watcher.activity.password);
    }
}
