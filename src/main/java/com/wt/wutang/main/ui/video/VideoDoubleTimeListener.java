/*
 * On each Player time update, closes the activity's dialog and shows the media player's current
 * position as mm:ss in the activity's time text.
 */
package com.wt.wutang.main.ui.video;

import com.wt.wutang.main.widget.Player;

class VideoDoubleTimeListener implements Player.UpdateTime {

    private final VideoDoubleActivity activity;

    VideoDoubleTimeListener(VideoDoubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updatetime() {
        activity.closeDialog();
        // The position is in milliseconds and integer division drops the remainder: 125400 gives
        // 125 seconds, then 2 minutes and 5 seconds, shown as 02:05.
        int currentPosition = activity.player.getMediaPlayer().getCurrentPosition() / 1000;
        int minute = currentPosition / 60;
        int second = currentPosition % 60;
        activity.timeText.setText(String.format("%02d", minute) + ":" + String.format("%02d", second));
    }
}
