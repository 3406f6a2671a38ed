/*
 * Exercises the my-center tab of the main screen for a member who has just signed in. It checks
 * the header's profile name and statistics, a reload after the profile changes elsewhere, the
 * first back press, the rate row, the invite share sheet, and rows that refuse to act once the
 * stored token is empty. Each test opens the tab through the shared helper, which leaves the tab
 * host controller in a static field for later intents.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.lesson.PlanActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The "我的" tab: its header, leaving the app, rating, inviting and the sign-in guard of its rows. */
public class MyCenterTest extends AppTestCase {

    @Test
    public void headerShowsProfileAndStatisticsAndReloadsOnSchedulePost() {
        MyCenterActivity center = Mine.myCenter();
        assertEquals("糖小吴", ((TextView) center.findViewById(R.id.tv_name)).getText().toString());
        String texts = Ui.texts(center);
        // The statistics show as number-and-unit strings in the header, so the test checks them as
        // substrings of all the screen's texts.
        assertTrue(texts, texts.contains("1 天") && texts.contains("260 千卡") && texts.contains("0 项"));
        // The name is changed behind the screen, as another device would change it. The new intent
        // naming this tab must make the header reload it.
        Ui.member("POST", "me/profile", "{\"name\":\"吴小糖\"}");
        Mine.tabs.newIntent(new Intent().putExtra("indexName", "MyCenterActivity"));
        Ui.until(() -> "吴小糖".equals(((TextView) center.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void aMemberWithoutANameIsAskedToCompleteTheProfile() {
        MyCenterActivity center = Mine.myCenter("13700000000", "135790");
        // A member with no name gets a prompt in the name slot instead.
        Ui.until(() -> "请完善个人基本信息".equals(((TextView) center.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void firstBackPressOnlyWarns() {
        MyCenterActivity center = Mine.myCenter();
        // A single back key-down only raises the warning toast. The activity must not start
        // finishing until a second press.
        center.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Ui.lastToast());
        assertTrue(!center.isFinishing());
    }

    @Test
    public void rateOpensTheMarketPage() {
        MyCenterActivity center = Mine.myCenter();
        center.findViewById(R.id.rl_comment).performClick();
        Intent market = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rate row opens the store page for the app's own package through a market: URI.
        assertEquals("market://details?id=com.wt.wutang", market.getDataString());
    }

    @Test
    public void inviteSharesThroughTheSheet() {
        MyCenterActivity center = Mine.myCenter();
        center.findViewById(R.id.ll_invite).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.share_gridView);
        // The share sheet offers three targets, and item 0 is expected to end in the success
        // toast.
        assertEquals(3, grid.getCount());
        shadowOf(grid).performItemClick(0);
        Ui.until(() -> "分享成功".equals(Ui.lastToast()));
    }

    @Test
    public void planUpgradeAndWalletNeedASignIn() {
        MyCenterActivity center = Mine.myCenter();
        center.findViewById(R.id.ll_plan).performClick();
        Ui.follow(center, PlanActivity.class);
        // Storing an empty token makes the app treat the member as signed out, without a real
        // sign-out.
        SpUtils.saveString(Ui.app(), "token", "");
        // Each guarded row must raise the sign-in toast and start no screen.
        for (int row : new int[]{R.id.ll_plan, R.id.tv_update, R.id.ll_sugar_box}) {
            center.findViewById(row).performClick();
            assertEquals("未登录", Ui.lastToast());
            assertNull(shadowOf(center).getNextStartedActivity());
        }
    }
}
