/*
 * Shows a collapsible card for the afternoon extra-meal sign-in and keeps its punch icon in step
 * with sign events. setData fills the views from a NoonUpDiet, stores the session values and
 * mealSlot, and sets the icon from the model's sign flag. The EventBus subscriber reacts only to
 * events with this card's sign name. It changes the icon through refreshPunch, which acts only
 * when mealSlot is 0, and marks the held model as signed only when the event flag is true. open
 * and Close animate the arrow and the content panel, and each acts only from the opposite state.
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
import com.wt.wutang.main.entity.NoonUpDiet;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragmentUpNoon extends BaseFragment {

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
     * Stays -1 until setData runs, so events before data never touch the icon; only a stored 0
     * lets them.
     */
    private int mealSlot=-1;

    UpNoonClickCallback clickCallback;
    public void  setMyClick(UpNoonClickCallback clickCallback){
        this.clickCallback= clickCallback;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_home_meal;
    }


    @Override
    protected void setupView(View rootView, Bundle savedInstanceState) {
            // The root stays visible here; only the inner container is hidden, and only when
            // isShow is 0.
            bindViews(rootView);
            bindListeners();
    }
    @Override
    protected void initData() {

    }
    private void bindListeners() {
        //标题栏点击事件
        topBar.setOnClickListener(new UpNoonToggleClickListener(this));
        contentPanel.setOnClickListener(new UpNoonDietClickListener(this));
    }

    public void Whether_punch(boolean isSign) {
        if (isSign) {
            punchImage.setImageResource(R.drawable.yidaka);
        } else {
            punchImage.setImageResource(R.drawable.weidaodakashijian);
        }
    }

   /**
    * EventBus calls this for posted EventbusEntity objects once this instance is registered, on
    * the posting thread by default.
    */
   @Subscribe
    public void onEventMainThread(EventbusEntity event) {

        // A null sign name throws NullPointerException at this equals call.
        if (event.getSignName().equals("下午加餐")){
            refreshPunch(event.isSignFlag());
            // Skipped if no non-null NoonUpDiet has been passed to setData yet.
            if (noonDiet != null && event.isSignFlag()) {
                // Only a true flag is written back. A false event can change the icon when
                // mealSlot is 0, but the stored value stays as it was.
                noonDiet.setIsNoonUpDietSign(1);
            }
        }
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


    /**
     * Null until setData receives a non-null value; the subscriber updates it later.
     */
    NoonUpDiet noonDiet;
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
     * Needs the views bound by setupView first. Null input is ignored, so the earlier model,
     * mealSlot and views remain.
     */
    public void setData(NoonUpDiet noonDiet, String sessionKey,String sessionTag,
                        int mealSlot) {
        if (noonDiet != null) {

            if (noonDiet.getIsShow()==0){
              container.setVisibility(View.GONE);
            }else {

                container.setVisibility(View.VISIBLE);

            }
            // Stored before the icon is set, so events that follow are filtered against this
            // call's slot.
            this.mealSlot=mealSlot;
            // Only a flag of exactly 1 gives the signed drawable.
            Whether_punch(noonDiet.getIsNoonUpDietSign()==1?true:false);
            this.sessionKey = sessionKey;
            this.sessionTag=sessionTag;
            this.noonDiet=noonDiet;
            titleView.setText(noonDiet.getTitle());
            timeView.setText(noonDiet.getSignBeginTime() + "-"
                    + noonDiet.getSignEndTime());
            signText.setText(noonDiet.getSignInfo());
            ImageLoader2.getDefault().loadImagefitCenter(getActivity(), coverImage,
                    noonDiet.getCoverImageUrl());



        }
    }
    /**
     * Example: with mealSlot 0 and isSign false, the other drawable is shown. With mealSlot 2, the
     * icon keeps its current image.
     */
    private void refreshPunch(boolean isSign) {

        if (this.mealSlot==0){
            Whether_punch(isSign);
        }

    }
    /**
     * Hides the panel at once, then turns the arrow 90→0 over 200 ms. Does nothing if the panel is
     * already hidden.
     */
    public void Close() {
        if (contentPanel.getVisibility() == View.VISIBLE){
            contentPanel.setVisibility(View.GONE);
            ObjectAnimator arrowUp = ObjectAnimator.ofFloat(arrowImage, "rotation", 90F, 0F);
            arrowUp.setDuration(200);
            arrowUp.start();
        }
    }
    public interface UpNoonClickCallback{
          void  onClick();
    }
}
