/*
 * Failure listener for UpdateActivity's package wrapper fetch; onFail ignores the message, leaving
 * the list and texts unchanged.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.http.HttpCallbacks;

class PackageWrapperErrorCallback implements HttpCallbacks.FailListener {
    final UpdateActivity updateActivity;

    PackageWrapperErrorCallback(UpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public void onFail(String result) {

    }
}
