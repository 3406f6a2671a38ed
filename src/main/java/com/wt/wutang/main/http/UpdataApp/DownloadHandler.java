/*
 * Turns download status messages into changes to the service's notification with id 0 and to its
 * state. What 0 cancels the notification and stops the download. What 1 carries a percentage in
 * arg1 and either redraws the progress text and bar or, at 100 or more, marks the download
 * finished and stops the service. What 2 only cancels the notification.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.wt.wutang.R;

/**
 * Handler to receive download status messages from the service
 */
class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    /**
     * Handle incoming messages
     *
     * @param msg Service status message
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                service.notificationManager.cancel(0);
                service.stopDownload();
                break;
            case 1:   //正在下载
                int progress = msg.arg1;
                // For example, arg1 of 40 shows the progress text followed by "(40%)" and sets the
                // bar to 40 out of 100.
                if (progress < 100) {
                    service.remoteViews.setTextViewText(R.id.tv_download_state,
                            service.progressText + "(" + progress + "%)");
                    service.remoteViews.setProgressBar(
                            R.id.pb_download,
                            100,
                            progress,
                            false);
                } else {
                    service.notificationBuilder.setAutoCancel(true);
                    service.downloadFinished = true;
                    service.stopSelf();
                }
                // Runs after both branches, so the final build, with auto-cancel set, is posted as
                // well.
                service.notificationManager.notify(0, service.notificationBuilder.build());
                break;
            case 2:
                service.notificationManager.cancel(0);
        }
    }
}
