/*
 * OkHttp interceptor that signs every request made through RetrofitClient. For each request it
 * reads the stored token and a fresh timestamp, then adds versionId, timestamp and sfToken
 * headers, plus Authorization when a token is stored.
 */
package com.wt.wutang.main.http.client;

import android.content.Context;

import com.wt.wutang.main.utils.SpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class TokenInterceptor implements Interceptor {
    final Context context;

    TokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String timestamp = RetrofitClient.currentTimestamp();
        String token = SpUtils.getString(context, "token");
        String versionId = "member2.4.0";

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // header() replaces any existing value of the same name. The signature is built from the
        // full URL, and extractApiPath then drops the query part.
        requestBuilder.header("versionId", versionId)
                .header("timestamp", timestamp)
                .header("sfToken", RetrofitClient.buildSfToken(timestamp, request.url().toString()))
                .method(request.method(), request.body());
        // The token is read on every request, so a newly saved token applies from the next call.
        if (token != null && !token.equals("")) {
            requestBuilder.header("Authorization", token);
        }

        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
