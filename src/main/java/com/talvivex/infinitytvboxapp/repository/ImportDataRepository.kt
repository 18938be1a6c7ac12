/*
 * Merges category lists fetched from a server with a user's saved category order and builds rows
 * for a sorting table. Each private helper takes the incoming categories, a list of stored entries
 * that it sorts and may change in place, an output list it appends SortingModelClass rows to, and
 * a user ID. The live and movies helpers insert unknown categories at their server index and then
 * renumber the whole stored list from 1. The one-stream live helper instead appends rows only for
 * unknown categories, after the last stored position. The class also keeps an event flow and
 * per-item fields for movies, series and episodes.
 */
package com.talvivex.infinitytvboxapp.repository

import android.content.Context
import android.util.Log
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import org.json.JSONArray
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.sealedclasses.GetStreamsResponseModel
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import kotlinx.coroutines.delay
import org.json.JSONObject
import com.google.gson.JsonElement
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.sealedclasses.FetchRecentlyAddedMoviesSeriesOnImportScreenModel
import com.talvivex.infinitytvboxapp.sealedclasses.FetchRecentlyAddedMoviesSeriesOnImportScreenModel.OnFetchedRecentlyAddedMovieSeriesOneStreamAPI
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel.getCategoriesResponse

/**
 * Receives a repository, an auth repository, a user repository and an Android Context through its
 * constructor; the last three are internal, so code in the same module can reach them.
 */
