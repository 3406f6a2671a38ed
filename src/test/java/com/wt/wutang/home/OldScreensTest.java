/*
 * Covers HomeActivity's day cards and the GymActivity and PackageActivity list pages. Cards are
 * fragments fetched by id through card, and text reads any TextView as a string. Tapping a card
 * title or a day tab changes which card bodies show, and tapping a body opens the diet detail or
 * checks in for that slot. The list pages load an address carrying the location. The gym test sets
 * the stub.location system property, moves the main looper on 61 seconds and pulls to refresh with
 * touch events from pull. The package page's scan menu leads to a coupon dialog and the scanner.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.diet.DietDetailActivity;
import com.wt.wutang.main.ui.home.GymActivity;
import com.wt.wutang.main.ui.home.HomeActivity;
import com.wt.wutang.main.ui.home.PackageActivity;
import com.wt.wutang.main.ui.home.view.scan.MipcaActivityCapture;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The older home screens the app still holds: the day cards, and the gym and package list pages. */
public class OldScreensTest extends Home {

    @Test
    public void dayCardsShowTheScheduleAndStatistics() {
        Ui.loginAs("13800000000", "123456");
        HomeActivity home = Ui.start(HomeActivity.class);
        // Waiting on the kcal text first means all three figures are read after it has been
        // filled.
        Ui.until(() -> text(home.findViewById(R.id.tv_kcal)).length() > 0);
        assertEquals("1 天", text(home.findViewById(R.id.tv_day)));
        assertEquals("0 次", text(home.findViewById(R.id.tv_count)));
        assertEquals("260 kcal", text(home.findViewById(R.id.tv_kcal)));
        View breakfast = card(home, R.id.fragment_1);
        Ui.until(() -> "早餐".equals(text(breakfast.findViewById(R.id.text_title))));
        assertEquals("07:00-09:00", text(breakfast.findViewById(R.id.text_time)));
        View lunch = card(home, R.id.fragment_3);
        // Lunch's body starts visible, and tapping breakfast's title below must hide it.
        assertEquals(View.VISIBLE, lunch.findViewById(R.id.ll_content_bottom).getVisibility());

        breakfast.findViewById(R.id.rl_top_title).performClick();
        assertEquals(View.GONE, lunch.findViewById(R.id.ll_content_bottom).getVisibility());
        breakfast.findViewById(R.id.ll_content_bottom).performClick();
        // started skips any other start in the app queue. The diet intent's extras must name the
        // card and give day 2.
        Intent diet = started(DietDetailActivity.class);
        assertEquals("早餐", diet.getStringExtra("SignName"));
        assertEquals("2", diet.getStringExtra("day"));

        // Tapping the second day tab must collapse breakfast and make img_2 visible.
        home.findViewById(R.id.text_2).performClick();
        assertEquals(View.GONE, breakfast.findViewById(R.id.ll_content_bottom).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_2).getVisibility());
    }

    @Test
    public void theSleepCardSignsIn() {
        Ui.loginAs("13800000000", "123456");
        HomeActivity home = Ui.start(HomeActivity.class);
        View sleep = card(home, R.id.fragment_7);
        Ui.until(() -> "睡觉".equals(text(sleep.findViewById(R.id.text_title))));
        sleep.findViewById(R.id.ll_content_bottom).performClick();
        Ui.until(() -> "打卡成功!".equals(Ui.lastToast()));
        // The checked-in icon is verified by its source resource id. A fresh HomeActivity must
        // then count one check-in, so the check-in outlived the first screen.
        assertEquals(R.drawable.yidaka, shadowOf(((ImageView) sleep.findViewById(R.id.Whether_punch)).getDrawable()).getCreatedFromResId());
        HomeActivity again = Ui.start(HomeActivity.class);
        Ui.until(() -> "1 次".equals(text(again.findViewById(R.id.tv_count))));
    }

    @Test
    public void gymListLoadsNearbyGymsAndReloadsWhenPulled() {
        shadowOf(Looper.getMainLooper()).idle();
        GymActivity gyms = Ui.start(GymActivity.class);
        WebView page = gyms.findViewById(R.id.webView);
        // The address parameter is compared in its Uri.encode form, as it must appear in the
        // loaded address.
        assertEquals("http://app.example/member240/gym/index?lat=39.9087&lng=116.3975&address=" + Uri.encode("北京市东城区东长安街"),
                shadowOf(page).getLastLoadedUrl());
        // The value holds latitude, longitude and address, comma separated, matching the three
        // query parameters expected after the pull.
        System.setProperty("stub.location", "31.2304,121.4737,上海市黄浦区人民广场");
        try {
            // Moving the main looper 61 seconds on runs anything scheduled within that span before
            // the pull.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            pull(gyms.findViewById(R.id.refresh_view));
            assertEquals("http://app.example/member240/gym/index?lat=31.2304&lng=121.4737&address=" + Uri.encode("上海市黄浦区人民广场"),
                    shadowOf(page).getLastLoadedUrl());
        } finally {
            // System properties are JVM-wide, so the override is cleared in finally.
            System.clearProperty("stub.location");
        }
    }

    @Test
    public void aCouponCodeIsNeverValidAndTheScannerOpens() {
        Ui.loginAs("13800000000", "123456");
        shadowOf(Looper.getMainLooper()).idle();
        PackageActivity packages = Ui.start(PackageActivity.class);
        assertEquals("http://shop.example/member240/package/index?lat=39.9087&lng=116.3975&address=" + Uri.encode("北京市东城区东长安街"),
                shadowOf((WebView) packages.findViewById(R.id.webView)).getLastLoadedUrl());
        packages.findViewById(R.id.rl_sweep).performClick();
        PopupWindow menu = shadowOf(Ui.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.rl_coupon).performClick();
        AlertDialog exchange = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) exchange.getWindow().findViewById(R.id.et_sugarcode)).setText("WT2016");
        exchange.getWindow().findViewById(R.id.tv_exchange_sure).performClick();
        // Any code must be refused, and the dialog must be closed after the answer.
        Ui.until(() -> "兑换码无效".equals(Ui.lastToast()));
        assertTrue(!exchange.isShowing());

        packages.findViewById(R.id.rl_sweep).performClick();
        // The same menu's other entry must start the scanner, found in the app queue by its class.
        shadowOf(Ui.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_swept).performClick();
        assertNotNull(started(MipcaActivityCapture.class));
    }

    private static View card(HomeActivity home, int fragment) {
        // Each card is a fragment placed in the layout under its own id, so its view is the card's
        // root.
        return home.getSupportFragmentManager().findFragmentById(fragment).getView();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Drags the list down well past the threshold and lets go, as a user pulling to refresh. */
    private static void pull(View layout) {
        // All events share down time t, and their event times step by 50 ms. The pointer goes down
        // at y 20, moves to 200 and then 420, and lifts at 420: a 400 pixel drag straight down at
        // x 100.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 420, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 420, 0));
    }
}
