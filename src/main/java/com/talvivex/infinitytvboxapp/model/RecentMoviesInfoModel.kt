/*
 * Holds one movie's metadata as a mutable record, with nearly every field defaulting to an empty
 * string or zero, plus an image accessor derived from the cover.
 */
package com.talvivex.infinitytvboxapp.model

/**
 * Only constructor properties feed the generated equals, hashCode, toString and copy, so
 * movieImage is left out of them. Most fields are nullable, so readers must still handle null
 * despite the empty or zero defaults; only movieDurationInt and tmdbMovieNameFilePath can never be
 * null.
 */
data class RecentMoviesInfoModel (
    var name: String? = "",
    var num: Int? = 0,
    var director: String? = "",
    var cast: String? = "",
    var releaseDate: String? = "",
    var rating: String? = "",
    var description: String? = "",
    var genre: String? = "",
    var backdropPath: String? = "",
    var type: String? = "",
    var streamID: String? = "",
    var categoryID: String? = "",
    var containerExtension: String? = "",
    var duration: String? = "",
    var videoQualityName: String? =  "",
    var audioQualityName: String? = "",
    var cover: String? = "",
    var url: String? = "",
    var lastModified: String? = "",
    var youtubeTrailer: String? = "",
    var seasons: Int? = 0,
    var movieDurationInt: Int = 0,
    var tmdbID: String? = "",
    var isAdult: String? = "",
    var episodeRuntime: String? = "",
    var tmdbMovieNameFilePath: String = "",
    var refCatID: String? = ""
) {
    // The movie's image is its cover; slider code reads it under this name.
    val movieImage: String
        get() = cover ?: ""
}
