/*
 * Loads the member's statistics in two ways. getData GETs the statistics info endpoint through
 * MyData and converts the raw string with JsonToEntiy.getStatistic before calling the success
 * listener. getNewData gets the data through a Retrofit StatisticsInterface client and forwards
 * the unwrapped payload to an HttpCallBackData. Neither path inspects a message code, so whatever
 * the converter returns is delivered as success.
 */
package com.wt.wutang.main.http.home;

import android.content.Context;

import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.StatisticsInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import retrofit2.Response;

public class StatisticsLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public StatisticsLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getData(final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        String url = "https://api.service.example/member240/statistics/info";
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                StatisticsEntity entity = jsonToEntiy.getStatistic(response);
                getListener.onSuccess(entity);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                // Errors from MyData are relayed to the error listener unchanged.
                sfErrorListener.onFail(msg);
            }
        });
    }
    public void getNewData(final HttpCallBackData httpCallBackData){
        // The Retrofit route returns a RetrofitBaseCall wrapper, and getData() on its body
        // extracts the StatisticsEntity. MyCallback, created with the context, decides which of
        // the two overrides runs.
        ServiceGenerator.provideClientApi(StatisticsInterface.class,context).getStatistics().enqueue(new MyCallback<RetrofitBaseCall<StatisticsEntity>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<StatisticsEntity>> response) {
                httpCallBackData.onSuccess(response.body().getData());
            }

            @Override
            public void onFail(String message) {
                httpCallBackData.onFail(message);
            }
        });
    }
}
