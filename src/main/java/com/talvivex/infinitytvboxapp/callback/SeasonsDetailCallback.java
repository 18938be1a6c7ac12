/*
 * Holds one season's details behind getters and setters, with each field tied by @SerializedName
 * to a snake_case key so Gson can also fill it. Unlike the episode class it is not Serializable,
 * so it cannot be placed whole into an Intent or Bundle as a Serializable extra.
 */
package com.talvivex.infinitytvboxapp.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One season of the get_series_info answer, filled by hand from its JSON (callers use the setters).
 */
public class SeasonsDetailCallback {
    @Expose
    @SerializedName("air_date")
    private String airDate;

    /**
     * episodeCount, id and seasonNumber are Integer objects, so an unset value is null. Java code
     * that unboxes it throws, and Kotlin sees it as Int?.
     */
    @Expose
    @SerializedName("episode_count")
    private Integer episodeCount;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("overview")
    private String overview;

    @Expose
    @SerializedName("season_number")
    private Integer seasonNumber;

    @Expose
    @SerializedName("cover")
    private String cover;

    /**
     * Reads "cover_big". cover and coverBig are filled independently, so either may be null.
     */
    @Expose
    @SerializedName("cover_big")
    private String coverBig;

    public String getAirDate() {
        return airDate;
    }

    public void setAirDate(String airDate) {
        this.airDate = airDate;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }
}
