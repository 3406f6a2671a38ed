/*
 * Shows one coach-led course with its gym, lesson, price, comments and an optional gym coupon, and
 * lets the user choose a headcount, book, share, favourite the course, call the gym or open it on
 * a map. onCreate looks up the views, restores the ids from saved state and then reads the Intent,
 * which starts the course load and the favourite-state request with callback objects that hold
 * this activity. refreshView draws the course, gym, lesson and comment fields into the views. The
 * selection list, shared by refreshView, the lesson adapter and itemButtonClick, holds the chosen
 * lesson position and the headcount, and the price label is recomputed from it. EventBus
 * registration in onCreate is undone in onDestroy, where the loaders are also cancelled.
 */
package com.wt.wutang.main.ui.lesson.view.coachlesson;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.wt.wutang.main.api.CommentRepository;
import com.wt.wutang.main.api.CourseDataLoader;
import com.wt.wutang.main.api.DataLoader;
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
import com.wt.wutang.main.ui.adapter.CourseDetailAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.home.view.login.LoginActivity;
import com.wt.wutang.main.ui.lesson.view.Coach.CoachDetailActivity;
import com.wt.wutang.main.ui.lesson.view.comment.CommentFragment;
import com.wt.wutang.main.ui.lesson.view.gym.GymOnMapActivity;
import com.wt.wutang.main.ui.mine.view.order.CoachOrderDetailActvity;
import com.wt.wutang.main.ui.util.DimensionUtils;
import com.wt.wutang.main.util.ImageOptions;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.util.PreferenceUtils;
import com.wt.wutang.main.widget.BookNumberDialog;
import com.wt.wutang.main.widget.ShareDialog;
import com.wt.wutang.main.widget.SlideShowView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/***
 * 教练课程详情页面
 */
public class CoachCourseDetailActivity extends BaseActivity implements View.OnClickListener, CourseDetailAdapter.CourseItemButtonListener {


    private SlideShowView slideShow;

    private TextView shareView;

    private TextView gymNameView;

    private TextView gymAddressView;

    private TextView lessonNameView;

    private TextView lessonDescView;

    private TextView priceView;

    private TextView titleView;

    private LinearLayout backLayout;

    private ListView listView;

    /**
     * Two slots: index 0 is the position of the chosen lesson in lessons, and index 1 is the
     * headcount. refreshView recreates it as [0, 1], and it stays null until then, so the booking
     * button does nothing before the first refresh.
     */
    private ArrayList<Integer> selection;

    private CourseDetailAdapter lessonAdapter;

    private TextView contactGymView;

    private TextView commitView;
    /**
     * Cleared and refilled by refreshView with the single lesson field, so itemButtonClick
     * positions index into a one-item list.
     */
    List<SFLessonEntity> lessons;
    private DataLoader gymLoader;
    List<SFCommentEntity> comments;

    private FrameLayout commentsContainer;

    ImageView couponView;

    SFCourseEntity course;
    SFGymEntity gym;

    private LinearLayout gymAddressLayout;
    /**
     * Read from the "SFLESSON" extra and placed into the lesson list by refreshView.
     */
    private SFLessonEntity lesson = null;

    /**
     * Id of the lesson being booked. It starts from the "LESSON_ID" extra, changes when another
     * row is selected, survives recreation through the saved-state Bundle and goes to the order
     * page.
     */
    private Integer selectedLessonId = -1;

    Integer courseId = -1;
    /**
     * -1 means no coach filter; loadIntentData turns it into null before passing it to the course
     * loader.
     */
    private Integer coachId = -1;

    ImageView collectionView;
    CoachCourseDetailActivity activity;

    CourseDataLoader courseLoader;
    com.wt.wutang.main.api.GymLoader lessonLoader;
    com.wt.wutang.main.api.CommentRepository commentLoader;
    com.wt.wutang.main.api.CollectionApi favoriteManager;

    /**
     * Keeps onResume from issuing a second favourite-state request while one is still marked as
     * running; loadFavoriteState clears it when nobody is logged in.
     */
    private boolean favoriteLoading;

