/*
 * Passes the failure message of a charge request, unchanged, to the FailListener given to
 * ChargeClient.createOrder.
 */
package com.wt.wutang.main.http;

class ChargeFailCallback implements HttpRequester.FailCallback {
    final ChargeClient chargeClient;
    final HttpCallbacks.FailListener listener;

    ChargeFailCallback(ChargeClient chargeClient, HttpCallbacks.FailListener listener) {
        this.chargeClient = chargeClient;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
