/*
 * Title-bar back handler that finishes the DietDetailActivity it was given, closing the detail
 * screen.
 */
package com.wt.wutang.main.ui.diet;

import android.view.View;

class DietDetailBackListener implements View.OnClickListener {
    final DietDetailActivity activity;

    DietDetailBackListener(DietDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
