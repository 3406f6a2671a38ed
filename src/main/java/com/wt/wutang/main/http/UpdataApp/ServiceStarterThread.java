/*
 * Thread whose run starts the download on the service reached through the given service handler,
 * away from the calling thread.
 */
package com.wt.wutang.main.http.UpdataApp;

class ServiceStarterThread extends Thread {
    final DownloadService.ServiceHandler handler;

    ServiceStarterThread(DownloadService.ServiceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.service.startDownload();
    }
}
