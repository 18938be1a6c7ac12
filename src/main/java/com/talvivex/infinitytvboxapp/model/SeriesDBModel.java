/*
 * Holds a series row as eighteen string fields, each starting as an empty string, with plain
 * getters and setters. Values such as num, rating and episodeRunTime stay text, so callers parse
 * them themselves, and Integer.parseInt on the empty default throws NumberFormatException. The one
 * computed accessor, getStreamID, returns seriesID, so the id is written once through setSeriesID
 * and read under both names.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * One row of the series table of a playlist.
 */
public class SeriesDBModel {
    /**
     * num is text, so ordering rows by it as a string puts "10" before "9".
     */
    private String num = "";
    private String name = "";
    private String streamType = "";
    private String seriesID = "";
    private String cover = "";
    private String plot = "";
    private String cast = "";
    private String director = "";
    private String genre = "";
    /**
     * Kept exactly as received; no date format is parsed or checked here.
     */
    private String releaseDate = "";
    /**
     * The underscore carries into the accessor names, getLast_modified and setLast_modified.
     */
    private String last_modified = "";
    private String rating = "";
    /**
     * categoryId and refCatId are independent fields. Setting one leaves the other unchanged, so
     * both must be filled if callers read both.
     */
    private String categoryId = "";
    private String youTubeTrailer = "";
    private String backdrop = "";
    /**
     * Stored as given; no unit or number format is applied here.
     */
    private String episodeRunTime = "";
    private String tmdbID = "";
    private String refCatId = "";

    public SeriesDBModel() {
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getSeriesID() {
        return seriesID;
    }

    /**
     * This also changes what getStreamID returns. There is no setStreamID and no separate stream
     * id to keep in step.
     */
    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    /** A series is stored and played under its series id, which callers also read as its stream id. */
    public String getStreamID() {
        return seriesID;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getYouTubeTrailer() {
        return youTubeTrailer;
    }

    public void setYouTubeTrailer(String youTubeTrailer) {
        this.youTubeTrailer = youTubeTrailer;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getEpisodeRunTime() {
        return episodeRunTime;
    }

    public void setEpisodeRunTime(String episodeRunTime) {
        this.episodeRunTime = episodeRunTime;
    }

    public String getTmdbID() {
        return tmdbID;
    }

    public void setTmdbID(String tmdbID) {
        this.tmdbID = tmdbID;
    }

    public String getRefCatId() {
        return refCatId;
    }

    public void setRefCatId(String refCatId) {
        this.refCatId = refCatId;
    }
}
