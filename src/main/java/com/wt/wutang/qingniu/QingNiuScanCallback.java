/*
 * Handles each scanned scale. A device whose MAC matches the one saved in DevicePrefs is connected
 * straight away. Any other device replaces the scan dialog's list with just that device for the
 * user to pick, and the progress dialog is cancelled.
 */
package com.wt.wutang.qingniu;

import com.torvavio.ble.QNBleDevice;
import com.torvavio.ble.QNBleScanCallback;
import com.wt.wutang.main.model.credential.StringPair;
import com.wt.wutang.qingniu.storage.DevicePrefs;

class QingNiuScanCallback implements QNBleScanCallback {

    final QingNiuActivity activity;

    QingNiuScanCallback(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScan(QNBleDevice device) {
        // 扫描时会得到扫描的广播, 得到设备信息之后, 可以直接进行连接设备操作

        activity.measureCount = 0;

        activity.progressDialog.setMessage("正在搜索设备...");
        activity.progressDialog.show();
        //需要连接设备



        String name = device.getDeviceName();
        // With no saved MAC, getMac returns null, equals is false, and every device goes to the
        // dialog.
        if (device.getMac().equals(DevicePrefs.getMac(activity.context))) {
            activity.connectToDevice();
            activity.scanDialog.dismiss();

        } else {
            activity.progressDialog.cancel();
            activity.scanDialog.dismiss();
            activity.scanDialog.show();
            // The display name keeps only the text after the first hyphen, so "QN-Scale" shows as
            // "Scale"; names without a hyphen stay whole.
            if (device.getDeviceName().indexOf("-") > -1) {
                name = name.substring(device.getDeviceName().indexOf("-") + 1);
            }
            // Clearing first means the dialog lists only the latest device found, not every device
            // seen.
            activity.deviceList.clear();
            activity.deviceList.add(new StringPair(name, device.getMac()));
            activity.scanDialog.updataDevice(activity.deviceList);
        }
    }

    @Override
    public void onCompete(int errorCode) {

    }

}
