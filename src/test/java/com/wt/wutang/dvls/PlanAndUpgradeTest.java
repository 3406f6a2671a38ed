/*
 * Drives the "我的" tab of a signed-in member through Robolectric. myTab opens the main screen,
 * switches to the tab and waits for both the day-count text and the updateService field before any
 * test taps. The plan test records a sign from another device, then opens the plan record and
 * checks its date range and each day's header, sign count and expandable detail list. The two
 * upgrade tests compare a member with an order, offered only that package's upgrades, with one
 * without, offered all three packages, and check the package id handed to PackagePayActivity.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.lesson.PlanActivity;
import com.wt.wutang.main.ui.lesson.UpdateActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.order.PackagePayActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The "我的" tab's plan record (ll_plan → PlanActivity) and upgrade offer (tv_update → UpdateActivity). */
public class PlanAndUpgradeTest extends AppTestCase {

    /**
     * Both waits must pass before a tap. The second reads a private field by reflection, so
     * renaming updateService in MyCenterActivity breaks every test here.
     */
    private static MyCenterActivity myTab(String mobile, String password) {
        MyCenterActivity my = Screens.tab(Screens.main(mobile, password), "MyCenterActivity");
        Ui.until(() -> Ui.texts(my).contains(" 天"));
        // the upgrade status loads with the tab (nothing shows it); a tap before it has arrived opens nothing useful
        Ui.until(() -> ReflectionHelpers.getField(my, "updateService") != null);
        return my;
    }

    /**
     * Builds a day's header in the plan list. For example, the 5th of March as day 2 gives "3月5日
     * 第2天".
     */
    private static String group(LocalDate date, int day) {
        return date.getMonthValue() + "月" + date.getDayOfMonth() + "日 第" + day + "天";
    }

    @Test
    public void thePlanRecordCountsTheSignsOfEachDay() {
        MyCenterActivity my = myTab("13800000000", "123456");
        // today's breakfast, punched on the member's other phone
        Ui.member("POST", "scheme/sign", "memberSchemeId=2101&day=2&signItem=1");
        Screens.click(my.findViewById(R.id.ll_plan));
        PlanActivity plan = Ui.follow(my, PlanActivity.class);
        Ui.until(() -> Ui.texts(plan).contains("21天减脂方案"));

        // the member's plan began yesterday (day 1) and has four days
        LocalDate today = LocalDate.now();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        // Four days inclusive, from yesterday (day 1) to two days after today. If today is the
        // 10th, the range runs from the 9th to the 12th, each in yyyy.MM.dd.
        assertTrue(Ui.texts(plan).contains(today.minusDays(1).format(f) + "-" + today.plusDays(2).format(f)));
        ListView days = plan.findViewById(R.id.list_plan);
        // A ListView has no child views in Robolectric until populateItems lays them out; without
        // it getChildAt returns null.
        shadowOf(days).populateItems();
        // The newest day comes first: today (day 2) is at position 0 and yesterday (day 1) at
        // position 1.
        View first = days.getChildAt(0);
        View second = days.getChildAt(1);
        assertEquals(group(today, 2), Screens.text(first, group(today, 2)).getText().toString());
        Screens.text(first, "已打卡1次");
        Screens.text(first, "已打卡");
        // Today's detail list starts expanded and yesterday's collapsed. Clicking a header's
        // rl_top_title toggles only its own list, in both directions.
        assertEquals(View.VISIBLE, first.findViewById(R.id.listTwo).getVisibility());

        Screens.text(second, group(today.minusDays(1), 1));
        Screens.text(second, "已打卡3次");
        assertEquals(View.GONE, second.findViewById(R.id.listTwo).getVisibility());
        Screens.click(second.findViewById(R.id.rl_top_title));
        assertEquals(View.VISIBLE, second.findViewById(R.id.listTwo).getVisibility());
        Screens.click(first.findViewById(R.id.rl_top_title));
        assertEquals(View.GONE, first.findViewById(R.id.listTwo).getVisibility());
    }

    @Test
    public void aMemberWithAnOrderIsOfferedTheUpgradesOfItsPackage() {
        MyCenterActivity my = myTab("13800000000", "123456");
        Screens.click(my.findViewById(R.id.tv_update));
        UpdateActivity update = Ui.follow(my, UpdateActivity.class);
        ListView packages = update.findViewById(R.id.list_one);
        Ui.until(() -> packages.getAdapter().getCount() > 0);
        assertTrue(Ui.texts(update).contains("21天减脂营\n21天减脂训练营\n"));
        // Checked after the wait, so the single row is the complete list for this member's
        // package.
        assertEquals(1, packages.getAdapter().getCount());

        shadowOf(packages).performItemClick(0);
        PackagePayActivity pay = Ui.follow(update, PackagePayActivity.class);
        // Row 0 carries package id 12, and the payment screen then loads that package's course.
        assertEquals(12, pay.getIntent().getIntExtra("package_id", 0));
        Ui.until(() -> Ui.texts(pay).contains("一对一私教减脂课（10节）"));
    }

    @Test
    public void aMemberWithoutOrderIsOfferedEveryPackage() {
        MyCenterActivity my = myTab("13900000000", "888888");
        Screens.click(my.findViewById(R.id.tv_update));
        UpdateActivity update = Ui.follow(my, UpdateActivity.class);
        ListView packages = update.findViewById(R.id.list_one);
        Ui.until(() -> packages.getAdapter().getCount() == 3);
        // Without an order the top content block stays hidden, and the last of the three rows
        // (position 2) carries id 13.
        assertEquals(View.GONE, update.findViewById(R.id.ll_top_content).getVisibility());

        shadowOf(packages).performItemClick(2);
        assertEquals(13, Ui.follow(update, PackagePayActivity.class).getIntent().getIntExtra("package_id", 0));
    }
}
