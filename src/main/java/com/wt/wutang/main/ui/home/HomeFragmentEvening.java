/*
 * Drives one collapsible evening-meal card. setData fills the title, sign window, sign text and
 * cover image from an EveningDiet and keeps the model, tab index, plan id and day. open and Close
 * expand or collapse the body while turning an arrow, and the activity calls them to show a day's
 * state. A sign event named "晚餐" updates the punch icon, and the model when one is set, but only
 * while index is 0. Header and body clicks go to listener objects built with this fragment, and
 * the activity supplies myClick.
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
import com.wt.wutang.main.entity.EveningDiet;
import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragmentEvening extends BaseFragment {

    private RelativeLayout rlTopTitle;
    LinearLayout llContentBottom;
    private LinearLayout ll;
    private TextView text_title, text_time, text_sign;
    private ImageView img_meal, img_down, Whether_punch;

    /**
     * Stored by setData; this class does not read them itself, but they stay package-visible.
     */
    String userId, dateStr;
    EveningDiet eveningDiet;
    /**
     * Tab position from the last setData. It starts at 0, so an event before any setData still
     * changes the icon.
     */
    private int index;

    public void setMyClick(EveningClickCallback myClick) {
        this.myClick = myClick;
    }

    /**
     * Supplied by the activity through setMyClick; this class only stores it.
     */
    EveningClickCallback myClick;

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_meal;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Views must be found before listeners are bound to rlTopTitle and llContentBottom.
        findViews(rootView);
        bindClickListeners();

        initCardData();
    }

    @Override
    protected void onLazyLoad() {
    }

    private void bindClickListeners() {
        rlTopTitle.setOnClickListener(new EveningToggleClickListener(this));
        llContentBottom.setOnClickListener(new EveningDietClickListener(this));
    }

    /**
     * true shows R.drawable.yidaka and false R.drawable.weidaodakashijian; setData and sign events
     * both go through here.
     */
    public void Whether_punch(boolean whether) {
        if (whether) {
            Whether_punch.setImageResource(R.drawable.yidaka);
        } else {
            Whether_punch.setImageResource(R.drawable.weidaodakashijian);
        }
    }

    @Subscribe
    public void onEventMainThread(EventbusEntity entity) {
        // Reacts only to the evening-meal sign event. The model is skipped while eveningDiet is
        // null (setData not yet given data).
        if (entity.getSignName().equals("晚餐")) {
            updatePunchStatus(entity.isSignFlag());
            // The model follows the flag the event carries, and only on today's tab, where the
            // icon changes too.
            if (index == 0 && eveningDiet != null) {
                eveningDiet.setIsEveningDietSign(entity.isSignFlag() ? 1 : 0);
            }
        }
    }

    public interface EveningClickCallback {
        void onClick();
    }

    /**
     * Acts only when the body is GONE, so calling it on an open card does nothing. The arrow turns
     * from 0 to 90 degrees in 200 ms, and the body grows from scaleY 0 to 1 over 500 ms as it
     * becomes visible.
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

    private void initCardData() {
    }

    /**
     * Hides the body at once with no scale animation and turns the arrow back from 90 to 0; an
     * already hidden card is left as it is.
     */
    public void Close() {
        if (llContentBottom.getVisibility() == View.VISIBLE) {
            llContentBottom.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img_down, "rotation", 90, 0);
            animator.setDuration(200);
            animator.start();
        }
    }


    /**
     * A null diet leaves every view and field as before. Otherwise an isShow of 0 hides ll, and
     * the time line joins begin and end with a dash, so "18:00" and "19:30" give "18:00-19:30".
     */
    public void setData(EveningDiet diet, String userId, String dateStr, int index) {
        if (null != diet) {
            if (diet.getIsShow() == 0) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
            }

            this.index = index;
            // Only a flag of exactly 1 counts as signed; any other value shows the not-signed
            // icon.
            Whether_punch(diet.getIsEveningDietSign() == 1);

            this.userId = userId;
            this.dateStr = dateStr;
            this.eveningDiet = diet;
            text_title.setText(diet.getTitle());
            text_time.setText(diet.getSignBeginTime() + "-" + diet.getSignEndTime());
            text_sign.setText(diet.getSignInfo());
            ImageLoader2.getDefault().loadImagefitCenter(getActivity(), img_meal, diet.getCoverImageUrl());
        }
    }

    /**
     * Sign events change the icon only on today's tab; other days keep what setData showed.
     */
    private void updatePunchStatus(boolean isSignFlag) {
        if (index == 0) {
            Whether_punch(isSignFlag);
        }
    }
}
