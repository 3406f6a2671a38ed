/*
 * A Volley string request that sends the caller's map as form parameters. On each getHeaders call
 * it builds fresh signed headers through the requester's shared RequestHelper.
 */
package com.wt.wutang.main.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PostRequest extends StringRequest {
    final HttpRequester requester;
    final HashMap params;
    final String requestTag;

    PostRequest(HttpRequester requester, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params, String api) {
        super(method, url, listener, errorListener);
        this.requester = requester;
        this.params = params;
        this.requestTag = api;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes whatever map this returns into the POST body.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        requester.helper.injectToken(headers,requester.context,requestTag);
        return headers;
    }
}
