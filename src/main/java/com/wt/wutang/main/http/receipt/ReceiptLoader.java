/*
 * Requests further receipt data for a package by posting a form map, then converts the response
 * into a ReceiptEntity for the success listener. Conversion runs inside a catch-all, so a body
 * that fails to parse becomes a failure instead of escaping the callback. Transport failures keep
 * their own message.
 */
package com.wt.wutang.main.http.receipt;

import android.content.Context;

import com.wt.wutang.main.entity.ReceiptEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;

public class ReceiptLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public ReceiptLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getReceipt(long id, final HttpCallback.MySuccessListener getListener,
                           final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        // The long is sent as decimal text, so an id of 12 becomes "12".
        map.put("packageId", id + "");
        data.postData(map, "http://app.example/member240/receipt/further",
                new MyData.DataSuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JsonToEntiy jsonToEntiy = new JsonToEntiy();
                            ReceiptEntity receiptEntity = jsonToEntiy.getReceipt(response);
                            getListener.onSuccess(receiptEntity);
                        } catch (Exception e) {
                            // The error listener receives the response body, not the exception
                            // message; an exception thrown by the success listener itself also
                            // lands here.
                            sfErrorListener.onFail(response);
                        }
                    }
                }, new MyData.DataErrorListener() {
                    @Override
                    public void onFail(String msg) {
                        sfErrorListener.onFail(msg);
                    }
                });
    }

}
