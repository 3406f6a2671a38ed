/*
 * Success handler for postDataByBody. After the logout check passes, it takes the data part of the
 * response and stores any SFSESSION value it holds. It then gives the callback the full raw
 * response, not just the data.
 */
package com.wt.wutang.main.http;

import com.android.volley.Response;

class PostBodyResponseListener implements Response.Listener<String> {
    final HttpRequester requester;
    final HttpRequester.SuccessCallback callback;

    PostBodyResponseListener(HttpRequester requester, HttpRequester.SuccessCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        boolean needLogout = requester.checkResponse(response);
        if(!needLogout){
            String data = requester.helper.getData(response);
            requester.helper.getAndSaveSession(data, requester.context);
            if(callback!=null){
                callback.onSuccess(response);
            }
        }
    }
}
