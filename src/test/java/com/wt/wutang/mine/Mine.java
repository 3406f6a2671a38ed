package com.wt.wutang.mine;

import android.content.Intent;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.support.Ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** The my-center tab as a signed-in member reaches it, and the backend as another device of that member sees it. */
final class Mine {
    static ActivityController<SugarFreeActivity> tabs;

    private Mine() {
    }

    /** Signs in, opens the main screen, taps the "我的" tab and waits for the header's name. */
    static MyCenterActivity myCenter(String mobile, String password) {
        Ui.loginAs(mobile, password);
        tabs = Robolectric.buildActivity(SugarFreeActivity.class, new Intent(Ui.app(), SugarFreeActivity.class)).setup();
        tabs.get().findViewById(R.id.tab_my_center).performClick();
        MyCenterActivity center = (MyCenterActivity) tabs.get().getLocalActivityManager().getActivity("MyCenterActivity");
        Ui.until(() -> Ui.texts(center).contains(" 天"));
        return center;
    }

    static MyCenterActivity myCenter() {
        return myCenter("13800000000", "123456");
    }

}
