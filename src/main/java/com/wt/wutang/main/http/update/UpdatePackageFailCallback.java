/*
 * Forwards the failure message of the GET in UpdatePackageClient.getData, unchanged, to the
 * caller's FailListener, kept apart from the SuccessListener used by UpdatePackageSuccessCallback.
 */
package com.wt.wutang.main.http.update;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class UpdatePackageFailCallback implements HttpRequester.FailCallback {

    final UpdatePackageClient outer;
    final HttpCallbacks.FailListener callback;

    UpdatePackageFailCallback(UpdatePackageClient outer, HttpCallbacks.FailListener callback) {
        this.outer = outer;
        this.callback = callback;
    }


    @Override
    public void onFail(String response) {
        callback.onFail(response);
    }
}
