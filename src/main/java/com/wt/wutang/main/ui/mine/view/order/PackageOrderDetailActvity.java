/*
 * Shows one lesson package for booking and pays for it from the user's bean balance. onCreate
 * wires the views and reads the package id and source type from the intent. It then starts two
 * independent requests: the package loader fills name, time and prices through refreshViews, and
 * the person repository fetches the balance that submitOrder later compares with the price. Both
 * callbacks write the price views and call dismiss, so whichever answers last sets the final text.
 * A RefreshEvent reloads the package, a BeansChangedEvent updates the cached balance, and the
 * commit button either books the package or offers a recharge.
 */
package com.wt.wutang.main.ui.mine.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.PackageLessonLoader;
import com.wt.wutang.main.api.PersonInfoRepository;
import com.wt.wutang.main.entity.PackageLessonEntity;
import com.wt.wutang.main.entity.SFPersonEntity;
import com.wt.wutang.main.event.BeansChangedEvent;
import com.wt.wutang.main.event.RefreshEvent;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.DateFormatter;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.SubmitDialog;

import de.greenrobot.event.EventBus;

public class PackageOrderDetailActvity extends BaseActivity implements View.OnClickListener {
    PackageOrderDetailActvity activity;
    private LinearLayout backLayout;
    private TextView lessonName;
    private TextView lessonTime;
    private TextView originalPrice;
    private TextView price;
    private CheckBox couponCheckBox;
    private TextView couponPrice;
    private TextView commitButton;

    /**
     * Set only from the "LESSON_PACKAGE" extra; getIntExtra yields -1 when that extra is not an
     * int, and loadPackage then skips the request.
     */
    private int packageId;

    /**
     * Stays null until loadPersonInfo succeeds; beansOf reads null as a balance of zero.
     */
    SFPersonEntity person;
    /**
     * Passed unchanged to bookPackage; null when the intent has no "FROMTYPE" extra.
     */
    String fromType;

    /**
     * Null until the package request succeeds; while it is null, the format helpers return
     * placeholders or "0".
     */
    PackageLessonEntity packageLesson;

    private PackageLessonLoader presenter;
    
    private String tag;

