/*
 * Fetches the schedule by two routes that report to one ResultCallback. getDiagnose sends an
 * HttpRequester GET and passes the raw body to ScheduleSuccessCallback, which delivers a List of
 * ScheduleEntity. getNewDiagnose goes through a Retrofit ScheduleListService and ScheduleCallback,
 * which delivers a scheduleListEntity. The callbacks reach the package-visible parser and helper
 * through their outer reference.
 */
package com.wt.wutang.main.http.diagnose;

import android.content.Context;

import com.wt.wutang.AppConfig;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.main.http.service.ScheduleListService;

public class DiagnoseClient {
    JsonResponseParser parser;
    RequestHelper helper;
    private HttpRequester client;
    private Context context;

    public DiagnoseClient(Context context) {
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public void getDiagnose(final ResultCallback callback){
        String url = "https://backend.example/member240/" + AppConfig.SCHEDULE_PATH;

        client.getData(url, new ScheduleSuccessCallback(this, callback), new ScheduleFailCallback(this, callback));

    }

    public void getNewDiagnose(ResultCallback callback) {
        // The Context is used both to build the service client and by the LoadingCallback base of
        // ScheduleCallback.
        RetrofitClient.provideClientApi(ScheduleListService.class,context)
                .getschedule().enqueue(new ScheduleCallback(this,context,callback));
    }

}
