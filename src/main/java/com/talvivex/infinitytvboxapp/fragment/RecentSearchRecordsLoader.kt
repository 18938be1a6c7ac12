/*
 * Saves the search keyword as recent, then fetches matching stream records and converts each
 * non-null one into a SearchMoviesSeriesModelClass. Each is sorted into the fragment's live or
 * movie results by stream type, and records of any other type are built but dropped.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

internal class RecentSearchRecordsLoader(
    private val str: String?,
    private val fragment: MasterSearchFragment
) {
    fun run() {
        // The recent-keyword store gets an empty string for a null query, while the repository
        // query below uses this.str, the original nullable value.
        val str = str ?: ""
        Common.setRecentMasterSearchKeyword(str, fragment.context, false)

        // A null num, or a null epgChannelId on a live item, leaves that field at its default. Any
        // exception is caught, silently ending the loop and keeping the results added so far.
        try {
            // With no repo, the loop runs over an empty list and nothing is added.
            val searchResults = Common.repo?.getSearchRecords(this.str) ?: arrayListOf()
            for (searchResult in searchResults) {
                searchResult?.let {
                    val smsmc = SearchMoviesSeriesModelClass()
                    smsmc.cover = it.streamIcon
                    smsmc.name = it.name
                    smsmc.streamID = it.streamId
                    smsmc.customSid = it.customSid
                    smsmc.containerExtension = it.contaiinerExtension
                    smsmc.categoryID = it.categoryId
                    it.num?.let { n -> smsmc.num = Common.parseIntZero(n) }
                    smsmc.tsLink = it.tsLink
                    smsmc.m3u8Link = it.m3u8Link
                    val link = it.links ?: ""
                    // For the one-stream API type, the links field supplies both url and links,
                    // and is empty when null; other types copy url directly.
                    if (fragment.currentAppType == AppConst.TYPE_ONESTREAM_API) {
                        smsmc.url = link
                        smsmc.links = link
                    } else
                        smsmc.url = it.url
                    smsmc.rating = it.ratingFromTen
                    smsmc.type = it.streamType
                    smsmc.isAdult = it.isAdult
                    smsmc.tmdbID = it.tmdbID
                    smsmc.genre = it.genre
                    // Types live, created_live and radio go to the live results along with their
                    // EPG channel id; movie, movies and vod go to the movie results.
                    if (it.streamType == "live"
                        || it.streamType == "created_live"
                        || it.streamType == "radio"
                    ) {
                        it.epgChannelId?.let { id -> smsmc.epgChannelID = id }
                        // Results are appended, because this method never clears the fragment's
                        // lists first.
                        fragment.liveSearchResults.add(smsmc)
                    } else if (it.streamType == "movie"
                        || it.streamType == "movies"
                        || it.streamType == "vod"
                    ) fragment.movieSearchResults.add(smsmc)
                }
            }
        } catch (e: Exception) {
        }
    }
}
