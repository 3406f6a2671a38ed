/*
 * Click handler that closes the BRegisterActivity it holds by calling finish on it.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

//  关闭
class FinishClickListener implements View.OnClickListener {
    final BRegisterActivity activity;

    FinishClickListener(BRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
