/*
 * Scales pages around their center, shrinking to zero at one page of offset on either side, and
 * hides pages beyond that range.
 */
package com.wt.wutang.main.utils.SliderImage.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        // Both sides shrink toward zero as they move away: -0.3 gives scale 0.7 and 0.4 gives 0.6.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);

        ViewHelper.setScaleX(view, scale);
        ViewHelper.setScaleY(view, scale);
        ViewHelper.setPivotX(view,view.getWidth() * 0.5f);
        ViewHelper.setPivotY(view,view.getHeight() * 0.5f);
        ViewHelper.setAlpha(view, (position < -1f || position > 1f) ? 0f : 1f - (scale - 1f));

    }
}
