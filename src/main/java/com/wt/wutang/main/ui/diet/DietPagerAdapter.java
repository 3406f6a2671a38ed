/*
 * Shows one fragment page per entry of the diet list, each built from that entry plus the category
 * string, with the entry's food type name as the tab title.
 */
package com.wt.wutang.main.ui.diet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wt.wutang.main.entity.DietListEntity;

public class DietPagerAdapter extends FragmentPagerAdapter {

	private DietListEntity dietList;
	private String category;

	public DietPagerAdapter(FragmentManager fm, DietListEntity dlist,
			String category) {
		super(fm);

		this.dietList = dlist;
		this.category = category;

	}

	@Override
	public Fragment getItem(int position) {

		return diet_Tab_NewDietDetailFragment.newInstance(dietList.getDietList().get(position), category);

	}

	@Override
	public int getCount() {
		// The page count follows the list size, so an empty list shows no pages; getItem and
		// getPageTitle index the same list by position.
		return dietList.getDietList().size();

	}

	@Override
	public CharSequence getPageTitle(int position) {

		return dietList.getDietList().get(position).getFoodTypeName();

	}
}
