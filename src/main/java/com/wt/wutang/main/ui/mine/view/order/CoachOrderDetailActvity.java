/*
 * Shows a lesson order for confirmation and lets the user book it with their bean balance.
 * onCreate binds the views, restores lessonId and lessonNumber, lets any intent extras override
 * them, and starts loading the lesson through DataLoader with listener objects that receive this
 * activity. refreshViews recomputes each displayed value from the shared lesson, coupons and
 * lessonNumber fields, and the coupon checkbox calls it again so the payable amount follows the
 * toggle. EventBus delivers balance updates and reload requests between register in onCreate and
 * unregister in onDestroy. The commit button compares the balance with the payable amount and
 * opens either a confirm dialog or a recharge dialog.
 */
package com.wt.wutang.main.ui.mine.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;
import com.wt.wutang.main.api.DataLoader;
import com.wt.wutang.main.entity.SFCouponEntity;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.entity.SFLessonEntity;
import com.wt.wutang.main.entity.SFPersonEntity;
import com.wt.wutang.main.event.BeansChangedEvent;
import com.wt.wutang.main.event.RefreshEvent;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.SubmitDialog;
import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CoachOrderDetailActvity extends BaseActivity implements View.OnClickListener {

    /**
     * Self-reference used as the click listener for the back and commit views and as the dialog
     * context.
     */
    CoachOrderDetailActvity activity;

    private LinearLayout backLayout;

    private TextView lessonNameView;
    private TextView commitView;

    private TextView lessonPriceView;
    private TextView lessonTypeView;
    private TextView lessonTimeView;
    private TextView memberCountView;
    private TextView originalPriceView;
    CheckBox couponCheckBox;
    private TextView couponPriceView;

    TextView orderPriceView;


    /**
     * Shared state read by refreshViews and submitOrder; person, lesson and coupons start null,
     * and the helpers below fall back to zero or placeholder text when they are.
     */
    SFPersonEntity person;
    SFLessonEntity lesson;
    SFGymEntity gym;
    List<SFCouponEntity> coupons;
    int lessonId;
    /**
     * Defaults to one booking; values below one are displayed and priced as one.
     */
    int lessonNumber = 1;

    // Lets the listener classes of this package read the first coupon id.
    static Integer firstCouponIdOf(CoachOrderDetailActvity activity, List list) {
        return activity.getFirstCouponId(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_orderdetail);

        // Must run before initViews, which registers this field as the click listener; if the
        // order were swapped, null would be registered.
        this.activity = this;

        //init views
        initViews();

        //restore data
        if (savedInstanceState != null) {
            // The saved values are read first, so handleIntent below can still override them with
            // LESSON_ID or LESSON_NUMBER extras from the launching intent.
            lessonId = savedInstanceState.getInt("lessonId");
            lessonNumber = savedInstanceState.getInt("lessonNumber");
        }

        //handle intent
        handleIntent(getIntent());

        // Pairs with unregister in onDestroy; from here on, BeansChangedEvent and RefreshEvent
        // reach the onEventMainThread handlers.
        EventBus.getDefault().register(this);
    }

    private void initViews() {

        this.backLayout = (LinearLayout) findViewById(R.id.ll_back);
        this.lessonNameView = (TextView) findViewById(R.id.tv_lesson_name);
        this.lessonPriceView = (TextView) findViewById(R.id.tv_lesson_price);
        this.lessonTypeView = (TextView) findViewById(R.id.tv_lesson_type);
        this.lessonTimeView = (TextView) findViewById(R.id.tv_lesson_time);
        this.memberCountView = (TextView) findViewById(R.id.tv_lesson_member_count);
        this.originalPriceView = (TextView) findViewById(R.id.tv_order_original_price);
        this.couponPriceView = (TextView) findViewById(R.id.tv_coupon_price);
        this.couponCheckBox = (CheckBox) findViewById(R.id.cb_coupon_price);
        this.orderPriceView = (TextView) findViewById(R.id.tv_order_price);
        this.commitView = (TextView) findViewById(R.id.tv_commit);

        // Both views route to onClick, which tells them apart by view id.
        this.backLayout.setOnClickListener(this.activity);
        this.commitView.setOnClickListener(this.activity);
        // Toggling the coupon re-renders every label, so the payable amount switches between the
        // discounted and full price; the coupon total label shows the same sum either way.
        this.couponCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CoachOrderDetailActvity.this.refreshViews();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the two ids are saved, not lesson, person or coupons, so a recreated activity must
        // load those again through handleIntent.
        outState.putInt("lessonId", this.lessonId);
        outState.putInt("lessonNumber", this.lessonNumber);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the saved values win over any intent extras read there; the load
        // already started in onCreate keeps the id it was given.
        this.lessonId = savedInstanceState.getInt("lessonId");
        this.lessonNumber = savedInstanceState.getInt("lessonNumber");

        super.onRestoreInstanceState(savedInstanceState);
    }

    private void handleIntent(Intent intent) {
        // Each extra replaces the current value only when present, so a null intent, as passed by
        // the RefreshEvent handler, keeps the current ids. The -1 default applies only when the
        // extra exists but is not an int.
        if (intent != null && intent.hasExtra("LESSON_ID")) {
            this.lessonId = intent.getIntExtra("LESSON_ID", -1);
        }
        if (intent != null && intent.hasExtra("LESSON_NUMBER")) {
            this.lessonNumber = intent.getIntExtra("LESSON_NUMBER", -1);
        }

        // load data
        super.showLoading();
        // Requests the lesson by id after showing the loading state; the result goes to the two
        // listener objects, each constructed with this activity.
        DataLoader loader = new DataLoader(this.getApplicationContext());
        loader.loadLesson(lessonId, new CoachLessonResponseListener(this), new CoachLessonErrorListener(this));
    }

    /**
     * Can run before the lesson loads because each helper substitutes placeholders or zero for
     * null data.
     */
    public void refreshViews() {
        this.lessonNameView.setText(getCourseTitle(lesson));
        this.lessonTypeView.setText(getClassTypeName(lesson));
        this.lessonTimeView.setText(formatLessonTime(lesson));
        this.memberCountView.setText(formatMemberCount(lessonNumber));
        this.lessonPriceView.setText(formatPrice(lesson));
        this.originalPriceView.setText(formatOriginalPrice(lesson, this.lessonNumber));
        this.couponPriceView.setText(formatCouponText(this.coupons));
        this.orderPriceView.setText(formatPayPrice(lesson, lessonNumber, coupons, couponCheckBox.isChecked()));
    }

    /**
     * Formatted unit price of one lesson; a missing lesson, course or price gives the literal "0".
     */
    private String formatPrice(SFLessonEntity lesson) {
        if (lesson != null && lesson.getCourse() != null && lesson.getCourse().getPrice() != null) {
            return NetworkUtils.formatNumber(lesson.getCourse().getPrice());
        }
        return "0";
    }

    /**
     * Original price minus the sum of all coupons when isUseCoupon is set, floored at zero.
     * Example: price 100 and lessonNumber 3 with coupons worth 50 and 20 gives 300 - 70 = 230;
     * unchecked gives 300; coupons worth 400 give 0.
     */
    private Double calcPayPrice(SFLessonEntity lesson, int lessonNumber, List<SFCouponEntity> coupons, boolean isUseCoupon) {
        Double price = calcOriginalPrice(lesson, lessonNumber);

        Double coupon = sumCouponBeans(coupons);
        if (!isUseCoupon) {
            coupon = 0.0;
        }

        price = price - coupon;

        if (price < 0) {
            price = 0.0;
        }
        return price;
    }

    /**
     * Formats the same figure that submitOrder compares against the balance.
     */
    final String formatPayPrice(SFLessonEntity lesson, int lessonNumber, List<SFCouponEntity> coupons, boolean isUseCoupon) {
        return NetworkUtils.formatNumber(calcPayPrice(lesson, lessonNumber, coupons, isUseCoupon));
    }

    /**
     * A null person counts as a zero balance, so submitOrder opens the recharge dialog unless the
     * payable amount is also zero.
     */
    private Double getBeanBalance(SFPersonEntity person) {
        if (person != null) {
            return person.getBeans();
        } else {
            return 0.0;
        }
    }

    /**
     * Returns null for a null or empty list; otherwise only the first coupon's id.
     */
    private Integer getFirstCouponId(List<SFCouponEntity> coupons) {
        Integer couponId = null;

        if (coupons != null && coupons.size() > 0) {
            couponId = coupons.get(0).getId();
        }

        return couponId;
    }

    /**
     * Adds the beans of every coupon in the list; a null or empty list gives 0.0.
     */
    private Double sumCouponBeans(List<SFCouponEntity> coupons) {
        Double sumCoupon = 0.0;

        if (coupons != null) {
            for(SFCouponEntity coupon : coupons) {
                sumCoupon += coupon.getBeans();
            }
        }

        return sumCoupon;
    }

    /**
     * Shows the total of all coupons in parentheses, whatever the checkbox state. For example,
     * coupons worth 50 and 20 show the formatted 70 followed by the literal suffix.
     */
    private String formatCouponText(List<SFCouponEntity> coupons) {
        Double sumCoupons = sumCouponBeans(coupons);
        StringBuilder sb = new StringBuilder();
        sb.append("(").append(NetworkUtils.formatNumber(sumCoupons)).append("\u9897)");
        return sb.toString();
    }

    /**
     * Raises lessonNumber values below one to one before multiplying, so 0 or -1 bookings are
     * priced as a single lesson; a missing lesson, course or price yields 0.0.
     */
    private Double calcOriginalPrice(SFLessonEntity lesson, int lessonNumber) {
        Double price = 0.0;

        if (lesson != null && lesson.getCourse() != null && lesson.getCourse().getPrice() != null) {
            if (lessonNumber < 1) {
                lessonNumber = 1;
            }

            price = lessonNumber * lesson.getCourse().getPrice();
        }

        return price;
    }

    private String formatOriginalPrice(SFLessonEntity lesson, int lessonNumber) {
        Double price = calcOriginalPrice(lesson, lessonNumber);
        return NetworkUtils.formatNumber(price);
    }

    /**
     * A fixed placeholder replaces a missing lesson, course or title, and also an empty title.
     */
    private String getCourseTitle(SFLessonEntity lesson) {
        String title = "";

        if (lesson != null && lesson.getCourse() != null && lesson.getCourse().getTitle() != null && !lesson.getCourse().getTitle().equals("")) {
            title = lesson.getCourse().getTitle();
        } else {
            title = "\u672a\u8bbe\u7f6e\u8bfe\u7a0b\u540d\u5b57";
        }
        return title;
    }

    /**
     * Class type values 1, 2 and 3 each map to their own label; any other value, or a missing
     * course or class type, keeps the default placeholder.
     */
    private String getClassTypeName(SFLessonEntity lesson) {
        String className = "\u672a\u8bbe\u7f6e\u8bfe\u7a0b\u7c7b\u578b";
        if (lesson != null && lesson.getCourse() != null &&
                lesson.getCourse().getClassType() != null) {

            switch (lesson.getCourse().getClassType().getValue()) {
                case 1:
                    className = "\u81ea\u7531\u8bfe";
                    break;
                case 2:
                    className = "\u56e2\u64cd\u8bfe";
                    break;
                case 3:
                    className = "\u79c1\u6559\u8bfe";
                    break;
                default:
                    break;
            }
        }
        return className;
    }

    /**
     * Needs a non-empty begin time and duration; the duration is only checked, never used.
     * Otherwise the first placeholder is returned. Times parse as yyyyMMddHHmm, and the output is
     * the start as month, day and HH:mm, plus " - " and the end HH:mm when an end time is present.
     */
    private String formatLessonTime(SFLessonEntity lesson) {
        String text = "\u672a\u8bbe\u7f6e\u4e0a\u8bfe\u65f6\u95f4";
        if (lesson != null && lesson.getBeginTime() != null && !lesson.getBeginTime().equals("") && lesson.getDuration() != null && !lesson.getDuration().equals("")) {
            text = "";

            try {

                String startTimeStr = lesson.getBeginTime();

                Date startTime = new SimpleDateFormat("yyyyMMddHHmm").parse(startTimeStr);
                text += new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm").format(startTime);

                String endTimeStr = lesson.getEndTime();
                if (endTimeStr != null && !endTimeStr.equals("")) {
                    text += " - ";
                    // If the end time fails to parse, the start text already built is discarded as
                    // well, through the catch below.
                    Date endTime = new SimpleDateFormat("yyyyMMddHHmm").parse(endTimeStr);
                    text += new SimpleDateFormat("HH:mm").format(endTime);
                }


            } catch (ParseException e) {
                // Clearing the text makes the finally block substitute the second placeholder
                // instead of showing a partial time.
                e.printStackTrace();
                text = "";
            } finally {
                // Because finally returns, its value is the method's result and any exception from
                // the try block is discarded.
                if (text.equals("")) {
                    text = "\u8bfe\u7a0b\u65f6\u95f4\u672a\u5b9a";
                }
                return text;
            }
        }

        return text;
    }

    private String formatMemberCount(int lessonNumber) {
        // Counts below one display as 1, matching the clamp in calcOriginalPrice.
        if (lessonNumber <= 1) {
            return String.valueOf(1);
        }
        return String.valueOf(lessonNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in onCreate so the bus stops delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the stored balance only when a person is loaded; the views are not refreshed, but
     * the next submitOrder check uses the new value.
     */
    public void onEventMainThread(BeansChangedEvent e) {
        if (CoachOrderDetailActvity.this.person != null)
            CoachOrderDetailActvity.this.person.setBeans((double) e.getBeans());
    }

    public void onEventMainThread(RefreshEvent event) {
        // Passing null keeps lessonId and lessonNumber and simply reloads the lesson.
        handleIntent(null);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracing agent before handling it.
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {

            case R.id.ll_back:
                finish();

                break;

            case R.id.tv_commit:

                submitOrder();

                break;
        }

    }

    private void submitOrder() {
        // Booking is offered only when the balance is at least the payable amount; equality
        // passes, for example a balance of 230 against 230.
        if (getBeanBalance(person) >= calcPayPrice(lesson, lessonNumber, coupons, couponCheckBox.isChecked())) {
            String moneyTextStr = NetworkUtils.formatNumber(calcPayPrice(lesson, lessonNumber, coupons, couponCheckBox.isChecked()));

            // The confirm text embeds the course title and the formatted amount; the listener
            // receives this activity so it can act on confirmation.
            new SubmitDialog.Builder()
                    .setContext(activity)
                    .setContent("\u70b9\u51fb\u786e\u8ba4\uff0c\u60a8\u5c06\u9884\u8ba2" + getCourseTitle(lesson) + "\u8bfe\u7a0b\uff0c\u9884\u8ba2\u6210\u529f\u540e\u5c06\u51bb\u7ed3\u60a8" + moneyTextStr + "\u9897\u7cd6\u8c46\uff0c\u6559\u7ec3\u4f1a\u5728\u7b2c\u4e00\u65f6\u95f4\u4e0e\u60a8\u8054\u7cfb\u4ee5\u786e\u5b9a\u4e0a\u8bfe\u65f6\u95f4\u3002")
                    .setListener(new CoachOrderConfirmListener(this))
                    .create()
                    .show();
        } else {

            // When the balance falls short, this dialog's listener also receives this activity.
            new SubmitDialog.Builder()
                    .setContext(activity)
                    .setContent("\u5269\u4f59\u7cd6\u8c46\u4e0d\u8db3\uff0c\u662f\u5426\u5145\u503c\uff1f")
                    .setListener(new CoachRechargeConfirmListener(this)).create().show();
        }
    }
}
