/*
 * Base RecyclerView adapter: a subclass supplies convert, each created item gets a new
 * CommonViewHolder around an inflated layoutResId, and binding passes that holder the item at its
 * position.
 */
package com.wt.wutang.main.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: each item inflates layoutResId and is bound through convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    protected List<T> datas;
    private final int layoutResId;

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    public void refreshData(List<T> datas) {
        // A full refresh: every item is rebound and no per-item change animations run.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder for each created item; RecyclerView itself keeps and reuses holders, so no
        // tag is needed.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The list is read at bind time, so a list passed to refreshData is used from the next
        // bind on.
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return datas == null ? 0 : datas.size();
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);
}
