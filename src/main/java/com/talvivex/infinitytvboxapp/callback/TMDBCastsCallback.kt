package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvivex.infinitytvboxapp.pojo.TMDBCastsPojo

/**
 * TMDB credits answer; only the cast is used.
 */
class TMDBCastsCallback {
    @Expose
    @SerializedName("cast")
    var cast: ArrayList<TMDBCastsPojo>? = null
}
