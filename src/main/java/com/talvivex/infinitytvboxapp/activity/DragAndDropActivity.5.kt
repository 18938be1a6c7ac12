/*
 * Lets the user rearrange and hide Live, Movies and Series categories, each shown through its own
 * adapter, and then save or reset that arrangement. Saving and resetting follow the same path:
 * show a progress loader, do the database work on the IO dispatcher, set AppConst flags so other
 * screens refresh, wait briefly, then call reloadAdapters. reloadAdapters clears the shared
 * category lists, reloads them off the main thread, pushes them into the adapters and puts focus
 * back on the tab the user was on. currentlyFocusedTabIndex is the state that links the reload to
 * focus handling.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.DragAndDropCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomWorkManagerDownloadSlidersContent
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DragAndDropActivity : BaseActivity() {
    /**
     * Every access goes through safe calls, so the UI steps do nothing while this is null.
     */
    private var binding: ActivityDragAndDropBinding? = null

    /**
     * Hidden-category lists for each content type; reloadAdapters clears all three at the start of
     * every reload.
     */
    private var totalHiddenCategoriesLive = ArrayList<PasswordStatusDBModel>()
    private var totalHiddenCategoriesMovies = ArrayList<PasswordStatusDBModel>()
    private var totalHiddenCategoriesSeries = ArrayList<PasswordStatusDBModel>()

    /**
     * Each adapter is refreshed only when it is already non-null and already holds items.
     */
    private var dragAndDropCategoriesAdapterLive: DragAndDropCategoriesAdapter? =
        null
    private var dragAndDropCategoriesAdapterMovies: DragAndDropCategoriesAdapter? =
        null
    private var dragAndDropCategoriesAdapterSeries: DragAndDropCategoriesAdapter? =
        null

    private var isLiveContentUpdatedByUser = false
    private var isMoviesContentUpdatedByUser = false
    private var isSeriesContentUpdatedByUser = false
    /**
     * Gates runRecentlyAddedMoviesSeriesWorker; while false that method returns without touching
     * the repository.
     */
    private var redownloadAllRecentMoviesSeries = false

    /**
     * After a reload, any value other than 0 or 1 focuses the Series tab, but
     * setFocusOnRecyclerview requests focus only for 0, 1 or 2.
     */
    private var currentlyFocusedTabIndex = 0 // 0=Live, 1=Movies, 2=Series

    /**
     * If this dialog is still open when a reload finishes, the reload closes it.
     */
    private var dialogConfirmation: CustomDialogConfirmation? = null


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
                resetCategoriesInBackground(this@DragAndDropActivity)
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
    private fun runRecentlyAddedMoviesSeriesWorker() {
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
                saveIntoDBInBackground(this@DragAndDropActivity)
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

}
