/*
 * Runs an app-update download inside a Service. Intent extras supply the URL and the target file
 * path, a bound client installs its result callback through DownloadBinder, and startDownload
 * launches a worker thread and posts the progress notification. downloadApk does blocking network
 * I/O, so it must run off the main thread, and it posts percentages through downloadHandler. The
 * canceled flag is shared between the main thread and the worker and is polled before each read.
 * On success the notification becomes tappable to open the installer, and the callback receives
 * the file's absolute path.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.wt.wutang.AppConstants;
import com.wt.wutang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update package into AppConstants.APK_DIR and shows the progress in a notification;
 * tapping the finished notification opens the installer. Started with the extras "download_url"
 * and "title"; the download begins when a bound client calls DownloadBinder.start().
 */
public class DownloadService extends Service {
    private static final String CHANNEL_ID = "download";

    /**
     * Set by readExtras from "download_url".
     */
    String downloadUrl;
    /**
     * Built by readExtras from the title: a title of "app" gives APK_DIR/app.apk.
     */
    String apkFilePath;
    String progressText;
    boolean downloadFinished;
    NotificationManager notificationManager;
    RemoteViews remoteViews;
    Notification.Builder notificationBuilder;

    private DownloadHandler downloadHandler;
    private ServiceHandler serviceHandler;
    /**
     * Starts as a no-op, so downloadApk can report its result even if no client ever called
     * addCallback.
     */
    private BackResultCallback callback = new NoOpBackResult();
    /**
     * Volatile because stopDownload writes it on one thread while the download loop reads it on
     * the worker.
     */
    private volatile boolean canceled;
    /**
     * Kept so that startDownload can refuse to start a second thread while this one is still
     * alive.
     */
    private Thread downloadThread;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        downloadHandler = new DownloadHandler(this);
        serviceHandler = new ServiceHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        // After the process is killed the system does not restart the service, so a half-finished
        // download is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Extras are read on bind as well, so a client that binds without starting the service
        // first still sets the URL and path.
        readExtras(intent);
        return new DownloadBinder();
    }

    @Override
    public void onDestroy() {
        stopDownload();
        super.onDestroy();
    }

    private void readExtras(Intent intent) {
        // An intent without a URL leaves the earlier values in place; for example, a later bind
        // with no extras keeps the first download's path.
        if (intent != null && intent.getStringExtra("download_url") != null) {
            downloadUrl = intent.getStringExtra("download_url");
            String title = intent.getStringExtra("title");
            progressText = title + "正在下载";
            apkFilePath = AppConstants.APK_DIR + File.separator + title + ".apk";
        }
    }

    /**
     * Starts the download thread unless one is running.
     */
    void startDownload() {
        // A second start while the worker is alive is ignored, so two threads never write the same
        // file.
        if (downloadThread != null && downloadThread.isAlive()) {
            return;
        }
        // Both flags are reset before the new thread exists, so an earlier stopDownload cannot
        // cancel the new run.
        canceled = false;
        downloadFinished = false;
        // The notification is built first so that remoteViews and notificationBuilder are set
        // before downloadApk touches them.
        setUpNotification();
        downloadThread = new Thread(new ApkDownloadTask(this));
        downloadThread.start();
    }

    /**
     * Makes a running download stop at its next read; the partial file is deleted.
     */
    void stopDownload() {
        canceled = true;
    }

    private void setUpNotification() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.download_notification);
        remoteViews.setTextViewText(R.id.tv_download_state, progressText);
        // A maximum of 100 matches the percentages that downloadApk posts.
        remoteViews.setProgressBar(R.id.pb_download, 100, 0, false);
        // Android 8.0 and later require a channel; creating an existing channel again has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            notificationBuilder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContent(remoteViews)
                .setOngoing(true);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Writes url into file, posting the percentage to the notification as it goes (message 1);
     * a failed or canceled download removes the notification (message 2).
     */
    void downloadApk(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int n;
                // Cancellation is checked before each read, so a stop takes effect within one 8 KB
                // buffer.
                while (!canceled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With a length of 2,000,000 and 500,000 bytes done, this gives 25; an unknown
                    // length of -1 keeps it at 0.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Each percentage is posted only once, so at most 100 messages go out (0 to
                    // 99), not one per chunk; 100 is held back until success.
                    if (progress > last && progress < 100) {
                        last = progress;
                        downloadHandler.obtainMessage(1, progress, 0).sendToTarget();
                    }
                }
            } finally {
                // Both streams are closed even when a read or write fails.
                out.close();
                in.close();
            }
        } catch (IOException e) {
            // The failure is shown to the user and then rethrown, so the caller also learns of it.
            downloadHandler.sendEmptyMessage(2);
            throw e;
        } finally {
            // Disconnects on success, on failure and on cancel alike.
            connection.disconnect();
        }
        // The loop ended because of the cancel, so the file holds only part of the package and is
        // removed.
        if (canceled) {
            file.delete();
            downloadHandler.sendEmptyMessage(2);
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // This MIME type is the Android package type, which makes the system hand the intent to
        // the package installer.
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        remoteViews.setTextViewText(R.id.tv_download_state, "下载完成，点击安装");
        // No longer ongoing, so the user can dismiss it; a tap launches the install intent.
        notificationBuilder.setOngoing(false)
                .setContentIntent(PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_IMMUTABLE));
        downloadHandler.obtainMessage(1, 100, 0).sendToTarget();
        // Reached only on a completed download: a failure throws above, and a cancel returns
        // above.
        callback.OnBackResult(file.getAbsolutePath());
    }

    /**
     * Carries the service to the thread that starts the download.
     */
    static class ServiceHandler extends Handler {
        final DownloadService service;

        ServiceHandler(DownloadService service) {
            this.service = service;
        }
    }

    /**
     * Returned to clients by onBind; since the binder is local, its methods run on the calling
     * thread.
     */
    public class DownloadBinder extends Binder {
        public void addCallback(BackResultCallback callback) {
            // Replaces the callback rather than adding one, so only the last one set receives the
            // path.
            DownloadService.this.callback = callback;
        }

        public void start() {
            new ServiceStarterThread(serviceHandler).start();
        }
    }
}
