/*
 * Detail screen for a group course. It shows a banner slideshow, gym name and address, a
 * selectable lesson list with a running price, a comments fragment, a coupon icon, a favorite
 * toggle, sharing, calling the gym and a map link. onCreate runs initViews, which binds the views
 * and listeners and starts the coupon timer. It then runs readIntent, which takes the course,
 * lesson and coach ids, shows loading, requests the course and loads the favorite state.
 * bindCourseData renders whatever the course, gym, lessons and comments fields hold when it runs.
 * lessonSelection is shared with the lesson adapter and with the click handlers. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy: CloseEvent finishes it and
 * RefreshEvent recomputes coupon visibility.
 */
package com.wt.wutang.main.ui.lesson.view.grouplesson;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.CollectionApi;
import com.wt.wutang.main.api.CourseDataLoader;
import com.wt.wutang.main.api.DataLoader;
import com.wt.wutang.main.api.CommentRepository;
import com.wt.wutang.main.api.GiftRedeemer;
import com.wt.wutang.main.api.GymLoader;
import com.wt.wutang.main.entity.SFCommentEntity;
import com.wt.wutang.main.entity.SFCourseEntity;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.entity.SFImageEntity;
import com.wt.wutang.main.entity.SFLessonEntity;
import com.wt.wutang.main.entity.SFPersonEntity;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.event.CloseEvent;
import com.wt.wutang.main.event.RefreshEvent;
import com.wt.wutang.main.ui.adapter.LessonAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.util.DimensionUtils;
import com.wt.wutang.main.ui.home.view.login.LoginActivity;
import com.wt.wutang.main.ui.lesson.view.comment.CommentFragment;
import com.wt.wutang.main.ui.lesson.view.gym.GymOnMapActivity;
import com.wt.wutang.main.ui.mine.view.order.GroupOrderDetailActivity;
import com.wt.wutang.main.util.ExtrasHelper;
import com.wt.wutang.main.util.ImageOptions;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.BookNumberDialog;
import com.wt.wutang.main.widget.ShareDialog;
import com.wt.wutang.main.widget.SlideShowView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupCourseDetailActivity extends BaseActivity implements
		View.OnClickListener, LessonAdapter.ItemButtonListener {

	private TextView shareView;
	/**
	 * While true, refreshCollectionState in onResume skips reloading the favorite state;
	 * loadCollectionState clears it when no user is logged in.
	 */
	private boolean collectionPending;
	/**
	 * Two slots: index 0 is the position of the selected lesson in lessons, and index 1 is the
	 * booking count. bindCourseData resets it to [0, 1], and the same list is handed to the lesson
	 * adapter.
	 */
	private ArrayList<Integer> lessonSelection;
	private DataLoader shareController;
	CommentRepository lessonLoader;
	CourseDataLoader courseLoader;
	GymLoader gymLoader;
	List<SFLessonEntity> lessons;
	SFGymEntity gym;
	private TextView priceView;
	private LinearLayout backLayout;
	SFCourseEntity course;
	GroupCourseDetailActivity activity;
	private SlideShowView slideShow;
	private TextView lessonNameView;
	private TextView titleView;
	private TextView gymNameView;
	ImageView collectionIcon;
	private TextView gymAddressView;
	private TextView lessonDescView;
	private TextView gymContactView;
	private TextView commitView;
	private FrameLayout commentsContainer;
	private ListView lessonListView;
	private LessonAdapter lessonAdapter;
	/**
	 * For these three ids, -1 means unset; coachId -1 is sent to the course request as null.
	 */
	private Integer selectedLessonId = -1;
	Integer courseId = -1;
	private Integer coachId = -1;
	private LinearLayout gymAddressLayout;

	/**
	 * A tap on the coupon while it is STATE_COLLAPSED only switches it to STATE_EXPANDED; a tap in
	 * any other state redeems the gift. scheduleAutoPlay sets it back to collapsed.
	 */
	int couponState = 0;
	static int STATE_COLLAPSED = 1;
	static int STATE_EXPANDED = 2;

	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.gymlogo)
			.showImageOnFail(R.drawable.gymlogo)
			.showImageForEmptyUri(R.drawable.gymlogo).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	ImageView couponIcon;

	CollectionApi collectionRepository;

	Handler handler = new Handler();
	/**
	 * Posted with zero delay from scheduleAutoPlay, so it runs on the main thread once the current
	 * message, such as onCreate, has finished.
	 */
	Runnable autoPlayTask = new AutoPlayTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursedetail);
		activity = this;
		initViews();
		if (savedInstanceState != null) {
			// readIntent runs just after this and overwrites all three ids from the intent
			// whenever the intent is non-null, using -1 for any missing extra.
			selectedLessonId = savedInstanceState.getInt("selectedLessonId");
			coachId = savedInstanceState.getInt("coachId");
			courseId = savedInstanceState.getInt("courseId");
		}
		readIntent(getIntent());
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The keys match those read back in onCreate and onRestoreInstanceState.
		outState.putInt("courseId", courseId);
		outState.putInt("coachId", coachId);
		outState.putInt("selectedLessonId", selectedLessonId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		selectedLessonId = savedInstanceState.getInt("selectedLessonId");
		coachId = savedInstanceState.getInt("coachId");
		courseId = savedInstanceState.getInt("courseId");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(this.getLocalClassName());
		refreshCollectionState();
	}

	private void refreshCollectionState() {
		// An "id" of -1 in ExtrasHelper means no logged-in user. The favorite state is reloaded
		// only for a logged-in user with no request marked pending.
		if (ExtrasHelper.getInt(activity, "id", -1) != -1 && !collectionPending) {
			loadCollectionState(CollectionApi.TYPE_COURSE, courseId);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(this.getLocalClassName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each loader is null-checked because a loader exists only once its request has been
		// started.
		if (courseLoader != null) {
			courseLoader.cancel();
		}
		if (gymLoader != null) {
			gymLoader.cancel();
		}
		if (shareController != null) {
			shareController.cancel();
		}
		if (lessonLoader != null) {
			lessonLoader.cancel();
		}

		// Pairs with the register call in onCreate, so no events reach a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(CloseEvent event) {
		finish();
	}

	public void onEventMainThread(RefreshEvent event) {
		updateCouponVisibility();
	}

	private void readIntent(Intent intent) {
		if (intent != null) {
			courseId = intent.getIntExtra("COURSE_ID", -1);
			selectedLessonId = intent.getIntExtra("LESSON_ID", -1);
			coachId = intent.getIntExtra("COACH_ID", -1);
		}
		// Loading starts here rather than in onCreate, so the ids read just above are the ones
		// sent. The same courseId is also used for the favorite lookup.
		activity.showLoading();
		courseLoader = new CourseDataLoader(activity);
		courseLoader.loadCourse(courseId, null,
				coachId == -1 ? null : coachId, new CourseSuccessCallback(this),
				new CourseErrorCallback(this));
		loadCollectionState(CollectionApi.TYPE_COURSE, courseId);
	}

	private void initViews() {
		collectionRepository = new CollectionApi(activity);
		collectionIcon = (ImageView) findViewById(R.id.image_collection);
		titleView = (TextView) findViewById(R.id.tv_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		gymContactView = (TextView) findViewById(R.id.tv_contact_gym);
		commitView = (TextView) findViewById(R.id.tv_commit);
		slideShow = (SlideShowView) findViewById(R.id.slideshowView);
		couponIcon = (ImageView) findViewById(R.id.iv_get_coupon);
		gymNameView = (TextView) findViewById(R.id.tv_gym_name);
		shareView = (TextView) findViewById(R.id.tv_share);
		gymAddressView = (TextView) findViewById(R.id.tv_gym_address);
		lessonNameView = (TextView) findViewById(R.id.tv_lesson_name);
		lessonDescView = (TextView) findViewById(R.id.tv_lesson_desc);
		lessonListView = (ListView) findViewById(R.id.courseDetail_listView);
		priceView = (TextView) findViewById(R.id.tv_lesson_price);
		commentsContainer = (FrameLayout) findViewById(R.id.fl_comments);
		gymAddressLayout = (LinearLayout) findViewById(R.id.ll_gym_address);

		backLayout.setFocusable(true);
		backLayout.setFocusableInTouchMode(true);
		backLayout.requestFocus();
		commitView.setOnClickListener(activity);
		shareView.setOnClickListener(activity);
		couponIcon.setOnClickListener(activity);
		backLayout.setOnClickListener(activity);
		gymContactView.setOnClickListener(activity);
		gymAddressLayout.setOnClickListener(activity);
		collectionIcon.setOnClickListener(activity);
		// Called last, once every view the timer task could touch has been found.
		scheduleAutoPlay();
	}

	private void scheduleAutoPlay() {
		couponState = STATE_COLLAPSED;
		handler.postDelayed(autoPlayTask, 0);
	}

	/**
	 * Builds a horizontal shake lasting 2000 ms. The keyframes go from 0 to +d at 10%, hold until
	 * 26%, then alternate -d, +d, -d, +d at 42%, 58%, 74% and 90%, and return to 0 at 100%. Here d
	 * is space_32 in pixels; for example, if it resolves to 64 px, the view swings between +64 and
	 * -64.
	 */
	public static ObjectAnimator createTranslationKeyframeAnimator(View view) {
		int deltaX = view.getResources().getDimensionPixelOffset(
				R.dimen.space_32);// dp to pixel

		PropertyValuesHolder pvhTranslationX = PropertyValuesHolder
				.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0f),
						Keyframe.ofFloat(.1f, deltaX),
						Keyframe.ofFloat(.26f, deltaX),
						Keyframe.ofFloat(.42f, -deltaX),
						Keyframe.ofFloat(.58f, deltaX),
						Keyframe.ofFloat(.74f, -deltaX),
						Keyframe.ofFloat(.9f, deltaX), Keyframe.ofFloat(1f, 0));

		ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(view,
				pvhTranslationX).setDuration(2000);

		return objAnim;
	}

	final void shakeCoupon() {
		// Only one target value is given, so the icon slides from its current translationX to -180
		// dp over 500 ms and stays there.
		ObjectAnimator mover = ObjectAnimator.ofFloat(couponIcon,
				"TranslationX",
				new float[] { DimensionUtils.dpToPx(activity, -180.0) })
				.setDuration(500);

		mover.start();
	}

	final void bindCourseData() {
		// The default selection is the first lesson with a count of 1, which matches the
		// single-lesson price set below.
		lessonSelection = new ArrayList<Integer>();
		lessonSelection.add(0);
		lessonSelection.add(1);
		// loadBanner treats a null course or image list as an empty banner.
		List<SFImageEntity> images = getCourseImages(course);
		loadBanner(images);
		gymNameView.setText(getGymNameOrDefault(gym));
		gymAddressView.setText(getGymAddressOrDefault(gym));
		lessonNameView.setText(getCourseTitleOrDefault(course));
		titleView.setText(getCourseTitleOrDefault(course));
		lessonDescView.setText(getCourseDescriptionOrDefault(course));
		lessonAdapter = new LessonAdapter(this, R.layout.group_course_detail_item, lessons,
				this, lessonSelection);
		lessonListView.setAdapter(lessonAdapter);
		if (lessons != null && lessons.size() > 0) {
			// The first lesson's course is assumed to be non-null; the shown price is one unit of
			// its price.
			priceView.setText("" + NetworkUtils.formatMoney(lessons.get(0).getCourse().getPrice()));
		}
		// The comments fragment and the coupon icon both depend on gym data, so they are refreshed
		// after the text views are filled.
		showComments(comments, gym);
		updateCouponVisibility();
	}

	private void loadBanner(List<SFImageEntity> images) {
		ArrayList<String> slideURLList = new ArrayList<>();
		// A null list is replaced with an empty one, giving an empty slideshow.
		for (SFImageEntity sfimage : images != null ? images : new ArrayList<SFImageEntity>()) {
			slideURLList.add(sfimage.getUrl());
		}
		slideShow.setUrls(slideURLList);
		slideShow.startPlay();
	}

	private void updateCouponVisibility() {
		// userId is -1 when no one is logged in; it is then compared against the gift's member ids
		// like any other id.
		int userId = 	ExtrasHelper.getInt(this, "id", -1);
		if (isGiftActive(gym) && !hasReceivedGift(gym, userId)) {
			couponIcon.setVisibility(View.VISIBLE);
		} else {
			couponIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Read by bindCourseData and passed to showComments; a null or empty list gives a count of 0.
	 */
	List<SFCommentEntity> comments;

	/**
	 * Returns true when the gym, the gift or the member list is missing, so the icon stays hidden
	 * in those cases. Otherwise it scans the members for an id equal to i.
	 */
	private boolean hasReceivedGift(SFGymEntity gym, int i) {
		if (gym == null || gym.getGift() == null) {
			return true;
		} else if (gym.getGift().getReceivedMembers() == null) {
			return true;
		}

		for (SFPersonEntity p : gym.getGift().getReceivedMembers()) {
			if (p.getId() == i) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A gift counts as active only with both times present, beans above zero, and the current time
	 * strictly between launch and expiry. A parse failure is logged and treated as inactive.
	 */
	private boolean isGiftActive(SFGymEntity gym) {
		if (gym == null || gym.getGift() == null
				|| gym.getGift().getExpiredTime() == null
				|| gym.getGift().getLaunchTime() == null) {
			return false;
		}

		if (gym.getGift().getBeansNow() <= 0) {
			return false;
		}

		try {
			// Times are read as twelve digits, year down to minute, in the device's default time
			// zone.
			SimpleDateFormat giftDateFormatter = new SimpleDateFormat(
					"yyyyMMddHHmm");
			Date giftExpiredTime = giftDateFormatter.parse(gym.getGift()
					.getExpiredTime());
			Date launchedTime = giftDateFormatter.parse(gym.getGift()
					.getLaunchTime());
			Date now = new Date();

			if (now.before(giftExpiredTime) && now.after(launchedTime)) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void showComments(List<SFCommentEntity> comments2, SFGymEntity gym2) {
		int commentCount = 0;
		if (comments2 != null && comments2.size() > 0) {
			// The total count comes from the course of the first comment rather than from the size
			// of the list.
			commentCount = comments2.get(0).getCourse().getCommentCount();
		}

		if (isActive) {
			CommentFragment commentsFragment = new CommentFragment.CommentFragmentBuilder()
					.setComments(comments2).setCommentCount(commentCount)
					.setCourseId(courseId).build();
			// commitAllowingStateLoss lets the add go through even after the state has been saved,
			// at the cost of the fragment not being kept on restore.
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fl_comments, commentsFragment,
							"PartOfCommentsFragment").commitAllowingStateLoss();
		}
	}

	private List<SFImageEntity> getCourseImages(SFCourseEntity course2) {
		return course2 == null ? null : course2.getImages();
	}

	private String getGymNameOrDefault(SFGymEntity gym2) {
		return gym2 == null || gym2.getName() == null
				|| gym2.getName().equals("") ? "未设置名字" : gym2
				.getName();
	}

	private String getGymAddressOrDefault(SFGymEntity gym2) {
		return gym2 == null || gym2.getAddress() == null
				|| gym2.getAddress().equals("") ? "未设置地址" : gym2
				.getAddress();
	}

	/**
	 * Unlike the other getters, this returns null instead of a placeholder, so onClick can show a
	 * toast instead of dialling.
	 */
	private String getGymPhone(SFGymEntity gym2) {
		return gym2 == null || gym2.getPhone() == null
				|| gym2.getPhone().equals("") ? null : gym2.getPhone();
	}

	private String getCourseDescriptionOrDefault(SFCourseEntity course2) {
		return course2 == null || course2.getDescription() == null
				|| course2.getDescription().equals("") ? "未描述课程内容"
				: course2.getDescription();
	}

	private String getCourseTitleOrDefault(SFCourseEntity course2) {
		return course2 == null || course2.getTitle() == null
				|| course2.getTitle().equals("") ? "未设置课程名称"
				: course2.getTitle();
	}

	/**
	 * Without a gift it only shows a toast. Otherwise it shows loading and redeems by gift id,
	 * with the outcome passed to the gift callbacks.
	 */
	private void requestCoupon(SFGymEntity gym2) {
		if (gym2 == null || gym2.getGift() == null) {
			showToast("没有免费豆");
			return;
		}

		activity.showLoading();
		GiftRedeemer redeemer = new GiftRedeemer(activity);
		redeemer.redeem(gym2.getGift().getId(), new GiftSuccessCallback(this),
				new GiftErrorCallback(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_share:
			shareCourse();
			break;
		case R.id.image_collection:
			if (ensureLoggedIn()) {
				// isCollected on the repository decides whether a tap adds or removes the
				// favorite.
				if (!collectionRepository.isCollected) {
					addCollection(CollectionApi.TYPE_COURSE, courseId);
				} else {
					removeCollection(CollectionApi.TYPE_COURSE, courseId);
				}
			}
			break;
		case R.id.tv_commit:
			// lessonSelection exists only after bindCourseData, so taps before the data arrives do
			// nothing. A count of 0 shows a toast and stops there.
			if (lessonSelection != null && lessonSelection.size() >= 2) {
				int number = lessonSelection.get(1);
				if (number == 0) {
					showToast("至少选择一节课");
					break;
				}
				
				int order = lessonSelection.get(0);
				// order must be a valid index into lessons. A lesson id of -1 ends the click
				// handling without leaving this screen.
				if (lessons != null && lessons.size() > order && lessons.get(order) != null) {
					selectedLessonId = lessons.get(order).getId();
					if (selectedLessonId == -1) {
						return;
					}
					
					// Login is checked with NetworkUtils.isLoggedIn here, while the favorite
					// button uses the ExtrasHelper id.
					if (!NetworkUtils.isLoggedIn(activity)) {
						startActivity(new Intent(activity,
								LoginActivity.class));
					} else {
						Intent intent = new Intent(activity,
								GroupOrderDetailActivity.class);
						// The order screen receives the lesson id and the booking count from slot
						// 1.
						intent.putExtra("LESSON_ID", selectedLessonId);
						intent.putExtra("LESSON_NUMBER", lessonSelection.get(1));
						startActivity(intent);
					}
				}
			}
			break;
		case R.id.iv_get_coupon:
			if (couponState == STATE_COLLAPSED) {
				couponState = STATE_EXPANDED;
			} else {
				requestCoupon(gym);
			}
			break;
		case R.id.tv_contact_gym:
			String gymPhone = getGymPhone(gym);
			if (gymPhone != null) {
				// ACTION_CALL dials immediately rather than opening the dialer, which needs the
				// CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + gymPhone));
				startActivity(intent);
			} else {
				showToast("该场馆未设置电话");
			}
			break;
		case R.id.ll_gym_address:
			Intent mapIntent = new Intent(activity, GymOnMapActivity.class);
			Bundle bundle = new Bundle();
			// The gym is passed as-is, so it may be null if it has not loaded yet.
			bundle.putSerializable("gym", gym);
			mapIntent.putExtras(bundle);
			startActivity(mapIntent);
			break;
		}
	}
	
	/**
	 * Opens the login screen and returns false when ExtrasHelper has no user id.
	 */
	private boolean ensureLoggedIn() {
		if (ExtrasHelper.getInt(activity, "id", -1) == -1) {
			startActivity(new Intent(activity, LoginActivity.class));
			return false;
		} else {
			return true;
		}
	}

	private void shareCourse() {
		// Sharing needs a loaded course and a non-null share URL; the image is the course's first
		// image, or null.
		if (course != null) {
			String clickedUrl = ImageOptions.buildShareUrl(
					String.valueOf(course.getId()),
					String.valueOf(course.getGymId()));
			if (clickedUrl != null) {
				ShareEntity share = new ShareEntity();
				share.setTitle(course.getTitle());
				share.setUrl(clickedUrl);
				share.setDescription(course.getDescription());
				share.setImageUrl(getFirstImageUrl(course));

				ShareDialog dialog = new ShareDialog(activity, new int[] {
						R.drawable.share_wx, R.drawable.share_wxmoments },
						new String[] { getString(R.string.share_wx),
								getString(R.string.share_wechat) }, share);
				dialog.showDialog();
			}
		}
	}

	/**
	 * The caller must pass a non-null course; shareCourse checks this first.
	 */
	private String getFirstImageUrl(SFCourseEntity course2) {
		return course2.getImages() != null && course2.getImages().size() > 0 ? course2
				.getImages().get(0).getUrl() : null;
	}

	@Override
	public void itemButtonClick(View view) {
		// The tag encodes order * 10 + action. For example, tag 37 is lesson 3 with action 7
		// (increase), and tag 34 selects lesson 3.
		Integer tagInt = (Integer) view.getTag();
		int order = tagInt / 10;
		switch (tagInt % 10) {
		case 4:
			// 点击了课选项
			if (order != lessonSelection.get(0)) {
				// Switching to another lesson resets the count to 1. Tapping the already selected
				// lesson returns early, leaving the price as it is.
				lessonSelection.set(0, order);
				lessonSelection.set(1, 1);
				selectedLessonId = lessons.get(order).getId();
			} else {
				return;
			}
			break;
		case 7:
			// The cap is the remaining seats, limit minus booked, clamped at 0. Example: limit 10,
			// booked 8 gives 2 seats, so going from 2 to 3 is refused and a dialog shows the limit
			// of 2.
			if (lessonSelection.get(1) + 1 <= (lessons.get(order)
					.getNumberLimit() - lessons.get(order)
					.getNumberBooked() < 0 ? 0
					: lessons.get(order).getNumberLimit()
							- lessons.get(order).getNumberBooked())) {
				lessonSelection.set(1, lessonSelection.get(1) + 1);
			} else {
				Integer count = (lessons.get(order).getNumberLimit() - lessons
						.get(order).getNumberBooked() < 0 ? 0 : lessons.get(
						order).getNumberLimit()
						- lessons.get(order).getNumberBooked());
				String sureStr = "人数不能大于" + count + "人";
				new BookNumberDialog.Builder()
						.setContext(activity)
						.setResultStr("此课程" + sureStr)
						.setBnStr("确定")
						.setListener(
								new IncreaseNumberListener(
										GroupCourseDetailActivity.this)).create()
						.show();
				return;
			}

			break;
		case 6:
			// The count never drops below 1; trying to go below it shows a dialog instead.
			if (lessonSelection.get(1) - 1 >= 1) {
				lessonSelection.set(1, lessonSelection.get(1) - 1);
			} else {
				String sureStr = "人数不能小于" + 1 + "人";
				new BookNumberDialog.Builder()
						.setContext(activity)
						.setResultStr("此课程" + sureStr)
						.setBnStr("确定")
						.setListener(
								new DecreaseNumberListener(
										GroupCourseDetailActivity.this)).create()
						.show();
				return;
			}
			break;
		default:
			break;
		}

		// The total uses the price of the lesson named by the tag's order. Example: a count of 3
		// at price 25.0 shows 75.0.
		double price = lessons.get(order).getCourse().getPrice();
		double total = lessonSelection.get(1) * price;
		priceView.setText("" + NetworkUtils.formatMoney(total));
		lessonAdapter.notifyDataSetChanged();
	}

	private void addCollection(Integer type, Integer id) {
		// 戳了一下，等对方回复。。。
		collectionIcon.setClickable(false);
		collectionRepository.requestCollection(type, id,
				new CollectionAddSuccessCallback(this),
				new CollectionAddErrorCallback(this));
	}

	private void removeCollection(Integer type, Integer id) {
		// 戳了一下，等对方回复。。。
		collectionIcon.setClickable(false);
	}

	private void loadCollectionState(Integer type, Integer id) {
		// With no logged-in user nothing is requested and the pending flag is cleared; otherwise
		// the state request goes to the load callbacks.
		if (ExtrasHelper.getInt(activity, "id", -1) == -1) {
			collectionPending = false;
		} else {
			collectionRepository.requestCollection(type, id,
					new CollectionLoadSuccessCallback(this),
					new CollectionLoadErrorCallback(this));
		}
	}
}
