/*
 * Retrofit callback for QingNiuClient.getQiNiuList. It unwraps the ResponseData envelope and gives
 * its QiNieListNewEntity payload to the ResultCallback, while failure text passes through
 * unchanged. It uses LoadingCallback's one-argument constructor.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.entity.QiNieListNewEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Response;

class QiNiuListCallback extends LoadingCallback<ResponseData<QiNieListNewEntity>>{
    final QingNiuClient owner;
    final ResultCallback callback;

    QiNiuListCallback(QingNiuClient owner, Context context, ResultCallback callback) {
        super(context);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<QiNieListNewEntity>> httpResponse) {
           callback.onSuccess(httpResponse.body().getData());
    }

    @Override
    public void onFail(String res) {
           callback.onFail(res);
    }
}
