/*
 * Passes the raw response string of a successful charge request, without parsing it, to the
 * SuccessListener given to ChargeClient.createOrder.
 */
package com.wt.wutang.main.http;

class ChargeSuccessCallback implements HttpRequester.SuccessCallback {
    final ChargeClient chargeClient;
    final HttpCallbacks.SuccessListener listener;

    ChargeSuccessCallback(ChargeClient chargeClient, HttpCallbacks.SuccessListener listener) {
        this.chargeClient = chargeClient;
        this.listener = listener;
    }
    @Override
    public void onSuccess(String result) {
        listener.onSuccess(result);
    }
}
