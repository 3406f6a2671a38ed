/*
 * Robolectric tests of the rows in the member's order lists. page sends a notification-opened
 * broadcast to PushReceiver, starts the screen it asked for, selects a pager tab and waits for its
 * list. Tests then tap parts of the first row and check the lesson popup, the share dialog or the
 * package intent. lessonPopup retries its tap, closing an empty popup each time, until the lessons
 * have loaded.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.PackageDetailActivity;
import com.wt.wutang.main.ui.mine.order.OrderActivity;
import com.wt.wutang.main.ui.receiver.PushReceiver;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * What the rows of "my orders" (opened from an order notification) add to the lists: the lesson
 * popup with each lesson's time (grey while not signed), the share of an order's package and the
 * way to its package page.
 */
public class OrderRowTest extends AppTestCase {
    /**
     * Set by page and read by opened, so page must run first in each test.
     */
    private OrderActivity orders;

    private ListView page(String notificationType, int index) {
        Ui.loginAs("13800000000", "123456");
        // The JSON extra carries the notification type, which the test pairs with a tab of the
        // list, and the id "201". The receiver starts the next screen from the application, so the
        // intent is read from the application's started activities.
        new PushReceiver().onReceive(Ui.app(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + notificationType + "\",\"id\":\"201\"}"));
        orders = Ui.start(OrderActivity.class, shadowOf(Ui.app()).getNextStartedActivity());
        ViewPager pager = orders.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        // The fragment with the ViewPager switcher tag for this tab appears only after the page is
        // created, so the test waits for it.
        Ui.until(() -> orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index) != null);
        ListView list = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index)
                .getView().findViewById(R.id.lv_orders);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps the view until the popup shows the order's lessons (they load with the row); the popup's list. */
    private static ListView lessonPopup(View tapped) {
        // One-slot array, because the lambda can only write to a captured variable through an
        // object.
        ListView[] shown = new ListView[1];
        Ui.until(() -> {
            Screens.click(tapped);
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            // The last window view added is the newest one, which is taken to be the popup just
            // opened.
            View popup = windows.get(windows.size() - 1);
            shown[0] = popup.findViewById(R.id.list_lesson);
            // An empty popup is closed with a full back key press, down then up, and the next pass
            // of until taps again.
            if (shown[0] != null && shown[0].getAdapter().getCount() > 0) return true;
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return false;
        });
        shadowOf(shown[0]).populateItems();
        return shown[0];
    }

    private static int timeColour(ListView lessons, int row) {
        return ((TextView) lessons.getChildAt(row).findViewById(R.id.tv_lesson_time)).getCurrentTextColor();
    }

    private Intent opened(View tapped) {
        Screens.click(tapped);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void anOrderToAttendShowsItsLessonsSharesItsPackageAndOpensIt() {
        View row = page("4", 0).getChildAt(0);
        ListView lessons = lessonPopup(row.findViewById(R.id.rl_time));
        assertEquals(3, lessons.getCount());
        Screens.text(lessons, "第1课 燃脂入门");
        // The colours come from the app's resources, so the test follows the theme's values.
        int grey = Ui.app().getResources().getColor(R.color.gray);
        int black = Ui.app().getResources().getColor(R.color.black);
        // Lesson 0 is signed and shows black. Lesson 1 is not signed and shows grey.
        assertEquals(black, timeColour(lessons, 0));
        assertEquals(grey, timeColour(lessons, 1));

        Screens.click(row.findViewById(R.id.btn_invite));
        Ui.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_gridView) != null);
        GridView apps = ShadowDialog.getLatestDialog().findViewById(R.id.share_gridView);
        // Item 2 of the share dialog is tapped, and the test waits for the toast that reports a
        // successful share.
        shadowOf(apps).performItemClick(2);
        Ui.until(() -> "分享成功".equals(Ui.lastToast()));

        // The course part of the row opens the package page for this order, with packageID "11".
        assertEquals("11", opened(row.findViewById(R.id.rl_course)).getStringExtra("packageID"));
    }

    @Test
    public void aFinishedOrderShowsItsLessonsAndOpensItsPackageReadOnly() {
        View row = page("6", 1).getChildAt(0);
        ListView lessons = lessonPopup(row.findViewById(R.id.tv_course_time));
        assertEquals(3, lessons.getCount());
        Screens.text(lessons, "第3课 燃脂团课");

        Intent detail = opened(row.findViewById(R.id.rl_course));
        assertEquals("13", detail.getStringExtra("packageID"));
        // A finished order passes "readonly" under the readonly key so that the package page opens
        // for viewing only.
        assertEquals("readonly", detail.getStringExtra("readonly"));
    }

    @Test
    public void anUpgradeOpensItsPackage() {
        // Type "5" on tab 2 is the upgrade list. Both the invite button and the whole row open
        // package "12".
        ViewGroup row = (ViewGroup) page("5", 2).getChildAt(0);
        assertEquals("12", opened(row.findViewById(R.id.btn_invite)).getStringExtra("packageID"));
        assertEquals("12", opened(row).getStringExtra("packageID"));
    }
}
