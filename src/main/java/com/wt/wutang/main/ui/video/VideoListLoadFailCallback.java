/*
 * Failure callback for the video list request; onFail ignores the error text, so a failed load
 * changes nothing here.
 */
package com.wt.wutang.main.ui.video;

import com.wt.wutang.main.http.HttpCallbacks;

class VideoListLoadFailCallback implements HttpCallbacks.FailListener {

    private final VideoListActivity activity;

    VideoListLoadFailCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
    }
}
