package com.wt.wutang.main.ui.mine.view.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.greendao.TalkEntity;
import com.wt.wutang.main.api.request.SyncRequest;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.entity.me.MessageEntity;
import com.wt.wutang.main.entity.me.MessageWrapper;
import com.wt.wutang.main.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with two tabs of notices, course first and system second. Unread counts come from the
 * launching intent, and the message lists come from a sync request.
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener{
	public static final String TAG = NoticeActivity.class.getSimpleName() + "_tag";
	List<TalkEntity> systemTalks;
    List<TalkEntity> courseTalks;
    private int systemMessageNumber;
    private int courseMessageNumber;

	private int currentPage = 0;
	private TextView systemNumberView;
	private TextView courseNumberView;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;

	private NoticeActivity activity;
	
	private CourseNoticeFragment courseFragment;
	private SystemNoticeFragment systemFragment;
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Set before initViews, which registers this activity as the back button's click listener.
		activity = this;
		super.onCreate(bundle);
		setContentView(R.layout.activity_notice);
		// The counts must be read before loadMessages, because showMessages passes them on to the
		// fragments and the badges.
		readMessageNumbers();
		initViews();
		loadMessages();
	}
	
	private void initViews(){
		courseNumberView = (TextView) findViewById(R.id.news_number_course);
		systemNumberView = (TextView) findViewById(R.id.news_number_system);
		viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        findViewById(R.id.ll_back).setOnClickListener(activity);
        
        viewPager.setAdapter(new NoticePagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        initTabStrip();
        viewPager.setCurrentItem(currentPage);
        
        // Both fragments are created here, after the adapter is set, but before any response can
        // arrive. showMessages relies on them being non-null.
        if(courseFragment==null){
			courseFragment = new CourseNoticeFragment.NoticeFragmentBuilder().build();
		}
		if(systemFragment==null){
			systemFragment = new SystemNoticeFragment.SystemNoticeFragmentBuilder().build();
		}
	}

	private void initTabStrip() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(0x00000000);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabStrip.setIndicatorColor(Color.parseColor("#090909"));
        tabStrip.setTextColor(0xff000000);
        tabStrip.setDividerColor(getResources().getColor(R.color.divider_line));
        tabStrip.setDividerPadding(1);
        tabStrip.setTabBackground(0);
	}
	
	/**
	 * The adapter only hands out the two fragments built in initViews; it never creates fragments
	 * itself.
	 */
	public class NoticePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = { "课程消息", "系统消息"};

        public NoticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
        	Fragment fragment = null;
        	
        	switch (position) {
        	case 0:
				// Index 0 must be the course fragment to match the "课程消息" title at titles[0].
				fragment = courseFragment;
				break;
        	case 1:
				fragment = systemFragment;
				break;
			default:
				break;
			}
        	return fragment;
        }
	}
    
    @Override
	protected void onDestroy() {
    	super.onDestroy();
	}

	private void readMessageNumbers(){
    	Intent intent = getIntent();
    	// If the extra is missing, the count is 0 and no unread badge is shown.
    	systemMessageNumber = intent.getIntExtra("systemMessageNumber", 0);
    	courseMessageNumber = intent.getIntExtra("courseMessageNumber", 0);
    }

	private void loadMessages() {
		// Without a connection no request is sent, and the lists and badges stay in their layout
		// defaults.
		if (NetworkUtils.isConnected(activity)) {
			// The "0" argument is passed straight to SyncRequest; its meaning is defined there.
			new SyncRequest(activity).send("0", new MessageResponseListener(this),
					new MessageErrorListener(this));
		}
	}
	
	/**
	 * Converts the server's system and course messages into TalkEntity items for the two tabs.
	 * When the wrapper is null, nothing is shown and no badge is touched.
	 */
	private void showMessages(MessageWrapper wrapper) {
		systemTalks = new ArrayList<TalkEntity>();
		courseTalks = new ArrayList<TalkEntity>();
		if(wrapper != null){
			List<MessageEntity> systemMessages = new ArrayList<MessageEntity>();
        	List<MessageEntity> courseMessages = new ArrayList<MessageEntity>();
        	systemMessages = wrapper.getSystem();
        	courseMessages = wrapper.getCourse();
        	for(MessageEntity message: systemMessages){
        		TalkEntity talk = new TalkEntity();
        		// The int id is widened to long because TalkEntity holds its id as a long.
        		talk.setId((long) message.getId());
        		talk.setContent(message.getContent());
        		talk.setCreatTime(message.getTime());
        		systemTalks.add(talk);
        	}
        	for(MessageEntity message: courseMessages){
        		TalkEntity talk = new TalkEntity();
        		talk.setId((long) message.getId());
        		talk.setContent(message.getContent());
        		talk.setCreatTime(message.getTime());
        		courseTalks.add(talk);
        	}
        	
        	// Each fragment receives its own unread count along with its list.
        	systemFragment.setMessages(systemTalks, systemMessageNumber);
        	courseFragment.setMessages(courseTalks, courseMessageNumber);
        	if(systemMessageNumber>0){  //有未读消息时显示气泡
				systemNumberView.setText(systemMessageNumber+"");
				systemNumberView.setVisibility(View.VISIBLE);
			}
        	if(courseMessageNumber>0){
				courseNumberView.setText(courseMessageNumber+"");
				courseNumberView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;

		default:
			break;
		}
	}
}
