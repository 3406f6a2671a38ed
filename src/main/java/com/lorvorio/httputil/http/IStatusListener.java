package com.lorvorio.httputil.http;

/**
 * Failure callbacks of a plain HTTP request.
 */
public interface IStatusListener {

    void onConnError(int code, String msg);

    void onTimeOut(int code, String msg);

    void onCancle(int code, String msg);
}
