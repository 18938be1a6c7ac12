/*
 * Holds the decoded single-movie answer. Gson fills info and vod from the JSON keys named in
 * @SerializedName by setting the private fields directly; the getters and setters only read and
 * replace those fields. A key missing from the JSON leaves its field null, so any getter may
 * return null, and so may getVod().getLinks(). @Expose only matters when the Gson instance is
 * built with excludeFieldsWithoutExposeAnnotation; every field here carries it, so such a Gson
 * still reads all of them. Four Info values are typed as Object because their JSON type varies, so
 * code reading them must test the runtime type.
 */
package com.talvivex.infinitytvboxapp.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-stream movie info answer: info and the stream with its links. Java so that info's isAdult reads both as a property and as isAdult().
 */
public class VODSingleStreamInfoCallback {
    /**
     * The movie's descriptive details; null when the answer has no "info" object.
     */
    @Expose
    @SerializedName("info")
    private Info info;

    /**
     * The playable stream; null when the answer has no "vod" object.
     */
    @Expose
    @SerializedName("vod")
    private Vod vod;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Vod getVod() {
        return vod;
    }

    public void setVod(Vod vod) {
        this.vod = vod;
    }

    /**
     * Movie details; durationSecs, isAdult, tmdbID and the categories come as numbers or strings.
     */
    public static class Info {
        @Expose
        @SerializedName("movieImage")
        private String movieImage;

        @Expose
        @SerializedName("backdrop")
        private String backdrop;

        /**
         * Comes from a JSON array of strings. When the key is absent the field stays null, not an
         * empty list.
         */
        @Expose
        @SerializedName("backdropPath")
        private ArrayList<String> backdropPath;

        @Expose
        @SerializedName("youtubeTrailer")
        private String youtubeTrailer;

        @Expose
        @SerializedName("genre")
        private String genre;

        @Expose
        @SerializedName("plot")
        private String plot;

        @Expose
        @SerializedName("cast")
        private String cast;

        /**
         * The elements keep Gson's default mapping for Object: a JSON number arrives as a Double,
         * so an id sent as 12 reads back as 12.0, while "12" stays a String.
         */
        @Expose
        @SerializedName("categories")
        private List<Object> categories;

        @Expose
        @SerializedName("director")
        private String director;

        @Expose
        @SerializedName("duration")
        private String duration;

        /**
         * With Gson's default Object mapping, 5400 in the JSON arrives as the Double 5400.0 and
         * "5400" arrives as the String "5400", so convert it only after checking the runtime type.
         */
        @Expose
        @SerializedName("durationSecs")
        private Object durationSecs;

        /**
         * Depending on the JSON, this may arrive as a Boolean, as a Double such as 1.0, or as a
         * String such as "1".
         */
        @Expose
        @SerializedName("isAdult")
        private Object isAdult;

        @Expose
        @SerializedName("rating")
        private String rating;

        @Expose
        @SerializedName("releaseDate")
        private String releaseDate;

        /**
         * A numeric id becomes a Double, so 550 reads as 550.0; turning it back into text means
         * dropping the ".0".
         */
        @Expose
        @SerializedName("tmdbID")
        private Object tmdbID;

        @Expose
        @SerializedName("ageLimit")
        private String ageLimit;

        @Expose
        @SerializedName("audioChannelLayout")
        private String audioChannelLayout;

        @Expose
        @SerializedName("bannerURL")
        private String bannerURL;

        public String getMovieImage() {
            return movieImage;
        }

        public void setMovieImage(String movieImage) {
            this.movieImage = movieImage;
        }

        public String getBackdrop() {
            return backdrop;
        }

        public void setBackdrop(String backdrop) {
            this.backdrop = backdrop;
        }

        public ArrayList<String> getBackdropPath() {
            return backdropPath;
        }

        public void setBackdropPath(ArrayList<String> backdropPath) {
            this.backdropPath = backdropPath;
        }

        public String getYoutubeTrailer() {
            return youtubeTrailer;
        }

        public void setYoutubeTrailer(String youtubeTrailer) {
            this.youtubeTrailer = youtubeTrailer;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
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

        public List<Object> getCategories() {
            return categories;
        }

        public void setCategories(List<Object> categories) {
            this.categories = categories;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public Object getDurationSecs() {
            return durationSecs;
        }

        public void setDurationSecs(Object durationSecs) {
            this.durationSecs = durationSecs;
        }

        /**
         * Returns the raw Object, not a boolean, so using it in a condition needs a type check
         * first.
         */
        public Object isAdult() {
            return isAdult;
        }

        /**
         * The setter paired with isAdult(); it writes the same field.
         */
        public void setAdult(Object isAdult) {
            this.isAdult = isAdult;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public Object getTmdbID() {
            return tmdbID;
        }

        public void setTmdbID(Object tmdbID) {
            this.tmdbID = tmdbID;
        }

        public String getAgeLimit() {
            return ageLimit;
        }

        public void setAgeLimit(String ageLimit) {
            this.ageLimit = ageLimit;
        }

        public String getAudioChannelLayout() {
            return audioChannelLayout;
        }

        public void setAudioChannelLayout(String audioChannelLayout) {
            this.audioChannelLayout = audioChannelLayout;
        }

        public String getBannerURL() {
            return bannerURL;
        }

        public void setBannerURL(String bannerURL) {
            this.bannerURL = bannerURL;
        }
    }

    /**
     * The stream: id, name and its file links.
     */
    public static class Vod {
        @Expose
        @SerializedName("streamID")
        private String streamID;

        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Null when the JSON has no "links" object, and then neither file link is available.
         */
        @Expose
        @SerializedName("links")
        private Links links;

        public String getStreamID() {
            return streamID;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Links getLinks() {
            return links;
        }

        public void setLinks(Links links) {
            this.links = links;
        }
    }

    /**
     * Playable files of the stream; mp4 is preferred, else mkv.
     */
    public static class Links {
        @Expose
        @SerializedName("mp4")
        private String mp4;

        @Expose
        @SerializedName("mkv")
        private String mkv;

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getMkv() {
            return mkv;
        }

        public void setMkv(String mkv) {
            this.mkv = mkv;
        }
    }
}
