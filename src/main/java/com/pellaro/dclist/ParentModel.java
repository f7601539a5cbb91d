/*
 * Groups products under a title. Both are set once by the constructor, which stores the caller's
 * list itself rather than a copy.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class ParentModel {

    private String title;
    private ArrayList<Product> childList;

    public ParentModel(String title, ArrayList<Product> childList) {
        this.title = title;
        this.childList = childList;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Product> getChildList() {
        return childList;
    }
}
