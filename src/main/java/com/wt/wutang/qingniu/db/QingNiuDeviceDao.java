/*
 * Stores and retrieves a paired device's name and MAC address as SpUtils strings. Getters
 * return null when the stored string is empty.
 */
package com.wt.wutang.qingniu.db;

import android.content.Context;

import com.wt.wutang.main.utils.SpUtils;

/**
 * Description:存储数据的工具类------青牛蓝牙信息
 */

public class QingNiuDeviceDao {

    /**
     * Each argument is saved only when non-null, so passing just a MAC updates it and keeps the
     * earlier name.
     */
    public static void saveDevice(Context mContext, String name,String mac){
        if (name!=null){
            SpUtils.saveString(mContext,"qingniu_device_name",name);
        }
        if (mac!=null){
            SpUtils.saveString(mContext,"qingniu_device_mac",mac);
        }
    }

    public static String getName(Context mContext){
        String name=SpUtils.getString(mContext,"qingniu_device_name");
        if("".equals(name)){
            name=null;
        }
        return name;
    }

    public static String getMac(Context mContext){
        String mac=SpUtils.getString(mContext,"qingniu_device_mac");
        if("".equals(mac)){
            mac=null;
        }
        return mac;
    }
}
