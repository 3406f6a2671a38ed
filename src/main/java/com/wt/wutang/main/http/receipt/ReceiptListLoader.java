/*
 * Loads receipts filtered by status and passes them on as MyReceiptEntity objects parsed from the
 * whole response body; transport failure messages go to the error listener unchanged.
 */
package com.wt.wutang.main.http.receipt;

import android.content.Context;

import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.MyData;

import java.util.List;

public class ReceiptListLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();

    public ReceiptListLoader(Context context) {
        data = new MyData(context);
    }

    public void getReceiptList(long type, long status, final HttpCallback.MySuccessListener getListener,
                               final HttpCallback.MyErrorListener sfErrorListener) {

        // A status of 2 yields the query "status=2".
        String param = "status=" + status;
        data.getData("http://app.example/member240/receipt/list?" + param, new MyData.DataSuccessListener() {

            @Override
            public void onSuccess(String response) {
                // Parsing runs in the success callback with no guard, so an exception from the
                // converter is not routed to the error listener.
                List<MyReceiptEntity> receiptList = jsonToEntiy.getReceiptList(response);
                getListener.onSuccess(receiptList);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
