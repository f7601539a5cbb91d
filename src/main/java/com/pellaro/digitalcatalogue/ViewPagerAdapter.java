/*
 * Supplies pager pages straight from the static list OrderList.orderlistFragments: position n
 * returns the nth fragment and the page count is the list's size, so the list must be filled
 * before the pager asks for pages.
 */
package com.pellaro.digitalcatalogue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getItem(int position) {
        return OrderList.orderlistFragments.get(position);
    }

    public int getCount() {
        return OrderList.orderlistFragments.size();
    }
}
