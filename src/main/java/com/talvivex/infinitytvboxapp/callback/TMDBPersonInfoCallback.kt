/*
 * Maps a TMDB person onto nullable properties. The nested Images and CombinedCredits are filled
 * only when the answer holds "images" and "combined_credits" objects. Any key the answer lacks
 * leaves its property null, so code reading either shape checks each value before use.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvivex.infinitytvboxapp.pojo.TMDBCastsPojo
import com.talvivex.infinitytvboxapp.pojo.TMDBPersonProfilePojo

/**
 * A TMDB person: the person answer (with images and combined credits appended) and one result of
 * a person search.
 */
class TMDBPersonInfoCallback {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("original_name")
    var originalName: String? = null

    /**
     * adult is a Boolean object, so an absent key means null, not false.
     */
    @Expose
    @SerializedName("adult")
    var adult: Boolean? = null

    @Expose
    @SerializedName("gender")
    var gender: Int? = null

    @Expose
    @SerializedName("known_for_department")
    var knownForDepartment: String? = null

    /**
     * popularity is a Double so it can hold fractional values such as 12.34.
     */
    @Expose
    @SerializedName("popularity")
    var popularity: Double? = null

    @Expose
    @SerializedName("profile_path")
    var profilePath: String? = null

    @Expose
    @SerializedName("biography")
    var biography: String? = null

    @Expose
    @SerializedName("birthday")
    var birthday: String? = null

    @Expose
    @SerializedName("place_of_birth")
    var placeOfBirth: String? = null

    @Expose
    @SerializedName("also_known_as")
    var alsoKnownAs: List<String>? = null

    @Expose
    @SerializedName("images")
    var images: Images? = null

    @Expose
    @SerializedName("combined_credits")
    var combinedCredits: CombinedCredits? = null

    /**
     * Each nested class reads one array from its object: profiles here, and cast in
     * CombinedCredits.
     */
    class Images {
        @Expose
        @SerializedName("profiles")
        var profiles: ArrayList<TMDBPersonProfilePojo>? = null
    }

    class CombinedCredits {
        @Expose
        @SerializedName("cast")
        var cast: List<TMDBCastsPojo>? = null
    }
}
