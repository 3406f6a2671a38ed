/*
 * Checks the "my orders" screen as a tapped order notification opens it. The notification's type
 * chooses the first page, and the to-attend, finished and upgradable pages each list one of the
 * member's orders. Rows are built straight from each list's adapter and their visible texts are
 * gathered, so hidden buttons do not count. One test follows a finished order's comment button,
 * posts a comment through the backend, and pulls the list to refresh until the row shows the
 * commented state.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.comment.PackageReceiptCommentActivity;
import com.wt.wutang.main.ui.mine.order.OrderActivity;
import com.wt.wutang.main.ui.receiver.PushReceiver;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import java.net.URLEncoder;

import cn.jpush.android.api.JPushInterface;

/** "My orders", opened from an order notification: to attend, finished (comment), upgradable. */
public class OrderTest extends AppTestCase {

    /** The member taps an order notification of this type. */
    private static OrderActivity openFromPush(String type) {
        // The receiver is fed the same intent JPush sends when a notification is opened, with the
        // order type and id in its extras JSON.
        Ui.loginAs("13800000000", "123456");
        new PushReceiver().onReceive(Ui.app(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"id\":\"201\"}"));
        Intent next = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // The launch intent is started for real so that its extras decide the opening page.
        return Ui.start(OrderActivity.class, next);
    }

    private static ListView page(OrderActivity orders, int index) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        Ui.until(() -> pager.getCurrentItem() == index);
        // Fragments of a support FragmentPagerAdapter carry the tag "android:switcher:<pager
        // id>:<index>".
        return (ListView) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index)
                .getView().findViewById(R.id.lv_orders);
    }

    private static String rowTexts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convert view makes the adapter build a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            collect(row, out);
        }
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view is skipped along with all its children, so a row can be tested for a
        // button label that only some states show.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void ordersToAttendFinishedAndUpgradable() {
        OrderActivity orders = openFromPush("4");
        ListView need = page(orders, 0);
        Ui.until(() -> need.getAdapter().getCount() == 1);
        assertTrue(rowTexts(need), rowTexts(need).contains("21天减脂训练营"));

        ListView finished = page(orders, 1);
        Ui.until(() -> finished.getAdapter().getCount() == 1);
        String row = rowTexts(finished);
        assertTrue(row, row.contains("周末燃脂团课（4周）") && row.contains("评价"));

        ListView upgradable = page(orders, 2);
        Ui.until(() -> upgradable.getAdapter().getCount() == 1);
        assertTrue(rowTexts(upgradable), rowTexts(upgradable).contains("一对一私教减脂课（10节）"));
    }

    @Test
    public void finishedOrderOpensItsCommentAndAPullShowsItCommented() throws Exception {
        OrderActivity orders = openFromPush("6");
        // Type "6" opens the screen on page 1, the finished orders.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
        ListView finished = page(orders, 1);
        Ui.until(() -> finished.getAdapter().getCount() == 1);
        View row = finished.getAdapter().getView(0, null, finished);
        row.findViewById(R.id.btn_comment).performClick();
        Intent comment = shadowOf(orders).getNextStartedActivity();
        assertEquals(PackageReceiptCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen receives the receipt id, course name and gym name as string extras.
        assertEquals("202", comment.getStringExtra("receiptID"));
        assertEquals("周末燃脂团课（4周）", comment.getStringExtra("courseName"));
        assertEquals("无糖健身·徐汇店", comment.getStringExtra("gymName"));

        Ui.member("POST", "comment/create", "rid=202&liked=5&content=" + URLEncoder.encode("教练很专业", "UTF-8"));
        // The list's parent is the pull-to-refresh frame that the gesture must reach.
        pull((ViewGroup) finished.getParent());
        // After the refresh the finished row's button reads as view-comment, since the receipt now
        // has a comment.
        Ui.until(() -> rowTexts(finished).contains("查看评价"));
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(ViewGroup frame) {
        // All events share one down time, and each event time is offset by its y value.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // There are 15 moves, at y = 60, 100 … 620, each 40 px below the last, from a touch down
        // at y = 20. That is 600 px in all, so the drag is long enough to trigger a refresh before
        // the up event at y = 620.
        for (int y = 60; y <= 620; y += 40) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 620, 0));
    }
}
