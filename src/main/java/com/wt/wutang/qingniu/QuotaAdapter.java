/*
 * Recycler adapter that renders QuotaItem rows: the title, the best value, the measured value with
 * its unit, and a link text. A tap on the link opens a dialog with the item's title and definition
 * through QuotaItemClickListener.
 */
package com.wt.wutang.qingniu;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.adapter.BaseRecyclerAdapter;
import com.wt.wutang.main.ui.base.adapter.CommonViewHolder;
import com.wt.wutang.qingniu.model.QuotaItem;

import java.util.List;

public class QuotaAdapter extends BaseRecyclerAdapter<QuotaItem> {
    Context context;
    /**
     * Holds the dialog from the most recent link tap; QuotaItemClickListener writes it.
     */
    AlertDialog dialog;


    public QuotaAdapter(Context context, int layoutResId, List<QuotaItem> datas) {
        super(context, layoutResId, datas);
        this.context = context;

    }

    @Override
    protected void convert(CommonViewHolder holder, QuotaItem quotaItem,int i) {
        holder.setText(R.id.Item_name,""+quotaItem.getTitle());
        holder.setText(R.id.BestRecord,""+quotaItem.getOptimum());
        // With an empty or null unit the value is shown plain. Otherwise value and unit are
        // joined, for example 65 and "kg" give "65kg", and replaceText styles the unit part of
        // that text with 18 and 14.
        if (TextUtils.isEmpty(quotaItem.getUnit())){
            holder.setText(R.id.item_value,""+quotaItem.getVal());
        }else {
            Spannable spannable = com.wt.wutang.main.utils.TextUtils.replaceText(quotaItem.getVal()+quotaItem.getUnit(), quotaItem.getUnit(), 18, 14);
            ((TextView) holder.getView(R.id.item_value)).setText(spannable);
        }

        TextView textView = (TextView) holder.getView(R.id.item_link);

        // TextLink styles the view before the next line sets its text.
        com.wt.wutang.main.utils.TextUtils.TextLink(textView);
        holder.setText(R.id.item_link,""+quotaItem.getWhat());
        // A new listener is made on each bind and captures this row's item, so a recycled row
        // opens the dialog for the item it shows now.
        holder.setOnClickListener(R.id.item_link,new QuotaItemClickListener(this,quotaItem));
    }

}
