/*
 * Receives the plan for PlanActivity, stores it and then calls showPlan, which needs it set;
 * failures are ignored.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.entity.PlanWrapper;
import com.wt.wutang.main.http.ResultCallback;

class PlanCallback extends ResultCallback<PlanWrapper> {
    final PlanActivity planActivity;

    PlanCallback(PlanActivity planActivity) {
        this.planActivity = planActivity;
    }

    @Override
    public void onSuccess(PlanWrapper t) {
        planActivity.plan = t;
        planActivity.showPlan();
    }

    @Override
    public void onFail(String errInfo) {

    }
}
