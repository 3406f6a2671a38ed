/*
 * Adapts HttpRequester's failure callback for LoginRepository.getToken by passing the failure
 * string unchanged to the caller's ResultCallback.onFail.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class LoginFailForwarder implements HttpRequester.FailCallback {
    final LoginRepository loginRepository;
    final ResultCallback callback;

    LoginFailForwarder(LoginRepository loginRepository, ResultCallback callback) {
        this.loginRepository = loginRepository;
        this.callback = callback;
    }

    @Override
    public void onFail(String response) {
        callback.onFail(response);
    }
}
