/*
 * Click handler that closes the gym detail screen by finishing the GymDetailActivity it was built
 * with.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GymDetailActivity activity;

    BackClickListener(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
