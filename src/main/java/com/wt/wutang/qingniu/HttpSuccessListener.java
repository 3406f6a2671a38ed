/*
 * Success callback for requests made from QingNiuActivity. It reads the raw response string and
 * shows the server's error message as a toast whenever the response code is not "0".
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.RequestHelper;

class HttpSuccessListener implements HttpCallbacks.SuccessListener {
    final QingNiuActivity activity;

    HttpSuccessListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T result) {
        // The cast assumes the request delivers a String; any other result type throws
        // ClassCastException here.
        String response = (String) result;
        if (!"0".equals(RequestHelper.getResponseCode(response))) {
            activity.showToast(RequestHelper.getErrorMessage(response));
        }
    }
}
