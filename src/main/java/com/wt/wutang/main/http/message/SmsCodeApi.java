/*
 * Requests a phone verification code by POSTing the number as the form field "mobile" to
 * auth/getNewMobileCode. A null phone fails at once through the FailListener and no request is
 * sent. The server can refuse inside a successful reply, so SmsCodeCallback reads the body text
 * and may send it to the FailListener. Transport errors go through SmsCodeFailCallback.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

public class SmsCodeApi {
    private HttpRequester client;
    private RequestHelper helper;
    private Context context;
    private JsonResponseParser parser = new JsonResponseParser();


    public SmsCodeApi(Context context) {
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    /**
     * 获取手机验证码
     *
     * @param phone           手机号
     */
    public void getAnthCode(String phone, HttpCallbacks.SuccessListener successCallback,
        HttpCallbacks.FailListener failCallback) {
        HashMap<String, String> map = new HashMap<>();
        // This check runs synchronously, so for null input onFail runs before getAnthCode returns.
        if (phone == null) {
            failCallback.onFail("phone is null");
        } else {
            map.put("mobile", phone);
            client.postData(map,
                "http://app-server.example/member240/" + "auth/getNewMobileCode",
                new SmsCodeCallback(successCallback, failCallback),
                new SmsCodeFailCallback(failCallback));
        }
    }
}
