package com.talvivex.infinitytvboxapp.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One TMDB image entry (a person's profile picture or a title logo).
 */
class TMDBPersonProfilePojo {
    @Expose
    @SerializedName("file_path")
    var filePath: String? = null
}
