/*
 * Item holder for BaseRecyclerAdapter that caches findViewById results per id for the life of the
 * holder.
 */
package com.wt.wutang.main.ui.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Item holder of BaseRecyclerAdapter: keeps the item's views by id.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled on first access to each id, since the holder is reused for other positions.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id missing from the layout stores null, and the next call searches again.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /**
     * A listener is replaced on every bind, so it should use the item passed to that bind.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
