/*
 * Shows a list of package images: each OnPackage row is an item_update layout with one ImageView
 * filled from the item's logo through ImageLoader2. No text, tap handling or selection is bound
 * here.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.OnPackage;
import com.wt.wutang.main.utils.ImageLoader2;

import java.util.List;

/**
 * 套餐图片列表适配器
 */
public class UpdateAdapter extends BaseAdapter {

    private List<OnPackage> items;
    private Context context;
    private LayoutInflater inflater;

    public UpdateAdapter(Context context, List<OnPackage> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing on size().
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
            convertView = inflater.inflate(R.layout.item_update, parent, false);
        }

        ImageView logo = ViewHolder.get(convertView, R.id.img_update);

        final OnPackage item = items.get(position);

        // The load is requested on every bind for the current item's logo, so a recycled row is
        // pointed at the image of the item it now shows.
        ImageLoader2.getDefault().loadImage(context, logo, item.getLogo());

        return convertView;
    }

}
