/*
 * Marks the shared time picker as editing the cycle date and opens it; the pick listener sends any
 * non-birthday marker to the physiology field.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class CycleDateClickListener implements View.OnClickListener
{
    final BodyOneFragment fragment;

    CycleDateClickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.selectedValue = "周期";
        fragment.timePicker.show();
    }
}
