/*
 * Callback contract for slide animations: hooks to prepare the leaving and arriving views, then to
 * report that each has finished.
 */
package com.wt.wutang.main.utils.SliderImage.Animations;

import android.view.View;

/**
 * 动画需要实现的借口
 */
public interface BaseAnimationInterface {
    void onPrepareCurrentItemLeaveScreen(View current);
    void onPrepareNextItemShowInScreen(View next);
    void onCurrentItemDisappear(View view);
    void onNextItemAppear(View view);
}
