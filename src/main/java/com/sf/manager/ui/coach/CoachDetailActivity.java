/*
 * Shows one coach's detail page for a contract. The contract id comes from the saved state or from
 * the CONTRACT_ID extra, and ContractLoader fetches that contract with callbacks built on this
 * activity. showCoachDetail paints the coach, gym and courses fields into the views, with courses
 * regrouped under type headers for CourseAdapter2. The gift icon appears only while the gym's gift
 * is running, still has beans and has not been claimed by the stored member id, and a RefreshEvent
 * from the EventBus re-runs that check. Clicks handle back, calling the gym, expanding the
 * description and claiming the gift.
 */
package com.sf.manager.ui.coach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.adapter.CertificateAdapter;
import com.sf.manager.adapter.CourseAdapter2;
import com.sf.manager.adapter.CourseImagePagerAdapter;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.HorizontalListView;
import com.sf.manager.custom.roundimg.RoundedImageView;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.entity.SFCoach;
import com.sf.manager.entity.SFContract;
import com.sf.manager.entity.SFCourse;
import com.sf.manager.entity.SFImage;
import com.sf.manager.entity.SFPerson;
import com.sf.manager.entity.SfGym;
import com.sf.manager.entity.inside.CourseTypeEntity;
import com.sf.manager.entity.inside.ICourseEntity;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.api.ContractLoader;
import com.sf.manager.util.api.CouponApi;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 私教详情页面
 *
 * @description: Intent extra字段：CONTRACT_ID
 */
