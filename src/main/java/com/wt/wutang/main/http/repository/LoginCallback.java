/*
 * Hands the payload of a successful auth/login response, or the failure text, to a ResultCallback.
 * Constructing it opens the loading dialog.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Response;

class LoginCallback extends LoadingCallback<ResponseData<LoginNew_Entity>> {
    final ResultCallback callback;
    final LoginRepository repository;

    LoginCallback(LoginRepository repository, Context context, ResultCallback callback) {
        super(context);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<LoginNew_Entity>> response) {
        // Only the envelope's data reaches the caller; the code and message stay behind.
        callback.onSuccess(response.body().getData());
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
