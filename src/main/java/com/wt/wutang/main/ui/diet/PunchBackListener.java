/*
 * Title-bar back handler that finishes DietPunchActivity, dropping any chosen photo and typed
 * note.
 */
package com.wt.wutang.main.ui.diet;

import android.view.View;

class PunchBackListener implements View.OnClickListener {
    final DietPunchActivity activity;

    PunchBackListener(DietPunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
