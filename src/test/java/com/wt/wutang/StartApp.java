package com.wt.wutang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher entry
 * with the real application under Robolectric, follows where the app goes and prints each screen
 * shown with its texts. -Dlogin=mobile:password signs in at the stand-in first, as a saved login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            Ui.loginAs(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Ui.app().getPackageName());
        ResolveInfo entry = Ui.app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        Activity shown = launch(launcher);
        for (int step = 0; step < 10 && shown != null; step++) {
            Ui.settle(3000);
            System.out.println("== " + shown.getClass().getName() + (shown.isFinishing() ? " (finished)" : ""));
            System.out.print(Ui.texts(shown));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) next = shadowOf(Ui.app()).getNextStartedActivity();
            shown = next == null ? null : launch(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
