/*
 * Builds the app's storage paths as strings. It uses the external storage root plus appFolder when
 * external storage is mounted, and internalDir otherwise. Every getter re-reads the mount state
 * into the shared static sdMounted before building, so the choice follows the current state rather
 * than the value from class load. The photo, case, download and camera getters also create their
 * folder with mkdirs; the root, sf.txt and log getters only return the path.
 */
package com.wt.wutang.main.utils.storage;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 文件存储辅助类
 */
public class StorageUtils {
    /**
     * Set once at class load and overwritten by every getter below.
     */
    public static Boolean sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

    public static String appFolder = "/Cloudy/sixmillion";
    public static String internalDir = "/data/data/com.drision.sixmillion/files";
    /**
     * Captured at class load; the getters reuse this string and never query the root again.
     */
    public static String sdRoot = Environment.getExternalStorageDirectory().toString();

    /*取得APP根目录*/
    public static String getSD_DIRS() {
        StringBuilder SD_MAIN = new StringBuilder();

        sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdMounted) {//external
            SD_MAIN.append(sdRoot).append(appFolder);
        }
        else {//internal
            // This internal fallback uses internalDir alone, without appFolder, unlike most
            // getters below.
            SD_MAIN.append(internalDir);
        }

        return SD_MAIN.toString();
    }

    /*sf.txt*/
    public static String getSD_FILEPATH_IP() {
        StringBuilder SD_FILEPATH_IP = new StringBuilder();

        sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdMounted) {//external
            SD_FILEPATH_IP.append(sdRoot).append(appFolder).append("/").append("sf.txt");
        }
        else {//internal
            SD_FILEPATH_IP.append(internalDir).append("/").append("sf.txt");
        }
        Log.d("SD_FILEPATH_IP", "-->" + SD_FILEPATH_IP);
        return SD_FILEPATH_IP.toString();
    }


    /*取得照片存放目录*/
    public static String getSD_PHOTOS() {
        StringBuilder SD_PHOTOS = new StringBuilder();

        sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdMounted) {//external
            SD_PHOTOS.append(sdRoot).append(appFolder).append("/photos");
        }
        else {//internal
            // The internal branch nests appFolder under internalDir, giving internalDir +
            // /Cloudy/sixmillion/photos.
            SD_PHOTOS.append(internalDir).append(appFolder).append("/photos");
        }

        File f = new File(SD_PHOTOS.toString());
        if (!f.exists()) f.mkdirs();
        Log.d("SD_PHOTOS", "-->" + SD_PHOTOS);
        return SD_PHOTOS.toString();
    }

    /*取得目录case_id*/
    public static String getSD_CASE(String id) {
        StringBuilder SD_CASEID = new StringBuilder();

        sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdMounted) {//external
            // For id "12" with storage mounted this gives sdRoot + /Cloudy/sixmillion/case_12; a
            // null id appends the text null.
            SD_CASEID.append(sdRoot).append(appFolder).append("/case_").append(id);
        }
        else {//internal
            SD_CASEID.append(internalDir).append(appFolder).append("/case_").append(id);
        }

        File f = new File(SD_CASEID.toString());
        // mkdirs also creates missing parents; its result is not checked, so the path is returned
        // even if creation fails.
        if (!f.exists()) f.mkdirs();
        Log.d("SD_CASEID", "-->" + SD_CASEID);
        return SD_CASEID.toString();
    }

   
    /*取得下载文件存放目录 downloads*/
    public static String getSD_DOWNLOADS() {
        StringBuilder SD_DOWNLOADS = new StringBuilder();

        sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdMounted) {//external
            // The trailing slash lets callers append a file name directly.
            SD_DOWNLOADS.append(sdRoot).append(appFolder).append("/downloads/");
        }
        else {//internal
            SD_DOWNLOADS.append(internalDir).append(appFolder).append("/downloads/");
        }

        File f = new File(SD_DOWNLOADS.toString());
        if (!f.exists()) f.mkdirs();
        return SD_DOWNLOADS.toString();
    }

    public static String getSD_DOWNLOADSPhoto() {
        StringBuilder SD_DOWNLOADS = new StringBuilder();

        sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdMounted) {//external
            // The camera folder sits directly under the storage root, outside appFolder.
            SD_DOWNLOADS.append(sdRoot).append("/DCIM/Camera");
        }
        else {//internal
            SD_DOWNLOADS.append(internalDir).append("/DCIM/Camera");
        }

        File f = new File(SD_DOWNLOADS.toString());
        if (!f.exists()) f.mkdirs();
        return SD_DOWNLOADS.toString();
    }
    /*日志记录目录Log*/
    public static String getSD_LOG() {
        StringBuilder SD_LOG = new StringBuilder();

        sdMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdMounted) {//external
            // Unlike the photo and download getters, this getter does not create the Log folder.
            SD_LOG.append(sdRoot).append(appFolder).append("/Log");
        }
        else {//internal
            SD_LOG.append(internalDir).append(appFolder).append("/Log");
        }
        Log.d("SD_LOG", "-->" + SD_LOG);
        return SD_LOG.toString();
    }
}
