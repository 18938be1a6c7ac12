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
package com.talvivex.infinitytvboxapp.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DragAndDropActivity : BaseActivity() {

    /**
     * Nullable binding: every view access below goes through safe calls, so UI updates do nothing
     * while it is null.
     */
    private var binding: ActivityDragAndDropBinding? = null

    /**
     * Per-section hidden counts, set only in filterSectionWiseCategoriesList from the size of the
     * matching hidden list; the series count drives the hint and label in currentFocusSeriesTab.
     */
    private var totalHiddenCountInLive = 0
    private var totalHiddenCountInMovies = 0
    private var totalHiddenCountInSeries = 0

    /**
     * Per-section hidden records, appended to in filterSectionWiseCategoriesList and cleared there
     * when the section or the pool is empty.
     */
    private var totalHiddenCategoriesLive: ArrayList<PasswordStatusDBModel> = ArrayList()
    private var totalHiddenCategoriesMovies: ArrayList<PasswordStatusDBModel> = ArrayList()
    private var totalHiddenCategoriesSeries: ArrayList<PasswordStatusDBModel> = ArrayList()
    /**
     * Pool of hidden-category records from all sections, matched by category ID against each
     * section's list.
     */
    private val hiddenCategoriesListTemp: ArrayList<PasswordStatusDBModel> = arrayListOf()

    /**
     * Section category lists whose liveStreamCategoryID values are compared with the pool; the
     * series list is also read by currentFocusSeriesTab.
     */
    private var liveCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    private var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()

    /**
     * Focused tab index; currentFocusSeriesTab sets 2 for the series tab.
     */
    private var currentlyFocusedTabIndex = 0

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

                // A null num throws here, and the catch below then stops every remaining movie and
                // all series.
                recentMoviesInfoModel.num = Common.parseIntZero(liveStreamsDBModel.num!!)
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

                // As with movies, a null num throws and ends the rest of the loop through the
                // catch.
                recentMoviesInfoModel.num = Common.parseIntZero(seriesdataData.num!!)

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
                recentMoviesInfoModel.adult = liveStreamsDBModel.isAdult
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
}
