package com.wt.wutang.main.ui.home.view.scan;

import android.media.MediaPlayer;

/**
 * Rewinds the scan beep once it has played, so it can be played again.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final MipcaActivityCapture activity;

    BeepCompletionListener(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
