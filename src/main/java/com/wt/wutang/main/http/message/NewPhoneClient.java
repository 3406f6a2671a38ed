/*
 * Verifies a new mobile number. getNewPhone posts mobile, code and password as form fields to a
 * fixed HTTPS URL. The outcome goes through the NewPhone forwarder pair, and the success side
 * passes the raw response text on unchanged.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

public class NewPhoneClient {
    private HttpRequester httpClient;
    private RequestHelper helper;
    private JsonResponseParser parser=new JsonResponseParser();
    private Context context;
    public NewPhoneClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }
    //验证新手机号
    public  void getNewPhone(String  code, String password,String mobile,HttpCallbacks.SuccessListener successCallback, final HttpCallbacks.FailListener failCallback ){
        // The ""+ concatenation turns each argument into a String, so a null argument is sent as
        // the text null instead of being left out of the form.
        HashMap map = new HashMap<>();
        map.put("mobile",""+mobile);
        map.put("code",""+code);
        map.put("password",""+password);
        httpClient.postData(map,"https://api.example/member240/auth/verifyNewMobile",  new NewPhoneSuccessForwarder(this,successCallback), new NewPhoneFailForwarder(this, failCallback));

    }


}
