/*
 * Fills a flow layout with one child view per adapter item and keeps each child's selected flag in
 * step with the adapter's set of selected positions. setAdapter attaches this layout to the
 * adapter, so a later setSelectedList on the adapter calls back into onSelectionChanged. A tap
 * flips the tapped view's own selected flag and passes its position to the listener, if one is
 * set.
 */
package com.wt.wutang.main.widget.flowlayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout filled from a TagAdapter. A tap toggles the tag's selected state and is reported to
 * the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            // The anonymous listener can only capture a final local, so each tag's listener keeps
            // its own position instead of the loop counter.
            final int position = i;
            tag.setClickable(true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
        // Applies the adapter's selected set at once, so positions chosen before setAdapter
        // already show as selected.
        onSelectionChanged();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    void onSelectionChanged() {
        // Child i is taken to be adapter position i, which holds because setAdapter removes the
        // old children and adds the new ones in position order.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(adapter.getSelected().contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
