/*
 * Builds the TV movies screen, which has a top slider of recent movies and a vertical list of
 * category rows, each holding a horizontal row of posters. Category rows are read from Common.repo
 * on the IO dispatcher in chunks of ten and shown through MovieCategoriesAdapter. An optional
 * favorites row, built from the shared AppConst maps, is put first. D-pad presses arrive through
 * onKeyDown, which moves a screenNumber state between 0 (movies tab in the dashboard header), 1
 * (slider), 2 (rows) and 3 (moving down the rows). Each move applies ConstraintSets cloned in
 * onCreateView and blocks or unblocks focus on the two lists. Row-focus callbacks from the
 * adapters animate category titles and load the next chunk when the last loaded row gets focus.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.ViewAllVODActivity
import com.talvivex.infinitytvboxapp.adapter.MovieCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.MoviePosterAdapter
import com.talvivex.infinitytvboxapp.adapter.MovieSeriesCategoryAdapter
import com.talvivex.infinitytvboxapp.adapter.MoviesSliderAdapter
import com.talvivex.infinitytvboxapp.callback.SortingActionListener
import com.talvivex.infinitytvboxapp.databinding.FragmentMoviesBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.MoviesModelClass
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.MoviesSeriesSortingDialog
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

/**
 * Most navigation and loading paths cast contextt to DashboardTVActivity, so the fragment expects
 * to be attached to that activity.
 */
class MoviesFragment : Fragment() {

    /**
     * Set in onCreateView. Every view access goes through a safe call, so calls made while there
     * is no view do nothing instead of reaching a layout.
     */
    private var binding: FragmentMoviesBinding? = null
    /**
     * Set to true when a category page is opened from handleCategoryClick. It is cleared in
     * onResume only when the categories dialog is still showing and the app is in Firebase storage
     * mode.
     */
    private var pauseAndActivateListenersFromResumePause: Boolean = false
    /**
     * Played on the root layout in onResume on every resume except the first after view creation,
     * and only when AppConst.shouldAnimateFragmentOnResume is set.
     */
    var fadeIn: Animation? = null
    private var slideDown: Animation? = null
    private var zoom_in_categories_title: Animation? = null
    private var zoom_in_vod_title: Animation? = null
    /**
     * Used instead of zoom_in_vod_title while no row has been zoomed yet, which is when
     * currentlyZoomRecyclerViewIndex is still -1.
     */
    private var zoom_in_vod_title_first_row_only: Animation? = null
    private var zoom_out_categories_title: Animation? = null
    private var zoom_out_vod_title: Animation? = null
    /**
     * One instance is shared by the main list's smooth-scroll behavior and by
     * MovieCategoriesAdapter, which receives it when the adapter is created.
     */
    private val linearInterpolator by lazy {
        LinearInterpolator()
    }
    /**
     * Minimum gap in milliseconds between accepted up or down presses on content. Example: with a
     * press accepted at 1000 ms, a press at 1200 ms is consumed because 200 < 320, and a press at
     * 1400 ms is accepted.
     */
    private val DpadPauseTime: Int = 320
    /**
     * Shorter gap used for left and right presses on poster tiles (rl_outer). Presses closer
     * together than 150 ms are consumed.
     */
    private val DpadPauseTimeLeftRight: Int = 150
    /**
     * Vertical and horizontal throttles share this timestamp. An up press accepted at time t
     * therefore also swallows a right press on a poster at t + 100 ms, since 100 < 150.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Slider position last reported by the slider adapter. When it equals itemCount - 1, focus is
     * on the last slider tile, and left or right may then open the quick-actions sidebar.
     */
    private var currentlySelectedFocusedItemIndexSliderAdapter: Int = 0
    /**
     * Cloned from fragment_movies_2 and applied when focus moves from the slider down into the
     * category rows, and again when the slider is brought back from a lower row.
     */
    private val constraintSetMainContent = ConstraintSet()
    /**
     * Cloned from fragment_movies_3 and applied when focus moves further down from the first row
     * state (screen 2 to 3).
     */
    private val constraintSetMainContent2 = ConstraintSet()
    /**
     * Cloned from fragment_movies_1 and applied when the quick-actions sidebar is opened from the
     * last slider tile.
     */
    private val constraintSetQuickActionSidebar = ConstraintSet()
    private var moviesSliderAdapter: MoviesSliderAdapter? = null
    private var movieCategoriesAdapter: MovieCategoriesAdapter? = null
    /**
     * Set from onReceiveRowIndex. It is passed to the categories adapter on every favorites add or
     * remove, and resetRowIndex and onResume put it back to -1.
     */
    private var rowIndex = -1 //keep track of the currently selected row index
    /**
     * Holds the raw row index whose title is zoomed. Only animateCurrentlySelectedRowIndexTitle
     * sets it, and only when that row's view was found. screenNo1_dpadUP resets it to -1.
     */
    private var currentlyZoomRecyclerViewIndex = -1 //keep track of recylceview index which is currently zoomed
    /**
     * Captured after each completed layout of rvMainContent. All title animations look rows up
     * through it, so they do nothing until the list has laid out once.
     */
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var customDialogMovieCategories: CustomDialogMovieCategories? = null

    // data
    internal var totalCount: Int = 0
    /**
     * Display density, read once in onCreateView.
     */
    var scale: Float = 0.toFloat()
    /**
     * Navigation state read by onKeyDown. 0 means the movies tab is focused, 1 the slider, 2 the
     * category rows, and 3 means the user moved further down. The dpad-up helpers move it back.
     */
    var screenNumber: Int = 0
    //movies data
    internal var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    /**
     * Obtained only in Firebase storage mode. In any other mode, or if getting it throws, it stays
     * null when handed to MovieCategoriesAdapter.
     */
    private var firebaseDBReference: DatabaseReference? = null
    /**
     * Firebase root node path passed to MovieCategoriesAdapter. It stays at its initial value
     * outside Firebase mode.
     */
    private var rootNode: String = ""
    /**
     * Initial empty list for the slider adapter. The slider's data comes later from the activity's
     * movieSliderList observer through updateDataSet.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel> = ArrayList()
    /**
     * Set in onAttach. onCreateView only fills it if it is still null. Most methods read this
     * instead of the fragment's context.
     */
    internal var contextt: Context? = null

    /**
     * Cloned from the inflated layout itself before any other set is applied, so applying it
     * restores the starting arrangement with the header titles and slider in place.
     */
    private val constraintSetHeadertitles = ConstraintSet()

    /**
     * Set to true by screenNo0_dpadUP and to false as soon as a row index arrives.
     * zoomInCategoriesTitle runs its animation only while it is true.
     */
    private var shouldWorkZoomInAnimationOnVODTopTiles: Boolean = true
    /**
     * Set to true when loading finds no categories and to false when rows load. While it is true,
     * D-pad down is consumed without moving focus.
     */
    var blockDPAD: Boolean = false

    //paging
    private var chunkSize: Int = 10
    /**
     * Index in movieCategoryList of the next category to turn into a row. It advances by one per
     * row built, so each chunk continues where the last one stopped.
     */
    private var offset: Int = 0
    /**
     * Exclusive end index of the chunk being built.
     */
    private var tempRange: Int = 0
    /**
     * Set when either sidebar button gains focus and cleared when the sidebar is closed with left
     * or right. screenNo0_dpadUP reads it to decide whether to restore the header layout.
     */
    private var isSidebarOpened: Boolean = false
    /**
     * Initial or reload job. A new load cancels the previous one so two loads never fill rows at
     * once.
     */
    private var fetchCategoriesFromDBJob: Job? = null
    /**
     * Paging job that appends further chunks of rows.
     */
    private var fetchMoreMoviesFromDBJob: Job? = null
    /**
     * True only after a chunk that ended before totalCount. It decides whether reaching the last
     * row fetches more.
     */
    private var areMoreMoviesAvailableInDB: Boolean = false
    /**
     * Set by performSorting and cleared when the reload finishes. While it is set, left and right
     * presses are consumed.
     */
    private var isReLoadingContent: Boolean = false
    /**
     * Set by favoriteRowRemoved. It makes the next screenNo2_dpadUP bring the slider back whatever
     * rowIndex is, and that call clears it.
     */
    private var isFavoritesRowRemoved: Boolean = false

    /**
     * The sidebar is shown only when the settings flag allows a collapsible sidebar and the saved
     * preference is "visible". In every other case it is hidden. Callers re-run this after
     * applying a ConstraintSet, because applying a set also applies the visibility stored in it.
     */
    fun checkQuickActionsSidebarVisibilityStatus() {
        if (AppConst.SHOW_HIDE_COLLAPSIBLE_SIDEBAR_IN_SETTINGS) {
            if (Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible") {
                showQuickActionsSidebar()
            } else {
                hideQuickActionsSidebar()
            }
        } else {
            hideQuickActionsSidebar()
        }
    }

    /**
     * Called after the user changes the sidebar preference. The slider's focus-out rule must
     * change together with the sidebar, or focus could leave the slider toward a hidden sidebar.
     */
    fun collapsibleSidebarMenuStatusUpdatedByUser() {
        checkSliderRecyclerviewFocusOutAllowedStatus()
        checkQuickActionsSidebarVisibilityStatus()
    }

    /**
     * Only the exact string "block" blocks focus on the whole layout. Any other value unblocks it.
     */
    fun blockUnBlockComponents(blockUnblock: String) {
        if (blockUnblock == "block") {
            Common.blockFocus(binding?.layout)
            return
        }
        Common.unBlockFocus(binding?.layout)
    }

    /**
     * Inflates the layout, then clones the constraint sets before initFirstTimeCode wires adapters
     * and listeners. The headers set must be cloned before any set is applied so that it holds the
     * starting layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoviesBinding.inflate(inflater, container, false)
        // Falls back to the fragment's context when onAttach has not set contextt.
        try {
            if (contextt == null) {
                if (context != null) {
                    contextt = context
                }
            }
        } catch (e: Exception) {
        }
        // Makes the first onResume after this view was created skip the resume refresh, because
        // everything was just loaded.
        fromOnCreate = true
        constraintSetHeadertitles.clone(binding?.layout)
        // The other three sets are cloned from separate layout files and need the activity. The
        // animations also load only when an activity is present.
        activity?.let { act ->
            constraintSetQuickActionSidebar.clone(act, R.layout.fragment_movies_1)
            constraintSetMainContent.clone(act, R.layout.fragment_movies_2)
            constraintSetMainContent2.clone(act, R.layout.fragment_movies_3)
            initAnimations()
        }
        scale = resources.displayMetrics.density
        initFirstTimeCode()
        return binding?.root
    }

    /**
     * Order matters. The Firebase reference and root node are set before mainContentRecyclerView
     * builds the categories adapter that receives them, and the list is configured before any
     * adapter is attached.
     */
    fun initFirstTimeCode() {
        checkQuickActionsSidebarVisibilityStatus()
        // Firebase objects are set up only in Firebase storage mode. If this throws, the reference
        // stays null and the root node keeps its initial value.
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                val database = FirebaseDatabase.getInstance()
                firebaseDBReference = database.reference
                rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (ignored: Exception) {

            }
        }
        setupRecyclerviewFirstTime()
        setSliderAdapter()
        // Passes true so that this cold load notifies the dashboard when it finishes and leaves
        // the shimmer animation to the dashboard.
        mainContentRecyclerView(true)

