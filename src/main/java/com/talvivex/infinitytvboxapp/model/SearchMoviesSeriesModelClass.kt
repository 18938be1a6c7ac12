/*
 * Holds one search result for a movie or series as a mutable data class, with a no-argument
 * constructor that builds an empty instance to fill in field by field.
 */
package com.talvivex.infinitytvboxapp.model

/**
 * Only the last six properties have defaults, so the primary constructor needs the first 29
 * values. Among those, only epgChannelID is non-nullable. Equality and copy cover all 35
 * properties.
 */
data class SearchMoviesSeriesModelClass(
    var name: String?,
    var num: Int?,
    var director: String?,
    var cast: String?,
    var releaseDate: String?,
    var rating: String?,
    var description: String?,
    var genre: String?,
    var backdropPath: String?,
    var type: String?,
    var streamID: String?,
    var categoryID: String?,
    var containerExtension: String?,
    var duration: String?,
    var videoQualityName: String?,
    var audioQualityName: String?,
    var cover: String?,
    var url: String?,
    var lastModified: String?,
    var youtubeTrailer: String?,
    var seasons: Int?,
    var epgChannelID: String,
    var tmdbID: String?,
    var isAdult: String?,
    var tsLink: String?,
    var m3u8Link: String?,
    var links: String?,
    var customSid: String?,
    var refCatID: String?,
    var adult: Boolean = false,
    var gender: Int = 0,
    var id: Int = 0,
    var knownForDepartment: String = "",
    var popularity: Double = 0.0,
    var profilePath: String = ""
) {
    /**
     * Passes "" for the 27 String parameters and 0 for num and seasons, so the empty instance
     * holds no nulls. The last six properties keep their defaults.
     */
    constructor() : this(
        "",
        0,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )
}
