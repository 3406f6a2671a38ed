/*
 * Refreshes VideoActivity's elapsed-time label as mm:ss. The current clip's position in whole
 * seconds is added to elapsedOffset, the length of the clips already finished. For example, 75 +
 * 50 gives 125 seconds, which shows as 02:05.
 */
package com.wt.wutang.main.ui.video;

import com.wt.wutang.main.widget.Player;

class VideoTimeUpdater implements Player.UpdateTime {

    final VideoActivity activity;

    VideoTimeUpdater(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updatetime() {
        int time = activity.player.getMediaPlayer().getCurrentPosition()  / 1000 + activity.elapsedOffset;
        int seconds = time%60;
        int minute = time / 60;
        activity.timeText.setText("" + String.format("%02d",minute) + ":" + String.format("%02d",seconds) + "");
    }


}
