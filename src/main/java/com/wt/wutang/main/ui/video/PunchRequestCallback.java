/*
 * Handles the result of the punch request sent by PunchConfirmListener. On success it posts an
 * EventbusEntity built from "训练" and true on the default EventBus, then closes VideoActivity. A
 * failure does nothing, leaving the screen open.
 */
package com.wt.wutang.main.ui.video;

import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class PunchRequestCallback extends ResultCallback<PunchShareEntity> {

    final PunchConfirmListener confirmListener;

    PunchRequestCallback(PunchConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(PunchShareEntity followEntity) {
        EventbusEntity entity = new EventbusEntity("训练", true);
        EventBus.getDefault().post(entity);
        confirmListener.activity.finish();
    }

    @Override
    public void onFail(String message) {

    }
}
