/*
 * Data holder for a blog entry (name, description, link URL, date and a product-ID string),
 * created empty and filled through setters.
 */
package com.pellaro.dclist;

public class Blog {

    private String blogName;
    private String blogDescription;
    private String blogUrl;
    private String date;
    /**
     * Held as one string; this class does not split or parse it.
     */
    private String productIds;

    public Blog() {
    }

    public String getBlogName() {
        return blogName;
    }

    public void setBlogName(String blogName) {
        this.blogName = blogName;
    }

    public String getBlogDescription() {
        return blogDescription;
    }

    public void setBlogDescription(String blogDescription) {
        this.blogDescription = blogDescription;
    }

    public String getBlogUrl() {
        return blogUrl;
    }

    public void setBlogUrl(String blogUrl) {
        this.blogUrl = blogUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }
}
