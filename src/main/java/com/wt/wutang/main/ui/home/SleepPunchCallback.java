/*
 * Handles the reply to the sleep sign-in. On success it posts an EventBus event tagged 睡觉 with
 * true and finishes the SleepActivity. A failure is ignored, so the screen stays open.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class SleepPunchCallback extends ResultCallback<PunchShareEntity> {

    final SleepPunchClickListener punchClickListener;

    SleepPunchCallback(SleepPunchClickListener punchClickListener) {
        this.punchClickListener = punchClickListener;
    }

    @Override
    public void onSuccess(PunchShareEntity data) {
        //睡觉打卡成功，发送事件并关闭页面
        EventbusEntity eventbusEntity = new EventbusEntity("睡觉", true);
        EventBus.getDefault().post(eventbusEntity);
        // Reaches the activity through the click listener that started the request.
        punchClickListener.activity.finish();
    }

    @Override
    public void onFail(String errorEvent) {
    }
}
