/*
 * Confirm action of the Wi-Fi warning dialog. It dismisses the dialog and, for request code -2,
 * requests the training video for the adapter's current scheduleItem; any other code only closes
 * the dialog.
 */
package com.wt.wutang.main.ui.home;

import android.content.DialogInterface;

class WifiConfirmClickListener implements DialogInterface.OnClickListener {
    final ScheduleAdapter adapter;
    final int requestCode;

    WifiConfirmClickListener(ScheduleAdapter adapter, int requestCode) {
        this.adapter = adapter;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (requestCode == -2) {
            adapter.getSingleVideoList(adapter.scheduleItem);
        }
    }
}
