/*
 * Pager adapter with one tab per entry of the schedule list held by the given scheduleListEntity.
 * Each page is a Clock_Tab_detailsFragment built from that entry, and the tab title is the entry's
 * day alias.
 */
package com.wt.wutang.main.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wt.wutang.main.entity.scheduleListEntity;

import java.util.ArrayList;

public class ClockInTab_VP_Adapter extends FragmentPagerAdapter {

    private ArrayList<String> MData;
    private ArrayList<String> MTitle;
    private scheduleListEntity mentity;

    public ClockInTab_VP_Adapter(FragmentManager fm, scheduleListEntity entity) {
        super(fm);
        mentity = entity;
    }


    @Override
    public Fragment getItem(int position) {
        return Clock_Tab_detailsFragment.newInstance(mentity.getScheduleList().get(position));

    }

    @Override
    public int getCount() {
        // The list is read again on every call, so the page count follows its current size rather
        // than a value fixed at construction.
        return mentity.getScheduleList().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mentity.getScheduleList().get(position).getDayAlias();
    }
}
