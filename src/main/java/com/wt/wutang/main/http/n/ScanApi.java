/*
 * Requests the lessons offered for scan sign-in. getReceipt builds a GET query and hands it to
 * HttpRequester. A reply is routed to ScanListCallback, which parses it with this object's parser,
 * or to ScanFailCallback, which passes the error string on unchanged.
 */
package com.wt.wutang.main.http.n;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

/**
 * 扫码签到时获取场馆课程列表的api
 */
public class ScanApi {
    private HttpRequester client;
    private RequestHelper errorParser;
    private Context context;
    /**
     * Package-private so that ScanListCallback can reach it through its api reference.
     */
    JsonResponseParser parser = new JsonResponseParser();

    public ScanApi(Context context) {
        client = new HttpRequester(context);
        errorParser = new RequestHelper();
        this.context = context;
    }

    public void getReceipt(long memberSchemeId, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {

        // The id is sent under the query key gymId, joined as given with no URL encoding.
        String url = "gymId=" + memberSchemeId;

        client.getData("http://app.example/member240/scan/lessons?" + url, new ScanListCallback(this, successListener), new ScanFailCallback(this, failListener));
    }
}
