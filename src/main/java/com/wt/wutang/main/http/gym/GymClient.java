/*
 * Requests the extended gym list with one HttpRequester GET. GymSuccessCallback takes the list
 * part of the body with this client's helper and parses it into Gym objects, while GymFailCallback
 * passes errors to a separate FailListener.
 */
package com.wt.wutang.main.http.gym;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class GymClient {
    JsonResponseParser parser;
    RequestHelper helper;
    private HttpRequester client;
    private Context context;

    public GymClient(Context context) {
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public void getGym(final HttpCallbacks.SuccessListener callback, final HttpCallbacks.FailListener failListener){
        String url = "https://backend.example/member240/gym/extends";

        client.getData(url, new GymSuccessCallback(this, callback), new GymFailCallback(this, failListener));
    }
}
