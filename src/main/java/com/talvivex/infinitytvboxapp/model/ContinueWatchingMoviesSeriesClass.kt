/*
 * Holds one movie or series-episode playback record as a mutable data class, and adds a
 * no-argument constructor that fills every field with an empty or zero default.
 */
package com.talvivex.infinitytvboxapp.model

/**
 * All 42 properties are var and feed the generated equals, hashCode and copy, so two records that
 * differ only in timestamp are unequal; timestamp and showInContinueWatchingList are the only
 * non-nullable fields.
 */
data class ContinueWatchingMoviesSeriesClass(
    var id: String?,
    var userID: Int?,
    var added: String?,
    var name: String?,
    var num: String?,
    var director: String?,
    var cast: String?,
    var releaseDate: String?,
    var rating: String?,
    var description: String?,
    var genre: String?,
    var backdropPath: String?,
    var streamType: String?,
    var streamID: String?,
    var categoryID: String?,
    var containerExtension: String?,
    var duration: String?,
    var videoQualityName: String?,
    var audioQualityName: String?,
    var streamIcon: String?,
    var url: String?,
    var seriesID: String?,
    var seriesCover: String?,
    var image: String?,
    var movieImage: String?,
    var mainSeriesImage: String?,
    var seriesElapsedTime: String?,
    var episodeNumber: String?,
    var seriesName: String?,
    var seriesDurationSec: String?,
    var seasonNumber: Int?,
    var lastModified: String?,
    var youtubeTrailer: String?,
    var seasons: Int?,
    var movieElapsedTime: Long?,
    var movieDuration: Long?,
    var recentlyWatchedStatus: String?,
    var timestamp: Long,
    var showInContinueWatchingList: String,
    var tmdbID: String?,
    var isAdult: String?,
    var refCatID: String?,
) {
    /**
     * No field starts null here: strings become "" except episodeNumber, which becomes "0", and
     * numbers become 0.
     */
    constructor(): this("", 0,"", "", "","",
        "","","","","","",
        "","", "","","",
        "","","","","",
        "","","","","",
        "0","","",0,
        "","",0,
        0,0,"",0,"","",
        "",""
    )
}
