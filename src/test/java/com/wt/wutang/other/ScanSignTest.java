/*
 * Walks the scan-to-sign-in flow. It opens the gym screen's menu, starts the scanner, hands it a
 * decoded QR result and follows to the sign screen. It then checks the lesson lists and sign
 * button against what Backend serves the logged-in member. openScanner drives the UI up to the
 * preview surface, scan posts the result and waits for the scanner to finish, and row and texts
 * read a list row's course name and time. Each scan starts a new gym screen and scanner, so one
 * test can scan twice.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.GymActivity;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.ui.home.view.scan.MipcaActivityCapture;
import com.wt.wutang.main.ui.home.view.scan.SignActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.widget.decoding.CaptureActivityHandler;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in to a booked lesson by scanning the gym's code: scanner, lesson lists, 签到. */
public class ScanSignTest extends AppTestCase {

    /** The gym page's menu → 扫一扫 → the scanner, its preview surface made as the platform does. */
    private static MipcaActivityCapture openScanner() {
        GymActivity gyms = Ui.start(GymActivity.class);
        // rl_sweep opens a popup menu, and its entry rl_swept starts the scanner.
        gyms.findViewById(R.id.rl_sweep).performClick();
        PopupWindow menu = shadowOf(Ui.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // no beep player under the host's media stand-in
        ((AudioManager) Ui.app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        menu.getContentView().findViewById(R.id.rl_swept).performClick();
        // Ui.follow takes the scanner from the intent the gym screen started.
        MipcaActivityCapture scanner = Ui.follow(gyms, MipcaActivityCapture.class);
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // Robolectric's fake holder does not create a surface on its own. Each registered callback
        // therefore gets surfaceCreated by hand, as the platform would call it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scanner;
    }

    /** A code read from the preview, handed to the scanner's handler as its decode thread does. */
    private static SignActivity scan(String text) {
        MipcaActivityCapture scanner = openScanner();
        // DECODE_SUCCEEDED carrying a QR Result is the message the scanner's handler gets for a
        // successful read. Its text is the scanned code.
        Message.obtain(scanner.getHandler(), CaptureActivityHandler.DECODE_SUCCEEDED,
                new Result(text, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
        // The test waits for the scanner to finish before following, so the sign screen has
        // already been started.
        Ui.until(scanner::isFinishing);
        return Ui.follow(scanner, SignActivity.class);
    }

    private static View row(SignActivity sign, int list, int index) {
        ListView lessons = sign.findViewById(list);
        // populateItems lays adapter rows into the list, so getChildAt returns a real row instead
        // of null.
        shadowOf(lessons).populateItems();
        return lessons.getChildAt(index);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only course name and time, one per line, so a contains check can match either.
        for (int id : new int[]{R.id.tv_course_name, R.id.tv_course_time}) {
            out.append(((TextView) view.findViewById(id)).getText()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void scannedGymCodeListsLessonsAndSignsIn() {
        Ui.loginAs("13800000000", "123456");
        // A full sign URL with gymId=1. Later scans pass just 1 or gymId=1, and each reaches the
        // same gym's lessons.
        SignActivity sign = scan("http://app.example/member240/gym/sign?gymId=1");
        Ui.until(() -> ((ListView) sign.findViewById(R.id.lv_orders)).getAdapter() != null);
        // Two lessons of today can still be signed; one past lesson is listed separately.
        assertEquals(2, ((ListView) sign.findViewById(R.id.lv_orders)).getAdapter().getCount());
        assertEquals(1, ((ListView) sign.findViewById(R.id.lv_orders_passed)).getAdapter().getCount());
        assertTrue(texts(row(sign, R.id.lv_orders_passed, 0)).contains("瑜伽拉伸"));

        View today = row(sign, R.id.lv_orders, 0);
        assertTrue(texts(today).contains("燃脂单车"));
        // Signing the first row shows a result dialog that names the lesson.
        today.findViewById(R.id.btn_sign).performClick();
        Ui.until(() -> "签到成功".equals(dialogText(R.id.tv_result)));
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals("燃脂单车", dialogText(R.id.tv_lesson_name));

        // signed once: the stand-in refuses a second sign-in and the screen shows why
        today.findViewById(R.id.btn_sign).performClick();
        // The second refusal comes back as a toast, not as a result dialog.
        Ui.until(() -> "这节课已经签到过了".equals(Ui.lastToast()));

        // scanned again, the signed lesson is gone from today's list
        SignActivity again = scan("1");
        Ui.until(() -> ((ListView) again.findViewById(R.id.lv_orders)).getAdapter() != null);
        // Only the lesson not yet signed remains, which shows the list is reloaded from the server
        // on each scan.
        assertEquals(1, ((ListView) again.findViewById(R.id.lv_orders)).getAdapter().getCount());
        assertTrue(texts(row(again, R.id.lv_orders, 0)).contains("核心训练"));
    }

    @Test
    public void memberWithoutBookingsSeesNoLessonsAndCanOpenTheGym() {
        // A second member with no bookings gets the empty-state panel instead of lists.
        Ui.loginAs("13900000000", "888888");
        SignActivity sign = scan("gymId=1");
        Ui.until(() -> sign.findViewById(R.id.rl_noData).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(sign).contains("这里没有可以签到的课程"));

        // tv_gym opens the detail of the scanned gym, with id 1 passed as a string extra.
        sign.findViewById(R.id.tv_gym).performClick();
        GymDetailActivity gym = Ui.follow(sign, GymDetailActivity.class);
        assertEquals("1", gym.getIntent().getStringExtra("gymID"));
    }

    @Test
    public void scanWithAnEndedSessionAsksForLogin() {
        String token = Ui.loginAs("13800000000", "123456");
        // The token is expired after login, so the sign screen's request is refused and it sends
        // the member to log in.
        Backend.expireToken(token);
        SignActivity sign = scan("gymId=1");
        Ui.follow(sign, LoginActivity.class);
    }

    /** A text of the latest dialog, null while it has no such view. */
    private static String dialogText(int id) {
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // The dialog, or its view, may not exist yet while a request is pending. Returning null
        // lets Ui.until keep waiting instead of throwing.
        TextView text = dialog == null ? null : dialog.findViewById(id);
        return text == null ? null : text.getText().toString();
    }
}
