/*
 * Lets a TV-remote user manage custom categories in three tabs (live, movies and series), each
 * backed by its own list, RecyclerView and adapter. onCreate configures the three lists, wires
 * focus and click handling, and then loads every list from Common.repo on an IO coroutine before
 * attaching adapters and selecting the live tab. The add button opens CustomDialogBox, which
 * writes through Common.liveStreamDBHandler and then calls the matching notify method to reload
 * and redraw one list. showCategoriesPopup opens CustomDialogCategories, which lists all
 * categories of the current tab through movieSeriesCategoryAdapter and reloads every custom list
 * when it closes. currentlyFocusedTabIndex (0 live, 1 movies, 2 series) is the shared state that
 * decides which list, type string, title and refresh path each of these methods uses.
 */
package com.talvivex.infinitytvboxapp.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.AddEditCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.MovieSeriesCategoryAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityAddEditCategoriesBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

/**
 * Focus on the side column is moved by hand in onKeyDown, using the tag strings of its five views,
 * while the three lists keep focus inside themselves through their DpadRecyclerView settings.
 */
class AddEditCategoriesActivity : BaseActivity() {

    /**
     * Set once in onCreate; every later access uses a safe call, so a missing view turns a step
     * into a no-op rather than a crash.
     */
    private var binding: ActivityAddEditCategoriesBinding? = null

    /**
     * Each adapter is created only once its list has at least one entry, so it stays null while
     * that list is empty; the notify and update methods check for null and create it later.
     */
    private var addEditCategoriesAdapterLive: AddEditCategoriesAdapter? = null
    private var addEditCategoriesAdapterMovies: AddEditCategoriesAdapter? = null
    private var addEditCategoriesAdapterSeries: AddEditCategoriesAdapter? = null

    /**
     * These lists are refilled in place with clear and addAll and are never reassigned, so the
     * object that was passed to an adapter's constructor stays the same object.
     */
    var liveCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    /**
     * Text color for a tab or button that loses focus, resolved from the theme attribute in
     * onCreate; focused views use white instead.
     */
    var colorAccordingToTheme = 0

    /**
     * Stored by showCategoriesPopup so that refreshCategoriesInAdapter can pass the same id when
     * it has to build a new adapter.
     */
    private var selectedLiveStreamCategoryID: String? = null
    /**
     * Shared between the popup's own loader and refreshCategoriesInAdapter; whichever runs last
     * replaces or updates it.
     */
    internal var movieSeriesCategoryAdapter: MovieSeriesCategoryAdapter? = null

    /**
     * 0 is live, 1 is movies and 2 is series; only the currentFocus*Tab methods change it, and any
     * value other than 0 or 1 is treated as series by the type mappings.
     */
    internal var currentlyFocusedTabIndex: Int = 0

    /**
     * Time of the last accepted D-pad up or down press, shared by onKeyDown and the popup's key
     * listener so both use one debounce clock.
     */
    private var DPADLastPressTime: Long = 0
    /**
     * Minimum gap in milliseconds between accepted up/down presses: with a press accepted at 1000,
     * a press at 1030 is swallowed (30 < 50) and a press at 1060 is accepted and becomes the new
     * reference.
     */
    private val DpadPauseTime = 50

    /**
     * Set only by showCategoriesPopup; onResume uses it to refresh the popup only while it is
     * showing.
     */
    private var customDialogCategories: CustomDialogCategories? = null

    /**
     * Position of the item last clicked in the popup, written by handleCategoryClick and applied
     * to the popup list 500 ms after refreshCategoriesInAdapter runs.
     */
    var selectedCategoryPosition = 0

