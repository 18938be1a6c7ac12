/*
 * Mutable category row, filled through setters after the no-argument constructor. Every field
 * defaults to 0 or an empty string, so getters return non-null values until a setter is given
 * null.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * One category row (live, movie, series or custom), with its stream count, sorting position
 * and parental lock fields.
 */
public class LiveStreamCategoryIdDBModel {
    /**
     * The category id is a string, so "01" and "1" count as different categories.
     */
    private String liveStreamCategoryID = "";
    private String liveStreamCategoryName = "";
    /**
     * The counter is stored as given; nothing here keeps it equal to the real number of streams in
     * the category.
     */
    private Integer liveStreamCounter = 0;
    /**
     * sortingPos and currentIndexPosition are plain Integers with no range check, so negative or
     * duplicate positions are stored as given.
     */
    private Integer sortingPos = 0;
    private String customType = "";
    /**
     * The three password fields are separate strings, each empty by default.
     * passwordStatusCategoryId is distinct from liveStreamCategoryID, and nothing here keeps the
     * two equal.
     */
    private String passwordStatusCategoryId = "";
    private String passwordStatus = "";
    private String passwordStatusUserDetail = "";
    private Integer currentIndexPosition = 0;
    /**
     * userID scopes the row to one user id; 0 is the default before it is set.
     */
    private Integer userID = 0;

    public LiveStreamCategoryIdDBModel() {
    }

    public String getLiveStreamCategoryID() {
        return liveStreamCategoryID;
    }

    public void setLiveStreamCategoryID(String liveStreamCategoryID) {
        this.liveStreamCategoryID = liveStreamCategoryID;
    }

    public String getLiveStreamCategoryName() {
        return liveStreamCategoryName;
    }

    public void setLiveStreamCategoryName(String liveStreamCategoryName) {
        this.liveStreamCategoryName = liveStreamCategoryName;
    }

    public Integer getLiveStreamCounter() {
        return liveStreamCounter;
    }

    public void setLiveStreamCounter(Integer liveStreamCounter) {
        this.liveStreamCounter = liveStreamCounter;
    }

    public Integer getSortingPos() {
        return sortingPos;
    }

    public void setSortingPos(Integer sortingPos) {
        this.sortingPos = sortingPos;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getPasswordStatusCategoryId() {
        return passwordStatusCategoryId;
    }

    public void setPasswordStatusCategoryId(String passwordStatusCategoryId) {
        this.passwordStatusCategoryId = passwordStatusCategoryId;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(String passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public String getPasswordStatusUserDetail() {
        return passwordStatusUserDetail;
    }

    public void setPasswordStatusUserDetail(String passwordStatusUserDetail) {
        this.passwordStatusUserDetail = passwordStatusUserDetail;
    }

    public Integer getCurrentIndexPosition() {
        return currentIndexPosition;
    }

    public void setCurrentIndexPosition(Integer currentIndexPosition) {
        this.currentIndexPosition = currentIndexPosition;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
