/*
 * Click listener for the invite row; it only calls MyCenterActivity.showShareDialog, which builds
 * and shows the share dialog.
 */
package com.wt.wutang.main.ui.mine;

import android.view.View;

class MyCenterShareClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterShareClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog();
    }
}
