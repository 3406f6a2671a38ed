/*
 * Robolectric tests of start-up. They start LoadingActivity with no login, with a saved login and
 * with an expired one, and follow it to the next screen. They then check the push setting and the
 * position that GlobalApplication handles when it is created. Ui helpers start screens, wait and
 * read texts, and Backend changes what the server accepts.
 */
package com.wt.wutang.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.home.login.LoadingActivity;
import com.wt.wutang.main.ui.home.login.LoginNewActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/** The start: the launcher screen, the saved login, the application's own start-up work. */
public class StartupTest extends AppTestCase {

    @Test
    public void freshInstallOpensTheLoginEntry() {
        LoadingActivity loading = Ui.start(LoadingActivity.class);
        Ui.follow(loading, LoginNewActivity.class);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void savedLoginIsRefreshedAndOpensTheTabsWithTheAccountsData() {
        String saved = Ui.loginAs("13800000000", "123456");
        SugarFreeActivity tabs = Ui.follow(Ui.start(LoadingActivity.class), SugarFreeActivity.class);
        // Refreshing replaces the stored token, so it must differ from the one loginAs saved.
        assertNotEquals(saved, SpUtils.getString(Ui.app(), "token"));
        // The account data arrives after the screen opens, so the test waits for both texts before
        // checking more.
        Ui.until(() -> Ui.texts(tabs).contains("糖小吴") && Ui.texts(tabs).contains("早餐"));
        assertTrue(Ui.texts(tabs).contains("坚持天数"));
    }

    @Test
    public void expiredLoginGoesBackToTheLoginEntry() {
        Backend.expireToken(Ui.loginAs("13800000000", "123456"));
        Ui.follow(Ui.start(LoadingActivity.class), LoginNewActivity.class);
        // An expired login leaves the stored token as the empty string, not absent.
        assertEquals("", SpUtils.getString(Ui.app(), "token"));
    }

    @Test
    public void firstStartTurnsPushOnAndEveryStartAppliesTheStoredChoice() {
        // Nothing was stored before this point, so the first start of the app must have saved
        // PUSH_ENABLE as true.
        assertTrue(SpUtils.getBoolean(Ui.app(), "PUSH_ENABLE"));
        assertFalse(JPushInterface.isPushStopped(Ui.app()));

        SpUtils.saveBoolean(Ui.app(), "PUSH_ENABLE", false);
        ((GlobalApplication) Ui.app()).onCreate();
        assertTrue(JPushInterface.isPushStopped(Ui.app()));
    }

    @Test
    public void positionIsKeptForThePages() {
        GlobalApplication app = (GlobalApplication) Ui.app();
        // The address is filled in later, so the test waits for it. Latitude and longitude are
        // compared as strings.
        Ui.until(() -> app.address != null);
        assertEquals("39.9087", app.latitude);
        assertEquals("116.3975", app.longitude);
    }
}
