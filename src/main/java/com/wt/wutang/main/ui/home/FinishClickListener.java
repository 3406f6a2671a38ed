/*
 * Click handler that finishes the gym detail activity it holds, closing that screen.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GymDetailActivity activity;

    FinishClickListener(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
