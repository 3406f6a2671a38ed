/*
 * Handles a failed punch post for PunchService. Whatever error string arrives, the caller's fail
 * listener receives the fixed AppPaths.errorMessage instead.
 */
package com.wt.wutang.main.http.diet;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class PunchFailHandler implements HttpRequester.FailCallback {
    final PunchService owner;
    final HttpCallbacks.FailListener callback;

    PunchFailHandler(PunchService owner, HttpCallbacks.FailListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String error) {

        // the transport error is replaced by the generic message
        callback.onFail(AppPaths.errorMessage);

    }
}
