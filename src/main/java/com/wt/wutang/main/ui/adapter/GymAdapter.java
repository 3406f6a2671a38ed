/*
 * Shows collected gyms: each row gets a GymEntity's name, address and logo, and a tap on the row
 * opens that gym's detail screen through GymClickListener. The context field is package-visible
 * because that listener reads it to start the activity.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.GymEntity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.List;

/**
 * 收藏场馆列表适配器
 */
public class GymAdapter extends BaseAdapter {

    private List<GymEntity> items;
    Context context;
    private LayoutInflater inflater;

    public GymAdapter(Context context, List<GymEntity> items) {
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
            convertView = inflater.inflate(R.layout.item_collection_gym, parent, false);
        }

        TextView GymName = ViewHolder.get(convertView, R.id.tv_gym_name);
        TextView gymAddress = ViewHolder.get(convertView, R.id.tv_gym_address);
        RoundedImageView riv_gym_logo = ViewHolder.get(convertView, R.id.riv_gym_logo);
        //根据position获取数据
        final GymEntity item = items.get(position);

        GymName.setText(item.name);
        gymAddress.setText(item.address);
        // gymlogo is passed for both fallback drawables of the load call.
        ImageLoader2.getDefault().loadImage(context, riv_gym_logo,
                item.logo, R.drawable.gymlogo, R.drawable.gymlogo);

        // A new listener is set on every bind, so a recycled row opens the gym it now shows and
        // not the one it was first built for.
        convertView.setOnClickListener(new GymClickListener(this, item));

        return convertView;
    }


}
