/*
 * One kind of list row: it supplies its layout, claims the items and positions it handles, and
 * binds an item into a ViewHolder.
 */
package com.wt.wutang.main.ui.base.recyclerview_base;

import com.wt.wutang.main.ui.base.adapter.CommonViewHolder;

public interface    ItemViewDelegate<T>
{

    /**
     * item布局
     */
    int getItemViewLayoutId();

    /**
     * 确定是哪一种布局
     */
    boolean isForViewType(T item, int position);

    /**
     * 加载数据
     */
    void convert(CommonViewHolder holder, T t, int position);


}
