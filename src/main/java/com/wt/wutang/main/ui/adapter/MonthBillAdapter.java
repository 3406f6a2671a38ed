/*
 * Lists bills by month: each row shows the month and holds an inner ListView whose BillAdapter is
 * built from that month's records. A fresh inner adapter is made on every bind, so a recycled row
 * drops the entries of the month it showed before.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MonthBillEntity;

import java.util.List;

/**
 * 月账单列表适配器
 */
public class MonthBillAdapter extends BaseAdapter {

    private List<MonthBillEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public MonthBillAdapter(Context context, List<MonthBillEntity> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_one, parent, false);
        }

        TextView month = ViewHolder.get(convertView, R.id.tv_course_name);
        ListView list = ViewHolder.get(convertView, R.id.listTwo);
        //根据position获取数据
        final MonthBillEntity item = items.get(position);

        // Prefixing "" makes the value a String, so setText treats it as text; a bare int would be
        // read as a string resource id.
        month.setText(""+item.month);
        // item.records goes to BillAdapter as is; a null list gives an empty inner list because
        // BillAdapter counts null as zero rows.
        list.setAdapter(new BillAdapter(context, item.records));

        return convertView;
    }


}
