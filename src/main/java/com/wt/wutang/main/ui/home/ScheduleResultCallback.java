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
        homeActivity.healthCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(List<ScheduleEntity> scheduleList) {
        homeActivity.healthCardLayout.setVisibility(View.VISIBLE);
        homeActivity.scheduleList = scheduleList;

        if (homeActivity.scheduleList != null && homeActivity.scheduleList.size() > 0) {
            homeActivity.schedule = homeActivity.scheduleList.get(0);
            homeActivity.showDayData(0);
        }
    }
}
