/*
 * Volley error callback for form POSTs from HttpRequester.postData: it forwards the error's
 * message to the FailCallback, and a null callback makes it do nothing.
 */
package com.wt.wutang.main.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PostErrorListener implements Response.ErrorListener{
    final HttpRequester requester;
    final HttpRequester.FailCallback callback;

    PostErrorListener(HttpRequester requester, HttpRequester.FailCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(callback!=null){
            callback.onFail(error.getMessage());
        }
    }
}
