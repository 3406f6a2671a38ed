/*
 * Profile callback: it stores the fetched PersonEntity on MyCenterActivity, posts it on the
 * default EventBus for other subscribers, then refreshes the avatar and name. Failures are
 * ignored.
 */
package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class MyCenterPersonCallback extends ResultCallback<PersonEntity> {
    final MyCenterActivity activity;

    MyCenterPersonCallback(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonEntity result) {
        // Assigned before refreshPersonInfo runs, because that method reads this field.
        activity.personEntity = result;
        EventBus.getDefault().post(activity.personEntity);
        activity.refreshPersonInfo();
    }

    @Override
    public void onFail(String message) {
    }
}
