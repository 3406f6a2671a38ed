/*
 * Opens the diet detail screen for the header snack entry that was captured when the header was
 * bound.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.main.entity.upDietScheduleItemEntity;

class SnackDietClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;
    final upDietScheduleItemEntity dietItem;

    SnackDietClickListener(ScheduleAdapter adapter, upDietScheduleItemEntity dietItem) {
        this.adapter = adapter;
        this.dietItem = dietItem;
    }

    @Override
    public void onClick(View v) {
        // Two sign-ins count as all signed, so isSignAll is 1 for a count of 2 and 0 for any other
        // count. The adapter only attaches this listener when the count is not 2.
        int isSignAll = dietItem.getSignCount() == 2 ? 1 : 0;
        adapter.startDietDetail(dietItem.getItemScheduleId(), dietItem.getSignItem(), dietItem.getItemTitle(), adapter.scheduleItem.getDay(), adapter.scheduleItem.getMemberSchemeId(), dietItem.getEnableSign(), isSignAll);
    }
}
