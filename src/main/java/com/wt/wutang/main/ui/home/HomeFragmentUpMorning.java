/*
 * Shows a collapsible card for the morning extra-meal sign-in and keeps its punch icon in step
 * with sign events. setData fills the views from a MorningUpDiet, stores the session values and
 * mealSlot, and sets the icon from the model's sign flag. onEventMainThread is an EventBus
 * subscriber that reacts only to events whose sign name equals this card's literal. It updates the
 * icon through refreshPunch, which acts only when the stored mealSlot is 0, and writes the new
 * flag back into the held MorningUpDiet. open and Close animate the arrow and the content panel.
 */
package com.wt.wutang.main.ui.home;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.entity.MorningUpDiet;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragmentUpMorning extends BaseFragment {

    private RelativeLayout topBar;

    /**
     * 内容区
     */
    LinearLayout contentPanel;

    /**
     * 标题栏的控件
     */
    private ImageView punchImage;   //打卡状态

    private TextView titleView;

    private TextView timeView;

    private TextView signText;

    private ImageView arrowImage;

    /**
     * 内容区的控件
     */
    private ImageView coverImage;

    String sessionKey;
    String sessionTag;
    /**
     * Stays -1 until setData runs, so refreshPunch ignores any event that arrives first.
     * Afterwards it holds whatever the caller passed, and only 0 lets events change the icon.
     */
    private int mealSlot=-1;


    UpMorningClickCallback clickCallback;

    public void  setMyClick(UpMorningClickCallback clickCallback){
        this.clickCallback=clickCallback;
    }

    @Override
    protected int  getLayoutId() {
        return R.layout.item_home_meal;
    }

    @Override
    protected void setupView(View rootView, Bundle savedInstanceState) {
       // Unlike the training cards, the root is not hidden here; it stays visible before setData.
       bindViews(rootView);
        bindListeners();

    }
    @Override
    protected void initData() {

    }
    public void Whether_punch(boolean isSign) {
        if (isSign) {
            punchImage.setImageResource(R.drawable.yidaka);
        } else {
           punchImage.setImageResource(R.drawable.weidaodakashijian);
        }
    }




    private void bindListeners() {
        //标题栏点击事件
        topBar.setOnClickListener(new UpMorningToggleClickListener(this));
        contentPanel.setOnClickListener(new UpMorningDietClickListener(this));
    }

    // 打开
    public void open() {
        if (contentPanel.getVisibility() == View.GONE) {
            ObjectAnimator down = ObjectAnimator.ofFloat(arrowImage, "rotation", 0F, 90F);
            down.setDuration(200);
            down.start();

            ObjectAnimator aim = ObjectAnimator.ofFloat(contentPanel, "scaleY", 0f, 1f).setDuration(500);
            aim.start();

            contentPanel.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Held so that sign events can update its flag; null until setData receives a non-null value.
     */
    MorningUpDiet morningDiet;
    private void bindViews(View rootView) {
        topBar = (RelativeLayout) rootView.findViewById(R.id.rl_top_title);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.ll_content_bottom);
        punchImage = (ImageView) rootView.findViewById(R.id.Whether_punch);
        titleView = (TextView) rootView.findViewById(R.id.text_title);
        timeView = (TextView) rootView.findViewById(R.id.text_time);
        coverImage = (ImageView) rootView.findViewById(R.id.img_meal);
        signText = (TextView) rootView.findViewById(R.id.text_sign);
        arrowImage = (ImageView) rootView.findViewById(R.id.img_down);
        container = (LinearLayout) rootView.findViewById(R.id.ll);
    }

    private LinearLayout container;


    /**
     * Needs the views bound by setupView first. Null input is ignored. For non-null input, isShow
     * picks the container visibility, and the icon, session values, mealSlot, model and views are
     * all refreshed.
     */
    public void setData(MorningUpDiet morningDiet, String sessionKey,String sessionTag,
                              int mealSlot) {
        if (morningDiet != null) {

            if (morningDiet.getIsShow()==0){
                container.setVisibility(View.GONE);
            }else {
                container.setVisibility(View.VISIBLE);

            }
            // The signed icon appears only when the flag is exactly 1.
            Whether_punch(morningDiet.getIsMorningUpDietSign()==1?true:false);
            this.sessionKey = sessionKey;
            // Stored so that later events know whether they may change the icon; see refreshPunch.
            this.mealSlot=mealSlot;
            this.sessionTag=sessionTag;
            this.morningDiet=morningDiet;
            titleView.setText(morningDiet.getTitle());
            timeView.setText(morningDiet.getSignBeginTime() + "-"
                   + morningDiet.getSignEndTime());
            signText.setText(morningDiet.getSignInfo());
            ImageLoader2.getDefault().loadImagefitCenter(getActivity(), coverImage,
                    morningDiet.getCoverImageUrl());




        }
    }

    public void Close() {
        if (contentPanel.getVisibility() == View.VISIBLE){
            contentPanel.setVisibility(View.GONE);
            ObjectAnimator arrowUp = ObjectAnimator.ofFloat(arrowImage, "rotation", 90F, 0F);
            arrowUp.setDuration(200);
            arrowUp.start();
        }
    }
    /**
     * EventBus calls this for posted EventbusEntity objects once this instance is registered. With
     * no thread mode given, it runs on the posting thread, so the view update expects events to be
     * posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventbusEntity event) {
        // getSignName is called with equals, so an event with a null sign name throws
        // NullPointerException here.
        if (event.getSignName().equals("早上加餐")){
              // The icon changes only when mealSlot is 0, but the model flag below is written
              // whatever mealSlot holds.
              refreshPunch(event.isSignFlag());
            // Skipped while morningDiet is null (setData not yet given data).
            if (morningDiet != null) {
                // Copies the event both ways: true stores 1 and false stores 0.
                morningDiet.setIsMorningUpDietSign(event.isSignFlag() ? 1 : 0);
            }
        }
    }
    /**
     * Example: with mealSlot 0 and isSign true, the signed drawable is shown. With mealSlot 1, or
     * -1 before setData, nothing changes.
     */
    private void refreshPunch(boolean isSign) {

        if (this.mealSlot==0){
            Whether_punch(isSign);
        }

    }

    public interface  UpMorningClickCallback{
        void  onClick();
    }
}
