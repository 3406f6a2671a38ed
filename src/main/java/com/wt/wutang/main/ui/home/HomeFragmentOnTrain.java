/*
 * Shows a collapsible card for an OffTrain item, with a punch-status icon in the title bar. Setup
 * binds the views, attaches the title-bar and content-panel listeners, and hides the root. setData
 * takes visibility and content from the same OffTrain flags as the offline card, but the root test
 * is the reverse: the root hides when isOfflineTrain is 1 and shows otherwise. The punch icon
 * follows that same flag. open and Close animate the arrow and the content panel, and each acts
 * only when the panel is in the opposite state.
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

public class HomeFragmentOnTrain extends BaseFragment {
    private RelativeLayout topBar;
    private LinearLayout container;
    LinearLayout contentPanel;
    private View rootView;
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
   OnTrainClickCallback clickCallback;

   public  void  setMyClick(OnTrainClickCallback clickCallback){
       this.   clickCallback=clickCallback;
   }
    @Override
    protected int getLayoutId() {
        return R.layout.item_home_on_exz;
    }

    @Override
    protected void setupView(View rootView, Bundle savedInstanceState) {
        this.rootView = rootView;
        bindViews(this.rootView);
        bindListeners();
        setupExtras();
        // Stays hidden until setData sees an isOfflineTrain value other than 1.
        this.rootView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    private void bindListeners() {
        //标题栏点击事件
        topBar.setOnClickListener(new OnTrainToggleClickListener(this));
        contentPanel.setOnClickListener(new OnTrainVideoClickListener(this));
    }

    // 打开
    public void open() {
        // Checks for GONE so that a repeated open does not restart the 500 ms scale-in or the 200
        // ms arrow turn.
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
     * The last non-null OffTrain given to setData; null before the first such call.
     */
    OffTrain train;
    private void bindViews(View rootView) {
        topBar = (RelativeLayout) rootView.findViewById(R.id.rl_top_title);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.ll_content_bottom);
        punchImage = (ImageView) rootView.findViewById(R.id.Whether_punch);
        titleView = (TextView) rootView.findViewById(R.id.text_title);
        timeView = (TextView) rootView.findViewById(R.id.text_time);
        coverImage = (ImageView) rootView.findViewById(R.id.img_train);
        signText = (TextView) rootView.findViewById(R.id.text_sign);
        arrowImage = (ImageView) rootView.findViewById(R.id.img_down);
        container = (LinearLayout) rootView.findViewById(R.id.ll);
    }

    private void setupExtras() {
    }

    /**
     * Picks one of two drawables for the punch icon. It must run after bindViews, or punchImage is
     * still null.
     */
    public void Whether_punch(boolean isSign) {
        if (isSign) {
            punchImage.setImageResource(R.drawable.yidaka);
        } else {
            punchImage.setImageResource(R.drawable.weidaodakashijian);
        }
    }

    /**
     * Hides the panel at once, then turns the arrow back 90→0 over 200 ms. Does nothing if the
     * panel is already hidden.
     */
    public void Close() {
        if (contentPanel.getVisibility() == View.VISIBLE){
            contentPanel.setVisibility(View.GONE);
            ObjectAnimator arrowUp = ObjectAnimator.ofFloat(arrowImage, "rotation", 90F, 0F);
            arrowUp.setDuration(200);
            arrowUp.start();
        }
    }


    /**
     * Null input is ignored. For non-null input, isShow 0 hides the inner container and any other
     * value shows it. The session values and the train are then stored.
     */
    public void setData(OffTrain train, String sessionKey, String sessionTag,
                        int mealSlot) {
        if (train != null) {
            if (train.getIsShow()==0){
                container.setVisibility(View.GONE);
            }else {
                container.setVisibility(View.VISIBLE);
            }
            // Passes true only when isOfflineTrain is exactly 1; for example, 0 or 2 both give
            // false.
            Whether_punch(train.getIsOfflineTrain()==1?true:false);
            this.sessionKey = sessionKey;
            this.sessionTag=sessionTag;
            this.train=train;

            // One flag drives both the icon and the root. With 1, the icon shows the signed
            // drawable but the root is hidden and the text is not refreshed. With any other value,
            // the root shows and is refilled.
            if(train.getIsOfflineTrain()==1){
            this.rootView.setVisibility(View.GONE);
            }else {
                this.rootView.setVisibility(View.VISIBLE);
                titleView.setText(train.getTitle());
                timeView.setText(train.getSignBeginTime() + "-"
                        + train.getSignEndTime());
                signText.setText(train.getSignInfo());
                // Loads the image with fitCenter, unlike the plain loadImage in the offline card.
                ImageLoader2.getDefault().loadImagefitCenter(getActivity(), coverImage,
                        train.getCoverImageUrl());
            }


        }


    }



    public interface OnTrainClickCallback{
        void  onClick();
    }
}
