/*
 * Lists plan sign records grouped by date. Each row shows a date, a sign count and a nested
 * ListView of that day's items, fed by a new PlanItemAdapter. Tapping the row header passes the
 * nested list and the arrow to PlanToggleListener, which shows or hides the list and rotates the
 * arrow.
 */
package com.wt.wutang.main.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PlanList;

import java.util.List;

/**
 * 按日期分组的打卡记录，点击标题展开或收起当天的条目
 */
public class PlanAdapter extends BaseAdapter {
    private List<PlanList> plans;
    private Context context;
    private LayoutInflater inflater;

    public PlanAdapter(Context context, List<PlanList> plans) {
        this.context = context;
        this.plans = plans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_plan_one, parent, false);
        }

        TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
        TextView tv_count = ViewHolder.get(convertView, R.id.tv_count);
        final ImageView img_down = ViewHolder.get(convertView, R.id.img_down);
        final ListView listTwo = (ListView) ViewHolder.get(convertView, R.id.listTwo);
        RelativeLayout rl_top = ViewHolder.get(convertView, R.id.rl_top_title);
        // A new listener is attached on every bind, so a recycled row toggles its own nested list
        // and arrow, not those of the row it showed before.
        rl_top.setOnClickListener(new PlanToggleListener(this, listTwo, img_down));
        PlanList planList = plans.get(position);
        tv_date.setText("" + planList.getDateText());
        // For example, a count of 3 renders as 已打卡3次.
        tv_count.setText("已打卡" + planList.getSignCount() + "次");

        // Every bind resets the expansion. The first row opens with the arrow at 0 degrees, and
        // every other row closes with the arrow at 90, so an open or closed state set by tapping
        // is lost when the row is rebound.
        if (position == 0) {
            ObjectAnimator animatorDown = ObjectAnimator.ofFloat(img_down, "rotation", 90f, 0f);
            animatorDown.setDuration(200).start();
            listTwo.setVisibility(View.VISIBLE);
        } else {
            ObjectAnimator animatorDown = ObjectAnimator.ofFloat(img_down, "rotation", 0f, 90f);
            animatorDown.setDuration(200).start();
            listTwo.setVisibility(View.GONE);
        }

        // Only the last row shows v_bottom; it is set in both branches because rows are recycled.
        if (position == plans.size() - 1) {
            convertView.findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.v_bottom).setVisibility(View.GONE);
        }

        // Each bind builds a new child adapter from that day's getSignItemList().
        PlanItemAdapter adapter = new PlanItemAdapter(context, planList.getSignItemList());
        listTwo.setAdapter(adapter);

        return convertView;
    }

}
