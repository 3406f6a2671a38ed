/*
 * Fills HomeActivity's three statistics labels from a successful response: today's sign count,
 * calories and persistence days, each with a unit suffix.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.HttpCallbacks;

class StatisticsResultCallback implements HttpCallbacks.SuccessListener {
    final HomeActivity homeActivity;

    StatisticsResultCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public <T> void onSuccess(T data) {
        // The response must be a StatisticsEntity, or this cast throws ClassCastException. A count
        // of 3 is shown as "3 次".
        StatisticsEntity statistics = (StatisticsEntity) data;
        homeActivity.tvCount.setText(statistics.getTodaySignCount() + " 次");
        homeActivity.tvKcal.setText(statistics.getSubCalorie() + " kcal");
        homeActivity.tvDay.setText(statistics.getPersistenceDays() + " 天");
    }
}
