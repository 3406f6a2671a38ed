package com.wt.wutang.main.ui.diet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wt.wutang.main.entity.DietListEntity;
import com.wt.wutang.main.entity.NewDietEntity;

/**
 * One page per entry in the diet list, titled by its food type name, with every page given the
 * same category.
 */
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

		// Entries are cast to NewDietEntity; an entry of any other type throws ClassCastException.
		return diet_Tab_NewDietDetailFragment.newInstance((NewDietEntity) dietList.getDietList()
				.get(position), category);

	}

	@Override
	public int getCount() {
		// The list must not be null; an empty list gives a pager with no pages.
		return dietList.getDietList().size();

	}

	@Override
	public CharSequence getPageTitle(int position) {

		return ((NewDietEntity) dietList.getDietList().get(position)).getFoodTypeName();

	}
}
