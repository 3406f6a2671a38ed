/*
 * Pager adapter that makes one tab for each entry of a schedule list. The list size gives the tab
 * count, and each entry's day alias becomes its tab title. Each page is a
 * Clock_Tab_detailsFragment built from that entry.
 */
package com.wt.wutang.main.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wt.wutang.main.entity.scheduleListEntity;

public class ScheduleTabAdapter extends FragmentPagerAdapter {

    private scheduleListEntity scheduleList;

    public ScheduleTabAdapter(FragmentManager fr, scheduleListEntity scheduleList) {

        super(fr);
        this.scheduleList = scheduleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to getCount() - 1.
        return Clock_Tab_detailsFragment.newInstance(scheduleList.getScheduleList().get(position));
    }

    @Override
    public int getCount() {
        // The count is read from the stored list on each call, so it follows that list's current
        // size.
        return scheduleList.getScheduleList().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return scheduleList.getScheduleList().get(position).getDayAlias();

    }

}
