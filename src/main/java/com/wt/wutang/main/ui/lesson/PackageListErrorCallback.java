/*
 * Failure listener for UpdateActivity's package list fetch; its onFail does nothing, so no rows or
 * message are shown.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.http.HttpCallbacks;

class PackageListErrorCallback implements HttpCallbacks.FailListener {
    final UpdateActivity updateActivity;

    PackageListErrorCallback(UpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public void onFail(String result) {

    }
}
