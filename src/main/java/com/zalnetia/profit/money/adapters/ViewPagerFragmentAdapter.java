/*
 * Keeps fragments in a list that addFragment fills, and serves them to a ViewPager through
 * FragmentStatePagerAdapter.
 */
package com.zalnetia.profit.money.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<Fragment>();

    public ViewPagerFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Appends the fragment at the end, and the new page shows after notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE for every object makes the pager destroy and rebuild all pages on
     * each notifyDataSetChanged, so any change to the list shows up.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
