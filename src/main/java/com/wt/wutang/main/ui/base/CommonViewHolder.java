/*
 * Row holder for BaseListAdapter: it inflates a row once, stores itself in the row's tag for
 * reuse, and caches findViewById results per id so that repeated binds skip the tree search.
 */
package com.wt.wutang.main.ui.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Row holder of BaseListAdapter: keeps the row's views by id.
 */
public class CommonViewHolder {

    /**
     * Filled on first access to each id, so later binds of the same row skip findViewById.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        // The tag links the row back to this holder, so get can recover the holder from a recycled
        // row.
        convertView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        // A recycled row must have been made by this class; its tag then holds the holder set by
        // the constructor.
        return (CommonViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id missing from the layout stores null, and the next call searches again.
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Throws if the view with this id is not a TextView.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
