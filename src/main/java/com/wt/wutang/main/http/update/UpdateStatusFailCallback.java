/*
 * Forwards the failure message of the GET in UpdateStatusClient.getData, unchanged, to
 * ResultCallback.onFail, on the same object that UpdateStatusSuccessCallback reports successes to.
 */
package com.wt.wutang.main.http.update;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class UpdateStatusFailCallback implements HttpRequester.FailCallback {
        final UpdateStatusClient outer;
        final ResultCallback callback;

        UpdateStatusFailCallback(UpdateStatusClient outer, ResultCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onFail(String response) {
            callback.onFail(response);
        }
}