public class CoachDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Self-reference assigned first in onCreate; used as context and as listener, and for EventBus
     * register and unregister.
     */
    CoachDetailActivity activity;
    SFContract currentContract;
    /**
     * Read by showCoachDetail; coach and courses must be non-null when it runs, because
     * coach.getImages() and the loop in groupCoursesByType dereference them.
     */
    SFCoach coach;
    SfGym gym;
    List<SFCourse> courses;
    private LinearLayout backButton;
    private TextView titleView;
    private TextView coachNameView;
    private RoundedImageView avatarView;
    private TextView descView;
    private TextView experienceView;
    private ImageView sexIcon;
    // 教练的证书列表是一个水平滚动的listview
    private HorizontalListView certificateList;
    /**
     * Switches the coach description between five lines and no limit in onClick.
     */
    private CheckBox gymDescMoreCheck;
    private ListView courseListView;
    /**
     * Kept as a field after showCoachDetail builds it from the grouped course list.
     */
    CourseAdapter2 courseAdapter;
    private ViewPager picPager;
    private TextView picIndexView;
    // 领取赠豆按钮
    ImageView couponIcon;
    // 健身房信息集
    private RoundedImageView gymLogoView;
    private TextView gymNameView;
    private TextView gymAddressView;
    /**
     * Null until it is restored from saved state or read from the CONTRACT_ID extra.
     */
    Integer contractId;
    // 用来显示 coach的头像
    DisplayImageOptions coachImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defaultphoto)
            .showImageOnFail(R.drawable.defaultphoto)
            .showImageForEmptyUri(R.drawable.defaultphoto).cacheInMemory(true)
            .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    // gym的logo
    private DisplayImageOptions gymImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.gymlogo)
            .showImageOnFail(R.drawable.gymlogo)
            .showImageForEmptyUri(R.drawable.gymlogo).cacheInMemory(true)
            .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Created with this activity during construction and attached to the course list in initViews.
     */
    private AdapterView.OnItemClickListener courseItemClickListener = new CourseItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_coachdetail);
        // Views are looked up before any loading, so later rendering finds them in place.
        initViews();
        // A saved id is read first; loadContract overwrites it only when the intent carries
        // CONTRACT_ID.
        if (savedInstanceState != null) {
            contractId = savedInstanceState.getInt("contractId");
        }
        loadContract(getIntent());
        // 观察者注册
        EventBus.getDefault().register(activity);
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register in onCreate; without it the bus would keep a
        // reference to this destroyed activity.
        super.onDestroy();
        // 注销消息总线
        EventBus.getDefault().unregister(activity);
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted RefreshEvent; only the
     * gift icon is re-evaluated, against the current gym.
     */
    public void onEventMainThread(RefreshEvent refreshView) {
        updateCouponVisibility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the id so a recreated activity can request the same contract.
        outState.putInt("contractId", contractId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Uses the same key that onCreate reads, so both restore paths agree.
        contractId = savedInstanceState.getInt("contractId");
        super.onRestoreInstanceState(savedInstanceState);
    }

    // 从intent中获取合同id，并请求合同数据
    private void loadContract(Intent data) {
        // The intent extra, when present, wins over a restored id; without it the saved id is
        // used.
        if (data.hasExtra("CONTRACT_ID")) {
            contractId = data.getIntExtra("CONTRACT_ID", -1);
        }
        // The loader is shown before the request starts; the success callback also receives the
        // loader instance.
        showLoading();
        ContractLoader loader = new ContractLoader(activity);
        loader.requestContract(contractId, new CoachLoadCallback(
                CoachDetailActivity.this, loader), new ContractLoadFailCallback(
                CoachDetailActivity.this));
    }

    /**
     * Binds view fields by id and attaches click handlers; the phone row is wired directly,
     * without a field.
     */
    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        picPager = (ViewPager) findViewById(R.id.vp_coach_pic);
        picIndexView = (TextView) findViewById(R.id.tv_index_pic);
        coachNameView = (TextView) findViewById(R.id.tv_coach_name);
        sexIcon = (ImageView) findViewById(R.id.iv_coach_sex);
        avatarView = (RoundedImageView) findViewById(R.id.riv_coach_avatar);
        experienceView = (TextView) findViewById(R.id.tv_coach_experience);
        descView = (TextView) findViewById(R.id.tv_coach_desc);
        certificateList = (HorizontalListView) findViewById(R.id.hlv_coach_certificate);
        courseListView = (ListView) findViewById(R.id.lv_course);
        couponIcon = (ImageView) findViewById(R.id.iv_get_coupon);
        gymLogoView = (RoundedImageView) findViewById(R.id.riv_gym_logo);
        gymNameView = (TextView) findViewById(R.id.tv_gym_name);
        gymAddressView = (TextView) findViewById(R.id.tv_gym_address);
        gymDescMoreCheck = (CheckBox) findViewById(R.id.cb_gym_desc_more);
        // 把监听器注册到UI组件上
        backButton.setOnClickListener(this);
        couponIcon.setOnClickListener(this);
        courseListView.setOnItemClickListener(courseItemClickListener);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        gymDescMoreCheck.setOnClickListener(activity);
    }

    /**
     * Null gym or coach values fall back to default text or images through the helper methods
     * below.
     */
    final void showCoachDetail() {
        gymNameView.setText(getGymNameOrDefault(gym));
        gymAddressView.setText(getGymAddressOrDefault(gym));
        // LoginUtil.getImageUrl builds the URL from the logo path and the target view;
        // gymImageOptions shows the gym logo drawable while loading, on failure and for an empty
        // URI.
        ImageLoader.getInstance().displayImage(
                LoginUtil.getImageUrl(activity, getGymLogo(gym), gymLogoView),
                gymLogoView, gymImageOptions);
        // defaultgym is passed as the default picture for the coach image pager.
        setupPicPager(activity, picPager, picIndexView, coach.getImages(),
                R.drawable.defaultgym);
        ImageLoader.getInstance().displayImage(
                LoginUtil.getImageUrl(activity, getCoachAvatar(coach), avatarView),
                avatarView, coachImageOptions);
        coachNameView.setText(getCoachNameOrDefault(coach));
        titleView.setText(getCoachNameOrDefault(coach));
        // getGenderIcon returns a boxed resource id that is unboxed for getDrawable.
        sexIcon.setImageDrawable(activity.getResources().getDrawable(getGenderIcon(coach)));
        experienceView.setText(getTeachHours(coach));
        descView.setText(getCoachDescOrDefault(coach));
        // 绑定coach的证书
        certificateList.setAdapter(new CertificateAdapter(activity,
                getCertificates(coach)));
        courseAdapter = new CourseAdapter2(activity,
                groupCoursesByType(courses));
        courseListView.setAdapter(courseAdapter);
        updateCouponVisibility();
    }

    private void updateCouponVisibility() {
        // Member id stored in preferences under the key "id", or -1 when absent.
        int memberId = PrefsUtil.getInt(this, "id", -1);
        // The icon shows only when the gift is active and this member is not among its receivers;
        // missing gift data hides it, because isGiftActive then returns false or isGiftReceivedBy
        // returns true.
        if (isGiftActive(gym) && !isGiftReceivedBy(gym, memberId)) {
            couponIcon.setVisibility(View.VISIBLE);
        } else {
            couponIcon.setVisibility(View.GONE);
        }
    }

    // 判断当前用户是否已经领取了gym的赠豆
    private boolean isGiftReceivedBy(SfGym gym, int memberId) {
        // A missing gym, gift or receiver list counts as already received, which keeps the claim
        // icon hidden.
        if (gym == null || gym.getGift() == null)
            return true;
        if (gym.getGift().getReceivedMembers() == null) {
            return true;
        }
        // Linear scan by id; one match is enough. Example: receivers with ids 3 and 7 and memberId
        // 7 give true.
        for (SFPerson member : gym.getGift().getReceivedMembers()) {
            if (member.getId() == memberId)
                return true;
        }
        return false;
    }

    // 检查当前gym的赠豆是否是有效的
    private boolean isGiftActive(SfGym gym) {
        // Inactive unless both times exist and the current bean count is above zero.
        if (gym == null || gym.getGift() == null
                || gym.getGift().getExpiredTime() == null
                || gym.getGift().getLaunchTime() == null
                || gym.getGift().getBeansNow() <= 0) {
            return false;
        }
        // 校验时间有效性
        try {
            // Times are 12-digit strings of year, month, day, hour and minute; a string that fails
            // to parse lands in the catch.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            Date expireddate = format.parse(gym.getGift()
                    .getExpiredTime());
            Date launchdate = format.parse(gym.getGift()
                    .getLaunchTime());
            Date now = new Date();
            // Both bounds are strict, so at exactly the launch or expiry instant the gift is
            // inactive.
            if (now.before(expireddate) && now.after(launchdate)) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            // Parse failures are logged and count as inactive.
            e.printStackTrace();
            return false;
        }
    }

    // 获得教练的证书列表
    private List<SFImage> getCertificates(SFCoach coach) {
        // A null coach passes a null list to CertificateAdapter.
        if (coach == null)
            return null;
        return coach.getCertificates();
    }

    // 将课程分类 并且加上 类型标题，来按照类型显示课程
    private List<ICourseEntity> groupCoursesByType(List<SFCourse> courses) {
        // Builds a flat list of headers and courses for CourseAdapter2. Class type 1 is free, 2
        // group, 3 private, and any other value is dropped. Sections come out in the order
        // private, group, free, each led by a CourseTypeEntity title and skipped when empty.
        // Example: types [1, 3, 3] give [private header, the two type-3 courses, free header, the
        // type-1 course].
        List<ICourseEntity> allCourse = new ArrayList<ICourseEntity>();
        List<SFCourse> freeCourses = new ArrayList<SFCourse>();
        List<SFCourse> bodymotionscourses = new ArrayList<SFCourse>();
        List<SFCourse> privatecourses = new ArrayList<SFCourse>();
        // Courses keep their input order within each section.
        for (SFCourse course : courses) {
            // getClassType() must be non-null for every course, because its value is read
            // directly.
            switch (course.getClassType().getValue()) {
                case 1:
                    freeCourses.add(course);
                    break;
                case 2:
                    bodymotionscourses.add(course);
                    break;
                case 3:
                    privatecourses.add(course);
                    break;
                default:
                    break;
            }
        }
        if (privatecourses.size() != 0) {
            CourseTypeEntity privateCourseType = new CourseTypeEntity();
            privateCourseType.typeTitle = "私教课";
            allCourse.add(privateCourseType);
            allCourse.addAll(privatecourses);
        }
        if (bodymotionscourses.size() != 0) {
            CourseTypeEntity groupCourseType = new CourseTypeEntity();
            groupCourseType.typeTitle = "团体课";
            allCourse.add(groupCourseType);
            allCourse.addAll(bodymotionscourses);
        }
        if (freeCourses.size() != 0) {
            CourseTypeEntity freeCourseType = new CourseTypeEntity();
            freeCourseType.typeTitle = "自由课";
            allCourse.add(freeCourseType);
            allCourse.addAll(freeCourses);
        }
        return allCourse;
    }

    private Integer getContractGymId(SFContract contract) {
        return contract == null ? null : contract.getGymId();
    }

    /**
     * A null gender or 0 maps to the weman drawable; any other value maps to man.
     */
    private Integer getGenderIcon(SFCoach coach) {
        return coach == null || coach.getGender() == null ? Integer
                .valueOf(R.drawable.weman) : coach.getGender().intValue() == 0 ? Integer
                .valueOf(R.drawable.weman) : Integer.valueOf(R.drawable.man);
    }

    /**
     * A null or empty name gives a fixed placeholder text; the address, description and coach name
     * helpers below follow the same pattern.
     */
    private String getGymNameOrDefault(SfGym gym) {
        return gym == null || gym.getName() == null || gym.getName().equals("") ? "未设置名字"
                : gym.getName();
    }

    private String getGymAddressOrDefault(SfGym gym) {
        return gym == null || gym.getAddress() == null
                || gym.getAddress().equals("") ? "未设置地址" : gym.getAddress();
    }

    private String getGymLogo(SfGym gym) {
        return gym == null ? null : gym.getLogo();
    }

    private String getCoachDescOrDefault(SFCoach coach) {
        return coach == null || coach.getDescription() == null
                || coach.getDescription().equals("") ? "暂时没有描述" : coach
                .getDescription();
    }

    private String getCoachNameOrDefault(SFCoach coach) {
        return coach == null || coach.getName() == null
                || coach.getName().equals("") ? "姓名未知" : coach.getName();
    }

    private String getCoachAvatar(SFCoach coach) {
        return coach == null ? null : coach.getAvatar();
    }

    /**
     * Appends the hours unit to teachHistory, so 120 gives "120小时"; a null coach or history gives
     * zero hours.
     */
    private String getTeachHours(SFCoach coach) {
        return coach == null || coach.getTeachHistory() == null ? "0小时" : coach
                .getTeachHistory() + "小时";
    }

    /**
     * An empty phone becomes null, which onClick treats as unset.
     */
    private String getGymPhone(SfGym gym) {
        return gym == null || gym.getPhone() == null || gym.getPhone().equals("") ? null
                : gym.getPhone();
    }

    // 设置图片轮播
    // context,目标pager,pic序号显示的view,数据来源,默认图片资源id
    private void setupPicPager(Context context, final ViewPager targetPager,
                               TextView picIndexView, final List<SFImage> images,
                               int defaultpicId) {
        // A null pager or index view aborts with a RuntimeException; a null image list does not.
        if (targetPager == null || picIndexView == null) {
            throw new RuntimeException("参数不能为null");
        }
        // 如果传递过来的图片为空值
        if (images == null || images.size() == 0) {
            // With no images, the index label is hidden and no page listener is attached.
            picIndexView.setVisibility(View.GONE);
        } else {
            picIndexView.setVisibility(View.VISIBLE);
            // PicPageChangeListener receives the real image list and the label to update when the
            // page changes.
            targetPager.setOnPageChangeListener(new PicPageChangeListener(this,images,picIndexView));
        }
        // 如果传递过来是空值
        List<SFImage> newImages = new ArrayList<SFImage>();
        // The adapter always gets at least one entry: a single blank SFImage is added when the
        // list is empty, so the pager has one page, with defaultpicId passed along.
        if (images == null || images.size() == 0) {
            newImages.add(new SFImage());
        } else {
            newImages.addAll(images);
        }
        targetPager.setAdapter(new CourseImagePagerAdapter(context, newImages,
                defaultpicId));
    }

    /**
     * Claims by gift id through CouponApi with the loader shown; without a gym or gift, a toast
     * says there are no free beans.
     */
    private void claimGift(SfGym gym) {
        if (gym != null && gym.getGift() != null) {
            showLoading();
            new CouponApi(activity)
                    .receiveGift(gym.getGift().getId(),
                            new GiftClaimSuccessCallback(
                                    CoachDetailActivity.this),
                            new GiftClaimFailCallback(CoachDetailActivity.this));
        } else {
            showToast("没有免费豆");
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Each case matches a view id that initViews registered with this listener.
        switch (v.getId()) {
            // 退回
            case R.id.ll_back:
                finish();
                break;
            // ACTION_CALL dials directly, which Android allows only with the CALL_PHONE
            // permission; an unset phone shows a toast instead.
            case R.id.rl_phone:
                String gymPhone = getGymPhone(gym);
                if (gymPhone != null) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + gymPhone)));
                } else {
                    showToast("该场馆未设置电话");
                }
                break;
            case R.id.cb_gym_desc_more:
                // isChecked already reflects this click: unchecked collapses the coach description
                // to five lines, checked removes the limit.
                if (!gymDescMoreCheck.isChecked()) {
                    descView.setMaxLines(5);
                } else {
                    descView.setMaxLines(Integer.MAX_VALUE);
                }
                break;
            // The icon is visible only when updateCouponVisibility allows it, and claimGift checks
            // again that the gym and gift exist.
            case R.id.iv_get_coupon:
                // 领取赠豆
                claimGift(gym);
                break;
            default:
                break;
        }
    }
}
