/*
 * Forwards the failure message of the GET in StatisticsClient.getData, unchanged, to the caller's
 * FailListener, kept apart from the SuccessListener used by StatisticsSuccessCallback.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class StatisticsFailCallback implements HttpRequester.FailCallback {
        final StatisticsClient outer;
        final HttpCallbacks.FailListener callback;

        StatisticsFailCallback(StatisticsClient outer, HttpCallbacks.FailListener callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onFail(String response) {
            callback.onFail(response);
        }
}
