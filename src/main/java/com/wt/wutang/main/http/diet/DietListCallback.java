/*
 * Completes the Retrofit diet-list call. On success it unwraps the DietListEntity from the
 * ResponseData envelope and hands it to the result callback; on failure it forwards the error
 * string. The context goes only to the LoadingCallback base.
 */
package com.wt.wutang.main.http.diet;

import android.content.Context;

import retrofit2.Response;

import com.wt.wutang.main.entity.DietListEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

class DietListCallback extends LoadingCallback<ResponseData<DietListEntity>> {
    final DietService owner;
    final ResultCallback callback;


    DietListCallback(DietService owner, Context context, ResultCallback callback) {
        super(context);

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<DietListEntity>> response) {
        DietListEntity entity = response.body().getData();
        callback.onSuccess(entity);
    }

    @Override
    public void onFail(String error) {
        callback.onFail(error);
    }
}
