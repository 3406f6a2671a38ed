/*
 * Lists orders for UpdatePackage items: each row shows a title, time, price, gym name and address.
 * The invite button and the row itself both open the package's detail screen, through
 * InviteClickListener and UpdateOrderClickListener. The context field is package-visible because
 * those listeners start the activity with it, so it must be an Activity context.
 */
package com.wt.wutang.main.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.UpdatePackage;

import java.util.List;

/**
 * 订单
 */
public class UpdateOrderAdapter extends BaseAdapter {

    private List<UpdatePackage> items;
    Context context;
    private LayoutInflater inflater;

    public UpdateOrderAdapter(Activity activity, Context context, List<UpdatePackage> items) {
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
            convertView = inflater.inflate(R.layout.item_update_order, parent, false);
        }

        TextView name = ViewHolder.get(convertView, R.id.tv_course_name);
        TextView time = ViewHolder.get(convertView, R.id.tv_course_time);
        TextView price = ViewHolder.get(convertView, R.id.tv_price);
        TextView gymName = ViewHolder.get(convertView, R.id.tv_gym_name);
        TextView address = ViewHolder.get(convertView, R.id.tv_gym_address);

        /* 根据position获取数据 */
        final UpdatePackage updatePackage = items.get(position);

        name.setText(updatePackage.title);
        // The "" prefix makes time a String, whatever its type.
        time.setText("" + updatePackage.time);
        gymName.setText(updatePackage.gymName);
        address.setText(updatePackage.address);
        price.setText(updatePackage.priceInt);
        // The button has its own listener, so a tap on it is handled there, while taps elsewhere
        // in the row reach the row listener.
        convertView.findViewById(R.id.btn_invite).setOnClickListener(new InviteClickListener(this, updatePackage));
        // Both listeners are replaced on every bind, so a recycled row acts on the package it now
        // shows.
        convertView.setOnClickListener(new UpdateOrderClickListener(this, updatePackage));


        return convertView;
    }
}
