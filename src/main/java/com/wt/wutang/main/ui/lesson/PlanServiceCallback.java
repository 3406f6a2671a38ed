/*
 * Receives the update service for PlanActivity and stores it before calling refreshRightButton,
 * which reads its option code; on failure nothing happens and the right button stays hidden.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.http.ResultCallback;

class PlanServiceCallback extends ResultCallback<UpdateService> {
    final PlanActivity planActivity;

    PlanServiceCallback(PlanActivity planActivity) {
        this.planActivity = planActivity;
    }

    @Override
    public void onSuccess(UpdateService t) {
        planActivity.updateService=t;
        planActivity.refreshRightButton();
    }

    @Override
    public void onFail(String errInfo) {

    }
}
