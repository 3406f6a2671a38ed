package com.wt.wutang;

import com.wt.wutang.main.common.AppPaths;

/**
 * Fixed locations of the app's files.
 */
public class AppConstants {
    /** Folder that downloaded update packages are written to. */
    public static final String APK_DIR = AppPaths.sdDir + "/apk";
}
