/*
 * On a successful diagnosis-update POST, parses the raw reply into a DGOverivewEntity and passes
 * it to the caller's SuccessListener.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.entity.DGOverivewEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;

class DiagnoseUpdateSuccessCallback implements HttpRequester.SuccessCallback {
            final MemberDiagnoseClient outer;
            final HttpCallbacks.SuccessListener callback;

            DiagnoseUpdateSuccessCallback(MemberDiagnoseClient outer, HttpCallbacks.SuccessListener callback) {
                this.outer = outer;
                this.callback = callback;
            }

            @Override
            public void onSuccess(String response) {
                // A fresh JsonResponseParser is used here rather than outer.parser, and no message
                // code is checked first, so any reply body goes straight to parsing and then to
                // onSuccess.
                DGOverivewEntity entity = new JsonResponseParser().getDGOverview(response);
                callback.onSuccess(entity);
            }
    }
