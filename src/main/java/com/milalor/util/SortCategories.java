/*
 * Holds one category's values, set once through the constructor and read through getters. A
 * category list can then be sorted with itemNameComparator while every value of each entry travels
 * with it.
 */
package com.milalor.util;

import java.util.Comparator;

/** A category's values, kept while the category list is put in name order. */
public class SortCategories {

    private final String custID;
    private final String custName;
    private final String categoryImageURL;
    private final Integer categorySubCatCount;
    private final String categoryDescription;
    private final String categoryProductCount;
    private final Integer categoryMinQty;

    /** Orders by name, ignoring case. */
    public static Comparator<SortCategories> itemNameComparator = new Comparator<SortCategories>() {
        @Override
        public int compare(SortCategories lhs, SortCategories rhs) {
            // A null name counts as "", so categories without a name sort before all others.
            String name1 = lhs.getCustName() == null ? "" : lhs.getCustName();
            String name2 = rhs.getCustName() == null ? "" : rhs.getCustName();
            // Case is ignored: "apple" and "Apple" compare equal, and "banana" sorts after
            // "Apple".
            return name1.compareToIgnoreCase(name2);
        }
    };

    public SortCategories(String id, String name, String imageURL, Integer subCatCount, String description,
                          String productCount, Integer minQty) {
        this.custID = id;
        this.custName = name;
        this.categoryImageURL = imageURL;
        this.categorySubCatCount = subCatCount;
        this.categoryDescription = description;
        this.categoryProductCount = productCount;
        this.categoryMinQty = minQty;
    }

    public String getCustID() {
        return custID;
    }

    public String getCustName() {
        return custName;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    public Integer getCategorySubCatCount() {
        return categorySubCatCount;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getCategoryProductCount() {
        return categoryProductCount;
    }

    public Integer getCategoryMinQty() {
        return categoryMinQty;
    }
}
