/*
 * Describes one stamp by the id, name, description and URL given to the constructor. It also keeps
 * a selection flag that the constructor leaves false and only setSelected changes. Every field can
 * be replaced through its setter.
 */
package com.pellaro.dclist;

public class Stamp {

    private int stampId;
    private String stampName, stampDescription, stampUrl;
    private boolean isSelected;

    public Stamp(int stampId, String stampName, String stampDescription, String stampUrl) {
        this.stampId = stampId;
        this.stampName = stampName;
        this.stampDescription = stampDescription;
        this.stampUrl = stampUrl;
    }

    public int getStampId() {
        return stampId;
    }

    public void setStampId(int stampId) {
        this.stampId = stampId;
    }

    public String getStampName() {
        return stampName;
    }

    public void setStampName(String stampName) {
        this.stampName = stampName;
    }

    public String getStampDescription() {
        return stampDescription;
    }

    public void setStampDescription(String stampDescription) {
        this.stampDescription = stampDescription;
    }

    public String getStampUrl() {
        return stampUrl;
    }

    public void setStampUrl(String stampUrl) {
        this.stampUrl = stampUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
