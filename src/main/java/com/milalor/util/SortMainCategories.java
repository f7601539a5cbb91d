/*
 * Provides a shared comparator that orders categories by name, ignoring case. HomeFragment.sortBy,
 * read on each comparison, sets the direction.
 */
package com.milalor.util;

import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;

import java.util.Comparator;

public class SortMainCategories {

    public static MainCategoryComparator comparator = new MainCategoryComparator();

    public static class MainCategoryComparator implements Comparator<Category> {

        @Override
        public int compare(Category lhs, Category rhs) {
            String order1 = lhs.getCategoryName().toUpperCase();
            String order2 = rhs.getCategoryName().toUpperCase();
            // Under "asc", "zoo" vs "Ant" gives ZOO vs ANT, positive. Any other value reverses
            // that result.
            if (HomeFragment.sortBy.equalsIgnoreCase("asc"))
                return order1.compareTo(order2);
            else
                return order2.compareTo(order1);
        }

    }

}
