/*
 * Supplies wheel rows built from an array. Each row is a TextView made from the element's
 * toString. Padding rows are left for the wheel to fill, and registered DataSetObservers are only
 * kept in a list.
 */
package com.sf.manager.custom.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over an array: each item is shown as a centred line of text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices give null, and WheelView then puts a blank View in that row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Reuses a TextView passed back in; otherwise it makes a new one. The styling below is
        // applied again in both cases.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        text.setTextColor(0xFF333333);
        text.setSingleLine();
        // A null element shows as empty text instead of throwing.
        text.setText(items[index] == null ? "" : items[index].toString());
        return text;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as empty, so the wheel shows only padding rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // No padding view is supplied, so WheelView fills those rows with plain blank Views.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
