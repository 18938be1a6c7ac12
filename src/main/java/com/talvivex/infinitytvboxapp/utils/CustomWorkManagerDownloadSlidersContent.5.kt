/*
 * Fetches extra details for recently added movies and series inside a WorkManager CoroutineWorker,
 * using blocking Retrofit calls one item at a time. proceedFromVodInfo handles movies first and
 * hands over to series through startSeriesInfoRequest; proceedFromSeriesInfo ends the chain with
 * allSeriesInfoFetchedSuccessfully once the series list is empty. loginType picks the API or
 * OneStream request path, and calledFrom picks which episode handler gets the saved
 * jsonElementResponse. Both lists are lateinit, so they must be assigned before either proceed
 * method runs.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.pojo.SearchTMDBTVShowsResultPojo
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import I3.f_2

class CustomWorkManagerDownloadSlidersContent(val context: Context, workParams: WorkerParameters) : CoroutineWorker(context, workParams) {

    /**
     * Reading size before assignment throws UninitializedPropertyAccessException, and each proceed
     * step keeps fetching until its list's size reaches zero.
     */
    private lateinit var lastAddedMoviesListXtreamCodes: ArrayList<RecentMoviesInfoModel>
    private lateinit var lastAddedSeriesListXtreamCodes: ArrayList<RecentMoviesInfoModel>

    /**
     * Only an exact match with AppConst.TYPE_API takes the API path, so the empty default takes
     * the OneStream path.
     */
    var loginType: String = ""
    var username: String = ""
    var password: String = ""
    /**
     * Only the exact value "player_api" routes fallbacks to seriesEpisodeInfoResponse, and every
     * other value, including the empty default, goes to the OneStream variant.
     */
    private var calledFrom: String = ""

    /**
     * Passed unchanged, with an empty second argument, to the episode handler on every fallback
     * path; it stays null if never set.
     */
    private var jsonElementResponse: f_2? = null
    private var currentSeriesInfoName: String? = null

        /**
         * Has three outcomes: exactly one search result requests images for its id, several
         * results request images for the first name match, and anything else or any exception
         * falls back to the episode handler.
         */
        private suspend fun getTVShowsInfoResponseSuccess(searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?) {
            printLog("called getTVShowsInfo()")
            try {
                val listMain: List<SearchTMDBTVShowsResultPojo?>? = searchTMDBTVShowsCallback?.results
                // A totalResults of 1 with an empty results list makes listMain[0] throw, and the
                // catch below turns that into the fallback.
                if ((searchTMDBTVShowsCallback?.totalResults != null && searchTMDBTVShowsCallback.totalResults == 1)
                    && (listMain != null && listMain[0] != null)
                ) {
                    // If the result's id is null, toString gives the text "null", which is still
                    // sent as the id.
                    val tvShowId = listMain[0]?.id.toString()
                    // Nothing is done when no TMDB Retrofit instance is available
                    if (retrofitObjectTMDB(context) != null) {
                        val retrofit = retrofitObjectTMDB(context)
                        val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                        val callResponse = retrofitPost?.getSeriesImages(tvShowId, AppConst.TMDB_API_KEY, "en")
                        // execute() blocks this coroutine until TMDB responds, so no callback is
                        // involved.
                        val response = callResponse?.execute()
                        val tmdbMovieImageCallback = response?.body()
                        if (tmdbMovieImageCallback != null && (response?.isSuccessful == true)) {
                            getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
                        } else {
                            getSeriesImagesResponseFailed()
                        }
                    }
                } else if ((searchTMDBTVShowsCallback?.totalResults != null && searchTMDBTVShowsCallback.totalResults!! > 1)
                    && listMain != null
                ) {
                    var correctIDIfAvailable = ""
                    // The break keeps the first match, e.g. results "Dark Matter" and "Dark" with
                    // current name "Dark" pick the second entry's id, and the comparison is exact
                    // and case-sensitive.
                    for (i in listMain.indices) {
                        if (listMain[i]?.name.equals(currentSeriesInfoName)
                            || listMain[i]?.originalName.equals(currentSeriesInfoName)
                        ) {
                            correctIDIfAvailable = listMain[i]?.id.toString()
                            break
                        }
                    }

                    // An empty id means no result matched by name, so it falls back without
                    // requesting images.
                    if (correctIDIfAvailable.isNotEmpty()) {
                        // Nothing is done when no TMDB Retrofit instance is available
                        if (retrofitObjectTMDB(context) != null) {
                            val retrofit = retrofitObjectTMDB(context)
                            val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                            val callResponse = retrofitPost?.getSeriesImages(correctIDIfAvailable, AppConst.TMDB_API_KEY, "en")
                            val response = callResponse?.execute()
                            val tmdbMovieImageCallback = response?.body()
                            if (tmdbMovieImageCallback != null && (response?.isSuccessful == true)) {
                                getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
                            } else {
                                getSeriesImagesResponseFailed()
                            }
                        }
                    } else {
                        if (calledFrom == "player_api") {
                            seriesEpisodeInfoResponse(jsonElementResponse, "")
                        } else {
                            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                        }
                    }
                } else {
                    // Reached when the callback or totalResults is null, or when totalResults is
                    // zero or less.
                    if (calledFrom == "player_api") {
                        seriesEpisodeInfoResponse(jsonElementResponse, "")
                    } else {
                        seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                    }
                }
            } catch (e: Exception) {
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                }
            }
        }

        private suspend fun proceedFromSeriesInfo() {
            // Each call handles one item, and the size check decides whether to fetch again or
            // finish the series stage.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                if (loginType == AppConst.TYPE_API) {
                    getNextSeriesInfo()
                } else {
                    getNextSeriesInfoOneStream()
                }
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }

    private suspend fun proceedFromVodInfo() {
        // When the movie list is empty, the series stage starts here, so series are always fetched
        // after movies.
        if (lastAddedMoviesListXtreamCodes.size > 0) {
            if (loginType == AppConst.TYPE_API) {
                getNextMoviesInfo()
            } else {
                getNextMoviesInfoOneStreamAPI()
            }
        } else {
            startSeriesInfoRequest()
        }
    }

    private suspend fun requestSeriesInfo(seriesID: String) {
        try {
            // A null Retrofit instance reports seriesError without making any request.
            if (retrofitObject(context) == null) {
                seriesError()
            } else {
                val retrofit = retrofitObject(context)
                val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                val callResponse = retrofitPost?.seasonsEpisode(
                    AppConst.CONTENT_TYPE,
                    username,
                    password,
                    AppConst.ACTION_GET_SERIES_INFO,
                    seriesID
                )
                val response = callResponse?.execute()
                val jsonResponseElement = response?.body()
                // Both a non-null body and a successful status are required; an error status with
                // a parsed body still goes to seriesError.
                if (jsonResponseElement != null
                    && response?.isSuccessful == true
                ) {
                    getSeriesEpisodeInfo(jsonResponseElement)
                } else {
                    seriesError()
                }
            }
        } catch (_: Exception) {
            seriesError()
        }
    }
}
