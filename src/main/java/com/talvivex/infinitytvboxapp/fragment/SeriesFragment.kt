/*
 * Shows the series tab: a slider of recent series fed by a LiveData from DashboardTVActivity's
 * view model, and a vertical list of category rows built in chunks. mainContentRecyclerView resets
 * the paging state (offset, totalCount, chunkSize, areMoreSeriesAvailableInDB), then runs
 * MainContentRecyclerViewBlock on the IO dispatcher and installs a SeriesCategoriesAdapter on the
 * main thread. When the dashboard reports that a row near the end has focus, fetchMoreSeriesFromDB
 * appends the next chunk. traverseDataAndReturnList turns the next slice of seriesCategoryList
 * into rows and advances offset. The other public methods let the dashboard refresh favourites,
 * notify rows and move the selection.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.adapter.MovieSeriesCategoryAdapter
import com.talvivex.infinitytvboxapp.adapter.MoviesSliderAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesPosterAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentMoviesBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesModelClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Series tab, the counterpart of MoviesFragment: a slider of the last added series, then one
 * row per series category (a favourites row first when there are favourites), loaded in chunks
 * of categories. It uses the movies tab's layout. The category rows' adapters reach it through
 * DashboardTVActivity (favourite rows, notifications after resume, search).
 */
class SeriesFragment : Fragment() {

    /**
     * Set to null in onDestroyView; every access goes through ?. so delayed posts and coroutine
     * tails do nothing once the view is gone.
     */
    private var binding: FragmentMoviesBinding? = null
    /**
     * Set in onAttach; casts to DashboardTVActivity use as?, so under any other host those
     * dashboard calls are skipped.
     */
    internal var contextt: Context? = null
    /**
     * A single instance is shared by both lists' scroll configs and by the category adapter.
     */
    private val linearInterpolator by lazy { LinearInterpolator() }

    private var seriesCategoriesAdapter: SeriesCategoriesAdapter? = null
    private var seriesSliderAdapter: MoviesSliderAdapter? = null
    /**
     * The slider adapter is given this list; the slider observer clears and refills it in place,
     * then notifies the adapter.
     */
    private val setSliderImages: ArrayList<RecentMoviesInfoModel> = ArrayList()
    private var customDialogSeriesCategories: CustomDialogSeriesCategories? = null
    /**
     * Both stay at their initial values unless storage mode is Firebase and the setup in
     * onViewCreated does not throw; the adapter receives them either way.
     */
    private var firebaseDBReference: DatabaseReference? = null
    private var rootNode: String = ""

    /** The currently selected row of rvMainContent. */
    private var rowIndex = -1
    private var currentlySelectedFocusedItemIndexSliderAdapter: Int = 0

    // data
    internal var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    /**
     * Upper bound for paging. Reset to 0 on each reload, and while it is 0
     * traverseDataAndReturnList produces no rows.
     */
    internal var totalCount: Int = 0

