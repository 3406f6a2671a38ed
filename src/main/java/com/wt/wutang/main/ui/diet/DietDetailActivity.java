/*
 * Shows one diet item fetched from the server and drives its photo check-in button. On creation it
 * reads the launch intent's extras, binds views, requests the diet detail asynchronously and sets
 * the button state. DietDetailSuccessCallback later stores the result in dietEntity and calls
 * showDietInfo. The button ends in one of three states: sign-in not yet open, already signed, or
 * clickable to open DietPunchActivity with this item's identifiers. A sign event posted on the
 * event bus after a successful punch switches the button to its signed state.
 */
package com.wt.wutang.main.ui.diet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.DietEntity;
import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.http.diet.DietService;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class DietDetailActivity extends BaseActivity {

    private ImageView dietImage;

    private TextView nameText;

    private TextView timeText;

    private TextView kcalText;

    private TextView descriptionText;

    private LinearLayout submitLayout;

    // Intent Data
    String memberSchemeId;

    /**
     * These intent-derived fields are package-visible because DietDetailPunchListener reads them
     * to build the punch intent.
     */
    String day;

    /**
     * Defaults to 0 when the "dietid" extra is absent, and is passed as-is to DietService.getDiet.
     */
    int dietId;

    int signItem;

    String signName;

    // Data
    DietEntity dietEntity;

    /**
     * Comes from the "DietSignFlag" extra and is only consulted when enableSign is non-zero.
     */
    private boolean signFlag = false;

    /**
     * Zero means sign-in is not open yet, and that overrides signFlag.
     */
    private int enableSign;

    private TextView signButton;

    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar.setLeftOnClickListener(new DietDetailBackListener(this));
        // Must run before loadDietDetail and refreshSignButton, since both read the fields it
        // fills.
        readIntentExtras();

        bindViews();

        showDataChange();

        // 获取数据
        loadDietDetail();
        // Runs before the server reply arrives, so the button state depends only on the intent
        // extras.
        refreshSignButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_detail;
    }

    private void refreshSignButton() {
        getResources().getDrawable(R.drawable.btn_black_shape);
        // enableSign wins over signFlag: enableSign 0 with signFlag false still gives the grey
        // button with no click listener.
        if (enableSign == 0) {
            submitLayout.setOnClickListener(null);
            signButton.setText("打卡时间未到");
            signButton.setTextColor(Color.WHITE);
            signButton.setBackgroundColor(Color.GRAY);
        } else {
            updateSignState(signFlag);
        }
    }

    /**
     * A true flag removes the click listener so repeated taps cannot open another punch screen;
     * false installs DietDetailPunchListener.
     */
    private void updateSignState(boolean flag) {
        if (flag) {
            submitLayout.setOnClickListener(null);
            signButton.setText("已经打过卡");
            signButton.setTextColor(Color.WHITE);
            signButton.setBackgroundColor(Color.GRAY);
        } else {
            signButton.setText("拍照打卡");
            submitLayout.setOnClickListener(new DietDetailPunchListener(this));
            signButton.setTextColor(Color.WHITE);
            signButton.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Only a true sign flag changes the button; false events are ignored, so this handler never
     * makes the button clickable again.
     */
    @Subscribe
    public void onEventMainThread(EventbusEntity event) {
        if (event.isSignFlag()) {
            updateSignState(true);
        }
    }

    private void loadDietDetail() {
        DietService service = new DietService(context);
        service.getDiet(dietId, signItem, new DietDetailSuccessCallback(this), new DietDetailFailCallback(this));
    }

    /**
     * Called by DietDetailSuccessCallback after it assigns dietEntity, so dietEntity must be
     * non-null here.
     */
    final void showDietInfo() {
        ImageLoader2.getDefault().loadImageScreen(this, dietImage, dietEntity.getImageUrl(), R.drawable.shouye_morenjiazaitu);
        titleBar.setTitleContent(dietEntity.getDietName());
        nameText.setText(dietEntity.getDietName());
        timeText.setText(dietEntity.getDietTime());

        // A zero calorie value leaves the kcal text as laid out; a calorie of 350 shows "350kcal".
        if (dietEntity.getCalorie() != 0)
            kcalText.setText(dietEntity.getCalorie() + "kcal");

        Log.d("getDietDescription", dietEntity.getDietDescription());
        descriptionText.setText(dietEntity.getDietDescription());
    }

    /**
     * Missing int extras give 0, a missing boolean gives false and missing strings give null.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        signFlag = intent.getBooleanExtra("DietSignFlag", false);
        day = intent.getStringExtra("day");
        memberSchemeId = intent.getStringExtra("memberSchemeId");
        dietId = intent.getIntExtra("dietid", 0);
        enableSign = intent.getIntExtra("EnableSign", 0);
        signItem = intent.getIntExtra("signitem", 0);
        signName = intent.getStringExtra("SignName");
    }

    private void bindViews() {

        dietImage = (ImageView) findViewById(R.id.img_diet);
        nameText = (TextView) findViewById(R.id.tv_name);
        timeText = (TextView) findViewById(R.id.tv_time);
        kcalText = (TextView) findViewById(R.id.tv_kcal);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
        signButton = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
