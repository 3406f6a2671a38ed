/*
 * Forwards a failure from the GET in DiagnoseClient.getDiagnose, unchanged, to the ResultCallback,
 * which also receives the 6404 message and parse failures from ScheduleSuccessCallback.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class ScheduleFailCallback implements HttpRequester.FailCallback {
        final DiagnoseClient outer;
        final ResultCallback callback;

        ScheduleFailCallback(DiagnoseClient outer, ResultCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onFail(String response) {
            callback.onFail(response);
        }
}
