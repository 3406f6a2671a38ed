/*
 * Custom view that paints itself entirely in onDraw. setValue clamps and stores the value and
 * requests a redraw. The ring is drawn in the top-left square sized to the view's shorter side.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a value out of 100 as a swept arc with the percentage in its middle. setValue may
 * be called from any thread.
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Volatile because setValue may write from a worker thread while onDraw reads on the UI
     * thread.
     */
    private volatile int value;

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        // Clamps to 0..100, so 150 is stored as 100 and -5 as 0.
        this.value = Math.min(Math.max(value, 0), MAX);
        // postInvalidate, unlike invalidate, can be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 6dp, so 18 pixels at density 3.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the thick line stays inside the view's bounds.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF4CAF50);
        // -90 degrees starts the arc at the top. Value 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * value / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        paint.setColor(0xFF333333);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the text vertically.
        canvas.drawText(value + "%", size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