class ImportDataRepository(
    private val repo: MyCustomRepositoryClass,
    internal val authRepo: AuthRepositoryInterface,
    internal val userRepo: UserRepository,
    internal val context: Context
) {
    // Request helpers the import steps call; each hands the request to authRepo.
    private val player_api get() = authRepo

    private val oneStreamAPIObject = object {
        suspend fun getOneStreamVODInfo(streamID: String, token: String) = authRepo.vodInfoOneStream(streamID, token)
        suspend fun getLiveCategories(token: String, unused: String?) = authRepo.getLiveCategoriesOneStream(token)
        suspend fun getAllLiveStreams(token: String) = authRepo.getLiveStreamsOneStreamAPI(token)
    }

    private suspend fun fetchTMDBMovieTitleImage(tmdbId: String) = authRepo.getMovieImages(tmdbId, AppConst.TMDB_API_KEY, "en")
    private suspend fun fetchSeriesTitleImages(tmdbId: String) = authRepo.getSeriesImages(tmdbId, AppConst.TMDB_API_KEY, "en")
    private suspend fun fetchTVShowsInfo(seriesName: String) = authRepo.getSeriesTVShowsInfo(AppConst.TMDB_API_KEY, seriesName)
    private suspend fun vodInfoRequestFetch(username: String, password: String, streamID: Int) = authRepo.vodInfo(username, password, streamID)
    private suspend fun fetchSeriesEpisodes(r: ImportDataRepository, username: String, password: String, seriesID: String) =
        r.authRepo.seasonsEpisode(username, password, seriesID)
    private suspend fun fetchSeriesEpisodesOneStream(r: ImportDataRepository, seriesID: String, token: String) =
        r.authRepo.seasonEpisodeOneStream(seriesID, token)
    private suspend fun reportSeriesInfoError(calledFrom: String, r: ImportDataRepository, userID: Int, loginType: String) =
        r.seriesInfoError(calledFrom, userID, loginType)
    private suspend fun fetchMovieCategories(username: String, password: String) = authRepo.getVodCategories(username, password)
    private suspend fun fetchMovieCategoriesOneStreamAPI(token: String) = authRepo.getVodCategoriesOneStreamAPI(token)
    private suspend fun fetchSeriesCategories(username: String, password: String) = authRepo.getSeriesCategories(username, password)
    private suspend fun fetchSeriesCategoriesOneStreamAPI(token: String) = authRepo.getSeriesCategoriesOneStreamAPI(token)
    private suspend fun fetchSeriesStreams(username: String, password: String) = authRepo.getSeriesStreams(username, password)
    private suspend fun fetchSeriesStreamsOneStream(token: String) = authRepo.getSeriesStreamsOneStreamAPI(token)
    private suspend fun fetchVodStreams(username: String, password: String) = authRepo.getVodStreams(username, password)
    private suspend fun fetchVodStreamsOneStream(token: String) = authRepo.getVodStreamsOneStreamAPI(token)

    /**
     * Becomes true when a live-stream fetch ends in Error, Exception or an unmatched result. Each
     * live-category fetch resets it to false, and the private setter keeps writes inside this
     * class.
     */
    /**
     * Shared across calls: only emptyMovies is changed in the code shown here, while emptyLive and
     * emptySeries pass through to results unchanged.
     */
    /**
     * Set by both live-stream handlers: true when the last live import had no input or its insert
     * failed, false after a successful save.
     */
    /**
     * These flags are instance state shared by all handlers. Only emptySeries is written here.
     * emptyLive and emptyMovies are just read and passed into each stream response unchanged.
     */
    /**
     * No method here assigns it, so every response built in this class passes false for live.
     */
    var emptyLive: Boolean = false
        private set
    /**
     * Copied unchanged into every stream response model next to emptyLive.
     */
    /**
     * Passed unchanged into each stream response; neither live handler assigns these two flags.
     */
    /**
     * These flags are shared by every call on this instance, and the category methods set them
     * back to false before each fetch so an earlier call's value does not carry over.
     */
    /**
     * Becomes true on any failed VOD load and stays true afterwards; series responses also read
     * it.
     */
    var emptyMovies: Boolean = false
        private set
    /**
     * Becomes true once a series load ends in null, Error, Exception or an unlisted result, and
     * stays true for every later call on this instance.
     */
    var emptySeries: Boolean = false
        private set

    // ── Coroutine-style event bus ─────────────────────────────────────
    /**
     * Built with no replay and no buffer, so emit suspends until every active collector has taken
     * the event, and an event emitted while nothing collects is dropped.
     */
    /**
     * Backing flow for events; callers see only the read-only SharedFlow view below. Built with
     * MutableSharedFlow's defaults, it has no replay, so a subscriber gets only values emitted
     * after it starts collecting.
     */
    /**
     * Uses the default MutableSharedFlow, which has no replay, so an event emitted while nothing
     * collects it is lost; emit also suspends this method until the active collectors accept it.
     */
    /**
     * Created with no replay or buffer, so emit suspends until every current subscriber has taken
     * the event, and an event sent while nobody collects is dropped.
     */
    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so emit suspends
     * until current subscribers take the event, and an event emitted with no subscriber is lost.
     */
    /**
     * Every path that does not call a getNext method ends with an emit here, so callers always get
     * either a request chain or an empty-list event.
     */
    private var _events = MutableSharedFlow<RepoEvent>(replay = 0)
    @JvmName("eventsValue") fun getEvents(): SharedFlow<Any> = events
    val events: SharedFlow<Any> = _events

    /**
     * Both counters are reset to zero only in initializeMoviesInfoRequestFromImport; the series
     * initializer leaves them unchanged.
     */
    /**
     * Incremented once per failed info request in vodInfoError and sent as the progress count;
     * after two failures, the third failure emits 3.
     */
    /**
     * Counts calls to saveVodInfoResponseToDB; the new value is sent as requestCountNumber, so the
     * first call reports 1.
     */
    private var moviesRequestCountNumber: Int = 0
    /**
     * Counts series attempts that ended in the error path. Each count is sent in the progress
     * event.
     */
    //number of series info requests made so far
    private var seriesRequestCountNumber: Int = 0
    /**
     * These queues are consumed from index 0. Being lateinit, reading one before it is assigned
     * throws UninitializedPropertyAccessException, and each getNext method needs its queue to be
     * non-empty because it reads index 0 without a check.
     */
    /**
     * Pending lists read by the proceed methods; a non-empty list for the active login type means
     * there is more info to fetch.
     */
    //last added movies list - xtream codes
    /**
     * Only the sizes of these four lists are read here, and they are copied into each progress
     * event.
     */
    /**
     * These four lists are read only for their sizes, which go into each progress event.
     */
    /**
     * The buffers are reused across calls and cleared before each load, so a repeated import does
     * not append to the previous results.
     */
    private var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel> = ArrayList()
    //last added series list - xtream codes
    private var lastAddedSeriesListXtreamCodes : ArrayList<SeriesDBModel> = ArrayList()
    //last added movies list - oneStream
    private var lastAddedMoviesListOneStream : ArrayList<VodStreamDBModelOneStream> = ArrayList()
    //last added series list - oneStream
    private var lastAddedSeriesListOneStream : ArrayList<SeriesDBModelOneStream> = ArrayList()
    /**
     * Private, unlike its credential-side counterpart currentMovieNum, so only this class sees the
     * token queue's movie number.
     */
    /**
     * Copied unchanged into the saved record's num; nothing here derives it from the callback.
     */
    //Variables for current Movie Info
    private var currentMovieNumOneStream: Int = 0
    /**
     * Item numbers come from parsing the head items' num strings with Common.parseIntZero, and
     * each keeps its last value when a head item has no num.
     */
    /**
     * Public and set from outside this class; the player_api error path copies these values into
     * the recent-movie record.
     */
    var currentMovieNum: Int = 0
    /**
     * Fields of the movie at the head of the credential queue; most are overwritten only when the
     * item's value is non-null, so a null field leaves the previous movie's value in place.
     */
    var currentMovieInfoName: String = ""
    /**
     * Set from the head movie's streamId on every call, with a missing ID read as "0", so "1234"
     * gives 1234 and null gives the parse of "0".
     */
    var currentMovieInfoStreamID: Int = 0

    //current movie url. Save it to recent series table
    var currentMovieURL: String = ""
    var currentMovieCover: String = ""
    var currentMovieInfoCategoryID: String = ""
    var currentMovieContainerExtension: String = ""
    /**
     * Private copies of the token queue's head movie, filled by getNextMoviesInfoOneStreamAPI
     * before it passes the stream ID on.
     */
    /**
     * Each of these fields is overwritten from the callback only while it is still empty, so a
     * value set before the call is kept and the callback only fills gaps.
     */
    /**
     * The OneStream current-movie fields are all strings, including the stream ID, while the
     * unsuffixed stream ID below is an Int.
     */
    internal var currentMovieInfoNameOneStream: String = ""
    internal var currentMovieInfoLinksOneStream: String = ""
    internal var currentMovieCoverOneStream: String = ""
    internal var currentMovieInfoStreamIDOneStream: String = ""
    internal var currentMovieInfoCategoryIDOneStream: String = ""
    internal var currentMovieInfoTMDBIDOneStream: String = ""
    internal var currentMovieInfoIsAdultOneStream: String = ""
    internal var currentMovieInfoRatingOneStream: String = ""
    internal var currentMovieInfoGenreOneStream: String = ""

    //get current series info Num. Save it to recent series table
    var currentSeriesNum: Int = 0

    //get current series info last modified. Save it to recent series table
    var currentSeriesInfoLastModified: String = ""
    //get current series release date. Save it to recent series table
    internal var currentSeriesReleaseDate: String = ""

    //get current series info rating. Save it to recent series table
    var currentSeriesInfoRating: String = ""

    //get current series info CategoryID. Save it to recent series table
    var currentSeriesInfoCategoryID: String = ""

    //get current series info Genre. Save it to recent series table
    var currentSeriesInfoGenre: String = ""

    //get current series info Plot. Save it to recent series table
    var currentSeriesInfoPlot: String = ""

    //get current series info series ID. Save it to recent series table
    var currentSeriesInfoSeriesID: String = ""

    //get current series info Cast. Save it to recent series table
    var currentSeriesInfoCast: String = ""

    //get current series info Backdrop. Save it to recent series table
    var currentSeriesInfoBackdrop: String = ""

    //get current series info Director. Save it to recent series table
    var currentSeriesInfoDirector: String = ""

    //get current series info Name. Save it to recent series table
    /**
     * Fields of the credential queue's head series, public so other code can read them after
     * getNextSeriesInfo has run; the series ID and category ID are always replaced, with null
     * becoming an empty string.
     */
    /**
     * Compared exactly, and case-sensitively, against each result's name and originalName when
     * TMDB returns more than one hit.
     */
    /**
     * Used as the search query only when calledFrom is exactly "player_api"; any other value reads
     * the OneStream name below.
     */
    var currentSeriesInfoName: String = ""

    //get current series info Cover. Save it to recent series table
    var currentSeriesInfoCover: String = ""

    //get current series info Trailer. Save it to recent series table
    private var currentSeriesInfoTrailer: String = ""

    //get current series info Num. Save it to recent series table
    var currentSeriesNumOneStream: Int = 0

    //get current series info last modified. Save it to recent series table
    var currentSeriesInfoLastModifiedOneStream: String = ""

    //get current series info episode runtime. Save it to recent series table
    var currentSeriesInfoEpisodeRuntimeOneStream: String = ""

    //get current series release date. Save it to recent series table
    var currentSeriesReleaseDateOneStream: String = ""

    //get current series info rating. Save it to recent series table
    var currentSeriesInfoRatingOneStream: String = ""

    //get current series info CategoryID. Save it to recent series table
    var currentSeriesInfoCategoryIDOneStream: String = ""

    //get current series info Genre. Save it to recent series table
    var currentSeriesInfoGenreOneStream: String = ""

    //get current series info Plot. Save it to recent series table
    var currentSeriesInfoPlotOneStream: String = ""

    //get current series info series ID. Save it to recent series table
    var currentSeriesInfoSeriesIDOneStream: String = ""

    //get current series info series tmdbID. Save it to recent series table
    var currentSeriesInfoTmdbIDOneStream: String = ""

    //get current series info Cast. Save it to recent series table
    var currentSeriesInfoCastOneStream: String = ""

    //get current series info Backdrop. Save it to recent series table
    var currentSeriesInfoBackdropOneStream: String = ""

    //get current series info Director. Save it to recent series table
    var currentSeriesInfoDirectorOneStream: String = ""

    //get current series info Name. Save it to recent series table
    /**
     * Fields of the token queue's head series; some are overwritten only when the item's value
     * is non-null and otherwise keep the previous series' value, while those the series response
     * can fill are reset to empty instead.
     */
    /**
     * Read for every calledFrom other than "player_api", including empty or misspelled values;
     * like the field above, it has no initial value.
     */
    var currentSeriesInfoNameOneStream: String = ""

    //get current series info Cover. Save it to recent series table
    var currentSeriesInfoCoverOneStream: String = ""

    //get current series info Trailer. Save it to recent series table
    var currentSeriesInfoTrailerOneStream: String = ""

    //For episodes list
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    //For seasons list
    private val seasonsArray: ArrayList<Int> = ArrayList()
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    var episodeCover: String = ""


    /**
     * Merges live categories from the server into the stored order and writes the whole merged
     * list to categoriesToAddInSortingTable. Example: with stored A(pos 1), B(pos 2) and server
     * list [X, A, B], X at index 0 is unknown. A and B shift to 2 and 3, X gets 1, and the output
     * rows are X 1, A 2, B 3, each tagged "live".
     */
    private fun addNewCategoriesIntoSortedCategoriesListForLive(
        vodCategoriesCallback: List<LiveStreamCategoriesCallback>,
        liveCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToAddInSortingTable: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        // An empty server list leaves both the stored list and the output untouched, so no sorting
        // rows are written at all.
        if (vodCategoriesCallback.isNotEmpty()) {
            if (liveCategoriesListSorted.size > 1) {
                // This sort decides the output order when no category is new, because the final
                // numbering follows list order. Kotlin's sortBy puts entries with a null
                // sortingPos first.
                liveCategoriesListSorted.sortBy { it.sortingPos }
            }
            Log.e("abc", "liveCategoriesListSorted : " + liveCategoriesListSorted.size)

            // index is the category's place in the server response, so a new category lands at
            // position index + 1 among the stored ones. Categories already stored keep their saved
            // position, and matching is by category ID only.
            vodCategoriesCallback.forEachIndexed { index, liveStreamCategoryCallback ->
                if (liveStreamCategoryCallback != null) {
                    var exists = false
                    liveCategoriesListSorted.forEach { iteratedCategory ->
                        if (iteratedCategory.liveStreamCategoryID == liveStreamCategoryCallback.categoryId) {
                            exists = true
                        }
                    }
                    if (!exists) {
                        // Shift categories at or after the new position one place down
                        val listOfModelsToUpdate = ArrayList<LiveStreamCategoryIdDBModel>()
                        liveCategoriesListSorted.forEach {
                            // A null sortingPos counts as 0 here, and index + 1 is at least 1, so
                            // entries without a position are never shifted.
                            if ((it.sortingPos ?: 0) >= index + 1) {
                                listOfModelsToUpdate.add(it)
                            }
                        }

                        listOfModelsToUpdate.forEach { it.sortingPos = (it.sortingPos ?: 0) + 1 }

                        val newSortingItem = LiveStreamCategoryIdDBModel()
                        newSortingItem.liveStreamCategoryID = liveStreamCategoryCallback.categoryId
                        newSortingItem.liveStreamCategoryName =
                            liveStreamCategoryCallback.categoryName
                        // Each new category shifts the later entries, so several new ones in a row
                        // each land at their own server position. A repeated ID later in the
                        // server list is found by the scan above and skipped.
                        newSortingItem.sortingPos = index + 1
                        liveCategoriesListSorted.add(newSortingItem)
                        // Re-sorting after each insert keeps the list ordered for the next shift
                        // and for the final numbering.
                        if (liveCategoriesListSorted.size > 1) {
                            liveCategoriesListSorted.sortBy { it.sortingPos }
                        }
                        Log.e("abc", "liveCategoriesListSorted after exist: " + liveCategoriesListSorted.size)
                    }
                }
            }

            // Output positions come from list order, not from the stored sortingPos values, so
            // gaps or ties in stored positions collapse into 1..n. Every stored entry is written,
            // not only new ones. New entries carry whatever customType a fresh
            // LiveStreamCategoryIdDBModel holds.
            liveCategoriesListSorted.forEachIndexed { index, iteratedLiveStreamCategory ->
                val tempNewSortingItem = SortingModelClass()
                tempNewSortingItem.sortingCategoryID = iteratedLiveStreamCategory.liveStreamCategoryID
                tempNewSortingItem.sortingCategoryName = iteratedLiveStreamCategory.liveStreamCategoryName
                tempNewSortingItem.sortingUserID = userID.toString()
                tempNewSortingItem.sortingStreamType = "live"
                tempNewSortingItem.sortingType = iteratedLiveStreamCategory.customType
                tempNewSortingItem.sortingPos = index + 1
                // Each row reads the clock separately, so timestamps within one batch can differ
                // slightly.
                tempNewSortingItem.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(tempNewSortingItem)
            }
        }
    }

    /**
     * Appends rows only for one-stream live categories that are missing from the stored list.
     * Stored entries are sorted but keep their positions, and they are not written to the output.
     * There is no empty check on the server list; an empty list simply adds nothing.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForLiveOneStream(
        vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content?>,
        liveCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToAddInSortingTable: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        // The stored list must hold at least one entry, because last() throws
        // NoSuchElementException on an empty list. After sorting, last() has the highest position,
        // and it is null only when every stored position is null; in that case the list size is
        // used. Example: a last position of 5 and two unknown categories give rows at 6 and 7.
        // With all positions null and 3 stored entries, the first new row gets 4.
        if (liveCategoriesListSorted.size > 1) {
            liveCategoriesListSorted.sortBy { it.sortingPos }
        }
        // New categories are appended after the last sorted position
        var newSortingPosWillBe = liveCategoriesListSorted.last().sortingPos ?: liveCategoriesListSorted.size

        // A null element gives a null categoryId through the safe calls. It is then written as a
        // row with a null ID and name, unless some stored entry also has a null ID.
        vodCategoriesCallback.forEach { liveStreamCategoryCallback ->
            var exists = false
            liveCategoriesListSorted.forEach { iteratedCategory ->
                if (liveStreamCategoryCallback?.categoryId == iteratedCategory.liveStreamCategoryID) {
                    exists = true
                }
            }
            if (!exists) {
                // Only the stored list is scanned, never the rows added so far. A category ID
                // repeated in the server list therefore gets one row per copy, each at the next
                // position.
                newSortingPosWillBe += 1

                val tempNewSortingItem = SortingModelClass()
                tempNewSortingItem.sortingCategoryID = liveStreamCategoryCallback?.categoryId
                tempNewSortingItem.sortingCategoryName = liveStreamCategoryCallback?.categoryName
                tempNewSortingItem.sortingUserID = userID.toString()
                tempNewSortingItem.sortingStreamType = "live"
                // New one-stream rows get an empty sortingType, while the other helpers copy
                // customType.
                tempNewSortingItem.sortingType = ""
                tempNewSortingItem.sortingPos = newSortingPosWillBe
                tempNewSortingItem.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(tempNewSortingItem)
            }
        }
        
    }

    /**
     * Does the same merge as the live helper, for movie categories. Unknown categories go in at
     * their server index + 1, later stored entries shift down by one, and the full list is
     * renumbered and written with the "movies" stream type. Stored entries are changed in place,
     * so the caller's list shows the new positions afterward.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForMovies(
        vodCategoriesCallback: List<VodCategoriesCallback>,
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToAddInSortingTable: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        // An empty server list writes no rows, even when categories are stored.
        if (vodCategoriesCallback.isNotEmpty()) {
            if (movieCategoriesListSorted.size > 1) {
                movieCategoriesListSorted.sortBy { it.sortingPos }
            }

            vodCategoriesCallback.forEachIndexed { index, vodStreamCategoryCallback ->
                if (vodStreamCategoryCallback != null) {
                    var exists = false
                    movieCategoriesListSorted.forEach { iteratedCategory ->
                        if (iteratedCategory.liveStreamCategoryID == vodStreamCategoryCallback.categoryId) {
                            exists = true
                        }
                    }
                    if (!exists) {
                        // Shift categories at or after the new position one place down
                        val listOfModelsToUpdate = ArrayList<LiveStreamCategoryIdDBModel>()
                        movieCategoriesListSorted.forEach {
                            // Entries at the target position or later move down by one; earlier
                            // entries and those with a null position stay put. Example: inserting
                            // at index 2 (position 3) into A1, B2, C3 gives A1, B2, new 3, C4.
                            if ((it.sortingPos ?: 0) >= index + 1) {
                                listOfModelsToUpdate.add(it)
                            }
                        }

                        listOfModelsToUpdate.forEach { it.sortingPos = (it.sortingPos ?: 0) + 1 }

                        val newSortingItem = LiveStreamCategoryIdDBModel()
                        newSortingItem.liveStreamCategoryID = vodStreamCategoryCallback.categoryId
                        newSortingItem.liveStreamCategoryName = vodStreamCategoryCallback.categoryName
                        newSortingItem.sortingPos = index + 1
                        movieCategoriesListSorted.add(newSortingItem)
                        if (movieCategoriesListSorted.size > 1) {
                            movieCategoriesListSorted.sortBy { it.sortingPos }
                        }
                    }
                }
            }

            // Numbering restarts from 1 in list order, so a written position can differ from an
            // entry's stored sortingPos when the stored positions had gaps.
            movieCategoriesListSorted.forEachIndexed { index, iteratedCategory ->
                val tempNewSortingItem = SortingModelClass()
                tempNewSortingItem.sortingCategoryID = iteratedCategory.liveStreamCategoryID
                tempNewSortingItem.sortingCategoryName = iteratedCategory.liveStreamCategoryName
                tempNewSortingItem.sortingUserID = userID.toString()
                tempNewSortingItem.sortingStreamType = "movies"
                tempNewSortingItem.sortingType = iteratedCategory.customType
                tempNewSortingItem.sortingPos = index + 1
                tempNewSortingItem.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(tempNewSortingItem)
            }
        }
    }

/*
 * Reconciles a user's stored category ordering with freshly fetched category lists for live,
 * movies and series. The filter helpers collect stored entries whose id no longer appears in the
 * fetched list, and the delete helper sends their ids to userRepo as one comma-joined string. The
 * add helpers build SortingModelClass rows into a caller-supplied smcList. The OneStream ones
 * append unseen categories after the current last position, while the series one inserts them at
 * their fetched index and renumbers everything. episodeSetFromJson reads season numbers into the
 * episdoeDetailsCallbacksList held by the instance, and every helper works by mutating the lists
 * passed in rather than returning results.
 */


// Helpers that add, keep and remove category entries in the sorted categories table.

    /**
     * Emits a "movies" row only for fetched categories whose id is not already stored, numbering
     * them after the highest stored position. The sorted list must hold at least one entry, since
     * last() throws NoSuchElementException on an empty list.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForMoviesOneStream(
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, smcList: ArrayList<SortingModelClass>, userID: Int) {
        // Sorting first makes last() the entry with the highest sortingPos rather than the one
        // stored last.
        if (movieCategoriesListSorted.size > 1)
            movieCategoriesListSorted.sortBy { it.sortingPos }

        // When that entry has a null sortingPos, the list size is used instead. For example,
        // stored positions 1, 2 and 5 give lastPos 5, so two new categories get 6 and 7.
        var lastPos = movieCategoriesListSorted.last().sortingPos ?: movieCategoriesListSorted.size
        for (item in movieCategoriesListOneStream) {
            // A null item has a null categoryId, so it counts as present whenever some stored
            // entry also has a null liveStreamCategoryID.
            if (!(movieCategoriesListSorted ?: arrayListOf()).any { it.liveStreamCategoryID == item?.categoryId }) {
                lastPos += 1
                val smc = SortingModelClass()
                smc.sortingCategoryID = item?.categoryId
                smc.sortingCategoryName = item?.categoryName
                smc.sortingUserID = "$userID"
                smc.sortingStreamType = "movies"
                smc.sortingType = ""
                smc.sortingPos = lastPos
                smc.sortingTimeStamp = System.currentTimeMillis()
                smcList.add(smc)
            }
        }
    }

    /**
     * Inserts each unseen series category at its index in the fetched list, shifting later stored
     * entries down. It then emits a row for every entry in the sorted list, not only the new ones.
     * The sorted list is changed in place, both its contents and its sortingPos values, and
     * nothing happens at all when the fetched list is empty.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeries(
        movieCategoriesList: List<GetSeriesStreamCategoriesCallback?>,
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        smcList: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        if (movieCategoriesList.isNotEmpty()) {
            if (movieCategoriesListSorted.size > 1)
                movieCategoriesListSorted.sortBy { it.sortingPos }

            // pos is zero-based, so a category fetched at index pos is placed at sortingPos pos +
            // 1.
            movieCategoriesList.forEachIndexed { pos, item ->
                if (item != null && !movieCategoriesListSorted.any { it.liveStreamCategoryID == item.categoryId }) {
                    val tempOld = ArrayList<LiveStreamCategoryIdDBModel>()

                    // Shift every category at or after the new position one place down
                    for (oldCategory in movieCategoriesListSorted) {
                        val age: Int = oldCategory.sortingPos ?: 0
                        // Stored entries with a null position count as 0 and are never shifted.
                        // Example: A=1, B=2, C=3 with a new category at pos 1 turns B and C into 3
                        // and 4, and the new entry takes 2.
                        if (age >= pos + 1) {
                            tempOld.add(oldCategory)
                        }
                    }
                    tempOld.forEach {
                        it.sortingPos = (it.sortingPos ?: 0) + 1
                    }
                    val newCategory = LiveStreamCategoryIdDBModel()
                    newCategory.liveStreamCategoryID = item.categoryId
                    newCategory.liveStreamCategoryName = item.categoryName
                    newCategory.sortingPos = pos + 1
                    movieCategoriesListSorted.add(newCategory)
                    // Re-sorting after each insertion keeps the list ordered, so the next fetched
                    // item is checked and shifted against current positions.
                    if (movieCategoriesListSorted.size > 1)
                        movieCategoriesListSorted.sortBy { it.sortingPos }
                }
            }

            // Positions are renumbered 1, 2, 3… by list index, which collapses any gaps or
            // duplicate sortingPos values. Unlike the OneStream paths, sortingType here carries
            // the stored customType.
            movieCategoriesListSorted.forEachIndexed { index, item ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = item.liveStreamCategoryID
                smc.sortingCategoryName = item.liveStreamCategoryName
                smc.sortingUserID = "$userID"
                smc.sortingStreamType = "series"
                smc.sortingType = item.customType
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                smcList.add(smc)
            }
        }
    }
    /**
     * Series counterpart of the movies OneStream helper. It appends only unseen categories after
     * the highest stored position and writes "series" as the stream type. It needs the same
     * non-empty sorted list for last().
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeriesOneStream(
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, smcList: ArrayList<SortingModelClass>, userID: Int) {
        if (movieCategoriesListSorted.size > 1)
            movieCategoriesListSorted.sortBy { it.sortingPos }

        // With stored positions 1 to 3, the first new series category gets 4.
        var lastPos = movieCategoriesListSorted.last().sortingPos ?: movieCategoriesListSorted.size
        for (item in movieCategoriesListOneStream) {
            if (!(movieCategoriesListSorted ?: arrayListOf()).any { it.liveStreamCategoryID == item?.categoryId }) {
                lastPos += 1
                val smc = SortingModelClass()
                smc.sortingCategoryID = item?.categoryId
                smc.sortingCategoryName = item?.categoryName
                smc.sortingUserID = "$userID"
                smc.sortingStreamType = "series"
                smc.sortingType = ""
                smc.sortingPos = lastPos
                smc.sortingTimeStamp = System.currentTimeMillis()
                smcList.add(smc)
            }
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it passes either the single id or all ids joined
     * by commas to userRepo.
     */
    private suspend fun deleteUnavailableCategoriesFromSortedCategoriesTable(categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>) {
        val listOfCategories = arrayListOf<String>()
        if (categoriesToRemoveFromSortingTable.isNotEmpty()) {

            // Null ids become empty strings. One null id alone yields an empty string and no
            // delete call, but within several ids the blanks stay, so "4", null and "9" give
            // "4,,9".
            val finalCategoriesList =
                if (categoriesToRemoveFromSortingTable.size == 1) categoriesToRemoveFromSortingTable[0].liveStreamCategoryID
                        ?: "" else {
                    categoriesToRemoveFromSortingTable.forEach { listOfCategories.add(it.liveStreamCategoryID ?: "") }
                    listOfCategories.joinToString(",")
                }

            if (finalCategoriesList.isNotEmpty()) {
                userRepo.deleteUnavailableCategoriesFromSortingTable(finalCategoriesList)
            }
        }
    }
    /**
     * Appends one GetEpisdoeDetailsCallback per JSON object in the first len entries, carrying
     * only its season number.
     */
    private suspend fun episodeSetFromJson(jArray: JSONArray, len: Int) {
        for (i in 0 until len) {
            try {
                val obj = jArray.getJSONObject(i)
                val getEpisodeDetailsCallback = GetEpisdoeDetailsCallback()
                if (obj.getInt("season") != -1)
                    getEpisodeDetailsCallback.setSeasonNumber(obj.getInt("season"))
                else
                    getEpisodeDetailsCallback.setSeasonNumber(-1)
                episdoeDetailsCallbacksList.add(getEpisodeDetailsCallback)
            } catch (e: Exception) {
                // Any failure, such as a missing "season" key, a non-object entry or len beyond
                // the array, ends the loop. Callbacks added before it remain in the shared list.
                break
            }

        }
    }
    /**
     * Marks for removal each stored category whose id is missing from the fetched live list.
     * Entries whose customType starts with "true" are always kept, whatever their id.
     */
    private fun filterCategoriesFromSortedCategoriesTableForLive(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesList: List<LiveStreamCategoriesCallback?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesList.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            // Removal candidates are appended to the caller's list, which is not cleared here, so
            // the result can be handed to deleteUnavailableCategoriesFromSortedCategoriesTable
            // together with other candidates.
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }
    /**
     * Same removal rule as the live filter, matched against the ids in OneStream Content items.
     */
    private fun filterCategoriesFromSortedCategoriesTableForLiveOneStream(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesListOneStream.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }

    /**
     * Same removal rule applied to the fetched VOD category list. Stored entries with a null id
     * survive when any fetched entry is null or has a null categoryId.
     */
    private fun filterCategoriesFromSortedCategoriesTableForMovies(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesList: List<VodCategoriesCallback?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesList.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }
    /**
     * Movies variant for OneStream Content lists. Entries whose customType starts with "true" are
     * kept even when absent upstream.
     */
    private fun filterCategoriesFromSortedCategoriesTableForMoviesOneStream(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesListOneStream.any { it?.categoryId == item.liveStreamCategoryID }
                        || ((!item.customType.isNullOrEmpty())  && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }

    /**
     * Series variant that matches stored ids against GetSeriesStreamCategoriesCallback categoryId
     * values.
     */
    private fun filterCategoriesFromSortedCategoriesTableForSeries(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesList: List<GetSeriesStreamCategoriesCallback?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesList.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }
    /**
     * Series variant for OneStream Content lists, following the same
     * keep-if-found-or-"true"-customType rule as the others.
     */
    private fun filterCategoriesFromSortedCategoriesTableForSeriesOneStream(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesListOneStream.any { it?.categoryId == item.liveStreamCategoryID } ||
                        ((!item.customType.isNullOrEmpty()) && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }

/*
 * Walks queues of recently added movies and series one head item at a time, for two kinds of
 * source: one that uses a username and password, and one that uses a token. Each getNext method
 * first copies the head item's fields into the class's current properties. If that source's
 * credentials are present, it then removes the head and passes the item's ID to a follow-up
 * request. Otherwise it either emits an event on a shared flow or calls proceedFromSeriesInfo. The
 * four queues and all current properties are shared mutable state, so a queue must be filled
 * before its getNext method is called, and the current values mean something only after that call.
 */


/**
 * The class holds one item's worth of state per queue at a time, so two walks over the same queue
 * running at once would mix one item's fields with another's.
 */

    /**
     * Copies the head movie into the current fields before deciding anything, so even the
     * empty-credential branch leaves them describing that movie.
     */
    private suspend fun getNextMoviesInfo(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String){
        currentMovieInfoStreamID = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].streamId ?: "0")
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedMoviesListXtreamCodes[0].name != null) currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        if (lastAddedMoviesListXtreamCodes[0].num != null) currentMovieNum = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].num ?: "")
        if (lastAddedMoviesListXtreamCodes[0].url != null) currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        if (lastAddedMoviesListXtreamCodes[0].streamIcon != null) currentMovieCover = lastAddedMoviesListXtreamCodes[0].streamIcon ?: ""
        if (lastAddedMoviesListXtreamCodes[0].contaiinerExtension != null) currentMovieContainerExtension = lastAddedMoviesListXtreamCodes[0].contaiinerExtension ?: ""


        // Both username and password must be non-empty; otherwise the head stays in the queue and
        // OnEmptyMoviesListFound is emitted carrying the unchanged arguments.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // Removing before the request means the next call sees the following movie, and this
            // movie leaves the queue whether or not the request succeeds.
            lastAddedMoviesListXtreamCodes.removeAt(0)
            vodInfoRequest(currentMovieInfoStreamID, username, password, userID, loginType, oneStreamToken)
        } else _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
    }

    /**
     * Follows the same steps as getNextMoviesInfo for the token queue, but only the token decides
     * the branch, so username and password may be empty here.
     */
    private suspend fun getNextMoviesInfoOneStreamAPI(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String) {
        // With a null streamId the ID keeps the value from the previous movie, so the request
        // below would reuse that earlier ID.
        if (lastAddedMoviesListOneStream[0].streamId != null) currentMovieInfoStreamIDOneStream = lastAddedMoviesListOneStream[0].streamId ?: ""
        currentMovieInfoCategoryIDOneStream = lastAddedMoviesListOneStream[0].categoryId ?: ""
        if (lastAddedMoviesListOneStream[0].name != null) currentMovieInfoNameOneStream = lastAddedMoviesListOneStream[0].name ?: ""
        if (lastAddedMoviesListOneStream[0].num != null) currentMovieNumOneStream = Common.parseIntZero(lastAddedMoviesListOneStream[0].num ?: "")
        if (lastAddedMoviesListOneStream[0].links != null) currentMovieInfoLinksOneStream = lastAddedMoviesListOneStream[0].links ?: ""
        if (lastAddedMoviesListOneStream[0].movieImage != null) currentMovieCoverOneStream = lastAddedMoviesListOneStream[0].movieImage ?: ""
        if (lastAddedMoviesListOneStream[0].tmdbID != null) currentMovieInfoTMDBIDOneStream = lastAddedMoviesListOneStream[0].tmdbID ?: ""
        if (lastAddedMoviesListOneStream[0].isAdult != null) currentMovieInfoIsAdultOneStream = lastAddedMoviesListOneStream[0].isAdult ?: ""
        if (lastAddedMoviesListOneStream[0].rating != null) currentMovieInfoRatingOneStream = lastAddedMoviesListOneStream[0].rating ?: ""
        if (lastAddedMoviesListOneStream[0].genre != null) currentMovieInfoGenreOneStream = lastAddedMoviesListOneStream[0].genre ?: ""


        // A non-empty token removes the head and requests details using the string stream ID; an
        // empty token keeps the head and emits the same OnEmptyMoviesListFound event as the
        // credential path.
        if (oneStreamToken.isNotEmpty()) {
            lastAddedMoviesListOneStream.removeAt(0)
            vodInfoRequestOneStream(currentMovieInfoStreamIDOneStream, username, password, userID, loginType, oneStreamToken)
        } else _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
    }


    /**
     * Uses the same copy-then-branch order as the movie methods, but on missing credentials it
     * calls proceedFromSeriesInfo instead of emitting an event, again without removing the head.
     */
    private suspend fun getNextSeriesInfo(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String){
        if (lastAddedSeriesListXtreamCodes[0].name != null) currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        if (lastAddedSeriesListXtreamCodes[0].num != null) currentSeriesNum = Common.parseIntZero(lastAddedSeriesListXtreamCodes[0].num ?: "")
        if (lastAddedSeriesListXtreamCodes[0].cover != null) currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        if (lastAddedSeriesListXtreamCodes[0].youTubeTrailer != null) currentSeriesInfoTrailer = lastAddedSeriesListXtreamCodes[0].youTubeTrailer ?: ""
        if (lastAddedSeriesListXtreamCodes[0].director != null) currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        if (lastAddedSeriesListXtreamCodes[0].backdrop != null) currentSeriesInfoBackdrop = lastAddedSeriesListXtreamCodes[0].backdrop ?: ""
        if (lastAddedSeriesListXtreamCodes[0].cast != null) currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        // Always assigned, with null becoming an empty string, because seriesEpisodeRequest below
        // receives this value.
        currentSeriesInfoSeriesID = lastAddedSeriesListXtreamCodes[0].seriesID ?: ""
        if (lastAddedSeriesListXtreamCodes[0].plot != null) currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].plot ?: ""
        if (lastAddedSeriesListXtreamCodes[0].genre != null) currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedSeriesListXtreamCodes[0].rating != null) currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        if (lastAddedSeriesListXtreamCodes[0].last_modified != null) currentSeriesInfoLastModified = lastAddedSeriesListXtreamCodes[0].last_modified ?: ""

        if (username.isNotEmpty() && password.isNotEmpty()) {
            lastAddedSeriesListXtreamCodes.removeAt(0)
            seriesEpisodeRequest(currentSeriesInfoSeriesID, username, password, userID, loginType, oneStreamToken)
        } else  proceedFromSeriesInfo(username, password, userID, oneStreamToken, loginType)
    }

    /**
     * Token-queue counterpart of getNextSeriesInfo; the token alone chooses between
     * seriesEpisodeRequestOneStreamAPI and proceedFromSeriesInfo.
     */
    private suspend fun getNextSeriesInfoOneStreamAPI(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String) {
        if (lastAddedSeriesListOneStream[0].name != null) currentSeriesInfoNameOneStream = lastAddedSeriesListOneStream[0].name ?: ""
        if (lastAddedSeriesListOneStream[0].num != null) currentSeriesNumOneStream = Common.parseIntZero(lastAddedSeriesListOneStream[0].num ?: "")
        if (lastAddedSeriesListOneStream[0].seriesID != null) currentSeriesInfoSeriesIDOneStream = lastAddedSeriesListOneStream[0].seriesID ?: ""
        currentSeriesInfoTmdbIDOneStream = lastAddedSeriesListOneStream[0].tmdbID ?: ""
        currentSeriesInfoCoverOneStream = lastAddedSeriesListOneStream[0].cover ?: ""
        currentSeriesInfoTrailerOneStream = lastAddedSeriesListOneStream[0].youTubeTrailer ?: ""
        currentSeriesInfoGenreOneStream = lastAddedSeriesListOneStream[0].genre ?: ""
        currentSeriesReleaseDateOneStream = lastAddedSeriesListOneStream[0].releaseDate ?: ""
        currentSeriesInfoPlotOneStream = lastAddedSeriesListOneStream[0].plot ?: ""
        currentSeriesInfoCastOneStream = lastAddedSeriesListOneStream[0].cast ?: ""
        currentSeriesInfoRatingOneStream = lastAddedSeriesListOneStream[0].rating ?: ""
        currentSeriesInfoDirectorOneStream = lastAddedSeriesListOneStream[0].director ?: ""
        currentSeriesInfoBackdropOneStream = lastAddedSeriesListOneStream[0].backdrop ?: ""
        if (lastAddedSeriesListOneStream[0].last_modified != null) currentSeriesInfoLastModifiedOneStream = lastAddedSeriesListOneStream[0].last_modified ?: ""
        if (lastAddedSeriesListOneStream[0].episodeRunTime != null) currentSeriesInfoEpisodeRuntimeOneStream = lastAddedSeriesListOneStream[0].episodeRunTime ?: ""
        if (lastAddedSeriesListOneStream[0].categoryId != null) currentSeriesInfoCategoryIDOneStream = lastAddedSeriesListOneStream[0].categoryId ?: ""

        // Removal happens only in this branch, so when the token is empty the same series stays at
        // the head and a later call reads it again.
        if (oneStreamToken.isNotEmpty()) {
            lastAddedSeriesListOneStream.removeAt(0)
            seriesEpisodeRequestOneStreamAPI(currentSeriesInfoSeriesIDOneStream, username, password, userID, loginType, oneStreamToken)
        } else proceedFromSeriesInfo(username, password, userID, oneStreamToken, loginType)
    }

