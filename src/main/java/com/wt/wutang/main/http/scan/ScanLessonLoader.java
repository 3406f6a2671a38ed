/*
 * Fetches the lessons available for scanning at a gym and returns them as one ScanListEntity built
 * from the full response body. getReceipt requests this scan lesson list, not a receipt. Transport
 * failures pass their message to the error listener unchanged.
 */
package com.wt.wutang.main.http.scan;

import android.content.Context;

import com.wt.wutang.main.entity.ScanListEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class ScanLessonLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public ScanLessonLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getReceipt(long gymId, final HttpCallback.MySuccessListener getListener,
                           final HttpCallback.MyErrorListener sfErrorListener) {

        // A gymId of 3 produces the query "gymId=3".
        String param = "gymId=" + gymId;
        data.getData("http://app.example/member240/scan/lessons?" + param, new MyData.DataSuccessListener() {

            @Override
            public void onSuccess(String response) {
                // Unlike the sign request, no response code is inspected before conversion.
                ScanListEntity scanList = jsonToEntiy.getScanList(response);
                getListener.onSuccess(scanList);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

}
