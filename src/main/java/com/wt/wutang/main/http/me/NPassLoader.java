/*
 * Checks a password with the server. sendPass rejects a null password through the error listener
 * without making any request. Otherwise it posts the password under the password key through
 * MyData. The raw response string goes to the success listener, because the reply is not parsed
 * here.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;

public class NPassLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public NPassLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void sendPass(String newPass,
                         final HttpCallback.MySuccessListener getListener,
                         final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        // Null is caught before the map is filled, so no request is made. An empty string is not
        // rejected and is posted as is.
        if (newPass == null) {
            sfErrorListener.onFail("pass is null");
        } else {
            map.put("password", newPass);
            String url = "https://api.service.example/member240/auth/verifyPassword";
            // The map carries the single password entry to MyData.postData. Interpreting the reply
            // is left to the caller.
            data.postData(map, url, new MyData.DataSuccessListener() {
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
}
