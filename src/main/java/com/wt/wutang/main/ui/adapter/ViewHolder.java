/*
 * Caches a row's child views by id in a SparseArray kept as the row view's tag, so repeated binds
 * of a recycled row skip findViewById.
 */
package com.wt.wutang.main.ui.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
  public static <T extends View> T get(View view, int id) {
    // The row's tag is reserved for this cache; any other tag object makes this cast fail.
    SparseArray<View> mArray = (SparseArray<View>) view.getTag();
    if (mArray == null) {
      mArray = new SparseArray<View>();
      view.setTag(mArray);
    }
    View childView = mArray.get(id);
    if (childView == null) {
      childView = view.findViewById(id);
      // An id that is not found is stored as null, so the next call searches for it again.
      mArray.put(id, childView);
    }
    return (T) childView;
  }
}
