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
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R.drawable
import com.talvivex.infinitytvboxapp.R.string
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talvivex.infinitytvboxapp.R
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvivex.infinitytvboxapp.utils.CustomWorkManagerDownloadSlidersContent
import java.util.ArrayList
import kotlinx.coroutines.delay
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Interpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import android.os.Bundle
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

class DragAndDropActivity : BaseActivity() {

    /**
     * Per-section hidden records, appended to in filterSectionWiseCategoriesList and cleared there
     * when the section or the pool is empty.
     */
    /**
     * Hidden categories for each tab. The add and toggle modes of the helpers below check the id
     * first, so they never add a second entry for an id that is already in the list.
     */
    /**
     * Hidden-category lists for each content type; reloadAdapters clears all three at the start of
     * every reload.
     */
    /**
     * These are compared only by size against the matching category list, so equal sizes are read
     * as every category being hidden.
     */
    private var totalHiddenCategoriesLive: ArrayList<PasswordStatusDBModel> = ArrayList()
    private var totalHiddenCategoriesMovies: ArrayList<PasswordStatusDBModel> = ArrayList()
    private var totalHiddenCategoriesSeries: ArrayList<PasswordStatusDBModel> = ArrayList()
    /**
     * Pool of hidden-category records from all sections, matched by category ID against each
     * section's list.
     */
    /**
     * Hide changes from every tab in one list. It is a val, so it is only changed in place and
     * never replaced.
     */
    val hiddenCategoriesListTemp: ArrayList<PasswordStatusDBModel> = arrayListOf()

    /**
     * Section category lists whose liveStreamCategoryID values are compared with the pool; the
     * series list is also read by currentFocusSeriesTab.
     */
    /**
     * One list per tab. currentlyFocusedTabIndex selects which one is read: 0 for live, 1 for
     * movies, and any other value for series.
     */
    @JvmName("liveCategoryListValue") fun getLiveCategoryList(): ArrayList<LiveStreamCategoryIdDBModel> = liveCategoryList
    /**
     * Category lists for the live, movie and series sections, each the data for the drag helper of
     * the same section.
     */
    var liveCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    @JvmName("movieCategoryListValue") fun getMovieCategoryList(): ArrayList<LiveStreamCategoryIdDBModel> = movieCategoryList
    var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    @JvmName("seriesCategoryListValue") fun getSeriesCategoryList(): ArrayList<LiveStreamCategoryIdDBModel> = seriesCategoryList
    var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()

    /**
     * Every access goes through safe calls, so the UI steps do nothing while this is null.
     */
    /**
     * Nullable binding: every view access below goes through safe calls, so UI updates do nothing
     * while it is null.
     */
    /**
     * Nullable, so every view access is a safe call; while it is null the tab switches change no
     * views.
     */
    /**
     * All setup methods reach the views through this; the `!!` dereferences throw
     * NullPointerException while it is still null.
     */
    /**
     * Nullable view binding. Every use goes through safe calls, so handlers that run before it is
     * set change nothing.
     */
    var binding: ActivityDragAndDropBinding? = null

    /**
     * Each adapter is refreshed only when it is already non-null and already holds items.
     */
    private var dragAndDropCategoriesAdapterLive: DragAndDropCategoriesAdapter? =
        null


    /**
     * Must be non-null before setupMoviesDragHelper runs, since it is passed with `!!`.
     */
    private var dragAndDropCategoriesAdapterMovies: DragAndDropCategoriesAdapter? = null
    private var dragAndDropCategoriesAdapterSeries: DragAndDropCategoriesAdapter? =
        null

    /**
     * Formatted into the hidden-count text when the live tab is selected; joined to an empty
     * string, so 3 becomes the argument "3".
     */
    /**
     * Per-section hidden counts, set only in filterSectionWiseCategoriesList from the size of the
     * matching hidden list; the series count drives the hint and label in currentFocusSeriesTab.
     */
    private var totalHiddenCountInLive: Int = 0

    /**
     * Formatted into the hidden-count text the same way when the movies tab is selected.
     */
    private var totalHiddenCountInMovies: Int = 0
    private var totalHiddenCountInSeries: Int = 0

    /**
     * In addRemoveItemIntoList, 0 selects the live list, 1 the movie list and any other value the
     * series list.
     */
    /**
     * Set to 0 by the live switch and 1 by the movies switch; stays 0 until a switch runs.
     */
    /**
     * Focused tab index; currentFocusSeriesTab sets 2 for the series tab.
     */
    /**
     * Index of the visible tab, where 0 is live, 1 is movies and 2 is series. It decides which
     * adapter notifyFullAdapterInCurrentPage refreshes.
     */
    /**
     * After a reload, any value other than 0 or 1 focuses the Series tab, but
     * setFocusOnRecyclerview requests focus only for 0, 1 or 2.
     */
    // 0=Live, 1=Movies, 2=Series
    /**
     * Index 0 selects live and 1 movies; any other value counts as series in
     * setShowHideButtonText, but in the show/hide click it clears all three updated flags.
     */
    /**
     * Both traverseAndAddOrRemoveItemFromList and onItemSelectedListener send any value other than
     * 0 or 1 to the series branch.
     */
    // Default selected tab
    private var currentlyFocusedTabIndex: Int = 0


    /**
     * Set to true only when compareAndUpdateRecentMoviesSeriesInfoStreams finds a mismatch and its
     * delete-and-refetch steps finish without throwing. Set to false when both match counts equal
     * the list sizes.
     */
    /**
     * Gates runRecentlyAddedMoviesSeriesWorker; while false that method returns without touching
     * the repository.
     */
    var redownloadAllRecentMoviesSeries: Boolean = false

    /**
     * Every use goes through ?., so a press that arrives before a helper is assigned starts no
     * drag and throws nothing.
     */
    /**
     * Drag helpers typed to the category model, one per section. A null helper is skipped by
     * stopDragging.
     */
    var dragHelperLive: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null

    /**
     * One helper per list, so a drag only reorders items in that list's adapter.
     */
    var dragHelperMovies: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null

    var dragHelperSeries: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null

    /**
     * Kept so the key and dismiss listeners attach to the same instance that was shown.
     */
    /**
     * If this dialog is still open when a reload finishes, the reload closes it.
     */
    private var dialogConfirmation: CustomDialogConfirmation?=null
    /**
     * Written only by setShowHideButtonText, so they reflect the lists as they were the last time
     * it ran.
     */
    /**
     * Read by traverseAndAddOrRemoveItemFromList. When true, every category of that tab is sent as
     * "remove"; when false, as "add".
     */
    var areAllCategoriesHiddenInLive: Boolean = false
    var areAllCategoriesHiddenInMovies: Boolean = false
    var areAllCategoriesHiddenInSeries: Boolean = false
    /**
     * Each is set when show/hide-all is clicked on its tab; in this code only an out-of-range tab
     * index clears them.
     */
    @JvmName("liveContentUpdatedByUserValue") fun isLiveContentUpdatedByUser(): Boolean = isLiveContentUpdatedByUser
    /**
     * Set when the user drags or toggles on that tab. A drag sets only the live flag here; movies
     * and series drags set AppConst flags instead.
     */
    var isLiveContentUpdatedByUser: Boolean = false
    @JvmName("moviesContentUpdatedByUserValue") fun isMoviesContentUpdatedByUser(): Boolean = isMoviesContentUpdatedByUser
    var isMoviesContentUpdatedByUser: Boolean = false
    @JvmName("seriesContentUpdatedByUserValue") fun isSeriesContentUpdatedByUser(): Boolean = isSeriesContentUpdatedByUser
    /**
     * One flag per content section, each recording that the user edited that section.
     */
    var isSeriesContentUpdatedByUser: Boolean = false

    /**
     * Text colour given back to tabs and buttons when they lose focus. Its default 0 is a fully
     * transparent ARGB colour, so it has to be set before any focus change, or unfocused labels
     * render invisible.
     */
    /**
     * Text and icon tint applied when a held item is returned to its normal, unselected look.
     */
    var colorAccordingToTheme: Int = 0

    /**
     * Minimum gap in milliseconds between handled up/down presses. A press that arrives sooner is
     * consumed without moving focus.
     */
    private val DpadPauseTime = 100

    // Time of the last handled D-pad up/down press, used to throttle fast repeats
    private var DPADLastPressTime: Long = 0L

    @JvmName("draggingAssign") fun setDragging(value: Boolean) { isDragging = value }
    var isDragging: Boolean = false

    /**
     * Shared by both drag callbacks, because onDragStopped receives no view holder and must undo
     * the effects on the row remembered at drag start.
     */
    /**
     * View holder of the item currently picked up. makeCurrentViewSelectedFully styles it.
     */
    private var selectedViewHolder: DragAndDropCategoriesAdapter.DragAndDropViewHolder? = null
    /**
     * The latest show/hide-all run, kept so a repeated click can stop it before starting another.
     */
    private var showHideAllJob: Job? = null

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
                        totalHiddenCategoriesMovies.remove(i)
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

/*
 * Switches the screen between its live and movie category tabs. Each switch starts a coroutine on
 * the main thread and checks on the IO dispatcher whether that tab's category list has entries,
 * which decides whether the hint is shown. It then records the tab index, shows that tab's hidden
 * count, restyles and focuses the tabs, and shows either that tab's list or the no-record text.
 * The binding, index and counters are activity state shared by both switches.
 */

