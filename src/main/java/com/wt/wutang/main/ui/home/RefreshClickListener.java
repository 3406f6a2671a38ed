/*
 * Click listener that reloads the clock-in screen by calling initData on the activity held by its
 * ClockInScheduleCallback owner.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ClockInScheduleCallback owner;

    RefreshClickListener(ClockInScheduleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clockInActivity.initData();
    }
}
