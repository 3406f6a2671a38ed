/*
 * Receives the response of PasswordClient.setIgnorePwd. The constructor forwards the context and
 * the show flag, which setIgnorePwd sets to false, to LoadingCallback. The class holds no listener
 * to report a result to.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Response;

class IgnorePwdCallback extends LoadingCallback<ResponseData<String>> {
    final PasswordClient owner;

    IgnorePwdCallback(PasswordClient owner, Context context, boolean show) {
        super(context, show);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Response<ResponseData<String>> httpResponse) {

    }

    @Override
    public void onFail(String res) {

    }
}
