/*
 * Edits the member's profile, reached through the avatar in the my-center header. The tests cover
 * the name (also across recreation of the screen), the birthday, an avatar uploaded from the
 * gallery, and sign-out when the login token has ended. Each change is checked by the success
 * toast and by reopening the profile, or by reading the backend, so the saved value is seen and
 * not just the edited field. The avatar test also listens on the default EventBus for the picked
 * path, and removes its listener in a finally block so later tests do not receive posts.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.mycenter.ProfileActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.main.widget.album.PickOrTakeImageActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Backend;
import com.wt.wutang.support.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Profile editing from the header's avatar: name, birthday, avatar upload, and an ended login. */
public class ProfileTest extends AppTestCase {

    /**
     * Returns the TextView itself, so callers read its text themselves.
     */
    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    private static ProfileActivity openProfile(MyCenterActivity center) {
        center.findViewById(R.id.riv_person_avatar).performClick();
        ProfileActivity profile = Ui.follow(center, ProfileActivity.class);
        // Opening the profile must show the member's current name.
        assertEquals("糖小吴", text(profile, R.id.tv_person_name).getText().toString());
        return profile;
    }

    private static void submitName(ProfileActivity profile, String name) {
        profile.findViewById(R.id.ll_person_name).performClick();
        // The short settle gives the name dialog fragment time to be added before it is looked up
        // by tag.
        Ui.settle(50);
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("ChangePersonInfoFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText(name);
        dialog.getDialog().findViewById(R.id.bn_submit).performClick();
    }

    /** The profile as the app shows it when opened afresh (no person handed in). */
    private static ProfileActivity reopen() {
        ProfileActivity again = Ui.start(ProfileActivity.class);
        // A new screen shows the placeholder until the profile loads, so a real value means the
        // saved data was read back.
        Ui.until(() -> !"未设置".equals(text(again, R.id.tv_person_name).getText().toString()));
        return again;
    }

    @Test
    public void newNameIsSavedAndTheHeaderReloadsOnTheResult() {
        MyCenterActivity center = Mine.myCenter();
        ProfileActivity profile = openProfile(center);
        submitName(profile, "吴小糖");
        Ui.until(() -> "成功更新资料".equals(Ui.lastToast()));
        assertEquals("吴小糖", text(reopen(), R.id.tv_person_name).getText().toString());

        // The profile ends with result code 1. Passing that result back to the center screen must
        // make the header reload the new name.
        assertEquals(1, shadowOf(profile).getResultCode());
        shadowOf(center).receiveResult(new Intent(center, ProfileActivity.class), 1, shadowOf(profile).getResultIntent());
        Ui.until(() -> "吴小糖".equals(text(center, R.id.tv_name).getText().toString()));
    }

    @Test
    public void nameDialogStillSavesAfterTheScreenIsRecreated() {
        Ui.loginAs("13800000000", "123456");
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        Ui.until(() -> "糖小吴".equals(text(screen.get(), R.id.tv_person_name).getText().toString()));
        screen.get().findViewById(R.id.ll_person_name).performClick();
        // Recreating while the name dialog is open checks that the restored fragment keeps its
        // title and still saves.
        Ui.settle(50);
        screen.recreate();
        Ui.until(() -> "糖小吴".equals(text(screen.get(), R.id.tv_person_name).getText().toString()));
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("ChangePersonInfoFragment");
        assertEquals("请输入您的名字", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("吴小糖");
        dialog.getDialog().findViewById(R.id.bn_submit).performClick();
        Ui.until(() -> "成功更新资料".equals(Ui.lastToast()));
        assertEquals("吴小糖", text(reopen(), R.id.tv_person_name).getText().toString());
    }

    @Test
    public void pickedBirthdayIsSaved() {
        ProfileActivity profile = openProfile(Mine.myCenter());
        assertEquals("1990/05/20", text(profile, R.id.tv_person_birthday).getText().toString());
        profile.findViewById(R.id.ll_person_birthday).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = firstPicker(picker.getWindow().getDecorView());
        // Only the year changes, so the expected date keeps the stored month and day (1990/05/20 →
        // 1992/05/20).
        year.setValue(1992);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until(() -> "成功更新资料".equals(Ui.lastToast()));
        assertEquals("1992/05/20", text(reopen(), R.id.tv_person_birthday).getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws IOException {
        PathListener recordTab = new PathListener();
        EventBus.getDefault().register(recordTab);
        try {
            ProfileActivity profile = openProfile(Mine.myCenter());
            profile.findViewById(R.id.rl_person_avatar).performClick();
            Intent pickIntent = shadowOf(profile).peekNextStartedActivity();
            PickOrTakeImageActivity picker = Ui.follow(profile, PickOrTakeImageActivity.class);
            // The picker screen's gallery button is found by its label.
            clickButton(picker, "从相册选择");
            Intent gallery = shadowOf(picker).getNextStartedActivity();
            File photo = new File(Ui.app().getCacheDir(), "face.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The file's bytes are compared with what the stored avatar URL serves below,
                // showing that the upload carries the file unchanged.
                out.write("face picture".getBytes("UTF-8"));
            }
            shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The picker closes itself once the gallery result arrives. Its result is then relayed
            // by hand to the profile screen, which sent the pick request.
            assertTrue(picker.isFinishing());
            shadowOf(profile).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            Ui.until(() -> "成功更新资料".equals(Ui.lastToast()));
            // The first string posted on the bus must be the picked file's path.
            assertEquals(photo.getPath(), recordTab.posted.get(0));
        } finally {
            EventBus.getDefault().unregister(recordTab);
        }
        String avatar = JSON.parseObject(Ui.member("GET", "me/profile", null)).getString("avatar");
        assertTrue(avatar, avatar.startsWith("http://img.example/"));
        assertEquals("face picture", Ui.get(avatar));
    }

    @Test
    public void anEndedLoginSignsOut() {
        ProfileActivity profile = openProfile(Mine.myCenter());
        // Ending the token on the backend makes the next profile save fail as signed out. The app
        // must then open the login screen and clear the stored token to "".
        Backend.expireToken(SpUtils.getString(Ui.app(), "token"));
        submitName(profile, "吴小糖");
        Ui.follow(profile, LoginActivity.class);
        assertEquals("", SpUtils.getString(Ui.app(), "token"));
    }

    /** Stands for the record tab, which takes the picked path from the event bus. */
    public static class PathListener {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void on(String path) {
            posted.add(path);
        }
    }

    /**
     * Searches depth-first and returns the first NumberPicker found, taken here as the year
     * column. Returns null if none is found.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) view).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /**
     * Takes the first view whose text matches the label. An IndexOutOfBoundsException follows if
     * none matches.
     */
    private static void clickButton(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
