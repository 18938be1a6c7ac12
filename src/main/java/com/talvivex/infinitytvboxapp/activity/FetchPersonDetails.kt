/*
 * Turns a person-info response into the cast screen's details. Text fields fall back to "N/A", the
 * response and the profile image URL are stored on the activity, and the person's credits are
 * matched against the local movie and series tables. Scalar values go to loadValues on the main
 * dispatcher. Matched rows become SearchMoviesSeriesModelClass items, grouped into at most two
 * sections keyed "movies" and "series" in hashMapMovieSeriesCredits and handed to setAdapter.
 * proceedFromCastInfoResponse gets false for a null response and true once the work completes,
 * while an exception in the outer block is swallowed and skips that call.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback
import com.talvivex.infinitytvboxapp.model.CastRelatedMovieSeriesPOJO
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is a suspend extension so it can switch to Dispatchers.Main for loadValues; every other
 * step, including the DB searches, runs on the caller's dispatcher.
 */
internal suspend fun CastInfoActivity.fetchPersonDetails(tmdbPersonInfoCallback: TMDBPersonInfoCallback?) {
    try {
        // A null response reports false and returns at once, leaving tmdbPersonInfoCallbackFinal
        // and the credit map untouched.
        if (tmdbPersonInfoCallback == null) {
            proceedFromCastInfoResponse(false)
            return
        }

        // The response is stored before any field is read, so it stays set even if a later step
        // throws.
        tmdbPersonInfoCallbackFinal = tmdbPersonInfoCallback

        // Each text field keeps "N/A" unless the response value is non-null and non-empty, so a
        // missing birthday shows as "N/A".
        var bio = "N/A"
        var knownFor = "N/A"
        var birthday = "N/A"
        var birthPlace = "N/A"

        // Popularity stays 0.0 when the response has none.
        var popularity = 0.0

        if (!tmdbPersonInfoCallback.biography.isNullOrEmpty())
            bio = tmdbPersonInfoCallback.biography.toString()

        if (!tmdbPersonInfoCallback.knownForDepartment.isNullOrEmpty())
            knownFor = tmdbPersonInfoCallback.knownForDepartment.toString()

        if (!tmdbPersonInfoCallback.birthday.isNullOrEmpty())
            birthday = tmdbPersonInfoCallback.birthday.toString()

        if (!tmdbPersonInfoCallback.placeOfBirth.isNullOrEmpty())
            birthPlace = tmdbPersonInfoCallback.placeOfBirth.toString()

        if (tmdbPersonInfoCallback.popularity != null)
            tmdbPersonInfoCallback.popularity?.let {
                popularity = it
            }

        // backdropPathFinal changes only for a non-empty profilePath and otherwise keeps its
        // earlier value; for example, "/a.jpg" becomes TMDB_IMAGE_BASE_URL_SMALL followed by
        // "/a.jpg".
        if (!tmdbPersonInfoCallback.profilePath.isNullOrEmpty()) {
            if (tmdbPersonInfoCallback.profilePath.toString()
                    .isNotEmpty()
            )
                backdropPathFinal =
                    AppConst.TMDB_IMAGE_BASE_URL_SMALL + tmdbPersonInfoCallback.profilePath.toString()
        }

        loadMovieBackdrop()
        // Birth place is passed before birthday in this call.
        withContext(Dispatchers.Main) {
            loadValues(bio, knownFor, birthPlace, birthday, popularity)
        }
        // Both lists stay empty if there are no credits or if the matching below throws, and an
        // empty list means its section is never added.
        val movies: ArrayList<SearchMoviesSeriesModelClass> =
            ArrayList()
        val series: ArrayList<SearchMoviesSeriesModelClass> =
            ArrayList()
        try {
            if (tmdbPersonInfoCallback.combinedCredits?.cast != null) {
                if (!tmdbPersonInfoCallback.combinedCredits!!.cast
                        .isNullOrEmpty()
                ) {
                    val movieIds: MutableList<Int> = ArrayList()
                    val seriesIds: MutableList<Int> = ArrayList()
                    // A credit whose mediaType is "movie" goes to movieIds, and any other
                    // non-empty type goes to seriesIds; repeated ids are skipped, so a person
                    // credited twice in one title is searched once.
                    for (cast in tmdbPersonInfoCallback.combinedCredits!!.cast.orEmpty()) {
                        if (!cast.mediaType.isNullOrEmpty()) {
                            // A credit with a null id is skipped.
                            val tmdbID = cast.id?.toInt() ?: continue
                            if (cast.mediaType == "movie") {
                                if (tmdbID !in movieIds)
                                    movieIds.add(tmdbID)
                            } else {
                                if (tmdbID !in seriesIds)
                                    seriesIds.add(tmdbID)
                            }
                        }
                    }

                    // Each id quoted and comma-separated for the DB search
                    val movieIdsStr = movieIds.joinToString(",") { "\"$it\"" }
                    val seriesIdsStr = seriesIds.joinToString(",") { "\"$it\"" }

                    // For example, ids 12 and 34 reach the search as the text "12","34", quotes
                    // included. Either search may return null, which skips its conversion loop.
                    val moviesMatched: ArrayList<LiveStreamsDBModel>? = searchMoviesInDB(movieIdsStr)
                    val seriesMatched: ArrayList<SeriesDBModel>? = searchSeriesInDB(seriesIdsStr)
                    if (moviesMatched != null) {
                        // If converting one row throws, the rows already added are kept and the
                        // rest are dropped.
                        try {
                            for (i in moviesMatched) {
                                val smsmc = SearchMoviesSeriesModelClass()
                                smsmc.cover = i.streamIcon
                                smsmc.name = i.name
                                smsmc.customSid = i.customSid
                                smsmc.streamID = i.streamId
                                smsmc.containerExtension = i.contaiinerExtension
                                smsmc.categoryID = i.categoryId
                                // A null num is stored as 0.
                                smsmc.num = (i.num?.let { Common.parseIntZero(it) } ?: 0)
                                smsmc.tsLink = i.tsLink
                                smsmc.m3u8Link = i.m3u8Link
                                // For TYPE_ONESTREAM_API, both url and links take the row's links
                                // value, with null turned into an empty string. Other app types
                                // copy url and leave links unset.
                                val tempLink: String =
                                    i.links ?: ""
                                if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                                    smsmc.url = tempLink
                                    smsmc.links = tempLink
                                } else {
                                    smsmc.url = i.url
                                }
                                smsmc.rating = (i.ratingFromTen)
                                smsmc.type = (i.streamType)
                                smsmc.isAdult = (i.isAdult)
                                smsmc.tmdbID = (i.tmdbID)
                                smsmc.genre = (i.genre)
                                movies.add(smsmc)
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    if (seriesMatched != null) {
                        try {
                            for (i in seriesMatched) {
                                val smsmc = SearchMoviesSeriesModelClass()
                                // Unlike the movie rows, a null num is passed to parseIntZero as
                                // an empty string instead of defaulting straight to 0.
                                smsmc.num = (Common.parseIntZero(i.num ?: ""))
                                smsmc.name = (i.name)
                                smsmc.refCatID = (i.refCatId)
                                smsmc.streamID = (i.seriesID)
                                smsmc.cover = i.cover
                                smsmc.description = (i.plot)
                                smsmc.cast = (i.cast)
                                smsmc.director = (i.director)
                                smsmc.genre = (i.genre)
                                smsmc.releaseDate = (i.releaseDate)
                                smsmc.lastModified = (i.last_modified)
                                smsmc.rating = (i.rating)
                                smsmc.categoryID = (i.categoryId)
                                smsmc.youtubeTrailer = (i.youTubeTrailer)
                                smsmc.backdropPath = (i.backdrop)
                                smsmc.tmdbID = (i.tmdbID)
                                // Every series row gets the type "series", whereas movie rows copy
                                // their streamType.
                                smsmc.type = ("series")
                                series.add(smsmc)
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        val castRelatedMovieSeriesPOJOArrayList: ArrayList<CastRelatedMovieSeriesPOJO> =
            ArrayList()
        // The index passed twice is the key's position in the map's key set. It therefore depends
        // on the map's iteration order and on any keys it already held from earlier calls.
        if (!movies.isNullOrEmpty()) {
            hashMapMovieSeriesCredits["movies"] = movies
            castRelatedMovieSeriesPOJOArrayList.add(
                CastRelatedMovieSeriesPOJO(
                    hashMapMovieSeriesCredits.keys.indexOf(
                        "movies"
                    ),
                    getString(R.string.movies),
                    movies.size,
                    hashMapMovieSeriesCredits.keys.indexOf(
                        "movies"
                    ),
                    movies,
                    "movies"
                )
            )
        }

        if (!series.isNullOrEmpty()) {
            hashMapMovieSeriesCredits["series"] = series
            castRelatedMovieSeriesPOJOArrayList.add(
                CastRelatedMovieSeriesPOJO(
                    hashMapMovieSeriesCredits.keys.indexOf(
                        "series"
                    ),
                    getString(R.string.series),
                    series.size,
                    hashMapMovieSeriesCredits.keys.indexOf(
                        "series"
                    ),
                    series,
                    "series"
                )
            )
        }

        // When nothing matched, setAdapter is skipped but proceedFromCastInfoResponse(true) still
        // runs.
        if (castRelatedMovieSeriesPOJOArrayList.isNotEmpty()) {
            setAdapter(castRelatedMovieSeriesPOJOArrayList)
        }

        // This call is reached only if no exception escaped to the outer catch.
        proceedFromCastInfoResponse(true)
    } catch (ignored: Exception) {
    }
}
