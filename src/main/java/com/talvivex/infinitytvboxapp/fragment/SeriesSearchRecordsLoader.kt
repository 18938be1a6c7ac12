/*
 * Fetches series that match the search string and appends each non-null record to the fragment's
 * series results as a SearchMoviesSeriesModelClass, copying metadata such as plot, cast, trailer
 * and backdrop. With no repository, nothing is added.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.utils.Common

internal class SeriesSearchRecordsLoader(
    private val str: String?,
    private val fragment: MasterSearchFragment
) {
    fun run() {
        // A null num keeps the model's default. Any other failure quietly ends the loop. Series
        // already added stay in the list.
        try {
            val seriesList = Common.repo?.getSearchRecordsSeries(str) ?: arrayListOf()
            for (series in seriesList) {
                series?.let {
                    val smsmc = SearchMoviesSeriesModelClass()
                    it.num?.let { n -> smsmc.num = Common.parseIntZero(n) }
                    smsmc.name = it.name
                    // The series id is stored in streamID, the same field that stream results use
                    // for their id.
                    smsmc.streamID = it.seriesID
                    smsmc.refCatID = it.refCatId
                    smsmc.cover = it.cover
                    smsmc.description = it.plot
                    smsmc.cast = it.cast
                    smsmc.director = it.director
                    smsmc.genre = it.genre
                    smsmc.releaseDate = it.releaseDate
                    smsmc.lastModified = it.last_modified
                    smsmc.rating = it.rating
                    smsmc.categoryID = it.categoryId
                    smsmc.youtubeTrailer = it.youTubeTrailer
                    smsmc.backdropPath = it.backdrop
                    smsmc.tmdbID = it.tmdbID
                    // The type is always set to series, whatever the record holds, which keeps
                    // these apart from live and movie results.
                    smsmc.type = "series"
                    // The list is appended to without being cleared, so entries from earlier runs
                    // remain.
                    fragment.seriesSearchResults.add(smsmc)
                }
            }
        } catch (e: Exception) {
        }
    }
}
