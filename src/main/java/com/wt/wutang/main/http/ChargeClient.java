/*
 * Starts a charge order. createOrder builds a form map from the nullable amount and channel plus a
 * fixed device type. It posts that map through HttpRequester and hands the raw response to the
 * caller's listeners through ChargeSuccessCallback or ChargeFailCallback.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import java.util.HashMap;

public class ChargeClient {
    private Context context;
    private JsonResponseParser parser;
    private HttpRequester client;
    private RequestHelper logger;

    public ChargeClient(Context context) {
        this.context = context;
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        logger = new RequestHelper();
    }

    public void createOrder(Integer amount, String channel, String desc, String subject,
                            final HttpCallbacks.SuccessListener successListener,
                            final HttpCallbacks.FailListener failListener) {
        HashMap<String, String> param = new HashMap<>();
        // A null channel or amount is left out of the map rather than sent as the text "null".
        if (channel != null) {
            param.put("channel", channel);
        }
        if (amount != null) {
            // amount is sent as its decimal text, so 500 becomes "500".
            param.put("amount", amount + "");
        }
        param.put("deviceType", "1");
        client.postData(param, "https://api.example/member240/charge/charge", new ChargeSuccessCallback(ChargeClient.this,
                successListener), new ChargeFailCallback(ChargeClient.this,
                failListener));
    }
}
