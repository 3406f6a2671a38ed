/*
 * Exercises the lorvorio HTTP library the way its README example uses it: a download into the
 * cache with a progress dialog, a confirm dialog, then an upload of the same file with a token.
 * example() wires three main-looper Handlers into a chain. The download handler drives the
 * progress dialog and, on 3003, opens a confirm dialog whose handler starts the upload, whose own
 * handler shows the host's reply. Each ConnectionTask runs on its own thread, so the tests poll
 * with Ui.until for dialogs or message codes. download() is a bare variant that only records
 * message codes, used to check failures and the removal of the saved file.
 */
package com.wt.wutang.other;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorvorio.httputil.R;
import com.lorvorio.httputil.bean.DownloadItem;
import com.lorvorio.httputil.bean.UploadItem;
import com.lorvorio.httputil.http.ConnectionTask;
import com.lorvorio.utils.AlertDialogUtil;
import com.lorvorio.utils.ProgressDialogUtil;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The lorvorio library through the README's example: a download with its progress, then an upload. */
public class HttpUtilLibraryTest extends AppTestCase {

    /** The README's example, as written there. */
    private static void example(final Activity activity, final String token) {
        // The same cache file is the download target and the upload source, which ties the two
        // steps together.
        final File saved = new File(activity.getCacheDir(), "train.png");
        final ProgressDialogUtil progress = ProgressDialogUtil.getInstance();
        // These handlers are bound to the main looper, so the dialog calls they make run on the UI
        // thread even though the tasks post from worker threads.
        final Handler uploaded = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 300) { // the file host's answer: {"hash":…,"key":…}
                    // The reply string becomes the alert's message; the upload test parses it as
                    // JSON to read the key.
                    AlertDialogUtil.getInstance().showSingleAlertDialg(activity, (String) msg.obj, new Handler());
                }
            }
        };
        final Handler asked = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) { // 确定
                    // Only what code 1 from the confirm dialog starts the upload, and the token is
                    // sent as a form parameter next to the file.
                    UploadItem upload = new UploadItem();
                    upload.uploadFilePath = saved.getPath();
                    upload.uploadName = "file"; // the file's form field
                    upload.paramsMap = Collections.singletonMap("token", token);
                    upload.msgHandler = uploaded;
                    upload.connectionTask = new ConnectionTask(activity, upload, "http://img.example/");
                    // runTask is called on a new thread, not on the main one.
                    new Thread(upload.connectionTask::runTask).start();
                }
            }
        };
        DownloadItem download = new DownloadItem();
        download.savePath = saved.getPath();
        download.msgHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 3002) { // progress, 0 to 1
                    // obj is a Float fraction: 0.9 × 100 rounds to 90, which is shown as 90%.
                    progress.setPercent(Math.round((Float) msg.obj * 100) + "%");
                } else if (msg.what == 3003) { // saved; msg.obj is the path
                    progress.closeProgressDialog();
                    // Closes the progress dialog and asks whether to upload the saved path, with
                    // asked receiving the answer.
                    AlertDialogUtil.getInstance().showAlertDialg(activity, "上传 " + msg.obj + "？", asked);
                } else if (msg.what == 3004) { // failed
                    progress.closeProgressDialog();
                }
            }
        };
        // The progress dialog is shown before the download thread starts, so the first test can
        // take it as the latest dialog.
        progress.showProgressDialogMsg("下载中", activity, true);
        download.connectionTask = new ConnectionTask(activity, download, "http://img.example/files/cover/train.png");
        new Thread(download.connectionTask::runTask).start();
    }

    private static String message(AlertDialog dialog) {
        // Reads the message the dialog was built with, through its shadow.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void downloadSavesTheFileShowsItsProgressAndAsksToUploadIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null token is enough because this test never confirms the upload.
        example(activity, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        File saved = new File(activity.getCacheDir(), "train.png");
        // The saved bytes must equal the stub server's file exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/cover/train.png")), Files.readAllBytes(saved.toPath()));
        // DownloadItem reports 90% once every byte is in; the finish message closes the dialog.
        assertEquals("90%", ((TextView) progress.findViewById(R.id.progress_percent)).getText().toString());
        assertFalse(progress.isShowing());
        assertEquals("上传 " + saved.getPath() + "？", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void aConfirmedUploadStoresTheFileAtTheFileHost() throws Exception {
        Ui.loginAs("13800000000", "123456");
        // The upload token comes from the member API for the signed-in user.
        String token = JSON.parseObject(Ui.member("GET", "upload/token", null)).getString("token");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        example(activity, token);
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // AlertDialogUtil puts 确定 in the negative slot; its what code (1) is what the caller reads.
        assertEquals("确定", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // A new latest alert, one that is not ask, means the upload reply has arrived.
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        String key = JSON.parseObject(message(ShadowAlertDialog.getLatestAlertDialog())).getString("key");
        byte[] file = Files.readAllBytes(new File(activity.getCacheDir(), "train.png").toPath());
        // The file fetched from the host under the returned key must match what was uploaded,
        // compared as UTF-8 text.
        assertEquals(new String(file, UTF_8), Ui.get("http://img.example/" + key));
    }

    /** Starts a download of url into the cache as saveName, as the example does; the messages its handler gets. */
    private static List<Integer> download(Activity activity, DownloadItem download, String url, String saveName) {
        // Codes are appended on the main looper, so the list fills only as that looper runs, and
        // it is returned while the download is still running.
        List<Integer> messages = new ArrayList<>();
        download.savePath = new File(activity.getCacheDir(), saveName).getPath();
        download.msgHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        download.connectionTask = new ConnectionTask(activity, download, url);
        new Thread(download.connectionTask::runTask).start();
        return messages;
    }

    @Test
    public void aDownloadOfAPathTheHostDoesNotServeFailsAndDropsThePartialFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File saved = new File(activity.getCacheDir(), "nothing.png");
        // A stale three-byte file sits at the target and must be gone after the failure, not
        // merely left as it was.
        Files.write(saved.toPath(), new byte[] {1, 2, 3}); // left from an earlier try
        DownloadItem download = new DownloadItem();
        List<Integer> messages = download(activity, download, "http://img.example/files/cover/nothing.png", "nothing.png");

        // Waits for 3004, the failure code; the item's status must report the failure as well.
        Ui.until(() -> messages.contains(3004));
        assertEquals(DownloadItem.STATUS_DOWNLOAD_FAILED, download.status);
        assertFalse(saved.exists());
    }

    @Test
    public void aDownloadWhoseChecksumDiffersFailsAndDropsTheFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadItem download = new DownloadItem();
        download.md5 = "00000000000000000000000000000000";
        // A checksum mismatch must also end in 3004 and leave no file behind.
        List<Integer> messages = download(activity, download, "http://img.example/files/cover/train.png", "train.png");

        Ui.until(() -> messages.contains(3004));
        assertEquals(DownloadItem.STATUS_DOWNLOAD_FAILED, download.status);
        assertFalse(new File(activity.getCacheDir(), "train.png").exists());
    }
}
