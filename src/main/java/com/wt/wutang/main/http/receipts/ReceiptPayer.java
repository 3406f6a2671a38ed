/*
 * Sends a pay request for one package by putting its id into the query string of the request
 * address. PaySuccessHandler passes the raw response, unparsed, to the success listener, and
 * PayFailHandler passes errors straight through.
 */
package com.wt.wutang.main.http.receipts;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class ReceiptPayer {
    private HttpRequester requester;
    private RequestHelper responseHelper;
    private Context context;
    private JsonResponseParser parser = new JsonResponseParser();

    public ReceiptPayer(Context context) {
        this.requester = new HttpRequester(context);
        this.responseHelper = new RequestHelper();
        this.context = context;
    }

    /**
     * 支付
     *
     * @param packageId 学习包id
     */
    public void toPay(String packageId, HttpCallbacks.SuccessListener successListener, HttpCallbacks.FailListener failListener) {
        // For packageId "15" the query becomes "packageId=15"; a null id becomes the text "null".
        String parameter = "packageId=" + packageId;
        String queryString = parameter;
        String requestUrl = "http://api.example/member240/receipt/create?" + queryString;
        requester.getData(requestUrl, new PaySuccessHandler(this, successListener), new PayFailHandler(this, failListener));
    }
}
