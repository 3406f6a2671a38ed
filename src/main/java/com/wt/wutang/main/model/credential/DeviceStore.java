package com.wt.wutang.main.model.credential;

import android.content.Context;

import com.wt.wutang.qingniu.storage.DevicePrefs;

/**
 * Keeps the scale the user picked (name, MAC) where the weighing screen looks for it.
 */
public class DeviceStore {
    private final Context context;

    public DeviceStore(Context context) {
        this.context = context;
    }

    public void add(StringPair device) {
        DevicePrefs.saveDevice(context, device.first, device.second);
    }
}
