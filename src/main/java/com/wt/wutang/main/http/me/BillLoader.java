/*
 * Loads the member's order records. getBill GETs the orders endpoint through MyData, converts the
 * body to a list of MonthBillEntity with JsonToEntiy.getRecords and passes that list to the
 * success listener. A transport error message is relayed to the error listener instead.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.entity.MonthBillEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.List;

public class BillLoader {
    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public BillLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getBill(final HttpCallback.MySuccessListener getListener,
                        final HttpCallback.MyErrorListener sfErrorListener) {
        String url = "https://api.service.example/member240/me/orders";
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // There is no message-code check, so any body the server returns goes through the
                // converter and is delivered as success.
                List<MonthBillEntity> monthBillEntity = jsonToEntiy.getRecords(s);
                getListener.onSuccess(monthBillEntity);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
