/*
 * Holds one episode as Gson reads it from JSON, plus values the app fills in later, behind plain
 * getters and setters. Fields with @SerializedName bind to the quoted JSON key, which for several
 * differs from the field name. Fields without annotations get values only from their setters when
 * Gson is built to require @Expose. Implementing Serializable lets an instance travel whole inside
 * an Intent or Bundle, which works because every field is a String or an Integer.
 */
package com.talvivex.infinitytvboxapp.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One series episode, filled from the get_series_info answer (Kotlin callers use both the properties and the setters).
 */
public class GetEpisdoeDetailsCallback implements java.io.Serializable {
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Read from the JSON key "season", not "seasonNumber". As an Integer it accepts a number or a
     * numeric string such as "2", and a value that is not a whole number makes parsing fail.
     */
    @Expose
    @SerializedName("season")
    private Integer seasonNumber;

    /**
     * Bound to "episode_num" under the same Integer rules as the season. An absent key leaves
     * null, so callers must not unbox it without a check.
     */
    @Expose
    @SerializedName("episode_num")
    private Integer episodeNumber;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("container_extension")
    private String containerExtension;

    @Expose
    @SerializedName("custom_sid")
    private String customSid;

    @Expose
    @SerializedName("added")
    private String added;

    @Expose
    @SerializedName("direct_source")
    private String directSource;

    @Expose
    @SerializedName("links")
    private String links;

    @Expose
    @SerializedName("movie_image")
    private String movieImage;

    private String image;

    private String mainSeriesImg;

    /**
     * The field is named desc but reads the JSON key "plot".
     */
    @Expose
    @SerializedName("plot")
    private String desc;

    @Expose
    @SerializedName("duration")
    private String duration;

    /**
     * Reads "duration_secs" and stays a String, so a numeric value such as 1350 arrives as "1350"
     * and must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("duration_secs")
    private String duration_sec;

    @Expose
    @SerializedName("rating")
    private String rating;

    private String width;

    private String audioChannel;

    private String elapsed_time;

    /**
     * Unlike the text fields this is an Integer, so an unset percentage is null rather than 0.
     */
    private Integer episode_watched_percentage;

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    private String seriesId;

    private String series_num;

    private String series_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMainSeriesImg() {
        return mainSeriesImg;
    }

    public void setMainSeriesImg(String mainSeriesImg) {
        this.mainSeriesImg = mainSeriesImg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration_sec() {
        return duration_sec;
    }

    public void setDuration_sec(String duration_sec) {
        this.duration_sec = duration_sec;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(String audioChannel) {
        this.audioChannel = audioChannel;
    }

    public String getElapsed_time() {
        return elapsed_time;
    }

    public void setElapsed_time(String elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    public Integer getEpisode_watched_percentage() {
        return episode_watched_percentage;
    }

    public void setEpisode_watched_percentage(Integer episode_watched_percentage) {
        this.episode_watched_percentage = episode_watched_percentage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeries_num() {
        return series_num;
    }

    public void setSeries_num(String series_num) {
        this.series_num = series_num;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }
}
