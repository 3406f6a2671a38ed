/*
 * Scan callback that forwards completion codes to the wrapped callback. On each device found, it
 * stops scanning and connects with the user and measurement settings given at construction.
 */
package com.torvavio.ble;

import java.util.Date;

// 扫描到设备后停止扫描并连接到扫描到的设备
class StopScanConnectCallback implements QNBleScanCallback {

    final BleClient client;
    final QNBleCallback callback;
    final String userId;
    final int    userIndex;
    final int    measureMode;
    final Date   measureTime;

    StopScanConnectCallback(BleClient client, QNBleCallback callback, String userId,int userIndex,int measureMode,Date measureTime) {
        this.client = client;
        this.callback = callback;
        this.userId = userId;
        this.userIndex = userIndex;
        this.measureMode = measureMode;
        this.measureTime = measureTime;
    }

    @Override
    public void onCompete(int code) {
        callback.onCompete(code);
    }

    @Override
    public void onScan(QNBleDevice device) {
        // The scan is stopped before connectDevice is called, unlike ConnectAfterScanCallback.
        client.stopScan();
        client.connectDevice(device,userId,userIndex,measureMode,measureTime,callback);
    }
}
