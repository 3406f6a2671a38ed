/*
 * Removes app data on Android. The internal cache is cleared by age through a recursive walk. The
 * external cache, databases, shared preferences, files and caller-given folders are cleared by
 * deleting each folder's direct entries. cleanApplicationData runs all of these in a fixed order,
 * then handles each extra path. Folder-wide removal goes through deleteDirectoryContents, which
 * ignores null, missing or non-directory targets.
 */
package com.wt.wutang.main.utils.file;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class CacheCleaner {
    public static String cleanInternalCache(Context costext) {//返回清理前cacheDir的大小
        // The size is read before clearing, so the returned string describes what was removed
        // rather than what is left.
        String str=FileSizeUtil.getAutoFileOrFilesSize(costext.getCacheDir());
        clearCacheFolder(costext.getCacheDir(), System.currentTimeMillis());
        return str;
    }

    public static void cleanDatabases(Context costext) {
        deleteDirectoryContents(new File("/data/data/" + costext.getPackageName() + "/databases"));
    }

    public static void cleanSharedPreference(Context costext) {
       deleteDirectoryContents(new File("/data/data/" + costext.getPackageName() + "/shared_prefs"));
    }

    public static void cleanDatabaseByName(Context costext, String dbName) {
        costext.deleteDatabase(dbName);
    }

    public static void cleanFiles(Context costext) {
        deleteDirectoryContents(costext.getFilesDir());
    }

    public static void cleanExternalCache(Context costext) {
        // The external cache is only touched while external storage is mounted; a null external
        // cache dir is absorbed by the null check in deleteDirectoryContents.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectoryContents(costext.getExternalCacheDir());
        }
    }

    public static void cleanCustomCache(String filePath) {
        deleteDirectoryContents(new File(filePath));
    }

    public static void cleanApplicationData(Context costext, String... filepath) {
        cleanInternalCache(costext);
        cleanExternalCache(costext);
        cleanDatabases(costext);
        cleanSharedPreference(costext);
        cleanFiles(costext);
        // An empty varargs list simply skips this loop.
        for (String path : filepath) {
            cleanCustomCache(path);
        }
    }
    /**
     * Deletes only the direct children and does not check the results; File.delete returns false
     * for a subdirectory that still has contents, so such entries stay.
     */
    private static void deleteDirectoryContents(File file){
        Log.e("TAG","deleteFilesByDirectory: ");
        if(file != null && file.exists() && file.isDirectory()){
            Log.e("TAG","deleteFilesByDirectory:  exit");
            for(File fil : file.listFiles()){
                Log.e("TAG","deleteFilesByDirectory:  delete "+fil.getAbsolutePath());
                fil.delete();
            }
        }
    }
    /**
     * Recursively deletes entries last modified strictly before curTime and returns how many
     * deletes succeeded, directories included. For example, a child folder holding two old files
     * adds 3: the two files, then the emptied folder.
     */
    public static int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir!= null && dir.isDirectory()) {
            try {
                for (File child:dir.listFiles()) {
                    //first delete subdirectories recursively
                    long lastModified = child.lastModified();
                    // lastModified is read before recursing because removing a folder's contents
                    // can move its timestamp past curTime, which would keep the folder from being
                    // deleted.
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }

                    //then delete the files and subdirectories in this dir
                    //only empty directories can be deleted, so subdirs have been done first
                    if (lastModified < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while listing or deleting ends the scan, and the count gathered so
                // far is still returned.
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }
}
