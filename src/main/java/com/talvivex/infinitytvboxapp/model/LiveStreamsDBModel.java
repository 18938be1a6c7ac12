/*
 * Mutable stream row, filled either field by field through setters after the no-argument
 * constructor or all at once through the long constructor. Every field defaults to 0, 0L or an
 * empty string, so getters return non-null values until null is passed in. isAdult is reachable
 * through two getter and setter pairs that read and write the same field.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * One row of the live/VOD stream tables (also M3U entries, favourites and recently watched
 * channels). Java getters and setters because callers use both property syntax and setX() calls.
 * The 38-value constructor follows the field order below.
 */
public class LiveStreamsDBModel {
    /**
     * idAuto defaults to 0, so a row whose id was never assigned reads as id 0.
     */
    private Integer idAuto = 0;
    private String num = "";
    private String name = "";
    private String streamType = "";
    private String streamId = "";
    private String streamIcon = "";
    /**
     * epgChannelId is plain text; nothing here checks it against any guide channel id.
     */
    private String epgChannelId = "";
    private String added = "";
    private String categoryId = "";
    private String customSid = "";
    private String tvArchive = "";
    private String directSource = "";
    private String tvArchiveDuration = "";
    /**
     * userIdReffered is boxed, so it can become null through the setter or the constructor.
     */
    private Integer userIdReffered = 0;
    /**
     * movieDuraton starts at 0L. A caller that divides movieElapsedTime by it must check for that
     * zero, since Long division by zero throws ArithmeticException.
     */
    private Long movieDuraton = 0L;
    private Long movieElapsedTime = 0L;
    private String typeName = "";
    private String categoryName = "";
    private String seriesNo = "";
    private String live = "";
    private String contaiinerExtension = "";
    private String url = "";
    /**
     * tsLink and m3u8Link are kept beside url as independent strings, and nothing here keeps the
     * three consistent.
     */
    private String tsLink = "";
    private String m3u8Link = "";
    /**
     * epgPercentage has no bounds check, so any Integer, including a negative one or one above
     * 100, is stored as given.
     */
    private Integer epgPercentage = 0;
    /**
     * lastWatchedTime and addedTimeStamp start at 0L, so in an ascending sort by either one, rows
     * never set come before rows with positive values.
     */
    private Long lastWatchedTime = 0L;
    private Long addedTimeStamp = 0L;
    /**
     * ratingFromTen and rating hold text, so any numeric use needs parsing and a fallback for a
     * value that is not a number.
     */
    private String ratingFromTen = "";
    private String links = "";
    private String isAdult = "";
    private String genre = "";
    private String programName = "";
    private String programTime = "";
    private String tmdbID = "";
    private String rating = "";
    private String refCatId = "";
    private String lastModified = "";
    private String youTubeTrailer = "";

    /**
     * Leaves every field at its default, for callers that fill the row through setters.
     */
    public LiveStreamsDBModel() {
    }

    /**
     * Assigns all 38 values in field declaration order. Many neighbouring parameters are Strings,
     * so a swapped argument still compiles and lands silently in the wrong field. Passing null for
     * any parameter replaces that field's non-null default.
     */
    public LiveStreamsDBModel(Integer idAuto, String num, String name, String streamType, String streamId, String streamIcon, String epgChannelId, String added, String categoryId, String customSid, String tvArchive, String directSource, String tvArchiveDuration, Integer userIdReffered, Long movieDuraton, Long movieElapsedTime, String typeName, String categoryName, String seriesNo, String live, String contaiinerExtension, String url, String tsLink, String m3u8Link, Integer epgPercentage, Long lastWatchedTime, Long addedTimeStamp, String ratingFromTen, String links, String isAdult, String genre, String programName, String programTime, String tmdbID, String rating, String refCatId, String lastModified, String youTubeTrailer) {
        this.idAuto = idAuto;
        this.num = num;
        this.name = name;
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.epgChannelId = epgChannelId;
        this.added = added;
        this.categoryId = categoryId;
        this.customSid = customSid;
        this.tvArchive = tvArchive;
        this.directSource = directSource;
        this.tvArchiveDuration = tvArchiveDuration;
        this.userIdReffered = userIdReffered;
        this.movieDuraton = movieDuraton;
        this.movieElapsedTime = movieElapsedTime;
        this.typeName = typeName;
        this.categoryName = categoryName;
        this.seriesNo = seriesNo;
        this.live = live;
        this.contaiinerExtension = contaiinerExtension;
        this.url = url;
        this.tsLink = tsLink;
        this.m3u8Link = m3u8Link;
        this.epgPercentage = epgPercentage;
        this.lastWatchedTime = lastWatchedTime;
        this.addedTimeStamp = addedTimeStamp;
        this.ratingFromTen = ratingFromTen;
        this.links = links;
        this.isAdult = isAdult;
        this.genre = genre;
        this.programName = programName;
        this.programTime = programTime;
        this.tmdbID = tmdbID;
        this.rating = rating;
        this.refCatId = refCatId;
        this.lastModified = lastModified;
        this.youTubeTrailer = youTubeTrailer;
    }

