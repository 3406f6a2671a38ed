/*
 * Success handler for postData. It runs the logout check first, then logs the raw JSON and each
 * posted parameter, and finally hands the raw response to the SuccessCallback when one was given.
 */
package com.wt.wutang.main.http;

import com.android.volley.Response;
import com.logging.util.AppLog;

import java.util.HashMap;

class PostResponseListener implements Response.Listener<String>{
    final HttpRequester requester;
    final HttpRequester.SuccessCallback callback;
    /**
     * The same map that was posted, kept so logParams can print it after a success.
     */
    final HashMap params;
    final String requestUrl;

    PostResponseListener(HttpRequester requester, String url, HashMap params, HttpRequester.SuccessCallback callback) {
        this.requester = requester;
        this.requestUrl = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        boolean needLogout = requester.checkResponse(response);
        if(!needLogout){
            AppLog.json("HttpPost",response);

            requester.logParams(requestUrl,params,response);
            if(callback!=null){
                callback.onSuccess(response);
            }
        }
    }
}
