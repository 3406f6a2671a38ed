/*
 * Handles the result of the check-in submission. A failure shows the server's message. A success
 * opens DietShareActivity only when the response carries a detail URL, then always posts a signed
 * EventbusEntity and finishes the punch screen.
 */
package com.wt.wutang.main.ui.diet;

import android.content.Intent;

import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class PunchResponseCallback extends ResultCallback<PunchShareEntity> {
    final DietPunchActivity activity;

    PunchResponseCallback(DietPunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.showToast(errorMessage);
    }

    @Override
    public void onSuccess(PunchShareEntity shareEntity) {

        if (shareEntity.getDietSignDetailUrl() != null) {
            activity.showToast("饮食打卡成功!");
            Intent intent = new Intent(activity.context, DietShareActivity.class);
            intent.putExtra("shareEntity", shareEntity);
            activity.startActivity(intent);

        } else {
            activity.showToast("打卡成功!");
        }

        // The posted event lets the detail screens that subscribe to the bus switch their buttons
        // to signed.
        EventbusEntity event = new EventbusEntity(activity.itemTitle, true);
        EventBus.getDefault().post(event);
        activity.finish();
    }
}
