/*
 * Runnable that AboutUsActivity posts after a tap; when run, it builds an UpdateChecker for that
 * activity, passing true, and starts its check.
 */
package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.http.UpdataApp.UpdateChecker;

class CheckUpdateTask implements Runnable {
    final AboutUsActivity activity;

    CheckUpdateTask(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateChecker updateChecker = new UpdateChecker(activity, true);
        updateChecker.checkUpdate();
    }
}
