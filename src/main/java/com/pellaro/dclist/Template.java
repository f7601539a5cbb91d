/*
 * Describes one template: its id, name, image links, layout, keywords, product ids and status. It
 * is built with the no-argument constructor and filled through setters. Every field starts at 0 or
 * null. previewImageUrl and layout have setters but no getters, so they cannot be read back
 * through this class.
 */
package com.pellaro.dclist;

public class Template {

    private int id;
    private String name;
    private String image;
    private String imageUrl;
    private String previewImageUrl;
    private String layout;
    private String keywords;
    /**
     * productIds and keywords are single strings, and the class never splits or parses them.
     */
    private String productIds;
    private String status;

    public Template() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
