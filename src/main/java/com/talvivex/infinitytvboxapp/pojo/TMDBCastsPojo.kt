package com.talvivex.infinitytvboxapp.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One TMDB cast entry (of a credits list or a person's combined credits).
 */
class TMDBCastsPojo {
    @Expose
    @SerializedName("id")
    val id: Int? = null

    @Expose
    @SerializedName("name")
    val name: String? = null

    @Expose
    @SerializedName("profile_path")
    var profilePath: String? = null

    @Expose
    @SerializedName("media_type")
    val mediaType: String? = null
}
