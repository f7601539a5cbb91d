/*
 * Holds one item's search details in eight string fields, filled through setters after the
 * no-argument constructor. All fields start null. Only name and catName have getters, so the other
 * six values can be set but cannot be read back through this class.
 */
package com.pellaro.dclist;

public class SearchBean {

    private String name;
    private String itemcode;
    private String catName;
    private String brand;
    private String imageUrl;
    private String styles;
    private String color;
    private String size;

    public SearchBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStyles(String styles) {
        this.styles = styles;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
