/*
 * Lists collected packages: each PackageEntity row shows a title, a name, a logo and, for class
 * type "2", a coach-package marker. A tap on the row opens the package's detail screen through
 * PackageClickListener, which is why the context field is package-visible.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PackageEntity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.List;

/**
 * 收藏套餐列表适配器
 */
public class PackageAdapter extends BaseAdapter {

    private List<PackageEntity> items;
    Context context;
    private LayoutInflater inflater;

    public PackageAdapter(Context context, List<PackageEntity> items) {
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

        // A recycled view without the title id came from some other layout, so it is re-inflated
        // instead of being bound.
        if (convertView == null || convertView.findViewById(R.id.tv_course_name) == null) {
            convertView = inflater.inflate(R.layout.item_collection_package, parent, false);
        }

        TextView title = ViewHolder.get(convertView, R.id.tv_course_name);
        TextView name = ViewHolder.get(convertView, R.id.tv_gym_name);
        TextView coachPackage = ViewHolder.get(convertView, R.id.tv_coach_package);
        RoundedImageView riv_course_logo = ViewHolder.get(convertView, R.id.riv_course_logo);
        //根据position获取数据
        final PackageEntity item = items.get(position);
        // A null entry gets a fresh empty View with no text or click handler in place of the bound
        // row.
        if (item == null){return  new View(this.context);}
        title.setText(item.title);
        name.setText(item.name);

        // Comparing from the literal keeps a null classType on the hidden path. Both branches set
        // visibility because a recycled row may still carry the previous item's state.
        if("2".equals(item.classType)) {
            coachPackage.setVisibility(View.VISIBLE);
        } else {
            coachPackage.setVisibility(View.GONE);
        }

        // defaultgym is passed for both fallback drawables of the load call.
        ImageLoader2.getDefault().loadImage(context, riv_course_logo,
                item.logo, R.drawable.defaultgym, R.drawable.defaultgym);

        // The listener is replaced on every bind so a reused row opens the package it currently
        // shows.
        convertView.setOnClickListener(new PackageClickListener(this,item));

        return convertView;
    }


}
