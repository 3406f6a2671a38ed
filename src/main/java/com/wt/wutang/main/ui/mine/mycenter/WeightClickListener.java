/*
 * Opens the weight picker after setting the weight marker. Each click attaches a new pick
 * listener, which reaches the fragment through this object.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class WeightClickListener implements View.OnClickListener
{
    final BodyOneFragment fragment;

    WeightClickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.selectedValue = "体重";
        fragment.weightPicker.show();
        fragment.weightPicker.setOnoptionsSelectListener(new WeightPickListener(this));
    }
}