    public Integer getIdAuto() {
        return idAuto;
    }

    public void setIdAuto(Integer idAuto) {
        this.idAuto = idAuto;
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

    /**
     * streamId compares as text, so "07" and "7" are different ids.
     */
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

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(String tvArchive) {
        this.tvArchive = tvArchive;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public void setTvArchiveDuration(String tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public Integer getUserIdReffered() {
        return userIdReffered;
    }

    public void setUserIdReffered(Integer userIdReffered) {
        this.userIdReffered = userIdReffered;
    }

    /**
     * Returns the boxed Long; if null was stored, unboxing it to long throws NullPointerException.
     */
    public Long getMovieDuraton() {
        return movieDuraton;
    }

    public void setMovieDuraton(Long movieDuraton) {
        this.movieDuraton = movieDuraton;
    }

    public Long getMovieElapsedTime() {
        return movieElapsedTime;
    }

    public void setMovieElapsedTime(Long movieElapsedTime) {
        this.movieElapsedTime = movieElapsedTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getContaiinerExtension() {
        return contaiinerExtension;
    }

    public void setContaiinerExtension(String contaiinerExtension) {
        this.contaiinerExtension = contaiinerExtension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTsLink() {
        return tsLink;
    }

    public void setTsLink(String tsLink) {
        this.tsLink = tsLink;
    }

    public String getM3u8Link() {
        return m3u8Link;
    }

    public void setM3u8Link(String m3u8Link) {
        this.m3u8Link = m3u8Link;
    }

    /**
     * Returns a boxed Integer that is null only if null was stored; unboxing it then throws
     * NullPointerException.
     */
    public Integer getEpgPercentage() {
        return epgPercentage;
    }

    public void setEpgPercentage(Integer epgPercentage) {
        this.epgPercentage = epgPercentage;
    }

    public Long getLastWatchedTime() {
        return lastWatchedTime;
    }

    public void setLastWatchedTime(Long lastWatchedTime) {
        this.lastWatchedTime = lastWatchedTime;
    }

    public Long getAddedTimeStamp() {
        return addedTimeStamp;
    }

    public void setAddedTimeStamp(Long addedTimeStamp) {
        this.addedTimeStamp = addedTimeStamp;
    }

    public String getRatingFromTen() {
        return ratingFromTen;
    }

    public void setRatingFromTen(String ratingFromTen) {
        this.ratingFromTen = ratingFromTen;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    /**
     * Reads the same field as getAdult.
     */
    public String getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(String isAdult) {
        this.isAdult = isAdult;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramTime() {
        return programTime;
    }

    public void setProgramTime(String programTime) {
        this.programTime = programTime;
    }

    public String getTmdbID() {
        return tmdbID;
    }

    public void setTmdbID(String tmdbID) {
        this.tmdbID = tmdbID;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRefCatId() {
        return refCatId;
    }

    public void setRefCatId(String refCatId) {
        this.refCatId = refCatId;
    }

    public String getLastModified() {
        return lastModified;
    }

    /**
     * lastModified is text, so it does not sort as a time unless the caller parses it.
     */
    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getYouTubeTrailer() {
        return youTubeTrailer;
    }

    /**
     * The trailer value is stored as given, with no format check.
     */
    public void setYouTubeTrailer(String youTubeTrailer) {
        this.youTubeTrailer = youTubeTrailer;
    }

    /**
     * Same value as isAdult, under the name some callers use.
     */
    public String getAdult() {
        return isAdult;
    }

    /**
     * Writes the same field as setIsAdult, so whichever of the two setters runs last decides the
     * value.
     */
    public void setAdult(String adult) {
        this.isAdult = adult;
    }
}
