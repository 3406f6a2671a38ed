/*
 * Renders the first level of a two-level plan list. Each row shows a date and a sign-in count, and
 * embeds a ListView backed by PlanTwoAdapter with that entry's sign items. Tapping the header
 * toggles the inner list and animates the arrow image between 90 and 0 degrees over 200 ms. Every
 * bind resets rows: position 0 is expanded and the rest collapsed, so toggled state does not
 * survive rebinding; the last row also shows a bottom spacer.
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

public class PlanOneAdapter extends BaseAdapter {

    private Context context;
    private List<PlanList> receiptList;
    private LayoutInflater inflater;

    public PlanOneAdapter(Context context, List<PlanList> list) {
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
            convertView = inflater.inflate(R.layout.item_plan_one, parent, false);

        }

        TextView textDate = (TextView) ViewHolder.get(convertView, R.id.tv_date);
        TextView textCount = (TextView) ViewHolder.get(convertView, R.id.tv_count);
        final ImageView imgDown = (ImageView) ViewHolder.get(convertView, R.id.img_down);
        final ListView listTwo = (ListView) ViewHolder.get(convertView, R.id.listTwo);
        RelativeLayout rlTitle = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_top_title);
        // Direction comes from the current visibility. If collapsed, the list expands and the
        // arrow rotates from 90 to 0; if expanded, it collapses and rotates from 0 to 90.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listTwo.getVisibility() == View.GONE) {
                    float x = 90, y = 0;
                    ObjectAnimator.ofFloat(imgDown, "rotation", x, y)
                            .setDuration(200)
                            .start();
                    listTwo.setVisibility(View.VISIBLE);
                } else {
                    float x = 0, y = 90;
                    ObjectAnimator.ofFloat(imgDown, "rotation", x, y)
                            .setDuration(200)
                            .start();
                    listTwo.setVisibility(View.GONE);
                }
            }
        });
        PlanList list = receiptList.get(position);
        textDate.setText("" + list.getDateText());
        textCount.setText("已打卡" + list.getSignCount() + "次");
        // The default state uses the same animation. Position 0 rotates 90 to 0 and shows its
        // list; every other position rotates 0 to 90 and hides it, which also resets recycled
        // views.
        if (position == 0) {
            float x = 90, y = 0;
            ObjectAnimator.ofFloat(imgDown, "rotation", x, y)
                    .setDuration(200)
                    .start();
            listTwo.setVisibility(View.VISIBLE);
        } else {
            float x = 0, y = 90;
            ObjectAnimator.ofFloat(imgDown, "rotation", x, y)
                    .setDuration(200)
                    .start();
            listTwo.setVisibility(View.GONE);
        }

        // With 3 rows only position 2 shows v_bottom. The else branch hides it again, because
        // convertView may be reused from the last row.
        if (position == receiptList.size() - 1) {
            convertView.findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.v_bottom).setVisibility(View.GONE);
        }

        // A new inner adapter is set on every bind, because a recycled convertView's ListView may
        // still hold another row's items.
        PlanTwoAdapter twoAdapter = new PlanTwoAdapter(context, list.getSignItemList());
        listTwo.setAdapter(twoAdapter);


        return convertView;
    }
}
