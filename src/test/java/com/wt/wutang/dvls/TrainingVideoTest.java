/*
 * Plays a day's training against Robolectric's media player, whose durations per URL are
 * registered before each test, and moves time by idling the main looper through play. openTraining
 * finds the day's trainingLL via Screens.dayPage, accepts the mobile-data warning and follows into
 * VideoActivity. Tests advance through the 5 s intro, the 300 s warm-up, the rest and the 900 s
 * fat burn to check titles, clocks, pausing, the end punch and the record tab's totals. Others
 * cover leaving early, replaying a past day, a refused punch and Wi-Fi skipping the warning.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.video.VideoActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The training of a day (record tab → training button → VideoActivity): the day's single videos
 * play in turn with an intro and rest countdowns, and the end of the last one punches the training.
 */
public class TrainingVideoTest extends AppTestCase {
    /**
     * The record tab, used both to open the training and to read the day page after the punch.
     */
    private ClockInActivity record;

    @Before
    public void videosAndMember() {
        // seed: warm-up 300 s (rest 15 s), fat burn 900 s; the member's today is day 2
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.example/files/video/warmup.mp4"), new ShadowMediaPlayer.MediaInfo(300000, 0));
        // Durations are in milliseconds, so 900000 is the 900 s fat burn. With the 300 s warm-up
        // this gives the 20:00 total asserted later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.example/files/video/fatburn.mp4"), new ShadowMediaPlayer.MediaInfo(900000, 0));
        record = Screens.tab(Screens.main("13800000000", "123456"), "HomeActivity");
    }

    /** Taps the day's training button and accepts the mobile-data warning. */
    private VideoActivity openTraining(String day) {
        // Screens.find skips hidden views, so the click goes to the trainingLL shown on that day's
        // page.
        Screens.click(Screens.find(Screens.dayPage(record, day), v -> v.getId() == R.id.trainingLL));
        AlertDialog warning = (AlertDialog) Screens.dialog("当前采用移动数据流量");
        // Without accepting the warning no VideoActivity starts; the Wi-Fi test shows this with
        // the negative button.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return Ui.follow(record, VideoActivity.class);
    }

    private static void play(int seconds) {
        // Advances the main looper's clock, which moves the screen's countdowns and playback
        // forward by that many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(VideoActivity video, int id) {
        return ((TextView) video.findViewById(id)).getText().toString();
    }

