/*
 * Provides a shared comparator that orders departments by name, ignoring case. The direction comes
 * from DepartmentFragment.sortBy, which is read on every comparison.
 */
package com.milalor.util;

import com.pellaro.dclist.Department;
import com.pellaro.digitalcatalogue.fragment.DepartmentFragment;

import java.util.Comparator;

public class SortDepartments {

    public static SortDepartmentsComparator comparator = new SortDepartmentsComparator();

    public static class SortDepartmentsComparator implements Comparator<Department> {

        @Override
        public int compare(Department lhs, Department rhs) {
            String order1 = lhs.getName().toUpperCase();
            String order2 = rhs.getName().toUpperCase();
            // Any value other than "asc" (in any case) sorts descending; "apple" vs "Banana"
            // compares APPLE to BANANA, negative under asc.
            if (DepartmentFragment.sortBy.equalsIgnoreCase("asc"))
                return order1.compareTo(order2);
            else
                return order2.compareTo(order1);
        }

    }

}
