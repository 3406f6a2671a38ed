/*
 * Gathers four separate checks: the SMS code button's countdown on the register screen, the logout
 * confirm dialog, cache clearing with a known file size, and the output of the console class
 * Clean. The countdown test moves the button ahead by rewriting its private time field. The cache
 * test writes a 1536-byte file before asking the settings screen to clear it. The console test
 * swaps System.out and restores it in a finally block, so a failure inside main cannot leave later
 * tests printing into the buffer.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.login.LoadingActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.login.RegisterActivity;
import com.wt.wutang.main.ui.mine.setting.SettingActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.MyCodeButton;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;
import com.wt.wutang.test.Clean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/** The code button's countdown, the settings' confirm dialog and cache clearing, the console class. */
public class CodeAndSettingsTest extends AppTestCase {

    @Test
    public void codeButtonCountsDownAndIsEnabledAgainAtTheEnd() {
        LoginActivity login = Ui.start(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Ui.follow(login, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_phone)).setText("13700000001");
        MyCodeButton button = register.findViewById(R.id.codebutton);
        // A click starts the count at 60 seconds with the button disabled, and waiting for 59
        // shows that it ticks.
        button.performClick();
        assertEquals("60s后再次获取", button.getText().toString());
        assertFalse(button.isEnabled());
        Ui.until(() -> "59s后再次获取".equals(button.getText().toString()));

        // the last second of the minute
        ReflectionHelpers.setField(button, "time", 1000L);
        // With the time field set to 1000 ms, the next tick ends the countdown, which restores the
        // label 重新获取 and enables the button again.
        Ui.until(() -> "重新获取".equals(button.getText().toString()));
        assertTrue(button.isEnabled());
    }

    /**
     * Opens the logout dialog and checks its prompt before returning it, so both uses start from
     * the same state.
     */
    private static AlertDialog logoutDialog(SettingActivity settings) {
        settings.findViewById(R.id.tv_commit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出账号？", ((TextView) dialog.getWindow().findViewById(R.id.tv_content)).getText().toString());
        return dialog;
    }

    @Test
    public void logoutDialogCancelKeepsTheSessionAndSubmitEndsIt() {
        // A session is needed so that cancel can be seen to keep it and submit to end it.
        Ui.loginAs("13800000000", "123456");
        SettingActivity settings = Ui.start(SettingActivity.class);
        AlertDialog dialog = logoutDialog(settings);
        dialog.getWindow().findViewById(R.id.bn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppUtils.isLoginbyToken(settings));
        // Cancel must neither log out nor start a screen.
        assertNull(shadowOf(settings).getNextStartedActivity());

        logoutDialog(settings).getWindow().findViewById(R.id.bn_submit).performClick();
        assertFalse(AppUtils.isLoginbyToken(settings));
        assertTrue(settings.isFinishing());
        assertEquals(LoadingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndTellsItsSizeBefore() throws Exception {
        // Places a 1536-byte file in a subfolder of the cache directory; 1536 / 1024 = 1.5, hence
        // the toast 1.50KB with two decimals.
        File cached = new File(Ui.app().getCacheDir(), "images/cover.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        cached.setLastModified(System.currentTimeMillis() - 60000);
        cached.getParentFile().setLastModified(System.currentTimeMillis() - 60000);

        SettingActivity settings = Ui.start(SettingActivity.class);
        settings.findViewById(R.id.ll_clear).performClick();
        assertEquals("清理缓存: 1.50KB", Ui.lastToast());
        assertFalse(cached.exists());

        // A second clear finds nothing and reports 0.00B.
        settings.findViewById(R.id.ll_clear).performClick();
        assertEquals("清理缓存: 0.00B", Ui.lastToast());
    }

    @Test
    public void consoleClassPrintsItsLine() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is encoded and decoded in UTF-8 on both ends, and the exact match means nothing,
        // not even a line break, follows jinlail.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Clean.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        assertEquals("jinlail", printed.toString("UTF-8"));
    }
}
