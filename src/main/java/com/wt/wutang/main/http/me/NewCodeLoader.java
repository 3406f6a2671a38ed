/*
 * Requests a verification code for a new mobile number. getAnthCode refuses a null phone through
 * the error listener. Otherwise it posts the number under the mobile key through MyData and sorts
 * the reply by searching its text for fixed phrases. Transport errors go straight to the error
 * listener.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;

public class NewCodeLoader {
    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public NewCodeLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getAnthCode(String phone, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        // Null is rejected before any request; an empty string is still posted.
        if (phone == null) {
            sfErrorListener.onFail("phone is null");
        } else {
            map.put("mobile", phone);
            String url = "https://api.service.example/member240/auth/getNewMobileCode";
            data.postData(map, url, new MyData.DataSuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // The reply is matched as plain text rather than parsed. If it contains the
                    // first phrase, the whole response goes to the success listener. Each of the
                    // three phrases checked after it sends the whole response to the error
                    // listener, so the caller must extract any message text itself.
                    if (response.indexOf("发送验证码成功") > -1) {
                        getListener.onSuccess(response);
                    } else if (response.indexOf("该手机已经绑定了其他账户") > -1){
                        sfErrorListener.onFail(response);
                    }else  if (response.indexOf("发送验证码过于频繁") > -1){
                        sfErrorListener.onFail(response);
                    }  else if (response.indexOf("非法用户") > -1) {
                        sfErrorListener.onFail(response);
                    } else {
                        sfErrorListener.onFail(response);
                    }
                }
            }, new MyData.DataErrorListener() {
                @Override
                public void onFail(String msg) {
                    sfErrorListener.onFail(msg);
                }
            });
        }
    }
}
