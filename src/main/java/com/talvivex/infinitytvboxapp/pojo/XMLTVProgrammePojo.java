/*
 * Plain holder for one programme entry, made Serializable so that Java serialization can write and
 * read it. All ten fields are Strings, the times and timestamps included, and none has an initial
 * value, so an unset field stays null. No serialVersionUID is declared, so Java derives one from
 * the shape of the class, and adding or removing a member changes it. Data serialized before such
 * a change will then fail to read back.
 */
package com.talvivex.infinitytvboxapp.pojo;

/**
 * One EPG programme (XMLTV programme or a catch-up listing); Kotlin callers use both the properties and the getters.
 */
public class XMLTVProgrammePojo implements java.io.Serializable {
    private String title;

    /**
     * start and stop hold the times as text and are never parsed here; the timestamp fields below
     * are set on their own and nothing keeps the two pairs in step.
     */
    private String start;

    private String stop;

    private String desc;

    private String channel;

    private String startTimeStamp;

    private String endTimeStamp;

    /**
     * These three live fields are separate from channel and are not filled from it.
     */
    private String liveStreamID;

    private String liveName;

    private String liveCategoryId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(String startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(String endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getLiveStreamID() {
        return liveStreamID;
    }

    public void setLiveStreamID(String liveStreamID) {
        this.liveStreamID = liveStreamID;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveCategoryId() {
        return liveCategoryId;
    }

    public void setLiveCategoryId(String liveCategoryId) {
        this.liveCategoryId = liveCategoryId;
    }
}
