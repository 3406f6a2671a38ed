/*
 * Dims the view with translucent black everywhere except a centred square whose side is five
 * eighths of the shorter dimension, then outlines that square with a 4px opaque stroke.
 * drawViewfinder only asks for a redraw.
 */
package com.wt.wutang.main.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a square frame in the middle to put the code in, with the rest
 * of the preview dimmed.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080x1920 view, integer division gives side 675, left 202 and top 622.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four bands cover the rest: full-width strips above and below the square, and side strips
        // only as tall as the square, so no area is darkened twice.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF2BAE66);
        canvas.drawRect(left, top, left + side, top + side, paint);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
