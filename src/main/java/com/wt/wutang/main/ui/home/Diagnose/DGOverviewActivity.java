/*
 * Shows a course arrangement summary built from an entity that the previous screen passes in
 * through the intent. initView sets up the title bar, reads the entity, looks up the views,
 * attaches the commit button handler and then writes each count into its text view. The views must
 * be found before the listener and fill steps run, and the entity must be read before filling. The
 * commit button moves on to the sugar-free screen.
 */
package com.wt.wutang.main.ui.home.Diagnose;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.DGOverivewEntity;
import com.wt.wutang.main.ui.base.BaseActivity;

/**
 * @Description 评估总览页
 */
public class DGOverviewActivity extends BaseActivity {
    private DGOverivewEntity entity;
    private TextView tvMorning;
    private TextView tvNoon;
    private TextView tvEvening;
    private TextView tvUp;
    private TextView tvTrain;
    private TextView tvSleep;
    private Button commitButton;
    private TextView tvHint;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("课程安排简介");
        titleBar.setLeftOnClickListener(new DGBackClickListener(this));
        loadOverviewEntity();
        bindViews();
        bindListeners();
        initExtra();
        fillOverview();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_overview;
    }

    /**
     * @Description 接收前一个页面加载的课表总览数据
     */
    private void loadOverviewEntity() {
        // The cast assumes the extra is a DGOverivewEntity, and the key must match the one the
        // previous screen used when adding it.
        entity = (DGOverivewEntity) getIntent().getSerializableExtra("DGOverivewEntity");
    }

    private void initExtra() {
    }

    /**
     * @Description 填充课表总览的内容，包括早餐，午餐，晚餐，上浮，会员课程，会员睡眠
     */
    private void fillOverview() {
        // Joining with "" turns each value into a string, so setText shows the value itself rather
        // than treating a number as a resource id.
        tvMorning.setText("" + entity.getMorningDietSign());
        tvNoon.setText("" + entity.getNoonDietSign());
        tvEvening.setText("" + entity.getEveningDietSign());
        // The parentheses add the two values first: for numbers 2 and 3 the view shows "5", where
        // "" + a + b would show "23".
        tvUp.setText("" + (entity.getMorningUpDietSign() + entity.getNoonUpDietSign()));
        tvTrain.setText("" + entity.getTrainSignCount());
        tvSleep.setText("" + entity.getSleepSignCount());
        tvHint.setText(entity.getHint() + "");
    }

    private void bindListeners() {
        commitButton.setOnClickListener(new SugarFreeOpenListener(this));
    }

    private void bindViews() {
        tvMorning = (TextView) findViewById(R.id.tv_morning);
        tvNoon = (TextView) findViewById(R.id.tv_noon);
        tvEvening = (TextView) findViewById(R.id.tv_evening);
        tvUp = (TextView) findViewById(R.id.tv_up);
        tvTrain = (TextView) findViewById(R.id.tv_train);
        tvSleep = (TextView) findViewById(R.id.tv_sleep);
        commitButton = (Button) findViewById(R.id.btn_commit);
        tvHint = (TextView) findViewById(R.id.hintContent);
    }

}
