/*
 * Click handler for the detail screen's header action, which opens the share dialog.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class HeaderActionListener implements View.OnClickListener {
    final GymDetailActivity activity;

    HeaderActionListener(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog();
    }
}
