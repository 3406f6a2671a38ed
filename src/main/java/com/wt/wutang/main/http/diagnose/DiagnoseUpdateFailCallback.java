/*
 * Forwards the failure text of the POST started by MemberDiagnoseClient.updateDiagnose, unchanged,
 * to the caller's FailListener, with no parsing or status-code check.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class DiagnoseUpdateFailCallback implements HttpRequester.FailCallback {
            final MemberDiagnoseClient outer;
            final HttpCallbacks.FailListener callback;

            DiagnoseUpdateFailCallback(MemberDiagnoseClient outer, HttpCallbacks.FailListener callback) {
                this.outer = outer;
                this.callback = callback;
            }

            @Override
            public void onFail(String response) {
                callback.onFail(response);
            }
    }
