/*
 * Holds one playlist entry as plain fields with no logic of its own. Every field starts as an
 * empty string, or 0 for num, so a fresh object never returns null from a getter. Setters store
 * whatever they are given, null included. Nothing here keeps categoryId and categoryName, or
 * streamId and url, consistent with each other.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * One entry read from an M3U playlist, before it is stored as a stream row.
 */
public class M3UModel {
    /**
     * num is a boxed Integer, so setNum(null) is accepted, and a caller that unboxes getNum() to
     * int then throws NullPointerException.
     */
    private Integer num = 0;
    private String name = "";
    private String streamId = "";
    private String streamIcon = "";
    private String epgChannelId = "";
    private String categoryId = "";
    private String categoryName = "";
    /**
     * url is stored as text with no checks. An empty value means no address was ever set.
     */
    private String url = "";
    private String live = "";
    private String moveTo = "";

    public M3UModel() {
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getMoveTo() {
        return moveTo;
    }

    public void setMoveTo(String moveTo) {
        this.moveTo = moveTo;
    }
}
