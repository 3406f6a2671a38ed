/*
 * Requests charge details for buying a package. getData builds a query from the amount and package
 * id and GETs the Api.CmdCharge path through MyData. It turns the reply into a CMBPay with
 * JsonToEntiy before calling the success listener.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.Api;
import com.wt.wutang.main.entity.CMBPay;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class CMBPayLoader {
    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public CMBPayLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getData(String cost, int packageId, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // cost is inserted verbatim, so its format is whatever the caller passes. For cost "99.00"
        // and packageId 3 the query is ?amount=99.00&packageId=3.
        String parame = "?amount=" + cost + "&packageId=" + packageId;
        String url = "https://api.service.example/member240/" + Api.CmdCharge + parame;
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                CMBPay cmbPay = jsonToEntiy.getCMBPay(response);
                getListener.onSuccess(cmbPay);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }


}
