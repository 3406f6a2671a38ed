/*
 * Retrofit-side handler for StatisticsClient.getNewData. On success it unwraps the
 * StatisticsEntity from the ResponseData body and passes it to the ResultCallback; failure
 * messages are forwarded unchanged.
 */
package com.wt.wutang.main.http.diagnose;

import android.content.Context;

import retrofit2.Response;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

class StatisticsCallback extends LoadingCallback<ResponseData<StatisticsEntity>> {
    final StatisticsClient outer;
    final ResultCallback callback;

    StatisticsCallback(StatisticsClient outer, Context context, ResultCallback callback) {
        // The Context goes to the LoadingCallback base.
        super(context);
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<StatisticsEntity>> response) {
        StatisticsEntity data = response.body().getData();
        callback.onSuccess(data);
    }

    @Override
    public void onFail(String errorMsg) {
        callback.onFail(errorMsg);
    }
}
