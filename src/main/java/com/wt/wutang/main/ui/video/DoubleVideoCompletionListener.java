/*
 * Closes VideoDoubleActivity as soon as its video finishes, since that screen plays only one clip.
 */
package com.wt.wutang.main.ui.video;

import android.media.MediaPlayer;

class DoubleVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoDoubleActivity activity;

    DoubleVideoCompletionListener(VideoDoubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
