/*
 * Closes the VideoDoubleActivity it was built with by calling finish on any click of its view.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

class VideoDoubleCloseListener implements View.OnClickListener {

    private final VideoDoubleActivity activity;

    VideoDoubleCloseListener(VideoDoubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
