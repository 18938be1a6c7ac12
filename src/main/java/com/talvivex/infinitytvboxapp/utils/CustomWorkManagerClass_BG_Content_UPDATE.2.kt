package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class CustomWorkManagerClass_BG_Content_UPDATE(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    /**
     * This is the user key for every import-table query and sorting row. It defaults to 0.
     */
    var userID: Int = 0
    private var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    private val importStatusList: ArrayList<ImportStatusModel> = ArrayList()

    /**
     * Merges server categories into the user's saved order. Categories already saved keep their
     * relative order, and each new one lands at its server position. With saved [A:1, B:2] and
     * server [A, C, B], C gets position 2 and B moves to 3, giving [A:1, C:2, B:3]. Entries in the
     * caller's list are changed in place.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForMovies(vodCategoriesCallback: List<VodCategoriesCallback?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        // An empty server list writes no rows, even when saved categories exist.
        if (vodCategoriesCallback.isNotEmpty()) {
            if (movieCategoriesListSorted.size > 1)
                movieCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    // Matching is by category id only. A renamed category keeps its saved name and
                    // position.
                    val doesMovieExist = movieCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesMovieExist) {
                        val doesSortingPositionExist = movieCategoriesListSorted.filter { filtering ->
                            (filtering.sortingPos ?: 0) >= newSortingPos
                        }
                        // Shifts every saved entry at or after the slot up by one so the new
                        // category takes the slot alone. An entry with a null position counts as 0
                        // here and is never shifted.
                        doesSortingPositionExist.forEach {
                            it.sortingPos = (it.sortingPos ?: 0) + 1
                        }
                        val model = LiveStreamCategoryIdDBModel()
                        model.liveStreamCategoryID = categories.categoryId
                        model.liveStreamCategoryName = categories.categoryName
                        model.sortingPos = newSortingPos
                        movieCategoriesListSorted.add(model)
                        if (movieCategoriesListSorted.size > 1)
                            // Re-sorting after each insert keeps later slot checks working on an
                            // ordered list. sortBy is stable and puts null positions first.
                            movieCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
            // Rows are renumbered 1..n from list order, which closes any gaps or duplicate
            // positions left in the saved data. Rows are appended, so the caller's output list is
            // not cleared here.
            movieCategoriesListSorted.forEachIndexed { index, categories ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = categories.liveStreamCategoryID
                smc.sortingCategoryName = categories.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "movies"
                smc.sortingType = categories.customType
                smc.sortingPos = index + 1
                // The time is read per row, so rows in one batch can differ by a few milliseconds.
                smc.sortingTimeStamp = System.currentTimeMillis()
                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * Same merge as the movies variant, but the input is OneStream category content.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForMovies1Stream(vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        if (vodCategoriesCallback.isNotEmpty()) {
            if (movieCategoriesListSorted.size > 1)
                movieCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    val doesMovieExist = movieCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesMovieExist) {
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
                        movieCategoriesListSorted.add(model)
                        if (movieCategoriesListSorted.size > 1)
                            movieCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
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
     * Same merge as the movies variant, but rows are tagged "series".
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeries(vodCategoriesCallback: List<GetSeriesStreamCategoriesCallback?>, seriesCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        if (vodCategoriesCallback.isNotEmpty()) {
            if (seriesCategoriesListSorted.size > 1)
                seriesCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    val doesSeriesExist = seriesCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesSeriesExist) {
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
                        seriesCategoriesListSorted.add(model)
                        if (seriesCategoriesListSorted.size > 1)
                            seriesCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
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
     * Same series merge, but the input is OneStream category content.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeries1Stream(vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content?>, seriesCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, categoriesToAddInSortingTable: ArrayList<SortingModelClass>, userID: Int) {
        if (vodCategoriesCallback.isNotEmpty()) {
            if (seriesCategoriesListSorted.size > 1)
                seriesCategoriesListSorted.sortBy {it.sortingPos}
            vodCategoriesCallback.forEachIndexed { index, categories ->
                val newSortingPos = index + 1
                if (categories != null) {
                    val doesSeriesExist = seriesCategoriesListSorted.none { found ->
                        categories.categoryId == found.liveStreamCategoryID
                    }
                    if (doesSeriesExist) {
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
                        seriesCategoriesListSorted.add(model)
                        if (seriesCategoriesListSorted.size > 1)
                            seriesCategoriesListSorted.sortBy {it.sortingPos}
                    }
                }
            }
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

    private suspend fun allMoviesInfoFetchedSuccessfully() {
        // Movie completion leads straight into the series category step, so series always runs
        // after movies.
        delay(500L)
        getSeriesCategories()
    }

    private suspend fun allSeriesInfoFetchedSuccessfully() {
        // delay suspends and can be cancelled, so cancellation during the pause skips the
        // completion writes.
        delay(50L)
        currentPlaylistImportedCompletely()
    }

    internal fun checkPlaylistDownloadedStatus(loginType: String) {
        // Login types other than these two leave the import table untouched.
        if (loginType == AppConst.TYPE_API) {
            val coco = liveStreamDBHandlerActivity?.getImportTableCount(AppConst.TYPE_API, "bg", userID)
            // Status rows are seeded only when none exist for this login type, the "bg" mode and
            // this user, so a rerun does not duplicate them. A null handler gives a null count,
            // and nothing is written.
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

    private suspend fun currentPlaylistImportedCompletely() {
        // Throws if the worker was cancelled, so a stopped import is never marked completed or
        // 100%.
        coroutineContext.ensureActive()
        // The completed status is written before the progress values.
        updateCurrentPlaylistImportProcessStatus("completed", userID)
        updateCurrentPlaylistImportProcessProgress("100%", userID)
        updateProgress("All Content", "100%")
    }
}
