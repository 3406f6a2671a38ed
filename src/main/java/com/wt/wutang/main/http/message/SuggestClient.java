/*
 * Submits user feedback. postSuggest posts a single content field to a fixed URL and returns the
 * raw response text, or the failure text, through the Suggest forwarder pair.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

public class SuggestClient {
    private HttpRequester httpClient;
    private RequestHelper helper;
    private JsonResponseParser parser=new JsonResponseParser();
    private Context context;
    public SuggestClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }
    //提交建议
    public  void postSuggest(String content,HttpCallbacks.SuccessListener successCallback,  final HttpCallbacks.FailListener failCallback ){
        HashMap map = new HashMap<>();
        // ""+content converts the argument to a String, so a null content is sent as the text null
        // rather than being omitted.
        map.put("content",""+content);
        httpClient.postData(map,"http://api.example/member240/me/suggest",  new SuggestSuccessForwarder(this,successCallback), new SuggestFailForwarder(this, failCallback));

    }
}
