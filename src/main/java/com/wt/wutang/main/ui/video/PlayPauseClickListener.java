/*
 * Taps on VideoActivity's video surface switch between playing and paused through the activity's
 * togglePlayPause.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final VideoActivity activity;

    PlayPauseClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.togglePlayPause();
    }
}
