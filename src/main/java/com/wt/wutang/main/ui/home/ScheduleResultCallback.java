/*
 * Handles the schedule list request for HomeActivity. On failure it shows the error and hides the
 * health card. On success it shows the card, stores the list in list1, and displays day 0 when the
 * list has entries.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.main.entity.ScheduleEntity;
import com.wt.wutang.main.http.ResultCallback;

import java.util.List;

class ScheduleResultCallback extends ResultCallback<List<ScheduleEntity>> {
    final HomeActivity homeActivity;

    ScheduleResultCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onFail(String error) {
        homeActivity.showToast(error);
        homeActivity.llShowHealthCard.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(List<ScheduleEntity> scheduleList) {
        homeActivity.llShowHealthCard.setVisibility(View.VISIBLE);
        homeActivity.list1 = scheduleList;

        // A null or empty list leaves the card visible but does not change entity or the day view.
        if (homeActivity.list1 != null && homeActivity.list1.size() > 0) {
            homeActivity.entity = homeActivity.list1.get(0);
            homeActivity.showDayData(0);
        }
    }
}
