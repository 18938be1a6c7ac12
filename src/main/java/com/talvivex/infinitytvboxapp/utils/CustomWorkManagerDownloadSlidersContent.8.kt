/*
 * Runs as a coroutine WorkManager job that turns the most recently added movies and series in the
 * local database into RecentMoviesInfoModel entries, collected in two result lists.
 * startMoviesInfoRequest begins a pass: it empties both lists, loads the last-added movies and
 * hands control to proceedFromVodInfo. Per-item values live in the current* fields, so they must
 * hold the current item before vodInfo or a fallback builder reads them. The fallback builders
 * store an entry from those fields alone and then continue the same chain, so one failed item does
 * not stop the pass.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

class CustomWorkManagerDownloadSlidersContent(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    /**
     * Taken from applicationContext rather than the constructor argument; vodInfo passes it to
     * retrofitObjectTMDB.
     */
    internal val context: Context = applicationContext

    /**
     * Source of the last-added lists; when it is null, both start methods use an empty list
     * instead of failing.
     */
    var liveStreamDBHandler: LiveStreamDBHandler? = null

    /**
     * Set to "movies" or "series" by the fallback builders, recording which kind of entry was
     * stored last.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""

    /**
     * Per-series state that seriesError and seriesErrorOneStream copy field by field, so it must
     * describe the current series before either runs.
     */
    private var currentSeriesNum: Int = 0
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoLastModified: String? = null
    /**
     * Rows loaded from the database: movies by startMoviesInfoRequest, series by
     * startSeriesInfoRequest.
     */
    private var lastAddedMoviesListXtreamCodes: ArrayList<RecentMoviesInfoModel> = ArrayList()
    private var lastAddedSeriesListXtreamCodes: ArrayList<RecentMoviesInfoModel> = ArrayList()
    /**
     * Keeps the details passed to the latest vodInfo call.
     */
    private var tempVodInfoCallback: VodInfoCallback? = null

    /**
     * Results of a pass; only startMoviesInfoRequest empties them.
     */
    private var finalMoviesList: ArrayList<RecentMoviesInfoModel> = ArrayList()
    private var finalSeriesList: ArrayList<RecentMoviesInfoModel> = ArrayList()

    /**
     * Per-movie state copied by vodInfoError; seriesError also reads currentMovieURL.
     */
    private var currentMovieInfoStreamID: Int = 0
    private var currentMovieInfoName: String = ""
    private var currentMovieNum: Int = 0
    private var currentMovieURL: String = ""
    private var currentMovieCover: String = ""
    private var currentMovieInfoCategoryID: String = ""
    private var currentMovieContainerExtension: String = ""
    private var currentMovieInfoLastModified: String = ""

    /**
     * Extra series values that only seriesErrorOneStream copies.
     */
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null
    private var currentSeriesInfoTmdbIDOneStream: String? = null

    /**
     * Set to "player_api" on every vodInfo call.
     */
    private var calledFrom: String = ""

    /**
     * Builds a series entry from the current series fields with seasons fixed at 0, appends it to
     * finalSeriesList and moves on through proceedFromSeriesInfo. The catch calls the same
     * continuation, so an exception skips the entry but does not halt the series pass.
     */
    private suspend fun seriesError() {
        try
        {
            currentlyCompletedLive_Movies_Series = "series"

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoName
            recentMoviesInfoModel.director = currentSeriesInfoDirector
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
            recentMoviesInfoModel.cast = currentSeriesInfoCast
            // toString on the nullable ID turns null into the text "null", whereas
            // seriesErrorOneStream stores the value as it is.
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID.toString()
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"
            // Uses currentMovieURL, as no series URL field is kept.
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.seasons = 0
            recentMoviesInfoModel.cover = currentSeriesInfoCover
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.num = currentSeriesNum

            finalSeriesList.add(recentMoviesInfoModel)

            proceedFromSeriesInfo()

        } catch (ex: Exception) {
            proceedFromSeriesInfo()
        }     }

    /**
     * Like seriesError, but it leaves url unset, copies the series ID without conversion and adds
     * the trailer, TMDB id and episode runtime. It continues through proceedFromSeriesInfo whether
     * or not building succeeds.
     */
    private suspend fun seriesErrorOneStream() {
        try
        {
            currentlyCompletedLive_Movies_Series = "series"

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoName
            recentMoviesInfoModel.director = currentSeriesInfoDirector
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
            recentMoviesInfoModel.cast = currentSeriesInfoCast
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"

            recentMoviesInfoModel.seasons = 0
            recentMoviesInfoModel.cover = currentSeriesInfoCover

            recentMoviesInfoModel.youtubeTrailer = currentSeriesInfoTrailer
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.tmdbID = currentSeriesInfoTmdbIDOneStream
            recentMoviesInfoModel.episodeRuntime = currentSeriesInfoEpisodeRuntimeOneStream
            recentMoviesInfoModel.num = currentSeriesNum

            finalSeriesList.add(recentMoviesInfoModel)

            proceedFromSeriesInfo()

        } catch (ex: Exception) {
            proceedFromSeriesInfo()
        }
    }

    /**
     * Clearing both lists here means series gathered after startSeriesInfoRequest join the movies
     * of the same pass.
     */
    internal suspend fun startMoviesInfoRequest() {
        finalMoviesList.clear()
        finalSeriesList.clear()

        lastAddedMoviesListXtreamCodes = liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("movies") ?: ArrayList()
        proceedFromVodInfo()
    }

    /**
     * Does not clear finalSeriesList and relies on startMoviesInfoRequest having done so.
     */
    private suspend fun startSeriesInfoRequest() {
        lastAddedSeriesListXtreamCodes = liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("series") ?: ArrayList()
        proceedFromSeriesInfo()
    }

    private suspend fun vodInfo(vodInfoCallback: VodInfoCallback?) {

        calledFrom = "player_api"

        tempVodInfoCallback = vodInfoCallback

        var tmdbIdMovie = ""

        // An exception while reading the id leaves tmdbIdMovie empty, which sends the item to
        // vodInfoResponse below.
        try {
            if (vodInfoCallback?.info != null) {
                tmdbIdMovie = vodInfoCallback.info?.tmdb_id.toString()
            }
        }
        catch (ex: Exception) {
        }

        // For example, details with no info block keep tmdbIdMovie at "", so no TMDB request is
        // made and vodInfoResponse gets an empty second argument.
        if (tmdbIdMovie.length > 0) {

            // The TMDB client is checked first, then built again for the request
            if (retrofitObjectTMDB(context) == null) {
                return getMovieImagesResponseError()
            }
            val retrofit = retrofitObjectTMDB(context)
            val retrofitAPI = retrofit?.create(RetrofitPost::class.java)
            val call = retrofitAPI?.getMovieImages(tmdbIdMovie, AppConst.TMDB_API_KEY, "en")
            // execute() is a blocking Retrofit call on the worker's coroutine. A null client or
            // API leaves response null, which takes the error branch.
            val response = call?.execute()

            // The body is passed on only when the status is successful and the body is non-null;
            // anything else goes to getMovieImagesResponseError.
            if (response?.body() != null && response.isSuccessful) {
                val tmdbMovieImageCallback: TMDBMovieImageCallback = response.body()!!
                getMovieImagesResponseSuccess(tmdbMovieImageCallback)
            } else {
                return getMovieImagesResponseError()
            }

        } else {
            vodInfoResponse(vodInfoCallback, "")
        }

    }

    /**
     * Stores a fallback movie entry that keeps only the listing values held in the current movie
     * fields and blanks all metadata. It appends the entry to finalMoviesList and continues with
     * proceedFromVodInfo, also from the catch, so the movie pass keeps going.
     */
    private suspend fun vodInfoError(message: String) {
        try
        {
            currentlyCompletedLive_Movies_Series = "movies"

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentMovieInfoName
            recentMoviesInfoModel.director = ""
            recentMoviesInfoModel.backdropPath = ""
            recentMoviesInfoModel.cast = ""
            recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
            recentMoviesInfoModel.description = ""
            recentMoviesInfoModel.genre = ""
            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
            recentMoviesInfoModel.releaseDate = ""
            recentMoviesInfoModel.rating = ""
            recentMoviesInfoModel.duration = ""
            recentMoviesInfoModel.lastModified = currentMovieInfoLastModified
            recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
            recentMoviesInfoModel.type = "movies"
            recentMoviesInfoModel.videoQualityName = ""
            recentMoviesInfoModel.audioQualityName = ""
            recentMoviesInfoModel.cover = currentMovieCover
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.num = currentMovieNum
            recentMoviesInfoModel.tmdbMovieNameFilePath = ""

            finalMoviesList.add(recentMoviesInfoModel)

            proceedFromVodInfo()

        } catch (ex: Exception) {
            proceedFromVodInfo()
        }
    }

}