    /**
     * Coupon click states: scheduleCouponShake sets STATE_IDLE, the first coupon tap moves to
     * STATE_ACTIVE, and only taps made in STATE_ACTIVE redeem the gift. The field starts at 0
     * until initViews runs.
     */
    static int STATE_IDLE = 1;
    static int STATE_ACTIVE = 2;
    int state = 0;

    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.gymlogo) // 设置图片加载或解码过程中的图片
            .showImageOnFail(R.drawable.gymlogo) // 设置图片加载失败图片
            .showImageForEmptyUri(R.drawable.gymlogo).cacheInMemory(true)
            .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Created on the thread that builds the activity, the main thread, so the coupon task it runs
     * can touch views.
     */
    Handler handler = new Handler();
    /**
     * Posted with no delay from scheduleCouponShake; it is given this activity.
     */
    Runnable shakeCouponTask = new CouponShakeTask(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coach_coursedetail);
        activity = this;
        initViews();
        // Restores the ids after recreation, but loadIntentData runs right after and overwrites
        // all three with the Intent's values, falling back to -1 for any missing extra.
        if (savedInstanceState != null) {
            selectedLessonId = savedInstanceState
                    .getInt("selectedLessonId");
            coachId = savedInstanceState.getInt("coachId");
            courseId = savedInstanceState.getInt("courseId");
        }
        loadIntentData(getIntent());
        // Registered last so the CloseEvent and RefreshEvent handlers below only run once the
        // views and loaders exist; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Integer fields are unboxed here; each is set from an int, so none is null.
        outState.putInt("courseId", courseId);
        outState.putInt("coachId", coachId);
        outState.putInt("selectedLessonId", selectedLessonId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        selectedLessonId = savedInstanceState
                .getInt("selectedLessonId");
        coachId = savedInstanceState.getInt("coachId");
        courseId = savedInstanceState.getInt("courseId");
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName()); // 统计页面
        MobclickAgent.onResume(this);
        // Refreshes the favourite icon each time the page returns, for example after a login
        // started from this page.
        loadFavoriteOnResume();
    }

    private void loadFavoriteOnResume() {
        // A stored user id of -1 means nobody is logged in, and the favourite request is then
        // skipped.
        if (PreferenceUtils.getInt(activity, "id" , -1) != -1
                &&  ! favoriteLoading) {
            loadFavoriteState( CollectionApi.TYPE_COURSE, courseId);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName()); // 保证 onPageEnd 在onPause
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(courseLoader != null) courseLoader.cancel();
        if(lessonLoader != null) lessonLoader.cancel();
        if(gymLoader != null) gymLoader.cancel();
        if(commentLoader != null) commentLoader.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes the page whenever any CloseEvent is posted on the bus.
     */
    public void onEventMainThread(CloseEvent e) {
        finish();
    }

    /**
     * Re-evaluates the coupon after a RefreshEvent, using the current gym and the stored user id.
     */
    public void onEventMainThread(RefreshEvent e) {
        updateCouponVisibility();
    }

    private void loadIntentData(Intent intent) {

        if (intent != null) {
            lesson = (SFLessonEntity) intent.getSerializableExtra("SFLESSON");
            courseId = intent.getIntExtra("COURSE_ID",-1) ;
            selectedLessonId = intent.getIntExtra("LESSON_ID",-1);
            coachId = intent.getIntExtra("COACH_ID",-1);
        }
        showProgress();
        courseLoader = new CourseDataLoader(activity);
        favoriteManager = new CollectionApi(activity);
        // A coachId of -1 becomes null so the loader is not filtered by coach; the success and
        // error results come back through the two callback objects, each holding this activity.
        courseLoader.load(courseId, null, (coachId==-1)? null:coachId,new CourseLoadCallback(CoachCourseDetailActivity.this), new CourseLoadErrorCallback(CoachCourseDetailActivity.this));
        // favoriteManager is created on the line above and must exist before this call, since
        // loadFavoriteState uses it.
        loadFavoriteState(CollectionApi.TYPE_COURSE , courseId);
    }

    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.tv_title);
        backLayout = (LinearLayout) this.findViewById(R.id.ll_back);

        collectionView = (ImageView) this.findViewById(R.id.image_collection);
        contactGymView = (TextView) this.findViewById(R.id.tv_contact_gym);
        commitView = (TextView) this.findViewById(R.id.tv_commit);
        slideShow = (SlideShowView) this.findViewById(R.id.slideshowView);
        couponView = (ImageView) this.findViewById(R.id.iv_get_coupon);
        gymNameView = (TextView) this.findViewById(R.id.tv_gym_name);
        shareView = (TextView) this.findViewById(R.id.tv_share);
        gymAddressView = (TextView) this.findViewById(R.id.tv_gym_address);
        lessonNameView = (TextView) this.findViewById(R.id.tv_lesson_name);
        lessonDescView = (TextView) this.findViewById(R.id.tv_lesson_desc);
        listView = (ListView) this.findViewById(R.id.courseDetail_listView);
        priceView = (TextView) this.findViewById(R.id.tv_lesson_price);
        commentsContainer = (FrameLayout) this.findViewById(R.id.fl_comments);
        gymAddressLayout = (LinearLayout) this.findViewById(R.id.ll_gym_address);

        // Giving the back bar focus in touch mode keeps the initial focus away from other views.
        backLayout.setFocusable(true);
        backLayout.setFocusableInTouchMode(true);
        backLayout.requestFocus();

        // One shared listener for all seven views; onClick tells them apart by view id.
        commitView.setOnClickListener(activity);
        shareView.setOnClickListener(activity);
        couponView.setOnClickListener(activity);
        backLayout.setOnClickListener(activity);
        contactGymView.setOnClickListener(activity);
        gymAddressLayout.setOnClickListener(activity);
        collectionView.setOnClickListener(activity);

        // Starts the coupon state machine in STATE_IDLE as soon as the views exist.
        scheduleCouponShake();


    }

    private void scheduleCouponShake() {
        state = STATE_IDLE;
        handler.postDelayed(shakeCouponTask, 0);
    }

    /**
     * Builds, but does not start, a two-second horizontal shake: from rest it swings to +d, holds,
     * then alternates -d, +d, -d, +d and returns to 0, where d is the space_32 dimension in
     * pixels. With d = 64 px the view visits 0, 64, 64, -64, 64, -64, 64, 0 at 0%, 10%, 26%, 42%,
     * 58%, 74%, 90% and 100% of the run.
     */
    public static ObjectAnimator shakeView(View v) {
        Resources res = v.getResources();
        int pixels = res.getDimensionPixelOffset(R.dimen.space_32);

        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X, Keyframe.ofFloat(0.00f, 0),
                Keyframe.ofFloat(0.10f, pixels), Keyframe.ofFloat(0.26f, pixels),
                Keyframe.ofFloat(0.42f, -pixels), Keyframe.ofFloat(0.58f, pixels),
                Keyframe.ofFloat(0.74f, -pixels), Keyframe.ofFloat(0.9f, pixels),
                Keyframe.ofFloat(1.00f, 0));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, holder);

        return animator.setDuration(2000);

    }

    final void shakeCoupon() {
        // -180 dp converted to pixels for this screen; the coupon slides left by that amount over
        // half a second.
        float width = DimensionUtils.dpToPx(activity, -180.0);
        ObjectAnimator.ofFloat(couponView,"TranslationX",width).setDuration(500).start();
    }




    /**加载界面,要显示的数据在这里显示*/
    final void refreshView() {

        selection = new ArrayList<Integer>();
        selection.add(0);
        selection.add(1);

        // Images, names, address, title and description each fall back to placeholder text or an
        // empty slide show when the course or gym is null.
        showSlideShow(getCourseImages(course));
        gymNameView.setText(getGymName(gym));
        gymAddressView.setText(getGymAddress(gym));
        lessonNameView.setText(getCourseTitle(course));
        titleView.setText(getCourseTitle(course));
        lessonDescView.setText(getCourseDescription(course));
        // The list always ends up holding exactly one lesson, the one from the Intent.
        lessons.clear();
        lessons.add(lesson);
        lessonAdapter = new CourseDetailAdapter(getApplicationContext(),
                R.layout.coach_course_detail_item, lessons, this, selection);
        listView.setAdapter(lessonAdapter);
        // The starting price is that of one seat of the first lesson, matching the headcount of 1
        // in selection.
        if (lessons != null && lessons.size() > 0) {
            priceView.setText(""
                    + NetworkUtils.formatPrice(lessons
                    .get(0).getCourse()
                    .getPrice()));
        }

        // The comment fragment is added here, so each call adds another fragment to the container.
        showComments(comments, gym);
        updateCouponVisibility();
        lessonAdapter.notifyDataSetChanged();

    }

    private void updateCouponVisibility() {
        int uid = PreferenceUtils.getInt(this, "id", -1);
        // The coupon shows only when the gift is live and the current user has not taken it yet; a
        // missing gym, gift or member list hides it.
        if (isGiftAvailable(gym) && !hasReceivedGift(gym, uid)) {
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }

    }

    private boolean hasReceivedGift(SFGymEntity gym, int uid) {
        // Defaults to true so that, with no gym, gift or member list, the user is treated as
        // having already received the gift and the coupon stays hidden.
        boolean received = true;
        if (gym != null && gym.getGift() != null) {

            List<SFPersonEntity> users = gym.getGift().getReceivedMembers();
            if (users != null) {

                for (SFPersonEntity user : users) {
                    // A user id of -1 for nobody logged in matches no member, so a logged-out user
                    // sees the coupon if it is live.
                    if (user.getId().intValue() == uid) {
                        return true;
                    }
                }
                return false;
            }

        }

        return received;

    }

    private boolean isGiftAvailable(SFGymEntity gym) {

        if (gym != null && gym.getGift() != null) {
            // Both times are needed, and some beans must remain, before the dates are parsed.
            if (gym.getGift().getExpiredTime() != null
                    && gym.getGift().getLaunchTime() != null) {
                if (gym.getGift().getBeansNow() > 0) {
                    try {
                        // Both times are 12-digit strings of year, month, day, hour and minute; a
                        // string that does not match makes parse throw, which is logged and yields
                        // false.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "yyyyMMddHHmm");
                        String deadline = gym.getGift().getExpiredTime();
                        String launch = gym.getGift().getLaunchTime();
                        Date expired = dateFormat.parse(deadline);
                        Date begin = dateFormat.parse(launch);
                        Date now = new Date();
                        // Strictly between launch and expiry: at exactly either instant the gift
                        // counts as unavailable.
                        if (now.before(expired) && now.after(begin)) {
                            return true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    private void showComments(List<SFCommentEntity> comments, SFGymEntity gym) {
        int commentCount = 0;
        if (comments != null && comments.size() > 0) {
            // The total count is read from the first comment's course, so the fragment can show a
            // total larger than the number of comments passed; with no comments it is 0.
            commentCount = comments.get(0).getCourse().getCommentCount();
        }
        // The inherited active flag gates the transaction; commitAllowingStateLoss lets a late
        // load still add the fragment after the state has been saved, where commit would throw.
        if (active) {
            CommentFragment fragment = new CommentFragment.CommentFragmentBuilder()
                    .setComments(comments).setCommentCount(commentCount).setCourseId(courseId).build();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_comments, fragment, "PartOfCommentsFragment")
                    .commitAllowingStateLoss();
        }
    }

    private List<SFImageEntity> getCourseImages(SFCourseEntity course) {
        if (course == null) {
            return null;
        } else {
            return course.getImages();
        }
    }

    private String getGymName(SFGymEntity gym) {
        if (gym == null || gym.getName() == null || gym.getName().equals("")) {
            return "未设置名字";
        } else {
            return gym.getName();
        }
    }

    private String getGymAddress(SFGymEntity gym) {
        if (gym == null || gym.getAddress() == null
                || gym.getAddress().equals("")) {
            return "未设置地址";
        } else {
            return gym.getAddress();
        }
    }

    private void showSlideShow(List<SFImageEntity> imageEntities) {
        ArrayList<String> urls = new ArrayList<String>();
        // A null list, such as from a course with no images, leaves the slide show empty.
        if (imageEntities != null) {
            for (SFImageEntity e : imageEntities) {
                urls.add(e.getUrl());
            }
        }
        slideShow.setUrls(urls);
        slideShow.startPlay();
    }

    private String getGymPhone(SFGymEntity gym) {
        String phone = null;
        // An empty phone string is treated like a missing one, so the caller shows the no-phone
        // message instead of dialling "tel:".
        if (gym != null && gym.getPhone() != null && !gym.getPhone().equals("")) {
            phone = gym.getPhone();
        }
        return phone;
    }
    private String getCourseDescription(SFCourseEntity course) {
        String description = "未描述课程内容";
        if (course != null && course.getDescription() != null
                && !course.getDescription().equals("")) {
            description = course.getDescription();
        }
        return description;
    }

    private String getCourseTitle(SFCourseEntity course) {
        String name = "未设置课程名称";
        if (course != null && course.getTitle() != null
                && !course.getTitle().equals("")) {
            name = course.getTitle();
        }
        return name;
    }

    private void redeemGift(SFGymEntity e) {

        // Without a gift the user gets a toast and no request is sent; otherwise a progress
        // indicator is shown until the callbacks respond.
        if (e != null && e.getGift() != null) {
            showProgress();
            com.wt.wutang.main.api.GiftRedeemer redeemer = new com.wt.wutang.main.api.GiftRedeemer(activity);
            redeemer.redeem(e.getGift().getId(), new GiftSuccessCallback(
                    activity), new GiftErrorCallback(activity));
        } else {
            showToast("没有免费豆");
        }
    }



    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                return;
            case R.id.tv_share:
                shareCourse();

                return ;
            case R.id.image_collection:
                if (ensureLoggedIn()) {
                    // The collected flag on the manager decides between adding and removing; the
                    // login check runs first so a logged-out tap only opens the login page.
                    if ( ! favoriteManager.collected) {
                        addFavorite( CollectionApi.TYPE_COURSE, courseId);
                    } else {
                        removeFavorite( CollectionApi.TYPE_COURSE, courseId);
                    }
                }

                return;
            case R.id.tv_commit:
                // Booking needs the selection from refreshView; then a non-zero headcount, then a
                // login, and only then does it open the order page with the lesson id and
                // headcount.
                if (selection != null) {
                    if (selection.get(1) == 0) {
                        showToast("至少选择一节课");
                    } else if(!NetworkUtils.isLoggedIn(CoachCourseDetailActivity.this)) {
                        Intent login = new Intent(CoachCourseDetailActivity.this, LoginActivity.class);
                        startActivity(login);
                    } else {
                        Intent intent = new Intent(activity,
                                CoachOrderDetailActvity.class);
                        intent.putExtra("LESSON_ID", selectedLessonId);
                        Log.e("lesson intent", "lessonID" + selectedLessonId);
                        intent.putExtra("LESSON_NUMBER", selection.get(1));
                        startActivity(intent);
                    }
                }


                return;
            case R.id.iv_get_coupon:

                // The first tap only moves from STATE_IDLE to STATE_ACTIVE; every later tap tries
                // to redeem the gym's gift.
                if (state == STATE_IDLE) {
                    state = STATE_ACTIVE;
                } else {

                    redeemGift(gym);

                }
                return;
            case R.id.tv_contact_gym:
                String phone = getGymPhone(gym);
                if (phone != null) {
                    // A non-null phone is dialled directly with ACTION_CALL rather than opening
                    // the dialler.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + phone)));
                } else {
                    showToast("该场馆未设置电话");
                }

                return;
            case R.id.ll_gym_address:
                Intent intent = new Intent(activity, GymOnMapActivity.class);
                Bundle bundle = new Bundle();
                // The gym may still be null here if it has not loaded yet.
                bundle.putSerializable("gym", gym);
                intent.putExtras(bundle);
                startActivity(intent);
                return;

        }

    }

    private boolean ensureLoggedIn() {
        // A missing stored user id counts as logged out; the login page is opened and the caller
        // must stop.
        if (PreferenceUtils.getInt(activity,  "id", -1) == -1) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 分享课程
     */
    private void shareCourse() {
        if (course != null) {
            // The share link is built from the course id and its gym id; a null result skips the
            // dialog.
            String url = ImageOptions.buildShareUrl( String.valueOf(course
                    .getId()),  String.valueOf(course.getGymId()));
            if (url != null) {
                // Icons and labels are paired by index: entry 0 and entry 1 each describe one
                // share target.
                int[] iconRes = new int[]{R.drawable.share_wx,
                        R.drawable.share_wxmoments};
                String[] labelRes = new String[]{
                        getString(R.string.share_wx),
                        getString(R.string.share_wechat)};
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle(course.getTitle());
                shareEntity.setUrl(url);
                shareEntity.setDescription(course.getDescription());
                shareEntity.setImageUrl(getCoverImageUrl(course));

                ShareDialog dialog = new ShareDialog(
                        activity, iconRes,
                        labelRes, shareEntity);
                dialog.showDialog();
            }
        }

    }

    private String getCoverImageUrl(SFCourseEntity course) {
        // Uses the first course image as the share picture and gives null when there are no
        // images; the caller has already checked that course is not null.
        if (course.getImages() != null
                && course.getImages().size() > 0) {
            return course.getImages().get(0).getUrl();
        }
        return null;
    }

    /**
     * lesson列表的事件监听器
     */
    @Override
    public void itemButtonClick(View v) {
        // tag = 位置 * 10 + 按钮类型
        int tag = (Integer) v.getTag();
        // The tag packs row and button: for tag 27, position = 2 and index = 7, the '+' button on
        // the third row. This only works while the button code stays a single digit.
        int position = tag / 10;
        int index = tag % 10;
        switch (index) {
            case 1:// 名称可以点击,查看教练的详细信息
                Intent intent = new Intent(activity, CoachDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("coach", lessons.get(position)
                        .getCoach());
                // The gym name is left out until the gym has loaded.
                if (gym != null) {
                    bundle.putString("GymName", gym.getName());
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 5:// 点击了'-'
                // The headcount stays at least 1: at 1, '-' shows a dialog and returns without
                // repricing.
                if(selection.get(1) - 1 >= 1) {
                    selection.set(1, selection.get(1) - 1);
                } else {
                    new BookNumberDialog.Builder()
                            .setContext(this)
                            .setResultStr("此课程"+"人数不能小于1人"+"")
                            .setBnStr("确定")
                            .setListener(new MinCountDialogListener(this)).create().show();
                    return;
                }
                break;
            case 7:// 点击了'+'
                // The headcount is capped at 100: at 100, '+' shows a dialog and returns without
                // repricing.
                if(selection.get(1) + 1 <= 100) {
                    selection.set(1, selection.get(1) + 1);
                } else {
                    String string = "人数不能大于" + "100" + "人";
                    new BookNumberDialog.Builder().setContext(activity).setResultStr("此课程" + string).setBnStr("确定")
                            .setListener(new MaxCountDialogListener(this)).create().show();
                    return;
                }
                break;
            case 9:// 选中某节课
                // Choosing a new row resets the headcount to 1 and switches the booked lesson id;
                // tapping the row already chosen does nothing.
                if (position != selection.get(0)) {
                    selection.set(0, position);
                    selection.set(1, 1);
                    selectedLessonId = lessons.get(position).getId();
                } else {
                    return;
                }

                break;
        }
        // The price label is headcount times the unit price of the tapped row's course: a
        // headcount of 3 at 50.0 shows the formatted value of 150.0.
        double price = lessons.get(position).getCourse().getPrice();
        double priceFinal = selection.get(1) * price;
        priceView.setText("" + NetworkUtils.formatPrice(priceFinal));
        lessonAdapter.notifyDataSetChanged();
    }



    private void addFavorite(Integer type, Integer id) {
        // The icon stays unclickable until a callback responds, which stops repeated taps from
        // sending duplicate requests.
        collectionView.setClickable(false);
        favoriteManager.request(type, id, new FavoriteAddCallback( this) , new FavoriteAddErrorCallback(this));
    }

    private void removeFavorite(Integer type, Integer id) {
        collectionView.setClickable(false);
    }

    /**
     * Logged-out users get no request, and the loading flag is cleared so onResume can try again
     * after a login.
     */
    private void loadFavoriteState(Integer type, Integer id) {
        if (PreferenceUtils.getInt(activity,  "id", -1) == -1) {
            favoriteLoading = false;
            return;
        }
        favoriteManager.request(type, id, new FavoriteStateCallback(this),  new FavoriteStateErrorCallback(this));
    }

}
