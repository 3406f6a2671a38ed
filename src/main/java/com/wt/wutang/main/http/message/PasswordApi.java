/*
 * Checks a password with the server by POSTing it as the form field "password" to
 * auth/verifyPassword. A null password is rejected locally and no request is sent. Otherwise the
 * raw reply goes to the SuccessListener through PasswordCallback, and errors go to the
 * FailListener through PasswordFailCallback.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

public class PasswordApi {
    private HttpRequester client;
    private RequestHelper helper;
    private Context context;
    private JsonResponseParser parser = new JsonResponseParser();

    public PasswordApi(Context context) {
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    /**
     * 验证当前密码是否正确
     */
    public void sendPass(String pass, HttpCallbacks.SuccessListener successCallback,
        HttpCallbacks.FailListener failCallback) {
        HashMap<String, String> map = new HashMap<>();
        // This check runs synchronously, so for null input the fail listener is called before
        // sendPass returns.
        if (pass == null) {
            failCallback.onFail("pass is null");
        } else {
            map.put("password", pass);
            client.postData(map,
                "https://app-server.example/member240/" + "auth/verifyPassword",
                new PasswordCallback(successCallback),
                new PasswordFailCallback(failCallback));
        }
    }
}
