/*
 * Title-bar back handler for RegisterActivity; a click finishes it and leaves the result 1 set in
 * initView.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class RegisterFinishClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterFinishClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
