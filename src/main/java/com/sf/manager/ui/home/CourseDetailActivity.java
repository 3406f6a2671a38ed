/*
 * Shows one course's detail page: gym pictures, name, address and logo, course title, description
 * and price, the chosen lesson's time, booked count and coach, recent comments and a coupon
 * button. The course, lesson and coach ids come from the launching intent, or from a saved bundle.
 * handleIntent shows the loading state and asks CourseLoader for data with callbacks built on this
 * activity. bindData redraws every view from the fields course, gym, lessons, lesson and comments.
 * The lesson picker listener and the EventBus events re-run bindData or the coupon check, and the
 * bus registration made in onCreate is removed in onDestroy.
 */
package com.sf.manager.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.adapter.CourseImagePagerAdapter;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.roundimg.RoundedImageView;
import com.sf.manager.event.FinishEvent;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.entity.SFComment;
import com.sf.manager.entity.SFCourse;
import com.sf.manager.entity.SFImage;
import com.sf.manager.entity.SFLesson;
import com.sf.manager.entity.SFPerson;
import com.sf.manager.entity.SfGym;
import com.sf.manager.ui.LoginActivity;
import com.sf.manager.ui.comment.PartOfCommentsFragment;
import com.sf.manager.ui.freework.GymOnMapActivity;
import com.sf.manager.ui.order.OrderDialog.OrderDialogBuilder;
import com.sf.manager.ui.order.OrderDialog.OrderSelectListener;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.net.CouponApi;
import com.sf.manager.util.net.CourseLoader;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this in onCreate before initViews, which registers it as the click listener for every
	 * tappable view.
	 */
	CourseDetailActivity activity;
	/**
	 * 当前课程对象
	 */
	SFCourse course;
	/**
	 * 当前场馆对象
	 */
	SfGym gym;
	/**
	 * 当前课程的所有课程排期
	 */
	List<SFLesson> lessons;
	/**
	 * 当前课程的排期
	 */
	SFLesson lesson;
	/**
	 * 当前课程的最近评论
	 */
	List<SFComment> comments;

	// 标题
	private TextView titleView;
	// 返回按钮
	private LinearLayout backLayout;
	// 拨打电话按钮
	private ImageView mobileView;
	// 我要订课按钮
	private TextView commitView;
	// 场馆图片
	private ViewPager viewPager;
	// 图片页码
	private TextView pageIndexView;
	// 领取豆子按钮
	ImageView couponView;
	// 场馆logo
	private RoundedImageView gymLogoView;
	// 场馆名称
	private TextView gymNameView;
	// 场馆地址
	private TextView gymAddressView;
	// 课程名称
	private TextView lessonNameView;
	// 课程简介
	private TextView lessonDescView;
	// 课程时间
	private TextView lessonTimeView;
	// 课程时间布局
	private RelativeLayout lessonTimeLayout;
	// 上课人数
	private TextView memberCountView;
	// 教练名称
	private TextView coachNameView;
	// 课程价格
	private TextView priceView;
	// 评论布局
	private FrameLayout commentsLayout;
	// 场馆地址布局
	private LinearLayout gymAddressLayout;
	// 展开收缩控制按钮
	private CheckBox descMoreCheckBox;
	/**
	 * @see DisplayImageOptions
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gymlogo)
			.showImageOnFail(R.drawable.gymlogo).showImageForEmptyUri(R.drawable.gymlogo).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * 选中的课程id。
	 */
	Integer selectedLessonId = -1;
	/**
	 * 当前课程的id。
	 */
	Integer courseId = -1;
	/**
	 * 当前课程的教练id。
	 */
	private Integer coachId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursedetail);
		activity = this;
		initViews();
		// Ids restored here are overwritten by handleIntent whenever getIntent() is non-null,
		// because it reads each extra with a default of -1.
		if (savedInstanceState != null) {
			selectedLessonId = savedInstanceState.getInt("selectedLessonId");
			coachId = savedInstanceState.getInt("coachId");
			courseId = savedInstanceState.getInt("courseId");
		}
		handleIntent(getIntent());
		// Registration comes last, after the views and the load request exist; greenrobot EventBus
		// delivers events to the onEventMainThread methods on the UI thread.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The keys must match the ones read back in onCreate and onRestoreInstanceState.
		outState.putInt("courseId", courseId);
		outState.putInt("coachId", coachId);
		outState.putInt("selectedLessonId", selectedLessonId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onStart, so these ids replace the fields after handleIntent has
		// already sent its request with the intent's ids; later bindData calls use the restored
		// selectedLessonId.
		selectedLessonId = savedInstanceState.getInt("selectedLessonId");
		coachId = savedInstanceState.getInt("coachId");
		courseId = savedInstanceState.getInt("courseId");
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 取消EventBus订阅。
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops FinishEvent and RefreshEvent from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A FinishEvent posted from anywhere on the bus closes this page.
	 */
	public void onEventMainThread(FinishEvent event) {
		finish();
	}

	/**
	 * A RefreshEvent only re-checks the coupon button, using the current gym and the stored user
	 * id, and does not reload the course.
	 */
	public void onEventMainThread(RefreshEvent refreshEvent) {
		updateCouponVisibility();
	}

	/**
	 * 获取页面数据并且更新界面。
	 */
	private void handleIntent(Intent intent) {
		if (intent != null) {
			// A missing extra becomes -1, the same "none" marker the fields start with.
			courseId = intent.getIntExtra("COURSE_ID", -1);
			selectedLessonId = intent.getIntExtra("LESSON_ID", -1);
			coachId = intent.getIntExtra("COACH_ID", -1);
		}

		showLoading();

		CourseLoader loader = new CourseLoader(activity);
		// The -1 coach marker is sent as null rather than as a value, and the second argument is
		// always null; the success callback also gets the loader itself.
		loader.loadCourse(courseId, null, coachId == -1 ? null : coachId, new LessonLoadSuccessCallback(this, loader),
				new LessonLoadErrorCallback(this));
	}

	/**
	 * 初始化页面控件。
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		mobileView = (ImageView) findViewById(R.id.iv_gym_mobile);
		commitView = (TextView) findViewById(R.id.tv_commit);
		viewPager = (ViewPager) findViewById(R.id.vp_gym_pic);
		pageIndexView = (TextView) findViewById(R.id.tv_index_pic);
		couponView = (ImageView) findViewById(R.id.iv_get_coupon);
		gymLogoView = (RoundedImageView) findViewById(R.id.riv_gym_logo);
		gymNameView = (TextView) findViewById(R.id.tv_gym_name);
		gymAddressView = (TextView) findViewById(R.id.tv_gym_address);
		lessonNameView = (TextView) findViewById(R.id.tv_lesson_name);
		lessonDescView = (TextView) findViewById(R.id.tv_lesson_desc);
		lessonTimeView = (TextView) findViewById(R.id.tv_lesson_time);
		lessonTimeLayout = (RelativeLayout) findViewById(R.id.rl_lesson_time);
		memberCountView = (TextView) findViewById(R.id.tv_lesson_member_count);
		coachNameView = (TextView) findViewById(R.id.tv_coach_name);
		priceView = (TextView) findViewById(R.id.tv_lesson_price);
		commentsLayout = (FrameLayout) findViewById(R.id.fl_comments);
		gymAddressLayout = (LinearLayout) findViewById(R.id.ll_gym_address);
		descMoreCheckBox = (CheckBox) findViewById(R.id.cb_gym_desc_more);

		// All seven tap targets share the one onClick switch below.
		commitView.setOnClickListener(activity);
		couponView.setOnClickListener(activity);
		lessonTimeLayout.setOnClickListener(activity);
		backLayout.setOnClickListener(activity);
		mobileView.setOnClickListener(activity);
		gymAddressLayout.setOnClickListener(activity);
		descMoreCheckBox.setOnClickListener(activity);
	}

	/**
	 * 刷新页面数据。
	 */
	final void bindData() {
		/**
		 * 图片轮播
		 */
		setupImagePager(activity, viewPager, pageIndexView, getGymImages(gym), R.drawable.defaultgym);
		// 场馆名称
		gymNameView.setText(getGymName(gym));
		// 场馆地址
		gymAddressView.setText(getGymAddress(gym));
		// 场馆logo
		ImageLoader.getInstance().displayImage(LoginUtil.getImageUrl(activity, getGymLogo(gym), gymLogoView), gymLogoView,
				displayOptions);
		// 课程名称
		lessonNameView.setText(getCourseTitle(course));
		// 课程标题
		titleView.setText(getCourseTitle(course));
		// 课程内容
		lessonDescView.setText(getCourseDescription(course));
		// 上课时间
		lessonTimeView.setText(getLessonTimeText(findLesson(lessons, selectedLessonId)));
		// 课程价格
		priceView.setText(getCoursePrice(course));
		// 上课人数
		memberCountView.setText(getLessonCountText(lesson));
		// 教练名称
		coachNameView.setText(getCoachName(lesson));
		// 最近评论
		showComments(comments);
		// 领豆子按钮显隐
		updateCouponVisibility();
	}

	/**
	 * The stored user id defaults to -1 when there is none. For example, with an active gift whose
	 * receivedMembers holds id 7 and a stored id of 7, the button is hidden; with a stored id of
	 * 12 it is shown.
	 */
	private void updateCouponVisibility() {
		int id = PrefsUtil.getInt(this, "id", -1);
		if (isGiftActive(gym) && !hasReceivedGift(gym, id)) {// 显示按钮
			couponView.setVisibility(View.VISIBLE);
		} else {
			couponView.setVisibility(View.GONE);
		}
	}

	/**
	 * 当前用户是否领取过礼物。
	 * 
	 * @param gym
	 *            场馆
	 * @param id
	 *            用户id
	 * @return 领取过true，否则false
	 */
	private boolean hasReceivedGift(SfGym gym, int id) {
		// Having no gym or no gift counts as "already received", which keeps the button hidden.
		if (gym == null || gym.getGift() == null) {
			return true;
		}
		// A null member list also counts as received; the method returns false only when a
		// non-null list lacks the id.
		if (gym.getGift().getReceivedMembers() != null) {
			for (SFPerson person : gym.getGift().getReceivedMembers()) {
				if (person.getId() == id) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * 场馆领取豆子的功能是否打开。
	 * 
	 * @param gym
	 *            场馆信息
	 * @return 如果场馆礼物信息合理并且在活动进行时间内返回true，否则false。
	 */
	private boolean isGiftActive(SfGym gym) {
		boolean bool = false;
		// The gift needs an expiry time, a launch time and a positive bean count. Both times are parsed as
		// 12-digit year-to-minute strings. The time window excludes both ends, and any parse
		// failure leaves the result false.
		if (gym != null && gym.getGift() != null && gym.getGift().getExpiredTime() != null
				&& gym.getGift().getLaunchTime() != null && gym.getGift().getBeansNow() > 0) {
			try {
				// Parsing uses the device's default time zone, so the window moves with the
				// phone's zone setting.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				Date end = sdf.parse(gym.getGift().getExpiredTime());
				Date start = sdf.parse(gym.getGift().getLaunchTime());
				Date now = new Date();
				if (now.before(end) && now.after(start)) {
					bool = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return bool;
	}

	/**
	 * 显示最近评论。如果没有评论信息则隐藏。
	 * 
	 * @param comments
	 */
	private void showComments(List<SFComment> comments) {
		// The container is hidden when there are no comments, yet the fragment below is still
		// created or shown inside it.
		if (comments == null || comments.size() == 0) {
			commentsLayout.setVisibility(View.GONE);
		} else {
			commentsLayout.setVisibility(View.VISIBLE);
		}
		// The fragment is looked up by tag so that repeated bindData calls, one per lesson pick,
		// reuse it rather than add another. Because setComments is only called when the fragment
		// is first built, a reused fragment keeps the comments it started with.
		PartOfCommentsFragment fragment = (PartOfCommentsFragment) getSupportFragmentManager().findFragmentByTag("PartOfCommentsFragment");
		if (fragment == null) {
			fragment = new PartOfCommentsFragment.PartOfCommentsFragmentBuilder().setComments(comments).setCourseId(courseId).build();
			// commitAllowingStateLoss lets the transaction run even after onSaveInstanceState, at
			// the cost that it may not be kept across state restore.
			getSupportFragmentManager().beginTransaction().add(R.id.fl_comments, fragment, "PartOfCommentsFragment")
					.commitAllowingStateLoss();
		} else if (fragment.isHidden()) {
			// A fragment that was hidden is made visible again; a visible one is left as it is.
			getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
		}
	}

	/**
	 * 找到指定的课程。
	 */
	private SFLesson findLesson(List<SFLesson> lessons, int lessonId) {
		// A null list yields null, and bindData then shows the placeholder time.
		if (lessons != null) {
			for (SFLesson lesson : lessons) {
				// The int id is boxed so it can be compared with the Integer id by value. With the
				// default -1 no lesson normally matches.
				if (lesson.getId().equals(lessonId)) {
					return lesson;
				}
			}
		}
		return null;
	}

	/**
	 * 获取场馆图片信息。
	 * 
	 * @param gym
	 *            场馆对象
	 * @return 如果没有场馆对象则返回null
	 */
	private List<SFImage> getGymImages(SfGym gym) {
		if (gym == null) {
			return null;
		}
		return gym.getImages();
	}

	/**
	 * 获取场馆名称。
	 * 
	 * @param gym
	 *            场馆对象
	 * @return 如果没有查询到场馆名称则返回'未设置名字'
	 */
	private String getGymName(SfGym gym) {
		// Null and empty names are treated the same and replaced with placeholder text;
		// getGymAddress, getCourseDescription and getCourseTitle follow this same rule.
		if (gym == null || gym.getName() == null || gym.getName().equals("")) {
			return "未设置名字";
		}
		return gym.getName();
	}

	/**
	 * 获取场馆地址。
	 * 
	 * @param gym
	 *            场馆对象
	 * @return 如果没有查询到场馆地址则返回'未设置地址'
	 */
	private String getGymAddress(SfGym gym) {
		if (gym == null || gym.getAddress() == null || gym.getAddress().equals("")) {
			return "未设置地址";
		}
		return gym.getAddress();
	}

	/**
	 * 获取场馆logo。
	 * 
	 * @param gym
	 *            场馆对象
	 * @return 如果没有场馆对象则返回null
	 */
	private String getGymLogo(SfGym gym) {
		// The result, possibly null, is handed as is to LoginUtil.getImageUrl in bindData.
		if (gym == null) {
			return null;
		}
		return gym.getLogo();
	}

	/**
	 * 显示图片集。
	 * 
	 * @param context
	 * @param pager
	 *            图片展示容器，不能为null
	 * @param pagerIndexView
	 *            图片数字索引，不能为null
	 * @param list
	 *            图片信息集合
	 * @param defaultRes
	 *            当图片获取失败时的默认图片
	 */
	private void setupImagePager(Context context, ViewPager pager, TextView pagerIndexView, List<SFImage> list, int defaultRes) {
		// Both views are required, so a null view fails fast instead of failing later.
		if (pager == null || pagerIndexView == null) {
			throw new RuntimeException("参数不能为null");
		}
		if (list == null || list.size() == 0) {
			pagerIndexView.setVisibility(View.GONE);
		} else {
			// 显示图片索引
			pagerIndexView.setVisibility(View.VISIBLE);
			// The page listener is only set when there are images. A later call with no images
			// leaves any listener set by an earlier call in place.
			pager.setOnPageChangeListener(new ImagePageChangeListener(this, list, pagerIndexView));
		}
		// The adapter gets a new list, not the gym's own list, so changes to one do not affect the
		// other.
		List<SFImage> imageList = new ArrayList<SFImage>();
		if (list == null || list.size() == 0) {// 放一个空白对象
			// One blank SFImage means the adapter always receives at least one item, while the
			// index label stays hidden.
			imageList.add(new SFImage());
		} else {
			imageList.addAll(list);
		}
		pager.setAdapter(new CourseImagePagerAdapter(context, imageList, defaultRes));
	}

	/**
	 * 获取教练名称。
	 * 
	 * @param lesson
	 *            当前选中的课程
	 * @return 如果没有教练名称则返回'无'
	 */
	private String getCoachName(SFLesson lesson) {
		if (lesson == null || lesson.getCoach() == null || lesson.getCoach().getName() == null
				|| lesson.getCoach().getName().equals("")) {
			return "无";
		}
		return lesson.getCoach().getName();
	}

	/**
	 * 获取场馆电话。
	 * 
	 * @param gym
	 * @return 如果没有则返回null
	 */
	private String getGymPhone(SfGym gym) {
		// An empty phone is treated like a missing one, and the mobile button's click then shows a
		// toast instead of placing a call.
		if (gym == null || gym.getPhone() == null || gym.getPhone().equals("")) {
			return null;
		}
		return gym.getPhone();
	}

	/**
	 * 根据当前课程对象获取当前选择的课程价格。
	 * 
	 * @param course
	 *            当前课程对象
	 * @return 如果没有则返回'价格不明'
	 */
	private String getCoursePrice(SFCourse course) {
		// Only a null price gets the placeholder; any other value is shown through String.valueOf.
		if (course == null || course.getPrice() == null) {
			return "价格不明";
		}
		return String.valueOf(course.getPrice());
	}

	/**
	 * 根据当前课程对象获取当前选择的课程简介。
	 * 
	 * @param course
	 *            当前课程对象
	 * @return 如果没有则返回'未描述课程内容'
	 */
	private String getCourseDescription(SFCourse course) {
		if (course == null || course.getDescription() == null || course.getDescription().equals("")) {
			return "未描述课程内容";
		}
		return course.getDescription();
	}

	/**
	 * 根据当前课程对象获取当前选择的课程标题。
	 * 
	 * @param course
	 *            当前课程对象
	 * @return 如果没有则返回'未设置课程名称'
	 */
	private String getCourseTitle(SFCourse course) {
		if (course == null || course.getTitle() == null || course.getTitle().equals("")) {
			return "未设置课程名称";
		}
		return course.getTitle();
	}

	/**
	 * 获取课程信息中的上课人数文本。如果课程没有人数信息则返回'不限制'。
	 * 
	 * @param lesson
	 *            当前课程信息
	 * @return
	 */
	private String getLessonCountText(SFLesson lesson) {
		// Booked is clamped to at least 0 and the limit to at least 1. For example, booked -2 with
		// limit 0 gives "0/1", booked 3 with limit 10 gives "3/10", and either value null keeps
		// "不限制".
		String text = "不限制";
		if (lesson != null && lesson.getNumberLimit() != null && lesson.getNumberBooked() != null) {
			int booked = lesson.getNumberBooked();
			if (booked < 0) {
				booked = 0;
			}
			int limit = lesson.getNumberLimit();
			if (limit < 1) {
				limit = 1;
			}
			text = booked + "/" + limit;
		}
		return text;
	}

	/**
	 * 获取课程信息中的上课时间文本。
	 * 
	 * @param lesson
	 *            当前课程信息
	 * @return
	 */
	private String getLessonTimeText(SFLesson lesson) {
		// The text starts empty so that the finally block can tell a failed parse apart from a
		// success.
		String text = "";
		if (lesson == null || lesson.getBeginTime() == null || lesson.getBeginTime().equals("") || lesson.getDuration() == null
				|| lesson.getDuration().equals("")) {
			text = "未设置上课时间";
		} else {

			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				// The begin time must be a 12-digit year-to-minute string. The duration is only
				// checked for null or empty and is appended as is, followed by 分钟.
				java.util.Date date = sdf.parse(lesson.getBeginTime());

				text = new SimpleDateFormat("MM月dd日 HH:mm   时长:").format(date);
				text += lesson.getDuration() + "分钟";

			} catch (ParseException e) {
				e.printStackTrace();
			} finally {
				// A ParseException leaves the text empty, so it becomes the placeholder. Because
				// the return is inside finally, this branch always returns from here, even if the
				// try throws an unchecked exception.
				if ("".equals(text)) {
					text = "未设置上课时间";
				}
				return text;
			}
		}
		// Only the placeholder branch reaches this line.
		return text;
	}

	/**
	 * 领取场馆免费豆。
	 * 
	 * @param gym
	 *            场馆对象.
	 */
	private void requestFreeBeans(SfGym gym) {
		// Only the gift's presence is checked here; whether it is active is decided by
		// updateCouponVisibility, which controls whether the button can be tapped at all.
		if (gym != null && gym.getGift() != null) {
			showLoading();
			new CouponApi(activity).receiveGift(gym.getGift().getId(), new GiftSuccessCallback(this), new GiftErrorCallback(this));
		} else {
			showToast("没有免费豆");
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_commit:
			// -1 means no lesson has been picked yet, so the picker opens first. Picking a lesson
			// runs orderListener, which sets selectedLessonId, so the next tap goes on to the
			// order confirmation.
			if (selectedLessonId.intValue() == -1) {
				new OrderDialogBuilder(activity).setLessons(lessons).setListener(orderListener)
						.build().show(findViewById(R.id.ll_course_detail));
			} else {
				// 跳转到确认页面的时候，需要检测他的登录状态
				if(!LoginUtil.isLogin(activity)){
					startActivity(new Intent(activity, LoginActivity.class));
				}else{
				Intent intent = new Intent(activity, OrderDetailActvity.class);
				intent.putExtra("LESSON_ID", selectedLessonId);
				// The order quantity is always 1 from this page.
				intent.putExtra("LESSON_NUMBER", 1);
				startActivity(intent);
			  }
			}
			break;
		case R.id.cb_gym_desc_more:
			// Unchecked collapses the description to 5 lines, and checked lets it grow without a
			// limit.
			if (descMoreCheckBox.isChecked() == false) {
				lessonDescView.setMaxLines(5);
			} else {
				lessonDescView.setMaxLines(Integer.MAX_VALUE);
			}
			break;
		case R.id.iv_get_coupon:
			requestFreeBeans(gym);
			break;
		case R.id.iv_gym_mobile:
			String phone = getGymPhone(gym);
			if (phone != null) {
				// ACTION_CALL dials right away without showing the dialer, and Android requires
				// the CALL_PHONE permission for it.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
			} else {
				showToast("该场馆未设置电话");
			}
			break;
		// Tapping the time row always opens the picker, even when a lesson is already selected.
		case R.id.rl_lesson_time:
			new OrderDialogBuilder(activity).setLessons(lessons).setListener(orderListener).build()
					.show(findViewById(R.id.ll_course_detail));
			break;
		case R.id.ll_gym_address:
			// The whole gym object travels under the key "gym" as a Serializable extra, so SfGym
			// must stay Serializable.
			Intent intent = new Intent(activity, GymOnMapActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("gym", gym);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 课程选择的监听器。切换了课程时更新页面信息。
	 */
	private OrderSelectListener orderListener = new OrderSelectListener() {
		// Picking a lesson stores both its id and the lesson object; bindData reads the booked
		// count and coach from the object but finds the time again in lessons by id.
		@Override
		public void onLessonSelected(SFLesson lesson) {
			selectedLessonId = lesson.getId();
			CourseDetailActivity.this.lesson = lesson;
			bindData();
		}
	};

}
