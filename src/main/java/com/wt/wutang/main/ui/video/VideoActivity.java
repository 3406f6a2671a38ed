/*
 * Plays a training's single videos one after another in landscape full screen, then offers sign-in
 * or pauses when the set ends. initView reads the extras, builds the Player and attaches this
 * package's listener classes, then calls playNext. playNext loads each clip behind a countdown
 * overlay that FirstCountDownTimer, RestCountDownTimer or a tap through NextClickListener
 * dismisses by starting playback. On each completion, VideoCompletionListener stores the length of
 * the finished clips as elapsedOffset and calls playNext again. The listeners share state through
 * package-private fields, chiefly player, currentIndex, elapsedOffset and the overlays.
 */
package com.wt.wutang.main.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.VideoEntity;
import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.entity.trainScheduleItemEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.ConfirmDialog;
import com.wt.wutang.main.widget.Player;

import java.util.List;

public class VideoActivity extends BaseActivity {
    Player player;
    /**
     * Overlays shown while a clip waits to start: firstControl before the first clip, nextControl
     * during the rest before each later one.
     */
    FrameLayout firstControl, nextControl;
    private FrameLayout pauseControl;
    private SeekBar progressBar;
    private SurfaceView surfaceView;
    /**
     * 当前播放的video角标，从1开始
     */
    int currentIndex;
    List<VideoEntity> videoList;
    /**
     * firstTimer runs once before the first clip, and restTimer is replaced for each later clip;
     * onDestroy cancels both when set.
     */
    CountDownTimer restTimer, firstTimer;
    private TextView nextTitleText;
    TextView titleText;
    TextView totalTimeText;
    TextView firstCountText;
    TextView countDownText;
    /**
     * Written by VideoTimeUpdater with the time elapsed across the whole set.
     */
    TextView timeText;
    private TextView nextDescriptionText;
    /**
     * 全部视频的总播放时长
     */
    int totalTime;
    private String title;
    /**
     * 用于统计时长
     */
    int elapsedOffset;
    /**
     * These ids, like day, come from the intent and go unchanged into the punch request.
     */
    String signItem;
    String memberSchemeId;
    String itemScheduleId;
    /**
     * Set by onPause so that onResume acts only after a lifecycle pause.
     */
    private boolean wasPaused;
    /**
     * Only getEnableSign and getIsSign are read, each compared with 0 or 1.
     */
    trainScheduleItemEntity trainSchedule;
    String day;

    @Override
    public void initView(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        elapsedOffset=0;
        // Order matters: readIntentExtras fills videoList and totalTime, bindViews creates the
        // player, and bindListeners needs that player; all three must run before totalPosition is
        // set and playNext starts the first clip.
        readIntentExtras();
        bindViews();
        bindListeners();
        player.totalPosition = totalTime;
        playNext();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }


