/*
 * Failure callback for VideoApi.getVideo: the error string from HttpRequester goes straight to the
 * caller's FailListener, with nothing parsed or changed.
 */
package com.wt.wutang.main.http.o;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class VideoFailCallback implements HttpRequester.FailCallback {
    final VideoApi api;
    final HttpCallbacks.FailListener listener;

    VideoFailCallback(VideoApi api, HttpCallbacks.FailListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
