/*
 * Title-bar back handler for SugarFreeIntroduceActivity; a click finishes that activity and closes
 * its member-benefits page.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class SugarFreeFinishClickListener implements View.OnClickListener {
    final SugarFreeIntroduceActivity activity;

    SugarFreeFinishClickListener(SugarFreeIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
