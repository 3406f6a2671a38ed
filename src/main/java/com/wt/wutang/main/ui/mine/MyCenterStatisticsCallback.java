/*
 * Statistics callback: it builds three "value unit" strings from StatisticsEntity and passes each
 * through replaceText, so the number shows large and the unit small. Failures leave the counters
 * unchanged.
 */
package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.ResultCallback;

class MyCenterStatisticsCallback extends ResultCallback<StatisticsEntity> {
    final MyCenterActivity activity;

    MyCenterStatisticsCallback(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StatisticsEntity result) {
        StatisticsEntity statisticsEntity = result;
        String daysText = statisticsEntity.getPersistenceDays() + " " + statisticsEntity.getPersistenceDaysUnit();
        activity.dayText.setText(activity.replaceText(daysText, statisticsEntity.getPersistenceDaysUnit()));
        // Local names aside, the getSubCalorie pair is shown in activity.kcalText and the today
        // sign count pair in activity.countText.
        String countText = statisticsEntity.getSubCalorie() + " " + statisticsEntity.getSubCalorieUnit();
        activity.kcalText.setText(activity.replaceText(countText, statisticsEntity.getSubCalorieUnit()));
        String kcalText = statisticsEntity.getTodaySignCount() + " " + statisticsEntity.getTodaySignCountUnit();
        activity.countText.setText(activity.replaceText(kcalText, statisticsEntity.getTodaySignCountUnit()));
    }

    @Override
    public void onFail(String message) {
    }
}
