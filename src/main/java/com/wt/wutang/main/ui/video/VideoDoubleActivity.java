/*
 * Plays the single video passed as the "video" extra in landscape full screen. initView reads that
 * extra and creates the Player over the surface and seek bar. It then attaches the completion,
 * time-update, back and surface-tap listeners, sets the player's total length to the clip's length
 * and starts playback. Taps on the surface go to VideoDoubleActionListener, the back button goes
 * to VideoDoubleCloseListener, and DoubleVideoCompletionListener closes the screen when the clip
 * ends.
 */
package com.wt.wutang.main.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.VideoEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.Player;

public class VideoDoubleActivity extends BaseActivity {
    /**
     * The player is package-private so that this package's listener classes can reach it.
     */
    Player player;
    private FrameLayout pauseControl;
    private SeekBar progressBar;
    private SurfaceView surfaceView;
    private VideoEntity video;
    /**
     * Package-private for the time listener, which lives in another class of this package.
     */
    TextView timeText;


    @Override
    public void initView(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // readIntentExtras must run first, because totalPosition below needs the video. bindViews
        // must come before bindListeners, which reads the player's MediaPlayer.
        readIntentExtras();
        bindViews();
        bindListeners();
        player.totalPosition = video.getVideoTime();
        startPlayback();
    }


    @Override
    protected void setWindowFullscreen() {
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_double_video;
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        // The "video" extra must be present, since initView dereferences it without a check.
        video = (VideoEntity) intent.getSerializableExtra(
                "video");
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Playback is stopped, not paused, whenever the screen leaves the foreground.
        player.stop();
    }


    private void bindListeners() {
        player.getMediaPlayer().setOnCompletionListener(
                new DoubleVideoCompletionListener(this));

        player.setUpdateTime(
                new VideoDoubleTimeListener(this));

        findViewById(R.id.img_back).setOnClickListener(
                new VideoDoubleCloseListener(this));

        findViewById(R.id.surfaceView1).setOnClickListener(
                new VideoDoubleActionListener(this));
    }


    final void togglePlayPause() {
        // Same toggle as VideoActivity's: it is decided by MediaPlayer.isPlaying, and the pause
        // overlay is shown only while paused.
        if (player.getMediaPlayer().isPlaying()) {
            player.pause();
            pauseControl.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            pauseControl.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
            player.play();
        }
    }


    private void startPlayback() {
        showDialog();
        String url = video.getUrl();
        player.playUrl(url);
        // play follows playUrl at once, with no countdown overlay as in VideoActivity.
        player.play();
    }


    private void bindViews() {
        pauseControl = (FrameLayout) findViewById(R.id.frame_control_pause);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        progressBar = (SeekBar) findViewById(R.id.skbProgress);
        player = new Player(surfaceView, progressBar);
        timeText = (TextView) findViewById(R.id.tv_time);
    }
}
