/*
 * Adds a centred grey text header, 60dp tall, behind the content and updates its text from the
 * base layout's state hook: pull down, release to refresh, or refreshing, followed by the last
 * refresh time when one is known. The header is registered as the base layout's header, so its
 * laid-out height becomes the refresh distance.
 */
package com.wt.wutang.main.widget.ultrapulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * PtrFrameLayout with a text header above the content telling the pull state and the time of the
 * last refresh.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        headerText = new TextView(getContext());
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Color.GRAY);
        headerText.setVisibility(View.INVISIBLE);
        // Index 0 puts the header first in drawing order, under the content, and leaves the
        // content as the last child; it shows only where the content has been moved down.
        addView(headerText, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        header = headerText;
    }

    @Override
    protected void onStateChanged(boolean refreshing, boolean overThreshold) {
        if (headerText == null) {
            return;
        }
        // Reads the translation the base layout has already applied, since it moves the content
        // before calling this hook; with the content back at 0 the header is hidden.
        boolean pulled = content != null && content.getTranslationY() > 0;
        headerText.setVisibility(refreshing || pulled ? View.VISIBLE : View.INVISIBLE);
        String text = refreshing ? "正在刷新..." : overThreshold ? "释放立即刷新" : "下拉刷新";
        long last = getLastUpdateTime();
        // 0 means no refresh has completed for the related object, or no object was set; only
        // hours and minutes are shown.
        if (last > 0) {
            text += "\n上次更新: " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(last));
        }
        headerText.setText(text);
    }
}
