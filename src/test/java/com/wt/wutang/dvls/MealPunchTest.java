/*
 * Robolectric tests of meals on the record tab. The before step logs in and opens that tab, and
 * openMeal unfolds a day's meal row to open its details. From there a test may punch with a photo
 * and text, see the share page the server built, and share it. Other tests check the rules of the
 * punch screen: a photo is required, the text is limited and the button depends on the meal's
 * state. Several tests return to the record tab afterward to see the change there.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.diet.DietPunchActivity;
import com.wt.wutang.main.ui.diet.DietShareActivity;
import com.wt.wutang.main.ui.diet.NewDietDetailActivity;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A meal of the record tab: its dishes (NewDietDetailActivity), the photo punch (DietPunchActivity)
 * and the punch's page with its share (DietShareActivity).
 */
public class MealPunchTest extends AppTestCase {
    /**
     * Set before each test. The test that restarts the main screen replaces it so that openMeal
     * reads the fresh tab.
     */
    private ClockInActivity record;

    @Before
    public void member() {
        // the member's today is day 2 of the plan (memberSchemeId 2101); day 1's breakfast is signed
        record = Screens.tab(Screens.main("13800000000", "123456"), "HomeActivity");
    }

    /** Opens the meal's details from its row (unfolding the row first). */
    private NewDietDetailActivity openMeal(String day, String meal) {
        // The row for the meal on that day's page. If its details are folded, the header is tapped
        // first so the details button can be reached.
        ViewGroup row = Screens.row(Screens.dayPage(record, day), meal);
        if (row.findViewById(R.id.infos).getVisibility() != View.VISIBLE) Screens.click(row.findViewById(R.id.contackLayout));
        Screens.click(row.findViewById(R.id.lookDietDetails));
        NewDietDetailActivity detail = Ui.follow(record, NewDietDetailActivity.class);
        // The dish tabs are filled after the screen opens. Waiting for at least one tab means the
        // meal's data has arrived.
        Ui.until(() -> ((TabLayout) detail.findViewById(R.id.tabs)).getTabCount() > 0);
        return detail;
    }

