package com.wt.wutang.main.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Video player on a SurfaceView. playUrl prepares a video, play starts it (at once when prepared,
 * else as soon as it is). Every second while playing, the SeekBar shows the elapsed share of
 * totalPosition (seconds; prePosition seconds were played before this video) and UpdateTime is
 * called.
 */
public class Player implements SurfaceHolder.Callback {

    /** Total length in seconds that the SeekBar stands for. */
    public int totalPosition;
    /** Seconds played before the current video. */
    public int prePosition;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Timer timer = new Timer();
    private UpdateTime updateTime;
    private boolean prepared;
    private boolean playWhenPrepared;
    private boolean released;

    public Player(SurfaceView surfaceView, SeekBar seekBar) {
        this.seekBar = seekBar;
        surfaceView.getHolder().addCallback(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenPrepared) {
                    mp.start();
                }
            }
        });
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tick();
                    }
                });
            }
        }, 0, 1000);
    }

    private void tick() {
        if (!prepared || !mediaPlayer.isPlaying()) {
            return;
        }
        if (seekBar != null && totalPosition > 0) {
            int played = prePosition * 1000 + mediaPlayer.getCurrentPosition();
            seekBar.setProgress((int) ((long) seekBar.getMax() * played / (totalPosition * 1000L)));
        }
        if (updateTime != null) {
            updateTime.updatetime();
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setUpdateTime(UpdateTime updateTime) {
        this.updateTime = updateTime;
    }

    /** Loads a video without starting it. */
    public void playUrl(String url) {
        prepared = false;
        playWhenPrepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play() {
        playWhenPrepared = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Ends playback for good and frees the player. */
    public void stop() {
        timer.cancel();
        prepared = false;
        playWhenPrepared = false;
        released = true;
        mediaPlayer.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!released) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public interface UpdateTime {
        void updatetime();
    }
}
