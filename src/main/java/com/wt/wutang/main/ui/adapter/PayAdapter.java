/*
 * Shows a single-choice list of payment options, each row with an icon, a label and a check box.
 * At most one row is checked, as chosen by selectedItem. Callers supply the items, a per-position
 * icon array and an optional check-box drawable. refreshData swaps the items and resets the choice
 * to the first row.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;

import java.util.ArrayList;
import java.util.List;

public class PayAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Never null: the constructor and refreshData keep the current list when given null.
     */
    private List<T> items = new ArrayList<T>();
    private int buttonDrawable = 0;
    /**
     * Index of the checked row, where -1 means none. It starts at 0, so the first row is checked
     * by default.
     */
    private int selectedItem = 0;
    /**
     * Replaced by the constructor's argument. It must hold an entry for every position, because
     * getView indexes it directly by position.
     */
    private int[] imageResources = new int[]{3};

    public PayAdapter(Context context, List<T> items, int buttonDrawable, int[] imageResources) {
        this.init(context, buttonDrawable, imageResources);
        if (items != null) {
            this.items = items;
        }
    }

    private void init(Context context, int buttonDrawable, int[] imageResources) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.buttonDrawable = buttonDrawable;
        this.imageResources = imageResources;
    }

    public void refreshData(List<T> items) {
        if (items != null) {
            this.items = items;
            // If the new list is empty, setSelectItem rejects 0 and the old index stays.
            this.setSelectItem(0);
            this.notifyDataSetChanged();
        }
    }

    public int getSelectItem() {
        return this.selectedItem;
    }

    public void setSelectItem(int item) {
        // With 3 items, 0 to 2 and -1 are accepted. Values such as 3 or -2 are ignored with no
        // refresh.
        if (item >= 0 && item < this.items.size()) {
            this.selectedItem = item;
            this.notifyDataSetChanged();
        } else if (item == -1) {
            this.selectedItem = item;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    public int getPosition(T item) {
        return this.items.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayAdapter.PayViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters in the row's XML are not
            // applied.
            convertView = this.inflater.inflate(R.layout.item_pay, (ViewGroup) null);
            holder = new PayAdapter.PayViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.pay_type);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.image = (ImageView) convertView.findViewById(R.id.pay_img1);
            holder.discountText = (TextView) convertView.findViewById(R.id.tv_discount);
            convertView.setTag(holder);

            // Zero means no custom drawable, so the check box keeps its default style.
            if (this.buttonDrawable != 0) {
                holder.checkBox.setButtonDrawable(this.buttonDrawable);
            }
        } else {
            holder = (PayAdapter.PayViewHolder) convertView.getTag();
        }

        // Both states are set because a recycled row may still show the previous row's check.
        if (this.selectedItem == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.image.setImageResource(this.imageResources[position]);

        T item = this.getItem(position);
        CharSequence text;
        // Text items are shown as given, keeping any styling; other types show their toString().
        if (item instanceof CharSequence) {
            text = (CharSequence) item;
            holder.typeText.setText(text);
        } else {
            holder.typeText.setText(item.toString());
        }

        return convertView;
    }

    public static class PayViewHolder {
        public TextView typeText;
        public TextView discountText;
        public CheckBox checkBox;
        public ImageView image;

        public PayViewHolder() {
        }
    }
}
