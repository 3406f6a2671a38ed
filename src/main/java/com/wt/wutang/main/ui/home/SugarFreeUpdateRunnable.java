/*
 * Runnable that builds an UpdateChecker for the SugarFreeActivity, with false as its second
 * argument, and calls checkUpdate, so the update check can be posted to run later.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.UpdataApp.UpdateChecker;

class SugarFreeUpdateRunnable implements Runnable {
    final SugarFreeActivity mSugarFreeActivity;

    SugarFreeUpdateRunnable(SugarFreeActivity activity) {
        this.mSugarFreeActivity = activity;
    }

    @Override
    public void run() {
        UpdateChecker mUpToDateChecker = new UpdateChecker(mSugarFreeActivity, false);
        mUpToDateChecker.checkUpdate();
    }
}