    public PackageOrderDetailActvity() {
        // Log tag used by handleIntent.
        tag = PackageOrderDetailActvity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_order);
        activity = this;
        initViews();
        handleIntent(getIntent());
        loadPersonInfo();
        // Registered in onCreate and unregistered in onDestroy, so the event handlers below run
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        presenter = new PackageLessonLoader(activity);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        lessonName = (TextView) findViewById(R.id.tv_lesson_name);
        lessonTime = (TextView) findViewById(R.id.tv_lesson_time);
        originalPrice = (TextView) findViewById(R.id.tv_order_original_price);
        price = (TextView) findViewById(R.id.tv_order_price);
        couponPrice = (TextView) findViewById(R.id.tv_coupon_price);
        couponCheckBox = (CheckBox) findViewById(R.id.cb_coupon_price);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        backLayout.setOnClickListener(activity);
        commitButton.setOnClickListener(activity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the period the
        // screen is visible.
        MobclickAgent.onPageStart(getLocalClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
    }

    /**
     * With a null intent, which RefreshEvent passes, the stored packageId and fromType are kept
     * and the package is fetched again.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("LESSON_PACKAGE")) {
            packageId = intent.getIntExtra("LESSON_PACKAGE", -1);
            fromType = intent.getStringExtra("FROMTYPE");
        }
        loadPackage();
        Log.i(tag, "课程包");
    }

    private void loadPackage() {
        // Without braces, this if covers the whole request statement, so nothing is requested for
        // id -1.
        if (packageId != -1)
            presenter.getPackageLesson(packageId, new Listener<PackageLessonEntity>() {
                @Override
                public void onSuccess(PackageLessonEntity response) {
                    packageLesson = response;
                    refreshViews();
                    dismiss();
                }
            }, new ErrorListener() {
                @Override
                public void onError(Error error) {
                    setCurrentState(error.getCode());
                }
            });
    }

    final void refreshViews() {
        lessonName.setText(lessonTitle(packageLesson));
        lessonTime.setText(formatTime(packageLesson));
        originalPrice.setText(formatPrice(packageLesson));
        // The payable price copies the original price; this screen applies no discount.
        price.setText(originalPrice.getText());
    }

    final void loadPersonInfo() {
        showLoading();
        new PersonInfoRepository(activity).getPersonInfo(new Listener<SFPersonEntity>() {
            @Override
            public void onSuccess(SFPersonEntity response) {
                person = response;
                // packageLesson may still be null if the package request has not answered yet,
                // which writes "0"; refreshViews overwrites it once the package arrives.
                if (person != null) {
                    originalPrice.setText(formatPrice(packageLesson));
                    price.setText(originalPrice.getText());
                }
                dismiss();
            }
        }, new ErrorListener() {
            @Override
            public void onError(Error error) {
                setCurrentState(error.getCode());
            }
        });
    }

    /**
     * Prices arrive as integer hundredths. 12300 gives "123" with no decimal part, while 12345
     * gives "123.45" from the double division; a missing package reads as "0".
     */
    private String formatPrice(PackageLessonEntity response) {
        if (response == null) {
            return String.valueOf(0);
        } else if (response.getPriceInt() % 100 == 0) {
            return String.valueOf(response.getPriceInt() / 100);
        } else {
            double price = response.getPriceInt() / 100.0;
            return String.valueOf(price);
        }
    }

    /**
     * Only the first lesson's begin time is shown, as a date part and a time part joined by two
     * spaces, so the lesson list must hold at least one entry.
     */
    private String formatTime(PackageLessonEntity response) {
        if (response == null) {
            return "暂无时间";
        }
        return DateFormatter.formatDate(response.getLessons().get(0).getBeginTime(), 4, 8) + "  "
                + DateFormatter.formatTime(response.getLessons().get(0).getBeginTime(), 8,
                12);
    }

    private Double beansOf(SFPersonEntity person) {
        if (person == null)
            return 0.0;
        else {
            return person.getBeans();
        }
    }

    private String lessonTitle(PackageLessonEntity entity) {
        if (entity == null || entity.getTitle() == null) {
            return "暂无名称";
        } else {
            return entity.getTitle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, choosing the method by the
     * event's parameter type.
     */
    public void onEventMainThread(BeansChangedEvent event) {
        // Ignored until loadPersonInfo has set person; the event's beans are widened to double.
        if (person != null)
            person.setBeans((double) event.getBeans());
    }

    public void onEventMainThread(RefreshEvent event) {
        handleIntent(null);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
            case R.id.tv_commit: {
                MobclickAgent.onEvent(activity, "book_packagecourse_click");
                submitOrder();
                break;
            }
        }
    }

    private void submitOrder() {
        // The shown price string is parsed back to a double, so the balance is compared with
        // exactly the value the user sees. For example, priceInt 12345 with 200 beans gives 200.0
        // >= 123.45 and opens the booking dialog. With neither package nor person loaded, both
        // sides are 0.0 and the booking branch is taken.
        if (beansOf(person) >= Double.valueOf(formatPrice(packageLesson))) {
            final String details = NetworkUtils.formatNumber(Double.valueOf(Double.valueOf(formatPrice(packageLesson))));
            new SubmitDialog.Builder().setContext(activity).setContent("点击确认，您将预订" + lessonTitle(packageLesson)
                    + "课程，预订成功后将冻结您" + details + "颗糖豆，教练会在第一时间与您联系以确定上课时间。"
            ).setListener(new SubmitDialog.ConfirmListener() {
                @Override
                public void confirmSubmit() {
                    // The loading view covers the booking request. Success closes the screen,
                    // while failure keeps it open and passes the error code to setCurrentState.
                    showLoading();
                    presenter.bookPackage(packageId, fromType, new Listener<LessonEntity>() {
                        @Override
                        public void onSuccess(LessonEntity response) {
                            dismiss();
                            finish();
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onError(Error error) {
                            dismiss();
                            setCurrentState(error.getCode());
                        }
                    });
                }
            }).create().show();

        } else {
            new SubmitDialog.Builder().setContext(activity).setContent("剩余糖豆不足，是否充值？")
                    .setListener(new SubmitDialog.ConfirmListener() {
                        @Override
                        public void confirmSubmit() {
                            // Confirming the low-balance dialog opens the bean recharge screen and
                            // leaves this one open.
                            Intent intent = new Intent(activity, MyBeansActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();
        }
    }
}
