/*
 * Decides success from the text of the body. Only a reply that contains the send-succeeded phrase
 * reaches the SuccessListener. Every other body goes to the FailListener as the full response
 * text.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class SmsCodeCallback implements HttpRequester.SuccessCallback {
    final HttpCallbacks.SuccessListener successCallback;
    final HttpCallbacks.FailListener failCallback;

    public SmsCodeCallback(HttpCallbacks.SuccessListener successCallback,
        HttpCallbacks.FailListener failcallback) {
        this.successCallback = successCallback;
        this.failCallback = failcallback;
    }

    @Override
    public void onSuccess(String response) {
        // indexOf greater than -1 is a substring test, so the phrase can appear anywhere in the
        // body, including inside a JSON message field.
        if (response.indexOf("发送验证码成功") > -1) {
            successCallback.onSuccess(response);
        } else if (response.indexOf("该手机已经绑定了其他账户") > -1) {
            failCallback.onFail(response);
        } else if (response.indexOf("发送验证码过于频繁") > -1) {
            failCallback.onFail(response);
        } else if (response.indexOf("非法用户") > -1) {
            failCallback.onFail(response);
        } else {
            failCallback.onFail(response);
        }

    }
}
