/*
 * A TextView that always reports itself focused and ignores focus changes, so focus-driven effects
 * such as a marquee keep running.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeText(Context con) {
		super(con);
	}

	public boolean isFocused() {
		return true;
	}

	/**
	 * Left empty so focus changes never reach TextView's own handling.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {

	}
}
