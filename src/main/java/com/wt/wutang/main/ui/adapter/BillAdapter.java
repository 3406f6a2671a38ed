/*
 * Feeds a ListView with bill detail rows: each BillEntity fills a reused item_bill_two row with
 * its time, content and type. MonthBillAdapter creates one of these for each month's records, so
 * each instance sees only that month's list.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.BillEntity;

import java.util.List;

/**
 * 账单明细列表适配器
 */
public class BillAdapter extends BaseAdapter {

    private List<BillEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public BillAdapter(Context context, List<BillEntity> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing on
        // size().
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the bill when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_two, parent, false);
        }

        TextView time = ViewHolder.get(convertView, R.id.tv_course_time);
        TextView name = ViewHolder.get(convertView, R.id.tv_gym_name);
        TextView address = ViewHolder.get(convertView, R.id.tv_gym_address);
        //根据position获取数据
        final BillEntity item = items.get(position);

        // The content goes into the view with the gym-name id and the type into the gym-address
        // id, because this row layout's ids are reused for bill fields.
        time.setText(item.time);
        name.setText(item.content);
        address.setText(item.type);

        return convertView;
    }


}