    /**
     * The order matters: the theme color must exist before focus listeners can apply it, and the
     * lists must be configured before loadCategoriesFromDB attaches adapters to them. The load
     * runs asynchronously and finishes by selecting the live tab.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditCategoriesBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Resolved before setFocusChangeListeners, so a view that loses focus gets the theme color
        // rather than the default 0.
        colorAccordingToTheme =
            Common.getColorAccordingToTheme(this, R.attr.md_theme_primary_fixed_dim)

        // Setting up RecyclerViews to behave as we want
        setupLiveRecyclerviewForOneTime()
        setupMoviesRecyclerviewForOneTime()
        setupSeriesRecyclerviewForOneTime()

        // Each side view gets its own listener that recolors it on focus changes.
        setFocusChangeListeners()

        setupCLickListeners()

        // Shows the loading container at once; the coroutine hides it again through
        // currentFocusLiveTab once the lists are in.
        loadCategoriesFromDB()

        // Registered last, bound to this activity's lifecycle.
        handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Handles key-down events that the focused view did not consume. Up and down walk a fixed
     * chain of side views: live tab, movies tab, series tab, add button, back button. Both ends
     * are clamped by consuming the key. Right jumps into the current tab's list. Returning false
     * leaves the key unconsumed, so normal focus search moves focus.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {

                // Debounce: a press within 50 ms of the last accepted up/down press is consumed
                // and does nothing.
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()


                // The side views are identified by their tag strings, so a tag renamed in the
                // layout silently removes that view from the chain.
                if (currentFocus != null) {

                    // The live tab is the top of the chain, so up is consumed and focus stays
                    // where it is.
                    if (currentFocus?.tag != null && currentFocus?.tag == "tabb_live") {
                        //if focusing on live category tab
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_movies") {
                        //if focusing on movies category tab
                        binding?.tabbLive?.requestFocus()
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_series") {
                        //if focusing on series category tab
                        binding?.tabbMovies?.requestFocus()
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_add_custom_category") {
                        //if focusing on add custom category button
                        binding?.tabbSeries?.requestFocus()
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_back") {
                        //if focusing on back button
                        binding?.btnAddCustomCategory?.requestFocus()
                        return true
                    }
                }

                // Focus is somewhere else, for example inside a list, so the key is left to
                // default handling.
                return false
            }


            KeyEvent.KEYCODE_DPAD_DOWN -> {


                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()


                if (currentFocus != null) {

                    // Down moves one step toward the back button, each step consuming the key.
                    if (currentFocus?.tag != null && currentFocus?.tag == "tabb_live") {
                        //if focusing on live category tab
                        binding?.tabbMovies?.requestFocus()
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_movies") {
                        //if focusing on movies category tab
                        binding?.tabbSeries?.requestFocus()
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_series") {
                        //if focusing on series category tab
                        binding?.btnAddCustomCategory?.requestFocus()
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_add_custom_category") {
                        //if focusing on add custom category button
                        binding?.btnBack?.requestFocus()
                        // The back button is the bottom of the chain; down is consumed so focus
                        // cannot drop below it.
                        return true
                    } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_back") {
                        //if focusing on back button

                        return true

                    }
                }

                return false

            }


            // In a left-to-right locale, left is consumed on every side view, so focus never
            // leaves the column to the left. In a right-to-left locale the whole block is skipped
            // and the key falls through.
            KeyEvent.KEYCODE_DPAD_LEFT -> {

                if (!Common.isSelectedLocaleRTL(this)) {
                    if (currentFocus != null) {

                        if (currentFocus?.tag != null && currentFocus?.tag == "tabb_live") {
                            //if focusing on live category tab
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_movies") {
                            //if focusing on movies category tab
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_series") {
                            //if focusing on series category tab
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_add_custom_category") {
                            //if focusing on add custom category button
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_back") {
                            //if focusing on back button
                            return true
                        }
                    }
                }

                return false
            }


            // In a left-to-right locale, right from any side view moves focus into the current
            // tab's list. The key is consumed even when that list is empty and no focus request is
            // made.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                if (!Common.isSelectedLocaleRTL(this)) {
                    if (currentFocus != null) {

                        if (currentFocus?.tag != null && currentFocus?.tag == "tabb_live") {
                            //if focusing on live category tab
                            setFocusOnRecyclerview()
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_movies") {
                            //if focusing on movies category tab
                            setFocusOnRecyclerview()
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "tabb_series") {
                            //if focusing on series category tab
                            setFocusOnRecyclerview()
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_add_custom_category") {
                            //if focusing on add custom category button
                            setFocusOnRecyclerview()
                            return true
                        } else if (currentFocus?.tag != null && currentFocus?.tag == "btn_back") {
                            //if focusing on back button
                            setFocusOnRecyclerview()
                            return true
                        }
                    }
                }

                return false
            }


            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /*On Back press*/
    private fun handleBackPress() {
        // Back is handled through the AndroidX dispatcher bound to this lifecycle on every API.
        // It simply finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Enabled from creation and never disabled, so back always closes this screen.
                override fun handleOnBackPressed() {
                    finish()
                }
            })
    }


    /**
     * Loads the custom categories of all three types. Reading happens on Dispatchers.IO and the
     * adapters are built after withContext returns on the main thread, so the lists are not
     * touched by both threads at once in this method.
     */
    private fun loadCategoriesFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Stays visible until currentFocusLiveTab hides it at the end of this coroutine.
            binding?.containerLoading?.visibility = View.VISIBLE

            // Offload heavy IO to a background thread
            withContext(Dispatchers.IO) {
                liveCategoryList.clear()
                // When Common.repo is null or returns null, the list stays empty and its tab later
                // shows the no-content container.
                Common.repo?.getCustomCategories(type = "live")?.let { liveCategoryList.addAll(it) }
                movieCategoryList.clear()
                Common.repo?.getCustomCategories(type = "movies")?.let { movieCategoryList.addAll(it) }
                seriesCategoryList.clear()
                Common.repo?.getCustomCategories(type = "series")?.let { seriesCategoryList.addAll(it) }
            }

            // Main thread UI updates
            try {
                // Setup live category adapter
                if (!liveCategoryList.isNullOrEmpty()) {
                    addEditCategoriesAdapterLive = AddEditCategoriesAdapter(
                        this@AddEditCategoriesActivity,
                        "live",
                        liveCategoryList,
                        lifecycleScope
                    )
                    binding?.rvCategoriesLive?.adapter = addEditCategoriesAdapterLive
                }

                // Setup movie category adapter
                if (!movieCategoryList.isNullOrEmpty()) {
                    addEditCategoriesAdapterMovies = AddEditCategoriesAdapter(
                        this@AddEditCategoriesActivity,
                        "movies",
                        movieCategoryList,
                        lifecycleScope
                    )
                    binding?.rvCategoriesMovies?.adapter = addEditCategoriesAdapterMovies
                }

                // Setup series category adapter
                if (!seriesCategoryList.isNullOrEmpty()) {
                    addEditCategoriesAdapterSeries = AddEditCategoriesAdapter(
                        this@AddEditCategoriesActivity,
                        "series",
                        seriesCategoryList,
                        lifecycleScope
                    )
                    binding?.rvCategoriesSeries?.adapter = addEditCategoriesAdapterSeries
                }


                // Finalize UI state
                binding?.btnBack?.visibility = View.VISIBLE
                // Selecting the live tab here sets the count text, shows the live list or the
                // no-content view, hides the loading container and puts focus on the live tab.
                currentFocusLiveTab()

            } catch (ignored: Exception) {
            }
        }
    }


    /**
     * Reloads the live list after an add, rename or delete made from CustomDialogBox. Unlike
     * loadCategoriesFromDB, the repository call runs directly on the caller's thread. A null
     * Common.repo makes the !! throw, and the catch ends the method without touching the views.
     */
    internal fun notifyLiveAdapter() {
        try {


            liveCategoryList.clear()
            liveCategoryList.addAll(
                Common.repo?.getCustomCategories(
                    type = "live"
                )!!
            )


            // The count text follows the focused tab, not this list, so calling this while another
            // tab is shown rewrites that tab's count.
            updateItemsCountText()

            // Only the live list's visibility is set here, while the no-content container is
            // shared by all three tabs.
            if (liveCategoryList.isNotEmpty()) {
                binding?.rvCategoriesLive?.visibility = (View.VISIBLE)
                binding?.containerNoContent?.visibility = (View.GONE)
                // A null adapter means the list was empty when the screen loaded; it is created
                // and attached now. Otherwise the list was refilled in place and
                // notifyDataSetChanged redraws it from the same object.
                if (addEditCategoriesAdapterLive == null) {
                    addEditCategoriesAdapterLive = AddEditCategoriesAdapter(
                        this@AddEditCategoriesActivity,
                        "live",
                        liveCategoryList,
                        lifecycleScope
                    )
                    binding?.rvCategoriesLive?.adapter = addEditCategoriesAdapterLive
                } else {
                    addEditCategoriesAdapterLive!!.notifyDataSetChanged()
                }
            } else {
                // The last live category was removed, so the list is hidden and the shared empty
                // view is shown.
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.containerNoContent?.visibility = View.VISIBLE
            }

        } catch (ignored: Exception) {

        }
    }

    /**
     * Same steps as notifyLiveAdapter, for the "movies" custom categories and the movies list.
     */
    internal fun notifyMoviesAdapter() {
        try {
            movieCategoryList.clear()
            movieCategoryList.addAll(
                Common.repo?.getCustomCategories(
                    type = "movies"
                )!!
            )
            updateItemsCountText()
            if (movieCategoryList.isNotEmpty()) {
                binding?.rvCategoriesMovies?.visibility = (View.VISIBLE)
                binding?.containerNoContent?.visibility = (View.GONE)
                if (addEditCategoriesAdapterMovies == null) {
                    addEditCategoriesAdapterMovies = AddEditCategoriesAdapter(
                        this@AddEditCategoriesActivity,
                        "movies",
                        movieCategoryList,
                        lifecycleScope
                    )
                    binding?.rvCategoriesMovies?.adapter = addEditCategoriesAdapterMovies
                } else {
                    addEditCategoriesAdapterMovies!!.notifyDataSetChanged()
                }
            } else {
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.containerNoContent?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Same steps as notifyLiveAdapter, for the "series" custom categories and the series list.
     */
    internal fun notifySeriesAdapter() {
        try {
            seriesCategoryList.clear()
            seriesCategoryList.addAll(
                Common.repo?.getCustomCategories(
                    type = "series"
                )!!
            )
            updateItemsCountText()
            if (seriesCategoryList.isNotEmpty()) {
                binding?.containerNoContent?.visibility = (View.GONE)
                binding?.rvCategoriesSeries?.visibility = (View.VISIBLE)
                if (addEditCategoriesAdapterSeries == null) {
                    addEditCategoriesAdapterSeries = AddEditCategoriesAdapter(
                        this@AddEditCategoriesActivity,
                        "series",
                        seriesCategoryList,
                        lifecycleScope
                    )
                    binding?.rvCategoriesSeries?.adapter = addEditCategoriesAdapterSeries
                } else {
                    addEditCategoriesAdapterSeries!!.notifyDataSetChanged()
                }
            } else {
                binding?.rvCategoriesSeries?.visibility = View.GONE
                binding?.containerNoContent?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Reloads every category of the current tab for the popup, called from onResume while the
     * popup is showing, such as after the activity started by handleCategoryClick closes. The list
     * is read on IO, and the adapter is updated or replaced back on the main thread.
     */
    private fun refreshCategoriesInAdapter() {

        lifecycleScope.launch(Dispatchers.Main) {
            // Filled only inside withContext and read only after it returns, so the IO and main
            // threads never use it at the same time.
            val mList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()

            // Offload heavy work to IO thread
            withContext(Dispatchers.IO) {
                // The movies tab maps to "vod" here, not to the "movies" key used for custom
                // categories, because getAllCategories only knows "live", "vod" and everything
                // else as series.
                val type = when (currentlyFocusedTabIndex) {
                    0 -> "live"
                    1 -> "vod"
                    else -> "series"
                }
                // A null repository leaves mList empty, and the whole UI update below is then
                // skipped.
                Common.repo?.getAllCategories(type)?.let { mList.addAll(it) }
            }

            // Back on Main to update UI
            if (mList.isNotEmpty()) {
                if (currentlyFocusedTabIndex == 0) {
                    // An adapter that already holds items is updated in place; a null or empty
                    // adapter is replaced by a new one built with the stored selected id.
                    if (movieSeriesCategoryAdapter != null && movieSeriesCategoryAdapter?.itemCount != null && movieSeriesCategoryAdapter?.itemCount!! > 0) {
                        movieSeriesCategoryAdapter?.updateDataSet(mList)
                    } else {
                        movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(
                            this@AddEditCategoriesActivity,
                            "live",
                            mList,
                            selectedLiveStreamCategoryID,
                            lifecycleScope,
                            Common.repo
                        )
                    }

                    // 500 ms later, on the main looper, the popup list reselects the position
                    // stored by handleCategoryClick; any exception from that call is swallowed.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        try {
                            customDialogCategories?.rvCategories?.selectedPosition =
                                selectedCategoryPosition
                        } catch (ignored: java.lang.Exception) {
                        }
                    }, 500)
                } else if (currentlyFocusedTabIndex == 1) {
                    // Same as the live branch but with type "vod" for the movies tab.
                    if (movieSeriesCategoryAdapter != null && movieSeriesCategoryAdapter?.itemCount != null && movieSeriesCategoryAdapter?.itemCount!! > 0) {
                        movieSeriesCategoryAdapter?.updateDataSet(mList)
                    } else {
                        movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(
                            this@AddEditCategoriesActivity,
                            "vod",
                            mList,
                            selectedLiveStreamCategoryID,
                            lifecycleScope,
                            Common.repo
                        )
                    }

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        try {
                            customDialogCategories?.rvCategories?.selectedPosition =
                                selectedCategoryPosition
                        } catch (ignored: java.lang.Exception) {
                        }
                    }, 500)
                } else {
                    // Same as the live branch but with type "series" for any tab index other than
                    // 0 or 1.
                    if (movieSeriesCategoryAdapter != null && movieSeriesCategoryAdapter?.itemCount != null && movieSeriesCategoryAdapter?.itemCount!! > 0) {
                        movieSeriesCategoryAdapter?.updateDataSet(mList)
                    } else {
                        movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(
                            this@AddEditCategoriesActivity,
                            "series",
                            mList,
                            selectedLiveStreamCategoryID,
                            lifecycleScope,
                            Common.repo
                        )
                    }

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        try {
                            customDialogCategories?.rvCategories?.selectedPosition =
                                selectedCategoryPosition
                        } catch (ignored: java.lang.Exception) {
                        }
                    }, 500)
                }
            }
        }
    }

    /**
     * Each listener keeps the view it was made for, because onFocusChange branches on that view's
     * tag rather than on the view passed to it.
     */
    private fun setFocusChangeListeners() {
        binding?.tabbLive?.onFocusChangeListener = OnFocusChangeListener(binding?.tabbLive)
        binding?.tabbMovies?.onFocusChangeListener = OnFocusChangeListener(binding?.tabbMovies)
        binding?.tabbSeries?.onFocusChangeListener = OnFocusChangeListener(binding?.tabbSeries)
        binding?.btnBack?.onFocusChangeListener = OnFocusChangeListener(binding?.btnBack)
        binding?.btnAddCustomCategory?.onFocusChangeListener =
            OnFocusChangeListener(binding?.btnAddCustomCategory)
    }

    /**
     * Moves focus into the list of the current tab only when that list has entries; otherwise
     * focus stays on the side view, since the caller has already consumed the key.
     */
    private fun setFocusOnRecyclerview() {
        try {
            if (currentlyFocusedTabIndex == 0) {
                if (!liveCategoryList.isEmpty()) {
                    binding?.rvCategoriesLive?.requestFocus()
                }
            } else if (currentlyFocusedTabIndex == 1) {
                if (!movieCategoryList.isEmpty()) {
                    binding?.rvCategoriesMovies?.requestFocus()
                }
            } else if (currentlyFocusedTabIndex == 2) {
                if (!seriesCategoryList.isEmpty()) {
                    binding?.rvCategoriesSeries?.requestFocus()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The add button passes the current tab index (0, 1 or 2) as the dialog mode, with empty id,
     * name and type, which CustomDialogBox treats as an add for live, movies or series.
     */
    private fun setupCLickListeners() {
        binding?.btnBack?.setOnClickListener { finish() }
        binding?.tabbLive?.setOnClickListener { currentFocusLiveTab() }
        binding?.tabbMovies?.setOnClickListener { currentFocusMoviesTab() }
        binding?.tabbSeries?.setOnClickListener { currentFocusSeriesTab() }
        binding?.btnAddCustomCategory?.setOnClickListener {
            // For an add, the empty categoryType is never used, because the add branches pass a
            // fixed type string.
            showDialogBox(
                currentlyFocusedTabIndex,
                "",
                "",
                ""
            )
        }
    }

    /**
     * One-time setup of the live list: spacing decoration, extra layout space, center alignment,
     * linear smooth scrolling and focus exits. Calling it again would stack another decoration.
     */
    private fun setupLiveRecyclerviewForOneTime() {
        binding?.rvCategoriesLive?.let {
            it.addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    it.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    binding?.rvCategoriesLive?.resources!!.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
                )
            )
        }
        // Lays out extra items before the start worth half the list's width and none after the
        // end; for a 1080 px wide list that is 540 px at the start.
        binding?.rvCategoriesLive?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvCategoriesLive?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        // Aligns the midpoint (0.5f) of the selected child with the midpoint of the list, with
        // alignment limited at the start edge (Edge.MIN).
        val dpadRecyclerViewConfig = ParentAlignment(ParentAlignment.Edge.MIN, 0, 0.5f)
        val recyclerViewPositionHelperConfig =
            ChildAlignment(0, 0.5f)
        this.binding?.rvCategoriesLive?.setParentAlignment(dpadRecyclerViewConfig, true)
        this.binding?.rvCategoriesLive?.setChildAlignment(recyclerViewPositionHelperConfig, true)
        val interpolator = LinearInterpolator()
        this@AddEditCategoriesActivity.binding?.rvCategoriesLive?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    // UNDEFINED_DURATION leaves RecyclerView to pick the duration from the scroll
                    // distance, while the interpolator keeps the speed linear.
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            }
        )
        binding?.rvCategoriesLive?.setHasFixedSize(true)
        // Focus cannot leave the list through its first or last item, so up and down stay inside
        // it.
        binding?.rvCategoriesLive?.setFocusOutAllowed(false, false)
        // Focus may leave only on one side, and the two flags are swapped for right-to-left
        // locales so the allowed side mirrors with the layout.
        if (!Common.isSelectedLocaleRTL(this@AddEditCategoriesActivity)) {
            binding?.rvCategoriesLive?.setFocusOutSideAllowed(true, false)
        } else {
            binding?.rvCategoriesLive?.setFocusOutSideAllowed(false, true)
        }
        binding?.rvCategoriesLive?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
    }

    /**
     * Same setup as setupLiveRecyclerviewForOneTime, applied to the movies list.
     */
    private fun setupMoviesRecyclerviewForOneTime() {
        binding?.rvCategoriesMovies?.let {
            it.addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    it.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    binding?.rvCategoriesMovies?.resources!!.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
                )
            )
        }
        binding?.rvCategoriesMovies?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvCategoriesMovies?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val dpadRecyclerViewConfig = ParentAlignment(ParentAlignment.Edge.MIN, 0, 0.5f)
        val recyclerViewPositionHelperConfig =
            ChildAlignment(0, 0.5f)
        this.binding?.rvCategoriesMovies?.setParentAlignment(dpadRecyclerViewConfig, true)
        this.binding?.rvCategoriesMovies?.setChildAlignment(recyclerViewPositionHelperConfig, true)
        val interpolator = LinearInterpolator()
        this@AddEditCategoriesActivity.binding?.rvCategoriesMovies?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            }
        )
        binding?.rvCategoriesMovies?.setHasFixedSize(true)
        binding?.rvCategoriesMovies?.setFocusOutAllowed(false, false)
        if (!Common.isSelectedLocaleRTL(this@AddEditCategoriesActivity)) {
            binding?.rvCategoriesMovies?.setFocusOutSideAllowed(true, false)
        } else {
            binding?.rvCategoriesMovies?.setFocusOutSideAllowed(false, true)
        }
        binding?.rvCategoriesMovies?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
    }

    /**
     * Same setup as setupLiveRecyclerviewForOneTime, applied to the series list.
     */
    private fun setupSeriesRecyclerviewForOneTime() {
        binding?.rvCategoriesSeries?.let {
            it.addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    it.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    binding?.rvCategoriesSeries?.resources!!.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
                )
            )
        }
        binding?.rvCategoriesSeries?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvCategoriesSeries?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val dpadRecyclerViewConfig = ParentAlignment(ParentAlignment.Edge.MIN, 0, 0.5f)
        val recyclerViewPositionHelperConfig =
            ChildAlignment(0, 0.5f)
        this.binding?.rvCategoriesSeries?.setParentAlignment(dpadRecyclerViewConfig, true)
        this.binding?.rvCategoriesSeries?.setChildAlignment(recyclerViewPositionHelperConfig, true)
        val interpolator = LinearInterpolator()
        this@AddEditCategoriesActivity.binding?.rvCategoriesSeries?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            }
        )
        binding?.rvCategoriesSeries?.setHasFixedSize(true)
        binding?.rvCategoriesSeries?.setFocusOutAllowed(false, false)
        if (!Common.isSelectedLocaleRTL(this@AddEditCategoriesActivity)) {
            binding?.rvCategoriesSeries?.setFocusOutSideAllowed(true, false)
        } else {
            binding?.rvCategoriesSeries?.setFocusOutSideAllowed(false, true)
        }
        binding?.rvCategoriesSeries?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
    }


    /**
     * Makes live the current tab: it sets the index, shows the live count, gives the live tab the
     * selected background, focuses it, and shows either the live list or the shared no-content
     * view. The loading container is hidden in both cases.
     */
    private fun currentFocusLiveTab() {
        currentlyFocusedTabIndex = 0
        // The count is passed as a string format argument, so 7 live categories give the resource
        // text with "7" filled in.
        binding?.tvHiddenItensCount?.text =
            getString(R.string.total_item_count_in_category, liveCategoryList.size.toString())
        binding?.tabbLive?.setBackgroundResource(R.drawable.selector_titles_drag_drop_show_hide_categories)
        binding?.tabbMovies?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
        binding?.tabbSeries?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
        // Requesting focus fires the tab's OnFocusChangeListener, which turns its text white and
        // marks it selected.
        binding?.tabbLive?.requestFocus()

        if (!liveCategoryList.isNullOrEmpty()) {
            binding?.containerNoContent?.visibility = (View.GONE)
            binding?.containerLoading?.visibility = (View.GONE)
            binding?.rvCategoriesLive?.visibility = (View.VISIBLE)
            binding?.rvCategoriesMovies?.visibility = (View.GONE)
            binding?.rvCategoriesSeries?.visibility = (View.GONE)
        } else {
            binding?.containerNoContent?.visibility = (View.VISIBLE)
            binding?.containerLoading?.visibility = (View.GONE)
            binding?.rvCategoriesLive?.visibility = (View.GONE)
            binding?.rvCategoriesMovies?.visibility = (View.GONE)
            binding?.rvCategoriesSeries?.visibility = (View.GONE)
        }
    }

    /**
     * Same as currentFocusLiveTab for the movies tab, with index 1 and the movies list.
     */
    private fun currentFocusMoviesTab() {
        currentlyFocusedTabIndex = 1
        binding?.tvHiddenItensCount?.text =
            getString(R.string.total_item_count_in_category, movieCategoryList.size.toString())
        binding?.tabbMovies?.setBackgroundResource(R.drawable.selector_titles_drag_drop_show_hide_categories)
        binding?.tabbLive?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
        binding?.tabbSeries?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
        binding?.tabbMovies?.requestFocus()
        if (!movieCategoryList.isNullOrEmpty()) {
            binding?.containerNoContent?.visibility = (View.GONE)
            binding?.containerLoading?.visibility = (View.GONE)
            binding?.rvCategoriesLive?.visibility = (View.GONE)
            binding?.rvCategoriesMovies?.visibility = (View.VISIBLE)
            binding?.rvCategoriesSeries?.visibility = (View.GONE)
        } else {
            binding?.containerNoContent?.visibility = (View.VISIBLE)
            binding?.containerLoading?.visibility = (View.GONE)
            binding?.rvCategoriesLive?.visibility = (View.GONE)
            binding?.rvCategoriesMovies?.visibility = (View.GONE)
            binding?.rvCategoriesSeries?.visibility = (View.GONE)
        }
    }

    /**
     * Same as currentFocusLiveTab for the series tab, with index 2 and the series list.
     */
    private fun currentFocusSeriesTab() {
        currentlyFocusedTabIndex = 2
        binding?.tvHiddenItensCount?.text =
            getString(R.string.total_item_count_in_category, seriesCategoryList.size.toString())
        binding?.tabbSeries?.setBackgroundResource(R.drawable.selector_titles_drag_drop_show_hide_categories)
        binding?.tabbMovies?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
        binding?.tabbLive?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
        binding?.tabbSeries?.requestFocus()
        if (!seriesCategoryList.isNullOrEmpty()) {
            binding?.containerNoContent?.visibility = (View.GONE)
            binding?.containerLoading?.visibility = (View.GONE)
            binding?.rvCategoriesLive?.visibility = (View.GONE)
            binding?.rvCategoriesMovies?.visibility = (View.GONE)
            binding?.rvCategoriesSeries?.visibility = (View.VISIBLE)
        } else {
            binding?.containerNoContent?.visibility = (View.VISIBLE)
            binding?.containerLoading?.visibility = (View.GONE)
            binding?.rvCategoriesLive?.visibility = (View.GONE)
            binding?.rvCategoriesMovies?.visibility = (View.GONE)
            binding?.rvCategoriesSeries?.visibility = (View.GONE)
        }
    }

    /**
     * Writes the item count of whichever list belongs to the focused tab; an index outside 0 to 2
     * leaves the text unchanged.
     */
    private fun updateItemsCountText() {
        if (currentlyFocusedTabIndex == 0) {
            binding?.tvHiddenItensCount?.text =
                getString(R.string.total_item_count_in_category, liveCategoryList.size.toString())
        } else if (currentlyFocusedTabIndex == 1) {
            binding?.tvHiddenItensCount?.text =
                getString(R.string.total_item_count_in_category, movieCategoryList.size.toString())
        } else if (currentlyFocusedTabIndex == 2) {
            binding?.tvHiddenItensCount?.text =
                getString(R.string.total_item_count_in_category, seriesCategoryList.size.toString())
        }
    }

    /**
     * Runs when the categories popup is dismissed. It reloads all three custom lists on IO and
     * then updates or creates the adapters on the main thread. Visibility and the count text are
     * not changed here.
     */
    private fun updateItemsCountInEachCategory() {
        lifecycleScope.launch(Dispatchers.Main) {


            withContext(Dispatchers.IO) {
                liveCategoryList.clear()
                Common.repo?.getCustomCategories(type = "live")?.let { liveCategoryList.addAll(it) }
                movieCategoryList.clear()
                Common.repo?.getCustomCategories(type = "movies")?.let { movieCategoryList.addAll(it) }
                seriesCategoryList.clear()
                Common.repo?.getCustomCategories(type = "series")?.let { seriesCategoryList.addAll(it) }
            }


            try {
                if (!liveCategoryList.isNullOrEmpty()) {
                    // An existing adapter with at least one item gets the refilled list through
                    // updateDataSet; a null adapter or one showing zero items is replaced by a new
                    // one that is attached to the list.
                    if (addEditCategoriesAdapterLive != null && addEditCategoriesAdapterLive?.itemCount != null && addEditCategoriesAdapterLive?.itemCount!! > 0) {
                        addEditCategoriesAdapterLive?.updateDataSet(liveCategoryList)
                    } else {
                        addEditCategoriesAdapterLive = AddEditCategoriesAdapter(
                            this@AddEditCategoriesActivity,
                            "live",
                            liveCategoryList,
                            lifecycleScope
                        )
                        binding?.rvCategoriesLive?.adapter = addEditCategoriesAdapterLive
                    }
                }

                if (!movieCategoryList.isNullOrEmpty()) {
                    if (addEditCategoriesAdapterMovies != null && addEditCategoriesAdapterMovies?.itemCount != null && addEditCategoriesAdapterMovies?.itemCount!! > 0) {
                        addEditCategoriesAdapterMovies?.updateDataSet(movieCategoryList)
                    } else {
                        addEditCategoriesAdapterMovies = AddEditCategoriesAdapter(
                            this@AddEditCategoriesActivity,
                            "movies",
                            movieCategoryList,
                            lifecycleScope
                        )
                        binding?.rvCategoriesMovies?.adapter = addEditCategoriesAdapterMovies
                    }
                }

                if (!seriesCategoryList.isNullOrEmpty()) {
                    if (addEditCategoriesAdapterSeries != null && addEditCategoriesAdapterSeries?.itemCount != null && addEditCategoriesAdapterSeries?.itemCount!! > 0) {
                        addEditCategoriesAdapterSeries?.updateDataSet(seriesCategoryList)
                    } else {
                        addEditCategoriesAdapterSeries = AddEditCategoriesAdapter(
                            this@AddEditCategoriesActivity,
                            "series",
                            seriesCategoryList,
                            lifecycleScope
                        )
                        binding?.rvCategoriesSeries?.adapter = addEditCategoriesAdapterSeries
                    }
                }
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    /**
     * Recolors and marks selected the view it was built for: white text and isSelected true on
     * gaining focus, the theme color and isSelected false on losing it. The view is found by
     * comparing its tag with the five known tag strings.
     */
    inner class OnFocusChangeListener(private val view: View?) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // A null view or a view without a tag changes nothing in either branch.
                if (hasFocus) {
                    if (view != null && view.tag != null) {
                        if (view.tag == "tabb_live") {
                            binding?.tabbLive?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )

                            binding?.tabbLive?.isSelected = true
                        } else if (view.tag == "tabb_movies") {
                            binding?.tabbMovies?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )

                            binding?.tabbMovies?.isSelected = true
                        } else if (view.tag == "tabb_series") {
                            binding?.tabbSeries?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )

                            binding?.tabbSeries?.isSelected = true
                        } else if (view.tag == "btn_back") {
                            binding?.btnBack?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )

                            binding?.btnBack?.isSelected = true
                        } else if (view.tag == "btn_add_custom_category") {
                            binding?.btnAddCustomCategory?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )

                            binding?.btnAddCustomCategory?.isSelected = true
                        }
                    }
                } else {
                    if (view != null && view.tag != null) {
                        if (view.tag == "tabb_live") {
                            binding?.tabbLive?.setTextColor(colorAccordingToTheme)

                            binding?.tabbLive?.isSelected = false
                        } else if (view.tag == "tabb_movies") {
                            binding?.tabbMovies?.setTextColor(colorAccordingToTheme)

                            binding?.tabbMovies?.isSelected = false
                        } else if (view.tag == "tabb_series") {
                            binding?.tabbSeries?.setTextColor(colorAccordingToTheme)

                            binding?.tabbSeries?.isSelected = false
                        } else if (view.tag == "btn_back") {
                            binding?.btnBack?.setTextColor(colorAccordingToTheme)

                            binding?.btnBack?.isSelected = false
                        } else if (view.tag == "btn_add_custom_category") {
                            binding?.btnAddCustomCategory?.setTextColor(colorAccordingToTheme)
                            binding?.btnAddCustomCategory?.isSelected = false
                        }
                    }
                }
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    /**
     * Full-screen dialog listing every category of the current tab, not just custom ones, through
     * movieSeriesCategoryAdapter. It uses the activity's lifecycleScope, so its loading coroutine
     * follows the activity's lifecycle rather than the dialog's.
     */
    inner class CustomDialogCategories(private val context: Activity, val liveStreamCustomCategoryID: String?) :
        Dialog(context) {
        /**
         * Left public because refreshCategoriesInAdapter sets the selected position on it from
         * outside the dialog.
         */
        var rvCategories: DpadRecyclerView? = null
        var containerLoadingCategories: LinearLayout? = null
        var tvNoLiveCategoryAvailable: TextView? = null
        private var tvTitle: TextView? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup_tv_guide)
            // The dialog window fills the screen, and a null background drops the default dialog
            // frame.
            this.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.window?.setBackgroundDrawable(null)

            containerLoadingCategories = findViewById<LinearLayout>(
                R.id.container_loading_categories
            )
            rvCategories = findViewById<DpadRecyclerView>(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById<TextView>(R.id.tv_no_record_found)
            tvTitle = findViewById<TextView>(R.id.tv_title)

            // The title follows the tab that was current when the dialog was created.
            if (currentlyFocusedTabIndex == 0) {
                tvTitle?.text = getString(R.string.live_categories)
            } else if (currentlyFocusedTabIndex == 1) {
                tvTitle?.text = getString(R.string.movie_categories)
            } else {
                tvTitle?.text = getString(R.string.series_categories)
            }

            // Called after the views are looked up, because the loader writes to the loading
            // container, the empty view and the list.
            loadCategoriesFromDB()
        }


        /**
         * Only the item at position 0 is rebound; the rest of the list is left as it is.
         */
        fun notifyCategoriesAdapter() {
            try {
                if (movieSeriesCategoryAdapter != null) {
                    movieSeriesCategoryAdapter?.notifyItemChanged(0)
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * Declared in the dialog, so the call in onCreate resolves to this method and not to the
         * activity's loadCategoriesFromDB of the same name. Unlike refreshCategoriesInAdapter, it
         * always builds a new adapter.
         */
        fun loadCategoriesFromDB() {
            lifecycleScope.launch(Dispatchers.Main) {
                containerLoadingCategories?.visibility = View.VISIBLE
                val mList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
                // Same tab-to-type mapping as refreshCategoriesInAdapter; the resolved type is
                // also passed on to the adapter.
                val type = when (currentlyFocusedTabIndex) {
                    0 -> "live"
                    1 -> "vod"
                    else -> "series"
                }

                withContext(Dispatchers.IO) {
                    Common.repo?.getAllCategories(type)?.let { mList.addAll(it) }
                }

                // Hidden whether or not anything was found, before the empty or filled state is
                // shown.
                containerLoadingCategories?.visibility = View.GONE
                if (mList.isNotEmpty()) {
                    tvNoLiveCategoryAvailable?.visibility = View.GONE
                    // The custom category id given to the dialog is passed on, so the adapter
                    // knows which custom category the popup was opened for.
                    movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(
                        this@AddEditCategoriesActivity,
                        type,
                        mList,
                        liveStreamCustomCategoryID,
                        lifecycleScope,
                        Common.repo
                    )
                    setupCategoriesRecyclerView()
                } else {
                    tvNoLiveCategoryAvailable?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Configures the popup grid and attaches the adapter. It runs once per load, and each run
         * adds another spacing decoration.
         */
        fun setupCategoriesRecyclerView() {

            // Three spacings are given to the grid: between items, in the perpendicular direction,
            // and at the edges.
            rvCategories?.addItemDecoration(
                DpadGridSpacingDecoration.create(
                    rvCategories!!.resources.getDimensionPixelOffset(
                        R.dimen.horizontal_item_spacing
                    ),
                    rvCategories!!.resources.getDimensionPixelOffset(
                        R.dimen.perpendicular_item_spacing_player_channel_list
                    ),
                    rvCategories!!.resources.getDimensionPixelOffset(
                        R.dimen.horizontal_edge_spacing_player_channel_list
                    )
                )
            )
            rvCategories?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Half the list's width of extra layout before the start, as for the tab
                    // lists.
                    return rvCategories?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })

            val dpadRecyclerViewConfig = ParentAlignment(ParentAlignment.Edge.MIN, 0, 0.5f)
            val recyclerViewPositionHelperConfig =
                ChildAlignment(0, 0.5f)
            this.rvCategories?.setParentAlignment(dpadRecyclerViewConfig, true)
            this.rvCategories?.setChildAlignment(recyclerViewPositionHelperConfig, true)
            val interpolator = LinearInterpolator()

            this.rvCategories?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return interpolator
                    }
                }
            )

            rvCategories?.setHasFixedSize(true)
            // Unlike the tab lists, focus may leave this list in every direction.
            rvCategories?.setFocusOutAllowed(true, true)
            rvCategories?.setFocusOutSideAllowed(true, true)

            // The adapter is attached after all layout settings are in place.
            rvCategories?.adapter = movieSeriesCategoryAdapter
            rvCategories?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
        }
    }

    /**
     * One dialog for three jobs, chosen by selectedID: 0, 1 and 2 add a live, movies or series
     * category; 123 deletes catID after confirmation; 321 renames catID. categoryType is used only
     * by delete and rename, to choose which list to reload.
     */
    inner class CustomDialogBox(
        private val c: Activity,
        var selectedID: Int?,
        var catID: String?,
        private var catName: String?,
        private val categoryType: String
    ) :
        Dialog(c) {
        var tvCancel: TextView? = null
        var tvSave: TextView? = null
        var tvMessage: TextView? = null
        var etCustomCategory: EditText? = null
        var tvTitle: TextView? = null
        var btnSave: LinearLayout? = null
        var btnCancel: LinearLayout? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            this.setContentView(R.layout.custom_layout_add_rename_custom_category)
            btnSave = findViewById<LinearLayout>(R.id.btn_save)
            btnCancel = findViewById<LinearLayout>(R.id.btn_cancel)
            tvMessage = findViewById<TextView>(R.id.tv_message)
            tvSave = findViewById<TextView>(R.id.tv_save)
            tvCancel = findViewById<TextView>(R.id.tv_cancel)
            tvTitle = findViewById<TextView>(R.id.container_top)
            etCustomCategory = findViewById<EditText>(R.id.et_add_epg_source)

            // Both start hidden and each mode shows what it needs. A selectedID outside the five
            // known values leaves the layout's own texts, and save then does nothing.
            tvMessage?.visibility = View.GONE
            etCustomCategory?.visibility = View.GONE

            // Add mode for movies: an empty input field with an "add" button.
            if (selectedID != null && selectedID == 1) {
                tvTitle?.text = getString(R.string.add_custom_category_movies)
                tvSave?.text = getString(R.string.add)

                etCustomCategory?.visibility = View.VISIBLE
                tvMessage?.visibility = View.GONE
            } else if (selectedID != null && selectedID == 2) {
                tvTitle?.text = getString(R.string.add_custom_category_series)
                tvSave?.text = getString(R.string.add)

                etCustomCategory?.visibility = View.VISIBLE
                tvMessage?.visibility = View.GONE
            } else if (selectedID != null && selectedID == 0) {
                tvTitle?.text = getString(R.string.add_custom_category_live)
                tvSave?.text = getString(R.string.add)

                etCustomCategory?.visibility = View.VISIBLE
                tvMessage?.visibility = View.GONE
            } else if (selectedID != null && selectedID == 123) {
                tvTitle?.text = getString(R.string.delete_custom_category)
                tvMessage?.text = getString(R.string.are_you_sure_delete_custom_category,
                    catName)

                tvMessage?.visibility = View.VISIBLE
                etCustomCategory?.visibility = View.GONE
                tvSave?.text = resources.getString(R.string.yes)
                tvCancel?.text = resources.getString(R.string.no)
            } else if (selectedID != null && selectedID == 321) {
                tvTitle?.text = getString(R.string.rename_custom_category)
                tvSave?.text = getString(R.string.rename)

                etCustomCategory?.setText(catName)
                etCustomCategory?.visibility = View.VISIBLE

                tvMessage?.visibility = View.GONE
            }

            // Dispatches on the same selectedID values as onCreate; every path that does not
            // succeed leaves the dialog open.
            btnSave?.setOnClickListener {
                if (selectedID != null && selectedID == 1) {
                    // The add paths check the trimmed length and pass a hard-coded type, so the
                    // categoryType field (empty when opened from the add button) is not used for
                    // adds.
                    if (etCustomCategory != null && etCustomCategory?.getText() != null && etCustomCategory?.getText().toString().trim().length > 0) {
                        // The untrimmed text is passed on; addRenameCategory trims it for the
                        // duplicate check and when storing, so "  News " is compared and saved as
                        // "News".
                        addRenameCategory(
                            if (etCustomCategory != null) etCustomCategory?.getText()
                                .toString() else null, false, "movies"
                        )
                    } else {
                        Common.showToast(
                            context,
                            getString(R.string.enter_category_name)
                        )
                    }
                } else if (selectedID != null && selectedID == 2) {
                    if (etCustomCategory != null && etCustomCategory?.getText() != null && etCustomCategory?.getText().toString().trim().length > 0) {
                        addRenameCategory(
                            if (etCustomCategory != null) etCustomCategory?.getText()
                                .toString() else null, false, "series"
                        )
                    } else {
                        Common.showToast(
                            context,
                            getString(R.string.enter_category_name)
                        )
                    }
                } else if (selectedID != null && selectedID == 0) {
                    if (etCustomCategory != null && etCustomCategory?.getText() != null && etCustomCategory?.getText().toString().trim().length > 0) {
                        addRenameCategory(
                            if (etCustomCategory != null) etCustomCategory?.getText()
                                .toString() else null, false, "live"
                        )
                    } else {
                        Common.showToast(
                            context,
                            getString(R.string.enter_category_name)
                        )
                    }
                } else if (selectedID != null && selectedID == 123) {
                    // Delete the custom category and refresh the matching list
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The delete runs on IO and the list is reloaded on the main thread after
                        // it returns.
                        withContext(Dispatchers.IO) {
                            Common.liveStreamDBHandler?.deleteCustomCategory(catID)
                        }

                        // A categoryType other than the three known values reloads no list, but
                        // the dialog still closes.
                        if (categoryType == "live") {
                            notifyLiveAdapter()
                        } else if (categoryType == "movies") {
                            notifyMoviesAdapter()
                        } else if (categoryType == "series") {
                            notifySeriesAdapter()
                        }

                        // The dismiss listener from showDialogBox hides the shadow again; setting
                        // GONE twice has no further effect.
                        hideDialogShadow()
                        dismiss()
                    }
                } else if (selectedID != null && selectedID == 321) {
                    try {
                        // Renaming needs a non-empty catID; without one a toast is shown and the
                        // dialog stays open.
                        if (catID == null || catID!!.length == 0) {
                            Common.showToast(
                                context,
                                context.resources.getString(R.string.something_wrong)
                            )
                            return@setOnClickListener
                        }

                        // Trimmed before the length check, so an input of only spaces gives length
                        // 0 and the enter-name toast.
                        val categoryName = etCustomCategory?.text?.trim()
                        if (categoryName != null && categoryName.length > 0) {
                            // Rename uses the categoryType given to the dialog, while the add
                            // branches use fixed type strings.
                            addRenameCategory(
                                categoryName.toString(), true, categoryType
                            )
                        } else {
                            Common.showToast(
                                context,
                                getString(R.string.enter_category_name)
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }

            btnCancel?.setOnClickListener {
                hideDialogShadow()
                dismiss()
            }
        }

        /**
         * Rejects a name that matches an entry in the in-memory list for categoryType, compared
         * exactly and case-sensitively after trimming the input, so "news" does not clash with
         * "News". Then it renames catID or adds a new custom category, reloads the affected list
         * and closes the dialog.
         */
        private fun addRenameCategory(
            categoryName: String?,
            isRenaming: Boolean,
            categoryType: String
        ) {
            var isExist = false

            // An unknown categoryType skips the duplicate check, so isExist stays false.
            if (categoryType == "live") {
                // The loop keeps going after a match; the result is the same either way.
                for (`object` in liveCategoryList) {
                    if (`object`.liveStreamCategoryName.equals(categoryName?.trim(), ignoreCase = false)) {
                        isExist = true
                    }
                }
            } else if (categoryType == "movies") {
                for (`object` in movieCategoryList) {
                    if (`object`.liveStreamCategoryName.equals(categoryName?.trim(), ignoreCase = false)) {
                        isExist = true
                    }
                }
            } else if (categoryType == "series") {
                for (`object` in seriesCategoryList) {
                    if (`object`.liveStreamCategoryName.equals(categoryName?.trim(), ignoreCase = false)) {
                        isExist = true
                    }
                }
            }

            if (!isExist) {
                if (isRenaming) {
                    try {
                        // Only a true result counts as success; false or a null handler shows the
                        // something-wrong toast.
                        if (Common.liveStreamDBHandler?.renameCustomCategory(
                                categoryName.toString(), catID
                            ) == true
                        ) {
                            try {
                                Common.showToast(
                                    context,
                                    context.resources.getString(R.string.custom_category_renamed)
                                )
                            } catch (ignored: Exception) {
                            }

                            // After a rename, the list to reload is picked by the focused tab, not
                            // by categoryType. The AppConst flags are set so that other screens
                            // holding these values can see the change.
                            try {
                                if (currentlyFocusedTabIndex == 1) {
                                    AppConst.newCustomCategoryUpdatedInMovies = "true"
                                    notifyMoviesAdapter()
                                } else if (currentlyFocusedTabIndex == 2) {
                                    AppConst.newCustomCategoryUpdatedInSeries = "true"
                                    notifySeriesAdapter()
                                } else if (currentlyFocusedTabIndex == 0) {
                                    AppConst.shouldNotifyLiveSectionForSorting = true
                                    notifyLiveAdapter()
                                }
                            } catch (ignored: Exception) {
                            }
                        } else {
                            Common.showToast(
                                context,
                                context.resources.getString(R.string.something_wrong)
                            )
                        }
                    } catch (ignored: Exception) {
                        // An exception during rename returns before the dismiss below, so the
                        // dialog stays open.
                        return
                    }
                } else {
                    // Stays 0 when the handler is null or the lookup throws, so the new category
                    // then gets position 1.
                    var lastSortedCategoryPosition = 0
                    try {
                        val liveStreamDBHandler = Common.liveStreamDBHandler
                        if (liveStreamDBHandler != null) {
                            lastSortedCategoryPosition =
                                liveStreamDBHandler.getLastSortedCategoryPosition(
                                    categoryType
                                )
                        }
                    } catch (ignored: Exception) {
                    }

                    try {
                        // Called just before Common.randomNumber is read into the new "custom_"
                        // id.
                        Common.GetRandomNumber()
                        val sortingModelClass = SortingModelClass()
                        sortingModelClass.sortingCategoryID = "custom_${Common.randomNumber}"
                        // The stored name is trimmed, matching what the duplicate check compared.
                        sortingModelClass.sortingCategoryName = categoryName?.trim()
                        sortingModelClass.sortingUserID =
                            Common.getUserID(this@AddEditCategoriesActivity).toString()
                        sortingModelClass.sortingStreamType = categoryType
                        sortingModelClass.sortingType = "true"

                        // The new category goes one past the last sorted position: if the last one
                        // is 4, it is stored at 5.
                        lastSortedCategoryPosition += 1
                        sortingModelClass.sortingPos = lastSortedCategoryPosition

                        Common.liveStreamDBHandler?.addCustomSortingCategories(
                            sortingModelClass
                        )

                        // After an add, the list to reload is picked by the type passed in, which
                        // for adds always matches the dialog mode.
                        if (categoryType == "live") {
                            notifyLiveAdapter()
                        } else if (categoryType == "movies") {
                            notifyMoviesAdapter()
                        } else if (categoryType == "series") {
                            notifySeriesAdapter()
                        }

                        Common.showToast(
                            this@AddEditCategoriesActivity,
                            this@AddEditCategoriesActivity.resources.getString(
                                R.string.category_added_successfully
                            )
                        )
                    } catch (ignored: Exception) {
                        // An exception while building or saving returns before the dismiss, so the
                        // dialog stays open.
                        return
                    }
                }

                // Reached after an add or after a rename call that did not throw, including a
                // rename that returned false, so in all those cases the dialog closes.
                try {
                    hideDialogShadow()
                    dismiss()
                } catch (ignored: Exception) {
                }
            } else {
                // For a duplicate name only a toast is shown, and the dialog stays open so the
                // name can be changed.
                try {
                    Common.showToast(
                        this@AddEditCategoriesActivity,
                        getString(R.string.category_already_exists)
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Records the clicked position so the popup can return to it after resuming, then opens
     * AddIntoCustomCategoriesActivity with the category's ids, name, lock flag, adapter type and
     * item count as extras.
     */
    fun handleCategoryClick(
        liveStreamCategoryID: String?,
        liveStreamCategoryName: String?,
        shouldLockCategory: String,
        adapterType: String,
        liveStreamCustomCategoryID: String?,
        liveStreamCounter: Int?,
        position: Int
    ) {
        this@AddEditCategoriesActivity.selectedCategoryPosition = position
        startActivity(
            Intent(
                this,
                AddIntoCustomCategoriesActivity::class.java
            )
                .putExtra("cat_id", liveStreamCategoryID)
                .putExtra("opened_custom_cat_id", liveStreamCustomCategoryID)
                .putExtra("cat_name", liveStreamCategoryName)
                .putExtra("lock_cat", shouldLockCategory)
                .putExtra("adapter_type", adapterType).putExtra("total_items", liveStreamCounter)
        )
    }


    /**
     * The popup is refreshed only while it is showing; the three custom lists are not reloaded
     * here.
     */
    override fun onResume() {
        super.onResume()
        if (customDialogCategories != null && customDialogCategories!!.isShowing) {
            refreshCategoriesInAdapter()
        }
    }

    /**
     * Opens the all-categories popup for one custom category and dims the screen behind it.
     * Closing the popup reloads all three custom lists and removes the shadow.
     */
    fun showCategoriesPopup(context: Activity, liveStreamCategoryID: String?) {
        selectedLiveStreamCategoryID = liveStreamCategoryID
        customDialogCategories =
            CustomDialogCategories(context, liveStreamCategoryID)
        // show runs the dialog's onCreate, which starts its own loading coroutine.
        customDialogCategories!!.show()
        showDialogShadow()

        customDialogCategories?.setOnDismissListener {
            updateItemsCountInEachCategory()
            hideDialogShadow()
        }

        // Applies the same 50 ms up/down debounce inside the popup, sharing DPADLastPressTime with
        // onKeyDown, and only for ACTION_DOWN events. Returning false lets the dialog handle every
        // key that was not swallowed.
        customDialogCategories?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTime = System.currentTimeMillis()
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTime = System.currentTimeMillis()
                }
                return false
            }
        })
    }

    /**
     * integer is the dialog mode described on CustomDialogBox: 0, 1 or 2 to add, 123 to delete,
     * 321 to rename.
     */
    fun showDialogBox(
        integer: Int?,
        categoryID: String?,
        categoryName: String?,
        categoryType: String
    ) {
        val cdd = CustomDialogBox(
            this,
            integer,
            categoryID,
            categoryName,
            categoryType
        )
        // Set before show so the shadow is removed however the dialog closes, including by back.
        cdd.setOnDismissListener {
            hideDialogShadow()
        }
        cdd.show()
        showDialogShadow()
    }

    /**
     * Shown while either dialog is open.
     */
    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        binding?.viewDialogShadow?.visibility = (View.GONE)
    }
}

// The main categories of one tab: "live", "vod" or "series".
private fun com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass.getAllCategories(type: String) = when (type) {
    "live" -> getAllLiveCategories()
    "vod" -> getAllMovieCategoriesHavingParentIdZero()
    else -> getAllSeriesCategoriesMain()
}
