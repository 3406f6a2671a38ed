/*
 * Pager adapter with one tab page per entry of the diet list in the given DietListEntity. Each
 * page is a diet_Tab_NewDietDetailFragment built from that entry and the shared mJiaCan string,
 * and each tab is titled with the entry's food type name.
 */
package com.wt.wutang.main.ui.diet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wt.wutang.main.entity.DietListEntity;

public class NewDietDetailTab_VP_Adapter extends FragmentPagerAdapter {

    private DietListEntity mData;
    private String mJiaCan;

    public NewDietDetailTab_VP_Adapter(FragmentManager fm, DietListEntity Data,String jiaCan) {
        super(fm);
        mData = Data;
        mJiaCan = jiaCan;
    }

    @Override
    public Fragment getItem(int position) {
        return diet_Tab_NewDietDetailFragment.newInstance(mData.getDietList().get(position),mJiaCan);
    }

    @Override
    public int getCount() {
        return mData.getDietList().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.getDietList().get(position).getFoodTypeName();
    }

}
