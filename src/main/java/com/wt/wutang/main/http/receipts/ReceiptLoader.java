/*
 * Requests the detail of the receipt for one package by posting a map that holds the package id.
 * ReceiptSuccessHandler receives both listeners, so a response it cannot parse is reported as a
 * failure rather than a success.
 */
package com.wt.wutang.main.http.receipts;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

/**
 *
 * Classname: ReceiptLoader
 * @Description: 获得订单详情
 */
public class ReceiptLoader {
    private HttpRequester requester;
    private RequestHelper responseHelper;
    private Context context;
    /**
     * Private, so ReceiptSuccessHandler cannot reach it and builds its own parser.
     */
    private JsonResponseParser parser = new JsonResponseParser();

    public ReceiptLoader(Context context) {
        this.requester = new HttpRequester(context);
        this.responseHelper = new RequestHelper();
        this.context = context;
    }

    /**
     * 获取单据信息
     *
     * @param packageId 学习包id
     */
    public void getReceipt(long packageId, HttpCallbacks.SuccessListener successListener, HttpCallbacks.FailListener failListener) {
        HashMap<String, String> map = new HashMap<>();
        // The long id is turned into its decimal text, so 123 is sent as "123" under the key
        // "packageId".
        map.put("packageId", packageId+"");
        requester.postData(map, "http://api.example/member240/receipt/further", new ReceiptSuccessHandler(this, successListener, failListener), new ReceiptFailHandler(this, failListener));
    }
}