    // paging over seriesCategoryList
    private var chunkSize: Int = 10
    /**
     * Index in seriesCategoryList of the first category not yet turned into a row.
     */
    private var offset: Int = 0
    /**
     * Written by traverseDataAndReturnList; fetchMoreSeriesFromDB returns at once while it is
     * false.
     */
    private var areMoreSeriesAvailableInDB: Boolean = false
    /**
     * Both jobs are kept so a reload or onDestroyView can cancel them.
     */
    private var fetchCategoriesFromDBJob: Job? = null
    private var fetchMoreSeriesFromDBJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextt = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoviesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception during Firebase setup is swallowed, leaving firebaseDBReference null.
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference = FirebaseDatabase.getInstance().reference
                rootNode = Common.getFirebaseRootNodeAddress(contextt, AppConst.useMD5forFirebaseEncryption)
            } catch (ignored: Exception) {
            }
        }
        // The list is configured before any adapter is attached to it.
        setupRecyclerviewFirstTime()
        setSliderAdapter()
        // true, so the dashboard is told when the first load finishes.
        mainContentRecyclerView(true)
        binding?.containerViewAllCategories?.setOnClickListener { showCategoriesPopup() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment and outlives its view, so pending loads are
        // cancelled here to keep them from running on after the view is gone.
        fetchCategoriesFromDBJob?.cancel()
        fetchMoreSeriesFromDBJob?.cancel()
        binding = null
    }

    private fun setupRecyclerviewFirstTime() {
        binding?.rvMainContent?.let { rv ->
            rv.setParentAlignment(ParentAlignment(ParentAlignment.Edge.MIN, 1, 0.4f, true, false), true)
            rv.setHasFixedSize(true)
            rv.setSmoothScrollBehavior(SeriesCategoriesScrollConfig(linearInterpolator))
            // Focus may leave through the front of the list but not through the back.
            rv.setFocusOutAllowed(true, false)
            rv.setFocusOutSideAllowed(false, false)
            // Adds 40 px between consecutive rows.
            rv.addItemDecoration(DpadLinearSpacingDecoration.create(40, 0, 0))
        }
    }

    /** The slider shows the last added series (CustomViewModelClass.seriesSliderList). */
    private fun setSliderAdapter() {
        // Without a context or palette view the slider is left with no adapter and no observer.
        val ctx = contextt ?: return
        val palette = binding?.posterBGColorPalleteView ?: return
        seriesSliderAdapter = MoviesSliderAdapter(ctx, setSliderImages, palette, "series", lifecycleScope)
        binding?.rvSliderMovies?.setSmoothScrollBehavior(SeriesSliderScrollConfig(linearInterpolator))
        binding?.rvSliderMovies?.adapter = seriesSliderAdapter
        (contextt as? DashboardTVActivity)?.viewModelClass?.seriesSliderList?.observe(viewLifecycleOwner) {
            setSliderImages.clear()
            if (it != null) setSliderImages.addAll(it)
            seriesSliderAdapter?.notifyDataSetChanged()
        }
    }

    fun mainContentRecyclerView(shouldNotifyDashboard: Boolean) {
        // Paging state is reset at once so fetchMoreSeriesFromDB, which checks
        // areMoreSeriesAvailableInDB, does nothing until the new load finishes.
        offset = 0
        totalCount = 0
        chunkSize = 10
        areMoreSeriesAvailableInDB = false
        // The old job is kept in a local so the new coroutine can wait on it after cancelling it.
        val previousFetchMoreJob = fetchMoreSeriesFromDBJob
        previousFetchMoreJob?.cancel()
        fetchCategoriesFromDBJob?.cancel()
        fetchCategoriesFromDBJob = lifecycleScope.launch(Dispatchers.Main) {
            // A cancelled job can still be inside its blocking IO block. Waiting for it, then
            // resetting offset and the flag again, stops its traverse from leaving a stale offset
            // behind.
            previousFetchMoreJob?.join()
            offset = 0
            areMoreSeriesAvailableInDB = false
            binding?.progressBar?.visibility = View.VISIBLE
            // Filled by MainContentRecyclerViewBlock on the IO dispatcher and read only after
            // withContext returns.
            val seriesModelClassArrayList = ArrayList<SeriesModelClass>()
            withContext(Dispatchers.IO) {
                MainContentRecyclerViewBlock(this@SeriesFragment, seriesModelClassArrayList).invokeSuspend()
            }
            if (seriesModelClassArrayList.isNotEmpty()) {
                // The favourites row is put at index 0, and only when at least one category row
                // exists.
                favoritesRow()?.let { seriesModelClassArrayList.add(0, it) }
                binding?.rvMainContent?.visibility = View.VISIBLE
                binding?.rvSliderMovies?.visibility = View.VISIBLE
                binding?.containerNoContent?.visibility = View.GONE
                try {
                    // A new adapter replaces the old one on each reload. If binding was nulled,
                    // the !! throws and the catch keeps the previous adapter.
                    seriesCategoriesAdapter = SeriesCategoriesAdapter(
                        requireContext(),
                        seriesModelClassArrayList,
                        binding?.posterBGColorPalleteView!!,
                        lifecycleScope,
                        firebaseDBReference,
                        rootNode,
                        Common.repo,
                        linearInterpolator
                    )
                    binding?.rvMainContent?.adapter = seriesCategoriesAdapter
                } catch (e: Exception) {
                }
            } else {
                // Without any category rows, the no-content view replaces both lists.
                binding?.containerNoContent?.visibility = View.VISIBLE
                binding?.rvMainContent?.visibility = View.GONE
                binding?.rvSliderMovies?.visibility = View.GONE
                binding?.tvEmptyTitle?.text = getString(R.string.no_series_available)
            }
            // The loader is hidden in both branches; the dashboard is told only when the caller
            // asks.
            hideLoader()
            if (shouldNotifyDashboard) {
                (contextt as? DashboardTVActivity)?.isFragmentLoadedCompletely("series")
            }
        }
    }

    /** The favourites row (category "-1", index 0), or null without favourites. */
    private fun favoritesRow(): SeriesModelClass? {
        // In Firebase mode favourites come from seriesFavouritesList, otherwise from the
        // local-database map.
        val favourites: Collection<SeriesDBModel> =
            if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE)
                AppConst.seriesFavouritesList.values
            else AppConst.seriesFavoriteMapLocalDB.values
        if (favourites.isEmpty()) return null
        return createAndReturnFavoriteModel(favourites)
    }

    private fun createAndReturnFavoriteModel(favList: Collection<SeriesDBModel>): SeriesModelClass {
        // The collection is copied, so later changes to the favourites map do not alter this row's
        // items.
        val list = ArrayList(favList)
        return SeriesModelClass(0, "-1", getString(R.string.favorites_camel_case), list.size, 0, 0, list)
    }

    /**
     * True when any category has id "-5"; a null id is compared as "".
     */
    internal fun isUncatCategoryAlreadyExists(): Boolean =
        seriesCategoryList.any { (it.liveStreamCategoryID ?: "") == "-5" }

    /**
     * The next chunk of category rows (up to chunkSize categories from offset); each row holds
     * the category's first series and a "view all" tile when the category has more.
     */
    internal fun traverseDataAndReturnList(): ArrayList<SeriesModelClass> {
        val result = ArrayList<SeriesModelClass>()
        // Returns an empty list at the end of the data, clearing the flag so no further fetches
        // start.
        if (seriesCategoryList.isEmpty() || offset >= totalCount) {
            areMoreSeriesAvailableInDB = false
            return result
        }
        // With totalCount 25 and chunkSize 10, calls give 0..9 (more = true), 10..19 (true) and
        // 20..24 (end capped to 25, false); a fourth call returns empty. An end exactly equal to
        // totalCount also clears the flag.
        var end = offset + chunkSize
        if (end >= totalCount) {
            end = totalCount
            areMoreSeriesAvailableInDB = false
        } else {
            areMoreSeriesAvailableInDB = true
        }
        for (j in offset until end) {
            val category = seriesCategoryList[j]
            val series: ArrayList<SeriesDBModel> =
                Common.repo?.getAllSeriesStreamsWithCategoryId(category.liveStreamCategoryID, true) ?: ArrayList()
            // The view-all tile is added when fewer series were loaded than the category counter,
            // or than Common.moviesLimit when the counter is null. For example, counter 50 with 20
            // loaded gives 21 items, the last being the tile.
            if (series.size < (category.liveStreamCounter ?: Common.moviesLimit)) {
                val viewAll = SeriesDBModel()
                viewAll.streamType = AppConst.POSTER_TYPE_VIEW_ALL
                viewAll.categoryId = category.liveStreamCategoryID
                series.add(viewAll)
            }
            // Rows are numbered j + 1, starting at 1, since the favourites row uses 0.
            result.add(
                SeriesModelClass(
                    j + 1, category.liveStreamCategoryID, category.liveStreamCategoryName,
                    category.liveStreamCounter, 0, j + 1, series
                )
            )
        }
        // offset moves only after the whole chunk is built.
        offset = end
        return result
    }

    private fun fetchMoreSeriesFromDB() {
        if (!areMoreSeriesAvailableInDB) return
        // Repeated focus reports near the end start at most one fetch at a time.
        if (fetchMoreSeriesFromDBJob?.isActive == true) return
        fetchMoreSeriesFromDBJob = lifecycleScope.launch(Dispatchers.Main) {
            val modelList = ArrayList<SeriesModelClass>()
            withContext(Dispatchers.IO) {
                FetchMoreSeriesFromDbBlock(modelList, this@SeriesFragment).invokeSuspend()
            }
            // Only a non-empty chunk is appended to the adapter.
            if (modelList.isNotEmpty()) seriesCategoriesAdapter?.addMoreData(modelList)
        }
    }

    // ---- calls from DashboardTVActivity ----------------------------------------------------------

    fun onReceiveRowIndex(i: Int) {
        // Stored for the favourites updates below.
        rowIndex = i
        // Near the end of the loaded rows the next chunk is fetched.
        if (i >= (seriesCategoriesAdapter?.itemCount ?: 0) - 3) {
            fetchMoreSeriesFromDB()
        }
    }

    fun onReceiveFocusedItemIndexFromSliderAdapter(index: Int) {
        // Only stores the index.
        currentlySelectedFocusedItemIndexSliderAdapter = index
    }

    fun zoomInCategoriesTitle(i: Int) {
        // Only records the row index.
        rowIndex = i
    }

    fun scrollRecyclerviewToTop() {
        // Runs 100 ms later and reads binding at run time, so it does nothing if the view has been
        // destroyed by then.
        binding?.rvMainContent?.postDelayed({
            binding?.rvMainContent?.scrollToPosition(0)
        }, 100)
    }

    fun hideLoader() {
        // Hides the progress bar only if it is currently visible.
        if (binding?.progressBar?.visibility == View.VISIBLE) {
            binding?.progressBar?.visibility = View.GONE
        }
    }

    fun notifyAllRowsWithMatchingStreamID(streamIDList: ArrayList<String>) {
        seriesCategoriesAdapter?.notifyAllRowsWithMatchingStreamID(streamIDList)
    }

    fun notifySubAdapterWithStreamIDAfterResume(streamIDList: ArrayList<String>) {
        try {
            // Only the nested poster list inside the focused row is notified. If there is no
            // focused row or no such list, the cast throws and the catch ignores it.
            val recView = binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (recView?.adapter as SeriesPosterAdapter).notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    fun notifyFavoriteRowTitle(size: Int) {
        try {
            // Writes the favourites label followed by the count in brackets, e.g. size 3 gives
            // "(3)" after the label. It fails silently if the focused row has no category_name
            // view.
            val tvRowTitle = binding?.rvMainContent?.focusedChild?.findViewById<View>(R.id.category_name) as TextView
            tvRowTitle.text = getString(R.string.favorites_camel_case) + "($size" + ")"
        } catch (e: Exception) {
        }
    }

    fun favoriteRowRemoved(itemPosition: Int) {
        try {
            // In two delayed steps, row 0 is selected, then 150 ms later the item at itemPosition
            // is selected in the focused row's nested list. The second step assumes row 0 has
            // become the focused child by then.
            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(0)
                binding?.rvMainContent?.postDelayed({
                    val recView = binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
                    recView?.setSelectedPosition(itemPosition)
                }, 150)
            }, 150)
        } catch (e: Exception) {
        }
    }

    fun favoriteRowInsertedFirstTime(calledFrom: String?, streamIDList: ArrayList<String>, categoryID: String) {
        // An empty calledFrom selects the first row and refreshes matching rows after 100 ms. Any
        // other value, null included, redraws the whole adapter.
        when (calledFrom) {
            "" -> {
                try {
                    binding?.rvMainContent?.postDelayed({
                        binding?.rvMainContent?.setSelectedPosition(0)
                        seriesCategoriesAdapter?.notifyAllRowsWithMatchingStreamID(streamIDList, categoryID)
                    }, 100)
                } catch (e: Exception) {
                }
            }
            else -> seriesCategoriesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A favourite changed elsewhere (top picks, continue watching, popup): the favourites row is
     * rebuilt, or removed when it is empty, and the other lists are told.
     */
    fun updateSeriesFavoritesInAdapterFromLocalDB(calledFrom: String?, categoryID: String?, streamID: String?, position: Int) {
        // rowIndex (the last row the dashboard reported) is passed on. A non-empty local
        // favourites map rebuilds the row; an empty one removes it.
        val dashboard = contextt as? DashboardTVActivity
        if (AppConst.seriesFavoriteMapLocalDB.isNotEmpty()) {
            val model = createAndReturnFavoriteModel(AppConst.seriesFavoriteMapLocalDB.values)
            seriesCategoriesAdapter?.addFavoritesInAdapter(model, rowIndex, calledFrom, categoryID, streamID)
        } else {
            seriesCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, position)
        }
        // Each source tells the other lists: top picks updates continue watching, continue
        // watching updates top picks, and the popup updates both.
        when (calledFrom) {
            "top_picks" -> dashboard?.notifySeriesContinueWatchingAdapterFavorites(streamID)
            "continue_watching" -> dashboard?.notifyTopPicksAdapter(streamID)
            "popup" -> {
                dashboard?.notifyTopPicksAdapter(streamID)
                dashboard?.notifySeriesContinueWatchingAdapterFavorites(streamID)
            }
        }
        // A null streamID or categoryID is sent as "".
        seriesCategoriesAdapter?.notifyAllRowsWithMatchingStreamID(arrayListOf(streamID ?: "", categoryID ?: ""))
    }

    fun updateSeriesAdapterFromMasterSearch() {
        // Same rebuild-or-remove choice as above, but through the top-picks adapter methods; both
        // dashboard lists are then refreshed whatever the outcome.
        if (AppConst.seriesFavoriteMapLocalDB.isNotEmpty()) {
            seriesCategoriesAdapter?.updateAdapterFromTopPicks(createAndReturnFavoriteModel(AppConst.seriesFavoriteMapLocalDB.values))
        } else {
            seriesCategoriesAdapter?.removeFavoritesRowFromTopPicks()
        }
        (contextt as? DashboardTVActivity)?.notifyTopPicksAdapter()
        (contextt as? DashboardTVActivity)?.notifySeriesContinueWatchingAdapter()
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed and handed to the dashboard; any other key returns false so the
        // caller handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            (contextt as? DashboardTVActivity)?.backPressed()
            return true
        }
        return false
    }

    private fun showCategoriesPopup() {
        // Without an activity no dialog is shown; otherwise a new dialog is built on each call.
        val act = activity ?: return
        customDialogSeriesCategories = CustomDialogSeriesCategories(act)
        // The dashboard shadow is shown before the dialog opens and hidden when it is dismissed.
        customDialogSeriesCategories?.setOnDismissListener {
            (contextt as? DashboardTVActivity)?.hideDialogShadow()
        }
        (contextt as? DashboardTVActivity)?.showDialogShadow()
        customDialogSeriesCategories?.show()
    }

    /**
     * Full-screen list of series categories; loading (SeriesCategoriesLoadFromDbOuter) runs in
     * the fragment's lifecycleScope.
     */
    inner class CustomDialogSeriesCategories(context: Activity) : Dialog(context) {

        /**
         * Set by the loading code; setupCategoriesRecyclerView attaches whatever is here at call
         * time.
         */
        internal var movieSeriesCategoryAdapter: MovieSeriesCategoryAdapter? = null
        var rvCategories: DpadRecyclerView? = null
        internal var tvNoLiveCategoryAvailable: TextView? = null
        internal var containerLoadingCategories: LinearLayout? = null
        private var tvTitle: TextView? = null

        internal fun setupCategoriesRecyclerView() {
            // The extra-layout-space callback receives this dialog.
            rvCategories?.setExtraLayoutSpaceStrategy(SeriesCategoriesLayoutSpaceCallback(this))
            // Keeps the focused category at the middle of the list.
            rvCategories?.setParentAlignment(ParentAlignment(ParentAlignment.Edge.MIN, 0, 0.5f), true)
            rvCategories?.setChildAlignment(ChildAlignment(0, 0.5f), true)
            rvCategories?.setSmoothScrollBehavior(SeriesCategoriesScrollConfig(LinearInterpolator()))
            rvCategories?.setHasFixedSize(true)
            // Focus may leave the category list in every direction.
            rvCategories?.setFocusOutAllowed(true, true)
            rvCategories?.setFocusOutSideAllowed(true, true)
            rvCategories?.adapter = movieSeriesCategoryAdapter
            rvCategories?.addOnLayoutCompletedListener(SeriesCategoriesLayoutListener())
        }

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup_tv_guide)
            // The dialog fills the screen and has no window background of its own.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(null)
            containerLoadingCategories = findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)
            tvTitle = findViewById(R.id.tv_title)
            tvTitle?.text = getString(R.string.series_categories)
            // Loading runs in the fragment's scope, so it is cancelled with the fragment, not when
            // the dialog is dismissed.
            this@SeriesFragment.lifecycleScope.launch(Dispatchers.Main) {
                SeriesCategoriesLoadFromDbOuter(this@CustomDialogSeriesCategories, this@SeriesFragment).invokeSuspend()
            }
        }
    }
}
