/*
 * Walks the day lists on the record tab. day picks the RecyclerView for a day tab's title, and row
 * finds the row titled with a meal name, returning null once that row is gone. The tests cover the
 * header entries for snack and training, a row on another day expanding and collapsing, the extras
 * a details tap puts into the NewDietDetailActivity, VideoActivity or SleepActivity intent, and
 * signing off sleep trimming today's list. The expected ids 2101, 202, 203, 206 and 207 and the
 * day "2" come from the test backend's schedule for 13800000000, so they change along with that
 * fixture.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.trainScheduleItemEntity;
import com.wt.wutang.main.ui.diet.NewDietDetailActivity;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.SleepActivity;
import com.wt.wutang.main.ui.video.VideoActivity;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** A day's list on the record tab: rows, expanding, the snack and training header, details, sleep. */
public class ScheduleTest extends Home {

    @Test
    public void todayListsTheMealsAndSleepWithTheHeader() {
        RecyclerView today = day(recordTab("13800000000", "123456"), "今天");
        String texts = Ui.texts(activityOf(today));
        // The header entries appear in the gathered screen text as "加餐" (snack) and "训练"
        // (training), each followed by a newline.
        assertTrue(texts, texts.contains("加餐\n") && texts.contains("训练\n"));
        for (String meal : new String[]{"早餐", "午餐", "晚餐"}) {
            View row = row(today, meal);
            assertNotNull(meal, row);
            // Each of today's meal rows offers "查看详情" (view details), while the sleep row offers
            // "我要睡了" (going to sleep).
            assertEquals("查看详情", ((TextView) row.findViewById(R.id.lookDietDetails)).getText().toString());
        }
        assertEquals("我要睡了", ((TextView) row(today, "睡觉").findViewById(R.id.lookDietDetails)).getText().toString());
    }

    @Test
    public void aRowOfAnotherDayExpandsAndCollapses() {
        RecyclerView yesterday = day(recordTab("13800000000", "123456"), "昨天");
        View row = row(yesterday, "午餐");
        View tile = row.findViewById(R.id.contactLayout);
        View card = row.findViewById(R.id.infos);
        assertEquals(View.GONE, card.getVisibility());
        // Tapping the tile swaps it for the detail card.
        row.findViewById(R.id.contackLayout).performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, tile.getVisibility());
        card.performClick();
        // Collapsing is not immediate, so the looper is idled for a second before the visibilities
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, tile.getVisibility());
    }

    @Test
    public void detailsOpenTheMealWithItsScheduleItem() {
        RecyclerView today = day(recordTab("13800000000", "123456"), "今天");
        today.findViewById(R.id.snacksLL).performClick();
        Intent snack = started(NewDietDetailActivity.class);
        assertEquals("加餐", snack.getStringExtra("itemTitle"));
        assertEquals(202, snack.getIntExtra("itemScheduleId", 0));

        row(today, "午餐").findViewById(R.id.lookDietDetails).performClick();
        Intent meal = started(NewDietDetailActivity.class);
        assertNotNull(meal);
        assertEquals(203, meal.getIntExtra("itemScheduleId", 0));
        // The meal intent carries signItem and enableSign as ints, while the video intent below
        // carries its ids as strings, so each check uses the matching getter.
        assertEquals(3, meal.getIntExtra("signItem", 0));
        assertEquals("午餐", meal.getStringExtra("itemTitle"));
        assertEquals("2", meal.getStringExtra("day"));
        assertEquals("2101", meal.getStringExtra("memberSchemeId"));
        assertEquals(1, meal.getIntExtra("enableSign", 0));
    }

    @Test
    public void trainingAsksAboutMobileDataThenOpensTheVideo() {
        RecyclerView today = day(recordTab("13800000000", "123456"), "今天");
        today.findViewById(R.id.trainingLL).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        // No video starts until the mobile-data question is answered.
        assertNull(started(VideoActivity.class));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The video start comes asynchronously after the dialog is confirmed, so the test waits
        // until some start is recorded.
        Ui.until(() -> shadowOf(Ui.app()).peekNextStartedActivity() != null);
        Intent video = started(VideoActivity.class);
        assertNotNull(video);
        assertEquals("训练", video.getStringExtra("TiTile"));
        assertEquals("2", video.getStringExtra("day"));
        assertEquals("2101", video.getStringExtra("memberSchemeId"));
        assertEquals("6", video.getStringExtra("signItem"));
        assertEquals("206", video.getStringExtra("itemScheduleId"));
        // The train entity travels as a serialized extra beside the string ids, and both must name
        // schedule item 206.
        assertEquals(206, ((trainScheduleItemEntity) video.getSerializableExtra("train")).getItemScheduleId());
        assertNotNull(video.getSerializableExtra("urls"));
    }

    @Test
    public void goingToSleepSignsTheDayOff() {
        ClockInActivity record = recordTab("13800000000", "123456");
        RecyclerView today = day(record, "今天");
        row(today, "睡觉").findViewById(R.id.lookDietDetails).performClick();
        Intent toSleep = started(SleepActivity.class);
        assertEquals("207", toSleep.getStringExtra("itemScheduleId"));
        SleepActivity sleep = Ui.start(SleepActivity.class, toSleep);
        sleep.findViewById(R.id.sleepBt).performClick();
        Ui.until(sleep::isFinishing);
        // After the sign-off, today's adapter shrinks to two items and shows the "没有更多安排了"
        // (nothing more planned) text.
        Ui.until(() -> today.getAdapter().getItemCount() == 2);
        assertTrue(Ui.texts(record).contains("没有更多安排了"));

        ClockInActivity again = recordTab("13800000000", "123456");
        RecyclerView reopened = day(again, "今天");
        assertNull(row(reopened, "早餐"));
        // Reopening the tab shows breakfast gone from today's list and today's record count raised
        // to 1.
        Ui.until(() -> "1 项".equals(((TextView) again.findViewById(R.id.TodayRecord)).getText().toString()));
    }

    private static android.app.Activity activityOf(RecyclerView list) {
        return (android.app.Activity) list.getContext();
    }
}
