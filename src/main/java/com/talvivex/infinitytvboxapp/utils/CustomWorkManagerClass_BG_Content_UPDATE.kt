/*
 * Refreshes one playlist user's live TV, movie and series content in a coroutine worker and writes
 * it into the local database. Two login types are supported: the player API (AppConst.TYPE_API,
 * with username and password) and TYPE_ONESTREAM_API (with a token). The import runs as one nested
 * chain of suspend calls. A fetch step makes a blocking Retrofit call, an extract or get step
 * stores the result, and a proceed step records and broadcasts progress before calling the next
 * fetch. The order is live categories, live streams, movie categories, movie streams, per-movie
 * info, series categories, series streams, then per-series info. The per-item steps pop last-added
 * entries into shared current* fields, which the TMDB logo lookups and the save methods read back
 * later. Category steps also keep a per-user sorting table in line with the server order, and
 * doWork runs everything on the IO dispatcher, with cleanup under NonCancellable when cancelled.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.currentCoroutineContext
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import java.util.ArrayList
import org.json.JSONObject
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream
import android.content.Intent
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import org.json.JSONArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonElement

/**
 * All run state lives in mutable fields: login data, queues, counters, calledFrom and the current*
 * values. Each step reads what an earlier step wrote, so the steps only work when called in chain
 * order and must not run concurrently. The login fields, serverUrl and both database handlers get
 * nothing from the constructor. They start empty or null and must be filled before the chain
 * starts, or every step falls through its guards.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Built once by retrofitObject from the normalized serverUrl and reused by every player-API
     * and 1Stream request after that.
     */
    var retrofitGlobal: Retrofit? = null
    /**
     * Created by whichever of retrofitObject or retrofitObjectTMDB runs first, then shared by both
     * Retrofit instances. It uses 60-second connect, read and write timeouts and retries on
     * connection failure.
     */
    var okHttpClient: OkHttpClient? = null

    /**
     * A separate Retrofit instance for AppConst.TMDB_BASE_URL, built once by retrofitObjectTMDB,
     * so TMDB calls never go to the playlist server's base URL.
     */
    private var retrofitTMDBGlobal: Retrofit? = null
    /**
     * When null, every clear and write is skipped, but the proceed steps still run.
     */
    // database handlers
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    /**
     * Receives every import status and progress write for the user. While it is null those writes
     * are skipped, but the local broadcasts from updateProgress still go out.
     */
    var multiUserDBHandlerActivity: MultiUserDBHandler? = null
    /**
     * Sent with every TYPE_ONESTREAM_API request. While it is empty, the 1Stream proceed steps do
     * not start the next fetch, and the per-item info steps make no request.
     */
    var oneStreamToken: String = ""
    /**
     * Empty until set. fetchLiveTVCategories sends no request while the values its login type
     * needs are still empty.
     */
    // login data
    var loginType: String = ""
    /**
     * Player-API user name, passed with password to every TYPE_API endpoint. Both must be
     * non-empty before a TYPE_API proceed step starts its next fetch.
     */
    var username: String = ""
    /**
     * Player-API password, checked together with username before each TYPE_API request.
     */
    var password: String = ""
    /**
     * User whose rows are cleared and written and whose progress is reported. It is -1 until set,
     * and goes into every database call, status write and broadcast.
     */
    var userID: Int = -1
    var serverUrl: String = ""


    /**
     * Holds "player_api" (set by vodInfo and the player-API series path) or "one_stream_api" (set
     * by vodInfo1Stream and the 1Stream series path). The TMDB response handlers read it to choose
     * which save method continues the item.
     */
    private var calledFrom : String = ""

    /**
     * The series info response, kept while the TMDB image or search request runs so the handlers
     * that answer it can pass it to the save step.
     */
    private var jsonElementResponse: JsonElement? = null
    /**
     * True after the live stage failed. When emptyMovies and emptySeries are also true at the end,
     * the run clears backup tables instead of marking the import completed.
     */
    var emptyLive: Boolean = false
    // check whole data load complete or not and current status of data
    var emptyMovies: Boolean = false
    /**
     * Final series stage flag, set by proceedFromSeriesStreamsResponse and read in its own
     * all-failed check.
     */
    var emptySeries: Boolean = false
    /**
     * Number of series info results handled so far, saved or failed.
     * updateProgressBarForSeriesInfo maps the values 1 to 6 onto a percentage.
     */
    private var seriesRequestCountNumber: Int = 0
    /**
     * The same count for movie info results, read by updateProgressBarForMoviesInfo. All four
     * movie save and error methods increment it.
     */
    private var moviesRequestCountNumber: Int = 0

    /**
     * Queue of last-added player-API movies, loaded by startMoviesInfoRequest. getNextMoviesInfo
     * reads and removes the head, and proceedFromVodInfo ends the stage once it is empty.
     */
    private var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel> = ArrayList()
    /**
     * Queue of last-added player-API series, loaded by startSeriesInfoRequest and drained one head
     * at a time by getNextSeriesInfo.
     */
    private var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel> = ArrayList()
    /**
     * 1Stream movie queue, loaded by startMoviesInfoRequestOneStreamAPI and drained by
     * getNextMoviesInfoOneStreamAPI.
     */
    private var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream> = ArrayList()
    /**
     * 1Stream series queue, loaded by startSeriesInfoRequestOneStream and drained by
     * getNextSeriesInfoOneStream.
     */
    private var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream> = ArrayList()


    /**
     * The player-API movie info response, held while the TMDB logo request runs. The logo handlers
     * then pass it to vodInfoResponse.
     */
    private var tempVodInfoCallback: VodInfoCallback? = null
    /**
     * Numeric stream ID of the movie at the head of the player-API queue. It is sent as the
     * vodInfo request key and stored as text in the saved row.
     */
    private var currentMovieInfoStreamID: Int = 0
    /**
     * Name of the current player-API movie. It is only overwritten when the queue entry has a
     * name, so an entry without one keeps the previous movie's name.
     */
    private var currentMovieInfoName: String = ""
    /**
     * Added date of the current movie. getNextMoviesInfo and getNextMoviesInfoOneStreamAPI both
     * write this field, and both movie save paths read it.
     */
    private var currentMovieInfoLastModified: String = ""
    /**
     * URL of the current player-API movie. The series save methods
     * seriesEpisodeInfoResponseSuccess and seriesError copy this same field into their rows.
     */
    private var currentMovieURL: String = ""
    /**
     * Cover image of the current player-API movie, taken from the queue entry's stream icon.
     */
    private var currentMovieCover: String = ""
    /**
     * Category of the current player-API movie, overwritten for every entry (empty when the entry
     * has none).
     */
    private var currentMovieInfoCategoryID: String = ""
    /**
     * Container extension from the player-API queue. The 1Stream save paths also write this same
     * field into their rows.
     */
    private var currentMovieContainerExtension: String = ""
    /**
     * Display number of the current player-API movie, parsed from the queue entry when it has one.
     */
    private var currentMovieNum: Int = 0


    /**
     * Display number of the current 1Stream movie.
     */
    private var currentMovieNumOneStream: Int = 0

    //Series
    private var currentSeriesNum: Int = 0
    /**
     * Series fields for the head of the player-API series queue. getNextSeriesInfo fills them, and
     * the series save and error methods copy them into the recent info row.
     */
    private var currentSeriesInfoCategoryID: String? = null


    /**
     * Series ID of the current player-API series, always overwritten. It is sent as the key of the
     * seasons and episodes request.
     */
    private var currentSeriesInfoSeriesID: String? = null

    /**
     * Name of the current series. The TMDB TV search sends it as the query and compares it with
     * the result names.
     */
    private var currentSeriesInfoName: String? = null

    /**
     * Detail fields below are set only when the queue entry has a value. An entry without one
     * keeps what the previous series left.
     */
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoRating: String? = null
    /**
     * Release date of the player-API series, taken from the info block's "releaseDate". An empty
     * value is replaced with "N/A".
     */
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoTrailer: String? = null

    // OneStream
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    /**
     * 1Stream movie fields. getNextMoviesInfoOneStreamAPI fills them from the queue, and
     * vodInfoResponse1Stream fills any that are still empty from the info response before saving.
     */
    private var currentMovieInfoNameOneStream: String = ""
    private var currentMovieInfoLinksOneStream: String = ""
    private var currentMovieCoverOneStream: String = ""
    /**
     * 1Stream stream ID, sent as the key of vodInfoOneStreamAPI and stored as the row's stream ID.
     */
    private var currentMovieInfoStreamIDOneStream: String = ""
    private var currentMovieInfoCategoryIDOneStream: String = ""
    /**
     * TMDB ID from the 1Stream queue or info. It is stored in the row, while the logo lookup uses
     * the ID from the info response itself.
     */
    private var currentMovieInfoTMDBIDOneStream: String = ""
    private var currentMovieInfoIsAdultOneStream: String = ""
    private var currentMovieInfoRatingOneStream: String = ""
    private var currentMovieInfoGenreOneStream: String = ""

    /**
     * 1Stream series fields. getNextSeriesInfoOneStream fills them, and
     * seriesEpisodeInfoResponseSuccess1Stream completes the empty ones from the info block.
     */
    private var currentSeriesNumOneStream: Int = 0
    private var currentSeriesInfoCategoryIDOneStream: String? = null
    /**
     * Series ID sent with the token to seasonsEpisodeOneStream.
     */
    private var currentSeriesInfoSeriesIDOneStream: String? = null

    private var currentSeriesInfoNameOneStream: String? = null

    //VALUES FOR ONE STREAM API
    private var currentSeriesInfoCoverOneStream: String? = null
    /**
     * Last-modified value of the 1Stream series, copied into the saved row.
     */
    private var currentSeriesInfoLastModifiedOneStream: String? = null

    /**
     * Episode runtime of the 1Stream series, saved as the row's duration or episode runtime.
     */
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null

    /**
     * TMDB ID of the 1Stream series. It is filled from the info block's "tmdb_id" when the queue
     * entry had none.
     */
    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesInfoCastOneStream: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null

    /**
     * Last stage reached. It is set to "live", "movies" or "series" as each stage's results are
     * handled.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""

    /**
     * Episodes parsed from the current series info, one entry per episode object, holding only its
     * season number. The parsing branches clear it before a new episodes layout is read.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> =
        ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Distinct season numbers from the list above, excluding -1. Its size becomes the saved row's
     * season count.
     */
    private val seasonsArray = ArrayList<Int>()

    var episodeCover: String = ""

    /**
     * Default import-status rows (live, movies, series, all_content) built by
     * initImportStatusValues and written by checkPlaylistDownloadedStatus.
     */
    val importStatusList: ArrayList<ImportStatusModel> = ArrayList()

    /**
     * Merges the server's live categories into the user's sorted list and turns the result into
     * sorting-table rows. A known category keeps its place. A new one is inserted at its server
     * position (index + 1), and every entry at or after that position moves down one. Example:
     * sorted [A=1, B=2] and server [A, C, B]. C is new at 2, so B becomes 3 and the rows come out
     * A=1, C=2, B=3. An empty server list leaves both lists unchanged.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForLive(
        vodCategoriesCallback: List<LiveStreamCategoriesCallback>,
        liveCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToAddInSortingTable: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        if (vodCategoriesCallback.isNotEmpty()) {
            // Sorting first lines the positions up with list order. sortBy is stable and puts null
            // positions before all others.
            if (liveCategoriesListSorted.size > 1) {
                liveCategoriesListSorted.sortBy { it.sortingPos }
            }

            // Logs how many sorted live categories the merge starts from.
            Log.e("abc", "liveCategoriesListSorted : ${liveCategoriesListSorted.size}")
            for ((index, callback) in vodCategoriesCallback.withIndex()) {
                val desiredPos = index + 1
                callback?.let {
                    // Categories are matched by ID only. A duplicate ID later in the server list
                    // finds the entry inserted for the first one and is skipped.
                    if (liveCategoriesListSorted.isNotEmpty() &&
                        liveCategoriesListSorted.any { it1 -> it1.liveStreamCategoryID == callback.categoryId }
                    ) {
                        // category already known: its position is left unchanged
                    } else {
                        // getting catssssssssssssss with pos >= desired pos
                        val catsWithGrThanDesiredPos: MutableList<LiveStreamCategoryIdDBModel> =
                            ArrayList()
                        // Collect every entry sitting at or after the new category's slot. Entries
                        // with a null position are never shifted.
                        for (indexLast in liveCategoriesListSorted) {
                            indexLast.sortingPos?.let { x ->
                                if (x >= desiredPos) {
                                    catsWithGrThanDesiredPos.add(indexLast)
                                }
                            }
                        }

                        for (cat in catsWithGrThanDesiredPos) {
                            // Shift the collected entries down one position to open the slot.
                            cat.sortingPos = (cat.sortingPos ?: 0) + 1
                        }

                        val newCat = LiveStreamCategoryIdDBModel()
                        newCat.liveStreamCategoryID = callback.categoryId
                        newCat.liveStreamCategoryName = callback.categoryName
                        newCat.sortingPos = desiredPos

                        // The new entry is added to the caller's list in place, so the caller's
                        // sorted list grows as well.
                        liveCategoriesListSorted.add(newCat)

                        // Re-sort after each insert so the next server position is compared with
                        // an ordered list.
                        if (liveCategoriesListSorted.size > 1) {
                            liveCategoriesListSorted.sortBy { it?.sortingPos }
                        }
                    }
                }
            }

            // Rows are numbered from the final list order, so gaps or duplicate stored positions
            // become 1..n. customType passes through as the sorting type.
            for ((index, category) in liveCategoriesListSorted.withIndex()) {
                val smc = SortingModelClass()
                smc.sortingCategoryID = category.liveStreamCategoryID
                smc.sortingCategoryName = category.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "live"
                smc.sortingType = category.customType
                smc.sortingPos = index + 1
                // Every row carries the time at which it was built.
                smc.sortingTimeStamp = System.currentTimeMillis()

                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * Same merge as addNewCategoriesIntoSortedCategoriesListForLive, reading the 1Stream live
     * category model; the rows get stream type "live". Example: sorted [X=1], server [Y, X]. Y is
     * new at 1, X moves to 2, and the rows are Y=1, X=2.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForLive1Stream(
        vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>,
        liveCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToAddInSortingTable: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        if (vodCategoriesCallback.isNotEmpty()) {
            if (liveCategoriesListSorted.size > 1) {
                liveCategoriesListSorted.sortBy { it.sortingPos }
            }

            // Logs the size of the stored sorted list before the 1Stream merge.
            SmartersLog.e("work manager","liveCategoriesListSorted 1Stream : ${liveCategoriesListSorted.size}")
            for ((index, callback) in vodCategoriesCallback.withIndex()) {
                val desiredPos = index + 1
                callback?.let {
                    // An ID already in the sorted list keeps its stored position even if the
                    // server order changed.
                    if (liveCategoriesListSorted.isNotEmpty() &&
                        liveCategoriesListSorted.any { it1 -> it1.liveStreamCategoryID == callback.categoryId }
                    ) {
                        // category already known: its position is left unchanged
                    } else {
                        // getting catssssssssssssss with pos >= desired pos
                        val catsWithGrThanDesiredPos: MutableList<LiveStreamCategoryIdDBModel> =
                            ArrayList()
                        for (indexLast in liveCategoriesListSorted) {
                            indexLast.sortingPos?.let { x ->
                                if (x >= desiredPos) {
                                    catsWithGrThanDesiredPos.add(indexLast)
                                }
                            }
                        }

                        // Every entry at or after the server slot moves one place down before the
                        // new one is placed.
                        for (cat in catsWithGrThanDesiredPos) {
                            cat.sortingPos = (cat.sortingPos ?: 0) + 1
                        }

                        val newCat = LiveStreamCategoryIdDBModel()
                        newCat.liveStreamCategoryID = callback.categoryId
                        newCat.liveStreamCategoryName = callback.categoryName
                        newCat.sortingPos = desiredPos

                        // Added to the caller's list itself, so repeated inserts see each other.
                        liveCategoriesListSorted.add(newCat)

                        if (liveCategoriesListSorted.size > 1) {
                            liveCategoriesListSorted.sortBy { it?.sortingPos }
                        }
                    }
                }
            }

            // The whole merged list becomes rows, numbered by final order from 1.
            for ((index, category) in liveCategoriesListSorted.withIndex()) {
                val smc = SortingModelClass()
                smc.sortingCategoryID = category.liveStreamCategoryID
                smc.sortingCategoryName = category.liveStreamCategoryName

                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "live"
                smc.sortingType = category.customType
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()

                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * Merges the server's movie categories into the sorted list and emits "movies" rows, using the
     * same insert-and-shift rule as the live version. doesMovieExist is true when the category is
     * absent from the sorted list, which is the case that inserts it. Null entries in the server
     * list are skipped but still use up their index, so the next category's target is index + 1 as
     * counted with the null.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForMovies(vodCategoriesCallback: List<VodCategoriesCallback?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        if (vodCategoriesCallback.isNotEmpty()) {
            // Order by stored position before inserting, so shifted positions stay consistent.
            if (movieCategoriesListSorted.size > 1)
                movieCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    // Matching is by category ID; names are never compared.
                    val doesMovieExist = movieCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesMovieExist) {
                        // A null position counts as 0. Since target positions start at 1, such
                        // entries are never shifted.
                        val doesSortingPositionExist = movieCategoriesListSorted.filter { filtering ->
                            (filtering.sortingPos ?: 0) >= newSortingPos
                        }
                        doesSortingPositionExist.forEach {
                            it.sortingPos = (it.sortingPos ?: 0) + 1
                        }
                        val model = LiveStreamCategoryIdDBModel()
                        model.liveStreamCategoryID = categories.categoryId
                        model.liveStreamCategoryName = categories.categoryName
                        model.sortingPos = newSortingPos
                        // The caller's sorted list is changed in place.
                        movieCategoriesListSorted.add(model)
                        if (movieCategoriesListSorted.size > 1)
                            movieCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
            // Rows are renumbered 1..n from the final order, whatever positions were stored.
            movieCategoriesListSorted.forEachIndexed { index, categories ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = categories.liveStreamCategoryID
                smc.sortingCategoryName = categories.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "movies"
                smc.sortingType = categories.customType
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * 1Stream variant of the movie merge. New categories go in at their server index + 1, existing
     * ones keep their slot, and every row is emitted with stream type "movies".
     */
    private fun addNewCategoriesIntoSortedCategoriesListForMovies1Stream(vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        if (vodCategoriesCallback.isNotEmpty()) {
            if (movieCategoriesListSorted.size > 1)
                movieCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    // true means no stored entry has this ID, so the category is new.
                    val doesMovieExist = movieCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesMovieExist) {
                        // Entries at or after the target slot are collected before the shift.
                        val doesSortingPositionExist = movieCategoriesListSorted.filter { filtering ->
                            (filtering.sortingPos ?: 0) >= newSortingPos
                        }
                        doesSortingPositionExist.forEach {
                            it.sortingPos = (it.sortingPos ?: 0) + 1
                        }
                        val model = LiveStreamCategoryIdDBModel()
                        model.liveStreamCategoryID = categories.categoryId
                        model.liveStreamCategoryName = categories.categoryName
                        model.sortingPos = newSortingPos
                        // The new category joins the sorted list the caller passed in.
                        movieCategoriesListSorted.add(model)
                        if (movieCategoriesListSorted.size > 1)
                            movieCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
            // Output positions follow list order, not the stored values.
            movieCategoriesListSorted.forEachIndexed { index, categories ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = categories.liveStreamCategoryID
                smc.sortingCategoryName = categories.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "movies"
                smc.sortingType = categories.customType
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * Series version of the category merge, emitting "series" rows. Example: sorted [S1=1, S2=2,
     * S3=3], server [S4]. S4 is new at 1, so every stored entry shifts, and the rows are S4=1,
     * S1=2, S2=3, S3=4.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeries(vodCategoriesCallback: List<GetSeriesStreamCategoriesCallback?>, seriesCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        if (vodCategoriesCallback.isNotEmpty()) {
            if (seriesCategoriesListSorted.size > 1)
                seriesCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    // true when the ID is not yet in the sorted list.
                    val doesSeriesExist = seriesCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesSeriesExist) {
                        // All entries whose position is the target or later move down one.
                        val doesSortingPositionExist = seriesCategoriesListSorted.filter { filtering ->
                            (filtering.sortingPos ?: 0) >= newSortingPos
                        }
                        doesSortingPositionExist.forEach {
                            it.sortingPos = (it.sortingPos ?: 0) + 1
                        }
                        val model = LiveStreamCategoryIdDBModel()
                        model.liveStreamCategoryID = categories.categoryId
                        model.liveStreamCategoryName = categories.categoryName
                        model.sortingPos = newSortingPos
                        // Inserted into the caller's list, which the caller does not read again
                        // after building the rows.
                        seriesCategoriesListSorted.add(model)
                        if (seriesCategoriesListSorted.size > 1)
                            seriesCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
            // Each row gets position index + 1 from the final sorted order.
            seriesCategoriesListSorted.forEachIndexed { index, categories ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = categories.liveStreamCategoryID
                smc.sortingCategoryName = categories.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "series"
                smc.sortingType = categories.customType
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * 1Stream series variant of the merge. The rules are the same as the player-API series
     * version, with the 1Stream category content model as input.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeries1Stream(vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content?>, seriesCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        if (vodCategoriesCallback.isNotEmpty()) {
            if (seriesCategoriesListSorted.size > 1)
                seriesCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    // Absence from the sorted list marks the category as new.
                    val doesSeriesExist = seriesCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesSeriesExist) {
                        val doesSortingPositionExist = seriesCategoriesListSorted.filter { filtering ->
                            (filtering.sortingPos ?: 0) >= newSortingPos
                        }
                        // Shift entries at or after the target slot to open it.
                        doesSortingPositionExist.forEach {
                            it.sortingPos = (it.sortingPos ?: 0) + 1
                        }
                        val model = LiveStreamCategoryIdDBModel()
                        model.liveStreamCategoryID = categories.categoryId
                        model.liveStreamCategoryName = categories.categoryName
                        model.sortingPos = newSortingPos
                        seriesCategoriesListSorted.add(model)
                        if (seriesCategoriesListSorted.size > 1)
                            seriesCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
            // Rows cover both the stored entries and the new ones, in final order.
            seriesCategoriesListSorted.forEachIndexed { index, categories ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = categories.liveStreamCategoryID
                smc.sortingCategoryName = categories.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "series"
                smc.sortingType = categories.customType
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * Ends the movie info stage and moves to series categories after a 500 ms pause. The same
     * route is taken when the info queue was empty from the start.
     */
    private suspend fun allMoviesInfoFetchedSuccessfully() {
        delay(500L)
        getSeriesCategories()
    }

    /**
     * Ends the series info stage and, after 50 ms, marks the import completed.
     */
    private suspend fun allSeriesInfoFetchedSuccessfully() {
        delay(50L)
        currentPlaylistImportedCompletely()
    }

    /**
     * Seeds the import-status table for this user when it has no rows for the login type under
     * source "bg". It builds the four default rows and writes them. Other login types do nothing,
     * and so does a null handler, because its count comes back null.
     */
    internal fun checkPlaylistDownloadedStatus(loginType: String) {
        if (loginType == AppConst.TYPE_API) {
            val coco = liveStreamDBHandlerActivity?.getImportTableCount(AppConst.TYPE_API, "bg", userID)
            // A count of 0 means no rows yet; null (no handler) skips seeding.
            if (coco != null && coco == 0) {
                initImportStatusValues()
                liveStreamDBHandlerActivity?.importDataStatusArrayList(importStatusList, AppConst.TYPE_API, "bg", userID)
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            val coco = liveStreamDBHandlerActivity?.getImportTableCount(AppConst.TYPE_ONESTREAM_API, "bg", userID)
            if (coco != null && coco == 0) {
                initImportStatusValues()
                liveStreamDBHandlerActivity?.importDataStatusArrayList(importStatusList, AppConst.TYPE_ONESTREAM_API, "bg", userID)
            }
        }
    }

    /**
     * Final step of a run that produced content. It marks the import "completed" with the
     * completion time, stores progress 100% and broadcasts "All Content" at 100%. The cancellation
     * check comes first, so a cancelled run never records completion.
     */
    private suspend fun currentPlaylistImportedCompletely() {
        coroutineContext.ensureActive()
        updateCurrentPlaylistImportProcessStatus("completed", userID)
        updateCurrentPlaylistImportProcessProgress("100%", userID)
        updateProgress("All Content", "100%")
    }



    /**
     * Stores the 1Stream series streams and reports the outcome to
     * proceedFromSeriesStreamsResponse. A null response, a null or empty list, a missing handler
     * or a failed add all report false. The proceed step runs in every case.
     */
    private suspend fun extract1StreamSeriesStreamsResponse(getSeriesStreamCallback: GetSeriesStreamCallbackOneStream?) {
        SmartersLog.e("Work Manager", "series streams 1Stream response received")
        var isSuccessfullyDownloaded = false

        // The clear only runs inside this branch, so an empty list leaves the series streams from
        // the last run in place.
        if (getSeriesStreamCallback != null && getSeriesStreamCallback.seriesStreamsList != null && !getSeriesStreamCallback.seriesStreamsList!!.isEmpty()) {
            var isAdditionDone: Boolean

            if (liveStreamDBHandlerActivity != null)
                // Clears the stored series streams for this user and login type before the new
                // list is written.
                liveStreamDBHandlerActivity!!.makeEmptySeriesStreams(
                    userID,
                    loginType,
                    "bg",
                    false
                )
            SmartersLog.e("Work Manager", "adding series streams 1Stream to database")
            isAdditionDone = try {
                // emptySeries is reset before the add; proceedFromSeriesStreamsResponse then sets
                // its final value from the result.
                emptySeries = false
                liveStreamDBHandlerActivity != null
                        && liveStreamDBHandlerActivity!!.addAllSeriesStreamsOneStreamAPI(
                    getSeriesStreamCallback.seriesStreamsList!!,
                    "bg",
                    userID
                )
            } catch (e: Exception) {
                // An exception during the add counts as a failed download instead of leaving the
                // chain.
                false
            }
            if (isAdditionDone) {
                SmartersLog.e(
                    "Work Manager",
                    "series streams 1Stream added to database successfully"
                )
                isSuccessfullyDownloaded = true
            }
        }

        // The series streams step always continues from here, whatever happened above.
        proceedFromSeriesStreamsResponse(isSuccessfullyDownloaded)

    }

    /**
     * Stores the 1Stream live categories and updates the live sorting table, then moves on to live
     * streams. The sorting table is handled in one of three ways. With no rows, it is filled from
     * the main table. With rows but nothing back from the parental query, it is filled the same
     * way. Otherwise the stored order is merged with the new categories and the table rewritten.
     */
    private suspend fun extractLiveStreamCategories1StreamResponse(liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream?) {
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live categories 1Stream response received")
        // A null response or an empty category list skips every write and keeps the categories
        // stored last time.
        if (liveStreamCategoriesCallback != null && !liveStreamCategoriesCallback.categoryList.isNullOrEmpty()) {
            val liveStreamCategoriesList = ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
            // This copy is what the filter and merge helpers read later on.
            liveStreamCategoriesList.addAll(liveStreamCategoriesCallback.categoryList!!)
            var parentalControlLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>?

            if (liveStreamDBHandlerActivity != null)
                // Stored live categories are cleared before the new ones go in, so the table holds
                // only the latest server list.
                liveStreamDBHandlerActivity!!.makeEmptyLiveCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding live categories 1Stream to database")
            // A null handler skips the write; the sorting checks below then treat the table as
            // empty.
            liveStreamDBHandlerActivity?.addLiveCategoriesOneStream(liveStreamCategoriesList, "bg", userID)
            // A missing database handler counts as an empty sorting table
            if ((liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "live") ?: 0) == 0) {
                // First fill: rows follow the order of the main category table just written,
                // numbered 1..n, with an empty sorting type.
                val sortingModelClasses = ArrayList<SortingModelClass>()
                val liveCategoriesFromMainTable =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                if (liveCategoriesFromMainTable != null) {
                    for (i in liveCategoriesFromMainTable.indices) {
                        val sortingModelClass = SortingModelClass()
                        sortingModelClass.sortingCategoryID =
                            liveCategoriesFromMainTable[i].liveStreamCategoryID
                        sortingModelClass.sortingCategoryName =
                            liveCategoriesFromMainTable[i].liveStreamCategoryName
                        sortingModelClass.sortingUserID = userID.toString()
                        sortingModelClass.sortingStreamType = "live"
                        sortingModelClass.sortingType = ""
                        sortingModelClass.sortingPos = i + 1
                        sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                        sortingModelClasses.add(sortingModelClass)
                    }
                }

                // Nothing is written when the main table returned no categories.
                if (sortingModelClasses.isNotEmpty()) {
                    liveStreamDBHandlerActivity?.addSortingCategories(
                        sortingModelClasses,
                        "bg"
                    )
                }
            } else {
                // Sorted live categories already stored for this user; a null result counts as
                // empty.
                parentalControlLiveCategories =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesForParental(
                        "user",
                        userID
                    )
                        ?: ArrayList()
                // The table has rows but this query returned none. Rows are then built from the
                // main table as in the first fill, and the table is not cleared before the add.
                if (parentalControlLiveCategories.isEmpty()) {
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    val liveCategoriesFromMainTable =
                        liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                    if (liveCategoriesFromMainTable != null) {
                        for (i in liveCategoriesFromMainTable.indices) {
                            val sortingModelClass = SortingModelClass()
                            sortingModelClass.sortingCategoryID =
                                liveCategoriesFromMainTable[i].liveStreamCategoryID
                            sortingModelClass.sortingCategoryName =
                                liveCategoriesFromMainTable[i].liveStreamCategoryName
                            sortingModelClass.sortingUserID = userID.toString()
                            sortingModelClass.sortingStreamType = "live"
                            sortingModelClass.sortingType = ""
                            sortingModelClass.sortingPos = i + 1
                            sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                            sortingModelClasses.add(sortingModelClass)
                        }
                    }

                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )
                    }
                } else {

                    val liveStreamCategoryIdDBsFull = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortingModelClasses = ArrayList<SortingModelClass>()

                    // Collects into liveStreamCategoryIdDBsFull the sorted entries that the
                    // response no longer lists, custom ones excepted.
                    filterCategoriesFromSortedCategoriesTableForLive1Stream(parentalControlLiveCategories!!,
                        liveStreamCategoryIdDBsFull,
                        liveStreamCategoriesList
                    )

                    // Adds new server categories to parentalControlLiveCategories in place and
                    // fills sortingModelClasses with the whole renumbered list.
                    addNewCategoriesIntoSortedCategoriesListForLive1Stream(liveStreamCategoriesList,
                        parentalControlLiveCategories!!,
                        sortingModelClasses,
                        userID
                    )

                    if (sortingModelClasses.isNotEmpty()) {
                        // The live sorting rows are wiped and rewritten from the merged list in
                        // one pass. When no rows were built, the table is left as it was.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(
                            true,
                            "live",
                            "bg",
                            userID
                        )
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )

                    }
                }
            }


            SmartersLog.e(
                "Work Manager",
                "live categories 1Stream added to database successfully"
            )
            // The success path and the early-out both end in the same proceed call, so an empty or
            // null response never stops the chain here.
            proceedFromLiveCategoryResponse()
            return
        }
        proceedFromLiveCategoryResponse()

    }

    /**
     * Player-API version of the live category step. It clears and adds the categories, updates the
     * live sorting table by first fill, refill from the main table or merge, and then moves on to
     * live streams. A null or empty list goes straight to the live streams step.
     */
    private suspend fun extractLiveStreamCategoriesResponse(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>?) {
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live categories XC response received")
        if (liveStreamCategoriesCallback != null && !liveStreamCategoriesCallback.isEmpty()) {
            // Copy read by the filter and merge helpers below.
            val liveStreamCategoriesList = ArrayList<LiveStreamCategoriesCallback>()
            liveStreamCategoriesList.addAll(liveStreamCategoriesCallback)
            var parentalControlLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>?
            if (liveStreamDBHandlerActivity != null)
                // The clear runs only when the handler exists and the list is non-empty.
                liveStreamDBHandlerActivity!!.makeEmptyLiveCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding live categories XC to database")
            // The database gets the response list itself, while the helpers work on the copy.
            liveStreamDBHandlerActivity?.addLiveCategories(
                liveStreamCategoriesCallback,
                "bg", userID
            )
            // A missing database handler counts as an empty sorting table
            if ((liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "live") ?: 0) == 0) {
                // No sorting rows yet: rows are built in main-table order with positions 1..n.
                val sortingModelClasses = ArrayList<SortingModelClass>()
                val liveCategoriesFromMainTable =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                if (liveCategoriesFromMainTable != null) {
                    for (i in liveCategoriesFromMainTable.indices) {
                        val sortingModelClass = SortingModelClass()
                        sortingModelClass.sortingCategoryID =
                            liveCategoriesFromMainTable[i].liveStreamCategoryID
                        sortingModelClass.sortingCategoryName =
                            liveCategoriesFromMainTable[i].liveStreamCategoryName
                        sortingModelClass.sortingUserID = userID.toString()
                        sortingModelClass.sortingStreamType = "live"
                        sortingModelClass.sortingType = ""
                        sortingModelClass.sortingPos = i + 1
                        sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                        sortingModelClasses.add(sortingModelClass)
                    }
                }

                if (sortingModelClasses.isNotEmpty()) {
                    liveStreamDBHandlerActivity?.addSortingCategories(
                        sortingModelClasses,
                        "bg"
                    )
                }
            } else {
                // Stored sorted live categories for the user; a null result becomes an empty list.
                parentalControlLiveCategories =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesForParental(
                        "user",
                        userID
                    )
                        ?: ArrayList()
                // No stored sorted categories came back, so the main table order is used without
                // clearing first.
                if (parentalControlLiveCategories.isEmpty()) {
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    val liveCategoriesFromMainTable =
                        liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                    if (liveCategoriesFromMainTable != null) {
                        for (i in liveCategoriesFromMainTable.indices) {
                            val sortingModelClass = SortingModelClass()
                            sortingModelClass.sortingCategoryID =
                                liveCategoriesFromMainTable[i].liveStreamCategoryID
                            sortingModelClass.sortingCategoryName =
                                liveCategoriesFromMainTable[i].liveStreamCategoryName
                            sortingModelClass.sortingUserID = userID.toString()
                            sortingModelClass.sortingStreamType = "live"
                            sortingModelClass.sortingType = ""
                            sortingModelClass.sortingPos = i + 1
                            sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                            sortingModelClasses.add(sortingModelClass)
                        }
                    }

                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )
                    }
                } else {

                    val liveStreamCategoryIdDBsFull = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    // Lists the stored entries that the new response lacks and that are not
                    // custom.
                    filterCategoriesFromSortedCategoriesTableForLive(parentalControlLiveCategories!!,
                        liveStreamCategoryIdDBsFull,
                        liveStreamCategoriesList
                    )
                    // Merges new categories into the stored order and produces the full row list.
                    addNewCategoriesIntoSortedCategoriesListForLive(liveStreamCategoriesList,
                        parentalControlLiveCategories!!,
                        sortingModelClasses,
                        userID
                    )
                    if (sortingModelClasses.isNotEmpty()) {
                        // Replace the live sorting rows only when the merge produced rows.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(
                            true,
                            "live",
                            "bg",
                            userID
                        )
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )

                    }
                }
            }


            SmartersLog.e("Work Manager", "live categories XC added to database successfully")
            // Continues to the live streams download after the categories are stored.
            proceedFromLiveCategoryResponse()
            return
        }
        proceedFromLiveCategoryResponse()
    }

    /**
     * Stores the 1Stream series categories and updates the series sorting table in the same three
     * ways as the live step, then moves on to series streams. A null response or empty list skips
     * the writes and continues to series streams.
     */
    private suspend fun extractSeriesCategories1StreamResponse(getSeriesStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream?) {
        SmartersLog.e("Work Manager", "series categories response received")
        if (getSeriesStreamCategoriesCallback != null && !getSeriesStreamCategoriesCallback.categoryList.isNullOrEmpty()) {
            val seriesStreamsCategoriesList =
                ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
            // Copy used by the filter and merge helpers.
            seriesStreamsCategoriesList.addAll(getSeriesStreamCategoriesCallback.categoryList!!)
            if (liveStreamDBHandlerActivity != null)
                // Existing series categories for this user and login type are cleared first.
                liveStreamDBHandlerActivity!!.makeEmptySeriesCategories(
                    userID,
                    loginType,
                    "bg"
                )
            SmartersLog.e("Work Manager", "adding series categories 1Stream to database")
            // The new series categories are written under source "bg" for this user.
            liveStreamDBHandlerActivity?.addSeriesCategoriesOneStream(seriesStreamsCategoriesList, "bg", userID)
            var parentalControlSeriesCategories: ArrayList<LiveStreamCategoryIdDBModel>?
            // A missing database handler counts as an empty sorting table
            if ((liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "serie") ?: 0) == 0) {
                // The count above queries the key "serie", while every row built here carries
                // stream type "series".
                val sortingModelClasses = ArrayList<SortingModelClass>()
                val seriesCategoriesFromMainTable =
                    liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable(
                        "bg",
                        userID,loginType
                    )
                if (seriesCategoriesFromMainTable != null) {
                    for (i in seriesCategoriesFromMainTable.indices) {
                        val sortingModelClass = SortingModelClass()
                        sortingModelClass.sortingCategoryID =
                            seriesCategoriesFromMainTable[i].liveStreamCategoryID
                        sortingModelClass.sortingCategoryName =
                            seriesCategoriesFromMainTable[i].liveStreamCategoryName
                        sortingModelClass.sortingUserID = userID.toString()
                        sortingModelClass.sortingStreamType = "series"
                        sortingModelClass.sortingType = ""
                        sortingModelClass.sortingPos = i + 1
                        sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                        sortingModelClasses.add(sortingModelClass)
                    }
                }

                if (sortingModelClasses.isNotEmpty()) {
                    liveStreamDBHandlerActivity?.addSortingCategories(
                        sortingModelClasses,
                        "bg"
                    )
                }
            } else {

                // Stored sorted series categories; null is read as an empty list.
                parentalControlSeriesCategories =
                    liveStreamDBHandlerActivity?.getAllSeriesCategoriesForParental(
                        "user",
                        userID
                    )
                        ?: ArrayList()
                // With no stored sorted categories, the rows are rebuilt from the main table
                // order.
                if (parentalControlSeriesCategories.isEmpty()) {
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    val seriesCategoriesFromMainTable =
                        liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable(
                            "bg",
                            userID,loginType
                        )
                    if (seriesCategoriesFromMainTable != null) {
                        for (i in seriesCategoriesFromMainTable.indices) {
                            val sortingModelClass = SortingModelClass()
                            sortingModelClass.sortingCategoryID =
                                seriesCategoriesFromMainTable[i].liveStreamCategoryID
                            sortingModelClass.sortingCategoryName =
                                seriesCategoriesFromMainTable[i].liveStreamCategoryName
                            sortingModelClass.sortingUserID = userID.toString()
                            sortingModelClass.sortingStreamType = "series"
                            sortingModelClass.sortingType = ""
                            sortingModelClass.sortingPos = i + 1
                            sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                            sortingModelClasses.add(sortingModelClass)
                        }
                    }

                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )
                    }
                } else {

                    val liveStreamCategoryIdDBsFull = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    // Collects stored entries that the 1Stream response lacks and that are not
                    // custom.
                    filterCategoriesFromSortedCategoriesTableForSeries1Stream(parentalControlSeriesCategories!!,
                        liveStreamCategoryIdDBsFull,
                        seriesStreamsCategoriesList
                    )
                    // Adds the new series categories into the stored order and builds rows for the
                    // whole list.
                    addNewCategoriesIntoSortedCategoriesListForSeries1Stream(
                        seriesStreamsCategoriesList,
                        parentalControlSeriesCategories!!,
                        sortingModelClasses,
                        userID
                    )
                    if (sortingModelClasses.isNotEmpty()) {
                        // Old series sorting rows are removed only when new rows are ready to
                        // replace them.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(
                            true,
                            "series",
                            "bg",
                            userID
                        )
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )

                    }
                }
            }
            SmartersLog.e(
                "Work Manager",
                "series categories added to database successfully"
            )
            // Both paths continue to the series streams step.
            proceedFromSeriesCategoryResponse()
            return
        }
        proceedFromSeriesCategoryResponse()
    }


