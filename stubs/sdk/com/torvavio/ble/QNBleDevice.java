// Stand-in for the QN scale SDK: a scale found by a scan.
package com.torvavio.ble;

public class QNBleDevice {
    private final String deviceName;
    private final String mac;

    QNBleDevice(String deviceName, String mac) {
        this.deviceName = deviceName;
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }
}
