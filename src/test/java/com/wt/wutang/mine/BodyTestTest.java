/*
 * Drives the body-test screen, reached from the my-center tab or started directly, through its
 * answer pages, its commit checks, its avatar flow and its result screen. Each test clicks views
 * and confirms dialog pickers, then reads back what the screen shows, the toast it raised, and the
 * diagnosis the backend returns. The helpers hold the shared steps: open the screen and wait until
 * its header text has loaded, reach a view inside one page fragment, and answer a picker with its
 * first offer.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.mycenter.BodyTestActivity;
import com.wt.wutang.main.ui.home.Diagnose.DGOverviewActivity;
import com.wt.wutang.main.widget.flowlayoutView.TagFlowLayout;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The body test from the "体测" link of the my-center tab: its pages, required answers, avatar and result. */
public class BodyTestTest extends AppTestCase {

    /**
     * Taps the my-center row and takes the screen that the tap starts. It returns only after the
     * header line is non-empty, because that text is filled in after the member's data loads.
     */
    private static BodyTestActivity open(MyCenterActivity center) {
        center.findViewById(R.id.tv_body_test).performClick();
        BodyTestActivity test = Ui.follow(center, BodyTestActivity.class);
        Ui.until(() -> !"".equals(text(test, R.id.Physical_examination)));
        return test;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks the view up inside the given page fragment's own view and not in the activity, so an
     * id that several pages reuse resolves to that page's copy.
     */
    private static View page(BodyTestActivity test, int fragment, int id) {
        return test.getSupportFragmentManager().findFragmentById(fragment).getView().findViewById(id);
    }

    /** Opens a row's picker and confirms what it offers first. */
    private static void pick(View row) {
        row.performClick();
        confirm();
    }

    /**
     * Idling the main looper runs the work the positive button posts, so the chosen value reaches
     * the row before the caller reads it.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares against the latest toast, so each call checks only the message raised by this
     * commit tap.
     */
    private static void commitExpecting(BodyTestActivity test, String toast) {
        test.findViewById(R.id.btn_commit).performClick();
        assertEquals(toast, Ui.lastToast());
    }

    @Test
    public void nameDialogStillSetsTheNameAfterTheScreenIsRecreated() {
        Ui.loginAs("13700000000", "135790");
        // Built with a controller and not opened from the tab, so the test can recreate the
        // activity while the name dialog is showing.
        ActivityController<BodyTestActivity> screen = Robolectric.buildActivity(BodyTestActivity.class).setup();
        Ui.until(() -> !"".equals(text(screen.get(), R.id.Physical_examination)));
        screen.get().findViewById(R.id.tv_person_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        Ui.until(() -> !"".equals(text(screen.get(), R.id.Physical_examination)));
        // After recreation the dialog is found again by its fragment tag in the new activity's
        // manager. This checks that the restored fragment still writes into the new screen's first
        // page.
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("ChangePersonInfoFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("小糖");
        dialog.getDialog().findViewById(R.id.bn_submit).performClick();
        assertEquals("小糖", ((TextView) page(screen.get(), R.id.fragment1, R.id.tv_person_name)).getText().toString());
    }

    @Test
    public void answersAreRequiredInOrderThenTheDiagnosisOpens() {
        BodyTestActivity test = open(Mine.myCenter("13700000000", "135790"));
        assertEquals("完成体测后，我们将为你生成专属减脂方案", text(test, R.id.Physical_examination));
        commitExpecting(test, "请设置最近一次生理日期");
        pick(test.findViewById(R.id.tv_period));
        commitExpecting(test, "请设置生理周期");
        pick(test.findViewById(R.id.ll_cycle));
        // Confirming the first offer of each picker gives known values: a 28-day cycle here and
        // 40.0 kg for the weight below.
        assertEquals("28 天", text(test, R.id.tv_cycle));
        commitExpecting(test, "请设置体重");
        pick(test.findViewById(R.id.ll_person_weight));
        assertEquals("40.0 kg", text(test, R.id.tv_person_weight));
        commitExpecting(test, "请设置身高");
        pick(test.findViewById(R.id.ll_person_height));
        commitExpecting(test, "请设置生日");
        pick(test.findViewById(R.id.tv_person_birthday));

        test.findViewById(R.id.btn_commit).performClick();
        DGOverviewActivity overview = Ui.follow(test, DGOverviewActivity.class);
        assertEquals("诊断成功!", Ui.lastToast());
        assertTrue(test.isFinishing());
        // BMI is weight divided by height in metres squared. A result of 15.6 for 40 kg needs a
        // height of about 160 cm as the first offer (40 / 1.6² ≈ 15.63).
        assertTrue(Ui.texts(overview).contains("你的BMI为15.6"));
    }

    @Test
    public void choicesOfAllPagesAreSentAndReadBack() {
        MyCenterActivity center = Mine.myCenter();
        BodyTestActivity test = open(center);
        // This member already has a height, so the row starts at 170 and the test does not pick
        // one.
        assertEquals("170", text(test, R.id.tv_person_height));
        pick(test.findViewById(R.id.tv_period));
        pick(test.findViewById(R.id.ll_cycle));
        TagFlowLayout roles = (TagFlowLayout) page(test, R.id.fragment2, R.id.RoleFlowLayout);
        // Role child 1 is the second tag, and the backend stores it as myrole 1.
        roles.getChildAt(1).performClick();
        // a body tag picked and then cleared again is sent as cleared
        TagFlowLayout tags = (TagFlowLayout) page(test, R.id.fragment2, R.id.TagFlowLayout);
        tags.getChildAt(0).performClick();
        tags.getChildAt(0).performClick();
        // Tapping the allergy row shows the food section whose grid is checked next.
        page(test, R.id.fragment3, R.id.tv_allergy).performClick();
        GridView allergies = (GridView) page(test, R.id.fragment3, R.id.grid_allergy);
        assertEquals(View.VISIBLE, page(test, R.id.fragment3, R.id.rl_food).getVisibility());
        shadowOf(allergies).performItemClick(2);
        test.findViewById(R.id.btn_commit).performClick();
        Ui.follow(test, DGOverviewActivity.class);

        // Reads the stored diagnosis the way another device of the member would, to check what
        // commit sent.
        JSONObject detail = JSON.parseObject(Ui.member("GET", "me/diagnose", null)).getJSONObject("memberDetail");
        assertEquals(1, detail.getIntValue("myrole"));
        assertNull(detail.get("mytag"));
        // Grid item 2 is stored as allergy id 2, in a one-element array.
        assertEquals("[2]", detail.getJSONArray("allergy").toJSONString());
        BodyTestActivity again = open(center);
        // On reopening, the cycle row shows the bare stored number "28", not the "28 天" form that
        // the picker produced earlier. The header switches to the text for a member who has
        // already been tested.
        assertEquals("28", text(again, R.id.tv_cycle));
        assertEquals("可以随时更新你的体测信息，方案会随之调整", text(again, R.id.Physical_examination));
    }

    @Test
    public void galleryPictureIsCroppedUploadedAndSent() throws IOException {
        BodyTestActivity test = open(Mine.myCenter("13700000000", "135790"));
        assertEquals(View.VISIBLE, test.findViewById(R.id.rl_person_avatar).getVisibility());
        test.findViewById(R.id.riv_person_avatar).performClick();
        // Item 0 of the photo menu is the gallery choice; the picker it starts is checked by its
        // action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(test).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(Ui.app().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×40 PNG is written so the screen has a decodable file to hand to the
            // cropper.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(test).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(test).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper's result carries the bitmap under "data", and the screen goes on with that
        // image. The test expects the diagnosis screen to open next, without any commit tap.
        shadowOf(test).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        Ui.follow(test, DGOverviewActivity.class);
        String avatar = JSON.parseObject(Ui.member("GET", "me/diagnose", null)).getJSONObject("memberDetail").getString("avatar");
        assertTrue(avatar, avatar.startsWith("http://img.example/"));
        // The stored avatar URL must point at an upload that the image host serves with a
        // non-empty body.
        assertTrue(Ui.get(avatar).length() > 0);
    }
}
