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
                    // When the response is not a JSON object or has no "beans" key, the error
                    // listener is called instead of the success listener.
                    String s="";
                    try {
                        JSONObject json=new JSONObject(response);
                         s=json.getString("beans");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sfErrorListener.onFail(e.getMessage());
                        return;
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
