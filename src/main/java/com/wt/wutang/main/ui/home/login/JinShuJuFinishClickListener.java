/*
 * Title-bar back handler for SugarFreeIntroduceJinShuJuActivity; a click finishes that activity
 * and closes the web page it shows.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class JinShuJuFinishClickListener implements View.OnClickListener {
    final SugarFreeIntroduceJinShuJuActivity activity;

    JinShuJuFinishClickListener(SugarFreeIntroduceJinShuJuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
