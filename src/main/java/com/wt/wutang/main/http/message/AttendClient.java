/*
 * Registers this device for push messages. getAttend reads the JPush registration ID and sends it
 * as the deviceToken query parameter of a GET request. Both outcomes reach the caller's listeners
 * through the Attend forwarder pair.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class AttendClient {
    private HttpRequester httpClient;
    private RequestHelper helper;
    private JsonResponseParser parser=new JsonResponseParser();
    private Context context;
    public AttendClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    /**
     * 注册推送
     */
    public  void getAttend(HttpCallbacks.SuccessListener successCallback,final HttpCallbacks.FailListener failCallback ){
        String registrationID = JPushInterface.getRegistrationID(context);
        // The ID is concatenated straight into the query string. The success forwarder hands back
        // the raw response text without parsing it.
        httpClient.getData("http://api.example/member240/appPush"+"?deviceToken="+registrationID, new AttendSuccessForwarder(this, successCallback), new AttendFailForwarder(this, failCallback));
    }
}
