/*
 * Checks the update flow on the main and about screens. openMainScreen logs in, starts the main
 * screen and advances the main looper two seconds so its delayed check runs. offer waits for the
 * update dialog and checks the offered version. setInstalledVersion changes the version the
 * package manager reports, so a test can drop below the compulsory bound. The download test wires
 * a real DownloadService into bindService and delivers its start intent by hand. notificationText
 * reads the download notification by inflating its custom view.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wt.wutang.AppConstants;
import com.wt.wutang.R;
import com.wt.wutang.main.http.UpdataApp.DownloadService;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.mine.AboutUsActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The app update check against the stand-in (it offers 3.2, compulsory below 3.0; the manifest
 * says 3.1): the offer dialog, ignoring a version, the APK download with its notification.
 */
public class UpdateCheckTest extends AppTestCase {

    /** The main screen checks two seconds after it opens; returns the dialog it shows, if any. */
    private static SugarFreeActivity openMainScreen() {
        Ui.loginAs("13800000000", "123456");
        SugarFreeActivity main = Ui.start(SugarFreeActivity.class);
        // Without idling the looper, the posted check never runs and no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    private static AlertDialog offer() {
        // Requiring btn_update skips any other showing dialog that is not the update offer.
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_update) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 3.2", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        return dialog;
    }

    private static void setInstalledVersion(String version) {
        // Writes the version name into Robolectric's package info for this app, the value the
        // check compares with the offered one.
        shadowOf(Ui.app().getPackageManager()).getInternalMutablePackageInfo(Ui.app().getPackageName()).versionName = version;
    }

    private static String notificationText() {
        NotificationManager manager = (NotificationManager) Ui.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification is looked up under id 0; null when it is absent or has no
        // custom view.
        Notification n = shadowOf(manager).getNotification(0);
        if (n == null || n.contentView == null) return null;
        // The notification's RemoteViews are inflated into a throwaway parent to read the state
        // text.
        View shown = n.contentView.apply(Ui.app(), new FrameLayout(Ui.app()));
        return ((TextView) shown.findViewById(R.id.tv_download_state)).getText().toString();
    }

    @Test
    public void mainScreenOffersTheNewVersionAndDownloadsIt() throws Exception {
        SugarFreeActivity main = openMainScreen();
        AlertDialog dialog = offer();
        // A non-compulsory offer keeps the ignore button visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_ignore).getVisibility());

        // the download service as the platform runs it: made, started with the app's intent, bound
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // The binder is taken from the real service and registered for its component, so the app's
        // bindService connects to this instance.
        IBinder binder = service.get().onBind(new Intent());
        shadowOf(Ui.app()).setComponentNameAndServiceForBindService(new ComponentName(Ui.app(), DownloadService.class), binder);
        dialog.findViewById(R.id.btn_update).performClick();
        // Tapping update closes the dialog and starts the service, with the APK address in the
        // download_url extra.
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(Ui.app()).getNextStartedService();
        assertEquals("http://updates.example/files/app/wutang.apk", started.getStringExtra("download_url"));
        // Robolectric does not run started services, so the captured intent is delivered to
        // onStartCommand by hand.
        service.get().onStartCommand(started, 0, 1);

        // done: the service stops itself, the notification offers the installer
        Ui.until(() -> shadowOf(service.get()).isStoppedBySelf());
        // The state text is read after the service has stopped itself, so it is the final one.
        assertEquals("下载完成，点击安装", notificationText());
        File apk = new File(AppConstants.APK_DIR, "无糖.apk");
        // The saved file's length must equal the served APK's size, so a partial download fails
        // here.
        assertEquals(Files.size(Paths.get("stubs/server/files/app/wutang.apk")), apk.length());
    }

    @Test
    public void ignoredVersionIsNotOfferedAgainByTheAutomaticCheck() {
        openMainScreen();
        // Ignoring version 3.2 makes later automatic checks skip it.
        offer().findViewById(R.id.btn_ignore).performClick();
        Dialog ignored = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(ignored.isShowing());

        // A second main screen runs its check; settle gives a late response time. If the latest
        // dialog is still the ignored one, no new offer was shown.
        SugarFreeActivity again = Ui.start(SugarFreeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Ui.settle(1000);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == ignored);
    }

    @Test
    public void versionNoLongerServedGetsACompulsoryOffer() {
        // 2.9 is below the compulsory bound, so the offer hides ignore and cannot be cancelled.
        setInstalledVersion("2.9");
        openMainScreen();
        AlertDialog dialog = offer();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ignore).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void aboutScreenChecksOnRequest() {
        Ui.loginAs("13800000000", "123456");
        AboutUsActivity about = Ui.start(AboutUsActivity.class);
        // The about screen shows the installed version name.
        assertTrue(Ui.texts(about).contains("3.1"));
        // Tapping the version row starts a check. The looper is advanced as on the main screen
        // before the offer is awaited.
        about.findViewById(R.id.ll_version).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(offer());
    }
}
