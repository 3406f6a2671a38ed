/*
 * Handler for the title bar's share action; it calls DietShareActivity.shareDiet to build and open
 * the share dialog.
 */
package com.wt.wutang.main.ui.diet;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final DietShareActivity activity;

    ShareClickListener(DietShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDiet();
    }
}
