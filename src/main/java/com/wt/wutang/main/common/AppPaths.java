/*
 * Shared constants: a log folder under the storage root that StorageUtils returns, a default
 * network error message, and two photo files at the external storage root.
 */
package com.wt.wutang.main.common;

import android.os.Environment;

import com.wt.wutang.main.utils.storage.StorageUtils;

import java.io.File;

public class AppPaths {
    /**
     * Computed once, when the class loads.
     */
    public static final String sdDir = StorageUtils.getSD_DIRS();
    public static final String logDir = sdDir+"/Log";
    public static String errorMessage = "网络连接异常";
    //拍照相关
public static File tempPhotoFile = new File(Environment
		.getExternalStorageDirectory(), "2016_05_09_temp.jpg");
    public static File avatarFile = new File(Environment
            .getExternalStorageDirectory(), "2016_05_09_avatar.jpg");
}
