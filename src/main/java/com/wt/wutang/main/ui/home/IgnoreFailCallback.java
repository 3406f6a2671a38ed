/*
 * Failure callback that does nothing, so a failed request leaves the gym detail screen unchanged
 * and shows no message.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class IgnoreFailCallback implements HttpCallbacks.FailListener {
    final GymDetailActivity activity;

    IgnoreFailCallback(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String res) {

    }
}
