/*
 * Plain data holder for an album: id, name, description, image URL and a product-ID string, filled
 * through setters or the four-argument constructor.
 */
package com.pellaro.dclist;

import java.io.Serializable;

public class Album implements Serializable {

    private int id;
    private String albumName;
    private String description;
    private String imageUrl;
    /**
     * The four-argument constructor does not set this, so it stays null until setProductIds runs.
     */
    private String productIds;

    /**
     * Leaves every field at its default: 0 for id and null for the strings.
     */
    public Album() {
    }

    public Album(int id, String albumName, String description, String imageUrl) {
        this.id = id;
        this.albumName = albumName;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }
}
