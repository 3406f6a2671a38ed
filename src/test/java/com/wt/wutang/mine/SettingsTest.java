/*
 * Drives the settings screen reached from the my-center tab through each of its rows with
 * Robolectric. Each test checks the screens a row opens, the toasts it shows and the values it
 * stores through SpUtils. Every test starts at Mine.myCenter() and goes through settings(), which
 * clicks the settings row and follows the activity that click starts. Steps that depend on the
 * backend are awaited with Ui.until on the latest toast, while refusals made on the device are
 * asserted at once. The phone-change test needs its steps in order: a wrong password, then the
 * right one, then a wrong SMS code, then the code read back from Backend.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.login.LoadingActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.login.NewCodeActivity;
import com.wt.wutang.main.ui.home.login.UpdatePwdActivity;
import com.wt.wutang.main.ui.mine.AboutUsActivity;
import com.wt.wutang.main.ui.mine.ContactActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.setting.ModifyPhoneActivity;
import com.wt.wutang.main.ui.mine.setting.SettingActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** "设置" from the my-center tab and every row it offers. */
public class SettingsTest extends AppTestCase {

    /**
     * Clicks the settings row on the my-center screen and returns the SettingActivity that the
     * click started, as resolved by Ui.follow.
     */
    private static SettingActivity settings(MyCenterActivity center) {
        center.findViewById(R.id.ll_setting).performClick();
        return Ui.follow(center, SettingActivity.class);
    }

