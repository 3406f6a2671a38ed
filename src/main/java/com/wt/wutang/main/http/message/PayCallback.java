/*
 * Turns a successful payment reply into a payment object, using the parser held by the owning
 * PayApi, and passes that object to the SuccessListener. The PayApi reference is used only to
 * reach that parser.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.CMBPay;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class PayCallback implements HttpRequester.SuccessCallback {
    final PayApi payApi;
    final HttpCallbacks.SuccessListener callback;

    public PayCallback(PayApi payApi, HttpCallbacks.SuccessListener callback) {
        this.payApi = payApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        CMBPay cmbPay = payApi.parser.getCMBPay(response);
        callback.onSuccess(cmbPay);
    }
}
