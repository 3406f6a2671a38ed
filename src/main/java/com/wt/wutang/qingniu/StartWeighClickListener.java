/*
 * Sets connected on QingNiuActivity, which pauses PollingRunnable's scan rounds, then shows the
 * scan dialog and empties deviceList.
 */
package com.wt.wutang.qingniu;

import android.view.View;

class StartWeighClickListener implements View.OnClickListener {
    final QingNiuActivity activity;

    StartWeighClickListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.connected = true;
        activity.scanDialog.show();
        activity.deviceList.clear();
    }
}
