/*
 * Reads the wallet balance. getWallet issues a GET through MyData and takes the "beans" field from
 * the JSON response. It hands that string to the success listener, while transport failures go to
 * the error listener.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取钱包
 */

public class WalletLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public WalletLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context=context;
    }

    public void getWallet( final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
            data.getData( "https://api.wellness-app.example/member240/me/wallet", new MyData.DataSuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // s starts empty, so the call still reports success when the response is not a
                    // JSON object or has no "beans" key. In that case the listener receives the
                    // empty string, and the exception is only printed.
                    String s="";
                    try {
                        JSONObject json=new JSONObject(response);
                         s=json.getString("beans");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                        getListener.onSuccess(s);
                }
            }, new MyData.DataErrorListener() {
                @Override
                public void onFail(String msg) {
                    sfErrorListener.onFail(msg);
                }
            });
    }
}
