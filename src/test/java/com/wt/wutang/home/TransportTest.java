/*
 * Checks what happens when requests fail below the screens. The sleep screen's sign-off and the
 * gym screen's favourite tap each run after the backend has expired the member's tokens. Each must
 * then clear the stored token and start a login screen: LoginNewActivity for the first,
 * LoginActivity for the second. With the network down, the code request must toast at once and the
 * login must toast once its failure arrives.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.ui.home.SleepActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.login.LoginNewActivity;
import com.wt.wutang.main.ui.home.login.RegisterActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import java.io.IOException;

/** The rules under every request: an ended login sends the member back to log in; a dead network says so. */
public class TransportTest extends Home {

    @Test
    public void anEndedLoginOnARetrofitCallLogsOutToTheLoginPage() {
        Ui.loginAs("13800000000", "123456");
        SleepActivity sleep = Ui.start(SleepActivity.class, new Intent(Ui.app(), SleepActivity.class)
                .putExtra("memberSchemeId", "2101").putExtra("day", "2").putExtra("signItem", "7").putExtra("itemScheduleId", "207"));
        Backend.expireTokensOf("13800000000");
        drainStarts();
        sleep.findViewById(R.id.sleepBt).performClick();
        Ui.until(() -> SpUtils.getString(Ui.app(), "token").isEmpty());
        assertNotNull(started(LoginNewActivity.class));
        assertTrue(sleep.isFinishing());
    }

    @Test
    public void anEndedLoginOnAVolleyCallLogsOutToTheLoginScreen() {
        Ui.loginAs("13800000000", "123456");
        GymDetailActivity gym = Ui.start(GymDetailActivity.class, new Intent(Ui.app(), GymDetailActivity.class).putExtra("gymID", "1"));
        quiet();
        Backend.expireTokensOf("13800000000");
        drainStarts();
        gym.findViewById(R.id.image_collection).performClick();
        Ui.until(() -> SpUtils.getString(Ui.app(), "token").isEmpty());
        assertNotNull(started(LoginActivity.class));
        // That logout also resets the stored member id to -1.
        assertEquals(-1, SpUtils.getIntValue(Ui.app(), "id", 0));
    }

    @Test
    public void aDeadNetworkIsReported() throws IOException {
        try (Restore network = networkDown()) {
            RegisterActivity register = Ui.start(RegisterActivity.class);
            ((EditText) register.findViewById(R.id.et_phone)).setText("13700000001");
            register.findViewById(R.id.codebutton).performClick();
            // The code request reports the dead network synchronously, with no wait, whereas the
            // login below has to be polled.
            assertEquals("网络连接异常", Ui.lastToast());

            LoginActivity login = Ui.start(LoginActivity.class);
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            login.findViewById(R.id.tv_login).performClick();
            Ui.until(() -> "网络连接失败，请检查网络。".equals(Ui.lastToast()));
            quiet();
        }
    }
}
