/*
 * Binds each QuotaItem into a BaseRecyclerAdapter row showing title, best record, value and a
 * tappable link. When a unit is present, value and unit are joined and styled through replaceText.
 * Tapping the link opens a dialog built from the item's title and definition.
 */
package com.wt.wutang.qingniu;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.adapter.BaseRecyclerAdapter;
import com.wt.wutang.main.ui.base.adapter.CommonViewHolder;
import com.wt.wutang.main.utils.DialogUtils;
import com.wt.wutang.qingniu.model.QuotaItem;

import java.util.List;

public class QiNiuNewAdapter extends BaseRecyclerAdapter<QuotaItem> {
    private Context mcontext;
    private AlertDialog alertDialog;

    public QiNiuNewAdapter(Context context, int layoutId, List<QuotaItem> datas) {
        super(context, layoutId, datas);
        mcontext = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, final QuotaItem qiNieNewEntity, int position) {
        holder.setText(R.id.Item_name, "" + qiNieNewEntity.getTitle());
        holder.setText(R.id.BestRecord, "" + qiNieNewEntity.getOptimum());

        if (TextUtils.isEmpty(qiNieNewEntity.getUnit())) {
            holder.setText(R.id.item_value, "" + qiNieNewEntity.getVal());
        } else {
            // The joined text, the unit and the numbers 18 and 14 go to replaceText, and the
            // returned Spannable is shown instead of plain text.
            Spannable spannable = com.wt.wutang.main.utils.TextUtils.replaceText(qiNieNewEntity.getVal() + qiNieNewEntity.getUnit(), qiNieNewEntity.getUnit(),
                    18, 14);
            ((TextView) holder.getView(R.id.item_value)).setText(spannable);

        }
        com.wt.wutang.main.utils.TextUtils.TextLink((TextView) holder.getView(R.id.item_link));
        holder.setText(R.id.item_link, "" + qiNieNewEntity.getWhat());
        // The entity parameter is final, so this listener shows the item bound at this position.
        holder.setOnClickListener(R.id.item_link, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap overwrites the field, so only the latest dialog is held.
                alertDialog = DialogUtils.getCustomerViewWeightState(mcontext
                        , qiNieNewEntity.getTitle(), qiNieNewEntity.getDefine());
            }
        });


    }
}
