/*
 * Click handler that finishes the overview activity it holds, so the title bar's left button
 * leaves the overview screen.
 */
package com.wt.wutang.main.ui.home.Diagnose;

import android.view.View;

class DGBackClickListener implements View.OnClickListener {
    final DGOverviewActivity activity;

    DGBackClickListener(DGOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
