/*
 * A Volley string request that sends a fixed body and builds its headers for each request: the
 * helper injects a token using the requester's context and this request's tag, and then a JSON
 * content type is added.
 */
package com.wt.wutang.main.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TokenStringRequest extends StringRequest {
    final HttpRequester client;
    final String body;
    final String tag;

    TokenStringRequest(HttpRequester client, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String body, String tag) {
        super(method, url, listener, errorListener);
        this.client = client;
        this.body = body;
        this.tag = tag;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Encodes the body with the platform's default charset.
        return body.getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        new RequestHelper().injectToken(headers, client.context, tag);
        headers.put("content-type", "application/json");
        return headers;
    }
}