// Background worker that stores the series and movie category and stream responses
// in the local database and builds their sorting tables.
    private suspend fun extractSeriesCategoriesResponse(getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>?) {
        // Stores player-API series categories and updates the series sorting table by first fill,
        // refill or merge, as the live and movie steps do. It then moves on to series streams. A
        // null or empty list goes straight to that step.
        SmartersLog.e("Work Manager", "series categories response received")
        getSeriesStreamCategoriesCallback?.takeIf { it.isNotEmpty() }?.let {
            val data = ArrayList<GetSeriesStreamCategoriesCallback>()
            // Copy of the list for the filter and merge helpers.
            data.addAll(it)

            liveStreamDBHandlerActivity?.makeEmptySeriesCategories(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding series categories to database")
            // The cast expects the parsed list to be an ArrayList. A ClassCastException here
            // leaves this function and lands in the catch of fetchSeriesCategories, which then
            // continues to series streams.
            liveStreamDBHandlerActivity?.addSeriesCategories(getSeriesStreamCategoriesCallback as ArrayList<GetSeriesStreamCategoriesCallback>, "bg", userID)

            // The count query uses the key "serie"; a null handler reads as 0.
            val sortingTableCounts = liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "serie") ?: 0
            if (sortingTableCounts == 0) {
                // if sorting table has no data
                // simply add all serie categories from main table to sorting table
                var sortedCategoriesList = ArrayList<SortingModelClass>()
                // Main-table categories just written, read back in stored order.
                val allSeriesCategories = liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable("bg", userID, loginType)
                if (allSeriesCategories != null) {
                    for (sc in allSeriesCategories.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allSeriesCategories[sc].liveStreamCategoryID
                        smc.sortingCategoryName = allSeriesCategories[sc].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "series"
                        smc.sortingType = ""
                        // Positions start at 1 and follow the main table order.
                        smc.sortingPos = sc + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        sortedCategoriesList.add(smc)
                    }
                }
                if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
            } else {
                // sorting table have some data
                val sortedCategoriesIDsList = liveStreamDBHandlerActivity?.getAllSeriesCategoriesForParental("user", userID) ?: ArrayList()
                if (sortedCategoriesIDsList.isEmpty()) {
                    // if no sorted categories are found then simply add categories to sorting table
                    var sortedCategoriesList = ArrayList<SortingModelClass>()
                    val allSeriesCategories = liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable("bg", userID, loginType)
                    if (allSeriesCategories != null) {
                        for (sc in allSeriesCategories.indices) {
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allSeriesCategories[sc].liveStreamCategoryID
                            smc.sortingCategoryName = allSeriesCategories[sc].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "series"
                            smc.sortingType = ""
                            smc.sortingPos = sc + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()
                            sortedCategoriesList.add(smc)
                        }
                    }
                    if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                } else {
                    // filter the sorted categories and add the new ones to the sorted list
                    val list = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortedCategoriesList = ArrayList<SortingModelClass>()
                    // Collects stored entries absent from the response and not custom into list.
                    filterCategoriesFromSortedCategoriesTableForSeries(sortedCategoriesIDsList, list, data)
                    // Adds new categories into sortedCategoriesIDsList in place and fills
                    // sortedCategoriesList with all rows.
                    addNewCategoriesIntoSortedCategoriesListForSeries(data, sortedCategoriesIDsList, sortedCategoriesList, userID)

                    // rebuild the sorting table from new categories list
                    if (sortedCategoriesList.isNotEmpty()) {
                        // Wipe the series sorting rows for the user, then write the merged list.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(true, "series", "bg", userID)
                        liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                    }
                }
            }
            SmartersLog.e("Work Manager", "series categories added to database successfully")
            proceedFromSeriesCategoryResponse()
        } ?: run {
            // A null or empty response skips the database and still moves on.
            proceedFromSeriesCategoryResponse()
        }
    }

    /**
     * Stores player-API series streams and reports the result to proceedFromSeriesStreamsResponse.
     * A null or empty list reports false without touching the stored streams.
     */
    private suspend fun extractSeriesStreamsResponse(getSeriesStreamCallback: List<GetSeriesStreamCallback>?) {
        SmartersLog.e("Work Manager", "series streams response received")
        getSeriesStreamCallback?.takeIf { it.isNotEmpty() }?.let {
            // The stored series streams are cleared only when a non-empty list has arrived.
            liveStreamDBHandlerActivity?.makeEmptySeriesStreams(userID, loginType, "bg", false)
            SmartersLog.e("Work Manager", "adding series streams to database")
            var isSuccessfullyDownloaded = false
            try {
                emptySeries = false
                // A null handler returns null, which counts as not downloaded, and so does an
                // exception thrown by the add.
                val re: Boolean? = liveStreamDBHandlerActivity?.addAllSeriesStreams(getSeriesStreamCallback as ArrayList<GetSeriesStreamCallback>?, "bg", userID)
                if (re == true) {
                    SmartersLog.e("Work Manager", "series streams added to database successfully")
                    isSuccessfullyDownloaded = true
                }
            } catch (e:Exception){
                isSuccessfullyDownloaded = false
            }
            // Proceeds with the add's result, so the series stage is marked downloaded only when
            // the add returned true.
            proceedFromSeriesStreamsResponse(isSuccessfullyDownloaded)
        } ?: run {
            proceedFromSeriesStreamsResponse(false)
        }
    }

    /**
     * Stores the 1Stream movie categories and updates the movie sorting table, then moves on to
     * movie streams. Unlike the live and series steps, the movie steps count rows under the key
     * "movie". They read stored sorted categories through
     * getAllMovieCategoriesHavingParentIdZeroForParental.
     */
    private suspend fun extractVODStreamCategories1StreamResponse(vodCategoriesCallback: LiveStreamCategoriesCallbackOneStream?) {
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "movie categories 1Stream response received")
        vodCategoriesCallback?.categoryList?.takeIf { !it.isEmpty() }?.let {
            val data = ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
            // The copy is taken from the same category list checked above.
            data.addAll(vodCategoriesCallback.categoryList!!)
            // Existing movie categories for the user and login type are removed before the add.
            liveStreamDBHandlerActivity?.makeEmptyMovieCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding movie categories 1Stream to database")
            liveStreamDBHandlerActivity?.addMovieCategoriesOneStream(data, "bg", userID)
            SmartersLog.e("Work Manager", "movie categories 1Stream added to database successfully")
            val sortingTableCounts = liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "movie") ?: 0
            // First fill: every movie category from the main table becomes a row, numbered in
            // table order.
            if (sortingTableCounts == 0) {
                // if sorting table has no data
                // simply add all movie categories from main table to sorting table
                var sortedCategoriesList = ArrayList<SortingModelClass>()
                val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)
                if (allMovieCategories != null) {
                    for (sc in allMovieCategories.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                        smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "movies"
                        smc.sortingType = ""
                        smc.sortingPos = sc + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        sortedCategoriesList.add(smc)
                    }
                }
                if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
            } else {
                // sorting table have some data
                val sortedCategoriesIDsList = liveStreamDBHandlerActivity?.getAllMovieCategoriesHavingParentIdZeroForParental("user", userID) ?: ArrayList()
                if (sortedCategoriesIDsList.isEmpty()) {
                    // if no sorted categories are found then simply add categories to sorting table
                    var sortedCategoriesList = ArrayList<SortingModelClass>()
                    val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)
                    if (allMovieCategories != null) {
                        for (sc in allMovieCategories.indices) {
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                            smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "movies"
                            smc.sortingType = ""
                            smc.sortingPos = sc + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()
                            sortedCategoriesList.add(smc)
                        }
                    }
                    if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                } else {
                    // filter the sorted categories and add the new ones to the sorted list
                    val list = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortedCategoriesList = ArrayList<SortingModelClass>()
                    // Collects stored movie entries that the response lacks, custom ones excepted.
                    filterCategoriesFromSortedCategoriesTableForMovies1Stream(sortedCategoriesIDsList, list, data)
                    // Merges new categories into the stored order and produces rows for the full
                    // list.
                    addNewCategoriesIntoSortedCategoriesListForMovies1Stream(data, sortedCategoriesIDsList, sortedCategoriesList, userID)

                    // rebuild the sorting table from new categories list
                    if (sortedCategoriesList.isNotEmpty()) {
                        // The "movies" sorting rows are replaced only when the merge produced
                        // rows.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(true, "movies", "bg", userID)
                        liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                    }
                }
            }
            // Both paths continue to the movie streams download.
            proceedFromMovieCategoryResponse()
        } ?: run {
            proceedFromMovieCategoryResponse()
        }
    }

    /**
     * Player-API version of the movie category step, with the same clear, add, sorting update and
     * continue sequence. A null or empty list goes straight to the movie streams step.
     */
    private suspend fun extractVODStreamCategoriesResponse(vodCategoriesCallback: List<VodCategoriesCallback>?) {
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "movie categories response received")
        vodCategoriesCallback?.takeIf { it.isNotEmpty() }?.let {
            val data = ArrayList<VodCategoriesCallback>()
            // Copy read by the merge helpers.
            data.addAll(it)
            liveStreamDBHandlerActivity?.makeEmptyMovieCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding movie categories to database")
            // The response list itself is written under source "bg".
            liveStreamDBHandlerActivity?.addMovieCategories(it, "bg", userID)
            SmartersLog.e("Work Manager", "movie categories added to database successfully")
            val sortingTableCounts = liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "movie") ?: 0
            // No "movie" sorting rows yet, or no handler.
            if (sortingTableCounts == 0) {
                // if sorting table has no data
                // simply add all movie categories from main table to sorting table
                var sortedCategoriesList = ArrayList<SortingModelClass>()
                val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)

                if (allMovieCategories != null) {
                    for (sc in allMovieCategories.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                        smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "movies"
                        smc.sortingType = ""
                        smc.sortingPos = sc + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        sortedCategoriesList.add(smc)
                    }
                }
                if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
            } else {
                // sorting table have some data
                val sortedCategoriesIDsList = liveStreamDBHandlerActivity?.getAllMovieCategoriesHavingParentIdZeroForParental("user", userID) ?: ArrayList()

                // Nothing came back, so the rows are built from the main table in stored order.
                if (sortedCategoriesIDsList.isEmpty()) {
                    // if no sorted categories are found then simply add categories to sorting table
                    var sortedCategoriesList = ArrayList<SortingModelClass>()
                    val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)
                    if (allMovieCategories != null) {
                        for (sc in allMovieCategories.indices) {
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                            smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "movies"
                            smc.sortingType = ""
                            smc.sortingPos = sc + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()
                            sortedCategoriesList.add(smc)
                        }
                    }
                    if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                } else {
                    // filter the sorted categories and add the new ones to the sorted list
                    val list = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortedCategoriesList = ArrayList<SortingModelClass>()
                    // Lists stored movie entries that the response no longer contains, excepting
                    // custom ones.
                    filterCategoriesFromSortedCategoriesTableForMovies(sortedCategoriesIDsList, list, data)
                    // Inserts new categories at their server positions and builds the row list.
                    addNewCategoriesIntoSortedCategoriesListForMovies(data, sortedCategoriesIDsList, sortedCategoriesList, userID)

                    // rebuild the sorting table from new categories list
                    if (sortedCategoriesList.isNotEmpty()) {
                        // Old movie sorting rows are removed just before the merged rows are
                        // written.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(true, "movies", "bg", userID)
                        liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                    }
                }
            }
            // Continue to the movie streams download.
            proceedFromMovieCategoryResponse()
        } ?: run {
            proceedFromMovieCategoryResponse()
        }
    }


