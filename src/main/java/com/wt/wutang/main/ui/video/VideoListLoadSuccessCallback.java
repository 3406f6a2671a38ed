/*
 * Success callback for the video list request that casts the result to VideoListEntity, stores it
 * on the activity, and then passes it to the static dispatchVideoList.
 */
package com.wt.wutang.main.ui.video;

import com.wt.wutang.main.entity.VideoListEntity;
import com.wt.wutang.main.http.HttpCallbacks;

class VideoListLoadSuccessCallback implements HttpCallbacks.SuccessListener {

    private final VideoListActivity activity;

    VideoListLoadSuccessCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T t) {
        // The cast is unchecked, so a result of any other type throws ClassCastException at this
        // line.
        VideoListEntity videoListEntity = (VideoListEntity) t;
        activity.videoListEntity = videoListEntity;
        VideoListActivity.dispatchVideoList(activity, videoListEntity);
    }
}
