/*
 * Extracts the beans value from the wallet response JSON and passes it to the success listener as
 * a String.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class WalletSuccessForwarder implements HttpRequester.SuccessCallback {
    final WalletClient owner;
    final HttpCallbacks.SuccessListener callback;
    final HttpCallbacks.FailListener failCallback;

    WalletSuccessForwarder(WalletClient owner, HttpCallbacks.SuccessListener callback, HttpCallbacks.FailListener failCallback) {
        this.owner = owner;
        this.callback = callback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String res) {
        String beans = "";
        // getString throws JSONException when the text is not a JSON object or has no beans key.
        // In that case the error message taken from the same text goes to the fail listener, and
        // the return stops onSuccess from also running. For example {"beans":12} yields "12".
        try {
            beans = new JSONObject(res).getString("beans");
        } catch (JSONException e) {
            e.printStackTrace();
            failCallback.onFail(RequestHelper.getErrorMessage(res));
            return;
        }
        callback.onSuccess(beans);
    }
}
