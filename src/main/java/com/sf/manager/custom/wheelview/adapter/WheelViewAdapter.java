/*
 * Supplies a wheel with item views by index, a separate empty-item view, and registration of
 * data-set observers for change notices.
 */
package com.sf.manager.custom.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    /**
     * convertView follows the Android adapter convention of a view offered for reuse, and parent
     * is the group the view is placed in.
     */
    public View getItem(int index, View convertView, ViewGroup parent);
    public int getItemsCount();
    public View getEmptyItem(View convertView, ViewGroup parent);
    public void registerDataSetObserver(DataSetObserver observer);
    public void unregisterDataSetObserver(DataSetObserver observer);
}
