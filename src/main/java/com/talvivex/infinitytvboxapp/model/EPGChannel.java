/*
 * Holds a guide channel's identity and stream fields, which the constructor fixes and only getters
 * expose. Alongside them it keeps mutable neighbour links and a growing event list that are filled
 * after construction.
 */
package com.talvivex.infinitytvboxapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel row of the program guide. Channels are chained through previousChannel and
 * nextChannel, and each channel holds its events in the order they were added.
 */
public class EPGChannel {
    private String imageURL;
    private String name;
    private Integer channelID;
    private String streamID;
    private String num;
    private String epgChannelId;
    private String catID;
    private String url;
    private String categoryId;
    private String tvArchive;
    private String tvArchiveDuration;
    private EPGChannel previousChannel;
    private EPGChannel nextChannel;
    /**
     * Created eagerly and final, so getEvents never returns null and a new channel starts with
     * zero events.
     */
    private final List<EPGEvent> events = new ArrayList<>();

    /**
     * Neighbour links are not parameters, so they start null until the setters are called.
     */
    public EPGChannel(String imageURL, String name, Integer channelID, String streamID, String num, String epgChannelId, String catID, String url, String categoryId, String tvArchive, String tvArchiveDuration) {
        this.imageURL = imageURL;
        this.name = name;
        this.channelID = channelID;
        this.streamID = streamID;
        this.num = num;
        this.epgChannelId = epgChannelId;
        this.catID = catID;
        this.url = url;
        this.categoryId = categoryId;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public Integer getChannelID() {
        return channelID;
    }

    public String getStreamID() {
        return streamID;
    }

    public String getNum() {
        return num;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getCatID() {
        return catID;
    }

    public String getUrl() {
        return url;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTvArchive() {
        return tvArchive;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public EPGChannel getPreviousChannel() {
        return previousChannel;
    }

    /**
     * Sets only this side of the link. The caller must also call setNextChannel on the other
     * channel, or walking the chain backwards and forwards gives different results.
     */
    public void setPreviousChannel(EPGChannel previousChannel) {
        this.previousChannel = previousChannel;
    }

    public EPGChannel getNextChannel() {
        return nextChannel;
    }

    public void setNextChannel(EPGChannel nextChannel) {
        this.nextChannel = nextChannel;
    }

    /**
     * Returns the internal list itself rather than a copy, so changes made through it alter this
     * channel's events directly.
     */
    public List<EPGEvent> getEvents() {
        return events;
    }

    /**
     * Appends without checking for duplicates or time overlap, so adding the same event twice
     * stores it twice.
     */
    public void addEvent(EPGEvent event) {
        events.add(event);
    }
}
