/*
 * Keeps in one shared instance what the players know about the open stream: the stream, episode
 * and season ids, the last live and last finished stream, the playback window and elapsed time,
 * and the channel or episode list the stream came from. Each member is a plain field behind a
 * getter and a setter, with no locking and no validation. A value set by one screen is what the
 * next reader gets until something sets it again. Nothing here clears the fields when another
 * stream opens, so a caller that needs a fresh state must set each value itself.
 */
package com.talvivex.infinitytvboxapp.player;

import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback;
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the players share about the stream that is open: the list it came from, its position in
 * that list, the ids of the movie/episode and the last watched live stream. One instance for the
 * whole app ({@link #myObj}).
 */
public class VideoInfo {

    /**
     * Created when the class is loaded and declared final, so getMyObj never returns null and all
     * callers share this one object.
     */
    public static final VideoInfo myObj = new VideoInfo();

    public static VideoInfo getMyObj() {
        return myObj;
    }

    /**
     * The three String fields below with an initializer start as empty strings, so they can be
     * compared before anything is set; episodeId and seasonNum have none and stay null until their
     * setters run.
     */
    private String liveRecentlyWatchedStreamID_URL = "";
    private String streamid = "";
    private String episodeId;
    private String seasonNum;
    // A public field: callers use the name aPPType, which no getter name would give them.
    public String aPPType = "";
    private String recentlyFinishedStreamID = "";
    /**
     * Start at 0 and 0L and keep the last value set; no unit is applied or converted here.
     */
    private int currentWindowIndex = 0;
    private long timeElapsed = 0L;
    /**
     * Null until a setter runs; the getter returns the stored list itself, not a copy, so a change
     * made through it is seen by every reader of this instance.
     */
    private ArrayList<LiveStreamsDBModel> availableChannels;
    private List<GetEpisdoeDetailsCallback> availableSeries;

    public String getLiveRecentlyWatchedStreamID_URL() {
        return liveRecentlyWatchedStreamID_URL;
    }

    public void setLiveRecentlyWatchedStreamID_URL(String liveRecentlyWatchedStreamID_URL) {
        this.liveRecentlyWatchedStreamID_URL = liveRecentlyWatchedStreamID_URL;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getSeasonNum() {
        return seasonNum;
    }

    public void setSeasonNum(String seasonNum) {
        this.seasonNum = seasonNum;
    }

    public String getRecentlyFinishedStreamID() {
        return recentlyFinishedStreamID;
    }

    public void setRecentlyFinishedStreamID(String recentlyFinishedStreamID) {
        this.recentlyFinishedStreamID = recentlyFinishedStreamID;
    }

    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    public void setCurrentWindowIndex(int currentWindowIndex) {
        this.currentWindowIndex = currentWindowIndex;
    }

    public long gettimeElapsed() {
        return timeElapsed;
    }

    public void settimeElapsed(long timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public ArrayList<LiveStreamsDBModel> getAvailableChannels() {
        return availableChannels;
    }

    public void setAvailableChannels(ArrayList<LiveStreamsDBModel> availableChannels) {
        this.availableChannels = availableChannels;
    }

    public List<GetEpisdoeDetailsCallback> getAvailableSeries() {
        return availableSeries;
    }

    public void setAvailableSeries(List<GetEpisdoeDetailsCallback> availableSeries) {
        this.availableSeries = availableSeries;
    }
}