    private static String button(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_commit)).getText().toString();
    }

    @Test
    public void breakfastIsPunchedWithPhotoAndTextThenShown() {
        NewDietDetailActivity detail = openMeal("今天", "早餐");
        assertTrue(Ui.texts(detail).contains("谷物\n燕麦牛奶\n"));
        assertEquals("拍照打卡", button(detail));

        Screens.click(detail.findViewById(R.id.ll_submit));
        DietPunchActivity punch = Ui.follow(detail, DietPunchActivity.class);
        Screens.pickPhoto(punch);
        // The close button shows only while a photo is chosen.
        assertEquals(View.VISIBLE, punch.findViewById(R.id.diet_punsh_close).getVisibility());
        ((EditText) punch.findViewById(R.id.et_content)).getText().append("一碗燕麦");
        // The counter shows the typed length over the limit. The four characters appended give
        // "4/100".
        assertEquals("4/100", ((TextView) punch.findViewById(R.id.checkeNumber)).getText().toString());
        Screens.click(punch.findViewById(R.id.ll_submit));

        DietShareActivity share = Ui.follow(punch, DietShareActivity.class);
        // The punch screen finishes itself once the share screen starts, with this toast.
        assertEquals("饮食打卡成功!", Ui.lastToast());
        assertTrue(punch.isFinishing());
        WebView web = share.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The share page is loaded with the stored token in the Authorization header, so the page
        // is fetched as this member.
        assertEquals(SpUtils.getString(Ui.app(), "token"), shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        // The page is fetched again outside the WebView. It must contain the typed text and an
        // image address that returns content.
        String html = Ui.get(page);
        assertTrue(html.contains("一碗燕麦"));
        // Captures the first src attribute on the image host, so the uploaded photo can be
        // fetched.
        Matcher image = Pattern.compile("src=\"(http://img\\.example/[^\"]+)\"").matcher(html);
        assertTrue(html, image.find());
        assertTrue(Ui.get(image.group(1)).length() > 0);

        assertEquals("已经打过卡", button(detail));
        ImageView mark = Screens.row(Screens.dayPage(record, "今天"), "早餐").findViewById(R.id.Whether_punch);
        // The record tab's row for breakfast now shows the punched picture, found by its resource
        // id.
        assertEquals(R.drawable.yidaka, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theResultIsSharedToTheChosenApp() {
        NewDietDetailActivity detail = openMeal("今天", "午餐");
        Screens.click(detail.findViewById(R.id.ll_submit));
        DietPunchActivity punch = Ui.follow(detail, DietPunchActivity.class);
        Screens.pickPhoto(punch);
        Screens.click(punch.findViewById(R.id.ll_submit));
        DietShareActivity share = Ui.follow(punch, DietShareActivity.class);

        Screens.click(share.findViewById(R.id.right_LL));
        // The share dialog lists 3 apps. Tapping item 1 must end with the toast that reports a
        // successful share.
        GridView apps = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.share_gridView);
        assertEquals(3, apps.getCount());
        shadowOf(apps).performItemClick(1);
        Ui.until(() -> "分享成功".equals(Ui.lastToast()));
    }

    @Test
    public void thePunchNeedsAPhotoAndATapTakesItAway() {
        NewDietDetailActivity detail = openMeal("今天", "早餐");
        Screens.click(detail.findViewById(R.id.ll_submit));
        DietPunchActivity punch = Ui.follow(detail, DietPunchActivity.class);
        // Submitting with no photo shows the toast and stays on this screen.
        Screens.click(punch.findViewById(R.id.ll_submit));
        assertEquals("请上传照片", Ui.lastToast());

        Screens.pickPhoto(punch);
        // Tapping the photo frame removes the chosen photo, which hides the close button and
        // brings back the rule that a photo is required.
        Screens.click(punch.findViewById(R.id.diet_punsh_Frame));
        assertEquals(View.GONE, punch.findViewById(R.id.diet_punsh_close).getVisibility());
        Screens.click(punch.findViewById(R.id.ll_submit));
        assertEquals("请上传照片", Ui.lastToast());
        // A short pause, so that a screen started late would still show in the check that follows.
        Ui.settle(500);
        assertNull(shadowOf(punch).getNextStartedActivity());
    }

    @Test
    public void theTextStopsAtAHundredCharacters() {
        NewDietDetailActivity detail = openMeal("今天", "早餐");
        Screens.click(detail.findViewById(R.id.ll_submit));
        DietPunchActivity punch = Ui.follow(detail, DietPunchActivity.class);
        EditText text = punch.findViewById(R.id.et_content);
        StringBuilder typed = new StringBuilder();
        // Appends 101 characters one at a time. The field keeps only the first 100, and the
        // counter stops at "100/100".
        for (int i = 0; i < 101; i++) {
            text.getText().append("好");
            typed.append("好");
        }
        assertEquals(typed.substring(0, 100), text.getText().toString());
        assertEquals("100/100", ((TextView) punch.findViewById(R.id.checkeNumber)).getText().toString());
    }

    @Test
    public void theButtonFollowsTheMealsState() {
        // The label is checked for yesterday's breakfast, opened in the tab loaded by the before
        // step.
        assertEquals("打卡时间未到", button(openMeal("昨天", "早餐")));
        // the member's other phone has punched today's lunch
        Ui.member("POST", "scheme/sign", "memberSchemeId=2101&day=2&signItem=3");
        // The main screen is restarted so the record tab fetches the day's state again.
        record = Screens.tab(Ui.start(SugarFreeActivity.class), "HomeActivity");
        NewDietDetailActivity lunch = openMeal("今天", "午餐");
        assertEquals("已经打过卡", button(lunch));
        Screens.click(lunch.findViewById(R.id.ll_submit));
        // A meal already punched starts no screen when submit is tapped.
        assertNull(shadowOf(lunch).getNextStartedActivity());
    }

    @Test
    public void eachDishOfAMealHasItsTab() {
        // day 1's breakfast: oats with milk and a boiled egg
        NewDietDetailActivity breakfast = openMeal("昨天", "早餐");
        TabLayout tabs = breakfast.findViewById(R.id.tabs);
        // One tab per dish. The second tab is the egg, and selecting it shows that dish's name.
        assertEquals(2, tabs.getTabCount());
        assertEquals("蛋类", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        Ui.until(() -> Ui.texts(breakfast).contains("水煮蛋"));
    }

    @Test
    public void aSnackShowsItsDishWithoutTabs() {
        // The snack is opened from its own view, not through openMeal, and its detail screen hides
        // the tabs.
        Screens.click(Screens.find(Screens.dayPage(record, "今天"), v -> v.getId() == R.id.snacksLL));
        NewDietDetailActivity snack = Ui.follow(record, NewDietDetailActivity.class);
        Ui.until(() -> Ui.texts(snack).contains("苹果"));
        assertEquals(View.GONE, snack.findViewById(R.id.tabs).getVisibility());
        assertEquals("拍照打卡", button(snack));
    }
}
