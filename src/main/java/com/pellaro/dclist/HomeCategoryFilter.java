/*
 * Holds a category filter choice: a name, two int values set at construction, and a selection
 * flag.
 */
package com.pellaro.dclist;

public class HomeCategoryFilter {

    private String name;
    /**
     * Despite its name, imageUrl is an int, not a URL string.
     */
    private int imageUrl;
    private int resource;
    /**
     * Starts false, because the constructor leaves it unset; only setSelected changes it.
     */
    private boolean selected;

    public HomeCategoryFilter(String name, int imageUrl, int resource) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.resource = resource;
    }

    public String getName() {
        return name;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public int getResource() {
        return resource;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
