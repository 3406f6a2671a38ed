/*
 * Response callback whose success and failure handlers are both empty, so neither outcome triggers
 * any handling.
 */
package com.torvavio.ble;

import com.torvavio.ble.utils.ResponseCallback;

// 忽略请求结果
class IgnoringCallback implements ResponseCallback {

    final BleClient client;

    IgnoringCallback(BleClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Throwable error) {
    }
}
