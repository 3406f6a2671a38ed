/*
 * Robolectric tests of a single dish opened from the home screen's meal card. They check the dish
 * texts and the commit button's label for today, tomorrow and an unknown dish. The photo punch is
 * followed through to the share screen, and the test then checks that the record tab's row for the
 * meal shows the punched mark.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.diet.DietDetailActivity;
import com.wt.wutang.main.ui.diet.DietPunchActivity;
import com.wt.wutang.main.ui.diet.DietShareActivity;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.HomeActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;


/** One dish of a home card (HomeActivity's meal card → DietDetailActivity) and its photo punch. */
public class DietDetailTest extends AppTestCase {

    private static DietDetailActivity openBreakfast(HomeActivity home) {
        View card = home.getSupportFragmentManager().findFragmentById(R.id.fragment_1).getView();
        // The card may be folded. Tapping its title unfolds it so the bottom content can be
        // clicked.
        if (card.findViewById(R.id.ll_content_bottom).getVisibility() != View.VISIBLE) {
            Screens.click(card.findViewById(R.id.rl_top_title));
        }
        Screens.click(card.findViewById(R.id.ll_content_bottom));
        DietDetailActivity detail = Ui.follow(home, DietDetailActivity.class);
        // The dish loads after the screen opens. Waiting for its name makes sure the texts and the
        // button are final.
        Ui.until(() -> Ui.texts(detail).contains("燕麦牛奶"));
        return detail;
    }

    private static String button(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_commit)).getText().toString();
    }

    @Test
    public void theDishIsShownAndItsPunchMarksTheMealEverywhere() {
        // The record tab is opened first so its today page stays available, to check the punch
        // mark after the punch.
        ClockInActivity record = Screens.tab(Screens.main("13800000000", "123456"), "HomeActivity");
        View today = Screens.dayPage(record, "今天");
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.until(() -> Ui.texts(home).contains("早餐"));

        DietDetailActivity detail = openBreakfast(home);
        String shown = Ui.texts(detail);
        // Texts are joined with newlines in screen order: dish name, time, energy, then
        // ingredients.
        assertTrue(shown, shown.contains("燕麦牛奶\n07:30\n230kcal\n燕麦片40克，脱脂牛奶250毫升\n"));
        assertEquals("拍照打卡", button(detail));

        Screens.click(detail.findViewById(R.id.ll_submit));
        DietPunchActivity punch = Ui.follow(detail, DietPunchActivity.class);
        Screens.pickPhoto(punch);
        Screens.click(punch.findViewById(R.id.ll_submit));
        Ui.follow(punch, DietShareActivity.class);

        // The detail screen is still alive after the punch, and its button now reports the meal as
        // punched.
        assertEquals("已经打过卡", button(detail));
        ImageView mark = Screens.row(today, "早餐").findViewById(R.id.Whether_punch);
        assertEquals(R.drawable.yidaka, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tomorrowsDishCannotBePunchedYet() {
        Ui.loginAs("13800000000", "123456");
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.until(() -> Ui.texts(home).contains("早餐"));
        // Switching the card to "明天" makes the next opened dish one whose punch time has not come.
        Screens.click(Screens.text(home.getWindow().getDecorView(), "明天"));
        DietDetailActivity detail = openBreakfast(home);
        assertEquals("打卡时间未到", button(detail));
        Screens.click(detail.findViewById(R.id.ll_submit));
        // With the punch not yet allowed, tapping submit starts no screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aDishTheServerNoLongerHasLeavesTheScreenEmpty() {
        Ui.loginAs("13800000000", "123456");
        DietDetailActivity detail = Ui.start(DietDetailActivity.class,
                new Intent(Ui.app(), DietDetailActivity.class).putExtra("dietid", 999).putExtra("signitem", 1));
        // Nothing appears to wait for, so a fixed pause lets the request finish before the check.
        Ui.settle(2000);
        assertFalse(Ui.texts(detail).contains("燕麦牛奶"));
    }
}
