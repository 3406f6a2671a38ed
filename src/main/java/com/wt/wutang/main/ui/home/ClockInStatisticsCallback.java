/*
 * Fills the clock-in screen's three statistics text views once the statistics request succeeds; a
 * failed request changes nothing, so the views keep their earlier text. Each view gets the number
 * and its unit joined by a space, which is passed to TextUtils.replaceText together with the unit.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.utils.TextUtils;

class ClockInStatisticsCallback extends ResultCallback<StatisticsEntity> {
    final ClockInActivity activity;

    ClockInStatisticsCallback(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorEvent) {
    }

    @Override
    public void onSuccess(StatisticsEntity data) {
        activity.insistDayText.setText(TextUtils.replaceText(data.getPersistenceDays() + " " + data.getPersistenceDaysUnit(), data.getPersistenceDaysUnit()));
        activity.consumptionDayText.setText(TextUtils.replaceText(data.getSubCalorie() + " " + data.getSubCalorieUnit(), data.getSubCalorieUnit()));
        activity.todayRecordText.setText(TextUtils.replaceText(data.getTodaySignCount() + " " + data.getTodaySignCountUnit(), data.getTodaySignCountUnit()));
    }
}
