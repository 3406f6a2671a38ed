/*
 * Parses the raw body of a successful StatisticsClient.getData GET into a StatisticsEntity and
 * passes it to the SuccessListener.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class StatisticsSuccessCallback implements HttpRequester.SuccessCallback {
    final StatisticsClient outer;
    final HttpCallbacks.SuccessListener callback;

    StatisticsSuccessCallback(StatisticsClient outer, HttpCallbacks.SuccessListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // No message code is checked before parsing, unlike the schedule and member handlers.
        StatisticsEntity entity = outer.parser.getStatistic(response);
        callback.onSuccess(entity);
    }
}
