/*
 * Cancels the pager's scroll for pages on the right so they stay put while leaving pages slide
 * away.
 */
package com.wt.wutang.main.utils.SliderImage.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        ViewHelper.setTranslationX(view,position < 0 ? 0f : -view.getWidth() * position);
    }
}
