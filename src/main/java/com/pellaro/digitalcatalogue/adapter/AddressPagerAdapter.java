/*
 * Supplies the two address tabs of a ViewPager: position 0 is a new ShippingAddressTab and
 * position 1 a new BillingAddressTab, each titled from tabTitles by the same index.
 */
package com.pellaro.digitalcatalogue.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pellaro.digitalcatalogue.fragment.pager.BillingAddressTab;
import com.pellaro.digitalcatalogue.fragment.pager.ShippingAddressTab;

public class AddressPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned as the page count, so it must not exceed the two titles: position 2 would get a
     * null fragment and getPageTitle would throw ArrayIndexOutOfBoundsException.
     */
    int mNumOfTabs;

    private String tabTitles[] = new String[] { "Shipping Address", "Billing Address" };

    public AddressPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ShippingAddressTab();

            case 1:
                return new BillingAddressTab();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