    // Selects the live tab and shows its category list or the empty-state text.
    private fun currentFocusLiveTab() {
        lifecycleScope.launch(Dispatchers.Main) {
            var hint = false
            // The list is read off the main thread, and hint is only read after withContext
            // returns, so the branch below sees the result.
            withContext(Dispatchers.IO) {
                hint = getLiveCategoryList().isNotEmpty()
            }
            if(hint) {
                showHint()
            } else {
                hideHint()
            }
            currentlyFocusedTabIndex = 0
            binding?.tvHiddenItensCount?.text = getString(
                string.total_hidden_item_s,
                "" + totalHiddenCountInLive
            )
            // The selected tab gets the drag-drop selector and the other two get the multiscreen
            // selector, so only one tab looks active.
            binding?.tabbLive?.setBackgroundResource(
                drawable.selector_titles_drag_drop_show_hide_categories
            )
            binding?.tabbMovies?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbSeries?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbLive?.requestFocus()
            // The list is read again here on the main thread, and this second result alone decides
            // which views are visible.
            if (getLiveCategoryList().isNotEmpty()) {
                binding?.tvNoRecordFound?.visibility = View.GONE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.VISIBLE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            } else {
                binding?.tvNoRecordFound?.visibility = View.VISIBLE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            }
            // Runs last, after this tab's index, count text and visibility are set.
            setShowHideButtonText()
        }
    }

    // Selects the movies tab and shows its category list or the empty-state text.
    private fun currentFocusMoviesTab() {
        lifecycleScope.launch(Dispatchers.Main) {
            var hint = false
            withContext(Dispatchers.IO) {
                hint = getMovieCategoryList().isNotEmpty()
            }
            if(hint) {
                showHint()
            } else {
                hideHint()
            }
            // Index 1 marks the movies tab; the steps below match the live switch, using the
            // movies views and count.
            currentlyFocusedTabIndex = 1
            binding?.tvHiddenItensCount?.text = getString(
                string.total_hidden_item_s,
                "" + totalHiddenCountInMovies
            )
            binding?.tabbLive?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbMovies?.setBackgroundResource(
                drawable.selector_titles_drag_drop_show_hide_categories
            )
            binding?.tabbSeries?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbMovies?.requestFocus()
            if (getMovieCategoryList().isNotEmpty()) {
                binding?.tvNoRecordFound?.visibility = View.GONE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            } else {
                binding?.tvNoRecordFound?.visibility = View.VISIBLE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            }
            setShowHideButtonText()
        }
    }

/*
 * Keeps three section category lists (live, movies, series) and one pooled list of hidden-category
 * records, and splits that pool into per-section hidden lists and counts.
 * filterSectionWiseCategoriesList must run after the category lists and hiddenCategoriesListTemp
 * are filled, because currentFocusSeriesTab reads totalHiddenCountInSeries and seriesCategoryList
 * to choose the hint, the counter label and which view is visible. The two fetchAndSave methods
 * copy the repository's last-added movies and series into the recent-info table. One reads the
 * standard models and the other reads the OneStream models. All repository calls use the "user"
 * scope and the current user ID.
 */

    /**
     * Switches the screen to the series tab on the main dispatcher: picks the hint from the series
     * hidden count, writes the counter label, highlights the series tab and focuses it, then shows
     * either the series list or the empty message.
     */
    private fun currentFocusSeriesTab() {
        lifecycleScope.launch(Dispatchers.Main) {

            var hasPassword = false
            // The comparison only reads a field; withContext suspends until it returns, so the
            // hint decision below always sees its result.
            withContext(Dispatchers.IO) {
                hasPassword = totalHiddenCountInSeries > 0
            }

            // For example, a series count of 3 shows the hint and a count of 0 hides it.
            if (hasPassword) {
                showHint()
            } else {
                hideHint()
            }

            currentlyFocusedTabIndex = 2

            binding?.tvHiddenItensCount?.text =
                getString(R.string.total_hidden_item_s, totalHiddenCountInSeries.toString())

            // Only the series tab gets the highlighted selector; live and movies fall back to the
            // default selector, so a single tab looks active.
            binding?.tabbSeries?.setBackgroundResource(R.drawable.selector_titles_drag_drop_show_hide_categories)
            binding?.tabbMovies?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            binding?.tabbLive?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            binding?.tabbSeries?.requestFocus()

            // The loading container is hidden in both branches; an empty series list shows the
            // no-record text with every list hidden.
            if (seriesCategoryList.isNotEmpty()) {
                binding?.tvNoRecordFound?.visibility = View.GONE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.VISIBLE
            } else {
                binding?.tvNoRecordFound?.visibility = View.VISIBLE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            }
            // Runs after the visibility changes, on the main dispatcher with the other UI updates.
            setShowHideButtonText()
        }

    }