// The fetch steps for live streams, live TV categories and series categories.


    private suspend fun fetchLiveStreams() {

        // Requests all player-API live streams and hands them to getLiveStreams. A missing client
        // or any exception reports a failed live stage instead.
        currentCoroutineContext().ensureActive()
        try {
            // retrofitObject returns its cached instance, so the second call below gets the same
            // object.
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<List<LiveStreamsCallback>?>? =
                    api?.liveStreams(
                        AppConst.CONTENT_TYPE,
                        username,
                        password,
                        AppConst.ACTION_GET_LIVE_STREAMS
                    )
                // execute() blocks until the response arrives, so this step must run off the main
                // thread.
                val response: Response<List<LiveStreamsCallback>?>? = call?.execute()
                val liveStreamsCallbacks: List<LiveStreamsCallback>? = response?.body()
                if (liveStreamsCallbacks != null && response?.isSuccessful == true) {
                    // A non-null, successful body goes on to be stored.
                    getLiveStreams(liveStreamsCallbacks)
                } else if (liveStreamsCallbacks == null) {
                    // A null body counts as a failed live stream download.
                    proceedFromLiveStreamsResponse(false)
                }
            } else {
                proceedFromLiveStreamsResponse(false)
            }
        } catch (e: Exception) {
            // Later steps run nested inside this call, so an exception they let escape also lands
            // here. That includes the cancellation thrown by ensureActive or delay.
            // proceedFromLiveStreamsResponse checks for cancellation first, so a cancel is thrown
            // on rather than treated as a failed download.
            proceedFromLiveStreamsResponse(false)
        }
    }


    /**
     * 1Stream version of the live stream fetch. It asks for "all" streams with the token and
     * passes the body to getLiveStreams1Stream; a missing client or exception reports failure.
     */
    private suspend fun fetchLiveStreams1Stream() {

        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<LiveStreamsCallbackOneStreamAPI?>? =
                    api?.liveStreamsOneStreamAPI(oneStreamToken, "all")
                val response: Response<LiveStreamsCallbackOneStreamAPI?>? = call?.execute()
                val liveStreamsCallbacks: LiveStreamsCallbackOneStreamAPI? = response?.body()
                if (liveStreamsCallbacks != null && response?.isSuccessful == true) {
                    // Successful, non-null body: store the streams.
                    getLiveStreams1Stream(liveStreamsCallbacks)
                } else if (liveStreamsCallbacks == null) {
                    proceedFromLiveStreamsResponse(false)
                }
            } else {
                proceedFromLiveStreamsResponse(false)
            }
        } catch (e: Exception) {
            // Any exception, including one escaping a later nested step, reports the live stage as
            // failed.
            proceedFromLiveStreamsResponse(false)
        }
    }


    /**
     * Starts the import chain. After a 150 ms pause it broadcasts Live TV at 0% and requests live
     * categories for the login type. Every later step is called from inside this call, so it
     * returns only when the whole chain has finished or stopped. A login type other than the two
     * handled here starts nothing.
     */
    suspend fun fetchLiveTVCategories() {

        delay(150)
        currentCoroutineContext().ensureActive()
        updateProgress("Live TV", "0%")
        if (loginType == AppConst.TYPE_API) {
            // Without both credentials no request is made and the chain does not start.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live categories XC API")
                try {
                    // A null client means the server URL could not be used. The chain then moves
                    // on to live streams without categories.
                    if (retrofitObject(context) != null) {
                        val retrofit: Retrofit? = retrofitObject(context)
                        val api = retrofit?.create(RetrofitPost::class.java)
                        val call: Call<List<LiveStreamCategoriesCallback>?>? =
                            api?.liveStreamCategories(
                                AppConst.CONTENT_TYPE,
                                username,
                                password,
                                AppConst.ACTION_GET_LIVE_CATEGORIES
                            )
                        val response: Response<List<LiveStreamCategoriesCallback>?>? = call?.execute()
                        val liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>? =
                            response?.body()
                        // Only a successful response with a body is stored; a null body falls
                        // through to the next branch.
                        if (liveStreamCategoriesCallback != null && response?.isSuccessful == true) {
                            SmartersLog.e(
                                "Work Manager", "live categories 1Stream response success"
                            )
                            // Stores the categories, which then continues the chain to live
                            // streams.
                            extractLiveStreamCategoriesResponse(liveStreamCategoriesCallback)
                        } else if (liveStreamCategoriesCallback == null) {
                            SmartersLog.e(
                                "Work Manager", "live categories 1Stream response failed"
                            )
                            // A null body skips the category write and continues with live
                            // streams.
                            proceedFromLiveCategoryResponse()
                        }
                    } else {
                        SmartersLog.e("Work Manager", "live categories 1Stream response failed")
                        proceedFromLiveCategoryResponse()
                    }
                } catch (e: Exception) {
                    SmartersLog.e("Work Manager", "live categories 1Stream response failed")
                    // Failures and exceptions from later nested steps both continue from the live
                    // streams step.
                    proceedFromLiveCategoryResponse()
                }
            }

        } else if (loginType == AppConst.TYPE_ONESTREAM_API && oneStreamToken.isNotEmpty()) {
            // The 1Stream branch runs only with a non-empty token.
            SmartersLog.e("Work Manager", "starting download live categories 1Stream API")
            try {
                if (retrofitObject(context) != null) {
                    val retrofit: Retrofit? = retrofitObject(context)
                    val api = retrofit?.create(RetrofitPost::class.java)
                    val call: Call<LiveStreamCategoriesCallbackOneStream?>? =
                        api?.liveStreamCategoriesOneStreamAPI(
                            oneStreamToken
                        )
                    val response: Response<LiveStreamCategoriesCallbackOneStream?>? =
                        call?.execute()
                    val liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream? =
                        response?.body()
                    if (liveStreamCategoriesCallback != null && response?.isSuccessful == true) {
                        SmartersLog.e(
                            "Work Manager", "live categories 1Stream response success"
                        )
                        // Stores 1Stream live categories, which continues the chain.
                        extractLiveStreamCategories1StreamResponse(liveStreamCategoriesCallback)
                    } else if (liveStreamCategoriesCallback == null) {
                        SmartersLog.e(
                            "Work Manager", "live categories 1Stream response failed"
                        )
                        proceedFromLiveCategoryResponse()
                    }
                } else {
                    SmartersLog.e(
                        "Work Manager", "live categories 1Stream response failed"
                    )
                    proceedFromLiveCategoryResponse()
                }
            } catch (e: Exception) {
                SmartersLog.e(
                    "Work Manager", "live categories 1Stream response failed"
                )
                // An exception here continues with live streams rather than ending the import.
                proceedFromLiveCategoryResponse()
            }
        }
    }

    /**
     * Requests player-API series categories and passes them to extractSeriesCategoriesResponse. A
     * null body, missing client or exception goes straight to the series streams step.
     */
    private suspend fun fetchSeriesCategories() {

        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<List<GetSeriesStreamCategoriesCallback>?>? =
                    api?.seriesCategories(
                        AppConst.CONTENT_TYPE,
                        username,
                        password,
                        AppConst.ACTION_GET_SERIES_CATEGORIES
                    )
                val response: Response<List<GetSeriesStreamCategoriesCallback>?>? = call?.execute()
                val getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>? =
                    response?.body()
                if (getSeriesStreamCategoriesCallback != null && response?.isSuccessful == true) {
                    // Successful body: store categories and update the series sorting table.
                    extractSeriesCategoriesResponse(getSeriesStreamCategoriesCallback)
                } else if (getSeriesStreamCategoriesCallback == null) {
                    proceedFromSeriesCategoryResponse()
                }
            } else {
                proceedFromSeriesCategoryResponse()
            }
        } catch (e: Exception) {
            // Exceptions, including ones from later nested steps, continue with series streams.
            proceedFromSeriesCategoryResponse()
        }
    }

    /**
     * 1Stream version of the series category fetch, using the token alone.
     */
    private suspend fun fetchSeriesCategories1Stream() {
        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<LiveStreamCategoriesCallbackOneStream?>? =
                    api?.seriesCategoriesOneStreamAPI(
                        oneStreamToken
                    )
                val response: Response<LiveStreamCategoriesCallbackOneStream?>? = call?.execute()
                val getSeriesStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream? = response?.body()
                if (getSeriesStreamCategoriesCallback != null && response?.isSuccessful == true) {
                    // A non-null, successful body is stored before the chain continues.
                    extractSeriesCategories1StreamResponse(getSeriesStreamCategoriesCallback)
                } else if (getSeriesStreamCategoriesCallback == null) {
                    proceedFromSeriesCategoryResponse()
                }
            } else {
                proceedFromSeriesCategoryResponse()
            }
        } catch (e: Exception) {
            // Any exception continues the chain at the series streams step.
            proceedFromSeriesCategoryResponse()
        }
    }


