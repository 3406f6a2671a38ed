/*
 * Used by TokenRepository.getNewToken for the Retrofit auth/refresh call. Like every
 * LoadingCallback built with only a context, constructing it opens the loading dialog.
 */
package com.wt.wutang.main.http.repository;

import android.content.Context;

import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import retrofit2.Response;

/**
 * Hands the refreshed token or the failure on to the ResultCallback.
 */
class RefreshTokenCallback extends LoadingCallback<ResponseData<LoginNew_Entity>> {
    final ResultCallback callback;
    final TokenRepository tokenRepository;

    RefreshTokenCallback(TokenRepository tokenRepository, Context context, ResultCallback callback) {
        super(context);
        this.tokenRepository = tokenRepository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<LoginNew_Entity>> response) {
        // Only the auth token string from the LoginNew_Entity payload is handed on, so the caller
        // receives a String rather than the entity.
        callback.onSuccess(response.body().getData().getAuthToken());
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
