/*
 * Mutable movie favourite row, created empty and filled through setters, with strings defaulting
 * to empty and userID to 0.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * One movie favourite.
 */
public class FavouriteMoviesDBModel {
    /**
     * streamID is text, so matching favourites by id compares strings, and "12" and "012" count as
     * different ids.
     */
    private String streamID = "";
    private String type = "";
    private String categoryID = "";
    private String name = "";
    private String num = "";
    /**
     * userID ties the row to one user id. The fields and defaults match the series favourite
     * model, but the two are separate types.
     */
    private Integer userID = 0;

    public FavouriteMoviesDBModel() {
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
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

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
