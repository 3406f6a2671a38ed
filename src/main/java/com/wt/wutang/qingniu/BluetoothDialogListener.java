/*
 * Handles the outcome of the Bluetooth device dialog on QingNiuActivity. Submit dismisses the scan
 * dialog and shows a saved toast. Both submit and cancel reset connected to false, which lets
 * PollingRunnable resume its scan rounds.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.model.credential.StringPair;
import com.wt.wutang.main.widget.BluetoothDialog;

class BluetoothDialogListener implements BluetoothDialog.Listener {
    final QingNiuActivity activity;

    BluetoothDialogListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(StringPair selected) {
        activity.scanDialog.dismiss();
        activity.showToast("已保存");
        activity.connected = false;
    }

    @Override
    public void cancel() {
        activity.connected = false;
    }
}