/*
 * Rebuilds a user's stored live-TV categories after a category API response and brings the
 * category sorting table in line with them. There are two variants: one reads a list wrapped in a
 * OneStream callback, and the other reads a plain Xtream Codes list. Both run the same steps in
 * order: empty the user's live categories, insert the fresh ones, then count the sorting table. If
 * sorting rows already exist, the code reconciles them against the new list. If none exist, it
 * seeds positions 1..n from the main table. All state lives in the database behind UserRepository,
 * and context is used only for the Common lookups.
 */


/**
 * userRepo performs every read and write, and context is passed to Common to look up the current
 * user ID and app type.
 */

    /**
     * Returns "failed" when the callback is null or its categoryList is null or empty. Every other
     * path returns "successfully saved to DB", whether or not any sorting row was written. The
     * sorting count and the main-table read use the user ID from Common, while the other calls use
     * the userID argument.
     */
    private suspend fun handleLiveCategoriesResponseSuccessOneStreamAPI(liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream?,loginType: String,userID: Int): GetCategoriesResponseModel {
        return if (liveStreamCategoriesCallback == null || liveStreamCategoriesCallback.categoryList.isNullOrEmpty()) {
            GetCategoriesResponseModel.getCategoriesResponse("failed")
        } else {
            // Copies the API list before any database write, so the helpers below compare the
            // stored rows against this snapshot.
            val liveStreamCategoryCallbacks = java.util.ArrayList(liveStreamCategoriesCallback.categoryList!!)
            // Emptying must come before the insert on the next line, otherwise old and new
            // categories would sit together in the main table.
            userRepo.makeEmptyLiveCategory(userID,loginType,"user")
            userRepo.addLiveCategoriesOneStream(liveStreamCategoriesCallback.categoryList,"user")

            // A count of zero means there is no saved order yet, so the outer else branch builds
            // one from scratch.
            val sortingCount = userRepo.sortingTableCount("user",Common.getUserID(context))
            if (sortingCount != 0) {
                // A null result becomes an empty list, which sends control into the seeding branch
                // just like an empty table would.
                val liveStreamCategoryIdDBModels = userRepo.getAllliveCategoriesForParental("user",userID) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()
                if (liveStreamCategoryIdDBModels.isNotEmpty()) {

                    // Both lists start empty and are read after the helper calls, so those helpers
                    // must fill them in place.
                    val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                    val smltsm = ArrayList<SortingModelClass>()

                    //function to Add all the filtered Categories into a list to remove them later from the sorting table
                    filterCategoriesFromSortedCategoriesTableForLiveOneStream(liveStreamCategoryIdDBModels,categoriesToRemoveFromSortingTable,liveStreamCategoryCallbacks)
                    // function to Make list of new added categories which are not available in the sorting table so we can add them into the sorting table
                    addNewCategoriesIntoSortedCategoriesListForLiveOneStream(liveStreamCategoryCallbacks,liveStreamCategoryIdDBModels,smltsm,userID)
                    //this function will remove all the category which is not available in api's list of new categories we will check into sorting table and api's category list, if both are different, that category will be included in list and will be removed later in next step

                    deleteUnavailableCategoriesFromSortedCategoriesTable(categoriesToRemoveFromSortingTable)
                    // New categories are inserted only after the removal step, and only when there
                    // is at least one.
                    if (smltsm.isNotEmpty()) {
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
                } else {
                    val smltsm = ArrayList<SortingModelClass>()
                    // Reads back the rows just written to the main table, so sorting positions
                    // follow that table's order.
                    val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",Common.getUserID(context),Common.getCurrentAPPType(context)) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                    for (i in liveStreamCategoryIdDBModels.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                        smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "live"
                        smc.sortingType = ""
                        // Positions are 1-based: for stored categories A, B and C this gives
                        // positions 1, 2 and 3, each with stream type "live" and an empty sorting
                        // type.
                        smc.sortingPos = i + 1
                        // The clock is read for each row, so rows in one batch may carry slightly
                        // different timestamps.
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        smltsm.add(smc)
                    }
                    if (smltsm.isNotEmpty()) {
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

                }
            } else {
                // No sorting rows exist yet, so every category from the main table gets a fresh
                // position.
                val smltsm = ArrayList<SortingModelClass>()
                val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",Common.getUserID(context),Common.getCurrentAPPType(context)) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                for (i in liveStreamCategoryIdDBModels.indices) {
                    val smc = SortingModelClass()
                    smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                    smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                    smc.sortingUserID = userID.toString()
                    smc.sortingStreamType = "live"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    smltsm.add(smc)
                }
                if (smltsm.isNotEmpty()) {
                    userRepo.addSortingCategories(smltsm,"user")
                }
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        }
    }


    /**
     * The Xtream Codes variant follows the same flow as the OneStream one but uses the userID
     * argument throughout and passes loginType as the app type. With existing sorting rows it
     * empties the sorting table and rewrites it, where the OneStream variant deletes entries
     * instead. It returns "failed" only for a null or empty list.
     */
    private suspend fun handleLiveCategoriesResponseSuccessXtreamCodes(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>?,loginType: String,userID: Int): GetCategoriesResponseModel {
        return if (liveStreamCategoriesCallback == null || liveStreamCategoriesCallback.isEmpty()) {
            GetCategoriesResponseModel.getCategoriesResponse("failed")
        } else {
            val liveList = liveStreamCategoriesCallback

            // A separate copy is handed to the helpers, while liveList itself goes to
            // addLiveCategories.
            val liveStreamCategoryCallbacks = java.util.ArrayList(liveList)

            userRepo.makeEmptyLiveCategory(userID,loginType,"user")
            userRepo.addLiveCategories(liveList,"user",userID)

            val sortingCount = userRepo.sortingTableCount("user",userID)
            if (sortingCount != 0) {
                val liveStreamCategoryIdDBModels = userRepo.getAllliveCategoriesForParental("user",userID) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()
                if (liveStreamCategoryIdDBModels.isNotEmpty()) {

                    val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                    val smltsm = ArrayList<SortingModelClass>()

                    //function to Add all the filtered Categories into a list to remove them later from the sorting table
                    filterCategoriesFromSortedCategoriesTableForLive(liveStreamCategoryIdDBModels,categoriesToRemoveFromSortingTable,liveStreamCategoryCallbacks)
                    // function to Make list of new added categories which are not available in the sorting table so we can add them into the sorting table
                    addNewCategoriesIntoSortedCategoriesListForLive(liveStreamCategoryCallbacks,liveStreamCategoryIdDBModels,smltsm,userID)

                    // This call runs after both helpers have built their lists and before the
                    // re-insert below.
                    userRepo.makeEmptySortingTable(true,"live")

                    if (smltsm.isNotEmpty()) {
                        val idsLst = categoriesToRemoveFromSortingTable
                        // drop the categories that are queued for removal from the sorting table
                        smltsm.removeAll { sortingItem -> idsLst.any { it.liveStreamCategoryID == sortingItem.sortingCategoryID } }
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    // This is returned even when smltsm was empty and nothing was re-added after
                    // the table was emptied.
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
                } else {
                    val smltsm = ArrayList<SortingModelClass>()
                    // Here loginType takes the place of the app type that the OneStream variant
                    // reads from Common.
                    val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",userID,loginType) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                    for (i in liveStreamCategoryIdDBModels.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                        smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "live"
                        smc.sortingType = ""
                        smc.sortingPos = i + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        smltsm.add(smc)
                    }
                    if (smltsm.isNotEmpty()) {
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

                }
            } else {
                val smltsm = ArrayList<SortingModelClass>()
                // This is the same seeding as the inner else branch, reached when the sorting
                // table for this user has no rows at all.
                val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",userID,loginType) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                for (i in liveStreamCategoryIdDBModels.indices) {
                    val smc = SortingModelClass()
                    smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                    smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                    smc.sortingUserID = userID.toString()
                    smc.sortingStreamType = "live"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    smltsm.add(smc)
                }
                if (smltsm.isNotEmpty()) {
                    userRepo.addSortingCategories(smltsm,"user")
                }
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        }
    }

/*
 * Imports fetched content into the local database through UserRepository: live-stream lists from
 * two API response shapes, and series categories together with their sorting order. Each handler
 * first rejects null or empty input, then clears the user's existing rows, inserts the new ones
 * and wraps the outcome in a sealed response model. The empty flags are instance state shared
 * across calls, and every stream response carries the current movie and series flags beside the
 * live result. All handlers are private suspend functions, so they run inside a coroutine and can
 * only be called from within this class.
 */

    // live streams
    private suspend fun handleLiveStreamsResponseSuccessXtreamCodes(
        liveStreamsCallbacks: List<LiveStreamsCallback>?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {

        // A null or empty list returns failure before anything is cleared, so existing live rows
        // survive an empty response.
        if (liveStreamsCallbacks == null || liveStreamsCallbacks.isEmpty()) {
            emptyLive = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }

        // Clearing runs outside the try below, so an exception from it propagates to the caller
        // instead of becoming a "failed" result.
        userRepo.makeEmptyLiveStreams(userID, loginType, "user", false)
        emptyLive = false

        // A true result from addAllAvailableChannel counts as a successful save; any exception is
        // turned into false, the failure path.
        val isTableEmpty = try{
            userRepo.addAllAvailableChannel(liveStreamsCallbacks, "user", userID)
        } catch (e : Exception){
            false
        }

        // Success sends (true, false) in the second and third arguments and failure sends (false,
        // true), so callers can branch on either flag.
        return if (isTableEmpty){
            emptyLive = false
            GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB", true, false, emptyMovies, emptySeries)
        } else {
            emptyLive = true
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }
    }

    /**
     * Mirrors the Xtream Codes handler, except that the streams are read from the liveStreamsList
     * property of the wrapper object.
     */
    private suspend fun handleLiveStreamsResponseSuccessOneStream(
        liveStreamsOneStreamAPI: LiveStreamsCallbackOneStreamAPI?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {

        // Both a null wrapper and a null or empty liveStreamsList count as failure and leave
        // stored rows untouched.
        if (liveStreamsOneStreamAPI == null || liveStreamsOneStreamAPI.liveStreamsList.isNullOrEmpty()) {
            emptyLive = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }

        userRepo.makeEmptyLiveStreams(userID, loginType, "user", false)
        emptyLive = false

        val isTableEmpty = try{
            userRepo.addAllAvailableChannelOneStreamAPI(liveStreamsOneStreamAPI.liveStreamsList, "user", userID)
        } catch (e : Exception){
            false
        }

        return if (isTableEmpty){
            emptyLive = false
            GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB", true, false, emptyMovies, emptySeries)
        } else {
            emptyLive = true
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }
    }
    // live streams


    // series Categories
    private suspend fun handleSeriesCategoriesResponseSuccessOneStreamAPI(
        seriesCategoriesCallback: LiveStreamCategoriesCallbackOneStream?,
        loginType: String,
        userID: Int
    ): GetCategoriesResponseModel {

        // Empty input returns "failed" without clearing anything, so the stored series categories
        // stay as they were.
        if (seriesCategoriesCallback == null || seriesCategoriesCallback.categoryList.isNullOrEmpty())
            return GetCategoriesResponseModel.getCategoriesResponse("failed")

        // Copied into its own ArrayList before the tables change, so the reconcile steps below
        // work from the freshly fetched list.
        val categoriesListSeries = seriesCategoriesCallback.categoryList!!.toCollection(ArrayList())

        userRepo.makeEmptySeriesCategories(userID, loginType, "user")

        userRepo.addSeriesCategoriesOneStream(seriesCategoriesCallback.categoryList)

        // Chooses between reconciling an existing sorting order and building a new one; a count of
        // zero always leads to a full rebuild from the main table.
        return if ((userRepo.sortingTableCount("user", Common.getUserID(context))) != 0) {
            val categoriesListMainTableSeriesFromSortingTable =
                userRepo.getAllSeriesCategoriesForParental("user", userID) ?: ArrayList()
            // The sorting table has rows, but none come back as series categories for this user,
            // so the order is rebuilt just like in the zero-count branch.
            if (categoriesListMainTableSeriesFromSortingTable.isEmpty()) {
                // sorting table holds no series categories,
                // so fill it again from the main table
                val categoriesListMainTableSeries =
                    userRepo.getAllSeriesCategoriesFromMainTable(
                        "user",
                        Common.getUserID(context),
                        Common.getCurrentAPPType(context)
                    ) ?: ArrayList()
                val categoriesListSortingSeries = ArrayList<SortingModelClass>()
                if (!categoriesListMainTableSeries.isNullOrEmpty()) {
                    var smc: SortingModelClass
                    val categoriesListMainTableSize = categoriesListMainTableSeries.size
                    for (i in 0 until categoriesListMainTableSize) {
                        smc = SortingModelClass()
                        smc.sortingCategoryID = categoriesListMainTableSeries[i].liveStreamCategoryID
                        smc.sortingCategoryName = categoriesListMainTableSeries[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "series"
                        smc.sortingType = ""
                        // Positions are 1-based in main-table order: three categories A, B, C get
                        // sortingPos 1, 2 and 3. Each timestamp is read inside the loop, so the
                        // rows can differ by a few milliseconds.
                        smc.sortingPos = i + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        categoriesListSortingSeries.add(smc)
                    }
                }

                if (!categoriesListSortingSeries.isNullOrEmpty()) {
                    userRepo.addSortingCategories(categoriesListSortingSeries, "user")
                }

                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

            } else {
                val categoriesListSortingSeries = ArrayList<SortingModelClass>()
                // Starts empty; the filter step fills it, which is why filtering must run before
                // the delete step that consumes it.
                val categoriesToRemoveSeries = ArrayList<LiveStreamCategoryIdDBModel>()

                // filter from sorting table
                filterCategoriesFromSortedCategoriesTableForSeriesOneStream(categoriesListMainTableSeriesFromSortingTable, categoriesToRemoveSeries, categoriesListSeries)

                // add new categories
                addNewCategoriesIntoSortedCategoriesListForSeriesOneStream(categoriesListSeries, categoriesListMainTableSeriesFromSortingTable, categoriesListSortingSeries, userID)

                // delete series categories
                deleteUnavailableCategoriesFromSortedCategoriesTable(categoriesToRemoveSeries)


                // Only newly found categories collected by the add step are inserted; existing
                // sorting rows keep their positions.
                if (!categoriesListSortingSeries.isNullOrEmpty())
                    userRepo.addSortingCategories(categoriesListSortingSeries, "user")

                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        } else {
            // No sorting rows exist at all, so every series category in the main table gets a
            // fresh position.
            val categoriesListSortingSeries = ArrayList<SortingModelClass>()
            val categoriesListMainTableSeries =
                userRepo.getAllSeriesCategoriesFromMainTable(
                    "user",
                    Common.getUserID(context),
                    Common.getCurrentAPPType(context)
                ) ?: ArrayList()

            if (!categoriesListMainTableSeries.isNullOrEmpty()) {
                var smc: SortingModelClass
                val categoriesListMainTableSize = categoriesListMainTableSeries.size
                for (i in 0 until categoriesListMainTableSize) {
                    smc = SortingModelClass()
                    smc.sortingCategoryID = categoriesListMainTableSeries[i].liveStreamCategoryID
                    smc.sortingCategoryName = categoriesListMainTableSeries[i].liveStreamCategoryName
                    smc.sortingUserID = userID.toString()
                    smc.sortingStreamType = "series"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    categoriesListSortingSeries.add(smc)
                }
            }
            if (!categoriesListSortingSeries.isNullOrEmpty())
                userRepo.addSortingCategories(categoriesListSortingSeries, "user")

            // Every path past the input check reports success, even when the main table yields
            // nothing and no sorting rows are written.
            GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
        }
        // series Category
    }

/*
 * Writes imported series data into the local database through UserRepository and reports each
 * outcome as a GetCategoriesResponseModel or GetStreamsResponseModel. The categories handler
 * replaces the series category table, then either reconciles the existing sorting table against
 * the new categories or builds a numbered sorting order from scratch. The two stream handlers
 * clear the stored series streams, insert the new ones and record the result in emptySeries. Both
 * context and userRepo are lateinit, so they must be assigned before any handler runs, or the
 * first access throws UninitializedPropertyAccessException.
 */

    /**
     * A null or empty response returns "failed" before any table is touched, so the stored
     * categories stay as they were.
     */
    private suspend fun handleSeriesCategoriesResponseSuccessXtreamCodes(
        getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>?,
        loginType: String,
        userID: Int
    ): GetCategoriesResponseModel {
        return if (getSeriesStreamCategoriesCallback == null || getSeriesStreamCategoriesCallback.isEmpty()) {
            GetCategoriesResponseModel.getCategoriesResponse("failed")
        }
        else {
            // This copy is what the filter and add helpers compare against. The original list goes
            // to addSeriesCategories.
            val seriesStreamCategoryList = ArrayList<GetSeriesStreamCategoriesCallback>()
            seriesStreamCategoryList.addAll(getSeriesStreamCategoriesCallback)
            //Step1:- Empty Series Categories Table
            userRepo.makeEmptySeriesCategories(userID, loginType, "user")

            //Step2:- Add All Series Categories into Series Categories Table.
            userRepo.addSeriesCategories(
                getSeriesStreamCategoriesCallback as ArrayList<GetSeriesStreamCategoriesCallback>,
                "user",
                userID
            )
            // A zero count means no sorting rows exist for the current user, so the outer else
            // branch builds the order from scratch instead of reconciling.
            val currentUser = Common.getUserID(context)
            val seriesSortCountDB = userRepo.sortingTableCount("user", currentUser)

            if(seriesSortCountDB != 0) {

                //Step3:- Get All Series Categories For Sorting from the Series Categories Table.
                var seriesCategoryForSortingList =
                    userRepo.getAllSeriesCategoriesForParental("user", userID)

                // A null result from the repository is treated as an empty list, which sends
                // control to the rebuild branch below.
                if (seriesCategoryForSortingList == null)
                    seriesCategoryForSortingList = ArrayList()

                if (seriesCategoryForSortingList.isNotEmpty()) {
                    // The first list is filled by
                    // filterCategoriesFromSortedCategoriesTableForSeries and used only as a
                    // removal filter. The second is filled by
                    // addNewCategoriesIntoSortedCategoriesListForSeries and is what gets written
                    // back.
                    val sortingCategoryNotAvailableListForSeries =
                        ArrayList<LiveStreamCategoryIdDBModel>()
                    val savedSortingCategoryListForSeries = ArrayList<SortingModelClass>()

                    //Step4:- Check which Categories are Removed
                    filterCategoriesFromSortedCategoriesTableForSeries(
                        seriesCategoryForSortingList,
                        sortingCategoryNotAvailableListForSeries,
                        seriesStreamCategoryList
                    )

                    //Step5:- Filter Add Categories into Saved Sorted Categories List.
                    addNewCategoriesIntoSortedCategoriesListForSeries(
                        seriesStreamCategoryList,
                        seriesCategoryForSortingList,
                        savedSortingCategoryListForSeries,
                        userID
                    )

                    //Step6:- Actually Remove  Categories into Sorting Table
                    userRepo.makeEmptySortingTable(true, "series")


                    // The sorting table is cleared before this check, so an empty saved list
                    // leaves it empty. Otherwise rows are dropped when their sortingCategoryID
                    // matches a not-available liveStreamCategoryID. For example, saved IDs 3, 5
                    // and 7 with 5 not available write only 3 and 7.
                    if (savedSortingCategoryListForSeries.isNotEmpty()) {
                        //Step6:- Remove Non Available Categories from the Saved Sorting List
                        savedSortingCategoryListForSeries.removeAll { sortingItem ->
                            sortingCategoryNotAvailableListForSeries.any { category ->
                                category.liveStreamCategoryID == sortingItem.sortingCategoryID
                            }
                        }

                        //Step7:- Actually Add All Categories into Sorting Table
                        userRepo.addSortingCategories(savedSortingCategoryListForSeries, "user")

                    }
                }
                else {
                    //Step10:- Make New Ordered List for All Categories for Sorting
                    //Create List for Sorting Table
                    val allSeriesCategoriesForSortingList = ArrayList<SortingModelClass>()

                    //Get All Categories From Series Categories Table
                    val name = "user"
                    // The categories are read back from the main table just written. This read
                    // uses the user ID and app type from Common, not the userID parameter.
                    val userID1 = Common.getUserID(context)
                    val currentApp = Common.getCurrentAPPType(context)
                    val allSeriesCategoriesList =
                        userRepo.getAllSeriesCategoriesFromMainTable(name, userID1, currentApp)
                            ?: ArrayList()

                    //Iterate them by using loop
                    if (allSeriesCategoriesList.isNotEmpty()) {
                        // Positions are 1-based and follow list order, so three categories get
                        // sortingPos 1, 2 and 3. Each row gets its own timestamp, an empty
                        // sortingType and the userID parameter as a string.
                        for (i in allSeriesCategoriesList.indices) {
                            //Now Set Data into Sorting Model Class
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allSeriesCategoriesList[i].liveStreamCategoryID
                            smc.sortingCategoryName =
                                allSeriesCategoriesList[i].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "series"
                            smc.sortingType = ""
                            smc.sortingPos = i + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()

                            allSeriesCategoriesForSortingList.add(smc)
                        }
                    }

                    //Add All Categories into Sorting Table
                    if (allSeriesCategoriesForSortingList.isNotEmpty()) {
                        // The insert is skipped when there is nothing to write, which leaves the
                        // sorting table without series rows.
                        userRepo.addSortingCategories(allSeriesCategoriesForSortingList, "user")
                    }
                }

                // Success is reported even when no sorting rows were written. Only the null or
                // empty input check yields "failed".
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
            else {
                //Step10:- Make New Ordered List for All Categories for Sorting
                //Create List for Sorting Table
                val allSeriesCategoriesForSortingList = ArrayList<SortingModelClass>()

                //Get All Categories From Series Categories Table
                val name = "user"
                // This repeats the rebuild above and is reached when sortingTableCount returns
                // zero.
                val userID1 = Common.getUserID(context)
                val currentApp = Common.getCurrentAPPType(context)
                val allSeriesCategoriesList =
                    userRepo.getAllSeriesCategoriesFromMainTable(name, userID1, currentApp)
                        ?: ArrayList()

                //Iterate them by using loop
                if (allSeriesCategoriesList.isNotEmpty()) {
                    for (i in allSeriesCategoriesList.indices) {
                        //Now Set Data into Sorting Model Class
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allSeriesCategoriesList[i].liveStreamCategoryID
                        smc.sortingCategoryName = allSeriesCategoriesList[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "series"
                        smc.sortingType = ""
                        smc.sortingPos = i + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()

                        allSeriesCategoriesForSortingList.add(smc)
                    }
                }

                //Add All Categories into Sorting Table
                if (allSeriesCategoriesForSortingList.isNotEmpty()) {
                    userRepo.addSortingCategories(allSeriesCategoriesForSortingList, "user")
                }

                // As in the other branch, success does not depend on whether any sorting rows were
                // inserted.
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        }

    }

    /**
     * This does the same work as the Xtream Codes handler, but it unwraps the list from a single
     * response object and inserts it through addAllSeriesStreamsOneStreamAPI.
     */
    private suspend fun handleSeriesStreamsResponseSuccessOneStream(
        seriesStreamsCallbacks: GetSeriesStreamCallbackOneStream?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {
        // The safe call makes a null wrapper give a null list, so one check below covers both a
        // missing wrapper and a missing or empty list.
        val seriesStreamsList = seriesStreamsCallbacks?.seriesStreamsList
        return if (seriesStreamsCallbacks == null || seriesStreamsList == null || seriesStreamsList.isEmpty()) {
            emptySeries = true
            // The arguments are message, saved flag, emptyLive, emptyMovies and the series-empty
            // flag. On this path the last value is true, matching emptySeries.
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies ,true)
        } else {
            // Old series streams are deleted before the insert, so a failed insert leaves the
            // table with no series streams and emptySeries true.
            userRepo.makeEmptySeriesStreams(userID, loginType, "user", false)
            emptySeries = false
            // Any exception from the insert becomes false, so the caller always gets a response
            // model instead of an exception.
            val isSaved = try {
                userRepo.addAllSeriesStreamsOneStreamAPI(seriesStreamsList, "user", userID)
            } catch (e: Exception) {
                false
            }

            if (isSaved) {
                emptySeries = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB" , true , emptyLive , emptyMovies, false)
            } else {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed" , false , emptyLive , emptyMovies , true)
            }
        }
    }

    /**
     * The response is used directly as the stream list and inserted through addAllSeriesStreams.
     * The flag handling and response shape match the one-stream handler.
     */
    private suspend fun handleSeriesStreamsResponseSuccessXtreamCodes(
        seriesStreamsCallbacks: List<GetSeriesStreamCallback>?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {
        // A null or empty list marks series as empty and returns "failed" without clearing the
        // stored streams.
        return if (seriesStreamsCallbacks == null || seriesStreamsCallbacks.isEmpty()) {
            emptySeries = true
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies ,true)
        } else {
            userRepo.makeEmptySeriesStreams(userID, loginType, "user", false)
            emptySeries = false
            // A thrown insert error is treated the same as a false return, and both lead to the
            // "failed" response below.
            val isSaved = try {
                userRepo.addAllSeriesStreams(seriesStreamsCallbacks, "user", userID)
            } catch (e: Exception) {
                false
            }
            if (isSaved) {
                emptySeries = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB" , true , emptyLive , emptyMovies, false)
            } else {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed" , false , emptyLive , emptyMovies , true)
            }
        }
    }

/*
 * Stores a freshly fetched list of movie categories in the local database and keeps the user's
 * category sorting table in step with it. There are two variants: one takes a
 * LiveStreamCategoriesCallbackOneStream and the other takes a list of VodCategoriesCallback. Both
 * follow the same order: return "failed" on empty input, empty the user's movie categories, insert
 * the new ones, then read the sorting table count. If the user already has a sorting and parent
 * categories exist, the sorting is merged through helper passes; otherwise a fresh sorting is
 * built from the main category table. All database work goes through userRepo, and the current
 * user ID and app type come from Common using context.
 */


/**
 * The constructor is private, so instances can only be created from inside the class. context is
 * used only to read the current user ID and app type through Common.
 */

    // Coroutine-based implementation for handling the success callback
    private suspend fun handleVodCategoriesResponseSuccessOneStreamAPI(
        vodCategoriesCallback: LiveStreamCategoriesCallbackOneStream?,
        loginType: String?, userID: Int
    ): GetCategoriesResponseModel {
        // A null callback or a null or empty categoryList returns "failed" before any database
        // call, so the stored categories stay untouched.
        if (vodCategoriesCallback == null || vodCategoriesCallback.categoryList.isNullOrEmpty()) return GetCategoriesResponseModel.getCategoriesResponse(
            "failed"
        )

        // Copying into a separate ArrayList gives the helper passes their own list rather than the
        // callback's categoryList.
        val callbackCategories = ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
        callbackCategories.addAll(vodCategoriesCallback.categoryList!!)

        // The user's movie categories are emptied first, so the insert that follows supplies the
        // categories the later reads see.
        userRepo.makeEmptyMovieCategory(userID, loginType ?: "", "user")
        userRepo.addMovieCategoriesOneStream(vodCategoriesCallback.categoryList)

        // The count is read for the user ID from Common.getUserID(context), while the rows written
        // below carry the userID parameter.
        val sortingCount = userRepo.sortingTableCount("user", Common.getUserID(context))

        if (sortingCount != 0) {

            var parentCategories = userRepo.getAllMovieCategoriesHavingParentIdZeroForParental(
                "user",
                Common.getUserID(context)
            ) as ArrayList<LiveStreamCategoryIdDBModel>?

            if (parentCategories == null) {
                // A null result from the repository is treated as an empty list, which sends
                // control to the default rebuild below.
                parentCategories = ArrayList<LiveStreamCategoryIdDBModel>()
            }

            if (!parentCategories.isEmpty()) {

                val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                val newSortingItems = ArrayList<SortingModelClass>()
                // The filter pass fills categoriesToRemoveFromSortingTable and the add pass fills
                // newSortingItems, both by comparing parentCategories with callbackCategories.
                // Deletion runs only after both passes have read the current state.
                filterCategoriesFromSortedCategoriesTableForMoviesOneStream(
                    parentCategories,
                    categoriesToRemoveFromSortingTable, callbackCategories
                )
                addNewCategoriesIntoSortedCategoriesListForMoviesOneStream(
                    callbackCategories,
                    parentCategories, newSortingItems, userID
                )
                // Delete unavailable items from the sorted list
                deleteUnavailableCategoriesFromSortedCategoriesTable(
                    categoriesToRemoveFromSortingTable
                )
                // The write is skipped when the add pass found no new categories.
                if (!newSortingItems.isEmpty()) {
                    userRepo.addSortingCategories(newSortingItems, "user")
                }
                // The merge path returns here, so the default rebuild runs only when the sorting
                // count is zero or no parent categories were found.
                return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

            }
        }

        // The default rebuild assigns a fresh position to every category currently in the main
        // table.
        val sortingItemsList = ArrayList<SortingModelClass>()

        var parentCategories = userRepo.getAllMovieCategoriesFromMainTable(
            "user",
            Common.getUserID(context),
            Common.getCurrentAPPType(context)
        ) as ArrayList<LiveStreamCategoryIdDBModel>?

        if (parentCategories == null) {
            parentCategories = ArrayList<LiveStreamCategoryIdDBModel>()
        }

        if (!parentCategories.isEmpty()) {
            // Positions are 1-based in list order, so three categories get positions 1, 2 and 3.
            for (i in parentCategories.indices) {
                val smc = SortingModelClass()
                smc.sortingCategoryID = parentCategories[i].liveStreamCategoryID
                smc.sortingCategoryName = parentCategories[i].liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "movies"
                smc.sortingType = ""
                smc.sortingPos = i + 1
                // Each item is stamped separately, so timestamps within one batch can differ by a
                // few milliseconds.
                smc.sortingTimeStamp = System.currentTimeMillis()

                sortingItemsList.add(smc)
            }
        }

        if (!sortingItemsList.isEmpty()) {
            userRepo.addSortingCategories(sortingItemsList, "user")
        }
        // Success is reported even when nothing was written, for example when the main table
        // returned no categories.
        return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

    }


    /**
     * This is the same flow for an Xtream Codes response. In the merge branch it also empties the
     * movie sorting table before writing.
     */
    private suspend fun handleVodCategoriesResponseSuccessXtreamCodes(
        vodCategoriesCallback: List<VodCategoriesCallback>?,
        loginType: String?, userID: Int): GetCategoriesResponseModel {
        // isNullOrEmpty covers both a null list and an empty one, and either returns "failed".
        if (vodCategoriesCallback.isNullOrEmpty()) return GetCategoriesResponseModel.getCategoriesResponse(
            "failed"
        )
        val categoriesCallback = ArrayList<VodCategoriesCallback>()
        categoriesCallback.addAll(vodCategoriesCallback)

        userRepo.makeEmptyMovieCategory(userID, loginType ?: "", "user")

        userRepo.addMovieCategories(vodCategoriesCallback, "user", userID)

        //check the list of categories from sorted table in DB is empty or not
        val movieSortingCount =
            userRepo.sortingTableCount("user", Common.getUserID(context))
        //if not empty, then update it
        if (movieSortingCount != 0) {
            //get all parent categories from database for parental control
            var parentCategories = userRepo.getAllMovieCategoriesHavingParentIdZeroForParental(
                "user",
                Common.getUserID(context)
            )
            // A null parent list becomes empty and falls through to the default rebuild.
            if (parentCategories == null) {
                parentCategories = ArrayList()
            }
            //check received list of categories with event category list and update it if it have some changes
            if (!parentCategories.isEmpty()) {

                //Logic:
                //NOTE: In sorting: Only consider existing category ID's from server response
                //store deleted categories id's in temporary list from sorted table
                //which are removed from server
                //get them from server array list
                val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                // Filter unavailable items from the sorted list
                filterCategoriesFromSortedCategoriesTableForMovies(
                    parentCategories,
                    categoriesToRemoveFromSortingTable,
                    categoriesCallback
                )


                //keep new added categories from server response into sorted list
                val newSortingItems = ArrayList<SortingModelClass>()
                addNewCategoriesIntoSortedCategoriesListForMovies(
                    categoriesCallback,
                    parentCategories,
                    newSortingItems, userID
                )

                // This runs after both helper passes have read parentCategories and before the new
                // items are saved.
                userRepo.makeEmptySortingTable(true, "movies")
                //update updated items into sorted list
                if (!newSortingItems.isEmpty()) {
                    //Filter the new categories from sorting model before saving them in soring table
                    newSortingItems.removeAll { smc ->
                        smc.sortingCategoryID in categoriesToRemoveFromSortingTable.map { it.liveStreamCategoryID }
                    }
                    // Before this write, any new item whose category ID appears in
                    // categoriesToRemoveFromSortingTable is dropped. For example, new IDs 5 and 7
                    // with 7 marked for removal leaves only 5 to save.
                    userRepo.addSortingCategories(newSortingItems, "user")
                }
                return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

            }
        }
        // The default rebuild runs when no sorting exists or no parent categories were found,
        // building positions from the main table.
        val defaultSortingItems = ArrayList<SortingModelClass>()
        val categoriesList =
            userRepo.getAllMovieCategoriesFromMainTable(
                "user",
                Common.getUserID(context),
                Common.getCurrentAPPType(context)
            )
        if (!categoriesList.isNullOrEmpty()) {
            categoriesList?.forEachIndexed { index, liveStreamCategoryIdDBModel ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = liveStreamCategoryIdDBModel.liveStreamCategoryID
                smc.sortingCategoryName = liveStreamCategoryIdDBModel.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "movies"
                smc.sortingType = ""
                // The forEachIndexed index is zero-based, so adding one gives positions starting
                // at 1.
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                // addAll with a one-element list adds exactly one item for each category.
                defaultSortingItems.addAll(listOf(smc))
            }
        }

        // An empty main table writes nothing, but the method still reports success below.
        if (defaultSortingItems.isNotEmpty()) {
            userRepo.addSortingCategories(defaultSortingItems, "user")
        }
        return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

    }

/*
 * Saves fetched movie lists into the user's local store through UserRepository and reports each
 * outcome as a GetStreamsResponseModel. Three emptiness flags persist between calls and are
 * carried into every result, so each result echoes the live and series flags left by earlier work.
 * The movie handlers first clear the user's stored VOD streams, then add the new list, and map the
 * add call's outcome to a success or failure result. The proceed methods choose a branch by
 * loginType. Each either continues with the next pending item from the last-added lists or emits a
 * completion event on _events.
 */

    /**
     * A null callback, a null list or an empty list all give a failed result with emptyMovies
     * true, and storage is left untouched.
     */
    private suspend fun handleVodStreamsResponseSuccessOneStream(vodStreamsCallbacks: VodStreamsCallbackOneStream?, loginType: String, userID: Int): GetStreamsResponseModel {
        if (vodStreamsCallbacks == null || vodStreamsCallbacks.vodStreamsList == null || vodStreamsCallbacks.vodStreamsList.isEmpty()) {
            emptyMovies = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB(
                "failed",
                savedSuccessfully = false,
                emptyLive = emptyLive,
                emptyMovies = true,
                emptySeries = emptySeries
            )
        } else {
            // The clear runs before the add, so the store ends up holding only the new list. If
            // the add then returns false or throws, the previously stored movies are already gone.
            userRepo.makeEmptyVODStreams(userID, loginType, "user", false)
            emptyMovies = false
            var hasErrorOccurredInAddingToDB: Boolean = false

            try {
                // A true return from the add call is taken as success.
                hasErrorOccurredInAddingToDB = userRepo.addAllAvailableMoviesOneStreamAPI(vodStreamsCallbacks.vodStreamsList, "user", userID)

            } catch (e: Exception) {
                // Any exception is swallowed here and reported as a failed save rather than
                // propagated to the caller.
                hasErrorOccurredInAddingToDB = false
            }

            // Example: add returns true gives "successfully saved to DB" with savedSuccessfully
            // true and emptyMovies false. Add returning false or throwing gives "failed" with
            // emptyMovies true.
            return if (hasErrorOccurredInAddingToDB) {
                emptyMovies = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "successfully saved to DB",
                    savedSuccessfully = true,
                    emptyLive,
                    false,
                    emptySeries
                )
            } else {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "failed",
                    savedSuccessfully = false,
                    emptyLive,
                    true,
                    emptySeries
                )
            }
        }
    }

    /**
     * Same flow as the OneStream handler; isNullOrEmpty covers both a null list and an empty list.
     */
    private suspend fun handleVodStreamsResponseSuccessXtreamCodes(vodStreamsCallbacks: List<VodStreamsCallback>?, loginType: String, userID: Int): GetStreamsResponseModel {
        if (vodStreamsCallbacks.isNullOrEmpty()) {
            emptyMovies = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB(
                "failed",
                savedSuccessfully = false,
                emptyLive = emptyLive,
                emptyMovies = true,
                emptySeries = emptySeries
            )
        } else {
            userRepo.makeEmptyVODStreams(userID, loginType, "user", false)
            emptyMovies = false
            var hasErrorOccurredInAddingToDB: Boolean

            try {
                hasErrorOccurredInAddingToDB = userRepo.addAllAvailableMovies(vodStreamsCallbacks, "user", userID)
            } catch (e: Exception) {
                hasErrorOccurredInAddingToDB = false
            }

            return if (hasErrorOccurredInAddingToDB) {
                emptyMovies = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "successfully saved to DB",
                    savedSuccessfully = true,
                    emptyLive,
                    false,
                    emptySeries
                )
            } else {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "failed",
                    savedSuccessfully = false,
                    emptyLive,
                    true,
                    emptySeries
                )
            }
        }
    }

    private suspend fun proceedFromSeriesInfo(
        username: String,
        password: String,
        userID: Int,
        oneStreamToken: String,
        loginType: String
    ) {
        // Only TYPE_API and TYPE_ONESTREAM_API are handled; any other loginType does nothing and
        // emits no event.
        if(loginType == AppConst.TYPE_API){

            // If the list is non-empty, work continues with the next series item; if it is empty,
            // the completion event is emitted instead.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo(username, password, userID, oneStreamToken, loginType)
            } else {
                _events.emit(RepoEvent.AllSeriesInfoFetchedSuccessfully)
            }
        } else if(loginType == AppConst.TYPE_ONESTREAM_API){
            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)
            } else {
                _events.emit(RepoEvent.AllSeriesInfoFetchedSuccessfully)
            }
        }
    }

    private suspend fun proceedFromVodInfo(
        username: String,
        password: String,
        userID: Int,
        oneStreamToken: String,
        loginType: String
    ) {

        // Movies follow the same pattern. The completion event carries the username, password,
        // userID, loginType and token so the listener can start the next stage.
        if(loginType == AppConst.TYPE_API){

            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo(username, password, userID, oneStreamToken, loginType)
            } else {_events.emit(RepoEvent.AllMoviesInfoFetchedSuccessfully(username, password, userID, loginType, oneStreamToken))


            }
        } else if(loginType == AppConst.TYPE_ONESTREAM_API){
            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)
            } else {_events.emit(RepoEvent.AllMoviesInfoFetchedSuccessfully(username, password, userID, loginType, oneStreamToken))

            }
        }
    }

