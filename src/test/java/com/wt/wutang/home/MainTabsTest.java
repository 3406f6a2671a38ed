/*
 * Checks SugarFreeActivity, a tab host whose tabs are whole activities kept by its local activity
 * manager under tags such as HomeActivity and NoticeActivity. The @Before method signs in before
 * each test. Each test then starts the screen with extras, clicks the bottom bar, or sends a new
 * intent through an ActivityController, and checks which activity is current. messagesShown waits
 * until the notice tab's fragment manager holds a fragment before a test moves on.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.message.NoticeActivity;
import com.wt.wutang.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tab screen: the bottom bar switches tabs; the extras and a new intent choose the tab. */
public class MainTabsTest extends Home {

    @Before
    public void login() {
        Ui.loginAs("13800000000", "123456");
    }

    @Test
    public void theBottomBarSwitchesTabs() {
        SugarFreeActivity tabs = Ui.start(SugarFreeActivity.class);
        // With no extras, the home tab must be the current one.
        assertEquals("HomeActivity", tabs.getTabHost().getCurrentTabTag());
        assertTrue(tabs.getCurrentActivity() instanceof ClockInActivity);
        tabs.findViewById(R.id.tab_message).performClick();
        assertTrue(tabs.getCurrentActivity() instanceof NoticeActivity);
        messagesShown(tabs);
        tabs.findViewById(R.id.tab_my_center).performClick();
        assertTrue(tabs.getCurrentActivity() instanceof MyCenterActivity);
        tabs.findViewById(R.id.tab_home).performClick();
        assertTrue(tabs.getCurrentActivity() instanceof ClockInActivity);
    }

    @Test
    public void extrasChooseTheTabOrOpenTheMessages() {
        SugarFreeActivity mine = Ui.start(SugarFreeActivity.class,
                new Intent(Ui.app(), SugarFreeActivity.class).putExtra("indexName", "MyCenterActivity"));
        assertTrue(mine.getCurrentActivity() instanceof MyCenterActivity);

        SugarFreeActivity noData = Ui.start(SugarFreeActivity.class,
                new Intent(Ui.app(), SugarFreeActivity.class).putExtra("NODATA_TOGO", true));
        // The NODATA_TOGO flag must land on the message tab, checked here by its tag.
        assertEquals("NoticeActivity", noData.getTabHost().getCurrentTabTag());
        messagesShown(noData);

        // OPEN_MESSAGE must start NoticeActivity as a separate screen. The queue is emptied first,
        // so the next start read is that one.
        drainStarts();
        Ui.start(SugarFreeActivity.class, new Intent(Ui.app(), SugarFreeActivity.class).putExtra("OPEN_MESSAGE", true));
        Intent opened = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aNewIntentSwitchesTheTabOfTheRunningScreen() {
        // A controller keeps one running instance, so newIntent reaches it instead of creating
        // another screen.
        ActivityController<SugarFreeActivity> running = Robolectric.buildActivity(SugarFreeActivity.class).setup();
        SugarFreeActivity tabs = running.get();
        running.newIntent(new Intent(Ui.app(), SugarFreeActivity.class).putExtra("indexName", "NoticeActivity"));
        assertTrue(tabs.getCurrentActivity() instanceof NoticeActivity);
        messagesShown(tabs);
        // A new intent without indexName must bring back the home tab, and the bar must still hold
        // three tabs.
        running.newIntent(new Intent(Ui.app(), SugarFreeActivity.class));
        assertTrue(tabs.getCurrentActivity() instanceof ClockInActivity);
        assertEquals(3, tabs.getTabWidget().getTabCount());
    }

    @Test
    public void oneBackPressOnlyWarns() {
        SugarFreeActivity tabs = Ui.start(SugarFreeActivity.class);
        // onKeyDown gets a back key down event directly. One press must only show the press-again
        // toast and keep the screen open.
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Ui.lastToast());
        assertFalse(tabs.isFinishing());
    }

    /** The message tab's list has been laid out (its fragment made), as soon after a tap on a device. */
    private static void messagesShown(SugarFreeActivity tabs) {
        NoticeActivity notice = (NoticeActivity) tabs.getLocalActivityManager().getActivity("NoticeActivity");
        // The notice activity is fetched by its tag. Its fragment list becoming non-empty is the
        // sign that its content was built.
        Ui.until(() -> !notice.getSupportFragmentManager().getFragments().isEmpty());
    }
}