    /**
     * Reads the last-added standard movies, then series, maps each one to a RecentMoviesInfoModel
     * and writes one row per item together with the current app type. A null repo yields empty
     * lists and nothing is saved. Any exception ends the whole import silently, and rows already
     * written stay.
     */
    private fun fetchAndSaveMoviesSeriesLeft() {

        try {
            val arrayListMovies: ArrayList<LiveStreamsDBModel> = Common.repo?.getLastAddedMovies(
                "user",
                Common.getUserID(this@DragAndDropActivity)
            ) ?: ArrayList()
            arrayListMovies.forEach {
                val liveStreamsDBModel = it

                val recentMoviesInfoModel = RecentMoviesInfoModel()


                recentMoviesInfoModel.name = liveStreamsDBModel.name
                // The standard movie model has no director, cast, genre or trailer, so those
                // fields are filled with empty strings.
                recentMoviesInfoModel.director = ""
                recentMoviesInfoModel.backdropPath = liveStreamsDBModel.streamIcon
                recentMoviesInfoModel.cast = ""
                recentMoviesInfoModel.streamID = liveStreamsDBModel.streamId
                recentMoviesInfoModel.description = ""
                recentMoviesInfoModel.genre = ""
                recentMoviesInfoModel.categoryID = liveStreamsDBModel.categoryId
                recentMoviesInfoModel.releaseDate = ""
                recentMoviesInfoModel.youtubeTrailer = ""
                // Rating comes from ratingFromTen and lastModified from the added value.
                recentMoviesInfoModel.rating = liveStreamsDBModel.ratingFromTen
                recentMoviesInfoModel.duration = ""
                recentMoviesInfoModel.lastModified = liveStreamsDBModel.added
                recentMoviesInfoModel.containerExtension = ""
                recentMoviesInfoModel.type = "movies"
                recentMoviesInfoModel.videoQualityName = ""
                recentMoviesInfoModel.audioQualityName = ""
                recentMoviesInfoModel.cover = liveStreamsDBModel.streamIcon
                recentMoviesInfoModel.url = ""

                // A null num becomes "" before parseIntZero, so a missing number does not end the
                // loop.
                recentMoviesInfoModel.num = Common.parseIntZero(liveStreamsDBModel.num ?: "")
                recentMoviesInfoModel.tmdbMovieNameFilePath =""

                Common.repo?.addToRecentMoviesSeriesInfoTable(
                    recentMoviesInfoModel, "user", Common.getUserID(
                        this@DragAndDropActivity
                    ), Common.getCurrentAPPType(this@DragAndDropActivity)
                )


            }

            // The series pass runs only after every movie has been written, with the same mapping
            // pattern.
            val arrayListSeries: ArrayList<SeriesDBModel> = Common.repo?.getLastAddedSeries(
                "user",
                Common.getUserID(this@DragAndDropActivity)
            ) ?: ArrayList()
            arrayListSeries.forEach {
                val seriesdataData = it


                val recentMoviesInfoModel = RecentMoviesInfoModel()

                recentMoviesInfoModel.name = seriesdataData.name
                recentMoviesInfoModel.director = seriesdataData.director
                recentMoviesInfoModel.backdropPath = seriesdataData.cover
                recentMoviesInfoModel.cast = seriesdataData.cast
                // The series ID is stored as its string form in streamID.
                recentMoviesInfoModel.streamID = seriesdataData.seriesID.toString()
                recentMoviesInfoModel.description = seriesdataData.plot
                recentMoviesInfoModel.genre = seriesdataData.genre
                recentMoviesInfoModel.categoryID = seriesdataData.categoryId
                recentMoviesInfoModel.releaseDate = seriesdataData.releaseDate
                recentMoviesInfoModel.rating = seriesdataData.rating
                recentMoviesInfoModel.type = "series"
                recentMoviesInfoModel.url = ""
                // Seasons is always written as 0 here.
                recentMoviesInfoModel.seasons = 0
                recentMoviesInfoModel.cover = seriesdataData.cover
                recentMoviesInfoModel.lastModified = seriesdataData.last_modified

                // As with movies, a null num becomes "" before parsing instead of ending the
                // loop.
                recentMoviesInfoModel.num = Common.parseIntZero(seriesdataData.num ?: "")

                Common.repo?.addToRecentMoviesSeriesInfoTable(
                    recentMoviesInfoModel, "user", Common.getUserID(
                        this@DragAndDropActivity
                    ), Common.getCurrentAPPType(this@DragAndDropActivity)
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * OneStream variant of the import: its models carry director, cast, genre, tmdbID, adult flag,
     * trailer, duration and links, so these are copied instead of blanked. A null num is turned
     * into an empty string before parsing instead of throwing.
     */
    private fun fetchAndSaveMoviesSeriesLeftOneStreamAPI() {

        try {

            val arrayListMovies: ArrayList<VodStreamDBModelOneStream> =
                Common.repo?.getLastAddedMoviesOneStreamAPI("user", Common.getUserID(this)) ?: ArrayList()
            arrayListMovies.forEach {
                val liveStreamsDBModel = it

                val recentMoviesInfoModel = RecentMoviesInfoModel()


                recentMoviesInfoModel.name = liveStreamsDBModel.name
                recentMoviesInfoModel.director = liveStreamsDBModel.director
                recentMoviesInfoModel.backdropPath = liveStreamsDBModel.movieImage
                recentMoviesInfoModel.cast = liveStreamsDBModel.cast
                recentMoviesInfoModel.streamID = liveStreamsDBModel.streamId
                recentMoviesInfoModel.description = ""
                recentMoviesInfoModel.lastModified = liveStreamsDBModel.added

                recentMoviesInfoModel.genre = liveStreamsDBModel.genre
                recentMoviesInfoModel.tmdbID = liveStreamsDBModel.tmdbID
                recentMoviesInfoModel.isAdult = liveStreamsDBModel.isAdult
                recentMoviesInfoModel.categoryID = liveStreamsDBModel.categoryId
                recentMoviesInfoModel.releaseDate = liveStreamsDBModel.releaseDate
                recentMoviesInfoModel.youtubeTrailer = liveStreamsDBModel.youtubeTrailer
                recentMoviesInfoModel.rating = liveStreamsDBModel.rating
                recentMoviesInfoModel.duration = liveStreamsDBModel.movieDuraton
                recentMoviesInfoModel.type = "movies"
                recentMoviesInfoModel.cover = liveStreamsDBModel.movieImage
                // The item's links become the stored url.
                recentMoviesInfoModel.url = liveStreamsDBModel.links

                // A null num becomes "" before parseIntZero, so a missing number does not end the
                // loop.
                recentMoviesInfoModel.num = Common.parseIntZero(liveStreamsDBModel.num ?: "")

                Common.repo?.addToRecentMoviesSeriesInfoTable(
                    recentMoviesInfoModel, "user", Common.getUserID(
                        this@DragAndDropActivity
                    ), Common.getCurrentAPPType(this@DragAndDropActivity)
                )


            }

            // Series pass for OneStream models; seriesID is assigned directly, and trailer, tmdbID
            // and episode runtime are copied too.
            val arrayListSeries: ArrayList<SeriesDBModelOneStream> =
                Common.repo?.getLastAddedSeriesOneStream("user", Common.getUserID(this)) ?: ArrayList()
            arrayListSeries.forEach {
                val seriesdataData = it


                val recentMoviesInfoModel = RecentMoviesInfoModel()

                recentMoviesInfoModel.name = seriesdataData.name
                recentMoviesInfoModel.director = seriesdataData.director
                recentMoviesInfoModel.backdropPath = seriesdataData.cover
                recentMoviesInfoModel.cast = seriesdataData.cast
                recentMoviesInfoModel.streamID = seriesdataData.seriesID
                recentMoviesInfoModel.description = seriesdataData.plot
                recentMoviesInfoModel.genre = seriesdataData.genre
                recentMoviesInfoModel.categoryID = seriesdataData.categoryId
                recentMoviesInfoModel.releaseDate = seriesdataData.releaseDate
                recentMoviesInfoModel.rating = seriesdataData.rating
                recentMoviesInfoModel.type = "series"
                recentMoviesInfoModel.seasons = 0
                recentMoviesInfoModel.cover = seriesdataData.cover
                recentMoviesInfoModel.youtubeTrailer = seriesdataData.youTubeTrailer
                recentMoviesInfoModel.lastModified = seriesdataData.last_modified
                recentMoviesInfoModel.tmdbID = seriesdataData.tmdbID
                recentMoviesInfoModel.episodeRuntime = seriesdataData.episodeRunTime
                recentMoviesInfoModel.num = Common.parseIntZero(seriesdataData.num ?: "")

                Common.repo?.addToRecentMoviesSeriesInfoTable(
                    recentMoviesInfoModel, "user", Common.getUserID(
                        this
                    ), Common.getCurrentAPPType(this)
                )
            }


        } catch (e: Exception) {

        }
    }

    /**
     * For each section, walks its categories and, for each one, appends the first pool record
     * whose passwordStatusCategoryId equals its liveStreamCategoryID. Example: live IDs 1, 2 and 3
     * with pool records for 2 and 3 give two records and a live count of 2. Cost is categories
     * times pool size per section. An exception leaves the counts at whatever was set before it.
     */
    internal fun filterSectionWiseCategoriesList() {

        try {
            // Matching needs both a non-empty section list and a non-empty pool; otherwise the
            // else branch resets this section.
            if (liveCategoryList.isNotEmpty() && hiddenCategoriesListTemp.isNotEmpty()) {

                for (liveCategory in liveCategoryList) {
                    for (hiddenCategory in hiddenCategoriesListTemp) {
                        if (hiddenCategory.passwordStatusCategoryId == liveCategory.liveStreamCategoryID) {
                            totalHiddenCategoriesLive.add(hiddenCategory)
                            // Stops at the first match, so a category adds at most one record even
                            // if the pool repeats its ID.
                            break
                        }
                    }

                }
                // The count is the list size, so it equals the number of records held in
                // totalHiddenCategoriesLive.
                totalHiddenCountInLive = totalHiddenCategoriesLive.size


            } else {
                // With no live categories or an empty pool, the live list is cleared and its count
                // set to 0.
                totalHiddenCategoriesLive.clear()
                totalHiddenCountInLive = 0
            }

            // Movies use the same rule, matching the pool against the movie category IDs.
            if (movieCategoryList.isNotEmpty() && hiddenCategoriesListTemp.isNotEmpty()) {

                for (movieCategory in movieCategoryList) {
                    for (hiddenCategory in hiddenCategoriesListTemp) {
                        if (hiddenCategory.passwordStatusCategoryId == movieCategory.liveStreamCategoryID) {
                            totalHiddenCategoriesMovies.add(hiddenCategory)
                            break
                        }
                    }

                }
                totalHiddenCountInMovies = totalHiddenCategoriesMovies.size


            } else {
                // With no movie categories or an empty pool, the movie list is cleared and its
                // count set to 0.
                totalHiddenCategoriesMovies.clear()
                totalHiddenCountInMovies = 0
            }

            // Series use the same rule; the resulting count is what currentFocusSeriesTab shows
            // and tests.
            if (seriesCategoryList.isNotEmpty() && hiddenCategoriesListTemp.isNotEmpty()) {
                for (seriesCategory in seriesCategoryList) {
                    for (hiddenCategory in hiddenCategoriesListTemp) {
                        if (hiddenCategory.passwordStatusCategoryId == seriesCategory.liveStreamCategoryID) {
                            totalHiddenCategoriesSeries.add(hiddenCategory)
                            break
                        }
                    }

                }
                totalHiddenCountInSeries = totalHiddenCategoriesSeries.size


            } else {
                // With no series categories or an empty pool, the series list is cleared and its
                // count set to 0, which hides the hint.
                totalHiddenCategoriesSeries.clear()
                totalHiddenCountInSeries = 0
            }
        } catch (e: Exception) {

        }

    }

/*
 * Lets the user reorder live, movie and series categories by drag and drop, with one tab per type.
 * Categories are loaded in an IO coroutine, and then each non-empty list gets its own
 * DragAndDropCategoriesAdapter and drag helper on the main thread. The shared isDragging flag and
 * selectedViewHolder connect back handling to the selection styling: back first cancels an active
 * drag, and only a back press with no drag closes the screen. Tab indexes 0, 1 and 2 map to live,
 * movies and series in both the reordered-list lookup and the refresh call.
 */

    // Returns null when the adapter of the requested tab has not been created yet
    internal fun getReOrderedListFromFragments(fragPosition: Int): List<LiveStreamCategoryIdDBModel>? {
        // Starts as an empty list, so a position outside 0 to 2 returns an empty list rather than
        // null. For example, 3 gives an empty list, while 0 gives null when the live adapter is
        // null.
        var list : List<LiveStreamCategoryIdDBModel>? = ArrayList<LiveStreamCategoryIdDBModel>()

        try {
            if (fragPosition == 0) {
                list = dragAndDropCategoriesAdapterLive?.getMutableItems()
            } else if (fragPosition == 1) {
                list = dragAndDropCategoriesAdapterMovies?.getMutableItems()
            } else if (fragPosition == 2) {
                list = dragAndDropCategoriesAdapterSeries?.getMutableItems()
            }
        } catch (e: Exception) {
        }

        return list
    }


    private fun handleBackPress() {
        // The AndroidX dispatcher's callback is tied to this activity's lifecycle and routes to
        // onBackKeyPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackKeyPressed()
            }
        })
    }

    private fun onBackKeyPressed() {
        // While an item is being dragged, back only ends the drag. A second back press, with no
        // drag active, closes the screen.
        if (isDragging) {
            try {
                stopDragging()
            } catch (e: Exception) {
            }
        } else {
            finish()
        }
    }

    private fun performScaleXAnimation(to: Float, view: View?) {
        if (view != null) {
            // Animates from the view's current scale to the absolute target, so calling with 1f
            // after 1.1f shrinks the view back. A null view makes this a no-op.
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 150L
            animator.start()
        }
    }

    private fun performScaleYAnimation(to: Float, view: View?) {
        if (view != null) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 150L
            animator.start()
        }
    }

