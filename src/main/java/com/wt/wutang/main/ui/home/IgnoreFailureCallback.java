/*
 * Failure listener for HttpCallbacks that discards the error text, so a failed request changes
 * nothing on screen; the stored HomeActivity is not read.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class IgnoreFailureCallback implements HttpCallbacks.FailListener {
    final HomeActivity homeActivity;

    IgnoreFailureCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onFail(String error) {
    }
}
