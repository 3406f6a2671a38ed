/*
 * Adapts a Volley error callback to the requester's fail callback, passing on only the error's
 * message string, and does nothing when no fail callback was supplied.
 */
package com.wt.wutang.main.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorCallbackListener implements Response.ErrorListener {
    final HttpRequester client;
    final HttpRequester.FailCallback callback;

    ErrorCallbackListener(HttpRequester client, HttpRequester.FailCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.callback != null) {
            callback.onFail(error.getMessage());
        }
    }
}
