/*
 * Drives the countdown before VideoActivity's first clip, writing the whole seconds left into
 * firstCountText on each tick. On finish it shows the summed length of all clips and the title at
 * index currentIndex - 1 (0, since playNext has set currentIndex to 1). It then hides the overlay
 * and starts the player.
 */
package com.wt.wutang.main.ui.video;

import android.os.CountDownTimer;
import android.view.View;

import com.wt.wutang.main.utils.DateUtil;

class FirstCountDownTimer extends CountDownTimer {

    final VideoActivity activity;

    FirstCountDownTimer(VideoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity. firstCountText.setText("" + millisUntilFinished/1000);
    }

    @Override
    public void onFinish() {
        activity. totalTimeText.setText(DateUtil.SecondForm(activity.totalTime));
        activity. titleText.setText(activity.videoList.get(activity.currentIndex -1).getTitle());
        activity. firstControl.setVisibility(View.INVISIBLE);
        activity. player.play();
    }
}
