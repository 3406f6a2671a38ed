/*
 * Posts a scan sign-in for one lesson: getSign sends lessonId as a form parameter through
 * HttpRequester.postData. A reply that the transport reports as successful still passes through
 * SignSuccessCallback, which can divert it to the fail path. For that reason the caller's
 * failListener is wired into both callbacks.
 */
package com.wt.wutang.main.http.n;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

/**
 * 扫码签到的api
 */
public class SignApi {
    private HttpRequester client;
    private Context context;
    /**
     * Package-private because SignSuccessCallback reads it to extract error messages.
     */
    RequestHelper errorParser;
    private JsonResponseParser parser = new JsonResponseParser();

    public SignApi(Context context) {
        client = new HttpRequester(context);
        errorParser = new RequestHelper();
        this.context = context;
    }

    public void getSign(String lessonId, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lessonId", lessonId);

        client.postData(params, "http://app.example/member240/scan/sign?", new SignSuccessCallback(this, failListener, successListener), new SignFailCallback(this, failListener));
    }
}
