/*
 * UI-thread task that PollingRunnable posts on every fifth counted round to cancel the activity's
 * progress dialog.
 */
package com.wt.wutang.qingniu;

class RefreshDialogRunnable implements Runnable {
    final PollingRunnable task;

    RefreshDialogRunnable(PollingRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 关闭弹窗
        task.activity.progressDialog.cancel();
    }
}
