/*
 * Exercises sign-up from the login screen against the test backend: requesting an SMS code,
 * checking it, choosing a password, and the login that follows. RegisterActivity starts
 * RegisterPasswordActivity for a result. The test launches that screen from the captured intent
 * and hands result code 1 back, after which RegisterActivity must finish. Refusals are observed
 * through the latest toast, the absence of a started activity, and an empty stored token.
 * NEW_MOBILE is a number the backend does not know yet, so it gets a code, while 13800000000 is
 * already registered and gets none.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.login.RegisterActivity;
import com.wt.wutang.main.ui.home.login.RegisterPasswordActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign-up from the login screen: phone and SMS code, then the password, then logged in. */
public class RegisterTest extends Home {
    private static final String NEW_MOBILE = "13700000001";

    @Test
    public void signUpSetsThePasswordAndLogsIn() {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.et_phone)).setText(NEW_MOBILE);
        register.findViewById(R.id.codebutton).performClick();
        Ui.until(() -> Backend.smsCode(NEW_MOBILE) != null);
        ((EditText) register.findViewById(R.id.passcode)).setText(Backend.smsCode(NEW_MOBILE));
        register.findViewById(R.id.tv_register).performClick();

        Intent toPassword = startedForResult(register, RegisterPasswordActivity.class);
        RegisterPasswordActivity password = Ui.start(RegisterPasswordActivity.class, toPassword);
        // The password screen echoes the number it was given, which shows the number travels in
        // the intent.
        assertEquals("您的登录帐号为：" + NEW_MOBILE, ((TextView) password.findViewById(R.id.text_phone)).getText().toString());
        ((EditText) password.findViewById(R.id.et_password)).setText("abc123");
        password.findViewById(R.id.tv_register).performClick();
        Ui.until(password::isFinishing);
        assertEquals("登录成功", Ui.lastToast());
        assertEquals(1, shadowOf(password).getResultCode());
        // A non-empty token in the preferences shows that the password step also logged the member
        // in.
        assertFalse(SpUtils.getString(Ui.app(), "token").isEmpty());

        shadowOf(register).receiveResult(toPassword, 1, null);
        assertTrue(register.isFinishing());
        // A later login with the new credentials shows the account exists on the backend.
        assertNotNull(Ui.loginAs(NEW_MOBILE, "abc123"));
    }

    @Test
    public void aRegisteredNumberGetsNoCode() {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800000000");
        register.findViewById(R.id.codebutton).performClick();
        Ui.until(() -> "该手机号已注册，请直接登录".equals(Ui.lastToast()));
        // The refusal must come before any code is issued, so the backend holds none for this
        // number.
        assertNull(Backend.smsCode("13800000000"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.et_phone)).setText(NEW_MOBILE);
        register.findViewById(R.id.codebutton).performClick();
        Ui.until(() -> Backend.smsCode(NEW_MOBILE) != null);
        // Picks a code that differs from the issued one, even when the issued code happens to be
        // 000000.
        String wrong = Backend.smsCode(NEW_MOBILE).equals("000000") ? "111111" : "000000";
        ((EditText) register.findViewById(R.id.passcode)).setText(wrong);
        register.findViewById(R.id.tv_register).performClick();
        Ui.until(() -> "验证码错误或已过期".equals(Ui.lastToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        // An empty token confirms that the refused code logged nobody in.
        assertEquals("", SpUtils.getString(Ui.app(), "token"));

        // the right code, but the number was changed after it was typed: the number on the screen is sent
        ((EditText) register.findViewById(R.id.passcode)).setText(Backend.smsCode(NEW_MOBILE));
        // Clearing the toasts makes sure the next wait cannot be satisfied by the toast from the
        // first refusal.
        ShadowToast.reset();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13700000002");
        register.findViewById(R.id.tv_register).performClick();
        Ui.until(() -> "验证码错误或已过期".equals(Ui.lastToast()));
        // The correct code sent with a different number is still refused, so the backend checks
        // the code against the number.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private static RegisterActivity openRegister() {
        LoginActivity login = Ui.start(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        return Ui.follow(login, RegisterActivity.class);
    }
}
