/*
 * Reads the member's upgrade-service status. getData GETs the Api.MyUpService path through MyData,
 * converts the body to an UpdateService with JsonToEntiy and passes it to the HttpCallBackData. If
 * the request fails, it forwards MyData's error message to onFail.
 */
package com.wt.wutang.main.http.lesson;

import android.content.Context;

import com.wt.wutang.Api;
import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class UpdateStatusLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public UpdateStatusLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getData(final HttpCallBackData httpCall) {
        String url = "https://api.service.example/member240/" + Api.MyUpService;
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // No message code is checked here, so every successful transport response is
                // parsed and reported as success.
                UpdateService updateService = jsonToEntiy.getUpdateStatus(response);
                httpCall.onSuccess(updateService);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                httpCall.onFail(msg);
            }
        });
    }
}
