package com.talvivex.infinitytvboxapp.model;

/**
 * One group title of an M3U playlist; categoryId is the encoded title.
 */
public class M3UCategoriesModel {
    private String categoryId = "";
    private String categoryName = "";

    public M3UCategoriesModel() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