    @Override
    protected void setWindowFullscreen() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        memberSchemeId = intent.getStringExtra("memberSchemeId");
        day = intent.getStringExtra("day");
        signItem = intent.getStringExtra("signItem");
        itemScheduleId = intent.getStringExtra("itemScheduleId");
        // The intent must carry "urls" and "train", because both are dereferenced later without a
        // null check.
        singleVideoListEntity urls = (singleVideoListEntity) intent.getSerializableExtra("urls");
        trainSchedule = (trainScheduleItemEntity) intent.getSerializableExtra("train");
        videoList = urls.getSingleVideoList();
        // Summing up to the list size covers every clip; for example, lengths 30, 45 and 60 give a
        // totalTime of 135.
        totalTime = sumVideoTimeBefore(videoList.size());
        title = intent.getStringExtra("TiTile");

    }

    /**
     * 返回i之前总播放时长
     */
    final int sumVideoTimeBefore(int i) {
        // Index i is exclusive, so i = 0 gives 0 and i = size gives the full total; an i above the
        // size throws from get.
        int time = 0;
        for (int j = 0; j < i ; j++) {
            time+=videoList.get(j).getVideoTime();
        }
        return time;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the state from before onPause, keeping the video paused when the pause
        // overlay or a countdown overlay is visible.
        if (null != player && wasPaused) {
            if(pauseControl.getVisibility() == View.VISIBLE
                    || firstControl.getVisibility() == View.VISIBLE
                    || nextControl.getVisibility() == View.VISIBLE) {
                player.pause();
            } else {
                player.play();
            }
            // Cleared so that a later resume without an intervening pause changes nothing.
            wasPaused = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending tick or finish callback from touching views or calling play
        // after the screen is destroyed.
        if (firstTimer != null) firstTimer.cancel();
        if (restTimer != null) restTimer.cancel();
        player.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != player) {
            player.pause();
            // Marks the pause so that onResume decides between resuming playback and keeping it
            // paused.
            wasPaused = true;
        }
    }



    private void bindListeners() {

        // Completion drives the sequence, since each finished clip leads to playNext through
        // VideoCompletionListener.
        player.getMediaPlayer().setOnCompletionListener(new VideoCompletionListener(this));

        player.setUpdateTime(new VideoTimeUpdater(this));

        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));

        findViewById(R.id.surfaceView1).setOnClickListener(new PlayPauseClickListener(this));

        nextControl.setOnClickListener(new NextClickListener(this));


        // A do-nothing listener makes the first-clip overlay consume taps itself.
        firstControl.setOnClickListener(new EmptyClickListener(this));
    }


    final void togglePlayPause() {
        // Decides by the MediaPlayer's own isPlaying state; the pause overlay shows only while
        // paused, and the surface stays visible either way.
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


    final void playNext() {
        // Advances only while clips remain; after the increment currentIndex is 1-based, so clip n
        // is at list index n - 1 and the clip just finished is at n - 2.
        if (currentIndex < videoList.size()) {
            currentIndex++;
            // The first clip is loaded behind the first-start overlay, and FirstCountDownTimer
            // starts it after 5000 ms, ticking every 1000 ms.
            if (currentIndex == 1) {
                firstControl.setVisibility(View.VISIBLE);
                String url = videoList.get(currentIndex - 1).getUrl();
                player.playUrl(url);
                firstTimer = new FirstCountDownTimer(this,5000,1000).start();
            } else {
                // Later clips show the title and description of the clip just finished; with
                // currentIndex 3, for example, the overlay describes clip 2 while clip 3 loads.
                nextControl.setVisibility(View.VISIBLE);
                nextDescriptionText.setText(videoList.get(currentIndex - 2).getVideoDescription());
                nextTitleText.setText(videoList.get(currentIndex-2).getTitle());
                titleText.setText(videoList.get(currentIndex -1).getTitle());
                String url = videoList.get(currentIndex - 1).getUrl();
                player.playUrl(url);
                // The rest length is the finished clip's getRestTime multiplied by 1000, so a rest
                // of 10 gives a 10000 ms timer with 1000 ms ticks.
                restTimer = new RestCountDownTimer(this, videoList.get(currentIndex - 2).getRestTime()*1000,1000);
                restTimer.start();
            }
        } else {
            // Once the set ends, elapsedOffset goes back to 0, replacing the total that
            // VideoCompletionListener just stored.
            elapsedOffset =0;
            // Without signing, the set only pauses under the pause overlay. With signing, an
            // unsigned training gets the punch dialog and a signed one pauses the same way.
            if (trainSchedule.getEnableSign() == 0) {
                showToast("本组视频播放完毕");
                player.pause();
                pauseControl.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.VISIBLE);
            } else {
                if (trainSchedule.getIsSign() == 0) {
                   new ConfirmDialog.Builder()
                                   .setContext(context)
                                   .setContent("训练完成,可以进行打卡")
                                   .setListener(new PunchConfirmListener(this))
                                   .create()
                                   .show();

                } else {
                    player.pause();
                    pauseControl.setVisibility(View.VISIBLE);
                    surfaceView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void bindViews() {
        // Starting at 0 means the first playNext call raises currentIndex to 1 and takes the
        // first-clip branch.
        currentIndex = 0;
        totalTimeText = (TextView) findViewById(R.id.total_time);
        titleText =(TextView) findViewById(R.id.tv_title);
        countDownText =(TextView) findViewById(R.id.text_count_down);
        firstCountText = (TextView) findViewById(R.id.text_count_first);
        pauseControl = (FrameLayout) findViewById(R.id.frame_control_pause);
        firstControl = (FrameLayout) findViewById(R.id.frame_control_space_first);
        nextControl = (FrameLayout) findViewById(R.id.frame_control_spase);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        progressBar = (SeekBar) findViewById(R.id.skbProgress);
        // The player must exist here, before bindListeners reads its MediaPlayer.
        player = new Player(surfaceView, progressBar);
        timeText = (TextView) findViewById(R.id.tv_time);
        nextTitleText = (TextView) findViewById(R.id.text_next_title);
        nextDescriptionText = (TextView) findViewById(R.id.text_next_description);
    }


}
