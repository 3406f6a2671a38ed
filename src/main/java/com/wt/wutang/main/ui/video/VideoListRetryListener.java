/*
 * Retry click handler that calls checkWifiAndConfirm with the play-all value -2 and calls
 * playAllVideos only when it returns true.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

class VideoListRetryListener implements View.OnClickListener {

    private final VideoListActivity activity;

    VideoListRetryListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkWifiAndConfirm(-2)) {
            activity.playAllVideos();
        }
    }
}
