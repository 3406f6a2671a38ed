/*
 * Runnable that reports one scanned device to the owner's scan callback when run, reading that
 * callback at run time.
 */
package com.torvavio.ble;

class ScanNotifyTask implements Runnable {

    final BleDeviceManager owner;
    final QNBleDevice device;

    ScanNotifyTask(BleDeviceManager owner,QNBleDevice device){
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        owner.scanCallback.onScan(device);
    }
}
