/*
 * Failure callback for the bill request; onFail ignores the message, so a failed load leaves the
 * list as it was.
 */
package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.http.HttpCallbacks;

class BillFailCallback implements HttpCallbacks.FailListener {
    final BillActivity activity;

    BillFailCallback(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
    }
}
