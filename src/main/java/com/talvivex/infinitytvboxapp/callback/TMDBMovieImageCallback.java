package com.talvivex.infinitytvboxapp.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvivex.infinitytvboxapp.pojo.TMDBPersonProfilePojo;
import java.util.ArrayList;

/**
 * TMDB images answer of a movie or show; only the logos are used (Kotlin callers use both logos and getLogos()).
 */
public class TMDBMovieImageCallback {
    @Expose
    @SerializedName("logos")
    private ArrayList<TMDBPersonProfilePojo> logos;

    public ArrayList<TMDBPersonProfilePojo> getLogos() {
        return logos;
    }

    public void setLogos(ArrayList<TMDBPersonProfilePojo> logos) {
        this.logos = logos;
    }
}
