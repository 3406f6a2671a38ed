/*
 * Sends the device's push registration id to the server. getAttend reads the id from
 * JPushInterface and appends it as the deviceToken query parameter of a GET through MyData. The
 * raw response string is passed to the success listener without parsing.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class AttendLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public AttendLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getAttend(final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // The id comes from the JPush SDK for this context and is concatenated into the query
        // without encoding.
        String deviceToken = JPushInterface.getRegistrationID(context);
        String url = "https://api.service.example/member240/appPush?deviceToken=" + deviceToken;
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                getListener.onSuccess(s);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
