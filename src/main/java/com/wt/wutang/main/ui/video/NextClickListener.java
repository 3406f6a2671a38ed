/*
 * Lets the user skip the rest break between clips: a tap cancels the rest timer so its onFinish
 * never runs, starts the clip playNext already loaded and hides the overlay.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final VideoActivity activity;

    NextClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.restTimer.cancel();
        activity.player.play();
        activity.nextControl.setVisibility(View.GONE);
    }
}
