/*
 * Completes a Retrofit token call on top of LoadingCallback, which receives the given context. Its
 * envelope type, ResponseData<TokenEentity>, matches the one VerifyCodeApi returns. The repository
 * is held in the field named parser, and the result callback receives either the unwrapped
 * TokenEentity or the failure string unchanged.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import retrofit2.Response;

import com.wt.wutang.main.entity.TokenEentity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

/**
 * Unwraps the token from the response envelope for the result callback, or hands on the failure.
 */
class TokenResponseCallback extends LoadingCallback<ResponseData<TokenEentity>> {
    final AccountRepository parser;
    final ResultCallback callback;


    TokenResponseCallback(AccountRepository parser, Context context, ResultCallback callback) {
        super(context);

        this.parser = parser;

        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<TokenEentity>> response) {

        TokenEentity data = response.body().getData();
        callback.onSuccess(data);

    }

    @Override
    public void onFail(String error) {
        callback.onFail(error);
    }
}
