/*
 * Reads the wallet balance with a GET that has no parameters. WalletSuccessForwarder receives both
 * listeners because it can turn a successful response into a failure when the expected field is
 * missing.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class WalletClient {
    private HttpRequester httpClient;
    private RequestHelper helper;
    private JsonResponseParser parser=new JsonResponseParser();
    private Context context;

    public WalletClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    //获取钱包余额
    public  void getWallet(HttpCallbacks.SuccessListener successCallback, final HttpCallbacks.FailListener failCallback ){
        httpClient.getData("http://api.example/member240/me/wallet", new WalletSuccessForwarder(this, successCallback, failCallback), new WalletFailForwarder(this, failCallback));
    }
}
