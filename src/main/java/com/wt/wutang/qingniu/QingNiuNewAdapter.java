/*
 * Recycler adapter over QuotaItem rows, built with a QingNiUNewActivity. Its convert adds the
 * underline flag to each row's item_link text.
 */
package com.wt.wutang.qingniu;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.adapter.BaseRecyclerAdapter;
import com.wt.wutang.main.ui.base.adapter.CommonViewHolder;
import com.wt.wutang.qingniu.model.QuotaItem;

import java.util.List;

class QingNiuNewAdapter extends BaseRecyclerAdapter<QuotaItem> {
    final QingNiUNewActivity activity;

    /**
     * Takes a raw List, so element types are not checked at compile time. The layout id and data
     * go straight to BaseRecyclerAdapter.
     */
    QingNiuNewAdapter(QingNiUNewActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, QuotaItem item, int position) {
        TextView view=(TextView) holder.getView(R.id.item_link);
        // setFlags replaces every paint flag, anti-aliasing included, so the underline is
        // combined with the existing flags.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线

    }


}
