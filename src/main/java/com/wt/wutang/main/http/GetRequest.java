/*
 * A Volley string request whose headers are rebuilt each time Volley asks for them: a fresh map
 * goes through RequestHelper.injectToken with the request tag, so every send carries a new
 * timestamp and signature.
 */
package com.wt.wutang.main.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class GetRequest extends StringRequest {
    final HttpRequester requester;
    /**
     * Holds the URL that HttpRequester passes in, which injectToken reduces to the path used in
     * the signature.
     */
    final String requestTag;

    GetRequest(HttpRequester requester, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,String api) {
        super(method, url, listener, errorListener);
        this.requester = requester;
        this.requestTag = api;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        RequestHelper helper = new RequestHelper();
        helper.injectToken(headers,requester.context,requestTag);
        return headers;
    }
}