// Worker that fetches series, movie and category data over the network and
// hands the results to the next step.


    private suspend inline fun fetchVodCategories() {
        // Requests player-API movie categories. The parsed list goes to
        // extractVODStreamCategoriesResponse, and a missing client, null body or exception goes
        // straight to the movie streams step. Being private and inline, the body is copied into
        // each caller.
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val vodCategoriesCallback = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodCategories(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_CATEGORIES)
                    ?.execute()
                val vodCategoriesCallbackArrayList = vodCategoriesCallback?.body()
                // Needs a successful status and a non-null body before the categories are stored.
                if (vodCategoriesCallback != null && vodCategoriesCallback.isSuccessful && vodCategoriesCallbackArrayList != null) {
                    extractVODStreamCategoriesResponse(vodCategoriesCallbackArrayList)
                } else if (vodCategoriesCallbackArrayList == null) proceedFromMovieCategoryResponse()
            } else proceedFromMovieCategoryResponse()
        } catch (e: Exception) {
            // Exceptions, also those from nested later steps, continue with movie streams.
            proceedFromMovieCategoryResponse()
        }

    }

    /**
     * 1Stream movie category fetch with the token. Its outcomes mirror fetchVodCategories.
     */
    private suspend inline fun fetchVodCategories1Stream() {
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val vodCategoriesCallback = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodCategoriesOneStreamAPI(oneStreamToken)?.execute()
                val vodCategoriesCallbackArrayList = vodCategoriesCallback?.body()
                if (vodCategoriesCallback != null && vodCategoriesCallback.isSuccessful && vodCategoriesCallbackArrayList != null) {
                    // The 1Stream category body is stored and the sorting table updated.
                    extractVODStreamCategories1StreamResponse(vodCategoriesCallbackArrayList)
                } else if (vodCategoriesCallbackArrayList == null) proceedFromMovieCategoryResponse()
            } else proceedFromMovieCategoryResponse()
        } catch (e: Exception) {
            // An exception skips the categories and continues with movie streams.
            proceedFromMovieCategoryResponse()
        }

    }

    /**
     * Requests all player-API movie streams for getVODStreams. A missing client, null body or
     * exception reports the movie stage as failed.
     */
    private suspend inline fun fetchVODStreams() {
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val vodStreamsCallBack = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allVODStreams(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_STREAMS)
                    ?.execute()
                val vodStreamCallbackArrayList = vodStreamsCallBack?.body()
                if (vodStreamsCallBack != null && vodStreamsCallBack.isSuccessful && vodStreamCallbackArrayList != null) {
                    // A non-null, successful list is stored.
                    getVODStreams(vodStreamCallbackArrayList)
                } else if (vodStreamCallbackArrayList == null) proceedFromMovieStreamsResponse(false)
            } else proceedFromMovieStreamsResponse(false)
        } catch (e: Exception) {
            // An exception counts as a failed movie stream download.
            proceedFromMovieStreamsResponse(false)
        }

    }

    /**
     * 1Stream movie stream fetch, asking for "all" with the token.
     */
    private suspend inline fun fetchVODStreams1Stream() {
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val vodStreamsCallBack = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allVODStreamsOneStreamAPI(oneStreamToken, "all")
                    ?.execute()
                val vodStreamCallbackArrayList = vodStreamsCallBack?.body()
                if (vodStreamsCallBack != null && vodStreamsCallBack.isSuccessful && vodStreamCallbackArrayList != null) {
                    // Successful body: store the 1Stream movies.
                    getVODStreams1Stream(vodStreamCallbackArrayList)
                } else if (vodStreamCallbackArrayList == null) proceedFromMovieStreamsResponse(false)
            } else proceedFromMovieStreamsResponse(false)
        } catch (e: Exception) {
            // Failure or exception reports the movie stage as failed.
            proceedFromMovieStreamsResponse(false)
        }

    }

    private suspend inline fun fetchSeriesStreams() {
        // Requests all player-API series streams and passes them to extractSeriesStreamsResponse.
        // A missing client, null body or exception reports the series stage as failed.
        SmartersLog.e("Work Manager", "called fetchSeriesStreams() ")
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val getSeriesStreamCallbackList = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allSeriesStreams(
                        AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_SERIES_STREAMS
                    )?.execute()
                val seriesStreamsCallBack = getSeriesStreamCallbackList?.body()
                if (getSeriesStreamCallbackList != null && getSeriesStreamCallbackList.isSuccessful && seriesStreamsCallBack != null) {
                    // A successful, non-null list is stored.
                    extractSeriesStreamsResponse(seriesStreamsCallBack)
                } else if (seriesStreamsCallBack == null) proceedFromSeriesStreamsResponse(false)
            } else proceedFromSeriesStreamsResponse(false)
        } catch (e: Exception) {
            // An exception reports the series stage as failed, which can end the run.
            proceedFromSeriesStreamsResponse(false)
        }
    }

    private suspend inline fun fetchSeriesStreams1Stream() {
        // 1Stream series stream fetch, asking for "all" with the token.
        SmartersLog.e("Work Manager", "called fetchSeriesStreams1Stream() ")
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val getSeriesStreamCallbackOneStream = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allSeriesStreamsOneStreamAPI(oneStreamToken, "all")?.execute()
                val seriesStreamsCallBack = getSeriesStreamCallbackOneStream?.body()
                if (getSeriesStreamCallbackOneStream != null && getSeriesStreamCallbackOneStream.isSuccessful && seriesStreamsCallBack != null) {
                    // Successful body: store the 1Stream series streams.
                    extract1StreamSeriesStreamsResponse(seriesStreamsCallBack)
                } else if (seriesStreamsCallBack == null) proceedFromSeriesStreamsResponse(false)
            } else proceedFromSeriesStreamsResponse(false)
        } catch (e: Exception) {
            // Any exception reports the series stage as failed.
            proceedFromSeriesStreamsResponse(false)
        }
    }
    var sharedPreferencesManager: SharedPreferencesManager? = null

    // The two steps of the work run: the playlist import, and the clean-up after a cancel.
    private suspend fun kotlinx.coroutines.CoroutineScope.playlistDownloadBlock() =
        this@CustomWorkManagerClass_BG_Content_UPDATE.importPlaylists(this)

    /**
     * doWork runs this inside NonCancellable after a cancel, so the cleanup can suspend and finish
     * even though the job is cancelled.
     */
    private fun cancellationCleanupBlock() = clearCancelledImport()
    private val INPUT_DATA = "USER_ID"
    private val INPUT_DATA1 = "loginType"
    private var emptyMovie = false


    // Collects sorted categories that are missing from the server response and are not custom ones
    private fun filterCategoriesFromSortedCategoriesTableForLive(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallback>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }

    /**
     * Adds to categoriesToRemoveFromSortingTable each stored entry whose ID is absent from the
     * 1Stream response and whose customType does not contain "true". Despite its name, canRemove
     * is true when the entry is kept. Example: stored [A, B, C with customType "true"] and
     * response [A] collects only B.
     */
    private fun filterCategoriesFromSortedCategoriesTableForLive1Stream(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                // Any matching response ID keeps the entry.
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            // customType is matched by substring, so any value containing "true" keeps the entry.
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }


    /**
     * Same collection rule for player-API movie categories. Stored entries missing from the
     * response are gathered unless their customType contains "true". A null stored list collects
     * nothing.
     */
    private fun filterCategoriesFromSortedCategoriesTableForMovies(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<VodCategoriesCallback>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                // A response category with the same ID keeps the stored entry.
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            // Reached only for non-custom entries that the response does not list.
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }

    /**
     * Same rule for 1Stream movie categories. Entries absent from the response are collected, and
     * custom ones are not.
     */
    private fun filterCategoriesFromSortedCategoriesTableForMovies1Stream(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            // Entries whose customType contains "true" are always kept.
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }

    /**
     * Same rule for player-API series categories. Example: stored [S1, S2] and response [S2]
     * collects S1.
     */
    private fun filterCategoriesFromSortedCategoriesTableForSeries(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<GetSeriesStreamCategoriesCallback>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                // An ID match with any response category keeps the entry.
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)

            }
        }
    }

    /**
     * Same rule for 1Stream series categories.
     */
    private fun filterCategoriesFromSortedCategoriesTableForSeries1Stream(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            // A customType containing "true" overrides the missing ID.
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)

            }
        }
    }


    /**
     * Stores the player-API live streams and reports the result to proceedFromLiveStreamsResponse.
     * A null or empty list reports false and keeps the stored streams.
     */
    private suspend fun getLiveStreams(liveStreamsCallbacks: List<LiveStreamsCallback>?) {

        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live streams response received")
        var isSuccessfullyDownloaded = false
        if (!liveStreamsCallbacks.isNullOrEmpty()) {
            // Stored live streams are cleared only when a non-empty list has arrived, so an empty
            // response keeps the previous channels.
            liveStreamDBHandlerActivity?.makeEmptyLiveStreams(userID, loginType, "bg", false)
            // Reset here; proceedFromLiveStreamsResponse sets the final value from the outcome.
            emptyLive = false
            isSuccessfullyDownloaded = try {
                // A null handler gives false, so the live stage is then marked failed.
                liveStreamDBHandlerActivity?.addAllAvailableChannel(liveStreamsCallbacks, "bg", userID) ?: false
            } catch (e: Exception) {
                false
            }
        }

        proceedFromLiveStreamsResponse(isSuccessfullyDownloaded)
    }

    /**
     * Stores 1Stream live streams from the response's list and reports the result to
     * proceedFromLiveStreamsResponse. A null response or an empty list reports false.
     */
    private suspend fun getLiveStreams1Stream(liveStreamsCallbacks: LiveStreamsCallbackOneStreamAPI?) {

        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live streams 1Stream response received")

        if (liveStreamsCallbacks != null) {
            var isSuccessfullyDownloaded = false
            if (liveStreamsCallbacks.liveStreamsList != null && !liveStreamsCallbacks.liveStreamsList.isNullOrEmpty()) {
                // The clear only runs for a non-empty list, so the old channels survive an empty
                // response.
                liveStreamDBHandlerActivity?.makeEmptyLiveStreams(userID, loginType, "bg", false)
                emptyLive = false
                isSuccessfullyDownloaded = try {
                    // A missing handler or an exception gives false.
                    liveStreamDBHandlerActivity?.addAllAvailableChannelOneStreamAPI(liveStreamsCallbacks.liveStreamsList, "bg", userID) ?: false
                } catch (e: Exception) {
                    false
                }
            }
            proceedFromLiveStreamsResponse(isSuccessfullyDownloaded)
        } else {
            proceedFromLiveStreamsResponse(false)
        }

    }

    /**
     * Takes the first TMDB logo's file path and continues the save for the API named by
     * calledFrom. With no logos, the path stays empty; with an exception, the save runs with an
     * empty path.
     */
    private suspend fun getMovieImagesResponseSuccess(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        var tmdbMovieNameFilePath = ""
        try {
            // An empty or null logo list leaves the path empty.
            if (tmdbMovieImageCallback?.logos?.isNotEmpty() == true) {
                val tempFilePathList = tmdbMovieImageCallback.logos
                if ((tempFilePathList?.size ?: 0) >= 0) {
                    tmdbMovieNameFilePath = tmdbMovieImageCallback.logos?.get(0)?.filePath.toString()
                }
            }

            // calledFrom chooses the save method: "player_api" goes to vodInfoResponse, anything
            // else to the 1Stream method.
            if (calledFrom == "player_api") {
                vodInfoResponse(tempVodInfoCallback, tmdbMovieNameFilePath)
            } else {
                vodInfoResponse1Stream(tempVodInfoCallbackOneStream, tmdbMovieNameFilePath)
            }

        } catch (e: Exception) {
            // Even after an exception the movie is saved, with no logo path.
            if (calledFrom == "player_api") {
                vodInfoResponse(tempVodInfoCallback, "")
            } else {
                vodInfoResponse1Stream(tempVodInfoCallbackOneStream, "")
            }
        }
    }

    /**
     * A failed logo request still saves the movie, with an empty logo path, through the save
     * method for the current API.
     */
    private suspend fun getMovieImagesResponseError() {
        if (calledFrom == "player_api") {
            vodInfoResponse(tempVodInfoCallback, "")
        } else {
            vodInfoResponse1Stream(tempVodInfoCallbackOneStream, "")
        }
    }



    /**
     * Loads the head of the player-API movie queue into the current* fields and requests its
     * details. Callers must ensure the queue is non-empty, since element 0 is read without a
     * check. A successful body goes to vodInfo. A failed request, missing client or exception goes
     * to vodInfoError, which saves the queue entry alone. Either way the chain continues through
     * proceedFromVodInfo.
     */
    private suspend fun getNextMoviesInfo() {
        coroutineContext.ensureActive()
        // Stream ID and category are overwritten for every entry. The null-guarded fields below
        // keep the previous movie's values when this entry lacks them.
        currentMovieInfoStreamID = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].streamId ?: "")
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        }
        currentMovieInfoLastModified = lastAddedMoviesListXtreamCodes[0].added ?: ""
        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].num ?: "")
        }
        if (lastAddedMoviesListXtreamCodes[0].url != null) {
            currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].streamIcon != null) {
            currentMovieCover = lastAddedMoviesListXtreamCodes[0].streamIcon ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].contaiinerExtension != null) {
            currentMovieContainerExtension = lastAddedMoviesListXtreamCodes[0].contaiinerExtension ?: ""
        }
        // startMoviesInfoRequest is only reached with both credentials present.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // The head is removed before the request, so a failed request still moves the queue
            // forward.
            lastAddedMoviesListXtreamCodes.removeAt(0)
            try {
                val response = if (retrofitObject(context) != null)
                retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodInfo(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_INFO, currentMovieInfoStreamID)
                        ?.execute()
                else null
                if (response?.body() != null && response.isSuccessful) {
                    // The info body goes on to the TMDB logo lookup and then to the save.
                    vodInfo(response.body()!!)
                } else {
                    vodInfoError("")
                }
            } catch (e: Exception) {
                // An exception, including one escaping later nested steps, saves the entry without
                // details and continues.
                vodInfoError("")
            }

        } else {
            vodInfoError("")
        }
    }

    /**
     * 1Stream counterpart of getNextMoviesInfo. It copies the queue head into the 1Stream movie
     * fields and requests the movie info with the token. The same non-empty precondition applies,
     * and every outcome goes on through vodInfo1Stream or vodInfoError1Stream.
     */
    private suspend fun getNextMoviesInfoOneStreamAPI() {
        // Fields are only assigned when the entry has a value, so a null value keeps the previous
        // movie's value.
        if (lastAddedMoviesListOneStream[0].streamId != null) {
            currentMovieInfoStreamIDOneStream = lastAddedMoviesListOneStream[0].streamId ?: ""
        }
        currentMovieInfoCategoryIDOneStream = lastAddedMoviesListOneStream[0].categoryId ?: ""
        if (lastAddedMoviesListOneStream[0].name != null) {
            currentMovieInfoNameOneStream = lastAddedMoviesListOneStream[0].name ?: ""
        }
        // Writes the shared currentMovieInfoLastModified field, which the 1Stream save methods
        // also read.
        currentMovieInfoLastModified = lastAddedMoviesListOneStream[0].added ?: ""
        if (lastAddedMoviesListOneStream[0].num != null) {
            currentMovieNumOneStream = Common.parseIntZero(lastAddedMoviesListOneStream[0].num ?: "")
        }
        if (lastAddedMoviesListOneStream[0].links != null) {
            currentMovieInfoLinksOneStream = lastAddedMoviesListOneStream[0].links ?: ""
        }
        if (lastAddedMoviesListOneStream[0].movieImage != null) {
            currentMovieCoverOneStream = lastAddedMoviesListOneStream[0].movieImage ?: ""
        }
        if (lastAddedMoviesListOneStream[0].tmdbID != null) {
            currentMovieInfoTMDBIDOneStream = lastAddedMoviesListOneStream[0].tmdbID ?: ""
        }
        if (lastAddedMoviesListOneStream[0].isAdult != null) {
            currentMovieInfoIsAdultOneStream = lastAddedMoviesListOneStream[0].isAdult ?: ""
        }
        if (lastAddedMoviesListOneStream[0].rating != null) {
            currentMovieInfoRatingOneStream = lastAddedMoviesListOneStream[0].rating ?: ""
        }
        if (lastAddedMoviesListOneStream[0].genre != null) {
            currentMovieInfoGenreOneStream = lastAddedMoviesListOneStream[0].genre ?: ""
        }
        if (oneStreamToken.isNotEmpty()) {
            // Removing the head first lets a failed request advance the queue.
            lastAddedMoviesListOneStream.removeAt(0)
            try {
                val response = if (retrofitObject(context) != null)
                retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodInfoOneStreamAPI(currentMovieInfoStreamIDOneStream, oneStreamToken)
                        ?.execute()
                else null
                if (response?.body() != null && response.isSuccessful) {
                    // A successful body starts the TMDB logo lookup for this movie.
                    vodInfo1Stream(response.body()!!)
                } else {
                    vodInfoError1Stream("")
                }
            } catch (e: Exception) {
                // On an exception the entry is saved from its queue values alone.
                vodInfoError1Stream("")
            }

        } else {
            vodInfoError1Stream("")
        }
    }

    /**
     * Loads the head of the player-API series queue into the series fields and requests its
     * seasons and episodes. Callers must ensure the queue is non-empty. A successful body goes to
     * getSeriesEpisodeInfo with "player_api", and a failure goes to seriesError. Both lead back to
     * proceedFromSeriesInfo for the next entry.
     */
    private suspend fun getNextSeriesInfo() {
        coroutineContext.ensureActive()

        if (lastAddedSeriesListXtreamCodes[0].name != null) {
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].num != null) {
            currentSeriesNum = Common.parseIntZero(lastAddedSeriesListXtreamCodes[0].num ?: "")
        }
        if (lastAddedSeriesListXtreamCodes[0].cover != null) {
            currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].youTubeTrailer != null) {
            currentSeriesInfoTrailer = lastAddedSeriesListXtreamCodes[0].youTubeTrailer ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].director != null) {
            currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].backdrop != null) {
            currentSeriesInfoBackdrop = lastAddedSeriesListXtreamCodes[0].backdrop ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].cast != null) {
            currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        }
        // The series ID is always overwritten and is the request key below.
        val seriesID = lastAddedSeriesListXtreamCodes[0].seriesID ?: ""
        currentSeriesInfoSeriesID = seriesID
        if (lastAddedSeriesListXtreamCodes[0].plot != null) {
            currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].plot ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].genre != null) {
            currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        }
        // Category is overwritten for every entry, empty when the entry has none.
        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedSeriesListXtreamCodes[0].rating != null) {
            currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].last_modified != null) {
            currentSeriesInfoLastModified = lastAddedSeriesListXtreamCodes[0].last_modified ?: ""
        }

        // proceedFromSeriesStreamsResponse only starts this loop when both credentials are
        // present.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // The head is removed before the request, so a failure still advances the queue.
            lastAddedSeriesListXtreamCodes.removeAt(0)
            try {
                val response = if (retrofitObject(context) != null)
                retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.seasonsEpisode(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_SERIES_INFO, seriesID)
                        ?.execute()
                else null
                if (response?.body() != null && response.isSuccessful) {
                    // The seasons response goes on to the TMDB lookup, which later saves the
                    // series.
                    getSeriesEpisodeInfo(response.body()!!, "player_api")
                } else {
                    seriesError("")
                }
            } catch (e: Exception) {
                // An exception saves the series from its queue fields with 0 seasons.
                seriesError("")
            }
        }
    }



    /**
     * 1Stream counterpart of getNextSeriesInfo. It copies the queue head into the 1Stream series
     * fields and requests seasons and episodes with the token. The queue must be non-empty when
     * this is called.
     */
    private suspend fun getNextSeriesInfoOneStream() {
        if (lastAddedSeriesListOneStream[0].name != null) {
            currentSeriesInfoNameOneStream = lastAddedSeriesListOneStream[0].name ?: ""
        }
        if (lastAddedSeriesListOneStream[0].num != null) {
            currentSeriesNumOneStream =
                Common
                    .parseIntZero(lastAddedSeriesListOneStream[0].num ?: "")
        }
        // Every field below is set only when the entry has a value, so missing ones keep the
        // previous series' values.
        if (lastAddedSeriesListOneStream[0].seriesID != null) {
            currentSeriesInfoSeriesIDOneStream =
                lastAddedSeriesListOneStream[0].seriesID ?: ""
        }
        if (lastAddedSeriesListOneStream[0].tmdbID != null) {
            currentSeriesInfoTmdbIDOneStream = lastAddedSeriesListOneStream[0].tmdbID ?: ""
        }
        if (lastAddedSeriesListOneStream[0].cover != null) {
            currentSeriesInfoCoverOneStream = lastAddedSeriesListOneStream[0].cover ?: ""
        }
        if (lastAddedSeriesListOneStream[0].youTubeTrailer != null) {
            currentSeriesInfoTrailerOneStream =
                lastAddedSeriesListOneStream[0].youTubeTrailer ?: ""
        }
        if (lastAddedSeriesListOneStream[0].genre != null) {
            currentSeriesInfoGenreOneStream =
                lastAddedSeriesListOneStream[0].genre ?: ""
        }
        if (lastAddedSeriesListOneStream[0].releaseDate != null) {
            currentSeriesReleaseDateOneStream =
                lastAddedSeriesListOneStream[0].releaseDate ?: ""
        }
        if (lastAddedSeriesListOneStream[0].plot != null) {
            currentSeriesInfoPlotOneStream =
                lastAddedSeriesListOneStream[0].plot ?: ""
        }
        if (lastAddedSeriesListOneStream[0].cast != null) {
            currentSeriesInfoCastOneStream =
                lastAddedSeriesListOneStream[0].cast ?: ""
        }
        if (lastAddedSeriesListOneStream[0].rating != null) {
            currentSeriesInfoRatingOneStream =
                lastAddedSeriesListOneStream[0].rating ?: "0"
        }
        if (lastAddedSeriesListOneStream[0].director != null) {
            currentSeriesInfoDirectorOneStream =
                lastAddedSeriesListOneStream[0].director ?: ""
        }
        if (lastAddedSeriesListOneStream[0].backdrop != null) {
            currentSeriesInfoBackdropOneStream =
                lastAddedSeriesListOneStream[0].backdrop ?: ""
        }
        if (lastAddedSeriesListOneStream[0].last_modified != null) {
            currentSeriesInfoLastModifiedOneStream =
                lastAddedSeriesListOneStream[0].last_modified ?: ""
        }
        if (lastAddedSeriesListOneStream[0].episodeRunTime != null) {
            currentSeriesInfoEpisodeRuntimeOneStream =
                lastAddedSeriesListOneStream[0].episodeRunTime ?: ""
        }
        if (lastAddedSeriesListOneStream[0].categoryId != null) {
            currentSeriesInfoCategoryIDOneStream =
                lastAddedSeriesListOneStream[0].categoryId ?: ""
        }
        if (oneStreamToken.isNotEmpty()) {
            // The head is dropped before the request so failures still advance the queue.
            lastAddedSeriesListOneStream.removeAt(0)
            try {
                if (retrofitObject(context) != null) {
                    val retrofitPost =
                        retrofitObject(context)?.create(RetrofitPost::class.java)
                    val call =
                        retrofitPost?.seasonsEpisodeOneStream(
                            currentSeriesInfoSeriesIDOneStream,
                            oneStreamToken
                        )
                    val response = call?.execute()
                    if (response?.body() != null && response.isSuccessful) {
                        // "one_stream_api" makes the later TMDB handlers save through
                        // seriesEpisodeInfoResponseSuccess1Stream.
                        getSeriesEpisodeInfo(response.body(), "one_stream_api")
                    } else {
                        seriesError1Stream("")
                    }
                } else {
                    seriesError1Stream("")
                }
            } catch (e: Exception) {
                // An exception saves the series without episode details and continues.
                seriesError1Stream("")
            }
        }
    }

    /**
     * Starts the series stage for the current login type. It is reached after the movie info queue
     * ends, or directly when the movie stage failed.
     */
    private suspend fun getSeriesCategories() {
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "starting download series categories")
        if (loginType == AppConst.TYPE_API) {
            fetchSeriesCategories()
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            fetchSeriesCategories1Stream()
        }
    }

    /**
     * Looks for a TMDB ID in the series info response and chooses the logo lookup. With an ID it
     * requests the series images; without one it runs a TMDB TV search by name. Player-API info
     * holds the ID as "tmdb", and 1Stream info as "tmdb_id", which may be a number. Example:
     * 1Stream info {"tmdb_id": 1399.0} gives "1399". The response and calledFrom are kept in
     * fields for the handlers that run after TMDB answers.
     */
    private suspend fun getSeriesEpisodeInfo(jsonElement: JsonElement?, calledFromTemp: String) {
        coroutineContext.ensureActive()
        calledFrom = calledFromTemp
        jsonElementResponse = jsonElement
        var tmdbId = ""
        try {
            if (jsonElementResponse != null) {
                val jsonObject2 = JSONObject(jsonElementResponse.toString())
                // "info" must be a JSON object; any other shape leaves the ID empty.
                if (jsonObject2.has("info") && jsonObject2.get("info") is JSONObject) {
                    val jsonObjectArray = jsonObject2.getJSONObject("info")
                    val jsonObject =
                        jsonObjectArray ?: JSONObject()
                    if (calledFromTemp == "player_api") {
                        if (jsonObject.has("tmdb")) {
                            tmdbId = jsonObject.getString("tmdb")
                        }
                    } else {
                        if (jsonObject.has("tmdb_id")) {
                            // A numeric ID is cut to an integer so no ".0" ends up in the ID.
                            if (jsonObject.get("tmdb_id") is Number) {
                                tmdbId = "${(jsonObject.get("tmdb_id") as Number).toInt()}"
                            } else {
                                tmdbId = jsonObject.get("tmdb_id").toString()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A parse failure falls back to the name search rather than dropping the series.
            tmdbId = ""
        }
        if (tmdbId.isNotEmpty()) {
            // A known ID skips the search and asks for the series images directly.
            requestSeriesImagesFromTmdbAPI(tmdbId)
        } else {
            requestTVShowsInfoFromTmdbAPI()
        }
    }

    /**
     * Saves the series with an empty logo path through the method for the API in calledFrom.
     */
    private suspend fun getSeriesImagesResponseFailed() {
        if (calledFrom == "player_api") {
            seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
        }
    }

    /**
     * Uses the first TMDB logo's file path when any logos came back, otherwise an empty path. It
     * then saves the kept series response through the method for the API in calledFrom.
     */
    private suspend fun getSeriesImagesResponseSuccess(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            if (tmdbMovieImageCallback?.logos != null && tmdbMovieImageCallback.logos!!.isNotEmpty()) {
                var tmdbMovieNameFilePath = ""
                if ((tmdbMovieImageCallback.logos?.size ?: 0) >= 0) tmdbMovieNameFilePath =
                    tmdbMovieImageCallback.logos?.get(
                        0
                    )?.filePath.toString()
                // "player_api" saves through the player-API method, and anything else through the
                // 1Stream one.
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponseSuccess(
                        jsonElementResponse,
                        tmdbMovieNameFilePath
                    )
                } else {
                    seriesEpisodeInfoResponseSuccess1Stream(
                        jsonElementResponse,
                        tmdbMovieNameFilePath
                    )
                }
            } else {
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
                }
            }
        } catch (e: Exception) {
            // Even after an exception the series is saved, without a logo.
            if (calledFrom == "player_api") {
                seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
            } else {
                seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
            }
        }
    }

    /**
     * A failed TV search saves the series without a logo. This check tests "one_stream_api" where
     * others test "player_api"; only those two values are ever set, so the result is the same.
     */
    private suspend fun getTVShowsInfoResponseError() {
        if (calledFrom == "one_stream_api") {
            seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
        }
    }


// TV show info responses, movie and live stream responses, and the progress steps that follow them.

    private suspend fun getTVShowsInfoResponseSuccess(searchInfo: SearchTMDBTVShowsCallback?) {
        // Picks a TMDB series ID from the name search. Exactly one result is taken as it is. With
        // several, the first whose name or original name equals currentSeriesInfoName exactly
        // (case-sensitive) wins. No match, no results or an exception saves the series without a
        // logo path.
        try {
            if (searchInfo?.totalResults != null && searchInfo.totalResults!! == 1 && searchInfo.results != null && searchInfo.results!![0] != null) {
                // A single result is trusted without comparing names.
                requestSeriesImagesFromTmdbAPI(searchInfo.results!![0]?.id.toString())
            } else if (searchInfo?.totalResults != null && searchInfo.totalResults!! > 1 && searchInfo.results != null) {
                var tmdbSeriesID: String = ""
                for (i in 0 until searchInfo.results!!.size) {
                    // Kotlin's equals on a nullable String is null-safe, so a null result name is
                    // compared rather than throwing.
                    if (searchInfo.results?.get(i)?.name.equals(currentSeriesInfoName) || searchInfo.results?.get(i)?.originalName.equals(
                            currentSeriesInfoName
                        )
                    ) {
                        tmdbSeriesID = searchInfo.results?.get(i)?.id.toString()
                        break
                    }
                }
                if (tmdbSeriesID.isNotEmpty()) {
                    // A matched ID continues with the series images request.
                    requestSeriesImagesFromTmdbAPI(tmdbSeriesID)
                } else {
                    if (calledFrom == "one_stream_api") {
                        seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
                    } else {
                        seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
                    }
                }
            } else {
                if (calledFrom == "one_stream_api") {
                    seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
                }
            }
        } catch (ignored: Exception) {
            if (calledFrom == "one_stream_api") {
                seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
            } else {
                seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
            }
        }
    }

    /**
     * Stores player-API movie streams and reports the result to proceedFromMovieStreamsResponse. A
     * null or empty list reports false and keeps the stored movies.
     */
    private suspend fun getVODStreams(categoryModels: List<VodStreamsCallback>?) {
        currentCoroutineContext().ensureActive()

        SmartersLog.e("Work Manager", "movie streams response received")
        if (categoryModels != null && categoryModels.isNotEmpty()) {
            // Stored movies are cleared only once a non-empty list has arrived.
            liveStreamDBHandlerActivity?.makeEmptyVODStreams(userID, loginType, "bg", false)
            emptyMovies = false
            SmartersLog.e("Work Manager", "adding movie streams to database")
            val isSuccessAddingStreams: Boolean = try {
                // The handler is dereferenced with !! here, so a null handler ends in the catch
                // and the movie stage counts as failed.
                liveStreamDBHandlerActivity!!.addAllAvailableMovies(categoryModels, "bg", userID)
            } catch (e: Exception) {
                false
            }
            if (isSuccessAddingStreams) {
                SmartersLog.e("Work Manager", "added movie streams to database")
            }
            // Continues with the add's result; only true leads to the per-movie info loop.
            proceedFromMovieStreamsResponse(isSuccessAddingStreams)
        } else {
            proceedFromMovieStreamsResponse(false)
        }
    }

    /**
     * 1Stream version of the movie stream store. A null response, null or empty list, failed add
     * or null handler reports false.
     */
    private suspend fun getVODStreams1Stream(categoryModels: VodStreamsCallbackOneStream?) {
        currentCoroutineContext().ensureActive()

        SmartersLog.e("Work Manager", "movie streams 1Stream response received")
        if (categoryModels != null && categoryModels.vodStreamsList != null && categoryModels.vodStreamsList!!.isNotEmpty()) {
            // Clear old movies only once the new list is known to be non-empty.
            liveStreamDBHandlerActivity?.makeEmptyVODStreams(userID, loginType, "bg", false)
            emptyMovies = false
            SmartersLog.e("Work Manager", "adding movie streams 1Stream to database")
            val isSuccessAddingStreams: Boolean = try {
                // As in getVODStreams, the !! on the handler turns a null handler into a caught
                // failure.
                liveStreamDBHandlerActivity!!.addAllAvailableMoviesOneStreamAPI(
                    categoryModels.vodStreamsList!!,
                    "bg",
                    userID
                )
            } catch (e: Exception) {
                false
            }
            if (isSuccessAddingStreams) {
                SmartersLog.e("Work Manager", "added movie streams 1Stream to database")
            }
            proceedFromMovieStreamsResponse(isSuccessAddingStreams)
        } else {
            proceedFromMovieStreamsResponse(false)
        }
    }

    /**
     * Builds one not-downloaded row per content type plus all_content, each with empty date and
     * source. They are inserted at the front of importStatusList in the order live, movies,
     * series, all_content. The adds at indices 0 to 3 run in order, so each index is valid as the
     * list grows.
     */
    private fun initImportStatusValues() {
        val importStatusLive = ImportStatusModel()
        importStatusLive.type = "live"
        importStatusLive.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusLive.date = ""
        importStatusLive.sourceRef = ""

        val importStatusMovie = ImportStatusModel()
        importStatusMovie.type = "movies"
        importStatusMovie.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusMovie.date = ""
        importStatusMovie.sourceRef = ""

        val importStatusSeries = ImportStatusModel()
        importStatusSeries.type = "series"
        importStatusSeries.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusSeries.date = ""
        importStatusSeries.sourceRef = ""

        val importStatusAll = ImportStatusModel()
        importStatusAll.type = "all_content"
        importStatusAll.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusAll.date = ""
        importStatusAll.sourceRef = ""

        importStatusList.add(0, importStatusLive)
        importStatusList.add(1, importStatusMovie)
        importStatusList.add(2, importStatusSeries)
        importStatusList.add(3, importStatusAll)
    }

    /**
     * Reached after the live category step whatever its outcome. It stores 15% in the user's
     * import progress, pauses 500 ms, broadcasts Live TV 15% and then requests live streams for
     * the login type.
     */
    private suspend fun proceedFromLiveCategoryResponse() {
        // A cancelled job stops here. The CancellationException is thrown up through the enclosing
        // fetch calls.
        currentCoroutineContext().ensureActive()

        updateCurrentPlaylistImportProcessProgress("15%", userID)
        delay(500)
        updateProgress("Live TV", "15%")

        if (loginType == AppConst.TYPE_API) {
            // Missing credentials stop the chain at this point.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live streams")
                fetchLiveStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            // An empty token stops the 1Stream chain here.
            if (oneStreamToken.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live streams 1Stream")
                fetchLiveStreams1Stream()
            }
        }
    }

    /**
     * Records the live stage result as DOWNLOADED_STATUS or FAILED_STATUS for this user and login
     * type, and sets emptyLive to match. It then reports 33% and starts the movie categories
     * download. An empty response marks the stage failed just as an error does.
     */
    private suspend fun proceedFromLiveStreamsResponse(isSuccessfullyDownloaded: Boolean) {

        currentCoroutineContext().ensureActive()

        updateCurrentPlaylistImportProcessProgress("33%", userID)
        // The stored progress is written before the pause and the broadcast after it.
        delay(500)
        updateProgress("Live TV", "33%")

        if (isSuccessfullyDownloaded) {
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "live",
                AppConst.DOWNLOADED_STATUS,
                userID.toString() + "",
                loginType
            )
            emptyLive = false
        } else {
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "live",
                AppConst.FAILED_STATUS,
                userID.toString() + "",
                loginType
            )
            // Feeds the all-failed check at the end of the series stage.
            emptyLive = true
        }

        // Marks the live stage as the last one handled.
        currentlyCompletedLive_Movies_Series = "live"

        SmartersLog.e("Work Manager", "starting download movie categories 1Stream")
        if (loginType == AppConst.TYPE_API) {
            // Movie categories are only requested with both credentials present.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                fetchVodCategories()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            // The 1Stream movie categories need a non-empty token.
            if (oneStreamToken.isNotEmpty()) {
                fetchVodCategories1Stream()
            }
        }
    }


