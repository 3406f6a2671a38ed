/*
 * Service connection used once per download: on binding to DownloadService it installs the
 * caller's result callback, triggers the download and then unbinds itself at once.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Starts the download as soon as the download service is bound.
 */
class DownloadConnection implements ServiceConnection {
    final BackResultCallback callback;
    final Context context;

    DownloadConnection(BackResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for a binding to DownloadService, whose onBind returns a
        // DownloadBinder.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        binder.addCallback(callback);
        binder.start();
        // Unbinding here leaves the service running only if it was also started; a service that
        // was only bound is destroyed, and its onDestroy sets the cancel flag.
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
