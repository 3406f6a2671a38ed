// Stand-in for the QN scale SDK: scanning for and connecting to scales.
package com.torvavio.ble;

import java.util.Date;

public interface QNBleApi {
    boolean isScanning();

    void startLeScan(String deviceName, String mac, QNBleScanCallback callback);

    void stopScan();

    void connectDevice(String mac, String userId, int height, int gender, Date birthday, QNBleCallback callback);

    void disconnectAll();
}
