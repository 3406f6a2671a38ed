/*
 * Loads the member's messages. getMessage sends the timestamp as a query parameter in a GET
 * through MyData, converts the reply to a MessageWrapper and hands it to the success listener.
 * Errors are relayed to the error listener.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.entity.MessageWrapper;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class MessageLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public MessageLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getMessage(String timeStamp, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // The value is not encoded. For timeStamp "123" the request ends in
        // messages?timestamp=123.
        String parame = "timestamp=" + timeStamp;
        String url = "https://api.service.example/member240/me/messages?" + parame;
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // A new JsonToEntiy is created for each reply, shadowing the field of the same
                // name.
                JsonToEntiy jsonToEntiy = new JsonToEntiy();
                MessageWrapper message = jsonToEntiy.getMessageList(response);
                getListener.onSuccess(message);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
