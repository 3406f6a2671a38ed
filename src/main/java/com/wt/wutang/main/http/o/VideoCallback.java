/*
 * Adapts the Retrofit reply of VideoApi.getNewVideo to a ResultCallback. The base LoadingCallback
 * is built with the context, and the two overrides forward either the unwrapped data payload or
 * the error text.
 */
package com.wt.wutang.main.http.o;

import android.content.Context;

import retrofit2.Response;

import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

class VideoCallback extends LoadingCallback<ResponseData<singleVideoListEntity>> {
    final VideoApi api;
    final ResultCallback listener;

    VideoCallback(VideoApi api, Context context, ResultCallback listener) {
        super(context);
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<ResponseData<singleVideoListEntity>> response) {
        // The caller receives only the envelope's getData() result, never the Response or
        // ResponseData wrapper.
        listener.onSuccess(response.body().getData());
    }

    @Override
    public void onFail(String errorEvent) {
        listener.onFail(errorEvent);
    }
}
