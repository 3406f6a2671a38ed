/*
 * Runs the noon card. setData fills it from a NoonDiet (title, sign window, sign text, cover) and
 * keeps the model with its tab index, plan id and day. open and Close expand or collapse the body
 * with an arrow animation and are driven by HomeActivity. An EventBus sign event named "下午"
 * refreshes the punch icon and model flag, but only while today's tab (index 0) is shown. Header
 * and body clicks go to listener objects built with this fragment, and the activity supplies the
 * callback held in myClick.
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
import com.wt.wutang.main.entity.NoonDiet;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragmentNoon extends BaseFragment {
    private RelativeLayout rlTopTitle;
    LinearLayout llContentBottom;
    private TextView text_title, text_time, text_sign;
    private ImageView img_meal, img_down, Whether_punch;
    private LinearLayout ll;

    /**
     * Recorded by setData and left package-visible; this class never reads them.
     */
    String userId, dateStr;
    NoonDiet noonDiet;

    public void setMyClick(NoonClickCallback myClick) {
        this.myClick = myClick;
    }

    /**
     * Callback from the activity, stored through setMyClick.
     */
    NoonClickCallback myClick;
    /**
     * Stays -1 until setData receives a non-null diet, so noonDiet is always set once index is 0.
     */
    private int index = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_meal;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Views must exist before listeners are attached to rlTopTitle and llContentBottom.
        findViews(rootView);
        bindClickListeners();
    }

    @Override
    protected void onLazyLoad() {
    }

    private void bindClickListeners() {
        rlTopTitle.setOnClickListener(new NoonToggleClickListener(this));
        llContentBottom.setOnClickListener(new NoonDietClickListener(this));
    }

    public interface NoonClickCallback {
        void onClick();
    }

    /**
     * Switches between R.drawable.yidaka and R.drawable.weidaodakashijian for setData and sign
     * events.
     */
    public void Whether_punch(boolean whether) {
        if (whether) {
            Whether_punch.setImageResource(R.drawable.yidaka);
        } else {
            Whether_punch.setImageResource(R.drawable.weidaodakashijian);
        }
    }

    /**
     * Expands only from GONE: the arrow turns 0 to 90 in 200 ms and the body scales from 0 to 1
     * over 500 ms.
     */
    public void open() {
        if (llContentBottom.getVisibility() == View.GONE) {
            ObjectAnimator a = ObjectAnimator.ofFloat(img_down, "rotation", 0, 90);
            a.setDuration(200);
            a.start();
            ObjectAnimator.ofFloat(llContentBottom, "scaleY", 0, 1).setDuration(500L).start();
            llContentBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void findViews(View view) {
        rlTopTitle = (RelativeLayout) view.findViewById(R.id.rl_top_title);
        llContentBottom = (LinearLayout) view.findViewById(R.id.ll_content_bottom);
        Whether_punch = (ImageView) view.findViewById(R.id.Whether_punch);
        text_title = (TextView) view.findViewById(R.id.text_title);
        text_time = (TextView) view.findViewById(R.id.text_time);
        img_meal = (ImageView) view.findViewById(R.id.img_meal);
        text_sign = (TextView) view.findViewById(R.id.text_sign);
        img_down = (ImageView) view.findViewById(R.id.img_down);
        ll = (LinearLayout) view.findViewById(R.id.ll);
    }


    /**
     * Null input changes nothing. An isShow of 0 hides ll. The time text joins begin and end with
     * "-", so "11:30" and "13:00" give "11:30-13:00".
     */
    public void setData(NoonDiet diet, String userId, String dateStr, int index) {
        if (null != diet) {
            if (diet.getIsShow() == 0) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
            }
            this.index = index;
            // A flag equal to 1 means signed; every other value shows the not-signed icon.
            Whether_punch(diet.getIsNoonDietSign() == 1 ? true : false);
            this.userId = userId;
            this.dateStr = dateStr;
            this.noonDiet = diet;
            text_title.setText(diet.getTitle());
            text_time.setText(diet.getSignBeginTime() + "-" + diet.getSignEndTime());
            text_sign.setText(diet.getSignInfo());
            ImageLoader2.getDefault().loadImagefitCenter(getActivity(), img_meal, diet.getCoverImageUrl());
        }
    }

    /**
     * Collapses only a visible body, hiding it immediately and turning the arrow back from 90 to
     * 0.
     */
    public void Close() {
        if (llContentBottom.getVisibility() == View.VISIBLE) {
            llContentBottom.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img_down, "rotation", 90, 0);
            animator.setDuration(200);
            animator.start();
        }
    }

    @Subscribe
    public void onEventMainThread(EventbusEntity entity) {
        // Matches only the "下午" sign name. noonDiet is null before setData, while index stays -1.
        if (entity.getSignName().equals("下午")) {
            updatePunchStatus(entity.isSignFlag());
            // The model follows the event flag, and only while today is shown.
            if (index == 0) {
                noonDiet.setIsNoonDietSign(entity.isSignFlag() ? 1 : 0);
            }
        }
    }

    /**
     * Cards shown for other days keep the icon from setData.
     */
    private void updatePunchStatus(boolean isSignFlag) {
        if (index == 0) {
            Whether_punch(isSignFlag);
        }
    }
}
