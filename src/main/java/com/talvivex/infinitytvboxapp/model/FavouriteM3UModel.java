/*
 * Mutable favourite row, created empty and filled through setters; strings default to empty and
 * userID to 0.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * One favourite entry of an M3U playlist, keyed by its URL.
 */
public class FavouriteM3UModel {
    /**
     * url is the only locator stored, with no stream id, so the same channel saved under two
     * different URLs becomes two distinct favourites.
     */
    private String url = "";
    private String name = "";
    private String num = "";
    private String categoryID = "";
    /**
     * userID scopes the entry to one user id.
     */
    private Integer userID = 0;

    public FavouriteM3UModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
