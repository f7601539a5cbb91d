/*
 * Returns a new, empty map from each category to its sub-categories on every call.
 */
package com.pellaro.digitalcatalogue.instapos;

import com.pellaro.dclist.Category;

import java.util.HashMap;
import java.util.List;

public class ExpandableListDataPump {


    public static HashMap<Category, List<Category>> getData() {
        return new HashMap<Category, List<Category>>();
    }
}
