/*
 * Fetches the current user's messages by sending a GET to the me/messages endpoint with a
 * timestamp query parameter, through an HttpRequester built from the given Context.
 * MessageCallback parses the reply into a MessageWrapper, and MessageFailCallback forwards the
 * error text.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class MessageApi {
    private HttpRequester client;
    private RequestHelper helper;
    private Context context;
    private JsonResponseParser parser = new JsonResponseParser();

    public MessageApi(Context context) {
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    /**
     * 获取消息
     *
     * @param time            时间戳
     */
    public void getMessage(String time, HttpCallbacks.SuccessListener successCallback,
        HttpCallbacks.FailListener failCallback) {

        // The time value is added without encoding, so "123" gives the query "?timestamp=123".
        String data = "timestamp=" + time;
        client.getData("http://app-server.example/member240/" + "me/messages" + "?" + data,
            new MessageCallback(successCallback),
            new MessageFailCallback(failCallback));
    }

}
