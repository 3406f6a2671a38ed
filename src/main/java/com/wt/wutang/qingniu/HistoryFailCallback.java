/*
 * Failure callback for the history request: it only closes the activity's dialog and ignores the
 * error text, so the shown history stays as it was.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.http.HttpCallbacks;

class HistoryFailCallback implements HttpCallbacks.FailListener {

    final QingNiuHistoryActivity activity;

    HistoryFailCallback(QingNiuHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String e) {
         activity.closeDialog();
    }
}
