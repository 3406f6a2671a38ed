/*
 * Success callback for VideoApi.getVideo. It parses the raw reply with the owning VideoApi's
 * shared JsonResponseParser into a VideoListEntity and gives that entity to the caller's
 * SuccessListener.
 */
package com.wt.wutang.main.http.o;

import com.wt.wutang.main.entity.VideoListEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class VideoListCallback implements HttpRequester.SuccessCallback {
    final VideoApi api;
    final HttpCallbacks.SuccessListener listener;

    VideoListCallback(VideoApi api, HttpCallbacks.SuccessListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        VideoListEntity entity = api.parser.getVideo(result);
        listener.onSuccess(entity);
    }
}
