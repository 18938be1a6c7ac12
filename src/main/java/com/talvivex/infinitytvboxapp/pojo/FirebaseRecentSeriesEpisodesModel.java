/*
 * Plain holder for one recently watched episode. Each private field has a getter and a setter and
 * no initial value, so any field left unset stays null. The last-watched flag is stored and
 * returned as a String, and its accessors are named isLastWatched and setLastWatched rather than
 * following the field name.
 */
package com.talvivex.infinitytvboxapp.pojo;

/**
 * One recently watched episode read from the Firebase recent-series node; Kotlin callers use both the properties and the getters.
 */
public class FirebaseRecentSeriesEpisodesModel {
    private String seriesID;

    private String episodeID;

    /**
     * Boxed Long, so the elapsed time and the total duration can each be null; unboxing a null one
     * into a long throws NullPointerException.
     */
    private Long episodeElapsedTime;

    private Long episodeTotalDuration;

    private String isLastWatched;

    private String seasonNum;

    private String episodeName;

    private String episodeThumbnail;

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public String getEpisodeID() {
        return episodeID;
    }

    public void setEpisodeID(String episodeID) {
        this.episodeID = episodeID;
    }

    public Long getEpisodeElapsedTime() {
        return episodeElapsedTime;
    }

    public void setEpisodeElapsedTime(Long episodeElapsedTime) {
        this.episodeElapsedTime = episodeElapsedTime;
    }

    public Long getEpisodeTotalDuration() {
        return episodeTotalDuration;
    }

    public void setEpisodeTotalDuration(Long episodeTotalDuration) {
        this.episodeTotalDuration = episodeTotalDuration;
    }

    /**
     * Returns the stored String unchanged, not a boolean, and gives null if setLastWatched was
     * never called.
     */
    public String isLastWatched() {
        return isLastWatched;
    }

    public void setLastWatched(String isLastWatched) {
        this.isLastWatched = isLastWatched;
    }

    public String getSeasonNum() {
        return seasonNum;
    }

    public void setSeasonNum(String seasonNum) {
        this.seasonNum = seasonNum;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getEpisodeThumbnail() {
        return episodeThumbnail;
    }

    public void setEpisodeThumbnail(String episodeThumbnail) {
        this.episodeThumbnail = episodeThumbnail;
    }
}
