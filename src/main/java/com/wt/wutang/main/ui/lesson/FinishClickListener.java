/*
 * Closes the given UpdateActivity when the clicked view is tapped; UpdateActivity registers it on
 * its title bar's left button.
 */
package com.wt.wutang.main.ui.lesson;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UpdateActivity updateActivity;

    FinishClickListener(UpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public void onClick(View v) {
        updateActivity.finish();
    }
}
