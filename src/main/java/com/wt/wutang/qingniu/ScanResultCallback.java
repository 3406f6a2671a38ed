/*
 * Scan listener for ScanActivity. It logs each reported device, turns it into a StringPair of name
 * and MAC, appends it to scannedDevices and hands the whole list back to the adapter, which
 * redraws every row. onCompete does nothing.
 */
package com.wt.wutang.qingniu;

import android.util.Log;

import com.torvavio.ble.QNBleDevice;
import com.torvavio.ble.QNBleScanCallback;
import com.wt.wutang.main.model.credential.StringPair;

class ScanResultCallback implements QNBleScanCallback {
    final ScanActivity activity;

    ScanResultCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompete(int code) {

    }

    @Override
    public void onScan(QNBleDevice qnBleDevice) {
        Log.i("hdr-ble", "name:" + qnBleDevice.getDeviceName()+" mac:"+qnBleDevice.getMac());
        StringPair stringPair=new StringPair();
        stringPair.first=qnBleDevice.getDeviceName();
        stringPair.second=qnBleDevice.getMac();
        // No duplicate check is made, so a device reported twice shows as two rows.
        activity.scannedDevices.add(stringPair);
        activity.deviceAdapter.setQnData(activity.scannedDevices);
    }
}
