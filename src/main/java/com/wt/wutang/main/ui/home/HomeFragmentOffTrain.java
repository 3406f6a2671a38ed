/*
 * Shows a collapsible card for an offline-training item. setupView binds the child views, attaches
 * listeners to the title bar and content panel, and hides the whole root until data arrives.
 * setData then sets two levels of visibility from the OffTrain flags: the inner container from
 * isShow and the root from isOfflineTrain. When the root is shown, it also fills the title, sign
 * window, sign info and cover image. open and Close expand or collapse the content panel and turn
 * the arrow between 0 and 90 degrees; each checks the panel's current visibility first, so a
 * repeated call does nothing.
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
import com.wt.wutang.main.entity.OffTrain;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

public class HomeFragmentOffTrain extends BaseFragment {

    private RelativeLayout topBar;
    private LinearLayout container;
    LinearLayout contentPanel;
    private View rootView;
    /**
     * 标题栏的控件
     */
    private TextView titleView;

    private TextView timeView;

    private TextView signText;

    private ImageView arrowImage;

    /**
     * 内容区的控件
     */
    private ImageView coverImage;

    /**
     * Set only by a non-null setData call and null before one; the previous values stay when
     * setData gets null.
     */
    String sessionKey;
    String sessionTag;
    /**
     * Set from outside through setMyClick; a later call replaces the earlier callback.
     */
    OffTrainClickCallback clickCallback;
    public void setMyClick(OffTrainClickCallback clickCallback){
        this.clickCallback= clickCallback;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_home_off_exz;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setupView(View rootView, Bundle saved) {
          this.rootView =rootView;
        bindViews(this.rootView);
        bindListeners();
        // The root starts hidden, so the card takes no space until setData sees an isOfflineTrain
        // value other than 0.
        this.rootView.setVisibility(View.GONE);

    }

    private void bindListeners() {
        //标题栏点击事件
        topBar.setOnClickListener(new OffTrainToggleClickListener(this));
        contentPanel.setOnClickListener(new OffTrainVideoClickListener(this));
    }

    // 打开
    public void open() {
        // Acts only when the panel is collapsed. The arrow turns 0→90 over 200 ms while the panel
        // grows vertically from scale 0 to 1 over 500 ms. The panel is made visible right after
        // both animations start.
        if (contentPanel.getVisibility() == View.GONE) {
            ObjectAnimator down = ObjectAnimator.ofFloat(arrowImage, "rotation", 0F, 90F);
            down.setDuration(200);
            down.start();


            ObjectAnimator aim = ObjectAnimator.ofFloat(contentPanel, "scaleY", 0f, 1f).setDuration(500);
            aim.start();
            contentPanel.setVisibility(View.VISIBLE);

        }
    }


    private void bindViews(View rootView) {
        topBar = (RelativeLayout) rootView.findViewById(R.id.rl_top_title);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.ll_content_bottom);
        titleView = (TextView) rootView.findViewById(R.id.text_title);
        timeView = (TextView) rootView.findViewById(R.id.text_time);
        coverImage = (ImageView) rootView.findViewById(R.id.img_train);
        signText = (TextView) rootView.findViewById(R.id.text_sign);
        arrowImage = (ImageView) rootView.findViewById(R.id.img_down);
        container = (LinearLayout) rootView.findViewById(R.id.ll);
    }



    /**
     * Needs setupView to have bound the views first. Null input is ignored, so the views and
     * session values from an earlier call stay.
     */
    public void setData(OffTrain train, String sessionKey,String sessionTag,
                        int mealSlot) {
        if (train != null) {
            if (train.getIsShow()==0){
                container.setVisibility(View.GONE);
            }else {
                container.setVisibility(View.VISIBLE);
            }
            this.sessionKey = sessionKey;
            this.sessionTag=sessionTag;

            // A value of 0 hides the whole card, and the text and image views keep whatever an
            // earlier call set. Any other value shows the card and refills them.
            if(train.getIsOfflineTrain()==0){
                rootView.setVisibility(View.GONE);
            }else {
                rootView.setVisibility(View.VISIBLE);
                titleView.setText(train.getTitle());
                // Joins begin and end with a dash, so values A and B display as "A-B".
                timeView.setText(train.getSignBeginTime() + "-"
                        + train.getSignEndTime());
                signText.setText(train.getSignInfo());
                ImageLoader2.getDefault().loadImage(getActivity(), coverImage,
                        train.getCoverImageUrl());
            }


        }


    }

    /**
     * Mirrors open. The panel hides at once with no scale animation, and then the arrow turns back
     * 90→0 over 200 ms. Does nothing if the panel is already hidden.
     */
    public void Close() {
        if (contentPanel.getVisibility() == View.VISIBLE){
            contentPanel.setVisibility(View.GONE);
            ObjectAnimator arrowUp = ObjectAnimator.ofFloat(arrowImage, "rotation", 90F, 0F);
            arrowUp.setDuration(200);
            arrowUp.start();
        }
    }
    public interface OffTrainClickCallback{
       void  onClick();
    }
}
