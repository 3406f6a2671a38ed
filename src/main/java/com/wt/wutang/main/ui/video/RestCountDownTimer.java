/*
 * Counts down the rest break between two VideoActivity clips, showing the whole seconds left in
 * countDownText on each tick. When the time runs out it hides the break overlay and starts the
 * next clip, which playNext has already loaded.
 */
package com.wt.wutang.main.ui.video;

import android.os.CountDownTimer;
import android.view.View;

class RestCountDownTimer extends CountDownTimer {

    final VideoActivity activity;

    RestCountDownTimer(VideoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity. countDownText.setText("" + millisUntilFinished/1000);
    }

    @Override
    public void onFinish() {
        activity. nextControl.setVisibility(View.INVISIBLE);
        activity. player.play();
    }
}
