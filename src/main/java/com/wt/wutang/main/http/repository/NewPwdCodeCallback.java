/*
 * Callback for the reset-code request made by AuthCodeRepository.getNewantuPwdCode. Both handlers
 * are empty, so the outcome shows only through the loading dialog and the error toasts of
 * LoadingCallback.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Response;

class NewPwdCodeCallback extends LoadingCallback<ResponseData<String>> {


    final AuthCodeRepository repository;

    NewPwdCodeCallback(AuthCodeRepository repository, Context context) {
        super(context);
        this.repository = repository;
    }


    @Override
    public void onSuccess(Response<ResponseData<String>> response) {

    }

    @Override
    public void onFail(String msg) {

    }
}
