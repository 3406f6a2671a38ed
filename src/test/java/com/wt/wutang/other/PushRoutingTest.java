/*
 * Sends JPush broadcasts into the app as the push service would and checks how the receiver reacts
 * to the type field of the extras JSON. push builds and sends the intent, then calls
 * Ui.settle(100). nextStarted takes started activities from the application shadow one at a time,
 * the most recent first. RECEIVED actions test what happens on arrival, and OPENED actions what a
 * tap on the notification opens. Login state from Ui.loginAs decides between order screens and the
 * login screen.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.view.banner.BannerListActivity;
import com.wt.wutang.main.ui.mine.order.OrderActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/** JPush notifications through the manifest's PushReceiver: what arrives and what a tap opens. */
public class PushRoutingTest extends AppTestCase {

    /** Broadcasts a JPush notification action with the given extras JSON, as the push service does. */
    static void push(String action, String extras) {
        // The category and the package are both the app's package name, so the broadcast goes to
        // this app's receiver. Title and alert are fixed; only action and extras vary between
        // tests.
        Intent intent = new Intent(action).addCategory(Ui.app().getPackageName()).setPackage(Ui.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "无糖").putExtra(JPushInterface.EXTRA_ALERT, "通知")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
        Ui.app().sendBroadcast(intent);
        Ui.settle(100);
    }

    static String nextStarted() {
        Intent next = shadowOf(Ui.app()).getNextStartedActivity();
        // Null when nothing more was started, so a test can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void bannerPushOpensItsPageFromThePushDetail() {
        // Type 7 with xid 1 opens the banner list page. The page it loads, checked below, comes
        // from looking up that id.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"7\",\"xid\":\"1\"}");
        Intent next = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(BannerListActivity.class.getName(), next.getComponent().getClassName());

        BannerListActivity page = Ui.start(BannerListActivity.class, next);
        WebView web = page.findViewById(R.id.webView);
        Ui.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://app.example/member240/page/camp", shadowOf(web).getLastLoadedUrl());
        assertTrue(Ui.texts(page).contains("训练营"));
    }

    @Test
    public void bannerPushWithoutIdOpensNothing() {
        // Without an xid the banner push starts nothing.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"7\"}");
        assertNull(nextStarted());
    }

    @Test
    public void dailyPushesOpenTheMainScreen() {
        // Types 0 and 2 both open the main screen, and the raw extras JSON is passed along
        // unchanged under EXTRA_EXTRA.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"0\",\"xid\":\"\"}");
        assertEquals(SugarFreeActivity.class.getName(), nextStarted());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"2\",\"xid\":\"\"}");
        Intent next = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(SugarFreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"type\":\"2\",\"xid\":\"\"}", next.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    @Test
    public void logoutPushEndsTheSessionOnArrivalAndATapAsksForLogin() {
        Ui.loginAs("13800000000", "123456");
        // On arrival alone, before any tap, type 1 ends the session and starts no screen.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"xid\":\"\"}");
        assertTrue(!AppUtils.isLoginbyToken(Ui.app()));
        assertNull(nextStarted());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"xid\":\"\"}");
        // the login screen is started last, above the main screen
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The main screen under the login screen comes out second.
        assertEquals(SugarFreeActivity.class.getName(), nextStarted());
    }

    @Test
    public void otherPushesKeepTheSessionOnArrival() {
        Ui.loginAs("13800000000", "123456");
        // Type 4 on arrival leaves the login token valid.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"4\",\"xid\":\"9\"}");
        assertTrue(AppUtils.isLoginbyToken(Ui.app()));
    }

    @Test
    public void orderPushesOpenOrdersWhenLoggedIn() {
        Ui.loginAs("13800000000", "123456");
        // Types 5 and 6 open orders for a logged-in member; type 6 also passes the extra finish
        // with value finish.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"5\",\"xid\":\"9\"}");
        assertEquals(OrderActivity.class.getName(), nextStarted());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"6\",\"xid\":\"9\"}");
        Intent next = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("finish", next.getStringExtra("finish"));
        // Starting the orders screen with that intent checks it accepts these extras.
        Ui.start(OrderActivity.class, next);
    }

    @Test
    public void orderPushAsksForLoginWhenLoggedOut() {
        // Logged out, a type 4 tap opens login over the main screen instead of orders.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"4\",\"xid\":\"9\"}");
        // the login screen is started last, above the main screen
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals(SugarFreeActivity.class.getName(), nextStarted());
    }
}