// The steps that move the playlist import from one stage to the next, such as movie and series categories,
// streams and info.

    // proceed next step upon movie categories response
    private suspend fun proceedFromMovieCategoryResponse() {
        // Stores and broadcasts Movies 46% with a 500 ms pause between them, then requests movie
        // streams for the login type. Missing credentials or token stop the chain here.
        coroutineContext.ensureActive()
        updateCurrentPlaylistImportProcessProgress("46%", userID = userID)
        delay(500)

        updateProgress("Movies", "46%")
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                val fullLog = "starting download movie streams"
                SmartersLog.e("Work Manager", fullLog)

                // The player-API movie streams go on to getVODStreams.
                fetchVODStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            if (oneStreamToken.isNotEmpty()) {
                // The 1Stream movie streams go on to getVODStreams1Stream.
                fetchVODStreams1Stream()
            }
        }
    }

    // proceed next step upon movie streams response
    private suspend fun proceedFromMovieStreamsResponse(isSuccessfullyDownloaded: Boolean) {
        // Reports Movies 60% and records the movie stage result. Success walks the last-added
        // movies queue for per-movie info, which later leads to series categories. Failure skips
        // that queue and goes straight to series categories. There is no cancellation check at the
        // top, but delay throws when the job is cancelled.
        updateCurrentPlaylistImportProcessProgress("60%", userID = userID)

        delay(500)

        updateProgress("Movies", "60%")

        currentlyCompletedLive_Movies_Series = "movies"

        if (isSuccessfullyDownloaded) {

            // A successful store marks the movie stage downloaded before the info loop runs.
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "movies",
                AppConst.DOWNLOADED_STATUS,
                userID.toString(),
                loginType
            )
            emptyMovies = false

            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    // Loads the last-added player-API movies and fetches their details one by one.
                    startMoviesInfoRequest()
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                // Loads the last-added 1Stream movies; each item's request checks the token
                // itself.
                startMoviesInfoRequestOneStreamAPI()
            }
        } else {
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "movies",
                AppConst.FAILED_STATUS,
                userID.toString(),
                loginType
            )

            // Used, together with the other two flags, by the final all-failed check.
            emptyMovies = true

            // After a failed movie stage the chain goes straight to the series categories.
            getSeriesCategories()
        }
    }

    // proceed next step series categories response
    private suspend fun proceedFromSeriesCategoryResponse() {
        // Stores and broadcasts Series 79% around a 500 ms pause, then requests series streams for
        // the login type. Missing credentials or token stop the chain here.
        coroutineContext.ensureActive()

        updateCurrentPlaylistImportProcessProgress("79%", userID = userID)
        delay(500)

        updateProgress("Series", "79%")
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                val fullLog = "starting download series streams"
                SmartersLog.e("Work Manager", fullLog)

                // Player-API series streams go on to extractSeriesStreamsResponse.
                fetchSeriesStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            if (oneStreamToken.isNotEmpty()) {
                val fullLog = "starting download series streams 1Stream"
                SmartersLog.e("Work Manager", fullLog)

                // 1Stream series streams go on to extract1StreamSeriesStreamsResponse.
                fetchSeriesStreams1Stream()
            }
        }
    }

    // proceed next step upon series streams response
    private suspend fun proceedFromSeriesStreamsResponse(isSuccessfullyDownloaded: Boolean) {
        // Reports Series 94% and records the series stage result. Success walks the last-added
        // series queue, and the end of that queue marks the import completed. Failure ends the run
        // here. If live, movies and series all failed, the backup tables are cleared, the status
        // is reset through the default branch of updateCurrentPlaylistImportProcessStatus and the
        // dialog is marked "skip". Otherwise the import is marked completed with the stages that
        // did succeed.
        coroutineContext.ensureActive()

        currentlyCompletedLive_Movies_Series = "series"
        updateCurrentPlaylistImportProcessProgress("94%", userID = userID)

        updateProgress("Series", "94%")
        // A one-second pause after the 94% broadcast.
        delay(1000)

        if (isSuccessfullyDownloaded) {

            emptySeries = false

            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "series",
                AppConst.DOWNLOADED_STATUS,
                userID.toString(),
                loginType
            )

            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {

                    // Walks the player-API series queue for per-series details.
                    startSeriesInfoRequest()
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                // Walks the 1Stream series queue for per-series details.
                startSeriesInfoRequestOneStream()
            }
        } else {
            emptySeries = true

            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "series",
                AppConst.FAILED_STATUS,
                userID.toString(),
                loginType
            )
            // Example: live stored but movies and series failed gives emptyLive false, so
            // currentPlaylistImportedCompletely runs.
            if (emptyLive && emptyMovies && emptySeries) {
                Common.clearBackupTables(userID, loginType)
                // The empty status takes the default branch. It clears the status, sets the
                // completion time, sets the dialog to skip and clears the progress.
                updateCurrentPlaylistImportProcessStatus("", userID = userID)

                // Sets the same skip status that the default branch has just written.
                multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
                    userID, "skip"
                )
            } else {
                // At least one stage stored content, so the import is marked completed.
                currentPlaylistImportedCompletely()
            }
        }
    }

    // proceed next step upon series info
    private suspend fun proceedFromSeriesInfo() {
        // Runs after each series is saved or failed. It pauses 500 ms, broadcasts the series
        // progress, then takes the next queue entry or ends the stage.
        delay(500)
        updateProgressBarForSeriesInfo()
        if (loginType == AppConst.TYPE_API) {
            // An empty player-API queue ends the series stage.
            if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                allSeriesInfoFetchedSuccessfully()
            } else {
                getNextSeriesInfo()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            // The check is written the other way round for 1Stream but has the same effect:
            // entries left means the next series.
            if (lastAddedSeriesListOneStream.isNotEmpty()) {
                getNextSeriesInfoOneStream()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }
    }

    // proceed next step upon vod info
    private suspend fun proceedFromVodInfo() {
        // Runs after each movie is saved or failed. It pauses 500 ms, broadcasts movie progress,
        // then takes the next queue entry or moves on to series categories.
        delay(500)

        updateProgressBarForMoviesInfo()
        if (loginType == AppConst.TYPE_API) {
            // An empty player-API movie queue ends the movie info stage.
            if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                allMoviesInfoFetchedSuccessfully()
            } else {
                getNextMoviesInfo()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            // Remaining 1Stream movies continue the loop; an empty queue ends the stage.
            if (lastAddedMoviesListOneStream.isNotEmpty()) {
                getNextMoviesInfoOneStreamAPI()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        }
    }




    /**
     * Requests TMDB images for a series ID, with language "en", and passes them to
     * getSeriesImagesResponseSuccess. A failed call, missing client or exception saves the series
     * without a logo through getSeriesImagesResponseFailed.
     */
    private suspend fun requestSeriesImagesFromTmdbAPI(tmdbID: String) {
        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit!!.create(
                    RetrofitPost::class.java
                )
                val call =
                    retrofitPost.getSeriesImages(tmdbID, AppConst.TMDB_API_KEY, "en")
                // A blocking call, like every request in this chain.
                val response = call.execute()
                val getSeriesImagesCallback = response.body()
                if (getSeriesImagesCallback != null && response.isSuccessful) {
                    getSeriesImagesResponseSuccess(getSeriesImagesCallback)
                } else {
                    getSeriesImagesResponseFailed()
                }
            } else {
                getSeriesImagesResponseFailed()
            }

        } catch (e: Exception) {
            // The series is still saved when the image request throws.
            getSeriesImagesResponseFailed()
        }
    }


    /**
     * Requests TMDB images for a movie ID, with language "en", and passes them to
     * getMovieImagesResponseSuccess. Every failure path saves the movie without a logo through
     * getMovieImagesResponseError.
     */
    private suspend fun requestTMDBMovieTitleImage(tmdbID: String) {
        try {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit!!.create(
                    RetrofitPost::class.java
                )
                val call = retrofitPost.getMovieImages(
                    tmdbID, AppConst.TMDB_API_KEY, "en"
                )
                val response = call.execute()
                val getMovieImageCallback = response.body()
                // Only a non-null, successful body is read for logos.
                if (getMovieImageCallback != null && response.isSuccessful) {
                    getMovieImagesResponseSuccess(getMovieImageCallback)
                } else {
                    getMovieImagesResponseError()
                }
            } else {
                getMovieImagesResponseError()
            }

        } catch (e: Exception) {
            // The movie is saved without a logo when the request throws.
            getMovieImagesResponseError()
        }
    }


    /**
     * Searches TMDB TV shows by currentSeriesInfoName, the name that getNextSeriesInfo reads. It
     * hands the results to getTVShowsInfoResponseSuccess. Any failure saves the series without a
     * logo.
     */
    private suspend fun requestTVShowsInfoFromTmdbAPI() {
        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost =
                    retrofit!!.create(RetrofitPost::class.java)
                // The search query is the series name and the API key; no year or language is
                // sent.
                val call = retrofitPost.getTVShowsInfo(AppConst.TMDB_API_KEY, currentSeriesInfoName)
                val response = call.execute()
                val searchTMDBTVShowsCallback = response.body()
                if (searchTMDBTVShowsCallback != null && response.isSuccessful) {
                    getTVShowsInfoResponseSuccess(searchTMDBTVShowsCallback)
                } else {
                    getTVShowsInfoResponseError()
                }
            } else {
                getTVShowsInfoResponseError()
            }
        } catch (e: Exception) {
            // An exception saves the series without a logo and continues the queue.
            getTVShowsInfoResponseError()
        }
    }

    /**
     * Clears the background dialog skip status for the current user. With a null handler it does
     * nothing.
     */
    internal fun resetCurrentPlaylistParams() {
        multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
            userID,
            ""
        )
    }

    /**
     * Sends the in-process broadcast "update_playlist_status_bg" with type, progress, user ID and
     * status extras. For type "work_manager", the progress is also put under "wm_status". Any
     * exception is swallowed, so progress reporting never stops the import.
     */
    private fun sendLocalBroadcast(type: String, progress: String, userID: Int, status: String) {
        try {
            val updatePlaylistBgStatusLocalIntent = Intent("update_playlist_status_bg")
            updatePlaylistBgStatusLocalIntent.action = "update_playlist_status_bg"
            if (type == "work_manager")
                updatePlaylistBgStatusLocalIntent.putExtra(
                    "wm_status",
                    progress
                )
            updatePlaylistBgStatusLocalIntent.putExtra("type", type)
            updatePlaylistBgStatusLocalIntent.putExtra("progress", progress)
            updatePlaylistBgStatusLocalIntent.putExtra("userid", userID)
            updatePlaylistBgStatusLocalIntent.putExtra("status", status)
            // LocalBroadcastManager only delivers to receivers registered in the same process.
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(updatePlaylistBgStatusLocalIntent)
        } catch (_: Exception) {
        }
    }

    /**
     * Saves one player-API series to the recent info table with its season count and TMDB logo
     * path, then moves on to the next series. Each parse step has its own catch, so a malformed
     * part only leaves that value out. The outer catch still calls proceedFromSeriesInfo, so the
     * queue always advances.
     */
    private suspend fun seriesEpisodeInfoResponseSuccess(
        jsonElement: JsonElement?,
        tmdbMovieNameFilePath: String?
    ) {
        currentCoroutineContext().ensureActive()
        try {
            // Season numbers from the previous series are dropped before counting this one.
            seasonsArray.clear()
            // Counted before any parsing, so a null response still moves the progress along.
            seriesRequestCountNumber += 1
            currentlyCompletedLive_Movies_Series = "series"

            if (jsonElement == null) {
                // A null response saves nothing and goes straight to the next series.
                proceedFromSeriesInfo()
                return
            }

            var rootObj: JSONObject? = null
            try {
                rootObj = JSONObject(jsonElement.toString())
            } catch (_: Exception) {
            }

            val seriesEpisodeInfo: String? = try {
                // Kept as text only to test for an empty "[]" before the typed parsing below.
                if (rootObj != null && rootObj.has("episodes")) rootObj.getString("episodes") else null
            } catch (_: Exception) {
                null
            }

            try {
                val seriesEpisodeNestedJsonObject: JSONObject? = if (rootObj != null && rootObj.has("info") && rootObj.get("info") is JSONObject) {
                    rootObj.getJSONObject("info")
                } else null

                if (seriesEpisodeNestedJsonObject != null && seriesEpisodeNestedJsonObject.has("releaseDate")) {
                    currentSeriesReleaseDate = seriesEpisodeNestedJsonObject.getString("releaseDate")
                    // An empty releaseDate is stored as "N/A". A missing key leaves the value from
                    // the previous series.
                    if (currentSeriesReleaseDate!!.isEmpty()) {
                        currentSeriesReleaseDate = "N/A"
                    }
                }
            } catch (_: Exception) {
            }

            // "episodes" may come either as an array of seasons or as an object keyed by season
            if (seriesEpisodeInfo != null && seriesEpisodeInfo != "[]") {
                // Array layout: each element is one season's episode array, and elements that are
                // not arrays are ignored. Example: [[{season:1},{season:1}],[{season:2}]] adds
                // three entries.
                try {
                    if (rootObj != null && rootObj.get("episodes") is JSONArray) {
                        val ja = rootObj.getJSONArray("episodes")
                        val noOfSeasons = ja.length()
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until noOfSeasons) {
                            if (ja.get(i) is JSONArray) {
                                val seasonInfo = JSONArray(ja.get(i).toString())
                                episodeSetFromJson(seasonInfo, seasonInfo.length())
                            }
                        }
                    }
                } catch (_: Exception) {
                }

                try {
                    // Object layout: each value is one season's episode array under a season key.
                    // Non-array values are ignored.
                    if (rootObj != null && rootObj.get("episodes") is JSONObject) {
                        val jo = rootObj.getJSONObject("episodes")
                        episdoeDetailsCallbacksList.clear()
                        val iterator = jo.keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            if (jo.get(key) is JSONArray) {
                                val seasonInfo = JSONArray(jo.get(key).toString())
                                episodeSetFromJson(seasonInfo, seasonInfo.length())
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }

            // Collects distinct season numbers, skipping null and -1. Example: seasons 1, 1, 2, -1
            // give seasonsArray [1, 2], so the row stores 2 seasons.
            if (episdoeDetailsCallbacksList.isNotEmpty()) {
                for (i in episdoeDetailsCallbacksList.indices) {
                    val season = episdoeDetailsCallbacksList[i].seasonNumber
                    if (season != null) {
                        if (season != -1) {
                            if (!seasonsArray.contains(season)) {
                                seasonsArray.add(season)
                            }
                        }
                    }
                }
            }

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
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.seasons = seasonsArray.size
            recentMoviesInfoModel.cover = currentSeriesInfoCover
            recentMoviesInfoModel.youtubeTrailer = currentSeriesInfoTrailer
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.num = currentSeriesNum
            recentMoviesInfoModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath ?: ""
            // The row is written for this user and login type under source "bg".
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            // Saved or not, the next series or the end of the stage follows.
            proceedFromSeriesInfo()

        } catch (_: Exception) {
            proceedFromSeriesInfo()
        }
    }



    /**
     * Completes the 1Stream series fields from the info block, filling only those still empty. It
     * counts seasons the same way as the player-API path, writes the row on Dispatchers.IO and
     * then moves to the next series. A null response saves nothing and continues.
     */
    private suspend fun seriesEpisodeInfoResponseSuccess1Stream(jsonElement: JsonElement?, tmdbMovieNameFilePath: String?) {
        coroutineContext.ensureActive()
        try {
            var rating = ""
            seasonsArray.clear()
            // Counted before parsing, so every outcome moves the series progress on.
            seriesRequestCountNumber++
            currentlyCompletedLive_Movies_Series = "series"

            if (jsonElement == null) {
                proceedFromSeriesInfo()
                return
            }

            var jsonObjectMain: JSONObject? = null
            try {
                jsonObjectMain = JSONObject(jsonElement.toString())
            } catch (e: Exception) {
            }

            var jsonElementEpisode: String? = null
            try {
                if (jsonObjectMain != null && jsonObjectMain.has("episodes")) {
                    jsonElementEpisode = jsonObjectMain.getString("episodes")
                }
            } catch (e: Exception) {
            }

            var jsonObjectInfo: JSONObject? = null
            try {
                if (jsonObjectMain != null && jsonObjectMain.has("info")) {
                    if (jsonObjectMain.get("info") is JSONObject) {
                        jsonObjectInfo = jsonObjectMain.getJSONObject("info")
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoCoverOneStream == null || currentSeriesInfoCoverOneStream!!.isEmpty()) {
                    // getString throws when "cover" is missing, and a null jsonObjectInfo throws
                    // at !!. Both end in the catch with the cover unchanged.
                    if (jsonObjectInfo!!.getString("cover") != null) {
                        val tempString = jsonObjectInfo.getString("cover") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoCoverOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoTrailerOneStream == null || currentSeriesInfoTrailerOneStream!!.isEmpty()) {
                    // Each block below fills its field only when the queue entry left it empty and
                    // the key exists.
                    if (jsonObjectInfo != null && jsonObjectInfo.has("youtube_trailer")) {
                        val tempString = jsonObjectInfo.getString("youtube_trailer") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoTrailerOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoGenreOneStream == null || currentSeriesInfoGenreOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("genre")) {
                        val tempString = jsonObjectInfo.getString("genre") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoGenreOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesReleaseDateOneStream == null || currentSeriesReleaseDateOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("release_date")) {
                        val tempString = jsonObjectInfo.getString("release_date") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesReleaseDateOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoPlotOneStream == null || currentSeriesInfoPlotOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("plot")) {
                        val tempString = jsonObjectInfo.getString("plot") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoPlotOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoCastOneStream == null || currentSeriesInfoCastOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("cast")) {
                        val tempString = jsonObjectInfo.getString("cast") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoCastOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoRatingOneStream == null || currentSeriesInfoRatingOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("rating")) {
                        // A numeric rating is cut to an integer: 7.8 becomes "7".
                        if (jsonObjectInfo.get("rating") is Number) {
                            rating = (jsonObjectInfo.get("rating") as Number).toInt().toString()
                        } else {
                            rating = jsonObjectInfo.get("rating").toString()
                        }
                    }
                    // An existing rating from the queue is never replaced.
                    if (rating.isNotEmpty()) currentSeriesInfoRatingOneStream = rating
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoDirectorOneStream == null || currentSeriesInfoDirectorOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("director")) {
                        val tempString = jsonObjectInfo.getString("director") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoDirectorOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoBackdropOneStream == null || currentSeriesInfoBackdropOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("backdrop_path")) {
                        // backdrop_path must be an array, and its first entry is used. A plain
                        // string or an empty array leaves the field as it was.
                        val jsonElementBackdrop = jsonObjectInfo.optJSONArray("backdrop_path")
                        if (jsonElementBackdrop != null && jsonElementBackdrop.length() > 0) {
                            currentSeriesInfoBackdropOneStream = jsonElementBackdrop.getString(0)
                        }
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoTmdbIDOneStream == null || currentSeriesInfoTmdbIDOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("tmdb_id")) {
                        val tmdbID: String
                        // A numeric tmdb_id such as 1399.0 becomes "1399"; a string value is kept
                        // as it is.
                        if (jsonObjectInfo.get("tmdb_id") is Number) {
                            tmdbID = (jsonObjectInfo.get("tmdb_id") as Number).toInt().toString()
                        } else {
                            tmdbID = jsonObjectInfo.get("tmdb_id").toString()
                        }
                        if (tmdbID.isNotEmpty()) currentSeriesInfoTmdbIDOneStream = tmdbID
                    }
                }
            } catch (e: Exception) {
            }

            if (jsonElementEpisode != null && jsonElementEpisode != "[]") {
                try {
                    // Same two episode layouts as the player-API path: an array of season arrays,
                    // or an object of season arrays.
                    if (jsonObjectMain != null && jsonObjectMain.get("episodes") is JSONArray) {
                        val jsonArrayEpisode = jsonObjectMain.getJSONArray("episodes")
                        val message1Length = jsonArrayEpisode.length()
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until message1Length) {
                            if (jsonArrayEpisode.get(i) is JSONArray) {
                                val nestedArray = JSONArray(jsonArrayEpisode.get(i).toString())
                                episodeSetFromJson(nestedArray, nestedArray.length())
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    if (jsonObjectMain != null && jsonObjectMain.get("episodes") is JSONObject) {
                        val jsonArrayEpisode = jsonObjectMain.getJSONObject("episodes")
                        episdoeDetailsCallbacksList.clear()
                        val iterator = jsonArrayEpisode.keys()
                        while (iterator.hasNext()) {
                            val message1Length = iterator.next()
                            if (jsonArrayEpisode.get(message1Length) is JSONArray) {
                                val nestedArray = JSONArray(jsonArrayEpisode.get(message1Length).toString())
                                episodeSetFromJson(nestedArray, nestedArray.length())
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Distinct season numbers other than -1 make up the season count.
            if (episdoeDetailsCallbacksList.isNotEmpty()) {
                for (i in episdoeDetailsCallbacksList.indices) {
                    if (episdoeDetailsCallbacksList[i].getSeasonNumber() != null) {
                        if (episdoeDetailsCallbacksList[i].getSeasonNumber() != -1) {
                            if (!seasonsArray.contains(episdoeDetailsCallbacksList[i].getSeasonNumber()!!)) {
                                seasonsArray.add(episdoeDetailsCallbacksList[i].getSeasonNumber()!!)
                            }
                        }
                    }
                }
            }

            // The database write runs on Dispatchers.IO and catches its own failure, so
            // proceedFromSeriesInfo still runs.
            withContext(Dispatchers.IO) {
                try {
                    val recentSeries_TableObject = RecentMoviesInfoModel()
                    recentSeries_TableObject.setName(currentSeriesInfoNameOneStream)
                    recentSeries_TableObject.setDirector(currentSeriesInfoDirectorOneStream)
                    recentSeries_TableObject.setBackdropPath(currentSeriesInfoBackdropOneStream)
                    recentSeries_TableObject.setCast(currentSeriesInfoCastOneStream)
                    recentSeries_TableObject.setStreamID(currentSeriesInfoSeriesIDOneStream)
                    recentSeries_TableObject.setDescription(currentSeriesInfoPlotOneStream)
                    recentSeries_TableObject.setGenre(currentSeriesInfoGenreOneStream)
                    recentSeries_TableObject.setCategoryID(currentSeriesInfoCategoryIDOneStream)
                    recentSeries_TableObject.setReleaseDate(currentSeriesReleaseDateOneStream)
                    recentSeries_TableObject.setRating(currentSeriesInfoRatingOneStream)
                    recentSeries_TableObject.setType("series")
                    recentSeries_TableObject.setSeasons(seasonsArray.size)
                    recentSeries_TableObject.setCover(currentSeriesInfoCoverOneStream)
                    recentSeries_TableObject.setYoutubeTrailer(currentSeriesInfoTrailerOneStream)
                    recentSeries_TableObject.setLastModified(currentSeriesInfoLastModifiedOneStream)
                    recentSeries_TableObject.setTmdbID(currentSeriesInfoTmdbIDOneStream)
                    recentSeries_TableObject.setDuration(currentSeriesInfoEpisodeRuntimeOneStream)
                    recentSeries_TableObject.setNum(currentSeriesNumOneStream)
                    recentSeries_TableObject.setTmdbMovieNameFilePath(tmdbMovieNameFilePath ?: "")

                    liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(recentSeries_TableObject, "bg", userID, loginType)

                } catch (e: Exception) {
                }
            }

            // The next series or the end of the stage follows the save.
            proceedFromSeriesInfo()
        } catch (e: Exception) {
            proceedFromSeriesInfo()
        }
    }



    /**
     * Saves the player-API series from its queue fields alone, with 0 seasons and an empty logo
     * path, then moves on to the next series. It is used when the seasons request fails or throws.
     */
    private suspend fun seriesError(message: String) {
        coroutineContext.ensureActive()

        // Counted like a success so the progress keeps moving.
        seriesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "series"
        try {
            val seriesInfoModel = RecentMoviesInfoModel()
            seriesInfoModel.name = currentSeriesInfoName
            seriesInfoModel.director = currentSeriesInfoDirector
            seriesInfoModel.backdropPath = currentSeriesInfoBackdrop
            seriesInfoModel.cast = currentSeriesInfoCast
            seriesInfoModel.streamID = currentSeriesInfoSeriesID.toString()
            seriesInfoModel.description = currentSeriesInfoPlot
            seriesInfoModel.genre = currentSeriesInfoGenre
            seriesInfoModel.categoryID = currentSeriesInfoCategoryID
            seriesInfoModel.releaseDate = currentSeriesReleaseDate
            seriesInfoModel.rating = currentSeriesInfoRating
            seriesInfoModel.type = "series"
            seriesInfoModel.url = currentMovieURL
            seriesInfoModel.seasons = 0
            seriesInfoModel.cover = currentSeriesInfoCover
            seriesInfoModel.lastModified = currentSeriesInfoLastModified
            seriesInfoModel.num = currentSeriesNum
            seriesInfoModel.tmdbMovieNameFilePath = ""

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                seriesInfoModel,
                "bg",
                userID,
                loginType
            )

            // Continues the queue whether or not the write succeeded.
            proceedFromSeriesInfo()
        } catch (e: Exception) {
            proceedFromSeriesInfo()
        }
    }

    /**
     * 1Stream counterpart of seriesError. It saves the queue fields alone with 0 seasons and
     * continues the queue.
     */
    private suspend fun seriesError1Stream(message: String) {

        coroutineContext.ensureActive()

        // Counted so that the series progress still advances on failure.
        seriesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "series"
        try {
            val seriesInfoModel = RecentMoviesInfoModel()
            seriesInfoModel.name = currentSeriesInfoNameOneStream
            seriesInfoModel.director = currentSeriesInfoDirectorOneStream
            seriesInfoModel.backdropPath = currentSeriesInfoBackdropOneStream
            seriesInfoModel.cast = currentSeriesInfoCastOneStream
            seriesInfoModel.streamID = currentSeriesInfoSeriesIDOneStream
            seriesInfoModel.description = currentSeriesInfoPlotOneStream
            seriesInfoModel.genre = currentSeriesInfoGenreOneStream
            seriesInfoModel.categoryID = currentSeriesInfoCategoryIDOneStream
            seriesInfoModel.releaseDate = currentSeriesReleaseDateOneStream
            seriesInfoModel.rating = currentSeriesInfoRatingOneStream
            seriesInfoModel.type = "series"
            seriesInfoModel.seasons = 0
            seriesInfoModel.cover = currentSeriesInfoCoverOneStream
            seriesInfoModel.youtubeTrailer = currentSeriesInfoTrailerOneStream
            seriesInfoModel.lastModified = currentSeriesInfoLastModifiedOneStream
            seriesInfoModel.tmdbID = currentSeriesInfoTmdbIDOneStream
            seriesInfoModel.episodeRuntime = currentSeriesInfoEpisodeRuntimeOneStream
            seriesInfoModel.num = currentSeriesNumOneStream

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                seriesInfoModel,
                "bg",
                userID,
                loginType
            )

            // The next 1Stream series follows, or the import completes.
            proceedFromSeriesInfo()
        } catch (e: Exception) {
            proceedFromSeriesInfo()
        }
    }

    /**
     * Loads the last-added player-API movies (an empty list when the handler is null). It starts
     * the per-movie loop, or ends the movie stage at once when there are none.
     */
    private suspend fun startMoviesInfoRequest() {
        lastAddedMoviesListXtreamCodes =
            liveStreamDBHandlerActivity?.getLastAddedMovies("bg", userID) ?: ArrayList()
        if (lastAddedMoviesListXtreamCodes.isNotEmpty()) {

            getNextMoviesInfo()
        } else {
            allMoviesInfoFetchedSuccessfully()
        }
    }

    /**
     * Loads the last-added 1Stream movies and starts the per-movie loop. The handler is
     * dereferenced with !!, so this path needs a non-null database handler.
     */
    private suspend fun startMoviesInfoRequestOneStreamAPI() {
        lastAddedMoviesListOneStream =
            liveStreamDBHandlerActivity?.getLastAddedMoviesOneStreamAPI("bg", userID)!!
        if (lastAddedMoviesListOneStream.isNotEmpty()) {
            getNextMoviesInfoOneStreamAPI()
        } else {
            allMoviesInfoFetchedSuccessfully()
        }
    }

    /**
     * Loads the last-added player-API series and starts the per-series loop, or marks the import
     * completed when there are none. The handler must be non-null here because of the !!.
     */
    private suspend fun startSeriesInfoRequest() {
        lastAddedSeriesListXtreamCodes =
            liveStreamDBHandlerActivity?.getLastAddedSeries("bg", userID)!!
        if (lastAddedSeriesListXtreamCodes.isNotEmpty()) {
            getNextSeriesInfo()
        } else {
            allSeriesInfoFetchedSuccessfully()
        }
    }

    /**
     * Loads the last-added 1Stream series and starts the per-series loop, or completes the import
     * when there are none. It requires a non-null handler.
     */
    private suspend fun startSeriesInfoRequestOneStream() {
        lastAddedSeriesListOneStream =
            liveStreamDBHandlerActivity?.getLastAddedSeriesOneStream("bg", userID)!!
        if (lastAddedSeriesListOneStream.isNotEmpty()) {
            getNextSeriesInfoOneStream()
        } else {
            allSeriesInfoFetchedSuccessfully()
        }
    }


    /**
     * Stores the progress text, such as "46%", for the user as it is; an empty string clears it.
     */
    private fun updateCurrentPlaylistImportProcessProgress(progress: String, userID: Int) {
        multiUserDBHandlerActivity?.updatePlaylistImportProgressInBackground(
            userID,
            progress
        )
    }


    /**
     * Sets the background import status for the user. "completed" stores the completion time and
     * "ongoing" the start time. "cancelled" clears the status, marks the dialog "skip" and clears
     * the progress. Any other value clears the status, stores a completion time, marks "skip" and
     * clears the progress.
     */
    fun updateCurrentPlaylistImportProcessStatus(status: String, userID: Int) {
        when (status) {
            "completed" -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    "completed"
                )
                multiUserDBHandlerActivity?.updatePlaylistCompleteTimeInBackground(
                    userID,
                    System.currentTimeMillis().toString()
                )

            }
            "ongoing" -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    "ongoing"
                )
                multiUserDBHandlerActivity?.updatePlaylistStartTimeInBackground(
                    userID,
                    System.currentTimeMillis().toString()
                )

            }
            "cancelled" -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    ""
                )
                multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
                    userID,
                    "skip"
                )
                updateCurrentPlaylistImportProcessProgress("", userID)
            }
            else -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    ""
                )
                multiUserDBHandlerActivity?.updatePlaylistCompleteTimeInBackground(
                    userID,
                    System.currentTimeMillis().toString()
                )
                multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
                    userID,
                    "skip"
                )
                updateCurrentPlaylistImportProcessProgress("", userID)

            }
        }
    }


    /**
     * Broadcasts progress for a content type with an empty status; nothing is stored in the
     * database.
     */
    fun updateProgress(type: String, progress: String) {
        sendLocalBroadcast(type, progress, userID, "")
    }

    /**
     * Maps the movie info count to a broadcast between 61% and 66%. Counts 1 to 5 give 61% to 65%
     * while the player-API queue still has entries, and 66% once it is empty. Count 6 always gives
     * 66%, and higher counts send nothing. Example: the third movie with more queued gives 63%. A
     * 1Stream run never fills this queue, so its counts 1 to 6 all give 66%.
     */
    private suspend fun updateProgressBarForMoviesInfo() {

        when (moviesRequestCountNumber) {
            1 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "61%")
                }
            }
            2 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "62%")
                }
            }
            3 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "63%")
                }
            }
            4 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "64%")
                }
            }
            5 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "65%")
                }
            }
            6 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }


        }


    }

    /**
     * Maps the series info count to a broadcast between 95% and 99%. Counts 1 to 4 give 95% to 98%
     * while the player-API queue has entries, and 99% once it is empty. Counts 5 and 6 always give
     * 99%, and higher counts send nothing. Example: the second series with more queued gives 96%.
     */
    private suspend fun updateProgressBarForSeriesInfo() {

        when (seriesRequestCountNumber) {
            1 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "95%")
                }
            }
            2 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "96%")
                }
            }
            3 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "97%")
                }
            }
            4 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "98%")
                }
            }
            5 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "99%")
                }
            }
            6 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "99%")
                }
            }


        }
    }




    /**
     * Keeps the player-API movie info and sets calledFrom for the logo handlers. It looks up a
     * TMDB logo when the info carries a TMDB ID and otherwise saves the movie at once with no logo
     * path.
     */
    private suspend fun vodInfo(vodInfoCallback: VodInfoCallback?) {
        coroutineContext.ensureActive()

        calledFrom = "player_api"

        tempVodInfoCallback = vodInfoCallback

        var poster = ""
        try {
            if (vodInfoCallback?.info != null) {
                // The ID is taken as text; any non-empty result triggers the logo request.
                poster = vodInfoCallback.info?.tmdb_id.toString()
            }
        } catch (e: Exception) {
            poster = ""
        }

        if (poster.isNotEmpty()) {
            requestTMDBMovieTitleImage(poster)
        } else {
            vodInfoResponse(vodInfoCallback, "")
        }
    }


    /**
     * 1Stream counterpart of vodInfo. It keeps the response, sets calledFrom to "one_stream_api",
     * and either requests the TMDB logo or saves at once.
     */
    private suspend fun vodInfo1Stream(vodInfoCallback: VODSingleStreamInfoCallback?) {
        coroutineContext.ensureActive()

        calledFrom = "one_stream_api"

        tempVodInfoCallbackOneStream = vodInfoCallback

        var tmdbID = ""
        try {
            if (vodInfoCallback?.info != null) {
                // The ID from the info block is used as text; an empty result skips TMDB.
                tmdbID = vodInfoCallback.info?.tmdbID.toString()
            }
        } catch (e: Exception) {
            tmdbID = ""
        }

        if (tmdbID.isNotEmpty()) {
            requestTMDBMovieTitleImage(tmdbID)
        } else {
            vodInfoResponse1Stream(vodInfoCallback, "")
        }
    }


    /**
     * Saves the current player-API movie with only its queue fields (name, IDs, category, dates,
     * extension, cover, URL, number) and empty detail fields. It counts the movie and moves to the
     * next one. It is used when the info request fails, throws or has no credentials.
     */
    private suspend fun vodInfoError(message: String) {
        coroutineContext.ensureActive()

        // Counted like a success so the progress still moves.
        ++moviesRequestCountNumber

        currentlyCompletedLive_Movies_Series = "movies"

        try {


            val recentMoviesInfoModel = RecentMoviesInfoModel().apply {
                name=currentMovieInfoName
                director=""
                backdropPath=""
                cast=""
                streamID=currentMovieInfoStreamID.toString()
                description=""
                genre=""
                categoryID=currentMovieInfoCategoryID
                releaseDate=""
                lastModified=currentMovieInfoLastModified
                rating=""
                duration=""
                containerExtension=currentMovieContainerExtension
                type ="movies"
                videoQualityName=""
                audioQualityName=""
                cover=currentMovieCover
                url=currentMovieURL
                num=currentMovieNum
            }

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            // Every outcome moves on to the next movie.
            proceedFromVodInfo()
        } catch (_: Exception) {
            proceedFromVodInfo()
        }
    }


    /**
     * 1Stream counterpart of vodInfoError. It saves the queue fields, including TMDB ID, adult
     * flag and rating, with empty details, then continues.
     */
    private suspend fun vodInfoError1Stream(message: String) {
        coroutineContext.ensureActive()

        // Counted so that the movie progress advances on failure too.
        ++moviesRequestCountNumber

        currentlyCompletedLive_Movies_Series = "movies"

        try {


            val recentMoviesInfoModel = RecentMoviesInfoModel().apply {
                name=currentMovieInfoNameOneStream
                director=""
                backdropPath=""
                cast=""
                streamID=currentMovieInfoStreamIDOneStream
                description=""
                tmdbID = currentMovieInfoTMDBIDOneStream
                isAdult = currentMovieInfoIsAdultOneStream
                categoryID=currentMovieInfoCategoryIDOneStream
                releaseDate=""
                lastModified=currentMovieInfoLastModified
                rating = currentMovieInfoRatingOneStream
                duration=""
                containerExtension=currentMovieContainerExtension
                type ="movies"
                videoQualityName=""
                audioQualityName=""
                cover=currentMovieCoverOneStream
                url=currentMovieInfoLinksOneStream
                num=currentMovieNumOneStream
            }

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            // The next 1Stream movie follows, or the series stage starts.
            proceedFromVodInfo()
        } catch (_: Exception) {
            proceedFromVodInfo()
        }
    }

    /*
     * called response with object of response model as response
     */
    private suspend fun vodInfoResponse(
        vodInfoCallback: VodInfoCallback?,
        tmdbMovieNameFilePath: String
    ) {
        // Builds the full player-API movie row from the info block plus the queue fields, saves it
        // and moves on. Each field is read in its own try with !!, so a missing value leaves that
        // field empty.
        coroutineContext.ensureActive()

        try {

            // Counted before the null check, so a response without info still moves the progress.
            ++moviesRequestCountNumber

            currentlyCompletedLive_Movies_Series = "movies"

            // A response without info is counted but not saved.
            if (vodInfoCallback?.info == null) {
                proceedFromVodInfo()

                return
            }
            //save data in db

            var backdropPath = ArrayList<String?>()
            var Width: Any? = Any()
            var CodedWidth: Any? = Any()
            var Youtube_url = ""
            var VideoQualityName = ""
            var AudioChannelLayout = ""
            var Duration = ""
            var DurationSec = 0
            var director = ""
            var cast = ""
            var releaseDate = ""
            var rating = ""
            var plot = ""
            var genre = ""
            var backdrop = ""


            try {
                Width = vodInfoCallback.info?.video?.width!!
            } catch (e: Exception) {
            }
            try {
                Youtube_url = vodInfoCallback.info?.youTubeTrailer!!
            } catch (e: Exception) {
            }
            try {
                CodedWidth = vodInfoCallback.info?.video?.codedWidth!!
            } catch (e: Exception) {
            }
            // fall back to the coded width when the width is zero
            if (Width == 0 || Width == 0.0) {
                // A zero coded width too leaves Width null, which gives an empty quality name.
                // Width starts as a plain Any(), so an unreadable width also gives an empty name.
                Width = if (CodedWidth != 0 && CodedWidth != 0.0) CodedWidth else null
            }
            // Only Double and Int widths get a quality name, and a Double is cut to an integer
            // first.
            VideoQualityName = when (Width) {
                is Double -> Common.getVideoQualityName(Width.toInt())
                is Int -> Common.getVideoQualityName(Width)
                else -> ""
            }
            try {
                AudioChannelLayout = vodInfoCallback.info?.audio?.channelLayout!!
            } catch (e: Exception) {
            }
            try {
                DurationSec = vodInfoCallback.info?.durationSec!!
            } catch (e: Exception) {
            }
            // Example: 5430 s gives hours 1, remainder 1830 and minutes round(30.5) = 31, so "1h
            // 31m". 3599 s gives hours 0 and minutes 60, so "60m".
            val hours = (DurationSec.toFloat() / 3600).toInt()
            val remainder = DurationSec.toFloat() % 3600
            try {
                val minutes = Math.round(remainder / 60)
                Duration = if (hours == 0) "${minutes}m" else "${hours}h ${minutes}m"
            } catch (e: Exception) {
                Duration = DurationSec.toString()
            }
            try {
                director = vodInfoCallback.info?.director!!
            } catch (e: Exception) {
            }
            try {
                cast = vodInfoCallback.info?.cast!!
            } catch (e: Exception) {
            }
            try {
                releaseDate = vodInfoCallback.info?.releasedate!!
            } catch (e: Exception) {
            }
            try {
                rating = vodInfoCallback.info?.rating!!
            } catch (e: Exception) {
            }
            try {
                plot = vodInfoCallback.info?.plot!!
            } catch (e: Exception) {
            }
            try {
                genre = vodInfoCallback.info?.genre!!
            } catch (e: Exception) {
            }
            try {
                if (vodInfoCallback.info?.backdropPath != null) {
                    // The cast expects the backdrop list to be an ArrayList; a failure lands in
                    // the catch and leaves the backdrop empty.
                    backdropPath =
                        vodInfoCallback.info?.backdropPath as ArrayList<String?>
                }
                // pick a random backdrop
                if (backdropPath.size > 0) {
                    // One backdrop is picked at random, so repeated imports of the same movie can
                    // store different backdrops.
                    val rand = Random()
                    backdrop = backdropPath[rand.nextInt(backdropPath.size)]!!
                }
            } catch (e: Exception) {
                backdrop = ""
            }


            // Queue values (name, IDs, category, cover, URL, number) are combined with the details
            // parsed above.
            val recentMoviesInfoModel = RecentMoviesInfoModel().apply {
                name=currentMovieInfoName
                this.director=director
                this.backdropPath=backdrop
                this.cast=cast
                streamID=currentMovieInfoStreamID.toString()
                description=plot
                this.genre=genre
                categoryID=currentMovieInfoCategoryID
                this.releaseDate=releaseDate
                youtubeTrailer=Youtube_url
                lastModified=currentMovieInfoLastModified
                this.rating=rating
                duration=Duration
                containerExtension=currentMovieContainerExtension
                type ="movies"
                videoQualityName=VideoQualityName
                audioQualityName=AudioChannelLayout
                cover=currentMovieCover
                url=currentMovieURL
                this.num=currentMovieNum
                this.tmdbMovieNameFilePath=tmdbMovieNameFilePath
            }

            // The row is written for this user and login type under source "bg".
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            proceedFromVodInfo()
        } catch (e: Exception) {
            proceedFromVodInfo()
        }
    }

    private suspend fun vodInfoResponse1Stream(
        vodInfoCallback: VODSingleStreamInfoCallback?, tmdbMovieNameFilePath: String
    ) {
        // Builds and saves the 1Stream movie row. Empty 1Stream fields are filled from the info
        // and vod blocks, then the row is written and the loop moves on. Each read has its own
        // catch, so a missing part only drops that value.
        currentCoroutineContext().ensureActive()

        try {
            // Counted before the null check so progress moves even without info.
            moviesRequestCountNumber++
            currentlyCompletedLive_Movies_Series = "movies"

            if (vodInfoCallback?.info == null) {
                // Without info nothing is saved; the loop just continues.
                proceedFromVodInfo()
                return
            }

            try {
                // The cover from the queue wins; the info image is only used when none was set.
                if (currentMovieCoverOneStream.isEmpty()) {
                    val movieImage: String = vodInfoCallback.info!!.movieImage ?: ""

                    if (movieImage.isNotEmpty()) {
                        currentMovieCoverOneStream = movieImage
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoTMDBIDOneStream.isEmpty()) {
                    val tmdbID: String = (vodInfoCallback.info!!.tmdbID ?: "").toString()

                    if (tmdbID.isNotEmpty()) {
                        currentMovieInfoTMDBIDOneStream = tmdbID
                    }
                }
            } catch (_: Exception) {
            }

            var backdrop = ""

            try {
                // A single backdrop value is preferred over the backdrop path list.
                backdrop = (vodInfoCallback.info!!.backdrop ?: "").toString()

                try {
                    // Fall back to the first backdrop path when no backdrop is given
                    if (backdrop.isEmpty()) {
                        val backdropPath = vodInfoCallback.info?.backdropPath ?: ArrayList()

                        if (backdropPath.isNotEmpty()) {
                            backdrop = backdropPath[0]
                        }
                    }
                } catch (_: Exception) {
                }
            } catch (_: Exception) {
            }

            var youtubeTrailer = ""

            try {
                // The trailer is taken from the info block every time, with no queue value to
                // keep.
                youtubeTrailer = (vodInfoCallback.info!!.youtubeTrailer ?: "").toString()
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoGenreOneStream.isEmpty()) {
                    val genre = (vodInfoCallback.info!!.genre ?: "").toString()

                    if (genre.isNotEmpty()) {
                        currentMovieInfoGenreOneStream = genre
                    }
                }
            } catch (_: Exception) {
            }

            var plot = ""

            try {
                plot = vodInfoCallback.info!!.plot ?: ""
            } catch (_: Exception) {
            }

            var cast = ""

            try {
                cast = vodInfoCallback.info!!.cast ?: ""
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoRatingOneStream.isEmpty()) {
                    val rating = (vodInfoCallback.info!!.rating ?: "").toString()

                    if (rating.isNotEmpty()) {
                        currentMovieInfoRatingOneStream = rating
                    }
                }
            } catch (_: Exception) {
            }

            var director = ""

            try {
                director = vodInfoCallback.info!!.director ?: ""
            } catch (_: Exception) {
            }

            var releaseDate = ""

            try {
                releaseDate = vodInfoCallback.info!!.releaseDate ?: ""
            } catch (_: Exception) {
            }

            var duration = ""

            try {
                // Holds the raw seconds as text until the conversion below. A missing value leaves
                // "", which fails toFloat and stays empty.
                duration = "" + (vodInfoCallback.info!!.durationSecs ?: "")
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoIsAdultOneStream.isEmpty()) {
                    val isAdult = "" + (vodInfoCallback.info!!.isAdult ?: "")

                    if (isAdult.isNotEmpty()) {
                        currentMovieInfoIsAdultOneStream = isAdult
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoCategoryIDOneStream.isEmpty()) {
                    if (vodInfoCallback.info!!.categories != null && !vodInfoCallback.info!!.categories!!
                            .isEmpty()
                    ) {
                        // Only the first listed category is used when the queue gave none.
                        val categoryID = vodInfoCallback.info!!.categories!![0]
                        currentMovieInfoCategoryIDOneStream = categoryID.toString()
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoStreamIDOneStream.isEmpty()) {
                    // The vod block's stream ID fills the field only when the queue left it empty.
                    val streamID: String = vodInfoCallback.vod!!.streamID ?: ""

                    if (streamID.isNotEmpty()) {
                        currentMovieInfoStreamIDOneStream = streamID
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoNameOneStream.isEmpty()) {
                    val name: String = vodInfoCallback.vod?.name ?: ""

                    if (name.isNotEmpty()) {
                        currentMovieInfoNameOneStream = name
                    }
                }
            } catch (_: Exception) {
            }

            // Turn the duration in seconds into "Xh Ym" or "Ym"
            try {
                // Example: "7200" gives 2 hours and 0 minutes, stored as "2h 0m"; "2700" gives
                // "45m".
                val hours = (duration.toFloat() / 3600).toInt()
                val minutes = Math.round((duration.toFloat() % 3600) / 60)

                duration = if (hours == 0) {
                    "${minutes}m"
                } else {
                    "${hours}h $minutes" + "m"
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoLinksOneStream.isEmpty()) {
                    var mp4Link = ""

                    // An mp4 link is preferred. An mkv link is used only when mp4 is null or
                    // empty.
                    if (vodInfoCallback.vod != null && !vodInfoCallback.vod?.links?.mp4.isNullOrEmpty()) {
                        vodInfoCallback.vod?.links?.mp4?.let {
                            mp4Link = it
                        }
                    } else if (vodInfoCallback.vod != null && !vodInfoCallback.vod?.links?.mkv.isNullOrEmpty()) {
                        vodInfoCallback.vod?.links?.mkv?.let {
                            mp4Link = it
                        }
                    }

                    if (mp4Link.isNotEmpty()) {
                        currentMovieInfoLinksOneStream = mp4Link
                    }
                }
            } catch (_: Exception) {
            }

            try {
                // A failed save is swallowed here so that proceedFromVodInfo below still runs
                // exactly once.
                val recentAllInfoModel = RecentMoviesInfoModel()
                recentAllInfoModel.name = currentMovieInfoNameOneStream
                recentAllInfoModel.director = director
                recentAllInfoModel.setBackdropPath(backdrop)
                recentAllInfoModel.cast = cast
                recentAllInfoModel.streamID = currentMovieInfoStreamIDOneStream
                recentAllInfoModel.description = plot
                recentAllInfoModel.genre = currentMovieInfoGenreOneStream
                recentAllInfoModel.tmdbID = currentMovieInfoTMDBIDOneStream
                recentAllInfoModel.isAdult = currentMovieInfoIsAdultOneStream
                recentAllInfoModel.categoryID = currentMovieInfoCategoryIDOneStream
                recentAllInfoModel.lastModified = currentMovieInfoLastModified
                recentAllInfoModel.releaseDate = releaseDate
                recentAllInfoModel.youtubeTrailer = youtubeTrailer
                recentAllInfoModel.rating = currentMovieInfoRatingOneStream
                recentAllInfoModel.duration = duration

                recentAllInfoModel.type = "movies"

                recentAllInfoModel.cover = currentMovieCoverOneStream

                recentAllInfoModel.url = currentMovieInfoLinksOneStream

                recentAllInfoModel.num = currentMovieNumOneStream

                recentAllInfoModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath

                liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                    recentAllInfoModel,
                    "bg", userID, loginType
                )
            } catch (_: Exception) {
            }

            // The next 1Stream movie follows, or the series stage starts.
            proceedFromVodInfo()
        } catch (_: Exception) {
            proceedFromVodInfo()
        }
    }



    /**
     * Entry point that WorkManager calls. It returns failure at once when background auto-update
     * support is off. Otherwise it runs the import on Dispatchers.IO, waits a second, calls the
     * Common scheduling helper and broadcasts work_manager 100%. It then resets the stored
     * background-import user ID to -1 and reports success. On the JVM, coroutine cancellation is a
     * java.util.concurrent.CancellationException, which the kotlinx type aliases. It is caught
     * before the general Exception so that cleanup runs, and failure is returned.
     */
    override suspend fun doWork(): Result {
        return coroutineScope {
            SmartersLog.e(
                "Work Manager", "doWork() started for playlist downloading in bg",
            )

            // The flag is checked before any network or database work.
            if (!AppConst.PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT) {
                return@coroutineScope Result.failure()
            }

            try {
                // Retrofit execute() and the database calls block, so the import runs on the IO
                // dispatcher.
                withContext(Dispatchers.IO) {
                    playlistDownloadBlock()
                }

                delay(1000)

                val common = Common
                // Reached only when the import block returns normally; a cancel or exception skips
                // it.
                common.scheduleWorkManagerRequestForPlaylistBackgroundImport(context)

                updateProgress("work_manager", "100%")

                SmartersLog.e(
                    "Work Manager", "result success",
                )

                // The user ID is reset only on the success path.
                common.setUserIDForBGPlaylistsImport(-1, context)
                Result.success()
            } catch (ce: CancellationException) {
                SmartersLog.e(
                    "Work Manager", "Cancellation detected, stopping worker",
                )

                // Perform cleanup in a non-cancellable context
                try {
                    // NonCancellable lets the cleanup suspend and finish although the job is
                    // already cancelled; any error inside it is ignored.
                    withContext(NonCancellable) {
                        cancellationCleanupBlock()
                    }
                } catch (_: Exception) {
                }
                Result.failure()
            } catch (ex: Exception) {
                SmartersLog.e(
                    "Work Manager", "result failure: " + ex.message,
                )
                // Any other exception fails the run without rescheduling or cleanup.
                Result.failure()
            }
        }
    }


    var externalScope: CoroutineScope = CoroutineScope(Dispatchers.IO);
    /**
     * Appends one entry per episode object to episdoeDetailsCallbacksList, recording only its
     * "season" number. The list is not cleared here, so callers clear it before a new series.
     * Example: [{"season":2},{"season":2}] with length 2 adds two entries, each with season 2.
     */
    fun episodeSetFromJson(
        jsonArrayEpisode: JSONArray,
        length: Int,
    ) {
        // Stops at the first entry that cannot be parsed
        for (i in 0..<length) {
            try {
                // A non-object element throws and ends the loop for this season.
                val jsonObject = jsonArrayEpisode.getJSONObject(i)
                val getEpisdoeDetailsCallback = GetEpisdoeDetailsCallback()
                // Both branches store the parsed season, so -1 is kept as -1 and filtered out when
                // seasons are counted. A missing or non-integer "season" throws and ends the loop.
                if (jsonObject.getInt("season") != -1) {
                    getEpisdoeDetailsCallback.seasonNumber = jsonObject.getInt("season")
                }
                else {
                    getEpisdoeDetailsCallback.seasonNumber = -1
                }
                episdoeDetailsCallbacksList.add(getEpisdoeDetailsCallback)
            } catch (e: Exception) {
                break
            }
        }
    }

    fun retrofitObject(context: Context?): Retrofit? {
        var retrofit: Retrofit? = null
        if (context != null) {
            try {
                if (!serverUrl.isBlank()) {

                    // The rewrite is stored back into serverUrl, so later calls see the normalized
                    // value.
                    serverUrl = serverUrl.lowercase(Locale.ROOT)
                    SmartersLog.e("URl from Back", ">>>>>>>>$serverUrl")
                    if (!serverUrl.startsWith("http://") && !serverUrl.startsWith(
                            "https://"
                        )
                    ) {
                        // An address without a scheme is treated as plain http.
                        serverUrl = "http://" + serverUrl
                    }
                    // Retrofit rejects a base URL whose path does not end in "/".
                    if (!serverUrl.endsWith("/")) {
                        serverUrl = "$serverUrl/"
                    }
                    // The client is shared with the TMDB Retrofit, whichever of the two builds it
                    // first.
                    if (okHttpClient == null) {
                        okHttpClient =
                            OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true).build()
                    }
                    // Built once per worker, so a later change to serverUrl does not take effect.
                    if (retrofitGlobal == null) {
                        retrofitGlobal = Retrofit.Builder().baseUrl(serverUrl).client(okHttpClient!!)
                            .addConverterFactory(GsonConverterFactory.create()).build()
                    }
                }
                retrofit = retrofitGlobal
            } catch (ignore: Exception) {

            }
        }
        return retrofit
    }

    /**
     * Returns the TMDB Retrofit, building it on first use with the shared OkHttp client. It is
     * null only for a null context or when the build throws.
     */
    fun retrofitObjectTMDB(context: Context?): Retrofit? {
        var retrofit: Retrofit? = null
        if (context != null) {
            try {
                val TMDB_BASE_URL: String = AppConst.TMDB_BASE_URL

                //OKHttpClient
                if (okHttpClient == null) {
                    okHttpClient =
                        OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true).build()
                }

                //RETROFIT
                if (retrofitTMDBGlobal == null) {
                    // The base URL comes from AppConst and never from serverUrl.
                    retrofitTMDBGlobal =
                        Retrofit.Builder().baseUrl(TMDB_BASE_URL).client(okHttpClient!!)
                            .addConverterFactory(GsonConverterFactory.create()).build()
                    retrofit = retrofitTMDBGlobal
                } else {
                    retrofit = retrofitTMDBGlobal
                }
            } catch (ignored: Exception) {
            }
        }
        return retrofit
    }
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun RecentMoviesInfoModel.setName(value: String?) { name = value }
private fun RecentMoviesInfoModel.setDirector(value: String?) { director = value }
private fun RecentMoviesInfoModel.setBackdropPath(value: String?) { backdropPath = value }
private fun RecentMoviesInfoModel.setCast(value: String?) { cast = value }
private fun RecentMoviesInfoModel.setStreamID(value: String?) { streamID = value }
private fun RecentMoviesInfoModel.setDescription(value: String?) { description = value }
private fun RecentMoviesInfoModel.setGenre(value: String?) { genre = value }
private fun RecentMoviesInfoModel.setCategoryID(value: String?) { categoryID = value }
private fun RecentMoviesInfoModel.setReleaseDate(value: String?) { releaseDate = value }
private fun RecentMoviesInfoModel.setRating(value: String?) { rating = value }
private fun RecentMoviesInfoModel.setType(value: String?) { type = value }
private fun RecentMoviesInfoModel.setSeasons(value: Int?) { seasons = value }
private fun RecentMoviesInfoModel.setCover(value: String?) { cover = value }
private fun RecentMoviesInfoModel.setYoutubeTrailer(value: String?) { youtubeTrailer = value }
private fun RecentMoviesInfoModel.setLastModified(value: String?) { lastModified = value }
private fun RecentMoviesInfoModel.setTmdbID(value: String?) { tmdbID = value }
private fun RecentMoviesInfoModel.setDuration(value: String?) { duration = value }
private fun RecentMoviesInfoModel.setNum(value: Int?) { num = value }
private fun RecentMoviesInfoModel.setTmdbMovieNameFilePath(value: String) { tmdbMovieNameFilePath = value }
