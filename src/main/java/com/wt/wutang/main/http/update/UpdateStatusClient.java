/*
 * Fetches the update status from AppConfig.UPDATE_STATUS_PATH with one HttpRequester GET.
 * UpdateStatusSuccessCallback parses the body into an UpdateService, and UpdateStatusFailCallback
 * forwards errors.
 */
package com.wt.wutang.main.http.update;

import android.content.Context;

import com.wt.wutang.AppConfig;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;

public class UpdateStatusClient {
    JsonResponseParser parser;
    private HttpRequester client;
    private RequestHelper helper;
    private Context context;

    public UpdateStatusClient(Context context) {
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public void getData(final ResultCallback callback){
        String url = "https://backend.example/member240/" + AppConfig.UPDATE_STATUS_PATH;

        // Both callbacks share the one ResultCallback, so the caller gets both outcomes on the
        // same object.
        client.getData(url, new UpdateStatusSuccessCallback(this, callback), new UpdateStatusFailCallback(this, callback));

    }

}
