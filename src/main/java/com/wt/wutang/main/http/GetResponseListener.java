/*
 * Success handler for GET requests: it first lets HttpRequester.checkResponse look for the
 * forced-logout code, and only when that check passes does it log the body and hand the raw
 * response string to the SuccessCallback.
 */
package com.wt.wutang.main.http;

import com.android.volley.Response;
import com.logging.util.AppLog;

class GetResponseListener implements Response.Listener<String>{
    final HttpRequester requester;
    final HttpRequester.SuccessCallback callback;

    GetResponseListener(HttpRequester requester, HttpRequester.SuccessCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        boolean needLogout = requester.checkResponse(response);

        if(!needLogout){
            AppLog.json("HttpGet",response);
            if(callback!=null){
                callback.onSuccess(response);
            }
        }
    }
}