    private static boolean shown(VideoActivity video, int id) {
        return video.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theVideosPlayInTurnAndTheEndPunchesTheTraining() {
        VideoActivity video = openTraining("今天");
        assertTrue(shown(video, R.id.frame_control_space_first));
        play(5);
        assertFalse(shown(video, R.id.frame_control_space_first));
        assertEquals("热身", text(video, R.id.tv_title));
        // 300 s of warm-up plus 900 s of fat burn gives 1200 s, shown as 20:00.
        assertEquals("20:00", text(video, R.id.total_time));

        play(300);
        // When the 300 s warm-up ends the rest panel shows, with text_next_title holding 热身 while
        // tv_title already shows the next video.
        assertTrue(shown(video, R.id.frame_control_spase));
        assertEquals("热身", text(video, R.id.text_next_title));
        assertEquals("活动全身关节，为训练做准备", text(video, R.id.text_next_description));
        assertEquals("燃脂操", text(video, R.id.tv_title));
        // Tapping the rest panel ends the rest early.
        Screens.click(video.findViewById(R.id.frame_control_spase));
        assertFalse(shown(video, R.id.frame_control_spase));

        play(900);
        Dialog punch = Screens.dialog("训练完成,可以进行打卡");
        Screens.click(punch.findViewById(R.id.bn_submit));
        // The screen finishes only after the punch goes through; the refused-punch test shows it
        // stays otherwise.
        Ui.until(video::isFinishing);
        Screens.text(Screens.dayPage(record, "今天"), "已训练");

        ClockInActivity reopened = Screens.tab(Ui.start(SugarFreeActivity.class), "HomeActivity");
        Ui.until(() -> Ui.texts(reopened).contains("1 项"));
        // A freshly started main screen reloads the totals: 1 item, day 2 and 580 kcal.
        assertTrue(Ui.texts(reopened).contains("2 天\n"));
        assertTrue(Ui.texts(reopened).contains("580 千卡"));
    }

    @Test
    public void restEndsByItselfTapPausesAndTheClockCountsAcrossVideos() {
        VideoActivity video = openTraining("今天");
        // The 5 s intro plus 30 s of warm-up puts the clock at 00:30.
        play(5 + 30);
        Ui.until(() -> text(video, R.id.tv_time).equals("00:30"));
        Screens.click(video.findViewById(R.id.surfaceView1));
        assertTrue(shown(video, R.id.frame_control_pause));
        play(60);
        Ui.settle(1100);
        // While paused, neither 60 s of looper time nor the extra settle moves the clock off
        // 00:30.
        assertEquals("00:30", text(video, R.id.tv_time));
        Screens.click(video.findViewById(R.id.surfaceView1));
        assertFalse(shown(video, R.id.frame_control_pause));

        // 30 s plus 270 s completes the 300 s warm-up. The 15 s rest then ends by itself without a
        // tap.
        play(270);
        assertTrue(shown(video, R.id.frame_control_spase));
        play(15);
        assertFalse(shown(video, R.id.frame_control_spase));
        play(10);
        // 300 s of warm-up plus 10 s of fat burn reads 05:10, because the rest time is not
        // counted.
        Ui.until(() -> text(video, R.id.tv_time).equals("05:10"));
    }

    @Test
    public void leavingBeforeThePunchAsksFirst() {
        VideoActivity video = openTraining("今天");
        play(5);
        Screens.click(video.findViewById(R.id.img_back));
        Dialog ask = Screens.dialog("你还没有训练完毕");
        // In this dialog bn_submit keeps the screen, and bn_cancel leaves it.
        Screens.click(ask.findViewById(R.id.bn_submit));
        assertFalse(video.isFinishing());

        Screens.click(video.findViewById(R.id.img_back));
        Screens.click(Screens.dialog("你还没有训练完毕").findViewById(R.id.bn_cancel));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aPastTrainingReplaysWithoutPunchOrQuestion() {
        VideoActivity video = openTraining("昨天");
        // Skips past the 5 s intro and 300 s warm-up; the rest is tapped away, then the 900 s fat
        // burn plays out.
        play(5 + 300);
        Screens.click(video.findViewById(R.id.frame_control_spase));
        play(900);
        assertEquals("本组视频播放完毕", Ui.lastToast());
        // A past day ends with a toast and the paused state, not the punch dialog. Back then
        // leaves without asking.
        assertTrue(shown(video, R.id.frame_control_pause));
        Screens.click(video.findViewById(R.id.img_back));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aPunchTheServerRefusesKeepsTheScreen() {
        VideoActivity video = openTraining("今天");
        // the member's other phone punches today's training meanwhile
        Ui.member("POST", "scheme/sign", "memberSchemeId=2101&day=2&signItem=6");
        // The sign posted just before this makes the server refuse the punch at the end.
        play(5 + 300);
        Screens.click(video.findViewById(R.id.frame_control_spase));
        play(900);
        Screens.click(Screens.dialog("训练完成").findViewById(R.id.bn_submit));
        // Gives the refused punch time to return. The screen stays, and the day page still shows
        // 训练 instead of 已训练.
        Ui.settle(1500);
        assertFalse(video.isFinishing());
        Screens.text(Screens.dayPage(record, "今天"), "训练");
    }

    @Test
    public void onWifiTheVideosOpenWithoutAsking() {
        View today = Screens.dayPage(record, "今天");
        Screens.click(Screens.find(today, v -> v.getId() == R.id.trainingLL));
        ((AlertDialog) Screens.dialog("当前采用移动数据流量")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.settle(1000);
        // Declining the warning starts no activity.
        assertNull(shadowOf(record).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) Ui.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a connected Wi-Fi network active, the next click skips the warning and goes
        // straight to VideoActivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screens.click(Screens.find(today, v -> v.getId() == R.id.trainingLL));
        Ui.follow(record, VideoActivity.class);
    }
}
