/*
 * Retrofit callback for the three-argument PasswordClient.setRPassword. On success it reports the
 * envelope's message, not its data, to the ResultCallback. Failure text passes through unchanged.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Response;

class ResetPasswordCallback extends LoadingCallback<ResponseData<String>> {
    final PasswordClient owner;
    final ResultCallback callback;

    ResetPasswordCallback(PasswordClient owner, Context context, ResultCallback callback) {
        super(context);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<String>> httpResponse) {
        callback.onSuccess(httpResponse.body().getMessage());
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
