/*
 * Fetches statistics by two routes that report to different listener types. getData sends an
 * HttpRequester GET and hands the body to StatisticsSuccessCallback, which parses it with this
 * client's parser, or hands errors to StatisticsFailCallback. getNewData calls StatisticsService
 * through a Retrofit client and reports through StatisticsCallback to a ResultCallback.
 */
package com.wt.wutang.main.http.diagnose;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.main.http.service.StatisticsService;

public class StatisticsClient {
    JsonResponseParser parser;
    private RequestHelper helper;
    private HttpRequester client;
    private Context context;

    public StatisticsClient(Context context) {
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public void getData(final HttpCallbacks.SuccessListener callback, final HttpCallbacks.FailListener failListener){
        // Here the path is written into the string rather than taken from AppConfig.
        String url = "https://backend.example/member240/statistics/info";

        // Success and failure go to two separate listener objects.
        client.getData(url, new StatisticsSuccessCallback(this, callback), new StatisticsFailCallback(this, failListener));

    }

    public void getNewData(ResultCallback callback) {
        RetrofitClient.provideClientApi(StatisticsService.class,context)
                .getStatistics().enqueue(new StatisticsCallback(this,context,callback));


    }
}
