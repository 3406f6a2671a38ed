/*
 * Requests the list of receipts that have a given status by putting the status into the query
 * string. ReceiptListSuccessHandler parses the response with this loader's parser, and
 * ReceiptListFailHandler passes errors straight through.
 */
package com.wt.wutang.main.http.receipts;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;

public class ReceiptListLoader {
    private HttpRequester requester;
    /**
     * Package-private so ReceiptListSuccessHandler can parse through its loader field.
     */
    JsonResponseParser parser = new JsonResponseParser();

    public ReceiptListLoader(Context context) {
        this.requester = new HttpRequester(context);
    }

    /**
     * @param id                未使用
     * @param status            单据状态
     */
    public void getReceiptList(long id, long status, HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {
        // The long is written in decimal, so a status of 2 gives the query "status=2".
        String parameter = "status=" + status;
        String queryString = parameter;
        String requestUrl = "http://api.example/member240/receipt/list?" + queryString;
        requester.getData(requestUrl, new ReceiptListSuccessHandler(this, successListener), new ReceiptListFailHandler(this, failListener));
    }
}
