/*
 * Sends a payment order request. createOrder builds the form fields and posts them through MyData.
 * It hands the raw response, or the failure text, straight to the caller's two listeners without
 * parsing either one.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import java.util.HashMap;

public class PerInfoLoader {
    private Context context;
    private JsonToEntiy jte;
    private MyData data;
    private LoaderUtils loaderutils;

    public PerInfoLoader(Context context) {
        this.context = context;
        jte = new JsonToEntiy();
        data = new MyData(context);
        loaderutils = new LoaderUtils();
    }

    /**
     * 创建支付订单
     *
     * @param beans
     * @param channel
     * @param subject
     * @param memo
     * @param getListener
     * @param sfErrorListener
     */
    public void createOrder(Integer beans, String channel, String subject, String memo, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        // channel and amount are sent only when non-null, while deviceType is always sent as 1.
        if (channel != null) {
            map.put("channel", channel);
        }
        if (beans != null) {
            // The bean count is sent as decimal text under the key amount; for example, 100
            // becomes "100".
            map.put("amount", beans + "");
        }
        map.put("deviceType","1");

        data.postData(map, "http://backend.example/member240/charge/charge", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                getListener.onSuccess(s);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String failString) {
                sfErrorListener.onFail(failString);
            }
        });
    }

}
