// Stand-in for the QN scale SDK: reports each scale a scan finds.
package com.torvavio.ble;

public interface QNBleScanCallback extends QNResultCallback {
    void onScan(QNBleDevice device);
}
