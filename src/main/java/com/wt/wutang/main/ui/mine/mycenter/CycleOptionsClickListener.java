/*
 * Opens the period options picker after setting the cycle marker.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class CycleOptionsClickListener implements View.OnClickListener
{
    final BodyOneFragment fragment;

    CycleOptionsClickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.selectedValue = "周期";
        fragment.periodPicker.show();
        // Each click attaches a new pick listener, replacing any earlier one; that listener
        // reaches the fragment through this object.
        fragment.periodPicker.setOnoptionsSelectListener(new CycleOptionsPickListener(this));
    }
}
