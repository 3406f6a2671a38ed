/*
 * Parses the raw body of a successful update-status GET into an UpdateService with the outer
 * client's parser and passes it to ResultCallback.onSuccess, without checking any message code
 * first.
 */
package com.wt.wutang.main.http.update;

import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class UpdateStatusSuccessCallback implements HttpRequester.SuccessCallback {
    final UpdateStatusClient outer;
    final ResultCallback callback;

    UpdateStatusSuccessCallback(UpdateStatusClient outer, ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        UpdateService updateService = outer.parser.getUpdateStatus(response);
        callback.onSuccess(updateService);
    }
}
