/*
 * Handles 6404 the same way as PlanCallback, but reports both outcomes through one ResultCallback.
 * The no-plan code becomes onFail with a fixed message. Any other reply is parsed by the owning
 * PlanApi's parser into a PlanWrapper and passed to onSuccess.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.PlanWrapper;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;

class PlanSingleCallback implements HttpRequester.SuccessCallback {
    final PlanApi planApi;
    final ResultCallback callback;

    public PlanSingleCallback(PlanApi planApi, ResultCallback callback) {
        this.planApi = planApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if ("6404".equals(RequestHelper.getMessageCode(response))) {
            callback.onFail("当前没有减脂方案");
        } else {
            PlanWrapper wrapper = planApi.parser.getPlanWrapper(response);
            callback.onSuccess(wrapper);
        }
    }
}
