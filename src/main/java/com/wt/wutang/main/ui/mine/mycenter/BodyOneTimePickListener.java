/*
 * Writes a date from the shared time picker into either the birthday field or the physiology field
 * of the fragment's member detail. It chooses the field by the marker the click listeners set,
 * then reports the detail upward.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.widget.iospic.TimePickerView;

import java.util.Date;

class BodyOneTimePickListener implements TimePickerView.OnTimeSelectListener
{
    final BodyOneFragment fragment;

    BodyOneTimePickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onTimeSelect(Date date)
    {
        // With no detail loaded, nothing changes, not even the text views.
        if (fragment.memberDetail == null)
        {
            return;
        }

        // Any marker other than the birthday tag, such as the cycle tag set by the cycle-date
        // click, goes to the physiology field; the marker must be non-null here.
        if (fragment.selectedValue.equals("生日"))
        {
            fragment.birthdayText.setText(BodyOneFragment.getTime(date));
            fragment.memberDetail.birthday = BodyOneFragment.getTime(date);
        }
        else
        {
            fragment.physiologyText.setText(BodyOneFragment.getTime(date));
            fragment.memberDetail.physiology = BodyOneFragment.getTime(date);
        }

        fragment.profileClickListener.click(fragment.memberDetail);
    }
}
