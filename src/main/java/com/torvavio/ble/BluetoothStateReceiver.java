/*
 * On each broadcast, at API level 18 or later, it fetches the client's adapter if none is set.
 * When Bluetooth is off, it tells the device manager and reports code 7 to each connection's
 * callback.
 */
package com.torvavio.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

class BluetoothStateReceiver extends BroadcastReceiver {

    final BleClient client;

    BluetoothStateReceiver(BleClient client) {
        this.client = client;
    }


    @Override
    @TargetApi(18)
    public void onReceive(Context context, Intent intent) {

        if (Build.VERSION.SDK_INT >= 18) {
            // The adapter is cached on the client, so later broadcasts reuse it instead of looking
            // it up again.
            if (client.bluetoothAdapter == null) {
                final BluetoothManager bluetoothManager =
                        (BluetoothManager) client.context.getSystemService(Context.BLUETOOTH_SERVICE);
                client.bluetoothAdapter = bluetoothManager.getAdapter();
            }

            if (client.bluetoothAdapter != null && !client.bluetoothAdapter.isEnabled()) {
                client.deviceManager.onBluetoothClosed(client.bluetoothAdapter);

                // 蓝牙已关闭，通知所有连接
                for (BleConnection connection : client.connections.values()) {
                    // Map values that are null or have no callback are skipped.
                    if (connection != null && connection.bleCallback != null) {
                        connection.bleCallback.onCompete(7);
                    }
                }
            }
        }
    }
}
