/*
 * Covers three ways into the password screen: the forgotten-password verify screen, the settings
 * row, and the forced change that a login with an initial password triggers from the record tab.
 * Screens started for a result are launched from the captured intent, and their result code is
 * handed back to the caller through its shadow, so each handoff is checked on both sides. The last
 * two tests share the member 13900000000 through passwordScreenAfterLogin, which calls drainStarts
 * before logging in. It then reports the UpdatePwdActivity start that the login caused, or null if
 * there was none.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.home.login.BRegisterActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.login.UpdatePwdActivity;
import com.wt.wutang.main.ui.mine.setting.SettingActivity;
import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.junit.Test;

/** Forgotten password, change from the settings, and the forced change of an initial password. */
public class PasswordTest extends Home {

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        LoginActivity login = Ui.start(LoginActivity.class);
        login.findViewById(R.id.tv_backpsd).performClick();
        BRegisterActivity verify = Ui.follow(login, BRegisterActivity.class);
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13800000000");
        verify.findViewById(R.id.codebutton).performClick();
        // The code request completes asynchronously, so the test polls the test backend until it
        // has recorded a code for this number.
        Ui.until(() -> Backend.smsCode("13800000000") != null);
        ((EditText) verify.findViewById(R.id.passcode)).setText(Backend.smsCode("13800000000"));
        verify.findViewById(R.id.tv_register).performClick();

        // The verify screen starts the update screen for a result, and launching from the captured
        // intent carries its extras over.
        Intent toUpdate = startedForResult(verify, UpdatePwdActivity.class);
        UpdatePwdActivity update = Ui.start(UpdatePwdActivity.class, toUpdate);
        ((EditText) update.findViewById(R.id.pwdEt)).setText("newpass1");
        update.findViewById(R.id.tv_login).performClick();
        Ui.until(update::isFinishing);
        // Result code 1 is what the verify screen then receives, and receiving it must finish the
        // verify screen, which closes the reset flow.
        assertEquals(1, shadowOf(update).getResultCode());
        shadowOf(verify).receiveResult(toUpdate, 1, null);
        assertTrue(verify.isFinishing());

        drainStarts();
        LoginActivity again = Ui.start(LoginActivity.class);
        ((EditText) again.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) again.findViewById(R.id.et_password)).setText("newpass1");
        again.findViewById(R.id.tv_login).performClick();
        // Reaching the tab host shows that the backend accepted the new password for this number.
        Ui.follow(again, SugarFreeActivity.class);
    }

    @Test
    public void settingsChangeThePasswordAfterTheLocalCheck() {
        Ui.loginAs("13800000000", "123456");
        SettingActivity settings = Ui.start(SettingActivity.class);
        settings.findViewById(R.id.rl_change_password).performClick();
        UpdatePwdActivity update = Ui.follow(settings, UpdatePwdActivity.class);
        // The hint for a forced change stays hidden when the screen is opened from settings.
        assertEquals(View.GONE, update.findViewById(R.id.updatePwdHint).getVisibility());

        ((EditText) update.findViewById(R.id.pwdEt)).setText("12345");
        update.findViewById(R.id.tv_login).performClick();
        // Five characters fail the local length check with a toast, and the screen stays open for
        // another try.
        assertEquals("密码不能少于6位。", Ui.lastToast());
        assertFalse(update.isFinishing());

        ((EditText) update.findViewById(R.id.pwdEt)).setText("654321");
        update.findViewById(R.id.tv_login).performClick();
        Ui.until(update::isFinishing);
        // A fresh login with the new password must succeed, which shows the change reached the
        // backend.
        assertNotNull(Ui.loginAs("13800000000", "654321"));
    }

    @Test
    public void initialPasswordMustBeChangedOnTheRecordTab() {
        UpdatePwdActivity update = Ui.start(UpdatePwdActivity.class, forcedChange("888888"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.updatePwdHint).getVisibility());
        ((EditText) update.findViewById(R.id.pwdEt)).setText("999999");
        update.findViewById(R.id.tv_login).performClick();
        Ui.until(update::isFinishing);

        // After the change, a login with the new password no longer leads to the password screen.
        assertNull(passwordScreenAfterLogin("999999"));
    }

    @Test
    public void closingTheForcedChangeIgnoresItFromThenOn() {
        UpdatePwdActivity update = Ui.start(UpdatePwdActivity.class, forcedChange("888888"));
        // In the forced mode the left title button reads "关闭" (close).
        assertEquals("关闭", ((TextView) update.findViewById(R.id.title_left_tv)).getText().toString());
        update.findViewById(R.id.left_LL).performClick();
        assertTrue(update.isFinishing());
        quiet();
        // Dismissing the prompt once is remembered: a later login with the unchanged initial
        // password starts no password screen.
        assertNull(passwordScreenAfterLogin("888888"));
    }

    /** After a login of the member with the initial password, the record tab asks for the change: the intent it starts. */
    private static Intent forcedChange(String password) {
        Intent intent = passwordScreenAfterLogin(password);
        assertNotNull(intent);
        // The "flag" extra marks the forced mode; the two forced tests rely on it being true.
        assertTrue(intent.getBooleanExtra("flag", false));
        return intent;
    }

    /** Logs 13900000000 in, opens the record tab and returns the password screen its profile answer started, or null. */
    private static Intent passwordScreenAfterLogin(String password) {
        drainStarts();
        recordTab("13900000000", password);
        return started(UpdatePwdActivity.class);
    }
}
