/*
 * Exercises member login starting from the LoginNewActivity entry page. openLogin taps the member
 * login link and follows into LoginActivity, and type fills phone and password before the login
 * button is tapped. A good login must finish the login screen, open the tab screen and leave a
 * token in SpUtils. A short phone or password must only toast, and a wrong password must show the
 * server's message and save no token. The entry page's trial and benefits links must load their
 * pages, and buying from benefits must hand the shop address to an ACTION_VIEW intent.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.login.LoginNewActivity;
import com.wt.wutang.main.ui.home.login.SugarFreeIntroduceActivity;
import com.wt.wutang.main.ui.home.login.SugarFreeIntroduceJinShuJuActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import java.util.Locale;

/** The login entry page, its links, and the password login with its checks. */
public class LoginTest extends Home {

    @Test
    public void memberLoginOpensTheTabScreenWithTheSavedToken() {
        LoginActivity login = openLogin();
        type(login, "13800000000", "123456");
        login.findViewById(R.id.tv_login).performClick();
        Ui.follow(login, SugarFreeActivity.class);
        assertTrue(login.isFinishing());
        // A non-empty saved token is the proof that the login went through.
        assertFalse(SpUtils.getString(Ui.app(), "token").isEmpty());
    }

    @Test
    public void memberLoginWorksWhenThePhoneWritesArabicDigits() {
        Locale before = Locale.getDefault();
        // Arabic (Egypt) formats numbers with Arabic-Indic digits, so anything the app formats
        // under the default locale changes its digits. The whole good-login test must still pass
        // under it.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            memberLoginOpensTheTabScreenWithTheSavedToken();
        } finally {
            // The default locale is global to the JVM, so it is restored in finally to keep later
            // tests unaffected.
            Locale.setDefault(before);
        }
    }

    @Test
    public void loginChecksPhoneAndPasswordBeforeAsking() {
        LoginActivity login = openLogin();
        // Ten digits fail the eleven-digit phone check. Five characters then fail the
        // six-character password check.
        type(login, "1380000000", "123456");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("手机号码必须是十一位!", Ui.lastToast());
        type(login, "13800000000", "12345");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码必须大于等于六位!", Ui.lastToast());
        // The pause before the check gives any start that would come later a chance to show up.
        Ui.settle(300);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity login = openLogin();
        type(login, "13800000000", "654321");
        login.findViewById(R.id.tv_login).performClick();
        Ui.until(() -> "手机号或密码错误".equals(Ui.lastToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The token must read back as an empty string, meaning nothing was saved.
        assertEquals("", SpUtils.getString(Ui.app(), "token"));
    }

    @Test
    public void trialLinkOpensTheFormPage() {
        LoginNewActivity entry = Ui.start(LoginNewActivity.class);
        entry.findViewById(R.id.quickVip).performClick();
        SugarFreeIntroduceJinShuJuActivity form = Ui.follow(entry, SugarFreeIntroduceJinShuJuActivity.class);
        assertEquals("http://shop.example/member240/page/form",
                shadowOf((WebView) form.findViewById(R.id.ShoppingActivity)).getLastLoadedUrl());
    }

    @Test
    public void benefitsLinkShowsThePageAndBuyingOpensTheShop() {
        LoginNewActivity entry = Ui.start(LoginNewActivity.class);
        entry.findViewById(R.id.LookVip).performClick();
        SugarFreeIntroduceActivity benefits = Ui.follow(entry, SugarFreeIntroduceActivity.class);
        assertEquals("http://shop.example/member240/page/benefits",
                shadowOf((WebView) benefits.findViewById(R.id.ShoppingActivity)).getLastLoadedUrl());
        benefits.findViewById(R.id.Purchase).performClick();
        // Buying leaves the app through ACTION_VIEW with the shop address, read from the benefits
        // screen's own start queue.
        Intent shop = shadowOf(benefits).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("http://shop.example/member240/page/shop", shop.getDataString());
    }

    private static LoginActivity openLogin() {
        LoginNewActivity entry = Ui.start(LoginNewActivity.class);
        entry.findViewById(R.id.vip_login).performClick();
        return Ui.follow(entry, LoginActivity.class);
    }

    private static void type(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }
}
