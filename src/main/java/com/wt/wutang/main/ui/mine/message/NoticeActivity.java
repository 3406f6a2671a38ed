package com.wt.wutang.main.ui.mine.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.MessageEntity;
import com.wt.wutang.main.entity.MessageWrapper;
import com.wt.wutang.main.http.message.MessageApi;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice screen whose pager holds one system-message tab; the course fragment is built but never
 * placed in the pager.
 */
public class NoticeActivity
        extends BaseActivity
        implements View.OnClickListener {
    public static final String TAG = NoticeActivity.class.getSimpleName() + "_tag";
    private SystemNoticeFragment systemFragment;
    private CourseNoticeFragment courseFragment;

    private TextView courseNumberView;
    private TextView systemNumberView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private int systemMessageNumber;
    private int courseMessageNumber;

    private int currentPage = 0;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("系统消息");
        titleBar.setLeftOnClickListener(this);
        // As the main screen's message tab it has no back arrow: finishing it would close the tabs.
        titleBar.setLeftVisibility(getParent() == null);

        readIntentExtras();
        initViews();
        showDataChange();
        loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    private void initViews() {
        courseNumberView = (TextView) findViewById(R.id.news_number_course);
        systemNumberView = (TextView) findViewById(R.id.news_number_system);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);


        // The adapter reads systemFragment only in getItem, which the pager calls later, after the
        // fragments below are assigned.
        viewPager.setAdapter(new NoticePagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        initTabStrip();
        viewPager.setCurrentItem(currentPage);

        // Null checks keep an existing instance if initViews runs again.
        if (courseFragment == null) {
            courseFragment = new CourseNoticeFragment.CourseNoticeFragmentFactory().create();
        }

        if (systemFragment == null) {
            systemFragment = new SystemNoticeFragment.SystemNoticeFragmentFactory().create();
        }
    }

    private void initTabStrip() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // Converts dp to pixels for this screen's density, e.g. 3 dp at density 2.0 gives 6 px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // Text size comes from 18 sp in pixels, so it follows the user's font scale.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabStrip.setIndicatorColor(Color.parseColor("#090909"));
        tabStrip.setTextColor(Color.BLACK);
        // Overrides the transparent divider set above; the later call wins.
        tabStrip.setDividerColor(getResources().getColor(R.color.divider_line));
        tabStrip.setDividerPadding(1);
        tabStrip.setTabBackground(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void readIntentExtras() {
        // Counts default to 0 when the extra is missing, which hides the badge in showMessages.
        systemMessageNumber = getIntent().getIntExtra("systemMessageNumber", 0);
        courseMessageNumber = getIntent().getIntExtra("courseMessageNumber", 0);

    }
   /**
    * A null wrapper is ignored. Only the system list and badge are updated; the course list is
    * read but not shown.
    */
   void showMessages(MessageWrapper messageWrapper) {
        if(messageWrapper != null){
            List<MessageEntity> courses = new ArrayList<>();
            List<MessageEntity> systems = new ArrayList<>();

            //系统通知列表
            systems = messageWrapper.getSystem();
            courses = messageWrapper.getCourse();
            systemFragment.onLoadDataSuccess(systems, systemMessageNumber);

            // The badge is only made visible here and never hidden, so a count of 0 keeps the
            // layout's own visibility.
            if (systemMessageNumber > 0) {
                systemNumberView.setText("" + systemMessageNumber);
                systemNumberView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadMessages() {
        // Messages are requested only when logged in; otherwise the lists stay empty.
        if (AppUtils.isLoginbyToken(context)) {
            MessageApi messageApi = new MessageApi(context);
            // The callbacks hold a reference to this activity until the request finishes.
            messageApi.getMessage("0", new NoticeSuccessCallback(this), new NoticeFailCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
        }
    }

    public class NoticePagerAdapter extends FragmentPagerAdapter {
        /**
         * The title count sets getCount, so tabs and getItem cases must change together.
         */
        private final String[] tabTitles = {"系统消息"};

        public NoticePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                systemFragment = (SystemNoticeFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions without a case return null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = systemFragment;
                    break;
            }

            return fragment;
        }

    }


}
