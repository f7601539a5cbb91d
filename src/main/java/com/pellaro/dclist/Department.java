/*
 * Mutable holder for a department: id, name, description, image URL and counts of sub-departments
 * and categories. It is created empty and then filled through setters.
 */
package com.pellaro.dclist;

public class Department {

    private int departmentId;
    private String name;
    private String description;
    private String imageURL;
    /**
     * Both counts are plain ints that read 0 until set. Nothing here checks them against any
     * actual list of sub-departments or categories.
     */
    private int subDepartmentCount;
    private int categoryCount;

    public Department() {
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setSubDepartmentCount(int subDepartmentCount) {
        this.subDepartmentCount = subDepartmentCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }
}
