/*
 * Forwards a click on whatever view holds this listener to ClockInActivity.checkBluetooth, keeping
 * a reference to the activity so the click can reach it.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class ClockInClickListener implements View.OnClickListener {
    final ClockInActivity clockInActivity;

    ClockInClickListener(ClockInActivity clockInActivity) {
        this.clockInActivity = clockInActivity;
    }

    @Override
    public void onClick(View view) {
        clockInActivity.checkBluetooth();
    }
}
