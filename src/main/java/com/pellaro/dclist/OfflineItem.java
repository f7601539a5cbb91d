/*
 * Mutable holder for a product id, category id, name, description, image URL and item code,
 * created empty and filled through setters.
 */
package com.pellaro.dclist;

public class OfflineItem {

    /**
     * The ids are primitive ints, so an id that was never set reads as 0 rather than null.
     */
    private int productId;
    private int categoryId;
    private String name;
    private String description;
    private String imageURL;
    private String itemCode;

    /**
     * Every string field stays null until its own setter runs.
     */
    public OfflineItem() {
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