    private fun hideHint() {
        binding?.tvHint?.visibility = View.GONE
    }

    private fun loadCategoriesFromDB() {
        // Runs on the main thread so the loading view and adapters are touched on the UI thread.
        // Only the loading call itself is moved to Dispatchers.IO.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.containerLoading?.visibility = View.VISIBLE
            withContext(Dispatchers.IO) {
                loadCategoriesInBackground(this@DragAndDropActivity)
            }

            try {
                // An adapter is built only for a non-empty list. A tab with no categories keeps a
                // null adapter, and then getReOrderedListFromFragments returns null for that tab.
                if (getLiveCategoryList().size > 0) {
                    dragAndDropCategoriesAdapterLive = DragAndDropCategoriesAdapter(
                        this@DragAndDropActivity,
                        "live",
                        getLiveCategoryList(),
                        lifecycleScope
                    )
                    binding?.rvCategoriesLive?.adapter = dragAndDropCategoriesAdapterLive
                    // The drag helper is attached only after the adapter has been set on its
                    // RecyclerView.
                    setupLiveDragHelper()
                }

                if (getMovieCategoryList().size > 0) {
                    dragAndDropCategoriesAdapterMovies = DragAndDropCategoriesAdapter(
                        this@DragAndDropActivity,
                        "movies",
                        getMovieCategoryList(),
                        lifecycleScope
                    )
                    binding?.rvCategoriesMovies?.adapter = dragAndDropCategoriesAdapterMovies
                    setupMoviesDragHelper()
                }

                if (getSeriesCategoryList().size > 0) {
                    dragAndDropCategoriesAdapterSeries = DragAndDropCategoriesAdapter(
                        this@DragAndDropActivity,
                        "series",
                        getSeriesCategoryList(),
                        lifecycleScope
                    )
                    binding?.rvCategoriesSeries?.adapter = dragAndDropCategoriesAdapterSeries
                    setupSeriesDragHelper()
                }

                // The save button appears and the loading and no-record views are hidden whenever
                // this block completes, even if every list was empty.
                binding?.btnSave?.visibility = View.VISIBLE
                binding?.containerLoading?.visibility = View.GONE
                binding?.tvNoRecordFound?.visibility = View.GONE

                // Focus starts on the live tab, and the show/hide button text is then refreshed
                // for it.
                currentFocusLiveTab()
                setShowHideButtonText()

            } catch (e: Exception) {
            }
        }
    }

    // The "uncategorized" entry uses id -2 for live, -3 for movies and -5 for series
    internal fun isUncatCategoryAlreadyExists(type: String): Boolean {
        // The lateinit lists must already be assigned before this is called, otherwise reading
        // them throws UninitializedPropertyAccessException. An unknown type falls through and
        // returns false.
        when (type) {
            "live" -> {
                liveCategoryList.forEach {
                    if (it.liveStreamCategoryID.contains("-2")) {
                        return true
                    }
                }
            }

            "series" -> {
                seriesCategoryList.forEach {
                    if (it.liveStreamCategoryID.contains("-5")) {
                        return true
                    }
                }
            }

            "movies" -> {
                movieCategoryList.forEach {
                    if (it.liveStreamCategoryID.contains("-3")) {
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun makeCurrentViewSelectedFully(selectNow: Boolean) {
        // True gives the held item the focused drawable and a white text and icon tint. False
        // restores the selector and the theme tint.
        if (selectNow) {
            selectedViewHolder?.containerCategory?.setBackgroundResource(R.drawable.shape_live_category_item_focused_multiscreen)
            selectedViewHolder?.containerEye?.setBackgroundResource(R.drawable.shape_live_category_item_focused_multiscreen)
            selectedViewHolder?.tv_cat_name?.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.white,
                    null
                )
            )
            selectedViewHolder?.eyeIcon?.setColorFilter(
                ResourcesCompat.getColor(
                    resources, R.color.white,
                    null
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            selectedViewHolder?.containerCategory?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            selectedViewHolder?.containerEye?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            selectedViewHolder?.tv_cat_name?.setTextColor(colorAccordingToTheme)
            selectedViewHolder?.eyeIcon?.setColorFilter(colorAccordingToTheme)
            // Moves focus back to the category container after a drag ends, so D-pad navigation
            // resumes from the item that was moved.
            selectedViewHolder?.containerCategory?.requestFocus()
        }
    }

    internal fun notifyFullAdapterInCurrentPage() {
        try {
            // Only the adapter of the visible tab is fully rebound. If that tab's adapter was
            // never created, nothing happens.
            if (currentlyFocusedTabIndex == 0) {
                dragAndDropCategoriesAdapterLive?.notifyDataSetChanged()
            } else if (currentlyFocusedTabIndex == 1) {
                dragAndDropCategoriesAdapterMovies?.notifyDataSetChanged()
            } else if (currentlyFocusedTabIndex == 2) {
                dragAndDropCategoriesAdapterSeries?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

/*
 * Lets the user rearrange and hide Live, Movies and Series categories, each shown through its own
 * adapter, and then save or reset that arrangement. Saving and resetting follow the same path:
 * show a progress loader, do the database work on the IO dispatcher, set AppConst flags so other
 * screens refresh, wait briefly, then call reloadAdapters. reloadAdapters clears the shared
 * category lists, reloads them off the main thread, pushes them into the adapters and puts focus
 * back on the tab the user was on. currentlyFocusedTabIndex is the state that links the reload to
 * focus handling.
 */


    /**
     * Runs on the main thread and finishes the save and reset flows: it clears the lists, reloads
     * them on IO, refreshes the adapters, restores focus, closes the loader, shows a toast and
     * closes the dialog.
     */
    private fun reloadAdapters() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Clearing the lists first means nothing from the previous pass remains in them when
            // the load below refills them.
            liveCategoryList.clear()
            movieCategoryList.clear()
            seriesCategoryList.clear()
            hiddenCategoriesListTemp.clear()
            totalHiddenCategoriesLive.clear()
            totalHiddenCategoriesMovies.clear()
            totalHiddenCategoriesSeries.clear()

            binding?.containerLoading?.visibility = View.VISIBLE
            // The coroutine suspends here without blocking the main thread, so the loading
            // container can be drawn before the background load starts.
            delay(200L)
            // withContext suspends until the load finishes, so the adapter updates below always
            // see the finished lists.
            withContext(Dispatchers.IO) {
                loadCategoriesInBackground(this@DragAndDropActivity)
            }

            //Update Adapters
            try {
                // An empty list leaves its adapter's current data in place. Any exception inside
                // this try skips all the later steps, including hiding the loader and showing the
                // toast.
                if (liveCategoryList.isNotEmpty()) {
                    if (dragAndDropCategoriesAdapterLive != null) {
                        if (dragAndDropCategoriesAdapterLive!!.getItemCount() > 0) {
                            dragAndDropCategoriesAdapterLive!!.updateDataSet(this@DragAndDropActivity.liveCategoryList)
                        }
                    }
                }
                if (movieCategoryList.isNotEmpty()) {
                    if (dragAndDropCategoriesAdapterMovies != null) {
                        if (dragAndDropCategoriesAdapterMovies!!.getItemCount() > 0) {
                            dragAndDropCategoriesAdapterMovies!!.updateDataSet(this@DragAndDropActivity.movieCategoryList)
                        }
                    }
                }

                if (seriesCategoryList.isNotEmpty()) {
                    if (dragAndDropCategoriesAdapterSeries != null) {
                        if (dragAndDropCategoriesAdapterSeries!!.getItemCount() > 0) {
                            dragAndDropCategoriesAdapterSeries!!.updateDataSet(this@DragAndDropActivity.seriesCategoryList)
                        }
                    }
                }

                // The no-record label is hidden whether or not any list ended up with entries.
                binding?.containerLoading?.visibility = View.GONE
                binding?.tvNoRecordFound?.visibility = View.GONE

                //Set focus on current selected tab
                if (currentlyFocusedTabIndex == 0) {
                    //Live
                    currentFocusLiveTab()
                } else if (currentlyFocusedTabIndex == 1) {
                    //Movies
                    currentFocusMoviesTab()
                } else {
                    //Series
                    currentFocusSeriesTab()
                }

                // The show/hide button text is updated only after the tab focus has been restored.
                setShowHideButtonText()

                // Closes the loader opened by saveIntoDB or resetData; any failure is ignored so
                // the toast is still shown.
                try {
                    Common.dismissProgressLoader()
                } catch (e: java.lang.Exception) {
                }

                try {
                    // The same success toast appears after both a save and a reset.
                    Common.showToast(
                        this@DragAndDropActivity,
                        resources.getString(R.string.updated_successfully)
                    )
                } catch (e: Exception) {
                }

                // Dismiss is called only while the dialog is showing.
                if (dialogConfirmation != null) {
                    if (dialogConfirmation!!.isShowing) {
                        dialogConfirmation!!.dismiss()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Unlike saveIntoDB, this sets every refresh flag without checking which sections changed,
     * because a reset affects all three types.
     */
    private fun resetData() {
        //Dispatchers.Default ==>   This profile is tuned for  CPU intensive work and is  backed by a shared pool of threads
        //Dispatchers.IO      ==>   This profile is tuned for  disk and network IO and is backed by a shared pool of threads
        //Dispatchers.Main    ==>   This profile is confined to the  Main (UI) thread and is useful for  performing UI-related work

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // An empty message is passed to the loader; a failure to show it does not stop the
                // reset.
                Common.showProgressLoader(
                    this@DragAndDropActivity,
                    ""
                )
            } catch (e: java.lang.Exception) {
            }

            withContext(Dispatchers.IO) {
                // The main-thread coroutine waits here until the reset finishes, so the flags
                // below are set only after it is done.
                resetDataSorting()
            }

            //To refresh Home Sliders, recently watched
            AppConst.resumeHomeSliderInstantly = "true"

            //To refresh Live section button
            AppConst.shouldNotifyLiveSectionForSorting = true

            //To refresh Movies section
            AppConst.shouldNotifyMoviesSectionForSorting = true

            //To refresh Series section
            AppConst.shouldNotifySeriesSectionForSorting = true

            // reloadAdapters starts its own coroutine, so this coroutine ends right after the call
            // while the reload keeps running.
            delay(200L)
            reloadAdapters()
        }
    }

    /**
     * Enqueues the slider download worker only when redownloadAllRecentMoviesSeries is true and
     * the database holds recently added movies or series.
     */
    fun runRecentlyAddedMoviesSeriesWorker() {
        if (redownloadAllRecentMoviesSeries) {
            val listMoviesTemp = ArrayList<RecentMoviesInfoModel>()
            val listSeriesTemp = ArrayList<RecentMoviesInfoModel>()

            // Common.repo and both query results must be non-null, because the !! here is outside
            // any try.
            listMoviesTemp.addAll(Common.repo?.getLastAddedMoviesSeriesFromDB("movies")!!)
            listSeriesTemp.addAll(Common.repo?.getLastAddedMoviesSeriesFromDB("series")!!)

            // One non-empty list is enough; for example, 0 movies and 3 series still enqueues the
            // work.
            if (listMoviesTemp.isNotEmpty() || listSeriesTemp.isNotEmpty()) {
                try {
                    val workerItem =
                        OneTimeWorkRequest.Builder(CustomWorkManagerDownloadSlidersContent::class.java)
                            .addTag(AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT)
                            .build()

                    // With REPLACE, unique work of the same name that is pending or running is
                    // cancelled and replaced, so only one slider download stays queued.
                    WorkManager.getInstance(applicationContext)
                        .enqueueUniqueWork(
                            AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT,
                            ExistingWorkPolicy.REPLACE,
                            workerItem
                        )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Saves the user's changes, then sets refresh flags only for the sections whose checks report
     * an edit; a Movies or Series edit also refreshes the home sliders.
     */
    private fun saveIntoDB() {
        //Dispatchers.Default ==>   This profile is tuned for  CPU intensive work and is  backed by a shared pool of threads
        //Dispatchers.IO      ==>   This profile is tuned for  disk and network IO and is backed by a shared pool of threads
        //Dispatchers.Main    ==>   This profile is confined to the  Main (UI) thread and is useful for  performing UI-related work
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                Common.showProgressLoader(
                    this@DragAndDropActivity,
                    ""
                )
            } catch (e: java.lang.Exception) {
            }
            withContext(Dispatchers.IO) {
                saveSortingIntoDb()
            }
            // A Live edit refreshes only the Live section and leaves the home slider flag
            // unchanged.
            if (isLiveContentUpdatedByUser()) {
                AppConst.shouldNotifyLiveSectionForSorting = true
            }
            if (isMoviesContentUpdatedByUser()) {
                AppConst.shouldNotifyMoviesSectionForSorting = true
                AppConst.resumeHomeSliderInstantly = "true"
            }
            if (isSeriesContentUpdatedByUser()) {
                AppConst.shouldNotifySeriesSectionForSorting = true
                AppConst.resumeHomeSliderInstantly = "true"
            }
            // As in resetData, this coroutine ends after it hands off to the separate reload
            // coroutine.
            delay(200L)
            reloadAdapters()
        }
    }

    /**
     * Each tab and button gets its own new OnFocusChangeListener instance.
     */
    private fun setFocusChangeListeners() {
        binding?.tabbLive?.onFocusChangeListener = OnFocusChangeListener()
        binding?.tabbMovies?.onFocusChangeListener = OnFocusChangeListener()
        binding?.tabbSeries?.onFocusChangeListener = OnFocusChangeListener()
        binding?.btnSave?.onFocusChangeListener = OnFocusChangeListener()
        binding?.btnShowHideAll?.onFocusChangeListener = OnFocusChangeListener()
        binding?.btnResetOrder?.onFocusChangeListener = OnFocusChangeListener()
    }

    /**
     * Focuses the category list that matches the current tab index; any exception is ignored.
     */
    private fun setFocusOnRecyclerview() {
        try {
            if (currentlyFocusedTabIndex == 0) {
                binding?.rvCategoriesLive?.requestFocus()
            } else if (currentlyFocusedTabIndex == 1) {
                binding?.rvCategoriesMovies?.requestFocus()
            } else if (currentlyFocusedTabIndex == 2) {
                binding?.rvCategoriesSeries?.requestFocus()
            }
        } catch (e: java.lang.Exception) {
        }
    }

/*
 * Drives a screen where categories in three tabs can be reordered with the D-pad and shown or
 * hidden all at once. The focused tab index picks which hidden list, category list and flags a
 * click or label refresh works on. Show/hide-all runs as a coroutine in lifecycleScope, and its
 * Job is kept so a new click cancels the earlier run first. DpadDragHelper callbacks enlarge and
 * mark the dragged row, then restore it and return focus when the drag ends. The lateinit lists
 * must be assigned before any tab or label code runs, or an UninitializedPropertyAccessException
 * is thrown.
 */


    /**
     * Sets the button to hide-all unless every category in the focused tab is hidden. With 12 live
     * categories and 12 hidden, it shows show-all and sets areAllCategoriesHiddenInLive to true;
     * with 11 hidden, it shows hide-all. An empty tab with nothing hidden compares 0 to 0 and so
     * reads show-all.
     */
    internal fun setShowHideButtonText() {
        if (currentlyFocusedTabIndex == 0) {
            if (totalHiddenCategoriesLive.size != liveCategoryList.size) {
                binding?.tvShowHideAll?.text = getString(R.string.hide_all)
                areAllCategoriesHiddenInLive = false
            } else {
                binding?.tvShowHideAll?.text = getString(R.string.show_all)
                areAllCategoriesHiddenInLive = true
            }
        } else if (currentlyFocusedTabIndex == 1) {
            if (totalHiddenCategoriesMovies.size != movieCategoryList.size) {
                binding?.tvShowHideAll?.text = getString(R.string.hide_all)
                areAllCategoriesHiddenInMovies = false
            } else {
                binding?.tvShowHideAll?.text = getString(R.string.show_all)
                areAllCategoriesHiddenInMovies = true
            }
        } else {
            if (totalHiddenCategoriesSeries.size != seriesCategoryList.size) {
                binding?.tvShowHideAll?.text = getString(R.string.hide_all)
                areAllCategoriesHiddenInSeries = false
            } else {
                binding?.tvShowHideAll?.text = getString(R.string.show_all)
                areAllCategoriesHiddenInSeries = true
            }
        }
    }

    private fun setupCLickListeners() {

        binding?.btnResetOrder?.setOnClickListener { showConfirmationDialog("reset") }
        // Marks the focused tab as changed, then makes the button unclickable so repeat taps
        // cannot start overlapping runs before the old job is stopped and a new one launched.
        binding?.btnShowHideAll?.setOnClickListener {
            if (currentlyFocusedTabIndex == 0) {
                isLiveContentUpdatedByUser = true
            } else if (currentlyFocusedTabIndex == 1) {
                isMoviesContentUpdatedByUser = true
            } else if (currentlyFocusedTabIndex == 2) {
                isSeriesContentUpdatedByUser = true
            } else {
                isLiveContentUpdatedByUser = false
                isMoviesContentUpdatedByUser = false
                isSeriesContentUpdatedByUser = false
            }
            binding?.btnShowHideAll?.isClickable = false
            // Stop a show/hide run that may still be in progress
            try {
                if (showHideAllJob != null) {
                    showHideAllJob?.cancel(null)
                }
                showHideAllJob?.cancel()
            } catch (e: Exception) {
            }
            // The Job returned by launch is stored through also, so the next click can find and
            // cancel this run.
            try {
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) { refreshShowHideAll() }
                }.also {
                    showHideAllJob = it
                }
            } catch (e: Exception) {
            }
        }
        binding?.btnSave?.setOnClickListener { showConfirmationDialog("save") }
        // The label is recomputed after each tab switch from the current tab index and that tab's
        // lists.
        binding?.tabbLive?.setOnClickListener {
            currentFocusLiveTab()
            setShowHideButtonText()
        }
        binding?.tabbMovies?.setOnClickListener {
            currentFocusMoviesTab()
            setShowHideButtonText()
        }
        binding?.tabbSeries?.setOnClickListener {
            currentFocusSeriesTab()
            setShowHideButtonText()
        }
    }


    /**
     * Both the adapter and the live RecyclerView are force-unwrapped, so they must exist before
     * this runs or a NullPointerException is thrown.
     */
    private fun setupLiveDragHelper() {
        dragHelperLive = DpadDragHelper(dragAndDropCategoriesAdapterLive!!, object : DpadDragHelper.DragCallback {
            override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                setDragging(true)
                try {
                    if (viewHolder is DragAndDropCategoriesAdapter.DragAndDropViewHolder) {
                        // Kept so onDragStopped can hide the arrow and undo the scaling on this
                        // same row.
                        selectedViewHolder = viewHolder
                        selectedViewHolder?.dragArrow?.visibility = View.VISIBLE
                        // The row grows more vertically (7%) than horizontally (3%) while it is
                        // being dragged.
                        performScaleXAnimation(1.03f, selectedViewHolder?.container)
                        performScaleYAnimation(1.07f, selectedViewHolder?.container)
                        makeCurrentViewSelectedFully(true)
                    }
                } catch (e: Exception) {}
            }

            override fun onDragStopped(fromUser: Boolean) {
                // This runs outside the try, so the dragging state always clears even if restoring
                // the row's look throws.
                setDragging(false)
                try {
                    selectedViewHolder?.dragArrow?.visibility = View.GONE
                    performScaleXAnimation(1.0f, selectedViewHolder?.container)
                    performScaleYAnimation(1.0f, selectedViewHolder?.container)
                    // Focus returns to the row's category container so D-pad navigation carries on
                    // from the moved item.
                    selectedViewHolder?.containerCategory?.requestFocus()
                    makeCurrentViewSelectedFully(false)
                } catch (e: Exception) {}
            }
        })
        dragHelperLive!!.attachToRecyclerView(binding?.rvCategoriesLive!!)
    }

    /**
     * addItemDecoration stacks decorations, so calling this a second time would add the spacing
     * again.
     */
    private fun setupLiveRecyclerviewForOneTime() {
        binding?.rvCategoriesLive?.run {
            addItemDecoration(DpadLinearSpacingDecoration.create(
                resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
            ))
        }
        binding?.rvCategoriesLive?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            // Extra space at the start is half of the list's width
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // binding and the list are force-unwrapped; a width of 1080 px gives 540, and a
                // width of 0 before layout gives no extra space.
                return binding?.rvCategoriesLive?.width!! / 2
            }
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        val rowAlignment = ParentAlignment(
            ParentAlignment.Edge.MIN,
            0,
            0.5f
        )
        val itemAlignment = ChildAlignment(
            0,
            0.5f
        )

        binding?.rvCategoriesLive?.setParentAlignment(rowAlignment, true)
        binding?.rvCategoriesLive?.setChildAlignment(itemAlignment, true)
        val interpolator = LinearInterpolator()
        binding?.rvCategoriesLive?.apply {
            setSmoothScrollBehavior(DragAndDropSmoothScrollConfig(interpolator))
        }
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout.
        binding?.rvCategoriesLive?.setHasFixedSize(true)
        binding?.rvCategoriesLive?.setFocusOutAllowed(
            false,
            false
        )
        // The two flags are passed in reverse order when the selected locale reads right to left.
        if (!Common.isSelectedLocaleRTL(this)) {
            binding?.rvCategoriesLive?.setFocusOutSideAllowed(true, false)
        } else {
            binding?.rvCategoriesLive?.setFocusOutSideAllowed(false, true)
        }
        binding?.rvCategoriesLive?.addOnLayoutCompletedListener(DragAndDropLayoutListener())
    }

/*
 * Lets the user reorder movie and series categories in two D-pad driven lists, one DpadDragHelper
 * per list, each bound to its own adapter. Both helpers share selectedViewHolder, so the row a
 * drag started on is the row the stop callback restores. A drag start shows the row's arrow and
 * enlarges it, and a drag stop reverses both. Each adapter and the binding must be assigned before
 * its setup method runs, because the `!!` calls throw otherwise. A confirmation dialog dims the
 * screen with a shadow, and its dismiss listener removes the shadow.
 */

    private fun setupMoviesDragHelper() {

        dragHelperMovies = DpadDragHelper(dragAndDropCategoriesAdapterMovies!!,
            object : DpadDragHelper.DragCallback {
                // setDragging runs before the try block, so the flag is set even if the visual
                // steps throw.
                override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                    setDragging(true)
                    try {
                        // Other holder types lack dragArrow and containerCategory; for them
                        // selectedViewHolder keeps its previous value and nothing changes
                        // visually.
                        if (viewHolder is DragAndDropCategoriesAdapter.DragAndDropViewHolder) {
                            selectedViewHolder = viewHolder as DragAndDropCategoriesAdapter.DragAndDropViewHolder?
                            selectedViewHolder?.dragArrow?.visibility = VISIBLE
                            // The vertical scale is larger than the horizontal one: a 300x60 px
                            // row becomes 309x64.2 px, growing about 9 px in width and 4 px in
                            // height.
                            performScaleXAnimation(1.03f,selectedViewHolder?.containerCategory)
                            performScaleYAnimation(1.07f,selectedViewHolder?.containerCategory)
                            makeCurrentViewSelectedFully(true)
                        }
                    } catch (e: Exception) {
                    }

                }

                // fromUser is not read, so a drag cancelled by the helper resets the row exactly
                // like one the user ends.
                override fun onDragStopped(fromUser: Boolean) {
                    setDragging(false)
                    try {
                        selectedViewHolder?.dragArrow?.visibility = GONE
                        performScaleXAnimation(1f,selectedViewHolder?.containerCategory)
                        performScaleYAnimation(1f,selectedViewHolder?.containerCategory)
                        makeCurrentViewSelectedFully(false)
                    } catch (e: Exception) {
                    }
                }
            }
        )
        // Throws if binding or rvCategoriesMovies is null, so the layout must already be bound.
        dragHelperMovies!!.attachToRecyclerView(binding?.rvCategoriesMovies!!)

    }


    /**
     * Each call adds another item decoration, so spacing stays single only if this runs once per
     * list.
     */
    private fun setupMoviesRecyclerviewForOneTime() {
        binding?.rvCategoriesMovies?.addItemDecoration(
            DpadLinearSpacingDecoration.create(
                binding?.rvCategoriesMovies?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!,
                binding?.rvCategoriesMovies?.resources?.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)!!
            )
        )

        // Lay out half a list width of extra items ahead of the start edge
        binding?.rvCategoriesMovies?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // A list 1080 px wide gets 540 px of extra start space; before measurement the
                // width is 0, so no extra space is added.
                return binding?.rvCategoriesMovies?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusArearule = ParentAlignment(ParentAlignment.Edge.MIN, fraction = 0.5f)
        var scrollAlignmentRule = ChildAlignment(fraction = 0.5f)

        binding?.rvCategoriesMovies?.setParentAlignment(focusArearule, true)
        binding?.rvCategoriesMovies?.setChildAlignment(scrollAlignmentRule, true)

        val interpolator = LinearInterpolator()
        binding?.rvCategoriesMovies?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                // UNDEFINED_DURATION lets RecyclerView derive each smooth scroll's duration from
                // its distance.
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                // One LinearInterpolator instance serves every scroll, so scrolling moves at
                // constant speed without easing.
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }
        )

        // Adapter changes do not alter the list's own size, so RecyclerView can skip resizing it
        // on updates.
        binding?.rvCategoriesMovies?.setHasFixedSize(true)
        binding?.rvCategoriesMovies?.setFocusOutAllowed(false, false)

        // The two flags are passed in opposite order for right-to-left locales, mirroring the
        // list's behaviour.
        if (!Common.isSelectedLocaleRTL(this)) {
            binding?.rvCategoriesMovies?.setFocusOutSideAllowed(true, false)
        } else {
            binding?.rvCategoriesMovies?.setFocusOutSideAllowed(false, true)
        }
        binding?.rvCategoriesMovies?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})


    }

    /**
     * Mirrors setupMoviesDragHelper for the series adapter; both write the same
     * selectedViewHolder, so only one drag across the two lists is tracked at a time.
     */
    private fun setupSeriesDragHelper() {
        dragHelperSeries = DpadDragHelper(dragAndDropCategoriesAdapterSeries!!,
            object : DpadDragHelper.DragCallback {
                override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                    setDragging(true)
                    try {
                        if (viewHolder is DragAndDropCategoriesAdapter.DragAndDropViewHolder) {
                            selectedViewHolder = viewHolder as DragAndDropCategoriesAdapter.DragAndDropViewHolder?
                            selectedViewHolder?.dragArrow?.visibility = VISIBLE
                            performScaleXAnimation(1.03f,selectedViewHolder?.containerCategory)
                            performScaleYAnimation(1.07f,selectedViewHolder?.containerCategory)
                            makeCurrentViewSelectedFully(true)
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun onDragStopped(fromUser: Boolean) {
                    setDragging(false)
                    try {
                        selectedViewHolder?.dragArrow?.visibility = GONE
                        performScaleXAnimation(1f,selectedViewHolder?.containerCategory)
                        performScaleYAnimation(1f,selectedViewHolder?.containerCategory)
                        makeCurrentViewSelectedFully(false)
                    } catch (e: Exception) {
                    }
                }
            }
        )
        // Throws if binding or rvCategoriesSeries is null.
        dragHelperSeries!!.attachToRecyclerView(binding?.rvCategoriesSeries!!)

    }


    /**
     * Same configuration as the movies list; a change to one usually needs the same change here.
     */
    private fun setupSeriesRecyclerviewForOneTime() {
        binding?.rvCategoriesSeries?.addItemDecoration(
            DpadLinearSpacingDecoration.create(
                binding?.rvCategoriesSeries?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!,
                binding?.rvCategoriesSeries?.resources?.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)!!
            )
        )

        // Lay out half a list width of extra items ahead of the start edge
        binding?.rvCategoriesSeries?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Half the current width, e.g. 1920 px wide gives 960 px of extra start space.
                return binding?.rvCategoriesSeries?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusArearule = ParentAlignment(ParentAlignment.Edge.MIN, fraction = 0.5f)
        var scrollAlignmentRule = ChildAlignment(fraction = 0.5f)

        binding?.rvCategoriesSeries?.setParentAlignment(focusArearule, true)
        binding?.rvCategoriesSeries?.setChildAlignment(scrollAlignmentRule, true)

        val interpolator = LinearInterpolator()
        binding?.rvCategoriesSeries?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }
        )

        binding?.rvCategoriesSeries?.setHasFixedSize(true)
        binding?.rvCategoriesSeries?.setFocusOutAllowed(false, false)

        if (!Common.isSelectedLocaleRTL(this)) {
            binding?.rvCategoriesSeries?.setFocusOutSideAllowed(true, false)
        } else {
            binding?.rvCategoriesSeries?.setFocusOutSideAllowed(false, true)
        }
        binding?.rvCategoriesSeries?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})


    }


    /**
     * Each call builds a new dialog and replaces the stored reference; the shadow is shown after
     * the dialog so it sits behind it.
     */
    private fun showConfirmationDialog(valueToBeSaved:String) {
        dialogConfirmation = CustomDialogConfirmation(this, valueToBeSaved)
        dialogConfirmation?.show()
        showDialogShadow()
        dialogConfirmation?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Consume Ctrl + D-pad up/down while the dialog is shown
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    // event is known non-null here, since the ACTION_DOWN comparison only matches
                    // when event exists.
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (event.isCtrlPressed) {
                                return true
                            }
                        }
                    }
                }
                // Returning false leaves every other key, including plain up and down without
                // Ctrl, to the dialog's normal handling.
                return false
            }
        })
        // The dismiss listener removes the shadow whichever way the dialog closes, by a button,
        // the back key or a touch outside.
        dialogConfirmation?.setOnDismissListener { hideDialogShadow() }
    }


    /**
     * Only makes the hint visible; no method in this class sets it back to GONE.
     */
    private fun showHint(){
        binding?.tvHint?.visibility = VISIBLE
    }

