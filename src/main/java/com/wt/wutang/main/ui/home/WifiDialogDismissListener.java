/*
 * Second dialog listener passed by checkWifiBeforeVideo. Its onClick does nothing, so choosing it
 * requests no video.
 */
package com.wt.wutang.main.ui.home;

import android.content.DialogInterface;

class WifiDialogDismissListener implements DialogInterface.OnClickListener {
    final ScheduleAdapter adapter;

    WifiDialogDismissListener(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
