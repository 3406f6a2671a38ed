/*
 * Closes the VideoListActivity it was built with by calling finish on any click of its view.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

class VideoListCloseListener implements View.OnClickListener {

    private final VideoListActivity activity;

    VideoListCloseListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
