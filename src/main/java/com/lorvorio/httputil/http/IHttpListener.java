package com.lorvorio.httputil.http;

/**
 * Progress and outcome callbacks of a file download or upload task.
 */
public interface IHttpListener {

    void onError(int errorType, String error);

    void onProgressChanged(long size, long amount);

    void pausedCallback();

    void canceledCallback();

    void startDownloadCallback();

    void successDownloadCallback();

    void onTimeout();
}
