/*
 * Asks the server to create a receipt for a package and forwards the response text to the success
 * listener without parsing it, leaving interpretation to the caller; failures pass their message
 * through unchanged.
 */
package com.wt.wutang.main.http.receipt;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class PayLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public PayLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void toPay(String id, final HttpCallback.MySuccessListener getListener,
                      final HttpCallback.MyErrorListener sfErrorListener) {

        // The id string is appended as given, so an id of "7" produces the query "packageId=7".
        String param = "packageId=" + id;
        data.getData("http://app.example/member240/receipt/create?" + param, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // No status check happens here, so any body that MyData delivers as a success
                // reaches the caller.
                getListener.onSuccess(response);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
