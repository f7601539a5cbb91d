/*
 * Holds one filter choice: a name, a title and a type, all fixed by the constructor, plus a
 * selected flag that setSelected can change later; the getters and that setter are the only way
 * in.
 */
package com.pellaro.digitalcatalogue.filter;

public class ProductFilterType {
    private String name;
    private String title;
    private String type;
    private boolean selected;

    public ProductFilterType(String name, String title, String type, boolean selected) {
        this.name = name;
        this.title = title;
        this.type = type;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
