/*
 * Tilts pages around their top-center point by an angle that grows with their offset, without
 * sliding them sideways.
 */
package com.wt.wutang.main.utils.SliderImage.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer extends BaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        // -15 degrees per page of offset: position 1 tilts -15 and position -0.5 tilts 7.5.
        final float rotation = ROT_MOD * position;

        ViewHelper.setPivotX(view,width * 0.5f);
        ViewHelper.setPivotY(view,0);
        // Translation is reset on every call, so only the rotation changes where the page appears.
        ViewHelper.setTranslationX(view,0f);
        ViewHelper.setRotation(view,rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
