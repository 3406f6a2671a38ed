/*
 * Handles the Retrofit profile call. On success it unwraps the body to its profile object and
 * passes it to the ResultCallback. On failure it forwards the error text. The Context is only
 * handed to LoadingCallback.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import retrofit2.Response;
import com.wt.wutang.main.entity.profileEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

class PersonRetrofitCallback extends LoadingCallback<ResponseData<profileEntity>> {
    final ResultCallback callback;

    public PersonRetrofitCallback(Context context, ResultCallback resultCallback) {
        super(context);
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Response<ResponseData<profileEntity>> response) {
        // body(), getData() and the result of getProfile() are used without null checks, so the
        // body and its data object must be present.
        callback.onSuccess(response.body().getData().getProfile());
    }

    @Override
    public void onFail(String errorMsg) {
        callback.onFail(errorMsg);
    }
}
