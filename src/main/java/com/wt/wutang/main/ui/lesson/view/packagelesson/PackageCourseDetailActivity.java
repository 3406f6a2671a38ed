/*
 * Shows a lesson package. On creation it binds the views and loaders, then loads the package by
 * the int id from the PLESSONID extra and checks whether the logged-in user has collected it. The
 * package-private methods showLesson, showGym and showComments take loaded data and write it into
 * the views. The click handlers read the lesson, gym and coach fields, so what they do depends on
 * what has loaded by the time of the click. A user counts as logged in when the int "id" stored
 * through ExtrasHelper is not -1. Booking, collecting and the collection recheck on resume all
 * depend on that test. Pending loads are cancelled in onDestroy.
 */
package com.wt.wutang.main.ui.lesson.view.packagelesson;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.CollectionApi;
import com.wt.wutang.main.api.CommentRepository;
import com.wt.wutang.main.api.GymLoader;
import com.wt.wutang.main.api.PackageLessonLoader;
import com.wt.wutang.main.entity.PackageLessonEntity;
import com.wt.wutang.main.entity.SFCoachEntity;
import com.wt.wutang.main.entity.SFCommentEntity;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.entity.SFImageEntity;
import com.wt.wutang.main.entity.SFLessonEntity;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.ui.adapter.PackageLessonAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.home.view.login.LoginActivity;
import com.wt.wutang.main.ui.lesson.view.Coach.CoachDetailActivity;
import com.wt.wutang.main.ui.lesson.view.comment.CommentFragment;
import com.wt.wutang.main.ui.lesson.view.gym.GymOnMapActivity;
import com.wt.wutang.main.ui.mine.view.order.PackageOrderDetailActvity;
import com.wt.wutang.main.util.DateFormatter;
import com.wt.wutang.main.util.ExtrasHelper;
import com.wt.wutang.main.util.ImageOptions;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.ListViewForScrollView;
import com.wt.wutang.main.widget.ShareDialog;
import com.wt.wutang.main.widget.SlideShowView;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程包详情页
 *
 */
