package com.wt.wutang.main.ui.home.login;

import android.view.View;

/**
 * Title-bar back; leaves the result at 0, so RegisterActivity stays open.
 */
class RegisterPasswordFinishClickListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordFinishClickListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
