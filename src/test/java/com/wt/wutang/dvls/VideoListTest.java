/*
 * Registers media durations with Robolectric's media player and opens the video list from
 * HomeActivity's training card for a member whose today is day 2. Each test starts with list and
 * its ListView already populated. One test plays the single two-person video in landscape after
 * the mobile-data warning, pausing it to show the clock stops and letting it close at its end. The
 * others start the single videos through tv_begin, or decline the warning and check that nothing
 * starts.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.HomeActivity;
import com.wt.wutang.main.ui.video.VideoActivity;
import com.wt.wutang.main.ui.video.VideoDoubleActivity;
import com.wt.wutang.main.ui.video.VideoListActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The day's video list (HomeActivity's training card → VideoListActivity): the two-person videos,
 * each played on its own (VideoDoubleActivity), and "开始训练" playing the single ones in turn.
 */
public class VideoListTest extends AppTestCase {
    /**
     * Set up before each test; tests click its items or tv_begin and then read the activity it
     * starts.
     */
    private VideoListActivity list;
    private ListView videos;

    @Before
    public void openTheList() {
        // today is day 2: single videos warm-up and fat burn, one two-person stretch of 420 s
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.example/files/video/warmup.mp4"), new ShadowMediaPlayer.MediaInfo(300000, 0));
        // 420000 ms is 420 s, which the row lists as "7分0秒".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.example/files/video/stretch.mp4"), new ShadowMediaPlayer.MediaInfo(420000, 0));
        Ui.loginAs("13800000000", "123456");
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.until(() -> Ui.texts(home).contains("训练"));
        // Read only after the 训练 text has shown, so the fragment's view already holds
        // ll_content_bottom.
        View card = home.getSupportFragmentManager().findFragmentById(R.id.fragment_6_1).getView();
        Screens.click(card.findViewById(R.id.ll_content_bottom));
        list = Ui.follow(home, VideoListActivity.class);
        videos = list.findViewById(R.id.list_video);
        Ui.until(() -> videos.getAdapter().getCount() > 0);
        // Creates the row views so that item clicks and the text checks can reach them.
        shadowOf(videos).populateItems();
    }

    private static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aTwoPersonVideoPlaysAfterTheDataWarningAndClosesAtItsEnd() {
        // Only the two-person stretch is listed; the single videos are reached through tv_begin
        // instead.
        assertEquals(1, videos.getAdapter().getCount());
        assertTrue(Ui.texts(list).contains("双人拉伸\n未完成\n7分0秒\n两人配合完成拉伸\n"));

        shadowOf(videos).performItemClick(0);
        ((AlertDialog) Screens.dialog("当前采用移动数据流量")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VideoDoubleActivity video = Ui.follow(list, VideoDoubleActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        play(20);
        TextView clock = video.findViewById(R.id.tv_time);
        // 20 s into the 420 s video, the clock reads 00:20.
        Ui.until(() -> clock.getText().toString().equals("00:20"));

        Screens.click(video.findViewById(R.id.surfaceView1));
        assertEquals(View.VISIBLE, video.findViewById(R.id.frame_control_pause).getVisibility());
        play(400);
        // Paused, 400 s of looper time pass without the video ending.
        assertFalse(video.isFinishing());
        Screens.click(video.findViewById(R.id.surfaceView1));
        assertEquals(View.GONE, video.findViewById(R.id.frame_control_pause).getVisibility());
        play(400);
        // After resuming, 20 s plus 400 s reaches the 420 s end, and the screen closes by itself.
        assertTrue(video.isFinishing());
    }

    @Test
    public void startPlaysTheSingleVideosInTurn() {
        Screens.click(list.findViewById(R.id.tv_begin));
        ((AlertDialog) Screens.dialog("当前采用移动数据流量")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VideoActivity video = Ui.follow(list, VideoActivity.class);
        play(5);
        assertEquals("热身", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        // The same title and 20:00 total as when the training is started from the record tab.
        assertEquals("20:00", ((TextView) video.findViewById(R.id.total_time)).getText().toString());
    }

    @Test
    public void declinedOnMobileDataNothingPlays() {
        Screens.click(list.findViewById(R.id.tv_begin));
        ((AlertDialog) Screens.dialog("当前采用移动数据流量")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.settle(500);
        // After declining and half a second of settling, the list has started no activity.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }
}
