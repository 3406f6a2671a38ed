/*
 * Builds a horizontally scrolling row of TextView tabs from a ViewPager's adapter titles and keeps
 * the row in step with the pager. setViewPager registers a page-change listener and then builds
 * the tabs. Tab clicks only ask the pager to switch, so currentPosition changes only when the
 * pager reports a selected page. updateTabStyles reapplies background, size and colour to every
 * tab, and onDraw paints the bottom underline, the dividers and the indicator under the tab at
 * currentPosition. Style setters either restyle the tabs or just redraw, depending on whether the
 * value is applied to the tabs or only read in onDraw.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one tab per page title, a tap shows that page, and the selected tab is
 * marked by its text colour and an indicator line along the bottom.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds one TextView per page, and a child's index equals its page position; updateTabStyles
     * and onDraw both rely on that match.
     */
    private final LinearLayout tabsContainer;
    /**
     * One paint is shared by every drawing step, and each step sets its own colour before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    /**
     * When true, each tab is given zero width and weight 1, so the tabs share the row equally. It
     * takes effect only when the tabs are rebuilt.
     */
    private boolean shouldExpand;
    private int dividerColor = 0x1A000000;
    private int dividerPadding;
    /**
     * Underline and indicator heights are in pixels, measured up from the bottom edge.
     */
    private int underlineHeight = 2;
    private int indicatorHeight = 8;
    private int indicatorColor = 0xFF666666;
    /**
     * Applied with COMPLEX_UNIT_PX, so 12 means 12 screen pixels, not scaled points.
     */
    private int textSize = 12;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    /**
     * Drawable resource id for every tab; 0, the default, makes setBackgroundResource clear the
     * background.
     */
    private int tabBackground;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width when the tabs are narrower, so
        // expanded tabs can fill it.
        setFillViewport(true);
        // A scroll view skips onDraw by default; without this call the underline, dividers and
        // indicator would not be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The listener records the new page, recolours the tab texts and redraws so the indicator
        // moves.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                invalidate();
            }
        });
        // Reads the pager's page before the tabs are built, so the right tab starts out selected.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter gives zero tabs instead of failing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // A final copy of the loop index, captured by the click listener below.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only asks the pager to change page; the selection itself updates through the
                    // page-change listener.
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // New tabs start unstyled, so styles are applied once all of them exist.
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setBackgroundResource(tabBackground);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(dividerColor);
        // Spans the container's width, so scrolled-off tabs are underlined too. For example, a
        // height of 48 and underlineHeight 2 give a band from y 46 to 48.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // Stops one short, so no divider follows the last tab. Each line sits on a tab's right
        // edge, inset by dividerPadding at the top and bottom.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
        }
        // getChildAt gives null for an index outside the children, for example before any tabs
        // exist, and then no indicator is drawn.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            paint.setColor(indicatorColor);
            // Drawn after the underline so the indicator covers it.
            canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Layout params are chosen only when tabs are built, so the row is rebuilt, but only once
        // a pager is attached.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(int textSize) {
        // Existing tabs are restyled at once; tabs built later get the value from updateTabStyles.
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackground = resId;
        updateTabStyles();
    }
}