/*
 * Resolves TMDB artwork before saving series and VOD info that came from a provider. For a series,
 * a TMDB TV search response is narrowed to one show id, title images are requested for that id,
 * and the first logo's file path goes into the save. Every branch, including caught exceptions,
 * ends in saveSeriesEpisodeInfoResponseToDB, with an empty image string when no artwork is found.
 * For a VOD item, the provider's tmdb_id decides whether a movie title image is requested or the
 * info is saved at once. currentSeriesInfoName (currentSeriesInfoNameOneStream off the "player_api"
 * path) is shared state and must hold the series name before a multi-result search is handled.
 */
    /**
     * A single result is accepted without comparing names. With several results, the first one
     * whose name or originalName equals the searched series name is used. Zero results, no match or
     * any exception leads to a save with an empty image string.
     */
    private suspend fun proceedWithSeriesTVShowsInfoResponseSuccess(
        username: String,
        password: String,
        seriesID: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: JsonElement?,
        calledFrom: String,
        searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?
    ) {
        var tmdbSeriesID = ""
        try {
            if (searchTMDBTVShowsCallback?.totalResults == 1 && searchTMDBTVShowsCallback.results != null
                && searchTMDBTVShowsCallback.results?.get(0) != null
            ) {
                tmdbSeriesID = searchTMDBTVShowsCallback.results?.get(0)?.id.toString()
                requestSeriesTitleImages(
                    tmdbSeriesID,
                    seriesID,
                    username,
                    password,
                    userID,
                    loginType,
                    oneStreamToken,
                    jsonElementResponse,
                    calledFrom
                )
                // Returning here stops the empty-image save below from also running, so the series
                // is saved once, later, by the image response path.
                return
            } else if ((searchTMDBTVShowsCallback?.totalResults ?: 0) > 1 && searchTMDBTVShowsCallback?.results != null) {
                val nameToMatch = if (calledFrom == "player_api") currentSeriesInfoName else currentSeriesInfoNameOneStream
                for (i in searchTMDBTVShowsCallback.results!!.indices) {
                    // For example, given results "Dark" and "Dark Matter" and
                    // searched name "Dark", index 0 matches and the loop stops; a null
                    // name never equals a non-null target.
                    if (searchTMDBTVShowsCallback.results?.get(i
        )?.name.equals(nameToMatch)
                        || searchTMDBTVShowsCallback.results?.get(i
        )?.originalName.equals(nameToMatch)
                    ) {
                        tmdbSeriesID = searchTMDBTVShowsCallback.results?.get(i)?.id.toString()
                        break
                    }
                }
                // The id is still empty when no result matched, so control falls through to the
                // save without an image.
                if (tmdbSeriesID.isNotEmpty()) {
                    requestSeriesTitleImages(
                        tmdbSeriesID,
                        seriesID,
                        username,
                        password,
                        userID,
                        loginType,
                        oneStreamToken,
                        jsonElementResponse,
                        calledFrom
                    )
                    return
                }

            }
            saveSeriesEpisodeInfoResponseToDB(seriesID,
                username, password, userID, loginType,
                oneStreamToken, jsonElementResponse,
                calledFrom, "")
        } catch (e: Exception) {
            saveSeriesEpisodeInfoResponseToDB(seriesID,
                username, password, userID, loginType,
                oneStreamToken, jsonElementResponse,
                calledFrom, "")
        }
    }

    /**
     * Saves the series with whatever image URL the caller supplies, so a failed image request does
     * not block the save.
     */
    private suspend fun proceedWithSeriesTitleImagesResponseError(
        username: String,
        password: String,
        seriesID: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: JsonElement?,
        calledFrom: String,
        tmdbMovieTitleImageUrl: String
    ) {
        saveSeriesEpisodeInfoResponseToDB(
            seriesID,
            username, password, userID, loginType,
            oneStreamToken, jsonElementResponse,
            calledFrom, tmdbMovieTitleImageUrl
        )
    }

    /**
     * Uses the first logo's file path when the logo list is non-empty; otherwise the series is
     * saved with an empty image string.
     */
    private suspend fun proceedWithSeriesTitleImagesResponseSuccess(
        username: String,
        password: String,
        seriesID: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: JsonElement?,
        calledFrom: String,
        tmdbMovieImageCallback: TMDBMovieImageCallback?
    ) {
        var logoPath = ""
        try {
            if (!tmdbMovieImageCallback?.logos.isNullOrEmpty()) {
                if ((tmdbMovieImageCallback?.logos?.size ?: 0) >= 0) {
                    logoPath = tmdbMovieImageCallback?.logos?.get(0)?.filePath.toString()
                }
                saveSeriesEpisodeInfoResponseToDB(
                    seriesID,
                    username, password, userID, loginType,
                    oneStreamToken, jsonElementResponse,
                    calledFrom, logoPath
                )
            } else {
                saveSeriesEpisodeInfoResponseToDB(
                    seriesID,
                    username, password, userID, loginType,
                    oneStreamToken, jsonElementResponse,
                    calledFrom, ""
                )
            }
        } catch (e: Exception) {
            // logoPath is either empty or the path already read. If the save in the try block
            // throws, the save runs a second time with the same path.
            saveSeriesEpisodeInfoResponseToDB(
                seriesID,
                username, password, userID, loginType,
                oneStreamToken, jsonElementResponse,
                calledFrom, logoPath
            )
        }
    }

    /**
     * Both provider callbacks pass through unchanged to either the image request or the save; only
     * tmdbID chooses the route.
     */
    private suspend fun proceedWithVODInfoResponse(
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        vodInfoCallback: VodInfoCallback?,
        calledFrom: String,
        vodInfoCallbackOneStreamAPI: VODSingleStreamInfoCallback?
    ) {
        var tmdbID = ""
        try {
            if (vodInfoCallback?.info != null && vodInfoCallback.info?.tmdb_id != null) {
                // toString accepts whatever type tmdb_id holds, so both numeric and string ids
                // become the lookup key.
                tmdbID = vodInfoCallback.info?.tmdb_id.toString()
            }
        } catch (e: Exception) {
            // A failure while reading the id counts as having no id, so the VOD is saved without
            // an image.
            tmdbID = ""
        }
        if (
            tmdbID.isNotEmpty()
        ) {
            requestTMDBMovieTitleImage(username, password, userID, loginType,
                oneStreamToken, vodInfoCallback, tmdbID, calledFrom, vodInfoCallbackOneStreamAPI)
        } else {
            saveVodInfoResponseToDB(username,
                password, userID, loginType,
                oneStreamToken, vodInfoCallback,
                "", calledFrom, vodInfoCallbackOneStreamAPI)
        }
    }

