/*
 * Exercises the body-fat scale on a Robolectric Bluetooth adapter that is switched on before each
 * test. memberWithProfile fills SpUtils with the weight ranges and height by visiting the record
 * and "我的" tabs. openScale follows right_LL into a QingNiuActivity built from the captured intent,
 * and pickTheScale chooses the device in the dialog. weighAgain changes the weight property and
 * pauses then resumes the screen, so a new weighing runs. Further tests cover the confirm dialog
 * for a jump over 2 kg, the history table, the missing-profile prompt, Bluetooth off, the scan
 * screen and the quota demo.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.mine.mycenter.BodyTestActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.qingniu.QingNiUNewActivity;
import com.wt.wutang.qingniu.QingNiuActivity;
import com.wt.wutang.qingniu.QingNiuHistoryActivity;
import com.wt.wutang.qingniu.ScanActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The body-fat scale (record tab's title button → QingNiuActivity): the scale stand-in is found by
 * a scan, picked once, then weighs the member at stub.scale.weight kg with values computed from the
 * profile; the history (历史 → QingNiuHistoryActivity) lists what was stored.
 */
public class ScaleTest extends AppTestCase {
    private ActivityController<QingNiuActivity> scale;
    /**
     * The record tab activity; openScale clicks its right_LL and reads the intent it starts.
     */
    private ClockInActivity record;

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Every test starts at 65.0 kg, which is why "65.0kg" is asserted wherever weighAgain is
        // not called.
        System.setProperty("stub.scale.weight", "65.0");
    }

    @After
    public void leaveTheScale() {
        // its polling thread runs from onResume to onPause
        if (scale != null) scale.pause().stop().destroy();
        // Cleared so the value does not carry over into other test classes through the JVM-wide
        // system properties.
        System.clearProperty("stub.scale.weight");
    }

    /** The record tab, after "我的" has shown the member's profile (kept for the scale). */
    private void memberWithProfile() {
        SugarFreeActivity main = Screens.main("13800000000", "123456");
        record = Screens.tab(main, "HomeActivity");
        // The weight ranges come with the record tab, and the scale later judges a weight against
        // them.
        Ui.until(() -> !SpUtils.getString(Ui.app(), "weightRangeList").isEmpty());
        Screens.tab(main, "MyCenterActivity");
        // Visiting "我的" stores height 170. Without it the scale asks for sex, height and age
        // instead, as in the missing-profile test.
        Ui.until(() -> "170".equals(SpUtils.getString(Ui.app(), "person_info_height")));
        // Returns to the record tab so openScale can click its right_LL.
        Screens.tab(main, "HomeActivity");
    }

    private QingNiuActivity openScale() {
        Screens.click(record.findViewById(R.id.right_LL));
        // peekNextStartedActivity only waits, leaving the intent in place; getNextStartedActivity
        // then consumes it, so a later openScale sees only the next one.
        Ui.until(() -> shadowOf(record).peekNextStartedActivity() != null);
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(QingNiuActivity.class.getName(), next.getComponent().getClassName());
        // The previous scale screen is paused first, so its polling thread stops before a second
        // instance resumes.
        if (scale != null) scale.pause();
        // Robolectric does not launch started activities, so the screen is built from the captured
        // intent. setup runs it through resume, which starts the weighing.
        scale = Robolectric.buildActivity(QingNiuActivity.class, next).setup();
        return scale.get();
    }

    private static String weight(QingNiuActivity screen) {
        // riv_person_avatar is read as a TextView holding the weight text, such as "65.0kg".
        return ((TextView) screen.findViewById(R.id.riv_person_avatar)).getText().toString();
    }

    /** The first quota row's value (body fat). */
    private static String bodyFat(QingNiuActivity screen) {
        RecyclerView list = screen.findViewById(R.id.reportRv);
        // Returns an empty string until the report list has rows, so callers can wait on
        // !isEmpty().
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.item_value)).getText().toString();
    }

    /** Picks the scale the scan found in the device dialog. */
    private static void pickTheScale() {
        Dialog picker = Screens.dialog("Scale");
        RecyclerView devices = picker.findViewById(R.id.device_recle_view);
        Screens.click(devices.getChildAt(0));
        // The toast confirms the device was saved; later pause/resume weighings reuse it without
        // the dialog.
        assertEquals("已保存", Ui.lastToast());
    }

    /** Leaves the screen and comes back to it, which weighs again on the picked scale. */
    private void weighAgain(String kg) {
        System.setProperty("stub.scale.weight", kg);
        // Pausing then resuming stops and restarts the polling thread, which then weighs at the
        // new property value.
        scale.pause().resume();
    }

    @Test
    public void thePickedScaleWeighsAndTheValuesAreShownAndStored() {
        memberWithProfile();
        QingNiuActivity screen = openScale();
        pickTheScale();
        // Both the toast and a filled body-fat row are required, because the toast alone does not
        // mean the list has rows.
        Ui.until(() -> "测量完成".equals(Ui.lastToast()) && !bodyFat(screen).isEmpty());
        assertEquals("65.0kg", weight(screen));
        // the member's weight ranges (qingniu/pre) judge 65 kg at 170 cm
        assertEquals("标准", ((TextView) screen.findViewById(R.id.Weight_Tag)).getText().toString());
        assertEquals(R.drawable.bg_boder1_green, shadowOf(screen.findViewById(R.id.Weight_Tag).getBackground()).getCreatedFromResId());
        // At 170 cm the standard range shown is 53.5-69.4 kg, so 65 kg falls inside it and gets
        // the green 标准 tag.
        assertTrue(Ui.texts(screen).contains("标准体重 53.5-69.4kg"));
        // The row's texts in order: name, range, measured value and help link, each ending with a
        // newline.
        assertTrue(Ui.texts(screen).contains("脂肪率\n正常范围: 10-20%\n" + bodyFat(screen) + "\n什么是脂肪率?\n"));

        Screens.click(Screens.text(screen.findViewById(R.id.reportRv), "什么是脂肪率?"));
        Screens.dialog("体内脂肪重量占体重的比例");

        Screens.click(screen.findViewById(R.id.img_history));
        QingNiuHistoryActivity history = Ui.follow(screen, QingNiuHistoryActivity.class);
        ListView table = history.findViewById(R.id.data_history);
        Ui.until(() -> table.getAdapter() != null);
        shadowOf(table).populateItems();
        Screens.text(table, "65.0kg");
        // The history repeats the value just measured, showing it was stored and not only
        // displayed.
        Screens.text(table, bodyFat(screen));
    }

    @Test
    public void aWeightFarFromTheLastOneIsKeptOnlyWhenConfirmed() {
        memberWithProfile();
        QingNiuActivity screen = openScale();
        pickTheScale();
        Ui.until(() -> !bodyFat(screen).isEmpty());
        String at65 = bodyFat(screen);

        weighAgain("70.0");
        // 70.0 is 5 kg from the stored 65.0, above the 2 kg limit. Cancelling still shows the new
        // weight but keeps the old body-fat row.
        Screens.click(Screens.dialog("本次体重与上次相差超过2kg，是否保存？").findViewById(R.id.bn_cancel));
        assertEquals("70.0kg", weight(screen));
        // Allows a second for any late save to change the row before the comparison.
        Ui.settle(1000);
        assertEquals(at65, bodyFat(screen));

        // not kept: the next weighing asks again
        weighAgain("70.0");
        // Because 70.0 was not kept, the difference is again measured from 65.0 and the dialog
        // returns. Submitting now replaces the body-fat row.
        Screens.click(Screens.dialog("本次体重与上次相差超过2kg，是否保存？").findViewById(R.id.bn_submit));
        Ui.until(() -> !bodyFat(screen).equals(at65));
    }

    @Test
    public void theAddButtonListsTheScaleToPickAgain() {
        memberWithProfile();
        QingNiuActivity screen = openScale();
        // bn_submit closes the first device dialog without a pick, so the scale is only chosen
        // again through add_device.
        Screens.click(Screens.dialog("Scale").findViewById(R.id.bn_submit));
        Screens.click(screen.findViewById(R.id.add_device));
        pickTheScale();
        Ui.until(() -> "65.0kg".equals(weight(screen)));
    }

    @Test
    public void historyTableFollowsTheTappedDateWithTrends() {
        Ui.loginAs("13800000000", "123456");
        // two weighings the member's other phone stored
        Ui.member("POST", "me/qnadd", "qnWeight=66.0&bodyFatRate=20.0&qnBMI=22.8&metabolism=1500&boneMass=2.9&internalFateLevel=8");
        // Posted after 66.0, so 65.2 is the latest weighing.
        Ui.member("POST", "me/qnadd", "qnWeight=65.2&bodyFatRate=20.0&qnBMI=22.6&metabolism=1510&boneMass=2.9&internalFateLevel=8");
        QingNiuHistoryActivity history = Ui.start(QingNiuHistoryActivity.class);
        ListView table = history.findViewById(R.id.data_history);
        Ui.until(() -> table.getAdapter() != null);
        shadowOf(table).populateItems();
        TextView latest = Screens.text(table, "65.2kg");
        // In the latest row the weight is black. The body-fat rate of 20.0% equals the earlier
        // weighing and is gray, while 1510 kcal is up from 1500 and red.
        assertEquals(Color.BLACK, latest.getCurrentTextColor());
        assertEquals(Color.GRAY, Screens.text(table, "20.0%").getCurrentTextColor());
        assertEquals(Color.RED, Screens.text(table, "1510kcal").getCurrentTextColor());

        RecyclerView dates = history.findViewById(R.id.list_time);
        // There is one date per stored weighing, two in all.
        Ui.until(() -> dates.getChildCount() == 2);
        View first = dates.getChildAt(0);
        assertEquals(View.GONE, first.findViewById(R.id.img_ball_big).getVisibility());
        Screens.click(first);
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_ball_big).getVisibility());
        assertEquals(View.GONE, dates.getChildAt(1).findViewById(R.id.img_ball_big).getVisibility());
        // Populated again, because tapping the first date switches the table to the 66.0 kg
        // weighing, now shown in gray.
        shadowOf(table).populateItems();
        assertEquals(Color.GRAY, Screens.text(table, "66.0kg").getCurrentTextColor());
    }

    @Test
    public void withoutHeightGenderAndAgeTheBodyTestIsOffered() {
        SugarFreeActivity main = Screens.main("13800000000", "123456");
        record = Screens.tab(main, "HomeActivity");
        // The profile was never loaded through "我的" here, so the scale opens with the request for
        // sex, height and age.
        QingNiuActivity screen = openScale();
        Screens.click(Screens.dialog("请先设置性别、身高、年龄").findViewById(R.id.bn_submit));
        Ui.follow(screen, BodyTestActivity.class);

        // openScale pauses the first screen before building this one. Cancelling the prompt
        // finishes the scale screen itself.
        QingNiuActivity again = openScale();
        Screens.click(Screens.dialog("请先设置性别、身高、年龄").findViewById(R.id.bn_cancel));
        assertTrue(again.isFinishing());
    }

    @Test
    public void withBluetoothOffTheScaleAsksToTurnItOn() {
        memberWithProfile();
        // Turned off only after the profile is loaded, so the click reaches the Bluetooth check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Screens.click(record.findViewById(R.id.right_LL));
        // The enable request is started for a result, so it sits in the for-result queue, not
        // among plain started activities.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(record).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aScaleFoundByTheScanScreenIsTheOneWeighedOn() {
        memberWithProfile();
        // Started directly; tapping its first found device saves that device and finishes the scan
        // screen.
        ScanActivity scan = Ui.start(ScanActivity.class);
        RecyclerView devices = scan.findViewById(R.id.viewDevice);
        Ui.until(() -> devices.getChildCount() > 0);
        Screens.click(devices.getChildAt(0));
        assertEquals("您已成功添加该设备！", Ui.lastToast());
        assertTrue(scan.isFinishing());

        QingNiuActivity screen = openScale();
        // No picker dialog appears, because the scan already saved the device.
        Ui.until(() -> "65.0kg".equals(weight(screen)));
    }

    @Test
    public void theQuotaDemoListsTenEmptyRows() {
        QingNiUNewActivity demo = Ui.start(QingNiUNewActivity.class);
        RecyclerView rows = demo.findViewById(R.id.QiNiu_RCList);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The adapter must have ten items and at least one laid-out row, so the list both has its
        // data and is drawn.
        assertNotEquals(0, rows.getChildCount());
    }
}
