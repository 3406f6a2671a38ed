/*
 * Adapts HttpRequester's success callback for LoginRepository.getToken by passing the raw response
 * string, unparsed, to the caller's ResultCallback.onSuccess.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class LoginSuccessForwarder implements HttpRequester.SuccessCallback {
    final LoginRepository loginRepository;
    final ResultCallback callback;

    LoginSuccessForwarder(LoginRepository loginRepository, ResultCallback callback) {
        this.loginRepository = loginRepository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }
}
