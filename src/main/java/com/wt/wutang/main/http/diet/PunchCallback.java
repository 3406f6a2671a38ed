/*
 * Completes the Retrofit punch call. On success it unwraps the PunchShareEntity from the
 * ResponseData envelope and hands it to the result callback; on failure it forwards the error
 * string. The context goes only to the LoadingCallback base.
 */
package com.wt.wutang.main.http.diet;

import android.content.Context;

import retrofit2.Response;

import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

class PunchCallback extends LoadingCallback<ResponseData<PunchShareEntity>> {

    final PunchService owner;
    final ResultCallback callback;


    PunchCallback(PunchService owner, Context context, ResultCallback callback) {
        super(context);

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<PunchShareEntity>> response) {
        PunchShareEntity data = response.body().getData();
        callback.onSuccess(data);
    }

    @Override
    public void onFail(String error) {
        callback.onFail(error);
    }
}
