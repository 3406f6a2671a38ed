/*
 * Binds the items of one day inside a PlanAdapter row. Each row shows the item name and a sign
 * label whose colors mark whether the item is signed.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PlanEntity;

import java.util.List;

public class PlanItemAdapter extends BaseAdapter {
    private List<PlanEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public PlanItemAdapter(Context context, List<PlanEntity> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not called.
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
            convertView = inflater.inflate(R.layout.item_plan_two, parent, false);
        }
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_text = ViewHolder.get(convertView, R.id.tv_text);
        PlanEntity entity = items.get(position);
        Drawable dr_one = context.getResources().getDrawable(R.drawable.btn_yellow_shape);
        Drawable dr_two = context.getResources().getDrawable(R.drawable.btn_gray_shape);
        tv_name.setText(entity.getItemName());
        tv_text.setText(entity.getSignText());
        // An isSign of 0 gives white text on btn_gray_shape, and any other value gives black text
        // on btn_yellow_shape. Both branches set the text color and background because rows are
        // recycled.
        if (entity.getIsSign() == 0) {
            // Colors are ARGB ints: 0xffffffff is opaque white and 0xff000000 is opaque black.
            tv_text.setTextColor(0xffffffff);
            tv_text.setBackgroundDrawable(dr_two);
        } else {
            tv_text.setTextColor(0xff000000);
            tv_text.setBackgroundDrawable(dr_one);
        }
        return convertView;
    }

}
