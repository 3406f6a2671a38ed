/*
 * Forwards each click on its view to the owning activity's togglePlayPause; the listener holds no
 * state beyond that activity.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

class VideoDoubleActionListener implements View.OnClickListener {

    private final VideoDoubleActivity activity;

    VideoDoubleActionListener(VideoDoubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayPause();
    }
}
