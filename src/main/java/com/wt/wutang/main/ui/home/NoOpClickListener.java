/*
 * Click listener whose onClick does nothing; ScheduleAdapter sets it on a disabled training button
 * so taps have no effect.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;

    NoOpClickListener(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
