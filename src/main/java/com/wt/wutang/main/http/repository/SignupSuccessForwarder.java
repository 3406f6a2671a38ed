/*
 * Passes the raw, unparsed response string of the auth/signup post to the caller's
 * SuccessListener, adapting HttpRequester's success callback for AccountRepository.getToken.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class SignupSuccessForwarder implements HttpRequester.SuccessCallback {
    final AccountRepository accountRepository;
    final HttpCallbacks.SuccessListener callback;

    SignupSuccessForwarder(AccountRepository accountRepository, HttpCallbacks.SuccessListener callback) {
        this.accountRepository = accountRepository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }
}
