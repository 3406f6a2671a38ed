/*
 * Handler for the header training button. On Wi-Fi it requests the video at once; off Wi-Fi the
 * dialog from checkWifiBeforeVideo decides, using request code -2.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;

    VideoPlayClickListener(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.checkWifiBeforeVideo(-2))
            adapter.getSingleVideoList(adapter.scheduleItem);
    }
}