/*
 * Fetches movie and series metadata and title images on the IO dispatcher, then passes the outcome
 * to success or error handlers once execution is back on the caller's dispatcher. Each request
 * method runs one fetch call inside withContext(Dispatchers.IO) and reads the APIResult it
 * returns. It then forwards either the payload or, on any failure, the same login details without
 * a payload. Series lookups share one error handler, and the TV-show search reads its query from
 * two series-name properties that must be assigned first.
 */
    /**
     * Looks up a movie's title image by tmdbId; the account fields, calledFrom and both nullable
     * callbacks are only forwarded unchanged to whichever handler is chosen.
     */
    private suspend fun requestTMDBMovieTitleImage(
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        vodInfoCallback: VodInfoCallback?,
        tmdbId: String,
        calledFrom: String,
        vodInfoCallbackOneStreamAPI: VODSingleStreamInfoCallback?
    ) {
        var tmdbMovieTitleResponse: APIResult<TMDBMovieImageCallback?>? = null
        // The lambda assigns the outer var, so the result is read only after the IO work has
        // completed and withContext has returned.
        withContext(Dispatchers.IO){ tmdbMovieTitleResponse = fetchTMDBMovieTitleImage(tmdbId) }
        // Copying into a local val lets the when below smart-cast to Success and read its data,
        // which a var modified inside a lambda cannot be.
        val response = tmdbMovieTitleResponse
        if (response != null) {
            // Only Success carries data onward; Error, Exception, Redirect, any other variant and
            // a null result all take the same error path, so a failed lookup never reaches the
            // success handler.
            when (response) {
                is APIResult.Success -> {
                    tmDBMovieTitleImageResponseSuccess(
                        username,
                        password,
                        userID,
                        loginType,
                        oneStreamToken,
                        response.data, calledFrom, vodInfoCallback, vodInfoCallbackOneStreamAPI
                    )
                }
                is APIResult.Error -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
                is APIResult.Exception -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
                is APIResult.Redirect -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
                else -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
            }
        } else {
            tmDBMovieTitleImageResponseError(
                username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
            )
        }
    }

    /**
     * Searches TV shows by a stored series name; on success the search result goes to the
     * series-info handler with seriesID and the JSON element, and on any failure the title-images
     * error handler is reused.
     */
    private suspend fun requestTVShowsInfo(
        tmdbID: String,
        seriesID: String,
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: JsonElement?, calledFrom: String
    ) {

        // Xtream "player_api" requests search by the Xtream series name, others by the OneStream one
        val nameToSearch = if(calledFrom == "player_api") currentSeriesInfoName else currentSeriesInfoNameOneStream
        // Both name properties are lateinit, so the one that calledFrom selects must already be
        // assigned, or reading it throws UninitializedPropertyAccessException before any request
        // is made.
        var seriesTitleResponse: APIResult<SearchTMDBTVShowsCallback?>? = null
        withContext(Dispatchers.IO){ seriesTitleResponse = fetchTVShowsInfo(nameToSearch) }
        val response = seriesTitleResponse
        if (response != null) {
            when (response) {
                is APIResult.Success -> {
                    proceedWithSeriesTVShowsInfoResponseSuccess(
                        username,
                        password,
                        seriesID,
                        userID,
                        loginType,
                        oneStreamToken,
                        jsonElementResponse,
                        calledFrom,
                        response.data
                    )
                }
                is APIResult.Error -> {
                    // Every failure branch and the null case pass the same empty final argument,
                    // so the error handler cannot tell which kind of failure occurred.
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Exception -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Redirect -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                else -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
            }
        } else {
            proceedWithSeriesTitleImagesResponseError(
                username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
            )
        }
    }

    /**
     * Fetches a series' title images by tmdbID, using the same argument order as the TV-show
     * search so both flows hand off seriesID and jsonElementResponse the same way.
     */
    private suspend fun requestSeriesTitleImages(
        tmdbID: String,
        seriesID: String,
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: JsonElement?,
        calledFrom:String) {
        var seriesTitleResponse: APIResult<TMDBMovieImageCallback?>? = null
        // Uses the same capture-then-copy pattern as the movie request, with the assignment on the
        // IO dispatcher and the read after withContext returns.
        withContext(Dispatchers.IO){ seriesTitleResponse = fetchSeriesTitleImages(tmdbID) }
        val response = seriesTitleResponse
        if (response != null) {
            when (response) {
                is APIResult.Success -> {
                    proceedWithSeriesTitleImagesResponseSuccess(
                        username,
                        password,
                        seriesID,
                        userID,
                        loginType,
                        oneStreamToken,
                        jsonElementResponse,
                        calledFrom,
                        response.data
                    )
                }
                is APIResult.Error -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Exception -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Redirect -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                else -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
            }
        } else {
            proceedWithSeriesTitleImagesResponseError(
                username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
            )
        }
    }

/*
 * Turns one series-info response into a row of the recent series table and then always hands
 * control to proceedFromSeriesInfo, except when the OneStream save itself throws. Each call counts
 * itself, emits a series event carrying the sizes of the four last-added lists, pauses, then reads
 * the "episodes" and "info" parts of the response. The distinct season numbers go into
 * seasonsArray. The info values come from the current* fields kept on the instance, and the model
 * is saved on the IO dispatcher. For a calledFrom of "player_api" only the release date is taken
 * from the response; any other calledFrom value fills the empty OneStream fields from "info"
 * first.
 */


/**
 * Holds mutable state across calls, not per call: the request counter, the last-added lists, the
 * current* series values and the episode and season lists are all reused. A call therefore sees
 * whatever earlier calls, or other members of the class, left in them.
 */

    /**
     * Suspends because it emits on the shared flow, delays, and switches to Dispatchers.IO for the
     * database write. The caller must run it from a coroutine.
     */
    private suspend fun saveSeriesEpisodeInfoResponseToDB(seriesID : String, username: String, password: String, userID: Int,
                                                  loginType: String, oneStreamToken: String, jsonElement: JsonElement?,
                                                  calledFrom: String, tmdbMovieTitleImageUrl: String) {
        // The counter only grows, and nothing here resets it. It is copied into a local so that
        // the event carries this call's number even if another call increments the field while
        // this one is suspended.
        seriesRequestCountNumber++
        val apiRequestCountNumber = seriesRequestCountNumber

        // With replay = 0 and no extra buffer, emit suspends until every current collector has
        // taken the event; if there are no collectors the event is dropped and nothing is stored
        // for later ones.
        _events.emit(
            RepoEvent.UpdateCurrentStreamTypeResponse(
                "series",
                apiRequestCountNumber,
                lastAddedMoviesListXtreamCodes.size,
                lastAddedSeriesListXtreamCodes.size,
                lastAddedMoviesListOneStream.size,
                lastAddedSeriesListOneStream.size,
                loginType)
        )

        // This 700 ms pause happens after the event is sent and before any parsing or clearing, so
        // every call takes at least that long before it reaches proceedFromSeriesInfo.
        delay(700)

        // Both are cleared on every call, so the season count saved below comes only from this response and
        // does not add to the count of an earlier series.
        seasonsArray.clear()
        episdoeDetailsCallbacksList.clear()
            //For Player Api Type all save Episodes DB
            if (calledFrom == "player_api") {
                // Any exception in this branch that escapes the inner try blocks is caught below,
                // and that catch still calls proceedFromSeriesInfo. An exception thrown from
                // inside the first proceedFromSeriesInfo call also lands there, so that call can
                // run a second time.
                try {
                    // A null response skips parsing and saving completely and goes straight to
                    // proceedFromSeriesInfo.
                    if (jsonElement != null) {
                        var mJsonObjectPlayerAPI: JSONObject? = null
                        try {
                            // The response is rebuilt from its string form. If that text is not a
                            // JSON object, the object stays null and every later lookup below is
                            // skipped through its null check.
                            mJsonObjectPlayerAPI = JSONObject(jsonElement.toString())
                        } catch (e: Exception) {
                        }

                        var phpLiveString: String? = null
                        try {
                            // The episodes value is read as text only to compare it with "[]"
                            // below. If "episodes" is missing, the result stays null and no
                            // episode parsing happens.
                            phpLiveString = if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("episodes")) {
                                mJsonObjectPlayerAPI.getString("episodes") ?: ""
                            } else {
                                null
                            }

                        } catch (e: Exception) {
                        }

                        try {
                            var mJsonObjectPlayerAPIInfo: JSONObject? = null
                            // The info object is used only when "info" really is a JSON object. A
                            // string or array under "info" gives null, which leaves the release
                            // date unchanged.
                            mJsonObjectPlayerAPIInfo = if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("info") && mJsonObjectPlayerAPI.get("info") is JSONObject) {
                                mJsonObjectPlayerAPI.getJSONObject("info") ?: JSONObject()
                            } else {
                                null
                            }
                            // Only "releaseDate" is read here. The other current* values saved
                            // below come from whatever the instance already holds, not from this
                            // response.
                            if (mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has("releaseDate")) {
                                val releaseDate = mJsonObjectPlayerAPIInfo.getString("releaseDate") ?: ""
                                currentSeriesReleaseDate = releaseDate

                                // A present but empty release date is stored as "N/A", so the
                                // saved row never has a blank date in that case. A missing key
                                // leaves the previous value in place.
                                if (currentSeriesReleaseDate.isEmpty()) {
                                    currentSeriesReleaseDate = "N/A"
                                }
                            }
                        } catch (e: Exception) {
                        }

                        // An empty episodes array prints as "[]" and skips parsing. An empty
                        // object prints as "{}", passes this check and then simply iterates no
                        // keys.
                        if (phpLiveString != null && phpLiveString != "[]") {
                            //episodes as an array of seasons
                            try {
                                // Only one of the two blocks below can match, because "episodes"
                                // holds either an array or an object. The other block's type check
                                // fails and nothing happens there.
                                if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONArray) {
                                    val mJsonArrayEpisodes = mJsonObjectPlayerAPI.getJSONArray("episodes") ?: JSONArray()
                                    val episodesCount = mJsonArrayEpisodes.length()

                                    // The list is cleared again here, so only this response's episodes are gathered.
                                    episdoeDetailsCallbacksList.clear()

                                    // Each element that is itself an array is treated as one
                                    // season's episode list. Non-array elements are skipped, and
                                    // if one of the calls throws, the try stops the remaining
                                    // elements.
                                    for (i in 0..<episodesCount) {
                                        if (mJsonArrayEpisodes.get(i) is JSONArray) {
                                            // The element is re-parsed from its string into a new
                                            // JSONArray before its length is passed along with it
                                            // to episodeSetFromJson.
                                            val jsonArray = JSONArray(mJsonArrayEpisodes.get(i).toString())
                                            episodeSetFromJson(jsonArray, jsonArray.length())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }

                            //episodes as an object keyed by season
                            try {
                                // This is the object form: each key maps to a season's episode
                                // array, for example {"1": [...], "2": [...]}.
                                if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONObject) {
                                    val mJsonJsonObjectEpisodes = mJsonObjectPlayerAPI.getJSONObject("episodes") ?: JSONObject()

                                    episdoeDetailsCallbacksList.clear()

                                    // Keys whose value is not an array are skipped. A failure in
                                    // one key's episodeSetFromJson call ends the loop for the
                                    // remaining keys, because the catch sits outside the loop.
                                    mJsonJsonObjectEpisodes.keys().forEach {
                                        if (mJsonJsonObjectEpisodes.get(it) is JSONArray) {
                                            val jsonArray = JSONArray(
                                                mJsonJsonObjectEpisodes.get(it).toString()
                                            )
                                            episodeSetFromJson(jsonArray, jsonArray.length())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        //collect the distinct season numbers
                        if (episdoeDetailsCallbacksList.isNotEmpty()) {
                            // This is a linear search per element, so duplicates are dropped while
                            // the order of first appearance is kept. For seasons 1, 1, 2, -1 and
                            // null, seasonsArray ends as [1, 2], and 2 is saved as the season
                            // count.
                            for (i in episdoeDetailsCallbacksList.indices) {
                                if (episdoeDetailsCallbacksList[i].seasonNumber != null && episdoeDetailsCallbacksList[i].seasonNumber != -1 && !seasonsArray.contains(
                                        episdoeDetailsCallbacksList[i].seasonNumber
                                    )) {
                                    // The !! cannot fail here, because the same condition has just
                                    // checked that seasonNumber is not null.
                                    seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                                }
                            }
                        }

                        //saving in recent series table
                        withContext(Dispatchers.IO) {
                            // A fresh model is built on each save, so no values carry over between
                            // rows except through the current* fields.
                            val recentMoviesInfoModel = RecentMoviesInfoModel()
                            recentMoviesInfoModel.setName(currentSeriesInfoName)
                            recentMoviesInfoModel.setDirector(currentSeriesInfoDirector)
                            recentMoviesInfoModel.setBackdropPath(currentSeriesInfoBackdrop)
                            recentMoviesInfoModel.setCast(currentSeriesInfoCast)
                            recentMoviesInfoModel.setStreamID(currentSeriesInfoSeriesID)
                            recentMoviesInfoModel.setDescription(currentSeriesInfoPlot)
                            recentMoviesInfoModel.setGenre(currentSeriesInfoGenre)
                            recentMoviesInfoModel.setCategoryID(currentSeriesInfoCategoryID)
                            // This holds either the releaseDate taken above, "N/A", or whatever
                            // value was already held before this call.
                            recentMoviesInfoModel.setReleaseDate(currentSeriesReleaseDate)
                            recentMoviesInfoModel.setRating(currentSeriesInfoRating)
                            recentMoviesInfoModel.setType("series")
                            // Only this branch sets a URL, taken from currentMovieURL. The
                            // OneStream model further down never sets one.
                            recentMoviesInfoModel.setUrl(currentMovieURL)
                            // The count of distinct seasons found in this response, and 0 when no
                            // episodes were parsed and the list started empty.
                            recentMoviesInfoModel.setSeasons(seasonsArray.size)
                            recentMoviesInfoModel.setCover(currentSeriesInfoCover)
                            recentMoviesInfoModel.setYoutubeTrailer(currentSeriesInfoTrailer)
                            recentMoviesInfoModel.setLastModified(currentSeriesInfoLastModified)
                            // currentSeriesNum is internal, so code elsewhere in the module can
                            // set it before this call.
                            recentMoviesInfoModel.setNum(currentSeriesNum)
                            //tmdb movie title image
                            recentMoviesInfoModel.setTmdbMovieNameFilePath(tmdbMovieTitleImageUrl)
                            // The player API table takes the user type, the user ID and the login
                            // type along with the model. The OneStream variant below takes only
                            // the model.
                            userRepo.addToRecentMoviesSeriesInfoTable(
                                recentMoviesInfoModel,
                                "user",
                                userID,
                                loginType
                            )
                        }

                        // It is reached only after the save has finished, because withContext
                        // suspends until its block is done.
                        proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                            loginType)
                    } else {
                        // A null response still moves the flow on, without writing any recent row.
                        proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                            loginType)
                    }
                } catch (e: Exception) {
                    // Any failure while parsing or saving also moves the flow on; in that case no
                    // row is guaranteed to have been written.
                    proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                        loginType)
                }

            }

        //for oneStream api
        else {
            // This is the OneStream branch, taken for every calledFrom other than "player_api". It
            // has no outer try, so an exception from the save below leaves this method without
            // calling proceedFromSeriesInfo.
            if (jsonElement != null) {
                var mJsonObjectPlayerAPI: JSONObject? = null
                try {
                    // As in the player API branch, if the text cannot be parsed the object stays
                    // null and all the lookups that follow are skipped.
                    mJsonObjectPlayerAPI = JSONObject(jsonElement.toString())
                } catch (e: Exception) {
                }

                var phpLiveString: String? = null
                try {
                    // This is read only to tell a present, non-"[]" episodes value apart from a
                    // missing one.
                    phpLiveString =
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("episodes")) {
                            mJsonObjectPlayerAPI.getString("episodes") ?: ""
                        } else {
                            null
                        }

                } catch (e: Exception) {
                }

                var mJsonObjectPlayerAPIInfo: JSONObject? = null
                try {
                    // A non-object "info" value gives null, which makes every field update below
                    // do nothing.
                    mJsonObjectPlayerAPIInfo =
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("info") && mJsonObjectPlayerAPI.get(
                                "info"
                            ) is JSONObject
                        ) {
                            mJsonObjectPlayerAPI.getJSONObject("info") ?: JSONObject()
                        } else {
                            null
                        }
                } catch (e: Exception) {
                }

                // Each field below is filled only while it is still empty, so a value from the
                // series' list item wins. getNextSeriesInfoOneStreamAPI resets these fields for
                // each series.
                try {
                    // This test uses getString rather than has, so a missing "cover" key throws,
                    // is caught, and leaves the cover unchanged.
                    if (currentSeriesInfoCoverOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.getString(
                            "cover"
                        ) != null
                    ) {
                        val coverUrl = mJsonObjectPlayerAPIInfo.getString("cover") ?: ""
                        // An empty cover string is ignored, so a previously empty field stays
                        // empty instead of being set to "".
                        if (coverUrl.isNotEmpty()) {
                            currentSeriesInfoCoverOneStream = coverUrl
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // Missing or empty "youtube_trailer" values leave the trailer field as it was.
                    if (currentSeriesInfoTrailerOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "youtube_trailer"
                        )
                    ) {
                        val youtubeTrailer =
                            mJsonObjectPlayerAPIInfo.getString("youtube_trailer") ?: ""

                        if (youtubeTrailer.isNotEmpty()) {
                            currentSeriesInfoTrailerOneStream = youtubeTrailer
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The genre text is stored exactly as given, with no splitting or trimming.
                    if (currentSeriesInfoGenreOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "genre"
                        )
                    ) {
                        val genre = mJsonObjectPlayerAPIInfo.getString("genre") ?: ""
                        if (genre.isNotEmpty()) {
                            currentSeriesInfoGenreOneStream = genre
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // Here the key is "release_date", unlike the "releaseDate" key in the player
                    // API branch, and no "N/A" default is applied.
                    if (currentSeriesReleaseDateOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "release_date"
                        )
                    ) {
                        val release_date =
                            mJsonObjectPlayerAPIInfo.getString("release_date") ?: ""
                        if (release_date.isNotEmpty()) {
                            currentSeriesReleaseDateOneStream = release_date
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The plot becomes the description of the saved row.
                    if (currentSeriesInfoPlotOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "plot"
                        )
                    ) {
                        val plot = mJsonObjectPlayerAPIInfo.getString("plot") ?: ""
                        if (plot.isNotEmpty()) {
                            currentSeriesInfoPlotOneStream = plot
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The cast text is copied exactly as given; an empty string is ignored.
                    if (currentSeriesInfoCastOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "cast"
                        )
                    ) {
                        val cast = mJsonObjectPlayerAPIInfo.getString("cast") ?: ""
                        if (cast.isNotEmpty()) {
                            currentSeriesInfoCastOneStream = cast
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The rating is saved as text, whether it arrives as a number or as a string.
                    if (currentSeriesInfoRatingOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "rating"
                        )
                    ) {
                        // Numeric ratings are cut to whole numbers: 7.8 becomes "7". A string
                        // "7.8" is kept as "7.8" by the else branch.
                        val rating = if (mJsonObjectPlayerAPIInfo.get("rating") is Number) {
                            (mJsonObjectPlayerAPIInfo.get("rating") as Number).toInt().toString()
                        } else {
                            // A non-number value is turned into text through toString, so any
                            // non-empty value is accepted.
                            mJsonObjectPlayerAPIInfo.get("rating").toString()
                        }
                        if (rating.isNotEmpty()) {
                            currentSeriesInfoRatingOneStream = rating
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The director is filled only once, the same way as the other empty-only
                    // fields.
                    if (currentSeriesInfoDirectorOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "director"
                        )
                    ) {
                        val director =
                            mJsonObjectPlayerAPIInfo.getString("director") ?: ""
                        if (director.isNotEmpty()) {
                            currentSeriesInfoDirectorOneStream = director
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The backdrop is expected to be an array of paths; only the first one is
                    // kept.
                    if (currentSeriesInfoBackdropOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "backdrop_path"
                        )
                    ) {
                        // If "backdrop_path" is a string instead of an array, this cast throws,
                        // the catch swallows it, and the backdrop stays unchanged.
                        val arrayBackdrop =
                            mJsonObjectPlayerAPIInfo.get("backdrop_path") as JSONArray
                        // An empty array leaves the field empty, so a later response can still
                        // fill it.
                        if (arrayBackdrop.length() > 0) {
                            currentSeriesInfoBackdropOneStream = arrayBackdrop.getString(0)
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The TMDB ID is stored as text, whether it arrives as a number or as a
                    // string.
                    if (currentSeriesInfoTmdbIDOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "tmdb_id"
                        )
                    ) {
                        // A numeric ID such as 1399 becomes "1399". The toInt call drops any
                        // fraction before the value is turned into text.
                        val tmdbID = if (mJsonObjectPlayerAPIInfo.get("tmdb_id") is Number) {
                            (mJsonObjectPlayerAPIInfo.get("tmdb_id") as Number).toInt().toString()
                        } else {
                            mJsonObjectPlayerAPIInfo.get("tmdb_id").toString()
                        }
                        if (tmdbID.isNotEmpty()) {
                            currentSeriesInfoTmdbIDOneStream = tmdbID
                        }
                    }
                } catch (e: Exception) {
                }

                // The same two-shape episode parsing as the player API branch follows; it is
                // skipped when episodes are missing or "[]".
                if (phpLiveString != null && phpLiveString != "[]") {
                    //episodes as an array of seasons
                    try {
                        // Array form: each element that is itself an array is treated as one
                        // season's episode list.
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONArray) {
                            val mJsonArrayEpisodes = mJsonObjectPlayerAPI.getJSONArray("episodes") ?: JSONArray()
                            val episodesCount = mJsonArrayEpisodes.length()

                            // The list is cleared again here, so only this response's episodes are gathered.
                            episdoeDetailsCallbacksList.clear()

                            for (i in 0..<episodesCount) {
                                if (mJsonArrayEpisodes.get(i) is JSONArray) {
                                    // The element is re-parsed from its string into its own
                                    // JSONArray before it is passed on together with its length.
                                    val jsonArray = JSONArray(mJsonArrayEpisodes.get(i).toString())
                                    episodeSetFromJson(jsonArray, jsonArray.length())
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    //episodes as an object keyed by season
                    try {
                        // Object form: each key maps to one season's array of episodes.
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONObject) {
                            val mJsonJsonObjectEpisodes =
                                mJsonObjectPlayerAPI.getJSONObject("episodes") ?: JSONObject()

                            // The list is cleared here for the object form, so that only this
                            // response's episodes are gathered.
                            episdoeDetailsCallbacksList.clear()

                            mJsonJsonObjectEpisodes.keys().forEach {
                                // Keys whose value is not an array are skipped; an exception stops
                                // the remaining keys, because the catch is outside the loop.
                                if (mJsonJsonObjectEpisodes.get(it) is JSONArray) {
                                    val jsonArray = JSONArray(
                                        mJsonJsonObjectEpisodes.get(it).toString()
                                    )
                                    episodeSetFromJson(jsonArray, jsonArray.length())
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                //collect the distinct season numbers
                if (episdoeDetailsCallbacksList.isNotEmpty()) {
                    // Season numbers are collected the same way as above: null and -1 are skipped
                    // and duplicates are kept once.
                    for (i in episdoeDetailsCallbacksList.indices) {
                        if (episdoeDetailsCallbacksList[i].seasonNumber != null && episdoeDetailsCallbacksList[i].seasonNumber != -1 && !seasonsArray.contains(
                                episdoeDetailsCallbacksList[i].seasonNumber
                            )) {
                            seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                        }
                    }
                }

                //saving in recent series table
                withContext(Dispatchers.IO) {
                    // This model also carries the TMDB ID and the episode runtime, which the
                    // player API model does not set.
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.setName(currentSeriesInfoNameOneStream)
                    recentMoviesInfoModel.setDirector(currentSeriesInfoDirectorOneStream)
                    recentMoviesInfoModel.setBackdropPath(currentSeriesInfoBackdropOneStream)
                    recentMoviesInfoModel.setCast(currentSeriesInfoCastOneStream)
                    recentMoviesInfoModel.setStreamID(currentSeriesInfoSeriesIDOneStream)
                    recentMoviesInfoModel.setDescription(currentSeriesInfoPlotOneStream)
                    recentMoviesInfoModel.setGenre(currentSeriesInfoGenreOneStream)
                    recentMoviesInfoModel.setCategoryID(currentSeriesInfoCategoryIDOneStream)
                    // This holds the "release_date" value, or whatever was held before; it can
                    // stay empty because no "N/A" default is applied here.
                    recentMoviesInfoModel.setReleaseDate(currentSeriesReleaseDateOneStream)
                    recentMoviesInfoModel.setRating(currentSeriesInfoRatingOneStream)
                    recentMoviesInfoModel.setType("series")
                    // This is the number of distinct seasons gathered in this call, and 0 when
                    // nothing was parsed and the list started empty.
                    recentMoviesInfoModel.setSeasons(seasonsArray.size)
                    recentMoviesInfoModel.setCover(currentSeriesInfoCoverOneStream)
                    recentMoviesInfoModel.setYoutubeTrailer(currentSeriesInfoTrailerOneStream)
                    // The last-modified and runtime fields are not read from this response; they
                    // come from whatever the instance already holds.
                    recentMoviesInfoModel.setLastModified(currentSeriesInfoLastModifiedOneStream)
                    recentMoviesInfoModel.setTmdbID(currentSeriesInfoTmdbIDOneStream)
                    recentMoviesInfoModel.setDuration(currentSeriesInfoEpisodeRuntimeOneStream)
                    // currentSeriesNumOneStream is internal, so code elsewhere in the module can
                    // set it before this call.
                    recentMoviesInfoModel.setNum(currentSeriesNumOneStream)
                    //tmdb movie title image
                    recentMoviesInfoModel.setTmdbMovieNameFilePath(tmdbMovieTitleImageUrl)
                    // The OneStream save takes only the model, without user type, user ID or login
                    // type.
                    userRepo.addToRecentMoviesSeriesInfoTableOneStream(
                        recentMoviesInfoModel
                    )
                }

                // It runs only after the IO save has finished, since withContext suspends until
                // its block is done.
                proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                    loginType)
            } else {
                // A null response skips both parsing and saving and goes straight on to the next
                // step.
                proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                    loginType)
            }
        }
    }

/*
 * Saves the details of one movie returned by a provider into the recent movies/series info table
 * and reports progress on an event flow. saveVodInfoResponseToDB raises a request counter, emits a
 * "movies" progress event carrying the sizes of four last-added lists, waits, and then takes one
 * of two paths chosen by calledFrom. Off the "player_api" path, the OneStream callback is merged
 * with the currentMovie...OneStream fields, which act as shared state: a value they already hold
 * beats the callback's value, so whatever they hold when the method runs ends up in the saved
 * record. On the "player_api" path, the callback goes to saveVodInfoResponseToDB2. Every call ends
 * with proceedFromVodInfo.
 */


/**
 * userRepo is the only way out to storage here; the OneStream record goes through its
 * addToRecentMoviesSeriesInfoTableOneStream.
 */

    private suspend fun saveVodInfoResponseToDB(
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        vodInfoCallback: VodInfoCallback?,
        tmdbMovieTitleImageUrl: String,
        calledFrom: String,
        vodInfoCallbackOneStream: VODSingleStreamInfoCallback?
    ) {
        // Incremented before the emit so the event carries the count that includes this call.
        moviesRequestCountNumber++

        _events.emit(
            RepoEvent.UpdateCurrentStreamTypeResponse(
                streamType = "movies",
                requestCount = moviesRequestCountNumber,
                lastAddedMoviesListXtreamCodesSize = lastAddedMoviesListXtreamCodes.size,
                lastAddedSeriesListXtreamCodesSize = lastAddedSeriesListXtreamCodes.size,
                lastAddedMoviesListOneStreamAPISize = lastAddedMoviesListOneStream.size,
                lastAddedSeriesListOneStreamAPISize = lastAddedSeriesListOneStream.size,
                loginType = loginType
            )
        )

        // Pauses 700 ms after the event and before any database work, on the caller's dispatcher;
        // the switch to IO comes later.
        delay(700)

        // Any calledFrom other than "player_api" selects the OneStream callback, and
        // vodInfoCallback is then ignored even when it is non-null.
        if (calledFrom != "player_api") {
            if (vodInfoCallbackOneStream != null) {
                // A callback without info saves nothing, but the method still goes on to
                // proceedFromVodInfo.
                if (vodInfoCallbackOneStream.info != null) {
                    // The field reads, the merging and the repository insert all run on the IO
                    // dispatcher; the method waits for them before continuing.
                    withContext(Dispatchers.IO)
                    {

                        if (currentMovieCoverOneStream.isEmpty()) {
                            try {
                                // movieImage replaces the cover only when the cover is still empty
                                // and movieImage is non-blank.
                                val posterPath = vodInfoCallbackOneStream.info?.movieImage ?: ""

                                if (posterPath.isNotEmpty()) {
                                    //replace the original movie cover with movie_image
                                    currentMovieCoverOneStream = posterPath
                                }
                            } catch (_: Exception) {
                            }
                        }

                        try {
                            if (currentMovieInfoTMDBIDOneStream.isEmpty()) {
                                // tmdbID is turned into text, so a numeric id like 550 is stored
                                // as "550"; null leaves the field empty.
                                val tmdbID =
                                    vodInfoCallbackOneStream.info?.tmdbID?.toString() ?: ""

                                if (tmdbID.isNotEmpty()) {

                                    currentMovieInfoTMDBIDOneStream = tmdbID
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // Despite its name, this holds the backdrop image that is saved as
                        // backdropPath, not the plot.
                        var movieOverviewOneStream = ""

                        try {
                            movieOverviewOneStream = vodInfoCallbackOneStream.info?.backdrop ?: ""

                            // Falls back to the first entry of the backdropPath list only when
                            // backdrop is null or empty; an empty list leaves it "".
                            if (movieOverviewOneStream.isEmpty()) {
                                vodInfoCallbackOneStream.info?.backdropPath?.let {
                                    if (it.isNotEmpty()) {
                                        movieOverviewOneStream = it[0]
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // These values are not cached in fields, so each save takes them straight
                        // from the callback, defaulting to "".
                        val youtubeTrailer = try {
                            vodInfoCallbackOneStream.info?.youtubeTrailer ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        try {
                            if (currentMovieInfoGenreOneStream.isEmpty()) {

                                val genre = vodInfoCallbackOneStream.info?.genre ?: ""

                                if (genre.isNotEmpty()) {
                                    currentMovieInfoGenreOneStream = genre
                                }
                            }
                        } catch (_: Exception) {
                        }

                        val description = try {
                            vodInfoCallbackOneStream.info?.plot ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        val cast = try {
                            vodInfoCallbackOneStream.info?.cast ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        try {
                            if (currentMovieInfoRatingOneStream.isEmpty()) {
                                val rating = vodInfoCallbackOneStream.info?.rating ?: ""

                                if (rating.isNotEmpty()) {
                                    currentMovieInfoRatingOneStream = rating
                                }
                            }
                        } catch (_: Exception) {
                        }

                        val director = try {
                            vodInfoCallbackOneStream.info?.director ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        val releaseDate = try {
                            vodInfoCallbackOneStream.info?.releaseDate ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        // Starts as raw seconds in text form and is reformatted further down; it
                        // stays "" when durationSecs is null.
                        var duration = ""
                        try {
                            duration = vodInfoCallbackOneStream.info?.durationSecs?.toString() ?: ""
                        } catch (_: Exception) {
                        }

                        try {
                            if (currentMovieInfoIsAdultOneStream.isEmpty()) {
                                // isAdult() gives a value whose text form, such as "true", is what
                                // the record stores.
                                val isAdult = vodInfoCallbackOneStream.info?.isAdult()?.toString() ?: ""

                                if (isAdult.isNotEmpty()) {
                                    currentMovieInfoIsAdultOneStream = isAdult
                                }
                            }
                        } catch (_: Exception) {
                        }


                        //CATEGORIES
                        try {

                            if (currentMovieInfoCategoryIDOneStream.isEmpty()) {

                                // Only the first category is kept, turned into text through a
                                // string template.
                                if (vodInfoCallbackOneStream.info?.categories?.isNotEmpty() == true) {
                                    val category = "${vodInfoCallbackOneStream.info?.categories?.get(0)}"

                                    currentMovieInfoCategoryIDOneStream = category
                                }


                            }
                        } catch (_: Exception) {
                        }

                        //MOVIE STREAM ID
                        try {
                            if (currentMovieInfoStreamIDOneStream.isEmpty()) {
                                // streamID and name come from the vod part of the callback, not
                                // from info.
                                val streamID = vodInfoCallbackOneStream.vod?.streamID ?: ""

                                if (streamID.isNotEmpty()) {
                                    currentMovieInfoStreamIDOneStream = streamID
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // NAME
                        try {
                            if (currentMovieInfoNameOneStream.isEmpty()) {

                                val name = vodInfoCallbackOneStream.vod?.name ?: ""

                                if (name.isNotEmpty()) {

                                    currentMovieInfoNameOneStream = name
                                }
                            }
                        } catch (_: Exception) {
                        }

                        //DURATION
                        try {
                            // An empty or non-numeric duration throws on toFloat, the catch
                            // swallows it, and duration stays as it was, for example "".
                            val durationFloat = duration.toFloat()
                            val hours =
                                (durationFloat / 3600).toInt()
                            // Example: 6300 seconds gives hours 1 and minutes round(2700 / 60) =
                            // 45, so "1h 45m"; 2700 seconds gives hours 0 and the text "45m".
                            val minutes =
                                Math.round((durationFloat % 3600) / 60)

                            duration = when {
                                hours == 0 -> "${minutes}m"              // e.g., "45m"
                                else -> "${hours}h ${minutes}m"         // e.g., "6h 45m"
                            }
                        } catch (_: Exception) {
                        }


                        //URLS

                        try {
                            if (currentMovieInfoLinksOneStream.isEmpty()) {

                                // The mp4 link is preferred; mkv is used only when mp4 is null or
                                // empty, and with neither the cached link is left unchanged.
                                val links = if (vodInfoCallbackOneStream.vod?.links != null && !vodInfoCallbackOneStream.vod?.links?.mp4.isNullOrEmpty()) {
                                    vodInfoCallbackOneStream.vod?.links?.mp4 ?: ""
                                } else {
                                    if (vodInfoCallbackOneStream.vod?.links != null && !vodInfoCallbackOneStream.vod?.links?.mkv.isNullOrEmpty()) {
                                        vodInfoCallbackOneStream.vod?.links?.mkv ?: ""
                                    } else {
                                        ""
                                    }
                                }

                                if(links.isNotEmpty())
                                {
                                    currentMovieInfoLinksOneStream = links
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // Fields with a cache take the cached value, so a pre-set name or cover
                        // overrides what the callback sent, while director, cast, plot, dates,
                        // trailer and duration always come from this callback.
                        val movieInfoModel = RecentMoviesInfoModel()
                        movieInfoModel.name = currentMovieInfoNameOneStream
                        movieInfoModel.director = director
                        movieInfoModel.backdropPath = movieOverviewOneStream
                        movieInfoModel.cast = cast
                        movieInfoModel.streamID = currentMovieInfoStreamIDOneStream
                        movieInfoModel.description = description
                        movieInfoModel.genre = currentMovieInfoGenreOneStream
                        movieInfoModel.tmdbID = currentMovieInfoTMDBIDOneStream
                        movieInfoModel.isAdult = currentMovieInfoIsAdultOneStream
                        movieInfoModel.categoryID = currentMovieInfoCategoryIDOneStream
                        movieInfoModel.releaseDate = releaseDate
                        movieInfoModel.youtubeTrailer = youtubeTrailer
                        movieInfoModel.rating = currentMovieInfoRatingOneStream
                        movieInfoModel.duration = duration
                        // type is always "movie" on this path.
                        movieInfoModel.type = "movie"
                        movieInfoModel.cover = currentMovieCoverOneStream
                        movieInfoModel.url = currentMovieInfoLinksOneStream
                        movieInfoModel.num = currentMovieNumOneStream
                        // The TMDB title image URL is passed in by the caller and stored as given.
                        movieInfoModel.tmdbMovieNameFilePath = tmdbMovieTitleImageUrl

                        // The insert runs inside the IO block, so the method waits for it before
                        // calling proceedFromVodInfo.
                        userRepo.addToRecentMoviesSeriesInfoTableOneStream(
                            movieInfoModel
                        )
                    }
                }
            }
        } else if (vodInfoCallback != null) {
            // With a null vodInfoCallback, or one without info, this path writes nothing.
            if (vodInfoCallback.info != null) {
                // The whole save for this path is handed to saveVodInfoResponseToDB2 on the IO
                // dispatcher, along with userID and loginType.
                withContext(Dispatchers.IO)
                {


                    saveVodInfoResponseToDB(
                        vodInfoCallback,
                        tmdbMovieTitleImageUrl,
                        userID,
                        loginType
                    )

                }
            }
        }

        // Runs on every path through the branches above, including when nothing was saved, and
        // only after the IO work has finished.
        proceedFromVodInfo(
            username, password, userID, oneStreamToken, loginType
        )
    }

/*
 * Runs the series-info step of an import. It fetches one series' episode data from either the
 * player API or the one-stream API, reads a TMDB id out of the reply, and routes on to a
 * title-image lookup or a TV-show-info lookup. A null or failed reply goes to one shared error
 * path instead. That path bumps a request counter, emits a progress event carrying the sizes of
 * four last-added lists, pauses, reports the error, then moves the import on.
 */


    private suspend fun saveVodResponseOneStreamAPI(
        streamId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        callback: VODSingleStreamInfoCallback?,
    ) {

    }


    /**
     * Pulls a TMDB id from the "info" object of an episode reply, using the key that matches
     * calledFrom, and picks the next lookup from that id.
     */
    private suspend fun seriesEpisodeInfoResponseSuccess(
        seriesId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        response: JsonElement?,
        calledFrom: String,

        ) {

        var tmdbID = ""

        try {
            // A null response becomes the text "null", which JSONObject rejects, so the catch
            // below leaves the id empty.
            val jObject = JSONObject(response.toString())
            // If "info" is missing or is not an object, an empty object stands in, and the key
            // checks below then yield an empty id.
            val jObjectResult = if (jObject.has("info") && jObject.get("info") is JSONObject) jObject.getJSONObject(
                "info") else JSONObject()

            // Player-API replies keep the id under "tmdb", which is read as a string.
            if (calledFrom == "player_api") {
                tmdbID = if (jObjectResult.has("tmdb")) {
                    jObjectResult.getString("tmdb").toString()
                } else {
                    ""
                }
            } else {
                // Other sources use "tmdb_id". A numeric value is cut to an integer, so 1399.0
                // gives "1399". A string value is kept as it is.
                tmdbID = if (jObjectResult.has("tmdb_id")) {
                    val tmdbIds = jObjectResult.get("tmdb_id")
                    if (tmdbIds !is Number) {
                        jObjectResult["tmdb_id"].toString()
                    } else {
                        tmdbIds.toInt().toString()
                    }
                } else {
                    ""
                }
            }

        } catch (e: Exception) {
            // Any parse failure is handled as a reply with no id.
            tmdbID = ""
        }


        // With a non-empty id the title-image lookup runs. Otherwise the TV-show-info lookup runs.
        if (tmdbID.isNotEmpty()) {
            SmartersLog.e("dashboard", "tmdbID not empty")
            requestSeriesTitleImages(tmdbID, seriesId, username, password, userId, loginType, oneStreamToken, response, calledFrom)
        } else {
            requestTVShowsInfo(tmdbID, seriesId, username, password, userId, loginType, oneStreamToken, response, calledFrom)
        }
    }

    private suspend fun seriesEpisodeRequest(
        seriesId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
    ) {

        // The fetch result is stored in a local variable from inside the IO context, so it can be
        // checked back on the caller's dispatcher.
        var response:APIResult<JsonElement?>? = null
        withContext(Dispatchers.IO) {
            response = fetchSeriesEpisodes( this@ImportDataRepository, username, password, seriesId)
        }

        val res =response
        if (res == null) {
            seriesInfoError(username, password, userId, loginType, oneStreamToken, "player_api")
            return
        }

        // Only a Success result goes on to parsing. Every other result takes the error path,
        // tagged "player_api".
        when (res) {
            is APIResult.Success -> {
                seriesEpisodeInfoResponseSuccess(seriesId, username, password, userId, loginType, oneStreamToken, res.data, "player_api")
            }
            else -> {
                seriesInfoError(username, password, userId, loginType, oneStreamToken, "player_api")
            }
        }
    }


    private suspend fun seriesEpisodeRequestOneStreamAPI(
        seriesId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        ) {
        var response:APIResult<JsonElement?>? = null

        withContext(Dispatchers.IO) {
            response = fetchSeriesEpisodesOneStream(this@ImportDataRepository, seriesId, oneStreamToken)
        }

        val res =response
        if (res == null) {
            seriesInfoError(username, password, userId, loginType, oneStreamToken, "one_stream_api")
            return
        }

        // Same routing as the player-API request, but tagged "one_stream_api" so parsing reads
        // "tmdb_id".
        when (res) {
            is APIResult.Success -> {
                seriesEpisodeInfoResponseSuccess(seriesId, username, password, userId, loginType, oneStreamToken, res.data, "one_stream_api")
            }
            else -> {
                seriesInfoError(username, password, userId, loginType, oneStreamToken, "one_stream_api")
            }
        }

    }

    private suspend fun seriesInfoError(
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        calledFrom: String,
    ) {
        // The counter rises before the event is built, so the first failure is reported as 1.
        seriesRequestCountNumber++ // Increment the series request count
        _events.emit(RepoEvent.UpdateCurrentStreamTypeResponse(
            "series",
            seriesRequestCountNumber,
            lastAddedMoviesListXtreamCodes.size,
            lastAddedSeriesListXtreamCodes.size,
            lastAddedMoviesListOneStream.size,
            lastAddedSeriesListOneStream.size,
            loginType,
        ))
        // The 700 ms pause comes after the event and before the error report and the next step.
        delay(700L)


        withContext(Dispatchers.IO) {
            reportSeriesInfoError(calledFrom, this@ImportDataRepository, userId, loginType)
        }


        // The import moves on after a series failure rather than stopping.
        proceedFromSeriesInfo(username, password, userId, oneStreamToken, loginType)
    }


    private suspend fun tmDBMovieTitleImageResponseError(
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        callback: VodInfoCallback?,
        calledFrom: String,
        vodInfoCallbackOneStreamAPI: VODSingleStreamInfoCallback?,
    ) {

        // The empty string takes the place of a title image, so the VOD info is saved without one.
        saveVodInfoResponseToDB(username, password, userId, loginType, oneStreamToken, callback, "", calledFrom, vodInfoCallbackOneStreamAPI)


    }

/*
 * Imports movie info for two login kinds, keeping the movie currently being processed in mutable
 * fields: one set is named OneStream and one is unsuffixed. Progress goes out through a shared
 * event flow. vodInfoRequest fetches a movie's info on the IO dispatcher. A success goes to
 * proceedWithVODInfoResponse and any other result goes to vodInfoError. vodInfoError counts the
 * request, emits a progress event with the sizes of the four last-added lists, saves a minimal
 * recent-movie record built from the current-movie fields, then continues through
 * proceedFromVodInfo. Because the error path reads those fields instead of response data, they
 * must already describe the movie being requested.
 */


/**
 * Holds per-import state for one repository instance; recent-movie records built from that state
 * are written through userRepo.
 */

    /**
     * Always ends in exactly one saveVodInfoResponseToDB call. It passes an empty logo path when
     * the TMDB callback is null or has no logos, and otherwise the first logo's path formatted as
     * text.
     */
    private suspend fun tmDBMovieTitleImageResponseSuccess(
        username: String, password: String, userID: Int,
        loginType: String, oneStreamToken: String, tmdbMovieImageCallback: TMDBMovieImageCallback?,
        calledFrom: String, vodInfoCallback: VodInfoCallback?, vodInfoCallbackOneStream: VODSingleStreamInfoCallback?
    ) {
        var filePath = ""
        try {
            if (tmdbMovieImageCallback?.logos.isNullOrEmpty()) {
                saveVodInfoResponseToDB(
                    username, password, userID, loginType,
                    oneStreamToken, vodInfoCallback, "", calledFrom,  vodInfoCallbackOneStream
                )
            } else {
                if ((tmdbMovieImageCallback?.logos?.size ?: 0) >= 0) {
                    filePath = "${tmdbMovieImageCallback?.logos?.get(0)?.filePath}"
                }
                saveVodInfoResponseToDB(
                    username, password, userID, loginType,
                    oneStreamToken, vodInfoCallback, filePath, calledFrom, vodInfoCallbackOneStream
                )
            }
        }catch (e: Exception) {

            // A failure while reading the logo still saves the info, with filePath holding
            // whatever was assigned before the throw, usually the empty string.
            saveVodInfoResponseToDB(
                username, password, userID, loginType,
                oneStreamToken, vodInfoCallback, filePath, calledFrom,  vodInfoCallbackOneStream
            )
        }

    }

    /**
     * Runs when a movie's info could not be fetched, so the recent-movie record is filled from the
     * current-movie fields and the unknown details are left empty.
     */
    private suspend fun vodInfoError(username: String, password: String, userID: Int, loginType: String, oneStreamToken: String, calledFrom: String) {

            moviesRequestCountNumber = moviesRequestCountNumber.inc()
            // Each event carries the running count plus the sizes of all four last-added lists,
            // whichever login type is active.
            _events.emit(
                RepoEvent.UpdateCurrentStreamTypeResponse("movies", moviesRequestCountNumber,
                    lastAddedMoviesListXtreamCodes.size, lastAddedSeriesListXtreamCodes.size,
                    lastAddedMoviesListOneStream.size, lastAddedSeriesListOneStream.size, loginType)
            )
            // Suspends the coroutine for 700 ms between emitting the progress event and saving the
            // record.
            delay(700)
            // Only the exact value player_api picks the unsuffixed fields; any other calledFrom
            // picks the OneStream fields and the OneStream table.
            if (calledFrom == "player_api") {
                // Exceptions while building or storing the record are swallowed, so
                // proceedFromVodInfo still runs when saving fails.
                try {
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.name = currentMovieInfoName
                    recentMoviesInfoModel.director = ""
                    recentMoviesInfoModel.backdropPath = ""
                    recentMoviesInfoModel.cast = ""
                    // The Int stream ID is stored in its text form, for example 1234 becomes
                    // "1234".
                    recentMoviesInfoModel.streamID = "$currentMovieInfoStreamID"
                    recentMoviesInfoModel.description = ""
                    recentMoviesInfoModel.genre = ""
                    recentMoviesInfoModel.categoryID = "$currentMovieInfoCategoryID"
                    recentMoviesInfoModel.releaseDate = ""
                    recentMoviesInfoModel.rating = ""
                    recentMoviesInfoModel.duration = ""
                    recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
                    recentMoviesInfoModel.type = "movies"
                    recentMoviesInfoModel.videoQualityName = ""
                    recentMoviesInfoModel.audioQualityName = ""
                    recentMoviesInfoModel.cover = currentMovieCover
                    recentMoviesInfoModel.url = currentMovieURL
                    recentMoviesInfoModel.num = currentMovieNum
                    recentMoviesInfoModel.tmdbMovieNameFilePath = ""
                    userRepo.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel, "user", userID, loginType)
                }catch (e: Exception) {
                }
            } else {
                try {
                    val recentMoviesInfoModelOneStream = RecentMoviesInfoModel()
                    recentMoviesInfoModelOneStream.name = currentMovieInfoNameOneStream
                    recentMoviesInfoModelOneStream.director = ""
                    recentMoviesInfoModelOneStream.backdropPath = ""
                    recentMoviesInfoModelOneStream.cast = ""
                    recentMoviesInfoModelOneStream.streamID = currentMovieInfoStreamIDOneStream
                    recentMoviesInfoModelOneStream.description = ""
                    recentMoviesInfoModelOneStream.genre = ""
                    recentMoviesInfoModelOneStream.tmdbID = currentMovieInfoTMDBIDOneStream
                    recentMoviesInfoModelOneStream.isAdult = currentMovieInfoIsAdultOneStream
                    recentMoviesInfoModelOneStream.categoryID = currentMovieInfoCategoryIDOneStream
                    recentMoviesInfoModelOneStream.releaseDate = ""
                    recentMoviesInfoModelOneStream.youtubeTrailer = ""
                    recentMoviesInfoModelOneStream.rating = currentMovieInfoRatingOneStream
                    recentMoviesInfoModelOneStream.duration = ""
                    // This branch stores the type as movie, while the other branch stores movies.
                    recentMoviesInfoModelOneStream.type = "movie"
                    recentMoviesInfoModelOneStream.cover = currentMovieCoverOneStream
                    recentMoviesInfoModelOneStream.url = currentMovieInfoLinksOneStream
                    recentMoviesInfoModelOneStream.num = currentMovieNumOneStream
                    userRepo.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModelOneStream)
                }catch (e: Exception){
                }
            }
            // Reached on both branches whatever the save outcome, so the import moves on to the
            // next step after every failed movie.
            proceedFromVodInfo(username, password, userID, oneStreamToken, loginType)

    }

    /**
     * Fetches info for one stream ID and routes the result; both routes later reach the shared
     * save or continue logic.
     */
    private suspend fun vodInfoRequest(streamID: Int, username: String, password: String, userID: Int, loginType: String, oneStreamToken: String) {
        // The fetch runs on the IO dispatcher and the result comes back to the caller's context
        // before it is handled.
        val xTreamCodesMovieInfoResponse = withContext(Dispatchers.IO){
            vodInfoRequestFetch(username, password, streamID)}
        when (xTreamCodesMovieInfoResponse) {
            is APIResult.Success -> {
                // An empty VODSingleStreamInfoCallback is passed because this path only has the
                // fetched response data, tagged player_api.
                proceedWithVODInfoResponse(
                    username, password, userID, loginType, oneStreamToken,
                    xTreamCodesMovieInfoResponse.data, "player_api", VODSingleStreamInfoCallback()
                )

            }
            else -> {
                // Every non-success result ends here with player_api, so the recent-movie record
                // is built from the unsuffixed current-movie fields.
                vodInfoError(username, password, userID, loginType, oneStreamToken, "player_api")
            }
        }
    }

/*
 * Fetches live categories, live streams and single VOD info from two backends and turns each
 * APIResult into a response model. One backend is the Xtream-Codes player_api, which takes a
 * username and password; the other is oneStreamAPIObject, which takes a token. Each method runs
 * its request inside withContext(Dispatchers.IO) and keeps the raw result in a local. It then
 * branches on Success, Error, Exception, Redirect or anything else, passing success data to a
 * matching handler and mapping each failure to a message string. The emptyLive, emptyMovies and
 * emptySeries flags persist across calls and are copied into every stream response, so the order
 * of calls decides what a response reports.
 */


/**
 * Holds the import flags between calls, so one instance should serve a whole category-then-streams
 * sequence.
 */

    /**
     * Fetches VOD details for one stream using the token. A Success goes to
     * proceedWithVODInfoResponse with a new VodInfoCallback and the source tag "one_stream_api". A
     * null result or any non-success result goes to vodInfoError with the same credentials and
     * tag. Nothing is returned, so the outcome is decided by those two calls.
     */
    private suspend fun vodInfoRequestOneStream(
        streamID: String,
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String
    ) {
        // Declared outside withContext so that the IO block can assign it and the caller's
        // dispatcher can read it afterwards.
        var vodInfoResponse: Any? = null
        withContext(Dispatchers.IO) {
            vodInfoResponse = oneStreamAPIObject.getOneStreamVODInfo(
                streamID,oneStreamToken)
        }

        // Returning early on null is needed because the non-null cast to APIResult<*> below would
        // throw on a null value.
        if (vodInfoResponse == null) {
            vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            return
        }

        when (vodInfoResponse as APIResult<*>) {
            is APIResult.Success<*> -> {
                val vodInfoCallback = VodInfoCallback()
                // Generic types are erased at runtime, so this cast only confirms the Success
                // wrapper; the data is taken to be VODSingleStreamInfoCallback? without a check.
                val vodInfoCallbackResponse = (vodInfoResponse as
                        APIResult.Success<VODSingleStreamInfoCallback?>).data
                proceedWithVODInfoResponse(
                    username,
                    password,
                    userID,
                    loginType,
                    oneStreamToken,
                    vodInfoCallback,
                    "one_stream_api",
                    vodInfoCallbackResponse,
                )
            }

            is APIResult.Error -> {
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }

            is APIResult.Exception -> {
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }

            is APIResult.Redirect -> {
                // A redirect is treated exactly like a failure here, unlike the category methods,
                // which return an empty message for it.
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }

            else -> {
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }
        }
    }

    // sealed classes return
    // fetch xtream-codes LiveStreamsCategories
    suspend fun getLiveCategories(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetCategoriesResponseModel {
        // Cleared before the request so that an earlier live-stream failure does not carry over.
        // This method never sets it back to true.
        emptyLive = false
        var liveCategoryCallbackItem: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            liveCategoryCallbackItem =
                player_api.getLiveCategories(username, password)
        }
        // The nullable cast lets a null result match no is-branch and fall to else, which gives
        // the "failed" message.
        return when (val result = liveCategoryCallbackItem as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                // Xtream-Codes returns a plain list of categories, which is passed to the handler
                // together with loginType and userID.
                val optionsList = ((result as APIResult.Success<List<LiveStreamCategoriesCallback>>).
                data)
                handleLiveCategoriesResponseSuccessXtreamCodes(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.message.toString())
            }

            is APIResult.Exception -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.throwable.message.toString())
            }

            is APIResult.Redirect -> {
                // A redirect yields an empty message rather than an error text.
                GetCategoriesResponseModel.getCategoriesResponse("")
            }

            else -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse("failed")
            }
        }
    }

    /**
     * Follows the same flow as getLiveCategories but queries the one-stream API with the token.
     * The username and password are accepted but not sent.
     */
    suspend fun getLiveCategoriesOneStream(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetCategoriesResponseModel {
        emptyLive = false
        var liveCategoryCallbackItem: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            liveCategoryCallbackItem = oneStreamAPIObject.getLiveCategories(oneStreamToken, null)
        }
        return when (val result = liveCategoryCallbackItem as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                // The one-stream API wraps its categories in one
                // LiveStreamCategoriesCallbackOneStream object instead of a list.
                val optionsList = ((result as
                        APIResult.Success<LiveStreamCategoriesCallbackOneStream>).data)
                handleLiveCategoriesResponseSuccessOneStreamAPI(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.message.toString())
            }

            is APIResult.Exception -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.throwable.message.toString())
            }

            is APIResult.Redirect -> {
                GetCategoriesResponseModel.getCategoriesResponse("")
            }

            else -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse("failed")
            }
        }
    }

    // fetch xtream-codes LiveStreams
    suspend fun getLiveStreams(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetStreamsResponseModel {
        // Unlike the category fetch, this does not reset emptyLive first, so the flag keeps
        // whatever the last category or stream call left.
        var getLiveStreams: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            getLiveStreams = player_api.getLiveStreams(username, password)
        }
        return when (val result = getLiveStreams as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                val optionsList = (result as APIResult.Success<List<LiveStreamsCallback>>).data
                // Success does not touch emptyLive; any change to it on this path is left to the
                // handler.
                handleLiveStreamsResponseSuccessXtreamCodes(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                // Setting the flag before building the model means both the response and later
                // reads of emptyLive report live as empty. Every failure branch passes false as
                // the second argument.
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Exception -> {
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Redirect -> {
                // A redirect leaves emptyLive unchanged. For example, after an earlier Error it
                // still reports true, and after a category fetch it reports false.
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "", false, emptyLive, emptyMovies, emptySeries)
            }

            else -> {
                // An unrecognised or null result counts as empty live data and carries the message
                // "failed".
                emptyLive = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, emptySeries)
            }
        }
    }

    /**
     * One-stream counterpart of getLiveStreams. It uses only the token, and its success data is a
     * single LiveStreamsCallbackOneStreamAPI object rather than a list.
     */
    suspend fun getLiveStreamsOneStreamAPI(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetStreamsResponseModel {
        var getLiveStreams: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            getLiveStreams = oneStreamAPIObject.getAllLiveStreams(oneStreamToken)
        }
        return when (val result = getLiveStreams as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                // The cast checks only the Success wrapper; the payload type is assumed to match
                // what getAllLiveStreams returns.
                val optionsList = (result as APIResult.Success<LiveStreamsCallbackOneStreamAPI>).data
                handleLiveStreamsResponseSuccessOneStream(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Exception -> {
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Redirect -> {
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "", false, emptyLive, emptyMovies, emptySeries)
            }

            else -> {
                emptyLive = true
                // The literal true equals emptyLive, which was set on the line above, so the model
                // matches the stored flag.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
            }
        }
    }

/*
 * Loads movie and series category lists from two back ends, one reached with username and password
 * and one with a token, and gathers recently added movies and series for the import screen. Each
 * category method clears its empty flag, runs the fetch on the IO dispatcher, then maps the
 * APIResult variant to a GetCategoriesResponseModel. Failures become an error response with
 * message text, and success goes to a back-end-specific handler with the login type and user ID.
 * Recently added items come through the injected UserRepository instead.
 */


/**
 * Fetches movie and series categories from Xtream Codes and OneStream, and fetches recently
 * added movies and series.
 */

    suspend fun getMovieCategories(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptyMovies = false

        // withContext suspends the caller until the fetch finishes on the IO dispatcher and then
        // resumes on the caller's own context, so this method can be called from the main thread.
        val job = withContext(Dispatchers.IO) {
            fetchMovieCategories(username, password)
        }

        return when (job) {

            is APIResult.Error -> {
                // If the message is null, Kotlin's nullable toString gives the text "null" rather
                // than a null value.
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                // A thrown failure is reported by its message, and a throwable without one yields
                // the text "null".
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                // A redirect is reported as an error response whose message is empty, so callers
                // get no detail text for it.
                getCategoriesResponse("")
            }
            is APIResult.Success -> {

                val vodCategories = job.data
                // On success, the raw categories, the login type and the user ID go to the Xtream
                // Codes handler, and its result is returned unchanged, which the nullable return
                // type allows.
                handleVodCategoriesResponseSuccessXtreamCodes(
                    vodCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                // This catches any APIResult variant not matched above and reports it with the
                // fixed text "failed".
                getCategoriesResponse("failed")
            }
        }
    }

    suspend fun getMovieCategoriesOneStreamAPI(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptyMovies = false

        // The result mapping is the same as in getMovieCategories, but the fetch uses the
        // OneStream token and success goes to the OneStream handler.
        val job = withContext(Dispatchers.IO) {
            fetchMovieCategoriesOneStreamAPI(oneStreamToken)
        }

        return when (job) {

            is APIResult.Error -> {
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                getCategoriesResponse("")
            }
            is APIResult.Success -> {

                val vodCategories = job.data
                handleVodCategoriesResponseSuccessOneStreamAPI(
                    vodCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                getCategoriesResponse("failed")
            }
        }
    }

    suspend fun getRecentlyAddedMoviesAndSeriesOneStreamAPI(
        userID: Int,
        calledFrom: String
    ): FetchRecentlyAddedMoviesSeriesOnImportScreenModel {

        // Each lookup falls back to an empty ArrayList when the repository returns null, so the
        // model always gets two lists, and the movie query finishes before the series query
        // starts.
        val moviesList = userRepo.getLastAddedMoviesOneStreamAPI(calledFrom, userID) ?: ArrayList()
        val seriesList = userRepo.getLastAddedSeriesOneStreamAPI(calledFrom, userID) ?: ArrayList()

        return OnFetchedRecentlyAddedMovieSeriesOneStreamAPI(
            moviesList,
            seriesList
        )
    }

    suspend fun getSeriesCategories(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptySeries = false

        // These are the same steps as getMovieCategories, applied to series.
        val job = withContext(Dispatchers.IO) {
            fetchSeriesCategories(username, password)
        }

        return when (job) {

            is APIResult.Error -> {
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                getCategoriesResponse("")
            }
            is APIResult.Success -> {

                val seriesCategories = job.data
                handleSeriesCategoriesResponseSuccessXtreamCodes(
                    seriesCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                getCategoriesResponse("failed")
            }
        }
    }

    suspend fun getSeriesCategoriesOneStreamAPI(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptySeries = false

        val job = withContext(Dispatchers.IO) {
            fetchSeriesCategoriesOneStreamAPI(oneStreamToken)
        }

        return when (job) {

            is APIResult.Error -> {
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                getCategoriesResponse("")
            }
            is APIResult.Success -> {

                val seriesCategories = job.data
                // Successful OneStream series data is passed to its own handler along with the
                // login type and user ID.
                handleSeriesCategoriesResponseSuccessOneStreamAPI(
                    seriesCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                getCategoriesResponse("failed")
            }
        }
    }

/*
 * Runs four suspend loaders, two for series and two for VOD, all built the same way. Each one
 * calls a fetch function inside withContext(Dispatchers.IO). It then either turns the APIResult
 * into a GetStreamsResponseModel through onStreamsResponseSavedToDB or passes a Success payload to
 * a handler for that stream type. The Xtream Codes variants fetch with username and password, and
 * the OneStream variants fetch with oneStreamToken. The failure flags belong to the instance and
 * are never reset, so each response reports the empty state of every category this repository has
 * seen so far.
 */


// Fetches series and VOD streams and turns the API result into a GetStreamsResponseModel.

    suspend fun getSeriesStreams(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        // Declared outside withContext so the IO block can store the result and the when below can
        // read it after returning to the caller's dispatcher.
        var seriesStreamsApiResult: APIResult<List<GetSeriesStreamCallback>>? = null
        withContext(Dispatchers.IO) {
            seriesStreamsApiResult = fetchSeriesStreams(username, password)
        }

        // Binding the value to result lets the smart casts reach message, throwable and data. The
        // second argument is false in every branch that builds a response directly.
        return when(val result = seriesStreamsApiResult) {
            null -> {
                emptySeries = true
                // The literal true matches emptySeries, which was set on the line above.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
            is APIResult.Redirect -> {
                // A Redirect leaves emptySeries unchanged and sends an empty message, so the
                // caller sees only the flags left by earlier calls.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptySeries = true
                // Example: after an Error here, a later getVodStreams Exception returns
                // emptyMovies true and emptySeries true, because both flags persist.
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptySeries = true
                // If the throwable has no message, toString on the null turns it into the text
                // "null".
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val seriesStreams = result.data
                // On success the handler builds the response, and emptySeries is left as it was,
                // so a failure from an earlier call is still reported.
                handleSeriesStreamsResponseSuccessXtreamCodes(seriesStreams, loginType, userID)
            }
            else -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
        }
    }

    /**
     * Same mapping as getSeriesStreams, but the fetch uses oneStreamToken and returns one
     * GetSeriesStreamCallbackOneStream instead of a list.
     */
    suspend fun getSeriesStreamsOneStreamAPI(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        var oneStreamSeriesStreamsApiResult: APIResult<GetSeriesStreamCallbackOneStream>? = null
        withContext(Dispatchers.IO) {
            oneStreamSeriesStreamsApiResult = fetchSeriesStreamsOneStream(oneStreamToken)
        }

        return when(val result = oneStreamSeriesStreamsApiResult) {
            null -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
            is APIResult.Redirect -> {
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val seriesStreamsOneStream = result.data
                handleSeriesStreamsResponseSuccessOneStream(seriesStreamsOneStream, loginType, userID)
            }
            else -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
        }
    }

    /**
     * Mirrors getSeriesStreams for VOD and sets emptyMovies instead. It still reads emptySeries,
     * so a series load that failed earlier shows up in this response.
     */
    suspend fun getVodStreams(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        var vodStreamsApiResult: APIResult<List<VodStreamsCallback>>? = null
        withContext(Dispatchers.IO) {
            vodStreamsApiResult = fetchVodStreams(username, password)
        }

        return when(val result = vodStreamsApiResult) {
            null -> {
                emptyMovies = true
                // The literal true matches emptyMovies, which was set on the line above.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
            is APIResult.Redirect -> {
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val vodStreams = result.data
                handleVodStreamsResponseSuccessXtreamCodes(vodStreams, loginType, userID)
            }
            else -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
        }
    }

    /**
     * Token-based VOD variant whose Success payload is a single VodStreamsCallbackOneStream
     * object.
     */
    suspend fun getVodStreamsOneStreamAPI(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        var oneStreamVodStreamsApiResult: APIResult<VodStreamsCallbackOneStream>? = null
        withContext(Dispatchers.IO) {
            oneStreamVodStreamsApiResult = fetchVodStreamsOneStream(oneStreamToken)
        }

        return when(val result = oneStreamVodStreamsApiResult) {
            null -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
            is APIResult.Redirect -> {
                // As in the other loaders, a Redirect reports the current flags without changing
                // any of them.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val vodStreamsOneStream = result.data
                handleVodStreamsResponseSuccessOneStream(vodStreamsOneStream, loginType, userID)
            }
            else -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
        }
    }

/*
 * Prepares an import by loading a user's last-added movies or series into a buffer and then either
 * starting the per-item info requests or emitting an empty-list event. Each initializer clears the
 * buffer matching the login type and refills it from userRepo on the IO dispatcher. A non-empty
 * buffer hands control to the matching getNext method with the same credentials. An empty buffer
 * or an unknown login type emits an event through _events instead. userRepo, _events and the four
 * lists are lateinit, so they must be assigned before either initializer runs.
 */


    // Loads the user's last-added movies, then requests the next movie info or reports an empty list.
    suspend fun initializeMoviesInfoRequestFromImport(loginType: String, userID: Int, username: String, password: String, oneStreamToken: String) {
        moviesRequestCountNumber = 0
        seriesRequestCountNumber = 0
        if (loginType == AppConst.TYPE_API) {
            lastAddedMoviesListXtreamCodes.clear()


            // The read runs on Dispatchers.IO, and a null result is replaced by an empty list.
            // Null is therefore handled the same way as no rows and leads to the empty event.
            withContext(Dispatchers.IO) {
                lastAddedMoviesListXtreamCodes.addAll( userRepo.getLastAddedMovies("user", userID) ?: java.util.ArrayList())

            }

            // For example, three rows lead to getNextMoviesInfo, while zero rows skip the requests
            // and emit OnEmptyMoviesListFound.
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo(username, password, userID, oneStreamToken, loginType)
            }else{
                _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
            }


        }else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            lastAddedMoviesListOneStream.clear()


            withContext(Dispatchers.IO) {
                lastAddedMoviesListOneStream.addAll( userRepo.getLastAddedMoviesOneStreamAPI("user", userID) ?: java.util.ArrayList() )


            }
            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)
            }else{
                _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))}


        } else {
            // A login type that matches neither constant loads nothing and is reported as an empty
            // movie list.
            _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
        }
    }

    // Loads the user's last-added series, then requests the next series info or reports an empty list.
    suspend fun initializeSeriesInfoRequestFromImport(loginType: String, userID: Int, username: String, password: String, oneStreamToken: String) {

        // No counters are reset here; this method relies on whatever state the movie initializer
        // left.
        if (loginType == AppConst.TYPE_API) {
            lastAddedSeriesListXtreamCodes.clear()


            withContext(Dispatchers.IO) {
                lastAddedSeriesListXtreamCodes.addAll( userRepo.getLastAddedSeries("user", userID) ?: java.util.ArrayList()  )


            }

            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo(username, password, userID, oneStreamToken, loginType)

            }else{
                _events.emit(RepoEvent.OnEmptySeriesListFound(username, password, loginType, oneStreamToken, userID))
            }

        }else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            lastAddedSeriesListOneStream.clear()


            withContext(Dispatchers.IO) {
                lastAddedSeriesListOneStream.addAll( userRepo.getLastAddedSeriesOneStreamAPI("user", userID) ?: java.util.ArrayList() )

            }

            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)

            }else{
                _events.emit(RepoEvent.OnEmptySeriesListFound(username, password, loginType, oneStreamToken, userID))
            }


        } else {
           // An unrecognised login type is reported as an empty series list, which mirrors the
           // movie path.
           _events.emit(RepoEvent.OnEmptySeriesListFound(username, password, loginType, oneStreamToken, userID))
        }
    }

/*
 * Keeps flags and a cover value for a playlist import, passes import status updates on to
 * UserRepository, and defines the events that describe import outcomes.
 */

    /**
     * Suspends until the user repository call finishes, so callers resume only after the status
     * has been handed off.
     */
    suspend fun updateCurrentPlaylistImportProcessStatus(status: String, userID: Int) {
        userRepo.updatePlaylistImportStatusForBackgroundImport(status, userID)
    }

    /**
     * Sealed, so a when over RepoEvent can cover every subtype without an else branch.
     */
    sealed class RepoEvent() {
        data class Error(val error: String) : RepoEvent()
        data class Success(val message: String) : RepoEvent()
        data class OnEmptyMoviesListFound(val username: String, val password: String, val loginType: String, val oneStreamToken: String, val userID: Int) : RepoEvent()
        data class OnEmptySeriesListFound(val username: String, val password: String, val loginType: String, val oneStreamToken: String, val userID: Int) : RepoEvent()
        /**
         * Keeps last-added movie and series counts separately for each login source.
         */
        data class UpdateCurrentStreamTypeResponse(val streamType: String, val requestCount: Int, val lastAddedMoviesListXtreamCodesSize: Int, val lastAddedSeriesListXtreamCodesSize: Int, val lastAddedMoviesListOneStreamAPISize: Int, val lastAddedSeriesListOneStreamAPISize: Int, val loginType: String) : RepoEvent()
        data object AllSeriesInfoFetchedSuccessfully : RepoEvent()
        data class AllMoviesInfoFetchedSuccessfully(val username: String, val password: String, val userID: Int, val loginType: String, val oneStreamToken: String) : RepoEvent()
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
private fun RecentMoviesInfoModel.setUrl(value: String?) { url = value }
private fun RecentMoviesInfoModel.setSeasons(value: Int?) { seasons = value }
private fun RecentMoviesInfoModel.setCover(value: String?) { cover = value }
private fun RecentMoviesInfoModel.setYoutubeTrailer(value: String?) { youtubeTrailer = value }
private fun RecentMoviesInfoModel.setLastModified(value: String?) { lastModified = value }
private fun RecentMoviesInfoModel.setNum(value: Int?) { num = value }
private fun RecentMoviesInfoModel.setTmdbMovieNameFilePath(value: String) { tmdbMovieNameFilePath = value }
private fun RecentMoviesInfoModel.setTmdbID(value: String?) { tmdbID = value }
private fun RecentMoviesInfoModel.setDuration(value: String?) { duration = value }
