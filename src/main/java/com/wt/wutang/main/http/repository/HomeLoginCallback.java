/*
 * Delivers the parsed app/index payload or the failure text to a ResultCallback. The superclass
 * opens the loading dialog as soon as this callback is constructed.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Response;

class HomeLoginCallback extends LoadingCallback<ResponseData<LoginNewEntity>> {
    final ResultCallback callback;
    final LoginRepository repository;

    HomeLoginCallback(LoginRepository repository, Context context, ResultCallback callback) {
        super(context);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<LoginNewEntity>> response) {
        // Only the data field of the envelope is passed on; the code and message are not.
        callback.onSuccess(response.body().getData());
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
