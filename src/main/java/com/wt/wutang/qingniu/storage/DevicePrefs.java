/*
 * Stores and reads the remembered scale's name and MAC in shared preferences through SpUtils. The
 * getters turn an empty stored string into null, so callers test for null.
 */
package com.wt.wutang.qingniu.storage;

import android.content.Context;

import com.wt.wutang.main.utils.SpUtils;

public class DevicePrefs {

    /**
     * A null argument leaves the earlier stored value in place rather than clearing it.
     */
    public static void saveDevice(Context context, String name, String mac) {

        if (name != null) {
            SpUtils.saveString(context, "qingniu_device_name", name);

        }
        if (mac != null) {
            SpUtils.saveString(context, "qingniu_device_mac", mac);
        }
    }


    public static String getName(Context context) {
        String string = SpUtils.getString(context, "qingniu_device_name");
        if ("".equals(string)) {
            return null;
        }
        return string;
    }

    /**
     * QingNiuScanCallback compares each scanned MAC with this value to decide whether to connect
     * straight away.
     */
    public static String getMac(Context context) {
        String string = SpUtils.getString(context, "qingniu_device_mac");
        if ("".equals(string)) {
            return null;
        }
        return string;
    }


}
