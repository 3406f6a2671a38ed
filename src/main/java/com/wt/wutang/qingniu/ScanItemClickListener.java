/*
 * Device-list click handler for ScanActivity. It takes the StringPair at the tapped position in
 * scannedDevices, adds it to the DeviceStore, confirms with a toast and finishes the screen, so
 * one tap saves one device.
 */
package com.wt.wutang.qingniu;

import android.view.View;

import com.wt.wutang.main.model.credential.DeviceStore;
import com.wt.wutang.main.model.credential.StringPair;

class ScanItemClickListener implements DeviceAdapter.OnItemClickListener {
    final ScanActivity activity;
    final DeviceStore store;

    ScanItemClickListener(ScanActivity activity, DeviceStore store) {
        this.activity = activity;
        this.store = store;
    }

    @Override
    public void onItemClick(View view, int position) {
        StringPair device = activity.scannedDevices.get(position);
        store.add(device);
        activity.showToast("您已成功添加该设备！");
        activity.finish();
    }
}
