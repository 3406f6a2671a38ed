/*
 * Switches the account to a new mobile number. getNewPhone posts the new number, its verification
 * code and the password as a form through MyData. It then passes the raw response or the failure
 * message to the caller's listeners.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;

/**
 * 更换手机号
 */

public class UpdatePhoneLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public UpdatePhoneLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }


    public void getNewPhone(String code, String password, String mobile, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Each value is joined with "", so a null argument is sent as the text "null" rather than
        // failing. No field is checked locally, so the server alone judges the code and password.
        map.put("mobile", "" + mobile);
        map.put("code", "" + code);
        map.put("password", "" + password);
        data.postData(map, "https://api.wellness-app.example/member240/auth/verifyNewMobile", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                getListener.onSuccess(response);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
