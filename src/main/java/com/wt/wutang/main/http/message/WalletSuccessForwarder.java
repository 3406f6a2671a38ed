package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import org.json.JSONException;
import org.json.JSONObject;

class WalletSuccessForwarder implements HttpRequester.SuccessCallback {
    final WalletClient owner;
    final HttpCallbacks.SuccessListener callback;

    WalletSuccessForwarder(WalletClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        String beans = "";
        try {
            beans = new JSONObject(res).getString("beans");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onSuccess(beans);
    }
}
