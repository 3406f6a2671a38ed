/*
 * Shows each GridImageEntity's bitmap in a grid cell inflated from the layout id given to the
 * constructor, and hides the cell's close icon on the final position only. The adapter keeps its
 * own reference to the backing list so getView can compare each position with that list's size.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.GridImageEntity;

import java.util.ArrayList;

public class GridImageAdapter extends ArrayAdapter<GridImageEntity> {
    /**
     * This is the same list handed to the ArrayAdapter superclass, and its size decides which cell
     * counts as the last one.
     */
    ArrayList<GridImageEntity> items;

    private int layoutId;

    public GridImageAdapter(Context context, int textViewResourceId, ArrayList<GridImageEntity> objects) {
        super(context, textViewResourceId, objects);
        items = objects;
        layoutId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageEntity item = getItem(position);
        // A new cell is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_grida_image);
        ImageView closeImage = (ImageView) view.findViewById(R.id.img_close);
        // With four items, only position 3 loses its close icon; every other cell keeps the
        // visibility set in the layout.
        if (position == items.size() - 1) {
            closeImage.setVisibility(View.GONE);
        }
        imageView.setImageBitmap(item.getGridBitmap());
        return view;
    }

}