/*
 * Lets the user manage categories on three tabs (live, movies, series) with a D-pad: reorder them
 * by dragging, and mark them hidden one at a time or all at once. onCreate builds the views, runs
 * the one-time list setup and listeners, then loads categories and registers back handling. Each
 * tab has its own category list, drag helper, hide-all flag and user-edited flag, and
 * currentlyFocusedTabIndex picks which set a toggle touches. Pressing an item starts a drag
 * through that tab's helper. A single or bulk toggle builds PasswordStatusDBModel entries and
 * passes them to addRemoveItemIntoList. onKeyDown replaces default focus movement among the tabs
 * and buttons, matching views by their tag strings.
 */


    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDragAndDropBinding.inflate(layoutInflater)
        // binding was assigned on the line above, so binding?.root is non-null here.
        setContentView(binding?.root)

        SmartersLog.e("crash","inside onCreate() ")


        colorAccordingToTheme = Common.getColorAccordingToTheme(this, R.attr.md_theme_primary_fixed_dim)

        // Views and listeners are set up before loadCategoriesFromDB runs. Keep this order when
        // adding steps so the load sees prepared lists and listeners.
        hideHint()
        setupLiveRecyclerviewForOneTime()
        setupMoviesRecyclerviewForOneTime()
        setupSeriesRecyclerviewForOneTime()
        setFocusChangeListeners()
        setupCLickListeners()


        loadCategoriesFromDB()
        handleBackPress()

    }


    /**
     * Bulk show/hide for the focused tab. It builds one PasswordStatusDBModel per category, with
     * status "1" and the current user ID. Each entry goes to addRemoveItemIntoList as "remove" if
     * the tab's hide-all flag is true, otherwise as "add". For example, three live categories with
     * areAllCategoriesHiddenInLive false give three "add" calls. An exception ends that tab's loop
     * at the failing category; entries already passed stay passed. Because the function is
     * suspend, callers must run it from a coroutine.
     */
    internal suspend fun traverseAndAddOrRemoveItemFromList() {
        when (currentlyFocusedTabIndex) {
            0 -> // Live tab
            {

                try {      // Iterate through the list
                    for (category in liveCategoryList) {

                        val passwordStatusDBModel = PasswordStatusDBModel()
                        passwordStatusDBModel.setPasswordStatusCategoryId(category.getLiveStreamCategoryID())
                        passwordStatusDBModel.setPasswordStatusUserDetail("")
                        passwordStatusDBModel.setPasswordStatus("1")
                        passwordStatusDBModel.setUserID(Common.getUserID(this))

                        if(areAllCategoriesHiddenInLive)
                        {
                            //remove
                            addRemoveItemIntoList(passwordStatusDBModel,"remove")

                        }
                        else
                        {
                            //add
                            addRemoveItemIntoList(passwordStatusDBModel,"add")
                        }

                    }
                }
                catch (ex:java.lang.Exception)
                {

                }

            }

            // Same construction as the live branch, driven by movieCategoryList and
            // areAllCategoriesHiddenInMovies.
            1 -> // Movies tab
            {

                try {      // Iterate through the list
                    for (category in movieCategoryList) {

                        val passwordStatusDBModel = PasswordStatusDBModel()
                        passwordStatusDBModel.setPasswordStatusCategoryId(category.getLiveStreamCategoryID())
                        passwordStatusDBModel.setPasswordStatusUserDetail("")
                        passwordStatusDBModel.setPasswordStatus("1")
                        passwordStatusDBModel.setUserID(Common.getUserID(this))

                        if(areAllCategoriesHiddenInMovies)
                        {
                            //remove
                            addRemoveItemIntoList(passwordStatusDBModel,"remove")

                        }
                        else
                        {
                            //add
                            addRemoveItemIntoList(passwordStatusDBModel,"add")
                        }

                    }
                }
                catch (ex:java.lang.Exception)
                {

                }

            }

            else -> // TV Shows tab
            {
                // Any index other than 0 or 1 reaches this branch, which uses seriesCategoryList
                // and areAllCategoriesHiddenInSeries.
                try {      // Iterate through the list
                    for (category in seriesCategoryList) {

                        val passwordStatusDBModel = PasswordStatusDBModel()
                        passwordStatusDBModel.setPasswordStatusCategoryId(category.getLiveStreamCategoryID())
                        passwordStatusDBModel.setPasswordStatusUserDetail("")
                        passwordStatusDBModel.setPasswordStatus("1")
                        passwordStatusDBModel.setUserID(Common.getUserID(this))

                        if(areAllCategoriesHiddenInSeries)
                        {
                            //remove
                            addRemoveItemIntoList(passwordStatusDBModel,"remove")

                        }
                        else
                        {
                            //add
                            addRemoveItemIntoList(passwordStatusDBModel,"add")
                        }

                    }
                }
                catch (ex:java.lang.Exception)
                {

                }

            }
        }
    }


    /**
     * Starts a D-pad drag at position on the helper that matches adapterType. A null or
     * unrecognised type does nothing. Live marks this screen's isLiveContentUpdatedByUser, while
     * movies and series set shared AppConst flags rather than this screen's fields.
     */
    fun onItemPressedForDragging(position: Int, adapterType: String?) {
        when (adapterType) {
            "live" -> {

                isLiveContentUpdatedByUser = true

                dragHelperLive?.startDrag(position)
            }

            "movies" -> {

                AppConst.shouldNotifyMoviesIfDragged = true

                dragHelperMovies?.startDrag(position)
            }

            "series" -> {

                AppConst.shouldNotifySeriesIfDragged = true

                dragHelperSeries?.startDrag(position)
            }
        }


    }

    /**
     * Single-item toggle. It forwards the item with an empty action string, refreshes the
     * show/hide button text, then marks the focused tab as edited (index 0 live, 1 movies,
     * otherwise series).
     */
    fun onItemSelectedListener(item: PasswordStatusDBModel) {
        addRemoveItemIntoList(item, "")
        setShowHideButtonText()

        if(currentlyFocusedTabIndex==0)
        {
            isLiveContentUpdatedByUser = true
        }
        else if(currentlyFocusedTabIndex==1)
        {
            isMoviesContentUpdatedByUser = true
        }
        else
        {
            isSeriesContentUpdatedByUser = true
        }
    }


    /**
     * Routes focus by the tag of the focused view. Returning true consumes the key, so the default
     * focus search does not run; returning false lets the system move focus. Every D-pad branch
     * returns on its own, so only other keys reach super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left and right are routed only in left-to-right locales. In an RTL locale the
                // key returns false and the system moves focus.
                if(!Common.isSelectedLocaleRTL(this))
                {
                    if(currentFocus!=null)
                    {
                        // Left is swallowed on the three tabs, on bt_proceed and on
                        // btn_show_hide_all, so focus stays put. Only btn_reset_order moves left,
                        // to btnShowHideAll.
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_reset_order")
                        {
                            binding?.btnShowHideAll?.requestFocus()
                            return true
                        }
                        // Any other focused view, such as a list row, gets default handling.
                        return false
                    }

                }
                return false

            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                if(!Common.isSelectedLocaleRTL(this))
                {
                    if(currentFocus!=null)
                    {

                        // Right from any tab, from bt_proceed or from btn_reset_order jumps into
                        // the list via setFocusOnRecyclerview. From btn_show_hide_all it moves to
                        // btnResetOrder instead.
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                        {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                        {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                        {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed") {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_reset_order") {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all") {
                            binding?.btnResetOrder?.requestFocus()
                            return true
                        }

                        return false

                    }
                    else
                    return false
                }
                return false


            }

            KeyEvent.KEYCODE_DPAD_UP -> {

                // Throttle check. With a pause of 300, presses at 0 and 200 ms handle only the
                // first. The timestamp updates only on handled presses, so a press at 310 ms goes
                // through.
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()

                if(currentFocus!=null)
                {

                    // Vertical order is tabb_live, tabb_movies, tabb_series, btn_show_hide_all,
                    // bt_proceed. Up steps back one place and stops at tabb_live. btn_reset_order
                    // is not matched, so up from it gets default handling.
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                    {
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                    {
                        binding?.tabbLive?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                    {
                        binding?.tabbMovies?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all")
                    {
                        binding?.tabbSeries?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed")
                    {
                        binding?.btnShowHideAll?.requestFocus()
                        return true
                    }
                    return false

                }
                else
                return false
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {

                // Shares DPADLastPressTime with the up key, so alternating up and down presses are
                // throttled together.
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()


                if(currentFocus!=null)
                {
                    // Down walks the same chain forward and stops at bt_proceed. Both
                    // btn_show_hide_all and btn_reset_order lead to btnSave.
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                    {
                        binding?.tabbMovies?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                    {
                        binding?.tabbSeries?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                    {
                        binding?.btnShowHideAll?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all")
                    {
                        binding?.btnSave?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="btn_reset_order")
                    {
                        binding?.btnSave?.requestFocus()
                        return true
                    }

                    if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed")
                    {
                        return true
                    }
                    return false

                }
                else
                return false
            }
            else -> {
            }
        }
        // Reached only for keys other than the four D-pad directions.
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    fun hideDialogShadow()
    {
        // viewDialogShadow is read through ?., so nothing happens when the binding or that view is
        // absent.
        binding?.let { it.viewDialogShadow?.visibility = View.GONE }

    }


    override fun onPause() {
        super.onPause()
        try
        {
            // Any loader still showing is dismissed when the activity pauses, and exceptions from
            // the call are ignored.
            Common.dismissProgressLoader()

        }
        catch (ex:java.lang.Exception)
        {

        }
    }

/*
 * Hosts a screen where live, movie and series categories are reordered with D-pad drag helpers,
 * one helper and one category list per section. A tag-keyed focus listener gives the focused tab
 * or button white text and a selected state, then restores the theme colour when focus leaves. A
 * confirmation dialog decides from its action string whether its positive button calls resetData
 * or saveIntoDB. Drag state is shared through the three helpers, which stopDragging ends together.
 */


    /**
     * Makes the shadow overlay visible. Nothing in this class hides it again.
     */
    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }


    /**
     * All three stops share one try block. If the live helper throws, the movie and series helpers
     * are not stopped, and the exception is swallowed.
     */
    fun stopDragging() {
        try {
            dragHelperLive?.stopDrag()
            dragHelperMovies?.stopDrag()
            dragHelperSeries?.stopDrag()
        } catch (_: Exception) {
        }
    }

    private fun restartApp() {}


    /**
     * Handles focus for tabs and action buttons by matching the focused view's tag against fixed
     * strings. It styles the matching binding view rather than v itself. For example, tag
     * "bt_proceed" styles btnSave, so each tag must sit on the view it names. A null view, a null
     * tag or an unknown tag leaves everything unchanged.
     */
    inner class OnFocusChangeListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            try {
                // On focus gain the matched view gets white text and isSelected true, so a
                // selector background can show the focused look.
                if (hasFocus) {
                    if (v != null && v.tag != null) {
                        // The tag is an Any compared with a String through equals, so only a tag
                        // that is exactly this string matches.
                        if (v.tag == "tabb_live") {
                            binding?.tabbLive?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tabbLive?.isSelected = true
                        } else if (v.tag == "tabb_movies") {
                            binding?.tabbMovies?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tabbMovies?.isSelected = true
                        } else if (v.tag == "tabb_series") { // for series
                            binding?.tabbSeries?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tabbSeries?.isSelected = true
                        } else if (v.tag == "bt_proceed") {
                            binding?.btnSave?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.btnSave?.isSelected = true
                        } else if (v.tag == "btn_show_hide_all") {
                            binding?.tvShowHideAll?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tvShowHideAll?.isSelected = true
                        } else if (v.tag == "btn_reset_order") {
                            binding?.tvResetOrder?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tvResetOrder?.isSelected = true
                        }
                    }

                } else {
                    // On focus loss the same tag-to-view mapping reverses the styling: theme
                    // colour from colorAccordingToTheme and isSelected false.
                    if (v != null && v.tag != null) {
                        if (v.tag == "tabb_live") {
                            binding?.tabbLive?.setTextColor(colorAccordingToTheme)
                            binding?.tabbLive?.isSelected = false
                        } else if (v.tag == "tabb_movies") {
                            binding?.tabbMovies?.setTextColor(colorAccordingToTheme)
                            binding?.tabbMovies?.isSelected = false
                        } else if (v.tag == "tabb_series") {
                            binding?.tabbSeries?.setTextColor(colorAccordingToTheme)
                            binding?.tabbSeries?.isSelected = false
                        } else if (v.tag == "bt_proceed") {
                            binding?.btnSave?.setTextColor(colorAccordingToTheme)
                            binding?.btnSave?.isSelected = false
                        } else if (v.tag == "btn_show_hide_all") {
                            binding?.tvShowHideAll?.setTextColor(colorAccordingToTheme)
                            binding?.tvShowHideAll?.isSelected = false
                        } else if (v.tag == "btn_reset_order") {
                            binding?.tvResetOrder?.setTextColor(colorAccordingToTheme)
                            binding?.tvResetOrder?.isSelected = false
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Confirmation dialog whose text and positive action depend on action. Exactly "reset" gives
     * reset wording and calls resetData. Any other string, including a misspelled one, falls
     * through to save wording and saveIntoDB.
     */
    inner class CustomDialogConfirmation(private val contextt: Activity, private val action: String) :
        Dialog(contextt) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Reuses the exit-app layout and fills its title, message and button texts below.
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            // Both buttons share one listener that recolours their inner text views according to
            // each button's tag.
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            if (action == "reset") {
                tvPositiveButton?.text = getString(R.string.reset)
                tvTitle?.text = getString(R.string.reset_categories)
                tvMessage?.text = getString(R.string.are_you_sure_you_want_to_reset_categories_to_default)
            } else {
                tvPositiveButton?.text = getString(R.string.save)
                tvTitle?.text = getString(R.string.save)
                tvMessage?.text = getString(R.string.are_you_sure_you_want_to_save_changes)
            }
            // Gives the positive button initial focus, so a D-pad confirm press acts on it right
            // away.
            btnExit?.requestFocus()
            // Runs reset or save according to action and swallows any exception. This handler does
            // not dismiss the dialog.
            btnExit?.setOnClickListener {
                try {
                    if (action == "reset") {
                        resetData()
                    } else {
                        saveIntoDB()
                    }
                } catch (_: Exception){}

            }
            // Cancel only closes the dialog, leaving the category lists as they were.
            btnCancel?.setOnClickListener { dismiss() }
        }

        /**
         * Recolours the text view inside each button container, keyed by the container's tag:
         * "btn_exit" maps to the positive text and "btn_cancel" to the negative text.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // On focus gain the label turns white. Other tags are ignored.
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    } catch (_: Exception){}

                } else {
                    try {
                        // The theme text colour is looked up again on every focus loss from the
                        // dialog's activity. This local value shadows the outer activity's
                        // colorAccordingToTheme field.
                        val colorAccordingToTheme = Common.getColorAccordingToTheme(
                            contextt, R.attr.blackAndWhiteText
                        )

                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (_: Exception){}
                }
            }
        }
    }
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun PasswordStatusDBModel.setPasswordStatusCategoryId(value: String?) { passwordStatusCategoryId = value }
private fun PasswordStatusDBModel.setPasswordStatusUserDetail(value: String?) { passwordStatusUserDetail = value }
private fun PasswordStatusDBModel.setPasswordStatus(value: String?) { passwordStatus = value }
private fun PasswordStatusDBModel.setUserID(value: Int?) { userID = value }
