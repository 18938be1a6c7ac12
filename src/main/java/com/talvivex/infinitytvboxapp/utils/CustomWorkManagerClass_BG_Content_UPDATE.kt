package com.talvivex.infinitytvboxapp.utils

import I3.f_2
import Z7.z_2
import r8.E_2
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

class CustomWorkManagerClass_BG_Content_UPDATE(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    internal var retrofitGlobal: E_2? = null
    internal var okHttpClient: z_2? = null
    private var retrofitTMDBGlobal: E_2? = null
    internal var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    internal var multiUserDBHandlerActivity: MultiUserDBHandler? = null
    internal var oneStreamToken: String = ""
    internal var loginType: String = ""
    internal var username: String = ""
    internal var password: String = ""
    internal var userID: Int = -1
    internal var serverUrl: String = ""
    private var calledFrom: String = ""

    private var jsonElementResponse: f_2? = null
    private var emptyLive: Boolean = false
    private var emptyMovies: Boolean = false
    private var emptySeries: Boolean = false
    private var seriesRequestCountNumber: Int = 0
    private var moviesRequestCountNumber: Int = 0

    private var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel> = ArrayList()
    private var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream> = ArrayList()
    private var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream> = ArrayList()

    private var tempVodInfoCallback: VodInfoCallback? = null
    private var currentMovieInfoStreamID: Int = 0
    private var currentMovieInfoName: String = ""
    private var currentMovieInfoLastModified: String = ""
    private var currentMovieURL: String = ""
    private var currentMovieCover: String = ""
    private var currentMovieInfoCategoryID: String = ""
    private var currentMovieContainerExtension: String = ""
    private var currentMovieNum: Int = 0

    private var currentMovieNumOneStream: Int = 0

    //Series
    private var currentSeriesNum: Int = 0
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoTrailer: String? = null

    // OneStream
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var currentMovieInfoNameOneStream: String = ""
    private var currentMovieInfoLinksOneStream: String = ""
    private var currentMovieCoverOneStream: String = ""
    private var currentMovieInfoStreamIDOneStream: String = ""
    private var currentMovieInfoCategoryIDOneStream: String = ""
    private var currentMovieInfoTMDBIDOneStream: String = ""
    private var currentMovieInfoIsAdultOneStream: String = ""
    private var currentMovieInfoRatingOneStream: String = ""
    private var currentMovieInfoGenreOneStream: String = ""

    private var currentSeriesNumOneStream: Int = 0
    private var currentSeriesInfoCategoryIDOneStream: String? = null
    private var currentSeriesInfoSeriesIDOneStream: String? = null
    private var currentSeriesInfoNameOneStream: String? = null
    private var currentSeriesInfoCoverOneStream: String? = null
    private var currentSeriesInfoLastModifiedOneStream: String? = null

    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null

    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesInfoCastOneStream: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null

    private var currentlyCompletedLive_Movies_Series: String = ""

    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private val seasonsArray = ArrayList<Int>()

    private var episodeCover: String = ""

    private val importStatusList: ArrayList<ImportStatusModel> = ArrayList()

    /**
     * Merges the server's category list into the user's saved order and appends one sorting row
     * per resulting category to categoriesToAddInSortingTable. userID is written into each row as
     * text.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForLive(
        vodCategoriesCallback: List<LiveStreamCategoriesCallback>,
        liveCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToAddInSortingTable: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        // With an empty server list nothing is appended at all, even when saved categories exist.
        // The sorting table then gets no rows from this call.
        if (vodCategoriesCallback.isNotEmpty()) {
            // Sorting first makes the final renumbering follow the saved order. Kotlin's sortBy
            // places null positions before all numbered ones.
            if (liveCategoriesListSorted.size > 1) {
                liveCategoriesListSorted.sortBy { it.sortingPos }
            }

            Log.e("abc", "liveCategoriesListSorted : ${liveCategoriesListSorted.size}")
            for ((index, callback) in vodCategoriesCallback.withIndex()) {
                // The new category takes its 1-based position from the server list. Example: the
                // third entry gets position 3.
                val desiredPos = index + 1
                callback?.let {
                    // A category that is already saved keeps its position, even when the server
                    // lists it elsewhere. A category ID repeated later in the same callback list
                    // is found here too, because the first copy was already added below. So it is
                    // never inserted twice.
                    if (liveCategoriesListSorted.isNotEmpty() &&
                        liveCategoriesListSorted.any { it1 -> it1.liveStreamCategoryID == callback.categoryId }
                    ) {
                        // category already known: its position is left unchanged
                    } else {
                        // getting catssssssssssssss with pos >= desired pos
                        val catsWithGrThanDesiredPos: MutableList<LiveStreamCategoryIdDBModel> =
                            ArrayList()
                        // Every saved category at or after the slot the new one takes moves down
                        // by one. Example: A(1), B(2) and a new X with desiredPos 1 give X(1),
                        // A(2), B(3). Entries with a null position are never shifted.
                        for (indexLast in liveCategoriesListSorted) {
                            indexLast.sortingPos?.let { x ->
                                if (x >= desiredPos) {
                                    catsWithGrThanDesiredPos.add(indexLast)
                                }
                            }
                        }

                        for (cat in catsWithGrThanDesiredPos) {
                            cat.sortingPos = (cat.sortingPos ?: 0) + 1
                        }

                        val newCat = LiveStreamCategoryIdDBModel()
                        newCat.liveStreamCategoryID = callback.categoryId
                        newCat.liveStreamCategoryName = callback.categoryName
                        newCat.sortingPos = desiredPos

                        liveCategoriesListSorted.add(newCat)

                        // Re-sorting after each insert keeps the list in position order, so the
                        // shifted and inserted entries sit where their new positions say.
                        if (liveCategoriesListSorted.size > 1) {
                            liveCategoriesListSorted.sortBy { it?.sortingPos }
                        }
                    }
                }
            }

            // Renumbers the merged list 1..n in its current order, which closes any gaps or
            // repeated positions. Example: saved A(1), B(2) and server list [X, A, B] give X(1),
            // A(2), B(3). If the saved list is A(1), B(5) and the server sends [A, B, Y], the
            // result is A(1), Y(2), B(3).
            for ((index, category) in liveCategoriesListSorted.withIndex()) {
                val smc = SortingModelClass()
                smc.sortingCategoryID = category.liveStreamCategoryID
                smc.sortingCategoryName = category.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "live"
                smc.sortingType = category.customType
                smc.sortingPos = index + 1
                // Each row reads the clock separately, so rows written in the same call can carry
                // slightly different timestamps.
                smc.sortingTimeStamp = System.currentTimeMillis()

                categoriesToAddInSortingTable.add(smc)
            }
        }
    }

    /**
     * This applies the same merge and renumbering rules as the live variant, but for OneStream
     * category content. The rows are also stored with stream type "live".
     */
    private fun addNewCategoriesIntoSortedCategoriesListForLive1Stream(
        vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>,
        liveCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToAddInSortingTable: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        if (vodCategoriesCallback.isNotEmpty()) {
            // Sorting first makes the final renumbering follow the saved order. Null positions
            // sort first.
            if (liveCategoriesListSorted.size > 1) {
                liveCategoriesListSorted.sortBy { it.sortingPos }
            }

            SmartersLog.e("work manager","liveCategoriesListSorted 1Stream : ${liveCategoriesListSorted.size}")
            for ((index, callback) in vodCategoriesCallback.withIndex()) {
                val desiredPos = index + 1
                callback?.let {
                    // A saved category keeps its position. A repeat of a just-added ID is also
                    // skipped here.
                    if (liveCategoriesListSorted.isNotEmpty() &&
                        liveCategoriesListSorted.any { it1 -> it1.liveStreamCategoryID == callback.categoryId }
                    ) {
                        // category already known: its position is left unchanged
                    } else {
                        // getting catssssssssssssss with pos >= desired pos
                        val catsWithGrThanDesiredPos: MutableList<LiveStreamCategoryIdDBModel> =
                            ArrayList()
                        // Saved categories at or after desiredPos move down one slot to make room.
                        for (indexLast in liveCategoriesListSorted) {
                            indexLast.sortingPos?.let { x ->
                                if (x >= desiredPos) {
                                    catsWithGrThanDesiredPos.add(indexLast)
                                }
                            }
                        }

                        for (cat in catsWithGrThanDesiredPos) {
                            cat.sortingPos = (cat.sortingPos ?: 0) + 1
                        }

                        val newCat = LiveStreamCategoryIdDBModel()
                        newCat.liveStreamCategoryID = callback.categoryId
                        newCat.liveStreamCategoryName = callback.categoryName
                        newCat.sortingPos = desiredPos

                        liveCategoriesListSorted.add(newCat)

                        if (liveCategoriesListSorted.size > 1) {
                            liveCategoriesListSorted.sortBy { it?.sortingPos }
                        }
                    }
                }
            }

            // Renumbers 1..n in sorted order, so the stored positions are always contiguous.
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

}
