/*
 * Shows one gym: fetches it by id through GymApi, then fills a photo pager, the logo, the name and
 * a two-tab pager for gym info and courses. The id comes from saved state or from the GYM_ID
 * extra, and readIntent starts the asynchronous request. The success callback object receives this
 * activity and the GymApi instance, while showGymInfo builds the screen from the package-visible
 * gym and contracts fields, with comments and courses passed to the tab fragments. The coupon
 * button appears only while the gym's gift is inside its launch–expiry window, still has beans,
 * and the stored member id is not among the receivers. It is rechecked on each RefreshEvent from
 * EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.sf.manager.ui.freework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.adapter.CourseImagePagerAdapter;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.HeaderView;
import com.sf.manager.custom.PagerSlidingTabStrip;
import com.sf.manager.custom.roundimg.RoundedImageView;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.entity.SFComment;
import com.sf.manager.entity.SFContract;
import com.sf.manager.entity.SFCourse;
import com.sf.manager.entity.SFImage;
import com.sf.manager.entity.SFPerson;
import com.sf.manager.entity.SfGym;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.api.CouponApi;
import com.sf.manager.util.api.GymApi;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GymDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = GymDetailActivity.class.getSimpleName() + "_tag";

    GymDetailActivity activity;
    SfGym gym;
    List<SFContract> contracts;
    List<SFCourse> courses;
    List<SFComment> comments;
    Integer gymId;
    HeaderView header;
    GymFragment gymFragment;
    ImageView couponView;
    private LinearLayout backLayout;
    private TextView titleView;
    private ImageView mobileView;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private ViewPager picPager;
    private TextView picIndexView;
    private RoundedImageView logoView;
    private TextView nameView;

    private GymCourseFragment courseFragment;


    /**
     * This is the tab index restored from saved state. showGymInfo selects it and opens the header
     * only when it is 0.
     */
    private int currentPager = 0;

    /**
     * Logo options: the gymlogo drawable is shown while loading, on failure and for an empty URI.
     * Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
     * pixel instead of four.
     */
    @SuppressWarnings("deprecation")
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.gymlogo)
            .showImageOnFail(R.drawable.gymlogo)
            .showImageForEmptyUri(R.drawable.gymlogo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gymdetail);
        initViews();
        // The id and tab are restored here before readIntent runs, but a GYM_ID extra in the
        // intent then replaces the restored id.
        if (savedInstanceState != null) {
            gymId = savedInstanceState.getInt("gymId");
            currentPager = savedInstanceState.getInt("currentPager");
            Log.d(TAG, "savedInstanceState != null , gymId = " + gymId);
        }
        // This runs after the restore, so the fetch uses the final gymId.
        readIntent(getIntent());
        // Registering here is what lets onEventMainThread receive RefreshEvent. The pairing with
        // unregister in onDestroy keeps the bus from holding a destroyed activity.
        EventBus.getDefault().register(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    /**
     * EventBus delivers this on the main thread, so couponView can be changed directly.
     */
    public void onEventMainThread(RefreshEvent event) {//更新领取免费豆按钮的状态
        refreshCouponButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState , gymId = " + gymId);
        // This saves the tab that is actually visible, not the currentPager field, so a tab chosen
        // by swiping survives recreation.
        outState.putInt("currentPager", pager.getCurrentItem());
        outState.putInt("gymId", gymId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, when onCreate has already restored these values and
        // started the fetch. It sets gymId back to the saved value, even if the intent had
        // supplied one.
        gymId = savedInstanceState.getInt("gymId");
        currentPager = savedInstanceState.getInt("currentPager");
        Log.d(TAG, "onRestoreInstanceState , gymId = " + gymId);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void readIntent(Intent i) {
        // Without the extra, gymId keeps whatever onCreate restored.
        if (i.hasExtra("GYM_ID")) {
            gymId = i.getIntExtra("GYM_ID", -1);
        }

        Log.d(TAG, "getData");
        activity.showLoading();
        GymApi gymApi = new GymApi(activity);
        // The request is asynchronous. The success callback is given the GymApi instance as well
        // as the activity.
        gymApi.getGymById(gymId, new GetGymByIdSuccessCallback(activity, gymApi), new GetGymByIdErrorCallback(activity));
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        mobileView = (ImageView) findViewById(R.id.iv_gym_mobile);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        picPager = (ViewPager) findViewById(R.id.vp_gym_pic);
        picIndexView = (TextView) findViewById(R.id.tv_index_pic);
        couponView = (ImageView) findViewById(R.id.iv_get_coupon);

        logoView = (RoundedImageView) findViewById(R.id.riv_gym_logo);
        nameView = (TextView) findViewById(R.id.tv_gym_name);
        couponView.setOnClickListener(activity);
        backLayout.setOnClickListener(this);
        mobileView.setOnClickListener(this);

        header = (HeaderView) findViewById(R.id.header);
        header.setScrollListener(new HeaderScrollListener(this));
        // The header's maximum translation is read in pixels from a dimension resource.
        header.setMaxTranslationY(activity.getResources().getDimensionPixelSize(R.dimen.max_translation));
    }

    /**
     * All the gym getters used here accept a null gym. The tab adapter is set before
     * tabs.setViewPager so the strip can read its page titles, and setCurrentItem comes after the
     * adapter so the restored tab exists.
     */
    final void showGymInfo() {
        setupImagePager(activity, picPager, picIndexView, getGymImages(gym), R.drawable.defaultgym);
        nameView.setText(getGymName(gym));
        titleView.setText(getGymName(gym));

        ImageLoader.getInstance().displayImage(LoginUtil.buildImageUrl(activity, getGymLogo(gym), logoView), logoView, imageOptions);
        // A new adapter is built on each call, but the fragments are cached in activity fields, so
        // a second call reuses the fragments from the first.
        pager.setAdapter(new GymPagerAdapter(getSupportFragmentManager(), gym, contracts));
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(new HeaderPageChangeListener());
        styleTabs();

        // The coupon state is computed here for the loaded gym. After that, only RefreshEvent
        // recomputes it.
        refreshCouponButton();
        pager.setCurrentItem(currentPager);
        if (currentPager == 0) {
            header.open();
        } else {
            header.close();
        }
    }

    private void refreshCouponButton() {
        // If no id is stored, the value is -1 and matches no receiver.
        int memberId = PrefsUtil.getInt(this, "id", -1);
        if (isCouponAvailable(gym) && !isMemberReceived(gym, memberId)) {
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true, which hides the button, when the gym, its gift or the receiver list is null.
     * It returns false only when a list exists and no id in it matches. For example, receivers 5
     * and 9 with member 7 give false, so the button can show if the gift is available.
     */
    private boolean isMemberReceived(SfGym gym, int memberId) {
        if (gym != null && gym.getGift() != null) {
            if (gym.getGift().getReceivedMembers() != null) {
                for (SFPerson sf : gym.getGift().getReceivedMembers()) {
                    if (sf.getId().intValue() == memberId) {
                        return true;
                    }
                }
            } else
                return true;
        } else {
            return true;
        }
        return false;
    }

    private boolean isCouponAvailable(SfGym gym) {
        // Requires a positive getBeansNow() and a non-null expiry and launch time.
        if (gym != null && gym.getGift() != null && gym.getGift().getExpiredTime() != null && gym.getGift().getLaunchTime() != null && gym.getGift().getBeansNow() > 0)
            try {
                // Launch and expiry times are twelve-digit strings running from year to minute.
                // The window is exclusive: now must be strictly after launch and strictly before
                // expiry. A parse failure is printed and returns false, which hides the button.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                Date ddDate = sdf.parse(gym.getGift().getExpiredTime());
                Date launchDate = sdf.parse(gym.getGift().getLaunchTime());
                Date today = new Date();
                if (today.before(ddDate) && today.after(launchDate)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        return false;
    }

    private List<SFImage> getGymImages(SfGym gym) {
        return gym == null ? null : gym.getImages();
    }

    private String getGymName(SfGym gym) {
        // A null or empty name shows fixed placeholder text instead.
        return gym == null || gym.getName() == null || gym.getName().equals("") ? "未设置名字" : gym.getName();
    }

    private String getGymLogo(SfGym gym) {
        return gym == null ? null : gym.getLogo();
    }

    private String getGymPhone(SfGym gym) {
        // An empty phone number is treated as missing, so the call button shows a toast instead of
        // dialing.
        return gym == null || gym.getPhone() == null || gym.getPhone().equals("") ? null : gym.getPhone();
    }

    /**
     * Sizes are converted from dp or sp to pixels with the display metrics: an underline of 0dp,
     * an indicator of 4dp and 18sp text. Tabs expand to fill the width, and dividers are
     * transparent.
     */
    private void styleTabs() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabs.setIndicatorColor(Color.parseColor("#DC4659"));
        tabs.setTextColor(Color.BLACK);
        tabs.setSelectedTextColor(Color.parseColor("#DC4659"));
        tabs.setTabBackground(0);
    }

    /**
     * Throws if the pager or the index view is null. With three images, the index is shown and
     * there are three pages. With none, the index is hidden, one blank SFImage is paged so the
     * pager still has a single page, and defaultDrawableId is handed to the adapter.
     */
    private void setupImagePager(Context context, final ViewPager pager, final TextView indexView, final List<SFImage> images, int defaultDrawableId) {
        if (pager == null || indexView == null) {
            throw new RuntimeException("参数不能为null");
        }
        if (images == null || images.size() == 0) {
            indexView.setVisibility(View.GONE);
        } else {
            indexView.setVisibility(View.VISIBLE);
            pager.setOnPageChangeListener(new ImageIndexChangeListener(this, images, indexView));
        }
        // The adapter is given its own list rather than the gym's image list.
        List<SFImage> temp = new ArrayList<SFImage>();
        if (images == null || images.size() == 0) {
            temp.add(new SFImage());
        } else {
            temp.addAll(images);
        }
        pager.setAdapter(new CourseImagePagerAdapter(context, temp, defaultDrawableId));
    }

    /**
     * This only checks that a gift exists. If so, it shows loading and sends the gift id to
     * receiveGift; otherwise it shows a toast.
     */
    private void requestCoupon(SfGym gym) {
        if (gym != null && gym.getGift() != null) {
            activity.showLoading();
            CouponApi api = new CouponApi(activity);
            api.receiveGift(gym.getGift().getId(), new ReceiveGiftSuccessCallback(activity), new ReceiveGiftErrorCallback(activity));
        } else {
            showToast("没有免费豆");
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_get_coupon:
                requestCoupon(gym);
                break;
            case R.id.iv_gym_mobile:
                String num = getGymPhone(gym);
                if (num != null) {
                    // ACTION_CALL starts the call without showing the dialer first, which Android
                    // only allows with the CALL_PHONE permission.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num)));
                } else {
                    showToast("该场馆未设置电话");
                }
                break;
        }
    }

    /**
     * Two fixed pages, gym info and courses, are titled from titles. getCount follows the length
     * of that array.
     */
    public class GymPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"场馆", "课程"};
        private SfGym gym;
        private List<SFContract> contracts;

        public GymPagerAdapter(FragmentManager fm, SfGym gym, List<SFContract> contracts) {
            super(fm);
            this.gym = gym;
            this.contracts = contracts;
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
            // The fragment manager calls getItem only when it has no fragment for a position. The
            // outer fields keep each fragment across adapters. Any position other than 0 or 1
            // returns null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (gymFragment == null) {
                        Log.d(TAG, "gymFragment is null");
                        GymFragment.GymFragmentBuilder builder = new GymFragment.GymFragmentBuilder();
                        gymFragment = builder.setComments(comments).setGym(gym).setContracts(contracts).build();
                        // Here this is the pager adapter, not the activity.
                        gymFragment.setScrollListener(new GymFragmentScrollListener(this));
                    }
                    fragment = gymFragment;
                    break;
                case 1:
                    if (courseFragment == null) {
                        GymCourseFragment.GymCourseFragmentBuilder builder = new GymCourseFragment.GymCourseFragmentBuilder();
                        courseFragment = builder.setCourses(courses).build();
                    }
                    fragment = courseFragment;
                    break;
            }
            return fragment;
        }
    }

    /**
     * Opens the header on tab 0 and closes it on tab 1, matching the initial state that
     * showGymInfo sets.
     */
    public class HeaderPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    header.open();
                    break;
                case 1:
                    header.close();
                    break;
                default:
                    break;
            }
        }
    }

}
