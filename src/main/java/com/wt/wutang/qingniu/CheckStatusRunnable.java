/*
 * UI-thread task that PollingRunnable posts to call startScanning on that runnable's activity.
 */
package com.wt.wutang.qingniu;

class CheckStatusRunnable implements Runnable {
    final PollingRunnable task;

    CheckStatusRunnable(PollingRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.startScanning();
    }
}
