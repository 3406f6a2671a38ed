/*
 * Sends the sleep sign-in request with the SleepActivity's scheme id, day, sign item and schedule
 * id, passing empty strings for two other arguments; SleepPunchCallback handles the reply.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class SleepPunchClickListener implements View.OnClickListener {
    final SleepActivity activity;

    SleepPunchClickListener(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sleepApi.getNewPunch(activity.memberSchemeId, activity.day,
                activity.signItem, "", "", activity.itemScheduleId, new SleepPunchCallback(this));
    }
}
