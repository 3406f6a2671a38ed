/*
 * Shows a booking order for one lesson and submits it. handleIntent reads the lesson id and member
 * count, then chains loads of the lesson, its gym, the coupon list and the person, each one
 * started from the previous success callback, and every branch ends in updateViews, which fills
 * all texts through the format helpers. The member count, the coupon check box and the first
 * coupon together decide the pay amount, which is recomputed on each change. submitOrder compares
 * the person's beans with that amount and either confirms and books the lesson or offers a
 * recharge. Between onCreate and onDestroy, EventBus delivers balance updates and refresh requests
 * to the activity.
 */
package com.sf.manager.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.Constants;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.entity.ListResult;
import com.sf.manager.entity.SFCoupon;
import com.sf.manager.entity.SFLesson;
import com.sf.manager.entity.SFPerson;
import com.sf.manager.entity.SFResult;
import com.sf.manager.entity.SfGym;
import com.sf.manager.event.BeansUpdateEvent;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.ui.dialog.ConfirmDialog;
import com.sf.manager.ui.me.ChargeSugarActvity;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.UIHelp;
import com.sf.manager.util.api.DataLoader;
import com.sf.manager.util.api.LessonBookingApi;
import com.wt.wutang.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

public class OrderDetailActvity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity, used as the click listener and as the context inside the anonymous
     * callbacks; set in onCreate before initViews runs.
     */
    OrderDetailActvity activity;

    private LinearLayout backLayout;
    private TextView lessonNameView;
    private TextView lessonPriceView;
    private TextView lessonTypeView;
    private TextView lessonTimeView;
    private TextView lessonAddressView;
    private TextView memberCountView;
    private ImageView memberAddView;
    private ImageView memberSubView;
    private TextView payBeanView;
    private TextView originalPriceView;

    /**
     * When checked, the first coupon's beans are taken off the price, and that coupon's id is sent
     * with the booking.
     */
    CheckBox couponCheckBox;
    private TextView couponPriceView;
    private TextView balanceView;
    TextView orderPriceView;

    private TextView commitView;

    SfGym gym;
    SFLesson lesson;
    /**
     * Stays null until the coupon load succeeds; only its first entry is ever read.
     */
    List<SFCoupon> coupons;
    SFPerson person;

    /**
     * Restored from saved state, then overwritten by the LESSON_ID extra when the starting intent
     * has one.
     */
    int lessonId;

    /**
     * Number of members to book; starts at 1, and the plus and minus buttons keep it between 1 and
     * the free places of the lesson.
     */
    int lessonCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        activity = this;
        initViews();

        // Saved values are read first; handleIntent then overwrites them with any extras the
        // starting intent carries, so those extras win on recreation.
        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getInt("lessonId");
            lessonCount = savedInstanceState.getInt("lessonNumber");
        }

        handleIntent(getIntent());

        // Matched by the unregister in onDestroy; the two onEventMainThread methods receive events
        // only while registered.
        EventBus.getDefault().register(this);
    }

    private void initViews() {

        backLayout = (LinearLayout) findViewById(R.id.ll_back);

        lessonNameView = (TextView) findViewById(R.id.tv_lesson_name);
        lessonPriceView = (TextView) findViewById(R.id.tv_lesson_price);
        lessonTypeView = (TextView) findViewById(R.id.tv_lesson_type);
        lessonTimeView = (TextView) findViewById(R.id.tv_lesson_time);
        lessonAddressView = (TextView) findViewById(R.id.tv_lesson_address);
        memberCountView = (TextView) findViewById(R.id.tv_lesson_member_count);

        memberAddView = (ImageView) findViewById(R.id.iv_lesson_member_add);
        memberSubView = (ImageView) findViewById(R.id.iv_lesson_member_sub);

        payBeanView = (TextView) findViewById(R.id.tv_pay_bean);
        originalPriceView = (TextView) findViewById(R.id.tv_order_original_price);
        couponPriceView = (TextView) findViewById(R.id.tv_coupon_price);

        couponCheckBox = (CheckBox) findViewById(R.id.cb_coupon_price);

        balanceView = (TextView) findViewById(R.id.tv_balance);

        orderPriceView = (TextView) findViewById(R.id.tv_order_price);

        commitView = (TextView) findViewById(R.id.tv_commit);

        // activity was assigned in onCreate before initViews, so it is not null when it is passed
        // as the listener here.
        memberSubView.setOnClickListener(activity);
        memberAddView.setOnClickListener(activity);
        backLayout.setOnClickListener(activity);
        commitView.setOnClickListener(activity);
        payBeanView.setOnClickListener(activity);

        // Toggling the box recomputes only the pay amount. For example, with price 30, one member
        // and a first coupon of 10 beans, checked shows 20 and unchecked shows 30.
        couponCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                orderPriceView.setText(formatPayAmount(lesson, lessonCount, coupons, isChecked));
            }

        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys must match those read back in onCreate and onRestoreInstanceState.
        outState.putInt("lessonId", lessonId);
        outState.putInt("lessonNumber", lessonCount);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and sets the same two fields again from the bundle; the views are
        // not refreshed here.
        lessonId = savedInstanceState.getInt("lessonId");
        lessonCount = savedInstanceState.getInt("lessonNumber");

        super.onRestoreInstanceState(savedInstanceState);

    }

    private void handleIntent(Intent intent) {
        // A missing extra keeps the current value. handleIntent(null), used by the refresh event,
        // skips both extras and reloads with the fields as they are.
        if (intent != null && intent.hasExtra("LESSON_ID"))
            lessonId = intent.getIntExtra("LESSON_ID", -1);

        if (intent != null && intent.hasExtra("LESSON_NUMBER"))
            lessonCount = intent.getIntExtra("LESSON_NUMBER", -1);

        // The loads run one after another: lesson, then gym, then coupons, then person. Every
        // outcome ends in updateViews, so the screen shows whatever has arrived, with placeholders
        // for the rest.
        showLoading();
        final DataLoader loader = new DataLoader(getApplicationContext());
        loader.loadLesson(lessonId, new Response.Listener<SFLesson>() {
            @Override
            public void onResponse(SFLesson result) {
                lesson = result;

                // The gym is fetched only when the lesson names a gym whose id is not -1;
                // otherwise the views update with the placeholder address.
                if (lesson != null && lesson.getGym() != null && lesson.getGym().getId() != -1) {
                    loader.loadGym(lesson.getGym().getId(), new Response.Listener<SfGym>() {
                        @Override
                        public void onResponse(SfGym result) {
                            gym = result;

                            // Coupons and person are fetched only while both are still null. On a
                            // refresh where either is already set, the earlier values are kept and
                            // only the lesson and gym are reloaded.
                            if (coupons == null && person == null) {
                                loader.loadCoupons(new Response.Listener<ListResult<SFCoupon>>() {
                                    @Override
                                    public void onResponse(ListResult<SFCoupon> result) {
                                        showLoading();
                                        // A null result leaves coupons as they were, and a null
                                        // list counts as having no coupon.
                                        if (result != null) coupons = result.getData();
                                        // The person is requested even when the coupon result was
                                        // null.
                                        loader.loadPerson(new Response.Listener<SFPerson>() {
                                            @Override
                                            public void onResponse(SFPerson result) {
                                                hideLoading();
                                                person = result;
                                                updateViews();
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // Without a person the balance shows 0 beans, and
                                                // submitOrder treats the balance as 0.
                                                hideLoading();
                                                updateViews();
                                            }
                                        });
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // When loading coupons fails, the loading indicator is
                                        // hidden and the views are updated without coupons.
                                        hideLoading();
                                        updateViews();
                                    }
                                });
                            } else {
                                hideLoading();
                                updateViews();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            updateViews();
                        }
                    });
                } else {
                    hideLoading();
                    updateViews();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                // updateViews runs only for a non-null error, while the loading indicator is
                // hidden in either case.
                if (error != null) {
                    error.printStackTrace();
                    updateViews();
                }
            }
        });
    }

    /**
     * Every formatter below accepts a null lesson, gym or coupons and falls back to placeholder
     * text. formatBeans counts a null person as 0 beans.
     */
    public void updateViews() {
        lessonNameView.setText(getLessonTitle(lesson));
        lessonTypeView.setText(getClassTypeName(lesson));
        lessonTimeView.setText(formatLessonTime(lesson));
        lessonAddressView.setText(getGymAddress(gym));
        memberCountView.setText(formatLessonCount(lessonCount));
        lessonPriceView.setText(formatCoursePrice(lesson));
        originalPriceView.setText(formatLessonPrice(lesson, lessonCount));
        couponPriceView.setText(formatCouponBeans(coupons));
        balanceView.setText(formatBeans(person));
        // Reads the box's current state, so a check made before the data arrived still applies to
        // the new totals.
        orderPriceView.setText(formatPayAmount(lesson, lessonCount, coupons, couponCheckBox.isChecked()));
    }

    private String formatCoursePrice(SFLesson lesson) {
        // Shows the price for a single member; calculateLessonPrice multiplies it by the count for
        // the order totals.
        String result = "0";

        if (lesson != null && lesson.getCourse() != null && lesson.getCourse().getPrice() != null)
            result = LoginUtil.formatNumber(lesson.getCourse().getPrice());

        return result;
    }

    /**
     * Pay = lesson price × count, minus the beans of the first coupon when the box is checked, and
     * never below 0. For example, a price of 30 for 2 members is 60; with 25 coupon beans the user
     * pays 35, and with 80 coupon beans the user pays 0.
     */
    private Double calculatePayAmount(SFLesson lesson, int lessonCount, List<SFCoupon> coupons, boolean isChecked) {
        Double lessonPrice = calculateLessonPrice(lesson, lessonCount);
        Double couponBeans = sumCouponBeans(coupons);

        Double pay = isChecked ? couponBeans : 0;
        pay = lessonPrice - pay;
        // The clamp stops a coupon worth more than the order from producing a negative amount to
        // pay.
        pay = pay < 0 ? 0 : pay;

        return pay;
    }

    /**
     * 订单实付金额
     */
    final String formatPayAmount(SFLesson lesson, int lessonCount, List<SFCoupon> coupons, boolean isChecked) {
        // Uses the same calculation as submitOrder, so the amount shown matches the one compared
        // with the balance there.
        return LoginUtil.formatNumber(calculatePayAmount(lesson, lessonCount, coupons, isChecked));
    }

    /**
     * 个人所拥有的课币
     */
    private Double getPersonBeans(SFPerson person) {
        // A null person counts as 0, so submitOrder goes to the recharge dialog unless the pay
        // amount is also 0.
        return person == null ? Double.valueOf(0.0) : person.getBeans();
    }

    /**
     * 格式化个人所拥有的课币
     */
    private String formatBeans(SFPerson person) {
        // Wraps the number as "(n颗)", the same format formatCouponBeans uses.
        return "(" + LoginUtil.formatNumber(getPersonBeans(person)) + "颗)";
    }

    /**
     * 首张现金券
     */
    private Integer getFirstCouponId(List<SFCoupon> coupons) {
        // Only the first coupon is sent with a booking, and the displayed discount uses the beans
        // of that same coupon.
        return coupons == null || coupons.size() <= 0 ? null : coupons.get(0).getId();
    }

    /**
     * 首张现金券对应的课币数
     */
    private Double sumCouponBeans(List<SFCoupon> coupons) {
        // Only the first coupon is read. For example, coupons worth 10 and 20 beans give 10, and
        // an empty or null list gives 0.
        double couponBeans = 0;
        if (coupons != null && coupons.size() > 0)
            couponBeans = coupons.get(0).getBeans();
        return couponBeans;
    }

    /**
     * 格式化现金券对应的课币数
     */
    private String formatCouponBeans(List<SFCoupon> coupons) {
        Double sum = sumCouponBeans(coupons);
        return "(" + LoginUtil.formatNumber(sum) + "颗)";
    }

    /**
     * 课程费用
     */
    private Double calculateLessonPrice(SFLesson lesson, int number) {
        double result = 0;
        if (lesson != null && lesson.getCourse() != null && lesson.getCourse().getPrice() != null) {
            // A count below 1 is charged as one member. A missing price counts as 0, as in
            // formatCoursePrice.
            int count = number < 1 ? 1 : number;
            // For example, price 30 with number 0 gives 30, and with number 3 gives 90.
            result = lesson.getCourse().getPrice() * count;
        }

        return result;
    }

    /**
     * 格式化课程费用
     */
    private String formatLessonPrice(SFLesson lesson, int memberCount) {
        Double price = calculateLessonPrice(lesson, memberCount);
        return LoginUtil.formatNumber(price);
    }

    /**
     * 课程名称
     */
    private String getLessonTitle(SFLesson lesson) {
        // Null and empty titles both fall back to the placeholder text.
        return lesson == null || lesson.getCourse() == null || lesson.getCourse().getTitle() == null
                || lesson.getCourse().getTitle().equals("") ? "未设置课程名字" : lesson.getCourse().getTitle();

    }

    /**
     * 课程类型
     */
    private String getClassTypeName(SFLesson lesson) {
        String result = "未设置课程类型";

        if (lesson != null && lesson.getCourse() != null && lesson.getCourse().getClassType() != null) {
            // Any class type value other than 1, 2 or 3 keeps the placeholder text.
            switch (lesson.getCourse().getClassType().getValue()) {
                case 1:
                    result = "自由课";
                    break;
                case 2:
                    result = "团操课";
                    break;
                case 3:
                    result = "私教课";
                    break;
            }
        }

        return result;
    }

    /**
     * 课程时间
     */
    private String formatLessonTime(SFLesson lesson) {
        String result;

        if (lesson == null || lesson.getBeginTime() == null || lesson.getBeginTime().equals("")
                || lesson.getDuration() == null || lesson.getDuration().equals(""))
            result = "未设置上课时间";
        else {
            result = "";
            try {
                // The begin time must match the pattern yyyyMMddHHmm. It is shown as month, day
                // and time, followed by the duration in minutes.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
                Date beginTime = formatter.parse(lesson.getBeginTime());
                result = new SimpleDateFormat("MM月dd日 HH:mm   时长:").format(beginTime);
                result += lesson.getDuration() + "分钟";

            } catch (ParseException e) {
                e.printStackTrace();
                result = "";
            } finally {
                result = result.equals("") ? "课程时间未定" : result;
            }
        }

        return result;
    }

    /**
     * 场馆地址
     */
    private String getGymAddress(SfGym gym) {
        return gym == null || gym.getAddress() == null ? "未设置场馆地址" : gym.getAddress();
    }

    /**
     * 格式化预约人数
     */
    private String formatLessonCount(int number) {
        // Counts of 1 or less show as 1, matching calculateLessonPrice, which charges them as one
        // member.
        return number <= 1 ? String.valueOf(1) : String.valueOf(number);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BeansUpdateEvent event) {
        // Updates only the balance text. The order total does not change; the balance is kept
        // only once person has been loaded.
        if (person != null)
            person.setBeans((double) event.getBeans());

        balanceView.setText(formatBeans(person));
    }

    public void onEventMainThread(RefreshEvent event) {

        // Passing null skips the extras, so the same lessonId and lessonCount are loaded again.
        handleIntent(null);
    }

    @Override
    public void onClick(View v) {

        // Reports the click to the instrumentation agent before handling it.
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_commit:
                submitOrder();
                break;
            case R.id.iv_lesson_member_sub:
                decreaseCount();
                break;
            case R.id.iv_lesson_member_add:
                increaseCount();
                break;
            case R.id.tv_pay_bean:
                // Opens the recharge screen on top of this one, without finishing it.
                startActivity(new Intent(activity, ChargeSugarActvity.class));
                break;

        }
    }

    private void increaseCount() {
        if (lesson != null) {
            // The variable price holds the free places, limit minus booked, clamped at 0. For
            // example, a limit of 10 with 8 booked allows a count of at most 2.
            int price = lesson.getNumberLimit() - lesson.getNumberBooked();
            price = price < 0 ? 0 : price;

            // A full lesson leaves the count unchanged, and nothing happens at all before the
            // lesson has loaded.
            if (lessonCount + 1 <= price) {
                lessonCount++;
                memberCountView.setText(formatLessonCount(lessonCount));
                orderPriceView.setText(formatPayAmount(lesson, lessonCount, coupons, couponCheckBox.isChecked()));
                originalPriceView.setText(formatLessonPrice(lesson, lessonCount));
            }
        }
    }

    private void decreaseCount() {
        // The count never drops below 1. Pressing minus at 1 changes nothing.
        if (lessonCount - 1 >= 1) {
            lessonCount--;
            memberCountView.setText(formatLessonCount(lessonCount));
            orderPriceView.setText(formatPayAmount(lesson, lessonCount, coupons, couponCheckBox.isChecked()));
            originalPriceView.setText(formatLessonPrice(lesson, lessonCount));
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {

        // Both values come from the same helpers the screen uses, so the check agrees with the
        // displayed pay amount.
        final Double beans = getPersonBeans(person);
        Double payAmount = calculatePayAmount(lesson, lessonCount, coupons, couponCheckBox.isChecked());

        // A pay amount of 0, for example when the coupon covers the whole price, passes this check
        // even with no person loaded.
        if (beans >= payAmount) {
            // The message embeds the Double from calculatePayAmount directly, not the formatted
            // text shown on screen.
            new ConfirmDialog().with(activity).setMessage("点击确认，您将预订" + getLessonTitle(lesson)
                    + "课程，预订成功后将冻结您" + calculatePayAmount(lesson, lessonCount, coupons, couponCheckBox.isChecked())
                    + "颗糖豆，教练会在第一时间与您联系以确定上课时间。")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();

                            LessonBookingApi.Request.SFLessonBookingInput input = new LessonBookingApi.Request.SFLessonBookingInput();
                            // The coupon is sent only when the box is checked, and then only the
                            // first coupon's id. That id is null when there are no coupons.
                            Integer couponId = couponCheckBox.isChecked() ? getFirstCouponId(coupons) : null;

                            input.setBooking(lessonCount, couponId);

                            LessonBookingApi api = new LessonBookingApi(activity);
                            // The lesson id is sent as text in the request path argument.
                            api.bookLesson(String.valueOf(lesson.getId()), input, new Response.Listener<SFResult>() {
                                @Override
                                public void onResponse(SFResult result) {
                                    hideLoading();

                                    if (result != null) {
                                        // The code treats a return code of 0 as success. It posts
                                        // a RefreshEvent so registered screens reload, then passes
                                        // the title, gym address, count and formatted pay amount
                                        // to the success screen.
                                        if (result.getReturnCode().getValue() == 0) {
                                            EventBus.getDefault().post(new RefreshEvent());

                                            Intent intent = new Intent(activity, BookingSuccessActivity.class);
                                            intent.putExtra(Constants.INTENT_LESSON_TITLE, getLessonTitle(lesson));
                                            intent.putExtra(Constants.INTENT_LESSON_GYM, getGymAddress(gym));
                                            intent.putExtra(Constants.INTENT_LESSON_NUMBER, lessonCount);
                                            intent.putExtra(Constants.INTENT_LESSON_PAYBEAN,
                                                    formatPayAmount(lesson, lessonCount, coupons,
                                                            couponCheckBox.isChecked()));
                                            activity.startActivity(intent);
                                            // Finishing removes the order screen, so going back
                                            // from the success screen does not return to it.
                                            finish();

                                        } else {
                                            // Any other return code shows the server's return
                                            // message as a toast.
                                            UIHelp.showToast(OrderDetailActvity.this, result.getReturnMessage());
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (error != null)
                                        hideLoading();
                                }
                            });
                        }
                    })
                    .create()
                    .show();
        } else {
            // Too few beans: confirming opens the recharge screen while this screen stays open
            // underneath.
            new ConfirmDialog().with(activity).setMessage("剩余糖豆不足，是否充值？").setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailActvity.this, ChargeSugarActvity.class);
                    startActivity(intent);
                }
            }).create().show();
        }
    }

}
