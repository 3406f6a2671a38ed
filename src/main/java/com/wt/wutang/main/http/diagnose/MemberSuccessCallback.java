/*
 * Handles a successful diagnosis GET. It reads the message code with the outer RequestHelper and
 * turns code 401 into a failure; any other body is parsed into a MemberEntity for the
 * ResultCallback.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.entity.MemberEntity;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class MemberSuccessCallback implements HttpRequester.SuccessCallback {
            final MemberDiagnoseClient outer;
            final ResultCallback callback;

            MemberSuccessCallback(MemberDiagnoseClient outer, ResultCallback callback) {
                this.outer = outer;
                this.callback = callback;
            }

            @Override
            public void onSuccess(String response) {
                String errorCode = outer.helper.getMessageCode(response);
                // Putting the constant first avoids a NullPointerException when no code is found.
                // Any code other than "401", null included, goes to parsing.
                if ("401".equals(errorCode)) {
                    callback.onFail("401");
                } else {
                    MemberEntity memberEntity = outer.parser.getDiagnose(response);
                    callback.onSuccess(memberEntity);
                }
            }
    }
