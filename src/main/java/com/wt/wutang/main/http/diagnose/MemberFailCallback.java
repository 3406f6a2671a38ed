/*
 * Passes an HttpRequester failure from MemberDiagnoseClient.getDiagnose straight to
 * ResultCallback.onFail, the same method that receives the 401 case from MemberSuccessCallback.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class MemberFailCallback implements HttpRequester.FailCallback {
            final MemberDiagnoseClient outer;
            final ResultCallback callback;

            MemberFailCallback(MemberDiagnoseClient outer, ResultCallback callback) {
                this.outer = outer;
                this.callback = callback;
            }

            @Override
            public void onFail(String response) {
                callback.onFail(response);
            }
    }
