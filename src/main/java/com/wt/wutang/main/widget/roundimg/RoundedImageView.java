/*
 * Clips the image's drawing to a rounded rectangle covering the whole view, with a radius of half
 * the width for square views, which yields a circle, and 6dp otherwise. The path and rectangle are
 * fields reused on every draw.
 */
package com.wt.wutang.main.widget.roundimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn with rounded corners; a square view is drawn as a circle (avatars).
 */
public class RoundedImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            // At density 2, a 100x100 view gets radius 50, a circle, and a 200x100 view gets 12px
            // corners.
            float radius = w == h ? w / 2f : 6 * getResources().getDisplayMetrics().density;
            bounds.set(0, 0, w, h);
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // Saving and restoring confines the clip to this view's own drawing.
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
