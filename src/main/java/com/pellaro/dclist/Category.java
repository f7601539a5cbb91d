/*
 * Holds one catalogue category as a plain bean, filled through one of four constructors or through
 * setters and read back through matching getters. Only the seven-argument constructor converts its
 * input: it parses the id text to an int and unboxes the two Integer counts, while the other
 * constructors copy values straight in. parentCategory starts as the empty string, the other
 * reference fields start as null, and the int fields start at 0. Two sub-category counts sit side
 * by side, an int and a string, and nothing here keeps them in step.
 */
package com.pellaro.dclist;

public class Category {
    private int categoryId;
    private String parentCategory = "";
    private String categoryName;
    private String imageURL;
    private String categoryDescription;
    private String status;
    private String createdBy;
    private String updatedBy;
    private String creationDate;
    private String updationDate;
    /**
     * subCatCount is an int filled by the constructors, while noOfSubCategories is a separate
     * string set only through its setter, so updating one leaves the other unchanged.
     */
    private int subCatCount;
    private  int minQuantity;
    /**
     * Product count is held as text, unlike the int sub-category count, so callers must parse it
     * to compare or add.
     */
    private String productCount;
    private String companyId;
    private String noOfSubCategories;
    private String ownerMerchantId;
    private String hiddenCategory;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;
    private String imageSource;
    private String sequence;

    /**
     * Leaves every field at its default so that setters can fill it in afterwards.
     */
    public Category() {
    }

    /**
     * Sets only the id, the name and the int sub-category count. For example, new Category(5,
     * "Rings", 2) leaves minQuantity at 0 and productCount, imageURL and the description null.
     */
    public Category(int id, String catname,int subCat) {
        this.subCatCount=subCat;
        this.categoryId=id;
        this.categoryName=catname;
    }
    /**
     * Only the name is set, so the id stays 0 and the counts stay 0 or null.
     */
    public Category(String categoryName) {
        this.categoryName=categoryName;
    }

    /**
     * categoryID must be decimal integer text: "12" becomes 12, while null or "12a" makes
     * Integer.parseInt throw NumberFormatException. subCategoryCount and minQuantity are unboxed
     * into int fields, so passing null for either one throws NullPointerException.
     */
    public Category(String categoryID,String categoryName,String imageURL, Integer subCategoryCount,String categoryDescription,String  productCount,Integer minQuantity) {
        this.categoryId=Integer.parseInt(categoryID);
        this.categoryName=categoryName;
        this.imageURL=imageURL;
        this.subCatCount=subCategoryCount;
        this.categoryDescription=categoryDescription;
        this.productCount=productCount;
        this.minQuantity=minQuantity;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getParentCategory() {
        return parentCategory;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getUpdationDate() {
        return updationDate;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Passing null here replaces the empty-string default, so getParentCategory can return null
     * afterwards.
     */
    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setUpdationDate(String updationDate) {
        this.updationDate = updationDate;
    }

    public int getSubCatCount() {
        return subCatCount;
    }

    public void setSubCatCount(int subCatCount) {
        this.subCatCount = subCatCount;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    /**
     * Takes a primitive int, so unlike the seven-argument constructor there is no unboxing and no
     * null case.
     */
    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getNoOfSubCategories() {
        return noOfSubCategories;
    }

    public void setNoOfSubCategories(String noOfSubCategories) {
        this.noOfSubCategories = noOfSubCategories;
    }

    public String getOwnerMerchantId() {
        return ownerMerchantId;
    }

    public void setOwnerMerchantId(String ownerMerchantId) {
        this.ownerMerchantId = ownerMerchantId;
    }

    public String getHiddenCategory() {
        return hiddenCategory;
    }

    public void setHiddenCategory(String hiddenCategory) {
        this.hiddenCategory = hiddenCategory;
    }
}
