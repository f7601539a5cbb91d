package com.pellaro.digitalcatalogue.filter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/*
 * Pages of the filter screen: one FilterFragment per shown filter group, taken from
 * FIlterActivity.mFilterFragmentList, titled by the group's title.
 */
public class FilterPagerAdapter extends FragmentStatePagerAdapter {

    public FilterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FIlterActivity.mFilterFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return FIlterActivity.mFilterFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return FIlterActivity.mFilterFragmentList.get(position).getFilterObject().getTitle();
    }
}
