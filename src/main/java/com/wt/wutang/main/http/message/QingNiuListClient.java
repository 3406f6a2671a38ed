/*
 * Fetches the user's scale history. getList posts to a fixed URL, and QingNiuListSuccessForwarder
 * builds QNHistoryEntity objects from the response. The forwarder reads this client's helper and
 * parser fields directly, so they must stay package-visible.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

public class QingNiuListClient {
    private HttpRequester httpClient;
    RequestHelper helper;
    private Context context;
    JsonResponseParser parser = new JsonResponseParser();
    public QingNiuListClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public  void getList(HttpCallbacks.SuccessListener successCallback,final HttpCallbacks.FailListener failCallback ){
        // The map is empty, so the POST carries no form fields.
        HashMap<String,String >  map = new HashMap<>();
        httpClient.postData(map,"http://api.example/member240/me/qnlist",  new QingNiuListSuccessForwarder(this,successCallback), new QingNiuListFailForwarder(this, failCallback));
    }

}
