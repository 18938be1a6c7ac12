/*
 * Gson fills these three nullable properties from id, name and original_name; a key missing from
 * the JSON leaves its property null.
 */
package com.talvivex.infinitytvboxapp.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One show of a TMDB TV search.
 */
class SearchTMDBTVShowsResultPojo {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("original_name")
    var originalName: String? = null
}
