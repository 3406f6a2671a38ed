/*
 * Turns a successful scheme/sign reply into one of two outcomes. If RequestHelper reports message
 * code "6404", the FailListener gets a fixed no-plan message. Otherwise the owning PlanApi's
 * parser builds a PlanWrapper for the SuccessListener.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.PlanWrapper;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.RequestHelper;

class PlanCallback implements HttpRequester.SuccessCallback {

    final PlanApi planApi;
    final HttpCallbacks.FailListener failCallback;
    final HttpCallbacks.SuccessListener successCallback;

    public PlanCallback(PlanApi planApi, HttpCallbacks.FailListener failCallback,
        HttpCallbacks.SuccessListener successCallback) {
        this.planApi = planApi;
        this.failCallback = failCallback;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String response) {
        // The code is checked before parsing, so a 6404 body never reaches getPlanWrapper. The
        // literal comes first in equals, so a null code goes to the parse branch without an
        // exception.
        if ("6404".equals(RequestHelper.getMessageCode(response))) {
            failCallback.onFail("当前没有减脂方案");
        } else {
            PlanWrapper planWrapper = planApi.parser.getPlanWrapper(response);
            successCallback.onSuccess(planWrapper);
        }
    }
}
