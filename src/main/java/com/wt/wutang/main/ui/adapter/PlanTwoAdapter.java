/*
 * Second-level plan rows: each sign item shows its name and sign text, and the text is styled by
 * sign state. PlanOneAdapter uses it for the inner list of each row. Views are reused through
 * convertView and looked up with ViewHolder.get.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PlanEntity;

import java.util.List;

public class PlanTwoAdapter extends BaseAdapter {

    private Context context;
    private List<PlanEntity> receiptList;
    private LayoutInflater inflater;

    public PlanTwoAdapter(Context context, List<PlanEntity> list) {
        this.context = context;
        this.receiptList = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return receiptList == null ? 0 : receiptList.size();
    }

    @Override
    public Object getItem(int position) {
        return receiptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_plan_two, parent, false);
        }

        TextView textName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
        TextView textText = (TextView) ViewHolder.get(convertView, R.id.tv_text);

        PlanEntity planEntity = receiptList.get(position);
        Drawable drawable = context.getResources().getDrawable(R.drawable.btn_yellow_shape);
        Drawable drawableDark = context.getResources().getDrawable(R.drawable.btn_gray_shape);
        textName.setText(planEntity.getItemName());
        textText.setText(planEntity.getSignText());
        // getIsSign() of 0 gives white text on the gray shape; any other value gives black text on
        // the yellow shape. Both branches set color and background, so a recycled row never keeps
        // the previous item's style.
        if (planEntity.getIsSign() == 0) {
            textText.setTextColor(Color.WHITE);
            textText.setBackgroundDrawable(drawableDark);
        } else {
            textText.setTextColor(Color.BLACK);
            textText.setBackgroundDrawable(drawable);
        }
        return convertView;
    }
}
