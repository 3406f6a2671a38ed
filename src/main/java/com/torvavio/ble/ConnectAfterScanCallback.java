/*
 * Scan callback that passes completion codes to the wrapped callback and starts a connection to
 * every reported device, using the user and measurement settings captured at construction.
 */
package com.torvavio.ble;

import java.util.Date;

class ConnectAfterScanCallback implements QNBleScanCallback {

    final BleClient client;
    final QNBleCallback callback;
    final String userId;
    final int    userIndex;
    final int    measureMode;
    final Date   measureTime;

    ConnectAfterScanCallback(BleClient client, QNBleCallback callback, String userId,int userIndex,int measureMode,Date measureTime) {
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
        // The scan is not stopped here before connecting.
        client.connectDevice(device,userId,userIndex,measureMode,measureTime,callback);
    }
}
