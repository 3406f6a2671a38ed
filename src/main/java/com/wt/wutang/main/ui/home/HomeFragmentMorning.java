/*
 * Drives the breakfast card. setData copies a MorningDiet's title, sign window, sign text and
 * cover into the card and records the model, tab index, plan id and day. open and Close animate
 * the body in and out, and HomeActivity calls them per day. A sign event named "早餐" sets the punch
 * icon and the model flag, but only when the card shows today (index 0). Header and body clicks go
 * to listener objects built with this fragment, while setMyClick stores the activity's callback.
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
import com.wt.wutang.main.entity.MorningDiet;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragmentMorning extends BaseFragment {

    private RelativeLayout rlTopTitle;
    LinearLayout llContentBottom;

    private TextView text_title, text_time, text_sign;
    private ImageView img_meal, img_down, Whether_punch;
    private LinearLayout ll;

    /**
     * Kept by setData and package-visible; this class does not read them itself.
     */
    String userId, dateStr;
    MorningDiet morningDiet;
    /**
     * index changes only inside setData's non-null branch, so index 0 implies morningDiet has been
     * set.
     */
    private int index = -1;

    public void setMyClick(MorningClickCallback myClick) {
        this.myClick = myClick;
    }

    /**
     * Stored here for the click listeners' use; set by the activity.
     */
    MorningClickCallback myClick;

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_meal;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Lookup comes first because bindClickListeners uses rlTopTitle and llContentBottom.
        findViews(rootView);
        bindClickListeners();
        initCardData();
    }

    @Override
    protected void onLazyLoad() {
    }

    /**
     * Chooses between R.drawable.yidaka and R.drawable.weidaodakashijian; both setData and events
     * call it.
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
        // A breakfast event arriving before setData leaves the model alone, since index is still -1.
        if (entity.getSignName().equals("早餐")) {
            updatePunchStatus(entity.isSignFlag());
            // Only today's view records the event flag in the model.
            if (index == 0) {
                morningDiet.setIsMorningDietSign(entity.isSignFlag() ? 1 : 0);
            }
        }
    }

    /**
     * On any tab but today's the icon stays as setData left it.
     */
    private void updatePunchStatus(boolean isSignFlag) {
        if (index == 0) {
            Whether_punch(isSignFlag);
        }
    }

    private void bindClickListeners() {
        rlTopTitle.setOnClickListener(new MorningToggleClickListener(this));
        llContentBottom.setOnClickListener(new MorningDietClickListener(this));
    }

    public interface MorningClickCallback {
        void onClick();
    }

    /**
     * Only a collapsed (GONE) body is expanded. The arrow rotates 0 to 90 in 200 ms while the body
     * scales from 0 to 1 over 500 ms.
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
        text_title = (TextView) view.findViewById(R.id.text_title);
        text_time = (TextView) view.findViewById(R.id.text_time);
        img_meal = (ImageView) view.findViewById(R.id.img_meal);
        text_sign = (TextView) view.findViewById(R.id.text_sign);
        img_down = (ImageView) view.findViewById(R.id.img_down);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        Whether_punch = (ImageView) view.findViewById(R.id.Whether_punch);
    }

    private void initCardData() {
    }

    /**
     * Only a visible body is hidden, at once, and the arrow rotates back from 90 to 0 in 200 ms.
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
     * A null diet is ignored entirely. An isShow of 0 hides ll, and any other value shows it. The
     * time text is begin plus "-" plus end, for example "07:00" and "08:30" give "07:00-08:30".
     */
    public void setData(MorningDiet diet, String userId, String dateStr, int index) {
        if (null != diet) {
            if (diet.getIsShow() == 0) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
            }
            this.index = index;
            // A sign flag equal to 1 shows the signed icon; 0 or any other value does not.
            Whether_punch(diet.getIsMorningDietSign() == 1);

            this.userId = userId;
            this.dateStr = dateStr;
            this.morningDiet = diet;
            text_title.setText(diet.getTitle());
            text_time.setText(diet.getSignBeginTime() + "-" + diet.getSignEndTime());
            text_sign.setText(diet.getSignInfo());
            // The cover is loaded with fit-center scaling into img_meal.
            ImageLoader2.getDefault().loadImagefitCenter(getActivity(), img_meal, diet.getCoverImageUrl());
        }

    }


}
