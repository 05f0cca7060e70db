package com.weldera.app.weldera.Models;

/**
 * One service, grocery category, sub-category, banner, feature or video. The fields are public and
 * read directly by the adapters; category_icon holds an image name, a full image URL or a video id,
 * depending on the list.
 */
public class Category {

    public String id;
    public String category_name;
    public String category_icon;
    public String category_description;
    private String subcategoryName;

    public Category() {
    }

    public Category(String id, String category_name, String category_icon) {
        this.id = id;
        this.category_name = category_name;
        this.category_icon = category_icon;
    }

    public Category(String id, String category_name, String category_icon, String category_description) {
        this.id = id;
        this.category_name = category_name;
        this.category_icon = category_icon;
        this.category_description = category_description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }
}
