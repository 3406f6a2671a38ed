/*
 * Screen that scans for Bluetooth LE devices and lets the user pick one to store. initView checks
 * for Bluetooth hardware, builds a horizontal device list and starts a scan. ScanResultCallback
 * appends each device found to scannedDevices and hands the list to the adapter.
 * ScanItemClickListener saves the chosen entry through DeviceStore and closes the screen. Scanning
 * follows the foreground: onResume starts it and onPause stops it, and isScanning guards make
 * repeated calls do nothing.
 */
package com.wt.wutang.qingniu;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.torvavio.ble.QNApiManager;
import com.torvavio.ble.QNBleApi;
import com.wt.wutang.R;
import com.wt.wutang.main.model.credential.DeviceStore;
import com.wt.wutang.main.model.credential.StringPair;
import com.wt.wutang.main.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanActivity extends BaseActivity {

    /**
     * Grows by one entry per scan report and is shared with the adapter, so list positions match
     * adapter rows.
     */
    final List<StringPair> scannedDevices=new ArrayList<>();
    private QNBleApi bleApi;

    DeviceAdapter deviceAdapter;
    private RecyclerView deviceRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.qn_activity_scan;
    }

    @Override
    public void initView(Bundle b) {
        checkBluetooth();
        // Must come before startScan, because startScan uses bleApi and initDeviceList is where
        // bleApi is set.
        initDeviceList();
        startScan();
    }


    private void checkBluetooth() {
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth support; the screen shows a
        // toast and closes.
        if (ba == null) {
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (!ba.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is the one onActivityResult matches to handle the user's answer.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Consent gets a confirmation toast and a refusal closes the screen; any other result code
        // is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void initDeviceList() {
        final DeviceStore deviceStore=new DeviceStore(this);
        //拿到ble操作的Api
        bleApi= QNApiManager.getApi(this);
        deviceRecyclerView = (RecyclerView) findViewById(R.id.viewDevice);
        //创建默认的线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置横向排列
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置RecyclerView 布局
        deviceRecyclerView.setLayoutManager(linearLayoutManager);
        //设置Adapter
        deviceAdapter=new DeviceAdapter(this.getApplicationContext());
        // The listener reads the tapped entry from scannedDevices, not from the adapter.
        deviceAdapter.setOnItemClickLitener(new ScanItemClickListener(this,deviceStore));
        deviceRecyclerView.setAdapter(deviceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startScan's isScanning check keeps this call from starting a second scan when one is
        // already running.
        startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scan whenever the screen leaves the foreground, so it does not run in the
        // background; onResume starts it again.
        stopScan();
    }

    /**
     * The stop toast appears only when a scan was actually running.
     */
    void stopScan() {
        if (bleApi.isScanning()) {
            showToast("停止扫描设备...");
            bleApi.stopScan();
        }
    }

    void startScan() {
        if (!bleApi.isScanning()) {
            showToast("正在扫描设备...");
            // Each new scan registers a fresh ScanResultCallback that appends its results to
            // scannedDevices.
            bleApi.startLeScan(null, null, new ScanResultCallback(this));    //开始扫描
        }
    }
    

}
