/*
 * Passes the error text from a failed plan request, unchanged, to the FailListener used by the
 * two-listener getPlan overload.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class PlanFailCallback implements HttpRequester.FailCallback {
    final HttpCallbacks.FailListener failCallback;

    public PlanFailCallback(HttpCallbacks.FailListener failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void onFail(String errorMsg) {
        failCallback.onFail(errorMsg);
    }

}
