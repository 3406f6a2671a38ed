/*
 * Builds the mask for this MaskedImage subclass: an opaque ellipse drawn to fill the view's
 * current bounds, which becomes a circle when width equals height.
 */
package com.wt.wutang.huanxinhelper.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形头像显示控件
 *
 */
public class CircularImage extends MaskedImage {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    //创建Mask图片
    @Override
    public Bitmap createMask() {
        // The bitmap takes the view's current size, so call this only after layout;
        // Bitmap.createBitmap rejects a zero width or height. A 100x80 view gives a 100x80 bitmap
        // whose ellipse touches all four edges.
        Bitmap mask = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mask);
        // Anti-aliasing softens the oval edge with partly transparent pixels instead of a jagged
        // cutoff.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float w = getWidth();
        float h = getHeight();
        canvas.drawOval(new RectF(0, 0, w, h), paint);

        return mask;   //此mask只要最后有像素，颜色随便
    }
}
