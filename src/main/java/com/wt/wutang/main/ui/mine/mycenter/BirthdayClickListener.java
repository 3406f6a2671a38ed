/*
 * Click handler that marks the shared time picker as editing the birthday and then opens it; the
 * marker must be set first because the pick listener reads it.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class BirthdayClickListener implements View.OnClickListener
{
    final BodyOneFragment fragment;

    BirthdayClickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.selectedValue = "生日";
        fragment.timePicker.show();
    }
}
