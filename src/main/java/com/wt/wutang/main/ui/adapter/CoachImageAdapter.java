/*
 * Grid or list adapter that shows one padded, center-cropped ImageView per coach photo and loads
 * each image asynchronously through ImageLoader2 by the entity's URL.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFImageEntity;
import com.wt.wutang.main.utils.ImageLoader2;

import java.util.List;

/**
 * A coach's photos, one square picture each; a null list shows none.
 */
public class CoachImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<SFImageEntity> images;

    public CoachImageAdapter(Context context, List<SFImageEntity> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; null or any other view type gets a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Converts 4 dp to pixels; a density of 2.0 gives 8 px on each side.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        // Crops the picture to fill the view while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each call reloads the image for this position, so a recycled view stops showing the
        // previous photo once loading replaces it.
        ImageLoader2.getDefault().loadImage(context, imageView, images.get(position).getUrl(),
                R.drawable.defaultgym, R.drawable.defaultgym);
        return imageView;
    }
}
