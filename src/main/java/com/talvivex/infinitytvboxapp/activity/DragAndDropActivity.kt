/*
 * Holds the state for a screen that reorders and hides live, movie and series categories, and
 * checks a stored table of recently added movies and series against the user's current last-added
 * items. Each tab has its own category list, adapter, drag helper, hidden-category list and
 * counters. hiddenCategoriesListTemp collects hide changes from all tabs together. A change to one
 * category goes through addRemoveItemIntoList, which updates the shared list first and then the
 * hidden list of the tab chosen by currentlyFocusedTabIndex, so that index must be set before the
 * call. Entries are matched by passwordStatusCategoryId, not by object identity, so a fresh object
 * with the same id counts as the same category.
 */
package com.talvivex.infinitytvboxapp.activity

import tasks.EpgFetchTask
import com.talvivex.infinitytvboxapp.adapter.DragAndDropCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.DpadDragHelper

class DragAndDropActivity : BaseActivity() {

    /**
     * Hidden categories for each tab. The add and toggle modes of the helpers below check the id
     * first, so they never add a second entry for an id that is already in the list.
     */
    private var totalHiddenCategoriesLive = arrayListOf<PasswordStatusDBModel>()
    private var totalHiddenCategoriesMovies = arrayListOf<PasswordStatusDBModel>()
    private var totalHiddenCategoriesSeries = arrayListOf<PasswordStatusDBModel>()
    /**
     * Hide changes from every tab in one list. It is a val, so it is only changed in place and
     * never replaced.
     */
    private val hiddenCategoriesListTemp = arrayListOf<PasswordStatusDBModel>()
    private var liveCategoryList = arrayListOf<LiveStreamCategoryIdDBModel>()
    private var movieCategoryList = arrayListOf<LiveStreamCategoryIdDBModel>()
    private var seriesCategoryList = arrayListOf<LiveStreamCategoryIdDBModel>()

    var binding: ActivityDragAndDropBinding? = null

    private var dragAndDropCategoriesAdapterLive: DragAndDropCategoriesAdapter? = null
    private var dragAndDropCategoriesAdapterMovies: DragAndDropCategoriesAdapter? = null
    private var dragAndDropCategoriesAdapterSeries: DragAndDropCategoriesAdapter? = null

    private var totalHiddenCountInLive: Int = 0
    private var totalHiddenCountInMovies: Int = 0
    private var totalHiddenCountInSeries: Int = 0

    /**
     * In addRemoveItemIntoList, 0 selects the live list, 1 the movie list and any other value the
     * series list.
     */
    private var currentlyFocusedTabIndex: Int = 0

    /**
     * Set to true only when compareAndUpdateRecentMoviesSeriesInfoStreams finds a mismatch and its
     * delete-and-refetch steps finish without throwing. Set to false when both match counts equal
     * the list sizes.
     */
    private var redownloadAllRecentMoviesSeries=false

    private var dragHelperLive: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    private var dragHelperMovies: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    private var dragHelperSeries: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null

    private var dialogConfirmation: CustomDialogConfirmation? = null

    private var areAllCategoriesHiddenInLive: Boolean = false
    private var areAllCategoriesHiddenInMovies: Boolean = false
    private var areAllCategoriesHiddenInSeries: Boolean = false

    private var isLiveContentUpdatedByUser: Boolean = false
    private var isMoviesContentUpdatedByUser: Boolean = false
    private var isSeriesContentUpdatedByUser: Boolean = false

    private var colorAccordingToTheme = 0

    private val DpadPauseTime = 100

    private var DPADLastPressTime: Long = 0L

    private var isDragging: Boolean = false

    private var selectedViewHolder: DragAndDropCategoriesAdapter.DragAndDropViewHolder? = null
    private var showHideAllJob: EpgFetchTask? = null

