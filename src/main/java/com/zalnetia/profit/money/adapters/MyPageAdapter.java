/*
 * Pages a set of fragments through FragmentPagerAdapter using three public parallel lists:
 * fragments, itemIds and titles. All three must be assigned and hold the same number of entries
 * before the pager asks for pages.
 */
package com.zalnetia.profit.money.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter {

	public List<Integer> itemIds;
	public List<Fragment> fragments;
	public List<String> titles;

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {

		return fragments.get(position);

	}

	@Override
	public long getItemId(int position) {

		// The base class uses this id to find an existing fragment, so each page needs a distinct
		// id.
		return itemIds.get(position);

	}

	@Override
	public int getItemPosition(Object object) {

		if (object instanceof Fragment) {
			// A fragment still in the list reports its current index. A removed one reports
			// POSITION_NONE, so the pager drops it after notifyDataSetChanged.
			return fragments.contains(object) ? fragments.indexOf(object) : POSITION_NONE;
		}

		return super.getItemPosition(object);
	}

	@Override
	@Nullable
	public CharSequence getPageTitle(int position) {

		return titles.get(position);

	}

	/**
	 * It is protected, so only subclasses or code in this package can create it.
	 */
	protected MyPageAdapter(FragmentManager fm) {
		super(fm);
	}

}
