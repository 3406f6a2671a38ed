/*
 * Advances VideoActivity after each clip. It stores the summed length of the finished clips as
 * elapsedOffset and the player's prePosition, then calls playNext. For example, after clips of 30
 * and 45 the offset is 75.
 */
package com.wt.wutang.main.ui.video;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoActivity activity;

    VideoCompletionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.showToast("第" + activity.currentIndex + "个视频播放完成");
        activity.elapsedOffset = activity.sumVideoTimeBefore(activity.currentIndex);
        activity.player.prePosition = activity.elapsedOffset;
        activity.playNext();
    }
}
