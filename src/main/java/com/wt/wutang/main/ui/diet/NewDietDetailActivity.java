/*
 * Screen for a scheduled meal item that fetches its diet list and shows a check-in button.
 * initData reads the item's ids, title, day and sign flags from the intent. It then sets the
 * button to not open, already signed, or clickable through PunchClickListener, and asks
 * DietService.getNewDiet to deliver the item's diets to DietListCallback. When the title equals
 * "加餐" the tabs are hidden and extraTag records that title. A sign event from the bus switches the
 * button to signed.
 */
package com.wt.wutang.main.ui.diet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.http.diet.DietService;
import com.wt.wutang.main.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class NewDietDetailActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    DietPagerAdapter pagerAdapter;

    int signItem;
    String itemTitle;
    private LinearLayout submitLayout;

    int itemScheduleId;
    String day;
    String memberSchemeId;

    private int enableSign;
    /**
     * A value of 1 means already signed; any other value leaves the button clickable when sign-in
     * is open.
     */
    private int isSign;

    private TextView signButton;

    /**
     * Stays empty unless the item title equals "加餐".
     */
    String extraTag = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        tabLayout = (TabLayout) findView(R.id.tabs);
        viewPager = (ViewPager) findView(R.id.viewPager);
        submitLayout = (LinearLayout) findView(R.id.ll_submit);
        titleBar.setTitleContent(itemTitle);
        signButton = (TextView) findView(R.id.tv_commit);
        titleBar.setLeftOnClickListener(new FinishClickListener(this));
    }

    @Subscribe
    public void onEventMainThread(EventbusEntity event) {
        boolean flag = event.isSignFlag();
        if (flag) {
            updateSignState(true);
        }
    }

    /**
     * The signed state drops the listener and greys the bar; otherwise PunchClickListener is
     * installed on a yellow background.
     */
    private void updateSignState(boolean flag) {
        if (flag) {
            submitLayout.setOnClickListener(null);
            signButton.setText("已经打过卡");
            signButton.setTextColor(getResources().getColor(R.color.theme_gray3));
            submitLayout.setBackgroundColor(getResources().getColor(R.color.huise9));
        } else {

            signButton.setText("拍照打卡");
            submitLayout.setOnClickListener(new PunchClickListener(this));
            signButton.setTextColor(getResources().getColor(R.color.black));
            submitLayout.setBackgroundResource(R.color.yellow1);

        }
    }

    /**
     * Uses submitLayout, signButton and tabLayout bound in initView, so it must run after
     * initView.
     */
    @Override
    public void initData() {
        itemScheduleId = getIntent().getIntExtra("itemScheduleId", 0);
        signItem = getIntent().getIntExtra("signItem", 0);
        memberSchemeId = getIntent().getStringExtra("memberSchemeId");
        itemTitle = getIntent().getStringExtra("itemTitle");
        day = getIntent().getStringExtra("day");
        enableSign = getIntent().getIntExtra("enableSign", 0);
        isSign = getIntent().getIntExtra("isSign", 0);

        // enableSign overrides isSign: enableSign 0 with isSign 0 still shows the not-open state
        // with no listener.
        if (enableSign == 0) {
            submitLayout.setOnClickListener(null);
            signButton.setText("打卡时间未到");
            signButton.setTextColor(getResources().getColor(R.color.theme_gray3));
            submitLayout.setBackgroundColor(getResources().getColor(R.color.huise9));
        } else {
            updateSignState(isSign == 1);
        }

        // itemTitle must be non-null here, since calling equals on a null title throws
        // NullPointerException.
        if (itemTitle.equals("加餐")) {
            extraTag = "加餐";
            tabLayout.setVisibility(View.GONE);
        }

        titleBar.setTitleContent(itemTitle);
        DietService service = new DietService(context);
        service.getNewDiet(itemScheduleId, signItem, new DietListCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newdietdetail;
    }
}