    /**
     * Replaces the text of the EditText with the given id; the cast fails if that id belongs to
     * another kind of view.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void pushSwitchIsAppliedAndKept() {
        SettingActivity settings = settings(Mine.myCenter());
        CheckBox push = (CheckBox) settings.findViewById(R.id.cb_push_switch);
        // Two passes flip the switch once each way, so both directions are checked whatever the
        // starting state; for example, starting unchecked, pass one expects on=true and pass two
        // expects on=false.
        for (int i = 0; i < 2; i++) {
            boolean on = !push.isChecked();
            push.performClick();
            // Each click must at once be written to the PUSH_ENABLE preference and applied to
            // JPush, which is stopped exactly when the switch is off.
            assertEquals(on, SpUtils.getBoolean(Ui.app(), "PUSH_ENABLE"));
            assertEquals(!on, JPushInterface.isPushStopped(Ui.app()));
            // A freshly started settings screen must show the same state, so the new value has to
            // outlive the screen that set it.
            assertEquals(on, ((CheckBox) Ui.start(SettingActivity.class).findViewById(R.id.cb_push_switch)).isChecked());
        }
    }

    @Test
    public void newMobileNeedsThePasswordAndAnSmsCodeThenSignsOut() {
        SettingActivity settings = settings(Mine.myCenter());
        settings.findViewById(R.id.rl_modify_phone).performClick();
        NewCodeActivity verify = Ui.follow(settings, NewCodeActivity.class);
        // A wrong password goes first and must be refused with the toast 密码不正确.
        type(verify, R.id.et_password, "654321");
        verify.findViewById(R.id.tv_register).performClick();
        Ui.until(() -> "密码不正确".equals(Ui.lastToast()));
        type(verify, R.id.et_password, "123456");
        verify.findViewById(R.id.tv_register).performClick();
        // The right password opens the phone-change screen and is handed on to it as the password
        // extra.
        ModifyPhoneActivity modify = Ui.follow(verify, ModifyPhoneActivity.class);
        assertEquals("123456", modify.getIntent().getStringExtra("password"));

        type(modify, R.id.et_phone, "13600000000");
        // A code must be requested for the new number, and the request must succeed, before the
        // backend holds a code to read back.
        modify.findViewById(R.id.codebutton).performClick();
        Ui.until(() -> "验证码发送成功".equals(Ui.lastToast()));
        String code = Backend.smsCode("13600000000");
        // Types a code that cannot match: if the real code is 000000 it types 111111, otherwise
        // 000000, so a refusal containing 验证码错误 is certain.
        type(modify, R.id.et_passcode, code.equals("000000") ? "111111" : "000000");
        modify.findViewById(R.id.submit).performClick();
        Ui.until(() -> Ui.lastToast() != null && Ui.lastToast().contains("验证码错误"));
        type(modify, R.id.et_passcode, code);
        modify.findViewById(R.id.submit).performClick();
        // The correct code ends the session: the app goes to the login screen, reports the change
        // and stores the new number under mobile. Logging in with the new number and the old
        // password must then work.
        Ui.follow(modify, LoginActivity.class);
        assertEquals("成功修改手机号", Ui.lastToast());
        assertEquals("13600000000", SpUtils.getString(Ui.app(), "mobile"));
        Ui.loginAs("13600000000", "123456");
    }

    @Test
    public void changePasswordOpensItsScreen() {
        SettingActivity settings = settings(Mine.myCenter());
        settings.findViewById(R.id.rl_change_password).performClick();
        Ui.follow(settings, UpdatePwdActivity.class);
        // With a session the row opens the password screen; once the stored token is replaced by
        // an empty string, the same row only shows 请先登录.
        SpUtils.saveString(Ui.app(), "token", "");
        settings.findViewById(R.id.rl_change_password).performClick();
        assertEquals("请先登录", Ui.lastToast());
    }

    @Test
    public void feedbackNeedsTextAndIsSent() {
        SettingActivity settings = settings(Mine.myCenter());
        settings.findViewById(R.id.ll_suggest).performClick();
        ContactActivity contact = Ui.follow(settings, ContactActivity.class);
        // Submitting with no text is refused on the device, so the toast is asserted without
        // waiting.
        contact.findViewById(R.id.tv_submit).performClick();
        assertEquals("内容不能为空", Ui.lastToast());
        type(contact, R.id.et_content, "希望增加夜跑课程");
        contact.findViewById(R.id.tv_submit).performClick();
        // With text, the test waits for the server's success toast, and the feedback screen must
        // then be finishing.
        Ui.until(() -> "提交反馈成功".equals(Ui.lastToast()));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionTheSiteAndChecksForUpdates() {
        SettingActivity settings = settings(Mine.myCenter());
        settings.findViewById(R.id.ll_about).performClick();
        AboutUsActivity about = Ui.follow(settings, AboutUsActivity.class);
        // The version name shown must be 3.1, and the more row must hand a VIEW intent for the
        // site to the system.
        assertEquals("3.1", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        about.findViewById(R.id.ll_more).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.fitapp.example", site.getDataString());

        about.findViewById(R.id.ll_version).performClick();
        // Advancing the main looper by two seconds runs anything it has scheduled within that
        // span, before polling for the update dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Ui.until(() -> offerOn(about) != null);
        // The offer that is found must name version 3.2 in its title.
        assertEquals("发现新版本 3.2", ((TextView) offerOn(about).findViewById(R.id.tv_update_title)).getText().toString());
    }

    /** The new-version offer shown over that screen, if any. */
    private static Dialog offerOn(android.app.Activity screen) {
        // Scans every dialog Robolectric has recorded as shown and keeps one that is still
        // visible, has the update-title view and whose context wraps this very screen. Dialogs of
        // other screens or of other kinds are ignored, and the method returns null when none
        // match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_update_title) != null
                    && ((ContextWrapper) d.getContext()).getBaseContext() == screen) return d;
        }
        return null;
    }

    @Test
    public void clearCacheReportsWhatWasCleared() {
        SettingActivity settings = settings(Mine.myCenter());
        settings.findViewById(R.id.ll_clear).performClick();
        // Only the prefix is fixed, since the size depends on the cache; the toast is passed as
        // the failure message so a mismatch prints it.
        assertTrue(Ui.lastToast(), Ui.lastToast().startsWith("清理缓存: "));
    }

    @Test
    public void logoutAsksThenReturnsToTheStart() {
        SettingActivity settings = settings(Mine.myCenter());
        settings.findViewById(R.id.tv_commit).performClick();
        // The confirm dialog is the latest one shown, and cancelling it must leave the token in
        // place.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出账号？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.bn_cancel).performClick();
        assertFalse(SpUtils.getString(Ui.app(), "token").isEmpty());
        settings.findViewById(R.id.tv_commit).performClick();
        // Confirming ends the session: the app moves to the loading screen and the token becomes
        // an empty string.
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_submit).performClick();
        Ui.follow(settings, LoadingActivity.class);
        assertEquals("", SpUtils.getString(Ui.app(), "token"));
    }
}
