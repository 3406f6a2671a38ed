/*
 * Checks the system notices from the me/messages list, shown in the main screen's message tab. One
 * test waits for both of the member's notices and checks that the newer one comes first. The other
 * starts the main screen with the open-message flag and expects the notices screen to be launched
 * as its own activity.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.mine.message.NoticeActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

/** The member's system notices (me/messages): the main screen's message tab, and the screen an opened message shows. */
public class NoticeTest extends AppTestCase {

    @Test
    public void messageTabListsTheSystemNoticesNewestFirst() {
        Ui.loginAs("13800000000", "123456");
        SugarFreeActivity tabs = Ui.start(SugarFreeActivity.class);
        tabs.findViewById(R.id.tab_message).performClick();
        NoticeActivity notices = (NoticeActivity) tabs.getLocalActivityManager().getActivity("NoticeActivity");
        // The list view may not exist yet while the tab's content is being set up, so it is
        // null-checked before its adapter count is read.
        Ui.until(() -> {
            ListView list = (ListView) notices.findViewById(R.id.lv_talk);
            return list != null && list.getAdapter().getCount() == 2;
        });
        Ui.until(() -> Ui.texts(notices).contains("方案已经生成"));
        String texts = Ui.texts(notices);
        // The screen's texts run in display order, so the later notice must appear at a smaller
        // index than the plan notice.
        assertTrue(texts, texts.indexOf("记得在晚餐后完成今天的训练。") < texts.indexOf("你的21天减脂方案已经生成，从今天起按计划打卡吧。"));
        // Inside the tab the left header area is kept invisible.
        assertEquals(View.INVISIBLE, notices.findViewById(R.id.left_LL).getVisibility());
    }

    @Test
    public void anOpenedMessageShowsTheNoticesScreen() {
        Ui.loginAs("13800000000", "123456");
        SugarFreeActivity tabs = Ui.start(SugarFreeActivity.class, new Intent(Ui.app(), SugarFreeActivity.class).putExtra("OPEN_MESSAGE", true));
        // The launch is read from the application's record of started activities, not from the tab
        // activity's.
        Intent next = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
    }
}
