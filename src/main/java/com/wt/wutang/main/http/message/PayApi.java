/*
 * Requests payment details for an amount and a package by sending a GET to
 * AppConfig.PAY_ORDER_PATH with both values as query parameters. PayCallback receives this
 * instance so it can use its parser field to turn the reply into a payment object. PayFailCallback
 * forwards the error text.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.AppConfig;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class PayApi {
    private HttpRequester client;
    private RequestHelper helper;
    private Context context;
    /**
     * This field is package-private so that PayCallback can reach it through its payApi reference.
     */
    JsonResponseParser parser = new JsonResponseParser();


    public PayApi(Context context) {
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }


    /**
     * 获取支付信息
     *
     * @param amount          总钱数
     * @param packageId       支付的套餐
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public void getData(String amount, int packageId, HttpCallbacks.SuccessListener successCallback,
        HttpCallbacks.FailListener failCallback) {

        // The values are joined without encoding: amount "9.90" with packageId 3 gives
        // "?amount=9.90&packageId=3".
        String data = "?" + "amount=" + amount + "&packageId=" + packageId ;
        client.getData("http://app-server.example/member240/" + AppConfig.PAY_ORDER_PATH + data,
            new PayCallback(this, successCallback), new PayFailCallback(failCallback));
    }

}
