/*
 * Offers three ways to change the account password plus an action that skips the change.
 * setPassword and the four-argument setRPassword check their inputs for null and report a failure
 * synchronously through the FailListener. Otherwise they post a form through HttpRequester with
 * the SetPassword or ResetPassword forwarder pair. The three-argument setRPassword validates the
 * input locally, calls a Retrofit ResetPasswordService and reports through a ResultCallback.
 * setIgnorePwd sends an empty map through IgnoreModifyPwdService.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.main.http.service.IgnoreModifyPwdService;
import com.wt.wutang.main.http.service.ResetPasswordService;

import java.util.HashMap;

public class PasswordClient {
    private HttpRequester httpClient;
    private RequestHelper helper;
    private JsonResponseParser parser=new JsonResponseParser();
    private Context context;
    public PasswordClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }
    //设置密码
    public  void setPassword(String phone,String password,HttpCallbacks.SuccessListener successCallback,  final HttpCallbacks.FailListener failCallback ){
        HashMap<String,String >  map = new HashMap<>();
        // A null argument fails at once on the caller's thread and no request is made. phone is
        // checked first, so when both are null only the phone message is reported.
        if (phone==null){
            failCallback.onFail("phone is null");
        }else if (password==null){
            failCallback.onFail("password is null");
        }else{
            map.put("mobile",phone);
            map.put("password",password);
            httpClient.postData(map,"https://api.example/member240/me/password",  new SetPasswordSuccessForwarder(this,successCallback), new SetPasswordFailForwarder(this, failCallback));
        }

    }

    //重新设置密码
    public  void setRPassword(String password,String surePassword,HttpCallbacks.SuccessListener successCallback,  final HttpCallbacks.FailListener failCallback ){
        // Follows setPassword's pattern, but surePassword is checked before password. The two
        // values are sent under the keys password and surePwd.
        HashMap<String,String >  map = new HashMap<>();
        if (surePassword==null){
            failCallback.onFail("surePassword is null");
        }else if (password==null){
            failCallback.onFail("password is null");
        }else{
            map.put("password",password);
            map.put("surePwd",surePassword);
            httpClient.postData(map,"https://api.example/member240/auth/resetPassword",  new ResetPasswordSuccessForwarder(this,successCallback), new ResetPasswordFailForwarder(this, failCallback));
        }

    }

    /**
     * 重置密码
     */
    public  void setRPassword(String password,String surePassword,ResultCallback callback){
        // Checks run in order, length first and then equality, and both fail with fixed messages
        // without any request. For example "abc12" fails on length even when surePassword matches,
        // while "abc123" with "abc124" fails on the mismatch. Exactly six characters passes the
        // length check.
        if (password.length()<6){
            callback.onFail("\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d\u3002");
        }else if (!password.equals(surePassword)){
            callback.onFail("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u540c,\u8bf7\u786e\u8ba4\u3002");
        }else{
            HashMap<String,String >  map = new HashMap<>();
            map.put("password",password);
            map.put("surePwd",surePassword);
            // The service is created on each call from this client's context. Retrofit's enqueue
            // runs the request asynchronously, and ResetPasswordCallback reports the server's
            // message back.
            ResetPasswordService service = RetrofitClient.provideClientApi(ResetPasswordService.class,context);
            service.getreset_NewUrl(map).enqueue(new ResetPasswordCallback(this,context,callback));
        }

    }

    /**
     * 忽略修改密码
     */
    public void setIgnorePwd(){
        HashMap<String,String >  map = new HashMap<>();
        IgnoreModifyPwdService service = RetrofitClient.provideClientApi(IgnoreModifyPwdService.class,context);
        service.getIgnore(map).enqueue(new IgnorePwdCallback(this,context,false));
    }
}
