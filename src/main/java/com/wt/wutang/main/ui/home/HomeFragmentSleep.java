/*
 * Shows a collapsible sleep sign-in card. The title bar holds a punch icon, a time window and an
 * arrow, above a content panel with a cover image and sign info. setupView binds the views, keeps
 * the host activity as a BaseActivity, and attaches listeners to the title bar and content panel,
 * each given this fragment. Unlike the training cards, this class never hides its root. For
 * non-null input, setData toggles only the inner container from isShow and always refills the
 * text, the image and the punch icon. open and Close animate the arrow and panel, and each acts
 * only from the opposite state.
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
import com.wt.wutang.main.entity.Sleep;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

public class HomeFragmentSleep extends BaseFragment {

    private RelativeLayout topBar;
    private LinearLayout container;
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
    SleepClickCallback clickCallback;
    public  void setMyClick(SleepClickCallback clickCallback){
        this.clickCallback= clickCallback;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_home_sleep;
    }

    @Override
    protected void setupView(View rootView, Bundle savedInstanceState) {
        bindViews(rootView);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here during view setup.
        activity = (BaseActivity) getActivity();
        bindListeners();
        setupExtras();
    }

    @Override
    protected void initData() {

    }

    private void bindListeners() {
        //标题栏点击事件
        topBar.setOnClickListener(new SleepToggleClickListener(this
        ));
        contentPanel.setOnClickListener(new SleepSignClickListener(this));
    }

    /**
     * Must run after bindViews. true selects the signed drawable and false selects the other.
     */
    public void Whether_punch(boolean isSign) {
        if (isSign) {
            punchImage.setImageResource(R.drawable.yidaka);
        } else {
            punchImage.setImageResource(R.drawable.weidaodakashijian);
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



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null until setData receives a non-null Sleep; later null calls leave it as it was.
     */
    Sleep sleep;
    BaseActivity activity;
    private void bindViews(View rootView) {
        topBar = (RelativeLayout) rootView.findViewById(R.id.rl_top_title);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.ll_content_bottom);
        punchImage = (ImageView) rootView.findViewById(R.id.Whether_punch);
        titleView = (TextView) rootView.findViewById(R.id.text_title);
        timeView = (TextView) rootView.findViewById(R.id.text_time);
        coverImage = (ImageView) rootView.findViewById(R.id.img_sleep);
        signText = (TextView) rootView.findViewById(R.id.text_sign);
        arrowImage = (ImageView) rootView.findViewById(R.id.img_down);
        container = (LinearLayout) rootView.findViewById(R.id.ll);
    }

    private void setupExtras() {
    }

    /**
     * Needs the views bound by setupView first. Null input changes nothing. The container follows
     * isShow, and everything else is refilled no matter what isShow is.
     */
    public void setData(Sleep sleep, String sessionKey, String sessionTag,
                        int mealSlot) {
        if (sleep != null) {
            if (sleep.getIsShow()==0){
                container.setVisibility(View.GONE);
            }else {
                container.setVisibility(View.VISIBLE);
            }
            this.sessionKey = sessionKey;
            this.sessionTag=sessionTag;
            this.sleep=sleep;
            // Only an isSleepSign of exactly 1 gives the signed icon; 0 or any other value gives
            // the other drawable.
            Whether_punch(sleep.getIsSleepSign()==1?true:false);
            titleView.setText(sleep.getTitle());
            // Shows the sign window as "begin-end".
            timeView.setText(sleep.getSignBeginTime() + "-"
                    + sleep.getSignEndTime());
            // Loads the cover with fitCenter scaling.
            ImageLoader2.getDefault().loadImagefitCenter(getActivity(), coverImage,
                    sleep.getCoverImageUrl());
            signText.setText(sleep.getSignInfo());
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
    public interface SleepClickCallback{
       void onClick();
    }
}
