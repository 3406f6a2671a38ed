/*
 * Applies a date picked on the profile screen: the formatted date goes into the birthday view and
 * the person record, and then the person is sent for update.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.widget.iospic.TimePickerView;

import java.util.Date;

class BirthdayPickListener implements TimePickerView.OnTimeSelectListener
{
    final ProfileActivity activity;

    BirthdayPickListener (ProfileActivity parent)
    {
        activity = parent;
    }

    @Override
    public void onTimeSelect(Date date)
    {
        // getTime is called twice with the same date, so the view and the record receive the same
        // formatted string.
        activity.birthdayView.setText(ProfileActivity.getTime(date));
        activity.person.setBirthday(ProfileActivity.getTime(date));
        activity.updatePerson(activity.person, true);
    }
}