        setupClickListeners()
        setupFocusChangeListeners()
        // Observes with viewLifecycleOwner, so slider updates stop when this view is destroyed.
        observeSliderRecyclerview()
    }

    /**
     * Called when focus reaches the last loaded row and more categories remain. The progress bar
     * shown by the caller is hidden through hideLoader.
     */
    private fun fetchMoreMoviesFromDB() {
        try {
            // A chunk fetch that is still running is left to finish, so two fetches never advance
            // offset at the same time.
            if (fetchMoreMoviesFromDBJob?.isActive == true) return
            fetchMoreMoviesFromDBJob?.cancelChildren()
            fetchMoreMoviesFromDBJob?.cancel()
        } catch (e: Exception) {
        }
        // Builds the next chunk on the IO dispatcher, then appends it to the adapter back on the
        // main thread. The list is never touched off the main thread.
        fetchMoreMoviesFromDBJob = lifecycleScope.launch(Dispatchers.Main) {
            val modelList = ArrayList<MoviesModelClass>()
            // traverseDataAndReturnList reads and advances offset, chunkSize and
            // areMoreMoviesAvailableInDB from this IO context.
            withContext(Dispatchers.IO) {
                modelList.addAll(traverseDataAndReturnList())
            }
            // When the categories are used up, modelList is empty and an empty list is appended.
            movieCategoriesAdapter?.addMoreData(modelList)

        }
    }

    /**
     * Wraps a favorites collection as the row model that sits at position 0. It uses category ID
     * "-1" and sets the counter to the list's size.
     */
    private fun createAndReturnFavoriteModel(favListt: Collection<LiveStreamsDBModel>): MoviesModelClass {
        // Side effect: every caller that builds a favorites row also marks the row as showing,
        // which onReceiveRowIndex and screenNo2_dpadUP rely on.
        AppConst.isMovieFavoritesRowShowing = true
        val moviesModelClass = MoviesModelClass()
        moviesModelClass.currentIndexPosition = 0
        moviesModelClass.liveStreamCategoryID = "-1"
        moviesModelClass.liveStreamCategoryName = getString(R.string.favorites_camel_case)
        // Copied into a new ArrayList so the row does not hold the shared AppConst map's values
        // view.
        val favoritesList = ArrayList(favListt)
        moviesModelClass.moviesList = favoritesList
        moviesModelClass.liveStreamCounter = favoritesList.size
        return moviesModelClass
    }

    /**
     * Returns true if any loaded category ID contains "-3". The check is a substring match, not
     * equality.
     */
    internal fun isUncatCategoryAlreadyExists(): Boolean {
        for (liveStreamCategoryIdDBModel: LiveStreamCategoryIdDBModel in movieCategoryList) {
            if (liveStreamCategoryIdDBModel.liveStreamCategoryID.contains("-3")) {
                return true
            }
        }
        return false
    }

    /**
     * Builds at most chunkSize rows starting at offset and advances offset past them. Example with
     * totalCount 23: calls give rows 0–9 and 10–19 with more available, then 20–22 with chunkSize
     * shrunk to 3 and no more. A fourth call returns nothing. With totalCount 20 the second call
     * still reports more, and the third returns an empty list.
     */
    internal fun traverseDataAndReturnList(): ArrayList<MoviesModelClass> {
        val moviesModelClassArrayList = ArrayList<MoviesModelClass>()
        if (movieCategoryList.isNotEmpty()) {
            // Once offset reaches totalCount, no rows are built and paging stops.
            if (offset < totalCount) {
                // load the next chunk of categories, the last chunk may be smaller
                tempRange = offset + chunkSize
                // The last chunk is cut at totalCount. The smaller chunkSize stays until
                // mainContentRecyclerView resets it to 10.
                if (tempRange > totalCount) {
                    tempRange = totalCount
                    chunkSize = totalCount - offset
                    areMoreMoviesAvailableInDB = false
                } else {
                    areMoreMoviesAvailableInDB = true
                }
                for (j in offset until tempRange) {
                    val moviesModelClass = MoviesModelClass()
                    // Category rows are numbered from 1, because position 0 belongs to the
                    // favorites row.
                    moviesModelClass.currentIndexPosition = j + 1

                    moviesModelClass.liveStreamCategoryID = movieCategoryList.get(j).liveStreamCategoryID
                    moviesModelClass.liveStreamCounter = movieCategoryList.get(j).liveStreamCounter
                    moviesModelClass.liveStreamCategoryName = movieCategoryList.get(j).liveStreamCategoryName
                    val liveStreamsDBModelArrayList: ArrayList<LiveStreamsDBModel>
                    // One repository query per category, for stream type "movie".
                    liveStreamsDBModelArrayList = Common.repo?.getAllLiveStreasWithCategoryId(movieCategoryList.get(j).liveStreamCategoryID, "movie", true)!!
                    try {
                        // The view-all tile is added when the query returned fewer streams than
                        // the category's counter, or than Common.moviesLimit when the counter is
                        // null. Example: counter 50 and 20 streams returned gives an extra tile,
                        // while counter 12 and 12 returned gives none. The tile is marked by
                        // AppConst.POSTER_TYPE_VIEW_ALL in the fourth argument, and all other
                        // fields are empty strings or zeros.
                        if (liveStreamsDBModelArrayList.size < (movieCategoryList.get(j).liveStreamCounter ?: Common.moviesLimit)) {
                            // append a "view all" tile when the row holds fewer items than the category
                            liveStreamsDBModelArrayList.add(
                                LiveStreamsDBModel(
                                    0,
                                    "",
                                    "",
                                    AppConst.POSTER_TYPE_VIEW_ALL,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    0L,
                                    0L,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    0L,
                                    0L,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                                )
                            )
                        }
                    }catch (e:Exception){
                    }

                    moviesModelClass.moviesList = liveStreamsDBModelArrayList

                    moviesModelClassArrayList.add(moviesModelClass)
                    // offset is advanced per row, so it always points at the next category even
                    // when a chunk is cut short.
                    offset++
                }
            } else {
                // This branch is reached when offset has reached totalCount.
                areMoreMoviesAvailableInDB = false
            }
        }

        return moviesModelClassArrayList
    }

    /**
     * Creates the slider adapter with an empty list and configures the slider list. Focus-out
     * rules are set before the adapter is attached, so the first focus already follows the sidebar
     * preference.
     */
    private fun setSliderAdapter() {
        moviesSliderAdapter = MoviesSliderAdapter(
            requireContext(),
            setSliderImages,
            binding?.posterBGColorPalleteView!!,
            "movies",
            lifecycleScope
        )
        if (binding?.rvSliderMovies != null) {
            // Keeps half the slider's width of extra items laid out before the start, so tiles on
            // that side are ready when focus scrolls back.
            binding?.rvSliderMovies?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvSliderMovies?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            val itemVerticalSpacingInPixels = Common.convertPixeltoDp(
                35,
                requireContext()
            )
            // Aligns the focused slider tile at 45% of the list, using the MIN_MAX edge rule and
            // the converted 35 offset.
            val sliderLayoutManager = ParentAlignment(
                ParentAlignment.Edge.MIN_MAX,
                itemVerticalSpacingInPixels, 0.45f, true, false
            )
            binding?.rvSliderMovies?.setParentAlignment(sliderLayoutManager, true)
            val sliderInterpolator = LinearInterpolator()
            // Slider scrolls run linearly over a fixed 280 ms, whatever the distance.
            binding?.rvSliderMovies?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return sliderInterpolator
                }

                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 280
                }
            })
            binding?.rvSliderMovies?.setHasFixedSize(true)
            // Must run before the adapter is attached, so the slider's focus-out rule matches the
            // current sidebar setting.
            checkSliderRecyclerviewFocusOutAllowedStatus()
            binding?.rvSliderMovies?.adapter = moviesSliderAdapter
            // The listener does nothing.
            binding?.rvSliderMovies?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // nothing to do once the slider has been laid out
                }
            })
        }
    }

    /**
     * Focus may never leave the slider through its start. It may leave through its end only when
     * the collapsible sidebar is allowed and set to "visible", which is how left or right on the
     * last tile reaches the sidebar.
     */
    private fun checkSliderRecyclerviewFocusOutAllowedStatus() {
        if (AppConst.SHOW_HIDE_COLLAPSIBLE_SIDEBAR_IN_SETTINGS) {
            if (Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible") {
                binding?.rvSliderMovies?.setFocusOutAllowed(false, true)
            } else {
                binding?.rvSliderMovies?.setFocusOutAllowed(false, false)
            }
        } else {
            binding?.rvSliderMovies?.setFocusOutAllowed(false, false)
        }
    }

    /**
     * Casts contextt to DashboardTVActivity. Every value emitted by the activity's movieSliderList
     * replaces the slider's data.
     */
    private fun observeSliderRecyclerview() {
        val v = (contextt as DashboardTVActivity).viewModelClass.movieSliderList
        v.observe(viewLifecycleOwner) { value ->
            moviesSliderAdapter?.updateDataSet(value)
        }
    }

    /**
     * The categories popup opens only when contextt is a DashboardTVActivity. The sort button
     * always opens the sorting dialog.
     */
    private fun setupClickListeners() {
        binding?.ivViewAllCategories?.setOnClickListener {
            if (contextt != null && contextt is DashboardTVActivity) {
                showCategoriesPopup(contextt as DashboardTVActivity)
            }
        }

        binding?.ivSort?.setOnClickListener {
            showSortingDialog()
        }
    }

    /**
     * Both sidebar buttons share one listener type, which tells them apart by view id.
     */
    private fun setupFocusChangeListeners() {
        binding?.ivViewAllCategories?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.ivSort?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Configures the category-rows list once. The focused row is aligned near the top at 40%,
     * prefetch is off, and scrolls are linear at 280 ms. Rows are spaced 40 apart.
     */
    private fun setupRecyclerviewFirstTime() {
        if (binding?.rvMainContent != null) {
            val itemVerticalSpacingInPixels = Common.convertPixeltoDp(
                1,
                requireContext()
            )
            val optimalLayoutManager =
                ParentAlignment(ParentAlignment.Edge.MIN, itemVerticalSpacingInPixels, 0.4f, true, false)
            binding?.rvMainContent?.setParentAlignment(optimalLayoutManager, true)
            binding?.rvMainContent?.setHasFixedSize(true)
            binding?.rvMainContent?.setItemPrefetchEnabled(false)
            // Only one alignment may be pending during smooth scrolling, so quick repeated presses
            // do not queue up a chain of scrolls.
            binding?.rvMainContent?.setSmoothScrollMaxPendingAlignments(1)
            binding?.rvMainContent?.setSmoothFocusChangesEnabled(true)
            binding?.rvMainContent?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(
                    smoothScrollByDuration: Int,
                    distance: Int
                ): Interpolator {
                    return linearInterpolator
                }

                override fun configSmoothScrollByDuration(
                    distance: Int,
                    velocity: Int
                ): Int {
                    return 280
                }
            })
            // Focus may leave the rows through the front, upward toward the slider, but not
            // through the back or the sides.
            binding?.rvMainContent?.setFocusOutAllowed(true, false)
            binding?.rvMainContent?.setFocusOutSideAllowed(false, false)
            binding?.rvMainContent?.addItemDecoration(DpadLinearSpacingDecoration.create(40, 0, 0))
            // Caches the layout manager after each layout, because the title animations look rows
            // up through layoutManagerMainContent.
            binding?.rvMainContent?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMainContent = binding?.rvMainContent?.layoutManager
                }
            })
        }
    }

    /**
     * Last accepted up or down press inside the categories dialog. A separate 100 ms gap throttles
     * list movement there.
     */
    private var DPADLastPressTimeDialog: Long = 0
    private val DpadPauseTimeDialog: Int = 100
    /**
     * The parameter contextt hides the field of the same name. The dialog is shown before the
     * shadow is drawn, and dismissing it removes the shadow again.
     */
    private fun showCategoriesPopup(contextt: Activity) {
        customDialogMovieCategories = CustomDialogMovieCategories(contextt)
        customDialogMovieCategories?.show()
        if (contextt is DashboardTVActivity) {
            contextt.showDialogShadow()
        }
        customDialogMovieCategories?.setOnDismissListener(DialogInterface.OnDismissListener {
            if (contextt is DashboardTVActivity) {
                contextt.hideDialogShadow()
            }
        })
        // Returning true consumes the key. Only up and down key-down events within 100 ms of the
        // last accepted one are consumed. Everything else goes on to the dialog.
        customDialogMovieCategories?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event != null && event.action == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_UP && event != null && event.action == KeyEvent.ACTION_DOWN)
            ) {
                // Example: an up press accepted at 0 ms makes a down press at 60 ms be dropped,
                // while one at 120 ms is accepted and becomes the new reference.
                if (System.currentTimeMillis() - DPADLastPressTimeDialog < DpadPauseTimeDialog) {
                    return@OnKeyListener true
                } else {
                    DPADLastPressTimeDialog = System.currentTimeMillis()
                }
            }
            return@OnKeyListener false
        })
    }

    /**
     * Reacts only when a button gains focus. Either button reveals both labels, marks the sidebar
     * as opened and highlights only itself.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, isFocused: Boolean) {
            if (isFocused) {
                try {
                    if (view?.id == R.id.iv_view_all_categories) {
                        binding?.tvViewAllCategories?.visibility = View.VISIBLE
                        binding?.tvSort?.visibility = View.VISIBLE
                        isSidebarOpened = true
                        currentFocusOnQuickActionsViewAllCategories()
                    } else if (view?.id == R.id.iv_sort) {
                        isSidebarOpened = true
                        binding?.tvViewAllCategories?.visibility = View.VISIBLE
                        binding?.tvSort?.visibility = View.VISIBLE
                        currentFocusOnQuickActionsSort()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The two highlights exclude each other: setting one clears the other's background.
     */
    private fun currentFocusOnQuickActionsViewAllCategories() {
        binding?.containerViewAllCategories?.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_quick_settings_item_focused
            )
        binding?.containerSort?.background = null
    }

    private fun currentFocusOnQuickActionsSort() {
        binding?.containerSort?.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_quick_settings_item_focused
        )
        binding?.containerViewAllCategories?.background = null
    }

    /**
     * Hiding and showing change visibility only. Highlights are cleared separately by
     * collapseQuickActionsSidebar.
     */
    private fun hideQuickActionsSidebar() {
        binding?.containerQuickActions?.visibility = View.GONE
    }

    private fun showQuickActionsSidebar() {
        binding?.containerQuickActions?.visibility = View.VISIBLE
    }

    /**
     * Returns true when the key was handled here and false to let default focus handling run.
     * Branches depend on the focused view at press time, on screenNumber and on the time since the
     * last accepted press. Exceptions from any branch end in false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var currentFocusedView: View? = null
        try {
            // Focus is read before any branch runs, so every branch decides on the view focused
            // when the key arrived.
            currentFocusedView = activity?.currentFocus
            if (contextt is DashboardTVActivity) {
                (contextt as DashboardTVActivity).checkProfileFragmentIsOpen()
            }
        } catch (ignore: Exception) {
        }
        try {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // On Android 13 and later, back is not handled here and the method returns
                    // false. Below 13, back goes to the activity and is consumed.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).backPressed()
                        }
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up presses on the sidebar buttons skip the throttle. All others must be at
                    // least DpadPauseTime apart.
                    if (currentFocusedView?.id == R.id.iv_view_all_categories) {

                    } else if (currentFocusedView?.id == R.id.iv_sort) {

                    } else {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - DPADLastPressTimeVOD < DpadPauseTime) {
                            return true
                        } else {
                            DPADLastPressTimeVOD = currentTime
                        }
                    }
                    // Screen 0 sends focus to the movies tab unless it is already there. Screen 1
                    // moves from sort to view-all, or else to the tab. Screen 2 returns to the
                    // slider. Screen 3 is not consumed, so default focus also moves up among the
                    // rows.
                    when (screenNumber) {
                        0 -> {
                            if (currentFocusedView?.id == R.id.tab_movies) {

                            }else{
                                screenNo0_dpadUP()
                            }
                            return true
                        }
                        1 -> {
                            if (currentFocusedView?.id == R.id.iv_sort) {
                               binding?.ivViewAllCategories?.requestFocus()
                            } else {
                                screenNo0_dpadUP()
                            }
                            return true
                        }
                        2 -> {
                            screenNo1_dpadUP(false)
                            return true
                        }
                        3 -> {
                            screenNo2_dpadUP(false)
                            return false
                        }
                        else -> {
                            return false
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Without a DashboardTVActivity, down is left to default handling.
                    if (contextt == null || contextt !is DashboardTVActivity) {
                        return false
                    }
                    // Down is consumed without moving focus while the dashboard reports movies
                    // loading or no content was found.
                    if ((contextt as DashboardTVActivity).isLoadingMoviesContent() || blockDPAD) {
                        return true
                    } else {
                        // Sidebar buttons skip the throttle so down moves between them freely.
                        if (currentFocusedView?.id != R.id.iv_view_all_categories && currentFocusedView?.id != R.id.iv_sort) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - DPADLastPressTimeVOD < DpadPauseTime) {
                               return true
                            } else {
                                DPADLastPressTimeVOD = currentTime
                            }
                        }
                        when (screenNumber) {
                            0 -> {
                                //go to top content now
                                try {
                                    val recyclerViewAdap = movieCategoriesAdapter
                                    // From the tab, down enters the slider when it has items
                                    // (screen 0 to 1). Otherwise it goes straight to the rows (0
                                    // to 2). With neither, nothing moves but the key is still
                                    // consumed.
                                    val sliderAdapterItemCount = moviesSliderAdapter?.itemCount
                                    if (sliderAdapterItemCount != null && sliderAdapterItemCount > 0) {
                                        Common.animationCompleteCallback(binding?.layout)
                                        Common.blockFocus(binding?.rvMainContent)
                                        Common.unBlockFocus(binding?.rvSliderMovies)
                                        (contextt as DashboardTVActivity).binding?.tabMovies?.setBackgroundResource(
                                            R.drawable.shape_header_titles_active
                                        )
                                        binding?.rvSliderMovies?.requestFocus()
                                        screenNumber++
                                    } else if (recyclerViewAdap?.itemCount != null && recyclerViewAdap.itemCount > 0) {
                                        Common.blockFocus(binding?.rvSliderMovies)
                                        Common.unBlockFocus(binding?.rvMainContent)

                                        // If the first row is already laid out, it is selected and
                                        // focused directly. Otherwise focus is requested on the
                                        // list itself.
                                        val childAt = binding?.rvMainContent?.getChildAt(0)
                                        if (childAt != null) {
                                            binding?.rvMainContent?.setSelectedPosition(0)
                                            binding?.rvMainContent?.getChildAt(0)?.requestFocus()
                                        } else {
                                            binding?.rvMainContent?.requestFocus()
                                        }

                                        // The slider state is skipped, so screen 0 becomes 2.
                                        screenNumber += 2
                                    }
                                } catch (ignore: Exception) {
                                }

                                return true
                            }
                            1 -> {
                                // On the view-all button, down falls through to the final return
                                // false, so default focus moves to the sort button.
                                if (currentFocusedView?.id == R.id.iv_view_all_categories) {

                                } else {
                                    try {
                                        Common.animationCompleteCallback(binding?.layout)
                                        // Switches to the rows layout, hides the dashboard header,
                                        // hands focus from the slider to the rows and fades the
                                        // top and bottom shadows in over 500 ms.
                                        constraintSetMainContent.applyTo(binding?.layout)

                                        (contextt as DashboardTVActivity).hideHeaderSection()

                                        Common.blockFocus(binding?.rvSliderMovies)
                                        Common.unBlockFocus(binding?.rvMainContent)
                                        checkQuickActionsSidebarVisibilityStatus()
                                        binding?.rvMainContent?.requestFocus()
                                        val shadowMain1 = ObjectAnimator.ofFloat(
                                            binding?.viewParentTopShadow,
                                            "alpha",
                                            0f,
                                            1f
                                        )
                                        val shadowMain2 = ObjectAnimator.ofFloat(
                                            binding?.viewParentBottomShadow,
                                            "alpha",
                                            0f,
                                            1f
                                        )
                                        val setShadowsForTopAndBottom = AnimatorSet()
                                        setShadowsForTopAndBottom.playTogether(
                                            shadowMain1,
                                            shadowMain2
                                        )
                                        setShadowsForTopAndBottom.duration = 500
                                        setShadowsForTopAndBottom.start()

                                        screenNumber++
                                    } catch (ignore: Exception) {
                                    }

                                    return true

                                }
                            }
                            2 -> {
                                //bottom vod tiles selected
                                try {
                                    val recyclerViewAdap = movieCategoriesAdapter
                                    // With a single row there is nothing below it, so down is
                                    // consumed.
                                    if (recyclerViewAdap != null && recyclerViewAdap.itemCount == 1) {
                                        return true
                                    }
                                    val recyclerViewSlider = moviesSliderAdapter
                                    val sliderAdapterItemCount = moviesSliderAdapter?.itemCount
                                    // With an empty slider, the header is hidden here and the
                                    // slider blocked, because the path that normally hides them
                                    // (screen 1) was skipped.
                                    if (recyclerViewSlider == null || sliderAdapterItemCount == null || sliderAdapterItemCount == 0) {
                                        (contextt as DashboardTVActivity).hideHeaderSection()
                                        Common.blockFocus(binding?.rvSliderMovies)
                                    }
                                    // Returns false after this so the rows list moves focus down
                                    // itself, while the layout switches to the deeper arrangement.
                                    screenNumber++
                                    constraintSetMainContent2.applyTo(binding?.layout)
                                    checkQuickActionsSidebarVisibilityStatus()
                                } catch (ignore: Exception) {
                                }
                                return false
                            }
                            else -> {
                                return false
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Horizontal keys are consumed while a sort reload is running.
                    if (isReLoadingContent) {
                        return true
                    } else {
                        // From the movies tab, left blocks both lists and moves to the
                        // neighbouring tab. It uses a throttle shared across dashboard fragments,
                        // and goes to live tv in LTR or series in RTL.
                        if (currentFocusedView?.id == R.id.tab_movies) {

                            Common.blockFocus(binding?.rvSliderMovies)
                            Common.blockFocus(binding?.rvMainContent)
                            val currentTime = System.currentTimeMillis()
                            val lastTime =
                                AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD
                            val pauseTime =
                                AppConst.DPAD_PAUSE_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD
                            // Presses arriving within the shared dashboard pause are consumed and
                            // do not update the timestamp.
                            if (currentTime - lastTime < pauseTime) {
                                return true
                            } else {
                                AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD =
                                    System.currentTimeMillis()
                            }
                            if (Common.isSelectedLocaleRTL(requireContext())) {
                                (requireContext() as DashboardTVActivity).binding?.tabSeries?.requestFocus()
                            } else {
                                (requireContext() as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            }
                            return true

                        }else if (currentFocusedView?.id == R.id.rl_outer) {
                            // Poster tiles get the shorter horizontal throttle. Accepted presses
                            // return false so the row moves focus itself.
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                                return true
                            } else {
                                DPADLastPressTimeVOD = currentTime
                            }
                            return false
                        } else if (currentFocusedView?.id == R.id.rl_outer_top_slider) {
                            // Only the last slider tile can open the sidebar, and only when it is
                            // visible and allowed. In every other case left falls through to
                            // return false.
                            if (currentlySelectedFocusedItemIndexSliderAdapter == (moviesSliderAdapter?.itemCount ?: 0) - 1
                            ) {
                                if (Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible" && AppConst.SHOW_HIDE_COLLAPSIBLE_SIDEBAR_IN_SETTINGS) {
                                    // In RTL the sidebar lies to the left. In LTR, left on the
                                    // last tile is left to the slider.
                                    if (Common.isSelectedLocaleRTL(contextt)) {
                                        Common.animationCompleteCallback(binding?.layout)
                                        constraintSetQuickActionSidebar.applyTo(binding?.layout)
                                        // Focus and labels are set 50 ms after the sidebar layout
                                        // is applied.
                                        try {
                                            // focus the sidebar once the constraint change has been applied
                                            Handler(Looper.getMainLooper()).postDelayed({
                                                try {
                                                    showQuickActionsSidebarText()
                                                    binding?.ivViewAllCategories?.requestFocus()
                                                    binding?.tvViewAllCategories?.text = getString(R.string.view_all_categories)
                                                    binding?.tvSort?.text = getString(R.string.sort)
                                                } catch (e: Exception) {
                                                }
                                            }, 50)
                                        } catch (e: Exception) {
                                        }
                                        return true
                                    } else {
                                        return false
                                    }
                                }
                            }
                        } else if (currentFocusedView?.id == R.id.iv_view_all_categories || currentFocusedView?.id == R.id.iv_sort
                        ) {
                            // In LTR, left on a sidebar button closes the sidebar: the header
                            // layout is restored and focus goes back to the slider. The key is
                            // consumed in both directions.
                            if (!Common.isSelectedLocaleRTL(contextt)) {
                                Common.animationCompleteCallback(binding?.layout)
                                constraintSetHeadertitles.applyTo(binding?.layout)
                                binding?.rvSliderMovies?.requestFocus()
                                isSidebarOpened = false
                            }
                            return true
                        } else {
                            return false
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Mirrors the left-key handling: reload blocking, tab switching (series in
                    // LTR, live tv in RTL), tile throttle and sidebar open and close with the
                    // directions swapped.
                    if (isReLoadingContent) {
                        return true
                    } else {
                        if (currentFocusedView?.id == R.id.tab_movies) {

                            Common.blockFocus(binding?.rvSliderMovies)
                            Common.blockFocus(binding?.rvMainContent)
                            val currentTime = System.currentTimeMillis()
                            val lastTime =
                                AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD
                            val pauseTime =
                                AppConst.DPAD_PAUSE_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD
                            if (currentTime - lastTime < pauseTime) {
                                return true
                            } else {
                                AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD =
                                    System.currentTimeMillis()
                            }
                            if (Common.isSelectedLocaleRTL(requireContext())) {
                                (requireContext() as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            } else {
                                (requireContext() as DashboardTVActivity).binding?.tabSeries?.requestFocus()
                            }
                            return true

                        }else if (currentFocusedView?.id == R.id.rl_outer) {
                            // Unlike left, an accepted right press on a poster falls through to
                            // the final return false.
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                                return true
                            } else {
                                DPADLastPressTimeVOD = currentTime
                            }
                        } else if (currentFocusedView?.id == R.id.rl_outer_top_slider) {
                            if (currentlySelectedFocusedItemIndexSliderAdapter == (moviesSliderAdapter?.itemCount ?: 0) - 1
                            ) {
                                if (Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible" && AppConst.SHOW_HIDE_COLLAPSIBLE_SIDEBAR_IN_SETTINGS) {
                                    // In LTR the sidebar lies to the right. Here it opens with
                                    // immediate focus, and RTL right on the last tile returns
                                    // false.
                                    if (!Common.isSelectedLocaleRTL(contextt)) {
                                        Common.animationCompleteCallback(binding?.layout)
                                        constraintSetQuickActionSidebar.applyTo(binding?.layout)
                                        binding?.ivViewAllCategories?.requestFocus()
                                        showQuickActionsSidebarText()
                                        return true
                                    } else {
                                        return false
                                    }
                                }
                            }
                        } else if (currentFocusedView?.id == R.id.iv_view_all_categories || currentFocusedView?.id == R.id.iv_sort) {
                            // In RTL, right on a sidebar button closes it. In LTR the key is
                            // consumed without moving.
                            if (Common.isSelectedLocaleRTL(contextt)) {

                                Common.animationCompleteCallback(binding?.layout)
                                constraintSetHeadertitles.applyTo(binding?.layout)
                                binding?.rvSliderMovies?.requestFocus()
                                isSidebarOpened = false
                            }
                            return true
                        }
                        return false
                    }
                }
            }
        } catch (ignore: Exception) {
        }
        // Reached by keys not matched above and by any branch that threw.
        return false
    }

    fun notifyRowWithCategoryID(categoryID: String) {
        movieCategoriesAdapter?.notifyRowWithCategoryID(categoryID)
    }

    fun notifySliderAdapter() {
        moviesSliderAdapter?.notifyDataSetChanged()
    }

    /**
     * Looks up the inner poster list of the focused row and casts its adapter. If no row is
     * focused or the cast fails, the exception is swallowed and nothing updates.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            val recyclerview = binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (recyclerview?.adapter as MoviePosterAdapter).updateFavoriteStatusInPopUpWindow()
        } catch (e: Exception) {
        }
    }

    /**
     * The shimmer animation is stopped here only on non-dashboard reloads, matching
     * showMoviesLoadingShimmer, which starts it only in that case.
     */
    fun hideMoviesLoadingShimmer(shouldNotifyDashboard: Boolean) {

        if (!shouldNotifyDashboard) {
            binding?.shimmerLayout?.stopShimmer()
        }
        binding?.shimmerLayout?.visibility = View.GONE
    }

    /**
     * Both lists are hidden while loading, so focus cannot land on stale rows.
     */
    fun showMoviesLoadingShimmer(shouldNotifyDashboard: Boolean) {
        binding?.rvSliderMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
        binding?.shimmerLayout?.visibility = View.VISIBLE
        if (!shouldNotifyDashboard) {
            binding?.shimmerLayout?.startShimmer()
        }
    }

    /**
     * Reloads every row from the repository. Paging state is reset, any running load is cancelled,
     * and categories are read on IO. A new adapter is built on the main thread, with favorites
     * first when present. True means a cold start: the dashboard is told when loading finishes,
     * and the shimmer animation is not driven here.
     */
    fun mainContentRecyclerView(shouldNotifyDashboard: Boolean) {
        val start = SystemClock.elapsedRealtime()
        SmartersLog.e("cold start time: ", "mainContentRecyclerView() movies called")
        val moviesModelClassArrayList = ArrayList<MoviesModelClass>()
        // Paging restarts from the first category, with a full chunk of 10.
        offset = 0
        chunkSize = 10
        totalCount = 0
        tempRange = 0
        areMoreMoviesAvailableInDB = false
        try {
            fetchCategoriesFromDBJob?.cancelChildren()
            fetchCategoriesFromDBJob?.cancel()
        } catch (e: Exception) {
        }
        // The shimmer shows before the IO work, and all view changes happen after it on the main
        // thread.
        fetchCategoriesFromDBJob = lifecycleScope.launch(Dispatchers.Main) {

            showMoviesLoadingShimmer(shouldNotifyDashboard)
            withContext(Dispatchers.IO) {
                loadMoviesCategories(moviesModelClassArrayList)
            }

            // The favorites row is added only when at least one category row loaded. With no
            // categories the empty state shows even if favorites exist.
            if (moviesModelClassArrayList.isNotEmpty()) {
                if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    if (AppConst.movieFavouritesList.isNotEmpty()) {
                        val moviesModelClass = createAndReturnFavoriteModel(AppConst.movieFavouritesList.values)
                        moviesModelClassArrayList.add(0, moviesModelClass)
                    } else {
                        // The flag is cleared so that onReceiveRowIndex shifts indices correctly
                        // when there is no favorites row.
                        AppConst.isMovieFavoritesRowShowing = false
                    }
                } else if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    if (AppConst.movieFavoriteMapLocalDB.isNotEmpty()) {
                        val moviesModelClass = createAndReturnFavoriteModel(AppConst.movieFavoriteMapLocalDB.values)
                        moviesModelClassArrayList.add(0, moviesModelClass)
                    } else {
                        AppConst.isMovieFavoritesRowShowing = false
                    }
                }
                // Content is visible again, any previous empty-state text is cleared, and D-pad
                // down is allowed again.
                binding?.rvMainContent?.visibility = View.VISIBLE
                binding?.rvSliderMovies?.visibility = View.VISIBLE
                binding?.containerNoContent?.visibility = View.GONE
                binding?.tvEmptyTitle?.text = ""
                blockDPAD = false
                try {
                    // A fresh adapter replaces the old one on each load, so paging appends start
                    // from this new list.
                    movieCategoriesAdapter = MovieCategoriesAdapter(
                        requireContext(),
                        moviesModelClassArrayList,
                        binding?.posterBGColorPalleteView!!,
                        lifecycleScope,
                        firebaseDBReference,
                        rootNode,
                        Common.repo,
                        linearInterpolator
                    )
                    if (binding?.rvMainContent != null) {
                        binding?.rvMainContent?.adapter = movieCategoriesAdapter
                    }
                    hideMoviesLoadingShimmer(shouldNotifyDashboard)
                } catch (e: Exception) {
                }
            } else {
                // Empty state: both lists are hidden, the message is shown and down presses are
                // blocked until a later load finds rows.
                binding?.containerNoContent?.visibility = View.VISIBLE
                binding?.rvMainContent?.visibility = View.GONE
                binding?.rvSliderMovies?.visibility = View.GONE
                blockDPAD = true
                hideMoviesLoadingShimmer(shouldNotifyDashboard)
                try {
                    binding?.tvEmptyTitle?.text = getString(R.string.no_movie_available)
                } catch (e: Exception) {
                }
            }
            // Cleared whether or not rows were found, so left and right work again and the
            // dashboard stops reporting movies as loading.
            isReLoadingContent = false
            (contextt as DashboardTVActivity).setLoadingMoviesContent(false)
            if (shouldNotifyDashboard) {
                (contextt as DashboardTVActivity).isFragmentLoadedCompletely("movies")
            }
            // Elapsed time is logged in whole seconds by integer division: 1500 ms logs 1.
            val end = SystemClock.elapsedRealtime()
            val timeTaken = end - start
            SmartersLog.e("cold start time: ", "Movies took: "+(timeTaken/1000)+" seconds")
        }
    }

    /**
     * Runs on the IO dispatcher. It refills movieCategoryList with top-level categories minus
     * those the current user has hidden, then builds the first chunk of rows.
     */
    private fun loadMoviesCategories(moviesModelClassArrayList: ArrayList<MoviesModelClass>) {
        movieCategoryList.clear()
        Common.repo?.getAllMovieCategoriesHavingParentIdZero()?.let {
            movieCategoryList.addAll(it)
        }
        // If contextt is null the method returns at this point, so no rows are built and the
        // screen shows the empty state.
        val hidden = Common.repo?.getAllHiddenCategoriesFromDB(Common.getUserID(contextt ?: return))?.map { it.passwordStatusCategoryId } ?: emptyList()
        movieCategoryList.removeAll { it.liveStreamCategoryID in hidden }

        // totalCount is the count after removing hidden categories. It is the upper bound for all
        // paging.
        if (movieCategoryList.isNotEmpty()) {
            totalCount = movieCategoryList.size
            moviesModelClassArrayList.addAll(traverseDataAndReturnList())
        }
    }

    /**
     * Delayed by 100 ms so the scroll runs after pending layout work.
     */
    fun scrollRecyclerviewToTop() {
        binding?.rvMainContent?.postDelayed({
            binding?.rvMainContent?.scrollToPosition(0)
        }, 100)
    }

    /**
     * Full-screen dialog that lists every top-level movie category. It loads them in the
     * fragment's lifecycleScope, so loading stops with the fragment.
     */
    inner class CustomDialogMovieCategories(context: Activity) : Dialog(
        context
    ) {

        /**
         * Created only after loading finishes. Until then, notifyCategoriesAdapter does nothing.
         */
        internal var movieSeriesCategoryAdapter: MovieSeriesCategoryAdapter? = null
        var rvCategories: DpadRecyclerView? = null
        internal var tvNoLiveCategoryAvailable: TextView? = null
        internal var containerLoadingCategories: LinearLayout? = null
        private var tvTitle: TextView? = null

        /**
         * Only the first item is refreshed.
         */
        fun notifyCategoriesAdapter() {
            try {
                movieSeriesCategoryAdapter?.notifyItemChanged(0)
            } catch (e: Exception) {
            }
        }

        /**
         * Reads categories on IO without the hidden-category filter used for the main rows, then
         * builds the adapter on the main thread.
         */
        private fun loadCategoriesFromDB() {
            this@MoviesFragment.lifecycleScope.launch(Dispatchers.Main) {
                val allcategories: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
                withContext(Dispatchers.IO) {
                    Common.repo?.getAllMovieCategoriesHavingParentIdZero()?.let {
                        allcategories.addAll(it)
                    }
                }
                movieSeriesCategoryAdapter =
                    MovieSeriesCategoryAdapter(
                        contextt,
                        "vod", allcategories, "",
                        this@MoviesFragment.lifecycleScope, Common.repo
                    )
                // With items, the list is set up and the loading view hidden. With none, the "no
                // record" text is shown and the loading view is left as it is.
                if (movieSeriesCategoryAdapter!!.itemCount > 0) {
                    if (rvCategories != null) {
                        setupCategoriesRecyclerView()
                    }
                    containerLoadingCategories?.visibility = View.GONE
                } else {
                    tvNoLiveCategoryAvailable?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Adds grid spacing from dimension resources. The focused item is centred with parent and
         * child alignment at 50%, and focus may leave the list in every direction.
         */
        internal fun setupCategoriesRecyclerView() {
            if (rvCategories != null) {
                val dpadItemDecoration = DpadGridSpacingDecoration.Companion
                val itemSpacingHorizontal = rvCategories?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!
                val edgeSpacingHorizontal = rvCategories?.resources?.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)!!
                val itemSpacingVertical = rvCategories?.resources?.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)!!
                rvCategories?.addItemDecoration(dpadItemDecoration.create(itemSpacingHorizontal, itemSpacingVertical, edgeSpacingHorizontal))
            }
            // Keeps half the list's height of extra items laid out before the start. The height is
            // 0 if the list is missing.
            rvCategories?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return (rvCategories?.height ?: 0) / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            val optimalLayoutManager = ParentAlignment(ParentAlignment.Edge.MIN, 0, 0.5f)
            val config = ChildAlignment(0, 0.5f)
            rvCategories?.setParentAlignment(optimalLayoutManager, true)
            rvCategories?.setChildAlignment(config, true)
            val categoriesInterpolator = LinearInterpolator()
            rvCategories?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return categoriesInterpolator
                }

                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 280
                }
            })
            rvCategories?.setHasFixedSize(true)
            rvCategories?.setFocusOutAllowed(true, true)
            rvCategories?.setFocusOutSideAllowed(true, true)
            rvCategories?.setAdapter(movieSeriesCategoryAdapter)
            rvCategories?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // nothing to do once the categories have been laid out
                }
            })
        }

        /**
         * Views are looked up before loadCategoriesFromDB starts, because the loading coroutine
         * reads them when it finishes.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup_tv_guide)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With no window background, the full-size window shows whatever the layout draws.
            window?.setBackgroundDrawable(null)
            containerLoadingCategories = findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)
            tvTitle = findViewById(R.id.tv_title)
            tvTitle?.text = getString(R.string.movie_categories)
            loadCategoriesFromDB()
        }
    }

    /**
     * Called by the slider adapter as focus moves. The left and right handlers compare it with the
     * last slider index.
     */
    fun onReceiveFocusedItemIndexFromSliderAdapter(index: Int) {
        currentlySelectedFocusedItemIndexSliderAdapter = index
    }

    /**
     * RTL or LTR variants are chosen once, when the view is created.
     */
    private fun initAnimations() {
        //initializing animations which will be used later on
        slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

        if (Common.isSelectedLocaleRTL(contextt)) {
            zoom_in_categories_title =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_in_categories_title_rtl)
            zoom_in_vod_title =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title_rtl)
            zoom_in_vod_title_first_row_only =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title_rtl_first_row_only)
            zoom_out_categories_title =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out_categories_title_rtl)
            zoom_out_vod_title =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out_vod_title_rtl)

        } else {
            zoom_in_categories_title =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_in_categories_title)
            zoom_in_vod_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title)
            zoom_in_vod_title_first_row_only =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title_first_row_only)
            zoom_out_categories_title =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out_categories_title)
            zoom_out_vod_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_vod_title)
        }
    }

    /**
     * Sets contextt before onCreateView runs, so the fallback there usually does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (e: Exception) {
        }
    }

    /**
     * True from view creation until the first onResume, which skips its refresh.
     */
    private var fromOnCreate: Boolean = true

    /**
     * i is the row's layout position and index the raw row index from the adapter. The row at i
     * gets full alpha and a bottom padding of 15 in RTL or 10 otherwise, then zooms in. When i is
     * the last adapter position and more categories remain, the next chunk is fetched.
     */
    private fun animateCurrentlySelectedRowIndexTitle(i: Int, index: Int) {
        try {
            // If the row view is not laid out, nothing is highlighted and the zoomed index is left
            // unchanged.
            if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(i) != null) {
                if (layoutManagerMainContent?.findViewByPosition(i)
                        ?.findViewById<View>(R.id.category_name) != null
                ) {
                    val tvTitle = layoutManagerMainContent?.findViewByPosition(i)
                        ?.findViewById<TextView>(R.id.category_name)
                    val ctx = contextt
                    if (ctx != null) {
                        tvTitle?.setTextColor(
                                Common.getColorAccordingToTheme(ctx, R.attr.blackAndWhiteText)
                        )
                        tvTitle?.alpha = 1f
                        val dp =
                            if (Common.isSelectedLocaleRTL(contextt)) Common.convertPixeltoDp(
                                15,
                                requireContext()
                            )
                            else Common.convertPixeltoDp(
                                10, requireContext()
                            )
                        tvTitle?.setPadding(
                            0,
                            0,
                            0,
                            dp
                        )
                        // The first zoom after returning to the slider uses the first-row
                        // animation.
                        if (currentlyZoomRecyclerViewIndex == -1) {
                            tvTitle?.startAnimation(zoom_in_vod_title_first_row_only)
                        } else {
                            tvTitle?.startAnimation(zoom_in_vod_title)
                        }
                    }
                }
                // Records the raw index, so a repeat report for the same row is skipped in
                // onReceiveRowIndex.
                currentlyZoomRecyclerViewIndex = index
            }
        } catch (e: Exception) {
        }

        try {
            val movieCategoriesAdapterCount = movieCategoriesAdapter!!.itemCount
            // Example: with 10 rows loaded, focusing position 9 shows the progress bar and fetches
            // the next chunk. fetchMoreMoviesFromDB ignores the call while a fetch is running.
            if (i == movieCategoriesAdapterCount - 1) {
                if (areMoreMoviesAvailableInDB) {
                    //load more data
                    binding?.progressBar?.visibility = View.VISIBLE
                    fetchMoreMoviesFromDB()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Dims the row below i to alpha 0.5 with no padding and no animation. It does nothing until
     * some row has been zoomed.
     */
    private fun animateNextRowIndexTitle(i: Int) {
        try {
            if (currentlyZoomRecyclerViewIndex >= 0) {
                if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(
                                i + 1
                        ) != null
                ) {
                    if (layoutManagerMainContent?.findViewByPosition(i + 1)
                                    ?.findViewById<View>(R.id.category_name) != null
                    ) {
                        val tvTitle = layoutManagerMainContent?.findViewByPosition(i + 1)
                                ?.findViewById<TextView>(R.id.category_name)
                        val ctx = contextt
                        if (ctx != null) {
                            tvTitle?.setTextColor(
                                    Common.getColorAccordingToTheme(ctx, R.attr.blackAndWhiteText)
                            )
                            tvTitle?.setPadding(0, 0, 0, 0)
                            tvTitle?.clearAnimation()
                            tvTitle?.alpha = 0.5f
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Dims the row above i the same way, without checking whether any row was zoomed.
     */
    private fun animatePreviousRowIndexTitle(i: Int) {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(i - 1) != null) {
                    if (layoutManagerMainContent?.findViewByPosition(i - 1)
                                    ?.findViewById<View>(R.id.category_name) != null
                    ) {
                        val tvTitle = layoutManagerMainContent?.findViewByPosition(i - 1)
                                ?.findViewById<TextView>(R.id.category_name)
                        val ctx = contextt
                        if (ctx != null) {
                            tvTitle?.setTextColor(
                                    Common.getColorAccordingToTheme(ctx, R.attr.blackAndWhiteText)
                            )
                            tvTitle?.setPadding(0, 0, 0, 0)
                            tvTitle?.clearAnimation()
                            tvTitle?.alpha = 0.5f
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dims the title at rowIndex, using the raw index as the layout position, as long as some row
     * was zoomed.
     */
    fun resetAnimationOnCurrentlySelectedRowIndexTitleAsBackKeyPressedByUser() {
        try {
            if (currentlyZoomRecyclerViewIndex >= 0) {
                if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(
                                rowIndex
                        ) != null
                ) {
                    if (layoutManagerMainContent?.findViewByPosition(rowIndex)
                                    ?.findViewById<View>(R.id.category_name) != null
                    ) {
                        val tvTitle = layoutManagerMainContent?.findViewByPosition(rowIndex)
                                ?.findViewById<TextView>(R.id.category_name)
                        val ctx = contextt
                        if (ctx != null) {
                            tvTitle?.setTextColor(
                                    Common.getColorAccordingToTheme(ctx, R.attr.blackAndWhiteText)
                            )
                            tvTitle?.setPadding(0, 0, 0, 0)
                            tvTitle?.clearAnimation()
                            tvTitle?.alpha = 0.5f
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Moves the slider selection back to its first tile.
     */
    private fun resetSliderAdapterPosition() {
        try {
            binding?.rvSliderMovies?.setSelectedPosition(0)
        } catch (e: Exception) {
        }
    }

    /**
     * Called as focus changes rows. It turns off the top-tile zoom, then dims the neighbours and
     * highlights the new row. Without a favorites row the position is one less than the reported
     * index. Example: i = 3 with no favorites gives position 2, so rows 1 and 3 dim and row 2
     * zooms.
     */
    fun onReceiveRowIndex(i: Int) {
        SmartersLog.e("rowIndex", "onReceiveRowIndex index: $i")
        shouldWorkZoomInAnimationOnVODTopTiles = false
        rowIndex = i

        // A repeated report for the row already zoomed causes no animation.
        if (i != currentlyZoomRecyclerViewIndex) {
            var finalIndex = i
            if (contextt is DashboardTVActivity && !AppConst.isMovieFavoritesRowShowing) {
                finalIndex--
            }
            SmartersLog.e("rowIndex", "onReceiveRowIndex finalIndex: $$finalIndex")
            animatePreviousRowIndexTitle(finalIndex)
            animateCurrentlySelectedRowIndexTitle(finalIndex, i)
            animateNextRowIndexTitle(finalIndex)
        }
    }

    fun resetRowIndex() {
        // When the slider is empty or missing nothing is reset, so rowIndex keeps its value.
        if (moviesSliderAdapter == null || moviesSliderAdapter?.itemCount == 0) {

        } else {
            rowIndex = -1
            resetSliderAdapterPosition()
            movieCategoriesAdapter?.clearChildIndexFocusMap()
        }
    }

    /**
     * From a row below the first, the focused row selects its second tile. Otherwise focus goes
     * back up to the slider.
     */
    fun resetFocus() {
        if (rowIndex >= 1) {
            try {
                val recView =
                    binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
                recView?.setSelectedPosition(1)
            } catch (e: Exception) {
            }
        } else {
            screenNo1_dpadUP(false)
        }
    }

    /**
     * Moves focus to the movies tab and sets screen 0. It also sets
     * AppConst.shouldRefreshMovieFragmentAdapters, restores the tab background and the default
     * background colour, and re-checks the sidebar.
     */
    fun screenNo0_dpadUP() {
        try {
            AppConst.shouldRefreshMovieFragmentAdapters = true
            shouldWorkZoomInAnimationOnVODTopTiles = true
            (contextt as DashboardTVActivity).binding?.tabMovies?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabMovies?.requestFocus()
            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            checkQuickActionsSidebarVisibilityStatus()
            //from normal state to focus on top tab
            screenNumber = 0
            if (AppConst.SHOW_HIDE_COLLAPSIBLE_SIDEBAR_IN_SETTINGS) {
                if (Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible") {
                    // If the sidebar had been opened, the header layout is restored 400 ms later.
                    // isSidebarOpened itself is not cleared here.
                    if (isSidebarOpened) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                try {
                                    Common.animationCompleteCallback(binding?.layout)
                                    constraintSetHeadertitles.applyTo(binding?.layout)
                                } catch (e: Exception) {
                                }
                            }, 400
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Goes from the rows back to the slider (screen 2 to 1) when the slider has items. Otherwise
     * it goes to the tab. isBackPressed only decides the padding left on the first row title.
     */
    fun screenNo1_dpadUP(isBackPressed: Boolean) {
        try {
            // itemCount is read with !! after the null check, and any throw is swallowed by the
            // outer catch.
            if (moviesSliderAdapter != null && moviesSliderAdapter?.itemCount!! > 0) {
                Common.animationCompleteCallback(binding?.layout)
                constraintSetHeadertitles.applyTo(binding?.layout)
                Common.unBlockFocus(binding?.rvSliderMovies)
                checkQuickActionsSidebarVisibilityStatus()
                (contextt as DashboardTVActivity).showHeaderSection()
                // The header items fade in over 1000 ms while the rows' shadows fade out over 500
                // ms.
                val animatotTV1 =
                    ObjectAnimator.ofFloat(
                        (contextt as DashboardTVActivity).binding?.containerHeader,
                        "alpha",
                        0f,
                        1f
                    )
                val animatotTV2 =
                    ObjectAnimator.ofFloat(
                        (contextt as DashboardTVActivity).binding?.ivLogo,
                        "alpha",
                        0f,
                        1f
                    )
                val animatotTV3 =
                    ObjectAnimator.ofFloat(
                        (contextt as DashboardTVActivity).binding?.cvProfile,
                        "alpha",
                        0f,
                        1f
                    )
                val animatotTV4 =
                    ObjectAnimator.ofFloat(
                        (contextt as DashboardTVActivity).binding?.cvAnnouncement,
                        "alpha",
                        0f,
                        1f
                    )
                val animatotTV5 =
                    ObjectAnimator.ofFloat(
                        (contextt as DashboardTVActivity).binding?.announcementDot,
                        "alpha",
                        0f,
                        1f
                    )
                val animatotTV6 =
                    ObjectAnimator.ofFloat(
                        (contextt as DashboardTVActivity).binding?.cvVpn,
                        "alpha",
                        0f,
                        1f
                    )
                val set = AnimatorSet()
                set.playTogether(animatotTV1, animatotTV2, animatotTV3, animatotTV4, animatotTV5, animatotTV6)
                set.duration = 1000
                set.start()
                val animatotTV7 =
                    ObjectAnimator.ofFloat(
                        binding?.viewParentTopShadow,
                        "alpha",
                        1f,
                        0f
                    )
                val animatotTV8 =
                    ObjectAnimator.ofFloat(
                        binding?.viewParentBottomShadow,
                        "alpha",
                        1f,
                        0f
                    )
                val set2 = AnimatorSet()
                set2.playTogether(animatotTV7, animatotTV8)
                set2.duration = 500
                set2.start()
                // The first row title zooms out before the zoom index resets, so the next row
                // focus uses the first-row animation.
                hideOverlayMainContentFirstRow(isBackPressed)
                currentlyZoomRecyclerViewIndex = -1
                binding?.rvSliderMovies?.requestFocus()
                binding?.rvMainContent?.setSelectedPosition(0)
                // Decrements, so the caller must be in screen 2 for the result to be 1.
                screenNumber--
            } else {
                // With no slider items, the zoom index is still reset before going to the tab.
                currentlyZoomRecyclerViewIndex = -1
                screenNo0_dpadUP()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Fades both sidebar labels in over 100 ms.
     */
    private fun showQuickActionsSidebarText() {
        val tvViewAllCategoriesAnimation = ObjectAnimator.ofFloat(
            binding?.tvViewAllCategories, "alpha",
            0f, 1f
        )

        val tvSortAnimation = ObjectAnimator.ofFloat(
            binding?.tvSort,
            "alpha",
            0f, 1f
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            tvViewAllCategoriesAnimation,
            tvSortAnimation
        )
        animatorSet.duration = 100
        animatorSet.start()
    }

    /**
     * Brings the slider back when leaving the first row upward. Screen 3 becomes 2, the slider
     * slides down from -40 px over 200 ms, and the rows layout is reapplied. Higher rows, back
     * presses and favorite-row removal also trigger it. Without slider items it shows the header
     * and sets screen 2.
     */
    fun screenNo2_dpadUP(fromBackpress: Boolean) {
        try {
            val sliderAdapterItemCount = moviesSliderAdapter?.itemCount
            if (moviesSliderAdapter != null && sliderAdapterItemCount != null && sliderAdapterItemCount != 0) {
                if (fromBackpress) {
                    // keep the screen number in step with the focus moved by backpress,
                    // otherwise the next dpad down skips the main content state
                    screenNumber = 3
                    //reseting the layout manager focused position
                    binding?.rvMainContent?.setSelectedPosition(0)
                }
                // Example: with a favorites row showing, the slider returns when rowIndex is 1.
                // Without favorites it returns at 2.
                val firstRowIndex = if (AppConst.isMovieFavoritesRowShowing) 1 else 2
                // firstRowIndex is either 1 or 2

                if (rowIndex == firstRowIndex || fromBackpress || isFavoritesRowRemoved) {
                    // The removal flag is used once and cleared here.
                    if (isFavoritesRowRemoved) {
                        isFavoritesRowRemoved = false
                    }
                    binding?.rvSliderMovies?.visibility = View.VISIBLE
                    val translationY = ObjectAnimator.ofFloat(
                        binding?.rvSliderMovies,
                        "translationY", -40f, 0.0f
                    )
                    translationY.duration = 200
                    translationY.start()
                    constraintSetMainContent.applyTo(binding?.layout)

                    checkQuickActionsSidebarVisibilityStatus()
                    // From a row deeper than the first, nothing changes and the screen stays 3.
                    screenNumber--
                }

            } else {
                (contextt as DashboardTVActivity).showHeaderSection()
                // Without a slider the header titles layout replaces the rows layout.
                constraintSetHeadertitles.applyTo(binding?.layout)
                screenNumber = 2
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Zooms the title of the first laid-out row back out at full alpha. Padding is cleared on a
     * back press and set to 12 otherwise.
     */
    private fun hideOverlayMainContentFirstRow(isBackPressed: Boolean) {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.getChildAt(0) != null) {
                    if (layoutManagerMainContent?.getChildAt(0)?.findViewById<View>(R.id.category_name) != null) {
                        val tvTitle = layoutManagerMainContent?.getChildAt(0)
                            ?.findViewById<TextView>(R.id.category_name)
                        val ctx = contextt
                        if (ctx != null) {
                            tvTitle?.setTextColor(
                                Common.getColorAccordingToTheme(ctx, R.attr.blackAndWhiteText))
                            tvTitle?.alpha = 1f
                            if (isBackPressed) {
                                tvTitle?.setPadding(0, 0, 0, 0)
                            } else {
                                tvTitle?.setPadding(0, 0, 0, 12)
                            }
                            tvTitle?.startAnimation(zoom_out_vod_title)
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Rebinds every row.
     */
    fun notifyFullAdapter() {
        try {
            movieCategoriesAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Removes the favorites row using the current rowIndex and position 0.
     */
    fun removeFavoriteRowFromAdapter() {
        movieCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, 0)
    }

    /**
     * Rebuilds the favorites row from the local map when it still has entries. When the map is
     * empty, the row is removed and other dashboard sections are refreshed according to
     * calledFrom. A null calledFrom, or a value not listed, causes only the removal.
     */
    fun updateMovieFavoritesInAdapterFromLocalDB(
        calledFrom: String?,
        categoryID: String?,
        streamID: String?,
        position: Int
    ) {
        if (AppConst.movieFavoriteMapLocalDB.isNotEmpty()) {
            val moviesModelClass = createAndReturnFavoriteModel(AppConst.movieFavoriteMapLocalDB.values)
            if (movieCategoriesAdapter != null) {
                movieCategoriesAdapter?.addFavoritesInAdapter(
                    moviesModelClass,
                    rowIndex,
                    calledFrom,
                    categoryID,
                    streamID
                )
            }
        } else {
            // Cleared before removing, so later row-index shifts assume there is no favorites row.
            AppConst.isMovieFavoritesRowShowing = false
            movieCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, position)
            if (calledFrom != null) {
                // "top_picks" refreshes continue-watching and matching movie rows.
                // "continue_watching" refreshes top picks and matching rows. "popup" refreshes all
                // three, and "" refreshes top picks, continue-watching and matching series rows.
                // Null IDs are sent as "".
                when (calledFrom) {
                    "top_picks" -> {
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).notifyMoviesContinueWatchingAdapterFavorites(
                                streamID
                            )
                            (contextt as DashboardTVActivity).notifyAllRowsWithMatchingStreamIDMovies(
                                arrayListOf(streamID ?: "", categoryID ?: "")
                            )
                        }
                    }
                    "continue_watching" -> {
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).notifyTopPicksAdapter(streamID)
                            (contextt as DashboardTVActivity).notifyAllRowsWithMatchingStreamIDMovies(
                                arrayListOf(streamID ?: "", categoryID ?: "")
                            )
                        }
                    }
                    "popup" -> {
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).notifyTopPicksAdapter(streamID)
                            (contextt as DashboardTVActivity).notifyMoviesContinueWatchingAdapterFavorites(
                                streamID
                            )
                            (contextt as DashboardTVActivity).notifyAllRowsWithMatchingStreamIDMovies(
                                arrayListOf(streamID ?: "", categoryID ?: "")
                            )
                        }
                    }
                    "" -> {
                        //series
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).notifyTopPicksAdapter(streamID)
                            (contextt as DashboardTVActivity).notifyMoviesContinueWatchingAdapterFavorites(
                                streamID
                            )
                            (contextt as DashboardTVActivity).notifyAllRowsWithMatchingStreamIDSeries(
                                arrayListOf(streamID ?: "", categoryID ?: "")
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes favorites after returning from another screen. With local favorites left, the
     * adapter updates in place. With none left, the branch depends on where the app resumed from
     * and on rowIndex. The resume origin is cleared in every case at the end.
     */
    fun updateMoviesAdapterAfterResume(categoryID: String?, streamIDList: ArrayList<String>) {
        if (AppConst.movieFavoriteMapLocalDB.isNotEmpty()) {
            val moviesModelClass = createAndReturnFavoriteModel(AppConst.movieFavoriteMapLocalDB.values)
            movieCategoriesAdapter?.updateAdapterAfterResume(
                moviesModelClass,
                rowIndex,
                categoryID,
                streamIDList
            )
        } else {
            AppConst.isMovieFavoritesRowShowing = false
            // When resumed from search or top picks, only the top sections are refreshed and the
            // favorites row is removed through the top-picks path.
            if (AppConst.isMoviesFragmentResumedFrom == "search" || AppConst.isMoviesFragmentResumedFrom == "Top_Picks_Adapter") {
                if (contextt is DashboardTVActivity) {
                    (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(streamIDList)
                    (contextt as DashboardTVActivity).notifyMoviesContinueWatchingAdapter()
                    movieCategoriesAdapter?.removeFavoritesRowFromTopPicks()
                }
            } else if (rowIndex == 0) {
                // On row 0 the favorites row is removed and the category row is refreshed. A null
                // categoryID throws here.
                removeFavoriteRowAndNotifyAdapter(streamIDList)
                (contextt as DashboardTVActivity).notifyMoviesRowWithCategoryID(categoryID!!)
            } else if (rowIndex == 1) {
                // On row 1 the same removal runs, then every row sharing the given stream IDs is
                // refreshed.
                if (contextt is DashboardTVActivity) {
                    removeFavoriteRowAndNotifyAdapter(streamIDList)
                    (contextt as DashboardTVActivity?)!!.notifyAllRowsWithMatchingStreamIDMovies(
                        streamIDList
                    )
                }
            } else {
                // For deeper rows, work is done only when no resume origin was recorded.
                if (AppConst.isMoviesFragmentResumedFrom == "") {
                    if (contextt is DashboardTVActivity) {
                        movieCategoriesAdapter?.removeFavoriteRow()
                        (contextt as DashboardTVActivity).notifyTopPicksAdapter()
                        (contextt as DashboardTVActivity).notifyMoviesContinueWatchingAdapter()
                        (contextt as DashboardTVActivity?)!!.notifyAllRowsWithMatchingStreamIDMovies(
                            streamIDList
                        )
                    }
                }
            }
        }
        // Cleared so the next resume does not reuse this origin.
        AppConst.isMoviesFragmentResumedFrom = ""
    }

    /**
     * Clears the Firebase favorites map, removes the row and refreshes pending stream IDs and the
     * top sections. Each step has its own try, so one failure does not skip the rest.
     */
    private fun removeFavoriteRowAndNotifyAdapter(streamIDList: ArrayList<String>) {
        AppConst.movieFavouritesList.clear()
        AppConst.isMovieFavoritesRowShowing = false
        try {
            movieCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, 0)
        } catch (e: Exception) {
        }
        try {
            // Pending IDs are copied before the shared list is cleared, so the adapter gets a list
            // that the clear does not empty.
            if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                val streamIDsList = ArrayList<String>()
                streamIDsList.addAll(AppConst.moviesStreamIDsToNotify)
                notifyAllRowsWithMatchingStreamID(streamIDsList)
                AppConst.moviesStreamIDsToNotify.clear()
            }
        } catch (e: Exception) {
        }
        try {
            if (contextt as? DashboardTVActivity != null) {
                (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(streamIDList)
            }
        } catch (e: Exception) {
        }
        try {
        if (contextt as? DashboardTVActivity != null) {
            (contextt as DashboardTVActivity).notifyContinueWatchingMoviesAdapterAfterResume(
                streamIDList
            )
        }
        } catch (e: Exception) {
        }
    }

    /**
     * Two chained 150 ms posts let the list relayout after the favorites row goes away. The first
     * selects row 0. The second restores the tile position in the focused row and brings the
     * slider back through screenNo2_dpadUP, which sees isFavoritesRowRemoved.
     */
    fun favoriteRowRemoved(itemPosition: Int) {
        try {
            isFavoritesRowRemoved = true
            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(0)
                binding?.rvMainContent?.postDelayed({
                    val recView =
                        binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
                    recView?.setSelectedPosition(itemPosition)
                    screenNo2_dpadUP(false)
                }, 150)
            }, 150)
        } catch (e: Exception) {
        }
    }

    fun favoriteRowInsertedFirstTime(
        calledFrom: String?,
        streamIDList: ArrayList<String>,
        categoryID: String
    ) {
        // Only an empty calledFrom selects the first row after 100 ms and refreshes matching
        // streams in that category. Any other value, including null, rebinds the whole adapter.
        when (calledFrom) {
            "" -> {
                try {
                    binding?.rvMainContent?.postDelayed({
                        binding?.rvMainContent?.setSelectedPosition(0)
                        movieCategoriesAdapter?.notifyAllRowsWithMatchingStreamID(
                            streamIDList,
                            categoryID
                        )
                    }, 100)
                } catch (e: Exception) {
                }
            }
            else -> {
                movieCategoriesAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Example: size 3 sets the favorites label followed by "(3)". If the focused row has no title
     * view, the cast throws and the title is left as it was.
     */
    fun notifyFavoriteRowTitle(size: Int) {
        try {
            val tvRowTitle = binding?.rvMainContent?.focusedChild?.findViewById<View>(R.id.category_name) as TextView
            tvRowTitle.text = getString(R.string.favorites_camel_case)+"($size"+")"
        } catch (e: Exception) {

        }
    }

    /**
     * Refreshes every row that holds any of the given stream IDs.
     */
    fun notifyAllRowsWithMatchingStreamID(streamIDList: ArrayList<String>) {
        movieCategoriesAdapter?.notifyAllRowsWithMatchingStreamID(streamIDList)
    }

    /**
     * Refreshes only the poster list in the focused row. If no row is focused, the cast throws and
     * nothing changes.
     */
    fun notifySubAdapterWithStreamIDAfterResume(streamIDList: ArrayList<String>) {
        try {
            val recView =
                binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (recView?.adapter as MoviePosterAdapter).notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    /**
     * Reloads all rows after a sort change. Steps run in order: left and right are blocked first,
     * focus moves to the tab, the dashboard is marked loading so down is consumed, then the reload
     * runs.
     */
    fun performSorting() {
        isReLoadingContent = true
        screenNo0_dpadUP()
        if (contextt is DashboardTVActivity) {
            (contextt as DashboardTVActivity).setLoadingMoviesContent(true)
        }
        // False makes this reload drive its own shimmer animation and not notify the dashboard on
        // completion.
        mainContentRecyclerView(false)
    }

    fun showSortingDialog() {
        val sortingMoviesSeriesDialog = MoviesSeriesSortingDialog(requireActivity(), "vod", object : SortingActionListener{
            override fun onPerformSortingInvoked(type: String, sortingTextToUpdate: String) {
                // Both arguments are ignored; any sort action reloads all rows.
                performSorting()
            }
        })
        sortingMoviesSeriesDialog.setCancelable(true)
        sortingMoviesSeriesDialog.show()
        try {
            if (requireContext() is DashboardTVActivity) {
                (requireContext() as DashboardTVActivity).showDialogShadow()
            }
        } catch (e: Exception) {
        }
        // Dismissing the dialog removes the shadow shown when it opened.
        sortingMoviesSeriesDialog.setOnDismissListener {
            try {
                if (requireContext() is DashboardTVActivity) {
                    (requireContext() as DashboardTVActivity).hideDialogShadow()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Zooms the first laid-out row's title while focus is on the top tiles. It runs only when the
     * title's bottom padding is 0, which means it is not already zoomed, and grows the padding
     * from 0 to 12 over 300 ms. Sidebar highlights are always cleared afterward.
     */
    fun zoomInCategoriesTitle(i: Int) {
        try {
            if (shouldWorkZoomInAnimationOnVODTopTiles) {
                if (layoutManagerMainContent?.getChildAt(0)?.findViewById<View>(R.id.category_name) != null) {
                    val tvTitle =
                        layoutManagerMainContent?.getChildAt(0)?.findViewById<TextView>(R.id.category_name)
                    // The zero-padding check keeps a repeated call from restarting the zoom on a
                    // title already enlarged.
                    if (tvTitle != null && tvTitle.paddingBottom == 0) {
                        val ctx = contextt
                        if (ctx != null) {
                            tvTitle.setTextColor(
                                Common.getColorAccordingToTheme(ctx, R.attr.blackAndWhiteText)
                            )
                            tvTitle.alpha = 1f
                        }
                        tvTitle.startAnimation(zoom_in_categories_title)

                        // The animated value is read back as a string and parsed to set the
                        // padding on each frame.
                        val set = ValueAnimator.ofInt(0, 12)
                        set.duration = 300
                        set.addUpdateListener { animation -> tvTitle.setPadding(0, 0, 0, animation.animatedValue.toString().toInt()) }
                        set.start()
                    }
                }
            }
        } catch (e: Exception) {
        }
        collapseQuickActionsSidebar()
    }

    /**
     * Shrinks the first laid-out row's title padding from its current value to 0 over 300 ms when
     * it has any. The title is dimmed to alpha 0.5 either way, and sidebar highlights are cleared.
     */
    fun zoomOutCategoriesTitle(i: Int) {
        try {
            if (layoutManagerMainContent?.getChildAt(0)?.findViewById<View>(R.id.category_name) != null) {
                val tvTitle =
                        layoutManagerMainContent?.getChildAt(0)?.findViewById<TextView>(R.id.category_name)
                if (tvTitle?.paddingBottom!! > 0) {
                    val ctx = contextt
                    if (ctx != null) {
                        tvTitle!!.setTextColor(
                                Common.getColorAccordingToTheme(ctx, R.attr.blackAndWhiteText)
                        )
                        tvTitle.startAnimation(zoom_out_categories_title)

                    }
                    // Starts from the current padding, so a zoom-in stopped partway shrinks from
                    // where it stopped.
                    val set = ValueAnimator.ofInt(tvTitle!!.paddingBottom, 0)
                    set.duration = 300
                    set.addUpdateListener { animation -> tvTitle.setPadding(0, 0, 0, animation.animatedValue.toString().toInt()) }
                    set.start()

                }
                tvTitle?.alpha = 0.5f
            }
        } catch (e: Exception) {
        }
        collapseQuickActionsSidebar()
    }

    /**
     * Clears both highlight backgrounds without changing the sidebar's visibility.
     */
    private fun collapseQuickActionsSidebar() {
        try {
            binding?.containerSort?.background = null
            binding?.containerViewAllCategories?.background = null
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the paging progress bar shown when the last row triggered a fetch.
     */
    fun hideLoader() {
        if (binding?.progressBar != null && binding?.progressBar?.visibility == View.VISIBLE) {
            binding?.progressBar?.visibility = View.GONE
        }
    }

    /**
     * Opens the full category page for movies. The category ID, the lock flag as "is_adult" and
     * the name are passed as extras. A null or empty ID does nothing.
     */
    fun handleCategoryClick(
        liveStreamCategoryID: String?,
        liveStreamCategoryName: String?,
        shouldLockCategory: String
    ) {
        if (liveStreamCategoryID == null || liveStreamCategoryID.isEmpty()) {
            //nothing happens
        } else {
            // Marks that listeners were paused by leaving for the category page, and onResume
            // reads the mark.
            pauseAndActivateListenersFromResumePause = true
            contextt?.startActivity(
                Intent(contextt, ViewAllVODActivity::class.java)
                    .putExtra("category_id", liveStreamCategoryID)
                    .putExtra("is_adult", shouldLockCategory)
                    .putExtra("category_name", liveStreamCategoryName)
                    .putExtra("type", "movie")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after view creation only clears the flag, because onCreateView just
        // loaded everything.
        if (fromOnCreate) {
            fromOnCreate = false
        } else {
            try {
                if (AppConst.shouldAnimateFragmentOnResume) {
                    binding?.layout?.startAnimation(fadeIn)
                }
            } catch (e: Exception) {
            }
            checkQuickActionsSidebarVisibilityStatus()
            try {
                // Refresh work runs only while the categories dialog is still open.
                if (customDialogMovieCategories != null && customDialogMovieCategories?.isShowing!!) {
                    customDialogMovieCategories?.notifyCategoriesAdapter()
                    if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        if (pauseAndActivateListenersFromResumePause) {
                            pauseAndActivateListenersFromResumePause = false
                        }
                    }
                    // The flag is consumed by clearing it. rowIndex is reset before favorites are
                    // rebuilt, so the adapter does not act on a stale row.
                    if (AppConst.favoriteStatusUpdatedInAllMoviesAdapter == "true") {
                        AppConst.favoriteStatusUpdatedInAllMoviesAdapter = ""
                        rowIndex = -1
                        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            updateMovieFavoritesInAdapterFromLocalDB(
                                calledFrom = "popup",
                                categoryID = "",
                                streamID = "",
                                position = 0
                            )
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * In Firebase mode, watches favorite changes for the life of this view. Each change either
     * rebuilds the favorites row from AppConst.movieFavouritesList or removes the row when the
     * list is empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.moviesFavoriteObserver.observe(viewLifecycleOwner) { value->
                if (AppConst.movieFavouritesList.isNotEmpty()) {
                    // Builds the same model as createAndReturnFavoriteModel, but adds the
                    // favorites to the model's own list instead of copying them into a new one.
                    AppConst.isMovieFavoritesRowShowing = true
                    val moviesModelClass = MoviesModelClass()
                    moviesModelClass.currentIndexPosition = 0
                    moviesModelClass.liveStreamCategoryID = "-1"
                    moviesModelClass.liveStreamCounter = AppConst.movieFavouritesList.size
                    moviesModelClass.liveStreamCategoryName =
                        getString(R.string.favorites_camel_case)
                    moviesModelClass.moviesList.addAll(AppConst.movieFavouritesList.values.toList())
                    try {
                        movieCategoriesAdapter?.addFavoritesInAdapter(
                            moviesModelClass,
                            rowIndex,
                            "updateFromfirebase",
                            value.categoryID,
                            value.streamID
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    // The changed stream's ID is the only one passed on for the refresh.
                    removeFavoriteRowAndNotifyAdapter(arrayListOf(value.streamID))
                }
            }
        }
    }

    /**
     * Syncs the favorites row with the local map after a master search, then clears the resume
     * origin and refreshes top picks and continue-watching.
     */
    fun updateMovieAdapterFromMasterSearch() {
        if (AppConst.movieFavoriteMapLocalDB.isNotEmpty()) {
            val modelClass = createAndReturnFavoriteModel(AppConst.movieFavoriteMapLocalDB.values)
            movieCategoriesAdapter?.updateAdapterFromTopPicks(modelClass)
        } else {
            AppConst.isMovieFavoritesRowShowing = false
            movieCategoriesAdapter?.removeFavoritesRowFromTopPicks()

        }
        // Cleared here so that a later updateMoviesAdapterAfterResume does not take the search
        // branch again.
        AppConst.isMoviesFragmentResumedFrom = ""
        (context as DashboardTVActivity).notifyTopPicksAdapter()
        (context as DashboardTVActivity).notifyMoviesContinueWatchingAdapter()
    }
}
