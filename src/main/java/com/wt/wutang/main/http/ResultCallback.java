/*
 * Generic pair of success and failure callbacks, typed by the result T.
 */
package com.wt.wutang.main.http;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFail(String result);
}
