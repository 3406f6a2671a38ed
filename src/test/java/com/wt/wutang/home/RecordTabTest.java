/*
 * Checks the record tab that recordTab returns after a login: the header, the statistics, the four
 * day tabs, and the overlay picture shown in place of the plan when there is none or when the
 * network is down. Values are polled with Ui.until because the tab fills itself from asynchronous
 * requests. The expected figures are those of the test backend's fixture members. The no-network
 * test holds the Restore from networkDown in a try-with-resources block, so the network is back
 * before the retry tap.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import java.io.IOException;

/** The record tab: the member's header and statistics, the day tabs, the empty and no-network views. */
public class RecordTabTest extends Home {

    @Test
    public void showsTheMemberTheStatisticsAndTheDays() {
        ClockInActivity record = recordTab("13800000000", "123456");
        assertEquals("糖小吴", text(record, R.id.User_name));
        ImageView avatar = record.findViewById(R.id.User_image);
        // The avatar is done once the image loader has set its circular drawable, and waiting on
        // that type avoids asserting against a placeholder.
        Ui.until(() -> avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
        // The test waits for the statistics to be filled before comparing the three counters.
        Ui.until(() -> text(record, R.id.consumptionDay).length() > 0);
        assertEquals("1 天", text(record, R.id.insistDay));
        assertEquals("0 项", text(record, R.id.TodayRecord));
        assertEquals("260 千卡", text(record, R.id.consumptionDay));
        TabLayout days = record.findViewById(R.id.id_stickynavlayout_indicator);
        Ui.until(() -> days.getTabCount() == 4);
        // The four tab titles are joined and compared in order: yesterday, today, tomorrow, the
        // day after.
        assertEquals("昨天今天明天后天", "" + days.getTabAt(0).getText() + days.getTabAt(1).getText()
                + days.getTabAt(2).getText() + days.getTabAt(3).getText());
        // A member with a plan never sees the overlay.
        assertEquals(View.GONE, record.findViewById(R.id.overlayImage).getVisibility());
    }

    @Test
    public void aMemberWithoutPlanSeesTheEmptyPicture() {
        ClockInActivity record = recordTab("13900000000", "888888");
        ImageView overlay = record.findViewById(R.id.overlayImage);
        Ui.until(() -> overlay.getVisibility() == View.VISIBLE);
        // The picture is identified by the resource it was created from, which is the empty-record
        // drawable here.
        assertEquals(R.drawable.record_def, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, record.findViewById(R.id.showImage).getVisibility());
        // The empty picture offers no retry, unlike the no-network picture tested below.
        assertFalse(overlay.hasOnClickListeners());
    }

    @Test
    public void withoutNetworkTheRetryPictureLoadsThePlanOnceItIsBack() throws IOException {
        Ui.loginAs("13800000000", "123456");
        ClockInActivity record;
        ImageView overlay;
        try (Restore network = networkDown()) {
            SugarFreeActivity tabs = Ui.start(SugarFreeActivity.class);
            // The record tab is the child activity registered as "HomeActivity" in the tab host's
            // local activity manager.
            record = (ClockInActivity) tabs.getLocalActivityManager().getActivity("HomeActivity");
            overlay = record.findViewById(R.id.overlayImage);
            ImageView shown = overlay;
            Ui.until(() -> shown.getVisibility() == View.VISIBLE);
            assertEquals(R.drawable.common_nonetwork, shadowOf(overlay.getDrawable()).getCreatedFromResId());
            quiet();
        }
        // The tap comes after the try block has closed, so the retry runs with the network
        // restored.
        overlay.performClick();
        View plan = record.findViewById(R.id.showImage);
        Ui.until(() -> plan.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, overlay.getVisibility());
        TabLayout days = record.findViewById(R.id.id_stickynavlayout_indicator);
        // The retry also builds the day tabs, not only the plan view.
        assertEquals(4, days.getTabCount());
    }

    private static String text(ClockInActivity record, int id) {
        return ((TextView) record.findViewById(id)).getText().toString();
    }
}
