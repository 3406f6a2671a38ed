/*
 * Checks a successful punch reply before trusting it. The body is run through
 * AppUtils.decodeUnicode, the message code is read from the decoded text, and only the success
 * code leads to a PunchShareEntity built by the service's mapper. Any other code sends the
 * server's error message to the fail listener, or the fixed AppPaths message when none is found.
 */
package com.wt.wutang.main.http.diet;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.utils.AppUtils;

class PunchSuccessHandler implements HttpRequester.SuccessCallback {
    final PunchService owner;
    final HttpCallbacks.SuccessListener successCallback;
    final HttpCallbacks.FailListener failCallback;

    PunchSuccessHandler(PunchService owner, HttpCallbacks.SuccessListener successCallback, HttpCallbacks.FailListener failCallback) {

        this.owner = owner;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String body) {

        String gbkJson = AppUtils.decodeUnicode(body);
        String messageCode = owner.parser.getMessageCode(gbkJson);

        if (RequestHelper.SUCCESS_CODE.equals(messageCode)) {
            PunchShareEntity entity = owner.mapper.getPunchShare(gbkJson);
            successCallback.onSuccess(entity);
        } else {
            String errorMessage = owner.parser.getErrorMessage(gbkJson);
            failCallback.onFail(errorMessage == null ? AppPaths.errorMessage : errorMessage);
        }


    }
}
