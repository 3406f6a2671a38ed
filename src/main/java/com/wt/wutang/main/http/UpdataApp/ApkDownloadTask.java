/*
 * Runnable that makes sure the APK folder exists, then downloads from the service's URL into the
 * service's APK file path, printing and swallowing any IOException.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.util.Log;

import com.wt.wutang.AppConstants;

import java.io.File;
import java.io.IOException;

class ApkDownloadTask implements Runnable {
    final DownloadService service;

    ApkDownloadTask(DownloadService service) {
        this.service = service;
    }

    // 开始写文件
    @Override
    public void run() {
        File dir = new File(AppConstants.APK_DIR);  // 新建存储apk的文件夹

        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders; its boolean result is not checked.
            dir.mkdirs();
        }
        String apkFilePath = service.apkFilePath;
        Log.d("service", "apkFile=" + apkFilePath);
        File apkFile = new File(apkFilePath);  // apk文件
        try {
            service.downloadApk(service.downloadUrl, apkFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