public class PackageCourseDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key for the package id, read with getIntExtra. Callers must store an int, because a
     * missing value or one of another type yields -1.
     */
    public static String LESSON_ID_EXTRA = "PLESSONID";
    PackageCourseDetailActivity self;
    ImageView ivCollection;
    /**
     * Null until the package has loaded; sharing, booking and the comment fragment all read it.
     */
    PackageLessonEntity lesson;
    ///////Loaders
    private PackageLessonLoader lessonLoader;
    GymLoader gymLoader;
    CommentRepository commentLoader;
    CollectionApi collectionHelper;
    /**
     * Holds -1 until loadData runs, and keeps that value when the intent has no id.
     */
    private int lessonId = -1;
    private SlideShowView slideShowView;

    //field views
    private TextView tvTitle;
    private TextView tvGymName;
    private TextView tvLessonName;
    private TextView tvGymAddress;
    private TextView tvCoachName;
    private TextView tvCoachDesc;

    private TextView tvLessonPrice;

    private TextView tvDescContent;
    private TextView tvDeadline;
    private TextView tvRemain;

    private TextView tvShare;

    private ListViewForScrollView lvPackages;
    private RoundedImageView rivCoachAvatar;
    private PackageLessonAdapter packageAdapter;
    /**
     * This same list object is handed to packageAdapter, and showLessons refills it in place, so
     * the adapter always sees the current lessons.
     */
    private List<SFLessonEntity> lessons = new ArrayList<SFLessonEntity>();

    /**
     * Written by showCoach and read by openCoachDetail.
     */
    private SFCoachEntity coach;
    SFGymEntity gym;
    /**
     * refreshCollection sends a check only while this is false; checkCollection sets it to false
     * for a logged-out user.
     */
    private boolean collectionLoaded;

    private String TAG = PackageCourseDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packagedetail);
        self = this;
        // initViews creates the loaders, so it must run before loadData uses them.
        initViews();
        loadData();
    }

    private void initViews() {
        collectionHelper = new CollectionApi(self);
        ivCollection = (ImageView) findViewById(R.id.image_collection);
        tvTitle = (TextView) findViewById(R.id.title_center);
        tvGymName = (TextView) findViewById(R.id.tv_gym_name);
        tvLessonName = (TextView) findViewById(R.id.tv_lesson_name);
        tvGymAddress = (TextView) findViewById(R.id.tv_gym_address);

        tvCoachName = (TextView) findViewById(R.id.tv_coach_name);
        tvCoachDesc = (TextView) findViewById(R.id.tv_coach_desc);

        tvLessonPrice = (TextView) findViewById(R.id.tv_lesson_price);

        tvDescContent = (TextView) findViewById(R.id.tv_desc_content);
        tvDeadline = (TextView) findViewById(R.id.tv_deadline);
        tvRemain = (TextView) findViewById(R.id.tv_remain);

        tvShare = (TextView) findViewById(R.id.tv_share);
        rivCoachAvatar = (RoundedImageView) findViewById(R.id.riv_coach_avatar);
        slideShowView = (SlideShowView) findViewById(R.id.slideshowView);

        lvPackages = (ListViewForScrollView) findViewById(R.id.lv_packages);
        packageAdapter = new PackageLessonAdapter(self, lessons);
        lvPackages.setAdapter(packageAdapter);


        lessonLoader = new PackageLessonLoader(self);
        gymLoader = new GymLoader(self);
        commentLoader = new CommentRepository(self);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_coach).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.ll_gym_address).setOnClickListener(this);
        findViewById(R.id.tv_contact_gym).setOnClickListener(this);
        ivCollection.setOnClickListener(self);
        tvShare.setOnClickListener(self);

    }

    private void loadData() {
        // The id is read first because the lesson load and the collection check both need it.
        lessonId = getIntent().getIntExtra(LESSON_ID_EXTRA, -1);
        lessonLoader.load(lessonId, new LessonLoadSuccessListener(this), new LessonLoadErrorListener(this));

        // 判断是否有被收藏
        checkCollection(CollectionApi.TYPE_LESSON, lessonId);

    }


    // 显示评论
    void showComments(List<SFCommentEntity> comments) {
        // Uses the activity's gym field, not a value passed with the comments.
        showCommentFragment(comments, gym);
    }

    // 显示课程评论
    private void showCommentFragment(List<SFCommentEntity> comments, SFGymEntity gym) {
        // The count comes from the course of the first comment; a null or empty list gives 0.
        CommentFragment fragment = null;
        int commentCount = 0;
        if (comments != null && comments.size() > 0) {
            commentCount = comments.get(0).getCourse().getCommentCount();
        }

        // Nothing is added unless the BaseActivity flag active is true. With a gym, the count is
        // passed on; without one, the count is null. Both builders use lesson.getId().
        if (active) {
            if (gym != null) {
                fragment = new CommentFragment.CommentFragmentBuilder()
                        .comments(comments)
                        .commentCount(commentCount)
                        .courseId(lesson.getId())
                        .gymId(null)
                        .build();
            } else {
                fragment = new CommentFragment.CommentFragmentBuilder()
                        .comments(comments)
                        .commentCount(null)
                        .gymId(null)
                        .courseId(lesson.getId())
                        .build();
            }
            // commitAllowingStateLoss lets the transaction run even after the state has been
            // saved, for example when comments arrive while the screen is in the background. Such
            // a change can be lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_comments, fragment, "PartOfCommentsFragment")
                    .commitAllowingStateLoss();

        }
    }


    void showGym(SFGymEntity gym) {
        Log.i(TAG, "getGymsuccess");
        // A null gym leaves the gym name and address text unchanged.
        if (gym != null) {
            tvGymName.setText(getGymName(gym));
            tvGymAddress.setText(getGymAddress(gym));
        }
    }

    void showLesson(PackageLessonEntity lesson) {
        // Each getter below handles a null lesson. A null value, such as from getSeatsText, makes
        // the TextView show empty text.
        showImages(getImages(lesson));
        tvTitle.setText(getLessonTitle(lesson));
        tvLessonName.setText(getLessonTitle(lesson));

        tvLessonPrice.setText(getPriceText(lesson));
        tvDescContent.setText(getDescriptionText(lesson));
        tvDeadline.setText(getStartTimeText(lesson));
        tvRemain.setText(getSeatsText(lesson));
        showCoach(lesson);
        showLessons(lesson);

    }

    private void showImages(List<SFImageEntity> images) {
        ArrayList<String> urls = new ArrayList<>();
        // images is null for a null lesson or a lesson without images; the slideshow then gets no
        // urls.
        if (images != null) {
            for (SFImageEntity image : images) {
                urls.add(image.getUrl());
            }
        }
        // The slideshow is given its urls and started even when the list is empty.
        slideShowView.setUrls(urls);
        slideShowView.startPlay();
    }

    private String getSeatsText(PackageLessonEntity lesson) {
        String str = null;
        // The start time and the seats left come only from the first lesson in the package.
        if (lesson != null && lesson.getLessons() != null && lesson.getLessons().size() > 0) {
            SFLessonEntity firstLesson = lesson.getLessons().get(0);

            if (firstLesson != null && firstLesson.getNumberLimit() != null && firstLesson.getNumberBooked() != null) {
                // Seats left come from the first lesson only; overbooking, e.g. limit 10 and
                // booked 12, shows "0人" instead of a negative count.
                str = (Math.max(0, firstLesson.getNumberLimit() - firstLesson.getNumberBooked())) + "人";
            }
        }
        return str;
    }

    private String getStartTimeText(PackageLessonEntity lesson) {
        String str = null;
        if (lesson != null && lesson.getLessons() != null && lesson.getLessons().size() > 0) {
            SFLessonEntity firstLesson = lesson.getLessons().get(0);
            if (firstLesson != null) {
                str = DateFormatter.format(firstLesson.getBeginTime());
            }
        }
        return str;
    }

    private String getDescriptionText(PackageLessonEntity lesson) {
        // A null or empty description falls back to R.string.nodesc.
        String str = (lesson != null && lesson.getDescription() != null && !"".equals(lesson.getDescription())) ? lesson
                .getDescription() : self.getResources().getString(R.string.nodesc);

        return str;
    }

    private String getPriceText(PackageLessonEntity lesson) {
        // The price is an int divided by 100 and drops ".0" for whole values: 2500 gives "25" and
        // 2550 gives "25.5"; a null lesson gives "0".
        String str = lesson == null ? "0" : lesson.getPriceInt() % 100 == 0 ? String.valueOf(lesson.getPriceInt() / 100) : lesson.getPriceInt() / 100.0 + "";
        return str;
    }

    private void showCoach(PackageLessonEntity lesson) {
        // For a null lesson, placeholders are shown. For a loaded lesson without a coach, the
        // coach views are left as they are and the coach field becomes null.
        if (lesson != null) {
            coach = lesson.getCoach();
            if (coach != null) {
                tvCoachName.setText(getCoachName(coach));
                ImageLoader.getInstance().displayImage(coach.getAvatar(), rivCoachAvatar, ImageOptions.build(R.drawable.defaultphoto));
                tvCoachDesc.setText(getCoachDesc(coach));
            }
        } else {
            showNoCoach();
        }
    }

    private String getCoachDesc(SFCoachEntity coach) {
        // Null or empty descriptions show the placeholder text.
        String str = (coach.getDescription() != null && !"".equals(coach.getDescription())) ? coach.getDescription() : "暂无简介";
        return str;
    }

    private void showNoCoach() {
        tvCoachName.setText("暂无名称");
        tvCoachDesc.setText("暂无简介");
        ImageLoader.getInstance().displayImage(null, rivCoachAvatar, ImageOptions.build(R.drawable.defaultphoto));
    }

    private String getCoachName(SFCoachEntity coach) {
        String str = coach == null ? "暂无名称" : coach.getName();
        return str;
    }


    private void showLessons(PackageLessonEntity lesson) {
        lessons.clear();
        // A null lesson or a package without a lesson list leaves the list empty.
        if (lesson != null && lesson.getLessons() != null) {
            lessons.addAll(lesson.getLessons());
        }
        packageAdapter.notifyDataSetChanged();
    }


    private String getGymAddress(SFGymEntity gym) {
        // Requires a non-null gym, which showGym checks before calling.
        String str = gym.getAddress();
        return str;
    }

    private String getLessonTitle(PackageLessonEntity lesson) {
        String str = lesson != null ? lesson.getTitle() : "暂无名称";
        return str;
    }

    private String getGymName(SFGymEntity gym) {
        // Requires a non-null gym, as showGym ensures.
        String str = gym.getName();
        return str;
    }

    private List<SFImageEntity> getImages(PackageLessonEntity lesson) {
        List<SFImageEntity> str = lesson == null ? null : lesson.getImages();
        return str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_share:
                share(lesson);
                break;
            case R.id.image_collection:
                // When the user is logged out, isLoggedIn has already opened the login screen, and
                // nothing else happens.
                if (!isLoggedIn()) {
                    return;
                } else {
                    // CollectionApi's collected flag decides between sending a collect request and
                    // only turning off the button.
                    if (!collectionHelper.collected) {
                        collect(CollectionApi.TYPE_LESSON, lessonId);
                    } else {
                        disableCollectButton(CollectionApi.TYPE_LESSON, lessonId);
                    }
                }
                break;
            case R.id.tv_commit:
                // With no network connection a message is shown; a logged-out user is sent to the
                // login screen.
                if (!NetworkUtils.isConnected(self)) {
                    showToast("网络不可用，请检查网络连接");
                    return;
                }
                if (!isLoggedIn()) {
                    return;
                }

                // Opens the order screen with the package id under "LESSON_PACKAGE"; before the
                // package has loaded, the tap does nothing.
                if (lesson != null) {
                    Intent intent = new Intent(self, PackageOrderDetailActvity.class);
                    intent.putExtra("LESSON_PACKAGE", lesson.getId());
                    startActivity(intent);
                }
                break;

            case R.id.tv_contact_gym:
                if (gym != null && gym.getPhone() != null) {
                    // ACTION_CALL places the call directly instead of opening the dialer, which on
                    // Android requires the CALL_PHONE permission.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + gym.getPhone())));
                } else {
                    showToast("该场馆暂无电话");
                }
                break;
            case R.id.ll_gym_address:
                Intent intent = new Intent(self, GymOnMapActivity.class);

                Bundle extras = new Bundle();
                // The gym may still be null here; GymOnMapActivity then gets no gym location and
                // centres on the user's position instead.
                extras.putSerializable("gym", gym);

                // GymOnMapActivity reads the gym from a bundle stored under "gym"
                intent.putExtra("gym", extras);

                startActivity(intent);
                break;
            case R.id.rl_coach:
                openCoachDetail();
                break;
        }
    }

    private boolean isLoggedIn() {
        // Besides answering the check, this opens LoginActivity when no user id is stored, so
        // callers only need to return on false.
        if (ExtrasHelper.getInt(self, "id", -1) == -1) {
            startActivity(new Intent(self, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void share(PackageLessonEntity lesson) {
        if (lesson == null) {
            return;
        }

        // ImageOptions.shareUrl builds the link from the lesson and gym ids; when it returns null,
        // no dialog is shown.
        String url = ImageOptions.shareUrl(String.valueOf(lesson.getId()), String.valueOf(lesson.getGymId()));
        if (url == null) {
            return;
        }
        ShareEntity shareInfo = new ShareEntity();
        shareInfo.setTitle(lesson.getTitle());
        shareInfo.setUrl(url);
        shareInfo.setDescription(lesson.getDescription());
        shareInfo.setImageUrl(getFirstImageUrl(lesson));

        // The icon and title arrays are matched by index, so entry i of one goes with entry i of
        // the other, and both must keep the same length.
        int[] images = {R.drawable.share_wx, R.drawable.share_wxmoments};
        String[] titles = {getString(R.string.share_wx), getString(R.string.share_wechat)};

        new ShareDialog(self, images, titles, shareInfo).showDialog();
    }

    private String getFirstImageUrl(PackageLessonEntity lesson) {
        // A package with no images gives a null share image URL, for example when getImages
        // returns an empty list.
        String url = (lesson == null || lesson.getImages() == null || lesson.getImages().size() <= 0) ? null : lesson.getImages().get(0).getUrl();
        return url;
    }

    private void openCoachDetail() {
        Intent intent = new Intent(self, CoachDetailActivity.class);
        Bundle extras = new Bundle();
        // coach is null here if no coach has been shown yet, and the gym name is left out until
        // the gym has loaded.
        extras.putSerializable("coach", coach);
        // The gym name is left out when the gym has not loaded yet.
        if (gym != null) {
            extras.putString("GymName", gym.getName());
        }
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
        // Re-checking on resume covers the case of a user who went to the login screen from here
        // and came back logged in.
        refreshCollection();
    }


    private void refreshCollection() {
        // The check is sent only for a logged-in user whose collection state is still marked as
        // not loaded.
        if (ExtrasHelper.getInt(self, "id", -1) != -1) {
            if (!collectionLoaded) {
                checkCollection(CollectionApi.TYPE_LESSON, lessonId);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loaders are null-checked before each is cancelled, so closing the screen stops their
        // pending requests.
        if (lessonLoader != null) {
            lessonLoader.cancel();
        }
        if (gymLoader != null) {
            gymLoader.cancel();
        }
        if (commentLoader != null) {
            commentLoader.cancel();
        }
    }

    // 收藏
    private void collect(Integer coachlesson, Integer objectId) {
        // Clicks are turned off before the request is sent, so more taps are ignored until the
        // icon is made clickable again.
        ivCollection.setClickable(false);
        collectionHelper.request(coachlesson, objectId, new CollectSuccessListener(this), new CollectErrorListener(this));
    }

    private void disableCollectButton(Integer coachlesson, Integer objectId){
        // Only turns off clicks on the collection icon; no request is sent.
        ivCollection.setClickable(false);
    }

    private void checkCollection(Integer collectionType, Integer objectId){
        // 还没有登录
        if (ExtrasHelper.getInt(self, "id", -1) == -1) {
            collectionLoaded = false;

        } else {
            // 载入
            collectionHelper.request(collectionType, objectId,
                    new CheckCollectSuccessListener(this), new CheckCollectErrorListener(this));
        }
    }
}
