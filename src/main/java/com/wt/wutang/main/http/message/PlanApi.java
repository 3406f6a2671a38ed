/*
 * Fetches the user's plan from scheme/sign in one of two callback styles: a pair of HttpCallbacks
 * listeners, or a single ResultCallback. Both overloads pass this instance to their success
 * handler, which reads the package-private parser field. Both handlers treat message code 6404 in
 * an otherwise successful reply as a failure.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;

public class PlanApi {
    private HttpRequester client;
    RequestHelper helper;
    private Context context;
    JsonResponseParser parser = new JsonResponseParser();


    public PlanApi(Context context) {
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    /**
     * 网络练习获取减脂方案
     *
     * @param failCallback    code 6404 没有减脂方案
     */
    public void getPlan(HttpCallbacks.SuccessListener successCallback,
        HttpCallbacks.FailListener failCallback) {
        // PlanCallback also receives failCallback, because a 6404 reply arrives as a success but
        // must be reported as a failure.
        client.getData("http://app-server.example/member240/" + "scheme/sign", new PlanCallback(this, failCallback, successCallback),
            new PlanFailCallback(failCallback));
    }

    /**
     * Transport failures in this overload go through AttendFailRelay rather than PlanFailCallback.
     */
    public void getPlan(final ResultCallback callback) {
        client.getData("http://app-server.example/member240/" + "scheme/sign",
            new PlanSingleCallback(this, callback),
            new AttendFailRelay(this, callback));
    }

}
