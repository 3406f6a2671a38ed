/*
 * Title-bar back handler that finishes DietShareActivity, closing the share page.
 */
package com.wt.wutang.main.ui.diet;

import android.view.View;

class ShareBackListener implements View.OnClickListener {
    final DietShareActivity activity;

    ShareBackListener(DietShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
