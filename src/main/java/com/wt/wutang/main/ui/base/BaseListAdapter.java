/*
 * Base list adapter: a subclass supplies convert, and getView gets a row holder from
 * CommonViewHolder, which inflates the layout only for a new row and reuses the holder of a
 * recycled row.
 */
package com.wt.wutang.main.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over dataList: each row inflates layoutId once and is bound through convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    /**
     * One layout serves every row, so this adapter has a single view type.
     */
    private final int layoutId;

    public BaseListAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    public void setData(List<T> dataList) {
        // Swaps in the list by reference and redraws; null is accepted and shows zero rows.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when convertView is null; otherwise it reads the holder back from the
        // row's tag.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        // Returns the holder's root view, which may be the recycled view passed in.
        return holder.getConvertView();
    }

    public abstract void convert(CommonViewHolder helper, T item, int position);
}
