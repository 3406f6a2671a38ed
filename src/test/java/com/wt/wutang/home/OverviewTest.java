/*
 * Drives the body test from the member centre tab through to the assessment overview, and checks
 * each figure on the overview screen against the entity that was passed in its intent. The test
 * logs in and opens the body test. It answers two dialog-backed rows by choosing each dialog's
 * positive button, then submits. It compares the overview's texts with the entity's getters, and
 * last confirms that the overview's commit button opens the tab host and finishes the overview.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.DGOverivewEntity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.home.Diagnose.DGOverviewActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.mycenter.BodyTestActivity;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The assessment overview a finished body test opens: its counts and hint, then on to the plan. */
public class OverviewTest extends Home {

    @Test
    public void showsTheCountsAndHintThenOpensTheTabScreen() {
        Ui.loginAs("13800000000", "123456");
        SugarFreeActivity tabs = Ui.start(SugarFreeActivity.class);
        tabs.findViewById(R.id.tab_my_center).performClick();
        MyCenterActivity center = (MyCenterActivity) tabs.getCurrentActivity();
        center.findViewById(R.id.tv_body_test).performClick();
        BodyTestActivity test = Ui.follow(center, BodyTestActivity.class);
        // The test waits until the examination text is filled, so the rows are answered on a
        // loaded form rather than an empty one.
        Ui.until(() -> ((TextView) test.findViewById(R.id.Physical_examination)).getText().length() > 0);
        pickFirst(test.findViewById(R.id.tv_period));
        pickFirst(test.findViewById(R.id.ll_cycle));
        test.findViewById(R.id.btn_commit).performClick();

        DGOverviewActivity overview = Ui.follow(test, DGOverviewActivity.class);
        // The expected values come from the serialized extra under the key "DGOverivewEntity", so
        // the screen is checked against what was actually sent rather than against fixed numbers.
        DGOverivewEntity sent = (DGOverivewEntity) overview.getIntent().getSerializableExtra("DGOverivewEntity");
        assertTrue(sent.getHint(), sent.getHint().startsWith("你的BMI为"));
        assertEquals(sent.getHint(), text(overview, R.id.hintContent));
        assertEquals("" + sent.getMorningDietSign(), text(overview, R.id.tv_morning));
        assertEquals("" + sent.getNoonDietSign(), text(overview, R.id.tv_noon));
        assertEquals("" + sent.getEveningDietSign(), text(overview, R.id.tv_evening));
        // The "up" counter shows a sum, not a single field: morning signs 2 and noon signs 1 must
        // show "3".
        assertEquals("" + (sent.getMorningUpDietSign() + sent.getNoonUpDietSign()), text(overview, R.id.tv_up));
        assertEquals("" + sent.getTrainSignCount(), text(overview, R.id.tv_train));
        assertEquals("" + sent.getSleepSignCount(), text(overview, R.id.tv_sleep));
        // This rules out a pass where every count is zero, which would still make the string
        // comparisons above agree.
        assertTrue(sent.getMorningDietSign() > 0);

        overview.findViewById(R.id.btn_commit).performClick();
        Ui.follow(overview, SugarFreeActivity.class);
        assertTrue(overview.isFinishing());
    }

    private static void pickFirst(android.view.View row) {
        row.performClick();
        // Accepts the latest dialog through its positive button. It then idles the main looper so
        // the posted choice reaches the form before the next row is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(DGOverviewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
