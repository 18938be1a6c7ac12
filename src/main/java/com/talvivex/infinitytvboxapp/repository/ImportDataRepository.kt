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

    private var emptyLive = false
    private var emptyMovies = false
    private var emptySeries = false
    /**
     * Backing flow for events; callers see only the read-only SharedFlow view below. Built with
     * MutableSharedFlow's defaults, it has no replay, so a subscriber gets only values emitted
     * after it starts collecting.
     */
    private val _events = MutableSharedFlow<Any>()
    internal val events: SharedFlow<Any> = _events
    private var moviesRequestCountNumber = 0
    private var seriesRequestCountNumber = 0
    private var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel> = ArrayList()
    private var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream> = ArrayList()
    private var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream> = ArrayList()
    private var currentMovieNumOneStream: Int = 0
    internal var currentMovieNum: Int = 0
    internal var currentMovieInfoName: String = ""
    internal var currentMovieInfoStreamID: Int = 0
    internal var currentMovieURL: String = ""
    internal var currentMovieCover: String = ""
    internal var currentMovieInfoCategoryID: String = ""
    private var currentMovieContainerExtension: String = ""
    internal var currentMovieInfoNameOneStream: String = ""
    internal var currentMovieInfoLinksOneStream: String = ""
    internal var currentMovieCoverOneStream: String = ""
    internal var currentMovieInfoStreamIDOneStream: String = ""
    internal var currentMovieInfoCategoryIDOneStream: String = ""
    internal var currentMovieInfoTMDBIDOneStream: String = ""
    internal var currentMovieInfoIsAdultOneStream: String = ""
    internal var currentMovieInfoRatingOneStream: String = ""
    internal var currentMovieInfoGenreOneStream: String = ""

    internal var currentSeriesNum: Int = 0
    internal var currentSeriesInfoLastModified: String = ""
    internal var currentSeriesReleaseDate: String = ""
    internal var currentSeriesInfoRating: String = ""
    internal var currentSeriesInfoCategoryID: String = ""
    internal var currentSeriesInfoGenre: String = ""
    internal var currentSeriesInfoPlot: String = ""
    internal var currentSeriesInfoSeriesID: String = ""
    internal var currentSeriesInfoCast: String = ""
    internal var currentSeriesInfoBackdrop: String = ""
    internal var currentSeriesInfoDirector: String = ""
    internal var currentSeriesInfoName: String = ""
    internal var currentSeriesInfoCover: String = ""
    private var currentSeriesInfoTrailer: String = ""

    internal var currentSeriesNumOneStream: Int = 0
    internal var currentSeriesInfoLastModifiedOneStream: String = ""
    internal var currentSeriesInfoEpisodeRuntimeOneStream: String = ""
    internal var currentSeriesReleaseDateOneStream: String = ""
    internal var currentSeriesInfoRatingOneStream: String = ""
    internal var currentSeriesInfoCategoryIDOneStream: String = ""
    internal var currentSeriesInfoGenreOneStream: String = ""
    internal var currentSeriesInfoPlotOneStream: String = ""
    internal var currentSeriesInfoSeriesIDOneStream: String = ""
    internal var currentSeriesInfoTmdbIDOneStream: String = ""
    internal var currentSeriesInfoCastOneStream: String = ""
    internal var currentSeriesInfoBackdropOneStream: String = ""
    internal var currentSeriesInfoDirectorOneStream: String = ""
    internal var currentSeriesInfoNameOneStream: String = ""
    internal var currentSeriesInfoCoverOneStream: String = ""
    internal var currentSeriesInfoTrailerOneStream: String = ""

    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private val seasonsArray: ArrayList<Int> = ArrayList()
    private var episodeCover: String = ""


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

}
