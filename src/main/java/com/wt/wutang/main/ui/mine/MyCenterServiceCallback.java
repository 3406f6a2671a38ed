package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.http.ResultCallback;

/**
 * Stores the update status on MyCenterActivity for the upgrade list. A failure is ignored.
 */
class MyCenterServiceCallback extends ResultCallback<UpdateService> {
    final MyCenterActivity activity;

    MyCenterServiceCallback(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpdateService result) {
        activity.updateService = result;
    }

    @Override
    public void onFail(String message) {
    }
}
