/*
 * Closes the phone-binding screen when the title bar's left control is clicked, by finishing the
 * held activity.
 */
package com.wt.wutang.main.ui.mine.setting;

import android.view.View;

// 返回 onClickListener

class FinishClickListener implements View.OnClickListener {
    final ModifyPhoneActivity activity;

    FinishClickListener(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
