/*
 * Pairs an image URL with a selection flag; both are fixed at construction because there are no
 * setters.
 */
package com.pellaro.dclist;

public class MultiImage {

    private String url;
    private boolean selected;

    public MultiImage(String url, boolean selected) {
        this.url = url;
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }
}
