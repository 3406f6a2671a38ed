/*
 * Opens the height picker after setting the height marker. Each click attaches a new pick
 * listener, which reaches the fragment through this object.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class HeightClickListener implements View.OnClickListener
{
    final BodyOneFragment fragment;

    HeightClickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.selectedValue = "身高";
        fragment.heightPicker.show();
        fragment.heightPicker.setOnoptionsSelectListener(new HeightPickListener(this));
    }
}