    // addOrRemoveAll: "remove" drops the item, "add" adds it if missing, anything else toggles it.
    private fun addRemoveItemFromAllHiddenCategories(addOrRemoveAll: String, item: PasswordStatusDBModel) {
        // Each mode scans for the first entry whose passwordStatusCategoryId equals the item's id
        // and stops there, so at most one entry is touched per call.
        when (addOrRemoveAll) {
            "remove" -> {
                for (i in hiddenCategoriesListTemp) {
                    if (i.passwordStatusCategoryId == item.passwordStatusCategoryId) {
                        try {
                            // The remove is followed at once by break, so the loop's iterator
                            // never advances after the list has changed. The catch discards any
                            // exception from the remove.
                            hiddenCategoriesListTemp.remove(i)
                            break
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            "add" -> {
                // An empty string means the id was not found. It becomes "true" on the first
                // match, and the item is appended only if it stayed empty.
                var isAlreadyPresent = ""
                for (i in hiddenCategoriesListTemp) {
                    if (i.passwordStatusCategoryId == item.passwordStatusCategoryId) {
                        isAlreadyPresent = "true"
                        break
                    }
                }
                if (isAlreadyPresent == "") {
                    hiddenCategoriesListTemp.add(item)
                }
            }
            else -> {
                // In toggle mode a matching entry is removed and nothing is added. If no entry
                // matched, the item is appended. Example: with ids 3 and 7 in the list, toggling 7
                // leaves [3], and toggling 5 gives [3, 7, 5].
                var isAlreadyHidden = ""
                for (i in hiddenCategoriesListTemp) {
                    if (i.passwordStatusCategoryId == item.passwordStatusCategoryId) {
                        isAlreadyHidden = "true"
                        hiddenCategoriesListTemp.remove(i)
                        break
                    }
                }
                if (isAlreadyHidden == "") {
                    hiddenCategoriesListTemp.add(item)
                }
            }
        }
    }

    /**
     * Uses the same three modes as the shared helper, but works only on the live hidden list.
     * addRemoveItemIntoList calls it with the same mode string right after the shared list has
     * been updated.
     */
    private fun addRemoveItemFromLive(addOrRemoveAll: String, item: PasswordStatusDBModel) {
        when (addOrRemoveAll) {
            "remove" -> {
                for(i in totalHiddenCategoriesLive){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        totalHiddenCategoriesLive.remove(i)
                        break
                    }
                }
            }
            "add" -> {
                var isAlreadyPresent=""
                for(i in totalHiddenCategoriesLive){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        isAlreadyPresent="true"
                        break
                    }
                }
                if(isAlreadyPresent==""){
                    totalHiddenCategoriesLive.add(item)
                }
            }
            else -> {
                var isAlreadyHidden=""
                for(i in totalHiddenCategoriesLive){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        isAlreadyHidden="true"
                        totalHiddenCategoriesLive.remove(i)
                        break
                    }
                }
                if(isAlreadyHidden=="") {
                    totalHiddenCategoriesLive.add(item)
                }
            }
        }
    }
    /**
     * Movie-tab counterpart of addRemoveItemFromLive. It uses the same mode strings and the same
     * id matching on totalHiddenCategoriesMovies.
     */
    private fun addRemoveItemFromMovies(addOrRemoveAll: String, item: PasswordStatusDBModel) {
        when (addOrRemoveAll) {
            "remove" -> {
                for(i in totalHiddenCategoriesMovies){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        totalHiddenCategoriesMovies.remove(i)
                        break
                    }
                }
            }
            "add" -> {
                var isAlreadyPresent=""
                for(i in totalHiddenCategoriesMovies){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        isAlreadyPresent="true"
                        break
                    }
                }
                if(isAlreadyPresent==""){
                    totalHiddenCategoriesMovies.add(item)
                }
            }
            else -> {
                var isAlreadyHidden=""
                for(i in totalHiddenCategoriesMovies){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        isAlreadyHidden="true"
                        totalHiddenCategoriesMovies.remove(item)
                        break
                    }
                }
                if(isAlreadyHidden==""){
                    totalHiddenCategoriesMovies.add(item)
                }
            }
        }
    }
    /**
     * Series-tab counterpart of addRemoveItemFromLive, working on totalHiddenCategoriesSeries.
     */
    private fun addRemoveItemFromSeries(addOrRemoveAll: String, item: PasswordStatusDBModel) {
        when (addOrRemoveAll) {
            "remove" -> {
                for(i in totalHiddenCategoriesSeries){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        totalHiddenCategoriesSeries.remove(i)
                        break
                    }
                }
            }
            "add" -> {
                var isAlreadyPresent=""
                for(i in totalHiddenCategoriesSeries){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        isAlreadyPresent="true"
                        break
                    }
                }
                if(isAlreadyPresent==""){
                    totalHiddenCategoriesSeries.add(item)
                }
            }
            else -> {
                var isAlreadyHidden=""
                for(i in totalHiddenCategoriesSeries){
                    if(i.passwordStatusCategoryId==item.passwordStatusCategoryId){
                        isAlreadyHidden="true"
                        totalHiddenCategoriesSeries.remove(i)
                        break
                    }
                }
                if(isAlreadyHidden==""){
                    totalHiddenCategoriesSeries.add(item)
                }
            }
        }
    }

    /**
     * Both lists get the same mode string. A toggle flips the item in each list on its own, so the
     * shared list and the tab list agree afterwards only if they agreed before.
     */
    private fun addRemoveItemIntoList(item: PasswordStatusDBModel, addOrRemoveAll: String) {
        addRemoveItemFromAllHiddenCategories(addOrRemoveAll, item)
        when (currentlyFocusedTabIndex) {
            0 -> {
                addRemoveItemFromLive(addOrRemoveAll, item)
            }

            1 -> {
                addRemoveItemFromMovies(addOrRemoveAll, item)
            }

            else -> {
                addRemoveItemFromSeries(addOrRemoveAll, item)
            }
        }
    }

    /**
     * Decides whether the stored recently-added records still match the user's last-added movies
     * and series. For every stored movie record it counts one hit if some last-added movie has the
     * same stream id. Series records are counted the same way against series ids. When both hit
     * counts equal the sizes of the last-added lists, the table is kept. Otherwise it is deleted
     * for this user and refilled. Example: 3 stored movie records that match 3 of 4 last-added
     * movies give 3 != 4, which triggers a refill.
     */
    internal fun compareAndUpdateRecentMoviesSeriesInfoStreams() {
        val moviesSeriesRecentlyAdded = arrayListOf<RecentMoviesInfoModel>()
        val moviesSeriesRecentlyAddedNew = arrayListOf<RecentMoviesInfoModel>()
        // Stored records are read by kind, "movies" and "series". The !! turns a null result into
        // a NullPointerException, which this method does not catch.
        moviesSeriesRecentlyAdded.addAll(Common.repo?.getLastAddedMoviesSeriesFromDB("movies")!!)
        moviesSeriesRecentlyAddedNew.addAll(Common.repo?.getLastAddedMoviesSeriesFromDB("series")!!)
        // The OneStream API type reads its last-added items through the OneStream models and
        // refills with fetchAndSaveMoviesSeriesLeftOneStreamAPI. Every other app type uses the
        // branch further down.
        if(Common.getCurrentAPPType(this)==AppConst.TYPE_ONESTREAM_API){
            val moviesTempList = arrayListOf<VodStreamDBModelOneStream>()
            val seriesTempList = arrayListOf<SeriesDBModelOneStream>()
            moviesTempList.addAll(Common.repo?.getLastAddedMoviesOneStreamAPI("user", Common.getUserID(this))!!)
            seriesTempList.addAll(Common.repo?.getLastAddedSeriesOneStream("user", Common.getUserID(this))!!)
            var moviesCount=0
            var seriesCount=0
            // The inner break counts each stored record at most once. Stored records that share an
            // id each add a hit, though. Example: stored ids 1, 1 against last-added ids 1, 2 give
            // a count of 2, which equals the size 2.
            for(i in moviesSeriesRecentlyAdded){
                for(j in moviesTempList){
                    if(i.streamID==j.streamId){
                        moviesCount++
                        break
                    }
                }
            }
            for(i in moviesSeriesRecentlyAddedNew){
                for(j in seriesTempList){
                    if(i.streamID==j.seriesID){
                        seriesCount++
                        break
                    }
                }
            }
            // This is the only path that keeps the table. Empty stored records together with empty
            // last-added lists give 0 == 0 twice, so the table is kept.
            if(moviesCount==moviesTempList.size && seriesCount==seriesTempList.size){
                redownloadAllRecentMoviesSeries=false
            }
            else{
                // The delete runs before the fetch and the flag is set last. If the fetch throws,
                // this user's rows are already gone, the flag keeps its previous value and the
                // catch discards the error.
                try {
                    Common.repo?.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(this))
                    fetchAndSaveMoviesSeriesLeftOneStreamAPI()
                    redownloadAllRecentMoviesSeries = true
                }catch (_:Exception){}
            }
        }
        else{
            // Runs the same comparison as the OneStream branch, but against LiveStreamsDBModel
            // movies and SeriesDBModel series, matching on streamId and seriesID.
            val moviesTempList = arrayListOf<LiveStreamsDBModel>()
            val seriesTempList = arrayListOf<SeriesDBModel>()
            moviesTempList.addAll(Common.repo?.getLastAddedMovies("user", Common.getUserID(this))!!)
            seriesTempList.addAll(Common.repo?.getLastAddedSeries("user", Common.getUserID(this))!!)
            var moviesCount=0
            var seriesCount=0
            for(i in moviesSeriesRecentlyAdded){
                for(j in moviesTempList){
                    if(i.streamID==j.streamId){
                        moviesCount++
                        break
                    }
                }
            }
            for(i in moviesSeriesRecentlyAddedNew){
                for(j in seriesTempList){
                    if(i.streamID==j.seriesID){
                        seriesCount++
                        break
                    }
                }
            }
            if(moviesCount==moviesTempList.size && seriesCount==seriesTempList.size){
                redownloadAllRecentMoviesSeries=false
            }
            else{
                // Same order as the OneStream branch: delete, then fetchAndSaveMoviesSeriesLeft,
                // then set the flag. Any exception leaves the flag unchanged.
                try {
                    Common.repo?.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(this))
                    fetchAndSaveMoviesSeriesLeft()
                    redownloadAllRecentMoviesSeries = true
                }catch (_:Exception){}
            }
        }
    }

}
