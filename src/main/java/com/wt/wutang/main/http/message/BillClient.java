/*
 * Fetches the member's orders with a GET that has no parameters. BillSuccessForwarder parses the
 * response into MonthBillEntity records using this client's parser field.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class BillClient {

    private HttpRequester httpClient;
    private RequestHelper helper;
    /**
     * This field is package-private rather than private because BillSuccessForwarder calls
     * owner.parser.getRecords directly.
     */
    JsonResponseParser parser=new JsonResponseParser();
    private Context context;
    public BillClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }
    //获取订单
    public  void getBill( HttpCallbacks.SuccessListener successCallback, final HttpCallbacks.FailListener failCallback ){
        httpClient.getData("http://api.example/member240/me/orders", new BillSuccessForwarder(this, successCallback), new BillFailForwarder(this, failCallback));
    }
}
