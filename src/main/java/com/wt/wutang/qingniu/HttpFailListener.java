/*
 * Failure callback for requests made from QingNiuActivity; onFail ignores the message, so a
 * failure shows nothing to the user.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.http.HttpCallbacks;

class HttpFailListener implements HttpCallbacks.FailListener {
    final QingNiuActivity activity;

    HttpFailListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
    }
}
