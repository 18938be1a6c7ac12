/*
 * Lets the user choose which live channels, movies or series from one category belong to a custom
 * category, on a screen driven by a D-pad. onCreate reads the intent extras and sets the search
 * hint and empty text for the active type. It then starts loadCategoryContents, which fetches the
 * category's items on the IO dispatcher and builds one AddStreamsIntoCustomCategoryAdapter seeded
 * with the IDs already in the opened custom category. The search box filters that adapter,
 * select-all toggles every item through a background step, and save persists in the background
 * behind a progress loader. updateSelectedItemsCount keeps areAllStreamsSelected, the select-all
 * icon and the count label in step.
 */
package com.talvivex.infinitytvboxapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R.drawable
import com.talvivex.infinitytvboxapp.R.string
import com.talvivex.infinitytvboxapp.adapter.AddStreamsIntoCustomCategoryAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityAddIntoCustomCategoriesBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talvivex.infinitytvboxapp.R
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

/**
 * The suppression covers names that break camel case, such as live_streams and DPADLastPressTime.
 */
@Suppress("LocalVariableName")
class AddIntoCustomCategoriesActivity : BaseActivity() {

    /**
     * Stays null until onCreate inflates it; every view access goes through ?. so calls made
     * before that do nothing.
     */
    private var binding: ActivityAddIntoCustomCategoriesBinding? = null
    /**
     * Only the adapter matching adapterType is ever created, and the other two stay null; every
     * branch checks the adapter for its own type before using it.
     */
    var liveAdapter: AddStreamsIntoCustomCategoryAdapter? = null
    var moviesAdapter: AddStreamsIntoCustomCategoryAdapter? = null
    var seriesAdapter: AddStreamsIntoCustomCategoryAdapter? = null

    var categoryID: String? = null
    private var categoryName: String? = null
    /**
     * The custom category being edited; categoryID is the category whose items are listed, and
     * both are passed to the repository queries.
     */
    var openedCustomCategoryID: String? = null
    @JvmName("customCategoryValue") fun isCustomCategory(): Boolean = isCustomCategory
    /**
     * Set in loadCategoryContents to true whenever categoryID contains the substring "custom".
     */
    var isCustomCategory = false
    /**
     * "live" and "vod" select those branches; any other value, including null, is treated as
     * series throughout.
     */
    var adapterType: String? = null
    private var shouldLockCategory: String? = null
    /**
     * Time of the last D-pad up or down press that was acted on; onKeyDown compares it against
     * DpadPauseTime, in milliseconds.
     */
    private var DPADLastPressTime: Long = 0
    private val DpadPauseTime = 190
    /**
     * True when the listed category is the custom category itself, which makes the selected count
     * equal the size of its member list.
     */
    private var isSameCustomCategoryOpened = false
    /**
     * Read by selectAllStreams to decide whether the next press clears or fills the selection;
     * only updateSelectedItemsCount writes it.
     */
    var areAllStreamsSelected = false
    /**
     * Taken from the "total_items" extra and defaults to 0; updateSelectedItemsCount compares
     * counts against it.
     */
    private var totalStreamsCount = 0

    /**
     * The listener works on whichever adapter matches adapterType, so it only has an effect after
     * loadCategoryContents has created that adapter.
     */
    private fun addSearchListener() {
        binding?.etSearchCategories?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    // While a query is typed, the select-all control is hidden and the adapter's
                    // filter narrows the list to the query text.
                    if (s.isNotEmpty()) {
                        // hide select all
                        binding?.containerSelectAll?.visibility = View.GONE

                        if (adapterType == "live") {
                            if (liveAdapter != null) {
                                liveAdapter?.filter?.filter(s.toString())
                            }
                        } else if (adapterType == "vod") {
                            if (moviesAdapter != null) {
                                moviesAdapter?.filter?.filter(s.toString())
                            }
                        } else {
                            if (seriesAdapter != null) {
                                seriesAdapter?.filter?.filter(s.toString())
                            }
                        }
                    } else {
                        // show select all
                        binding?.containerSelectAll?.visibility = View.VISIBLE


                        // Clearing the query brings back select-all, reloads the adapter's full
                        // data set and shows the list again. contentLoading then hides both the
                        // loading and the no-content containers.
                        if (adapterType == "live") {
                            if (liveAdapter != null) {
                                binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                                liveAdapter?.reloadDataSet()
                            }
                        } else if (adapterType == "vod") {
                            if (moviesAdapter != null) {
                                binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                                moviesAdapter?.reloadDataSet()
                            }
                        } else {
                            if (seriesAdapter != null) {
                                binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                                seriesAdapter?.reloadDataSet()
                            }
                        }

                        contentLoading(false, true)

                    }
                } catch (e: Exception) {
                }
            }

            // Filtering is driven from onTextChanged alone, so nothing is done here.
            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Each extra is read in its own try block, so a failure reading one does not skip the others.
     * A missing extra leaves its field null, or 0 for the item count.
     */
    private fun extractIntentsDataIfAvailable() {
        if (intent != null) {
            try {
                if (intent.hasExtra("cat_id")) {
                    categoryID = intent.getStringExtra("cat_id")
                }
            } catch (e: java.lang.Exception) {
            }

            try {
                if (intent.hasExtra("opened_custom_cat_id")) {
                    openedCustomCategoryID = intent.getStringExtra("opened_custom_cat_id")
                }
            } catch (e: java.lang.Exception) {
            }

            // Must run after both IDs are read. If neither extra is present, both are null and
            // this is true.
            isSameCustomCategoryOpened = openedCustomCategoryID == categoryID

            try {
                if (intent.hasExtra("cat_name")) {
                    val catName = intent.getStringExtra("cat_name")
                    categoryName = catName
                    // Works because onCreate calls this method after the binding is inflated and
                    // set as the content view.
                    binding?.tvTitle?.text = categoryName
                }
            } catch (e: java.lang.Exception) {
            }

            try {
                if (intent.hasExtra("lock_cat")) {
                    shouldLockCategory = intent.getStringExtra("lock_cat")
                }
            } catch (e: java.lang.Exception) {
            }
            try {
                if (intent.hasExtra("adapter_type")) {
                    adapterType = intent.getStringExtra("adapter_type")
                }
            } catch (e: java.lang.Exception) {
            }

            try {
                if (intent.hasExtra("total_items")) {
                    // Falls back to 0 when the extra holds no int; a total of 0 makes select-all
                    // report every item as selected when the count is 0.
                    totalStreamsCount = intent.getIntExtra("total_items", 0)
                }
            } catch (e: java.lang.Exception) {
            }

        }
    }

    /**
     * Every API uses the AndroidX dispatcher tied to this activity's lifecycle. It only finishes
     * the activity.
     */
    private fun handleBackPress() {

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

    }

    /**
     * Runs on the main dispatcher, with only the fetch moved to IO, so all view and adapter work
     * below happens on the UI thread after the fetch returns.
     */
    private fun loadCategoryContents() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The variables are never reassigned, so only in-place additions made by
            // fetchCategoryContents can make these lists non-empty for the checks below.
            var live_streams: ArrayList<LiveStreamsDBModel> = ArrayList()
            var movies: ArrayList<LiveStreamsDBModel> = ArrayList()
            var series: ArrayList<SeriesDBModel> = ArrayList()
            // The loading UI is shown before the fetch starts and is replaced in every branch
            // below by either content or the no-content container.
            contentLoading(true, false)
            withContext(Dispatchers.IO) {
                //fetch category contents
                addStreamsForAdapterType(live_streams, movies, series)
            }

            // streams already in the opened custom category, keyed by their ID
            val seriesIdsMap = mutableMapOf<String, SeriesDBModel>()
            // Both maps are handed to the adapter; only the one for the active type is filled, and
            // the other stays empty.
            val liveIdsMap = mutableMapOf<String, LiveStreamsDBModel>()

            // check if the category to be opened is custom category or not
            isCustomCategory = categoryID?.contains("custom") == true

            // Only the list for adapterType is checked; an empty result hides the list and shows
            // the no-content container instead of building an adapter.
            if (adapterType == "live") {
                if (live_streams.isNotEmpty()) {
                    contentLoading(false, true)
                    binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                    // Called once per successful load, because each call adds another item
                    // decoration to the same list.
                    setupRecyclerviewForOneTime()
                    // Fetches the current members of the opened custom category; Common.repo must
                    // be set, since the !! throws otherwise.
                    var liveList = Common.repo?.getAllLiveStreasWithCategoryId(
                        openedCustomCategoryID,
                        "live",
                        false
                    )!!

                    var selectedItemsCount = 0
                    // When another category is listed, the repository counts how many of its items
                    // are already in the custom category. When the custom category itself is open,
                    // every member counts, so 12 members give 12.
                    if (!isSameCustomCategoryOpened) {
                        selectedItemsCount = Common.repo?.getAllSelectedStreamsOfCustomCategories(
                            categoryID,
                            openedCustomCategoryID,
                            "live"
                        )!!
                    } else {
                        selectedItemsCount = liveList.size
                    }

                    // Keys are the stream IDs as strings; a null entry becomes the key "null" with
                    // an empty model, and a repeated ID keeps the last entry.
                    for (s in liveList) {
                        liveIdsMap.put(s?.streamId.toString(), s ?: LiveStreamsDBModel())
                    }

                    // Called before the adapter exists, so the icon, the flag and the label
                    // already match the initial selection when the list appears.
                    updateSelectedItemsCount(selectedItemsCount)
                    // The adapter receives all three lists, both ID maps and the starting count;
                    // only the list for this type holds items.
                    liveAdapter = AddStreamsIntoCustomCategoryAdapter(
                        this@AddIntoCustomCategoriesActivity,
                        live_streams,
                        movies,
                        series,
                        adapterType ?: "live",
                        liveIdsMap,
                        seriesIdsMap,
                        selectedItemsCount
                    )
                    binding?.rvCategoriesMovies?.adapter = liveAdapter
                    // Moves focus into the list so D-pad navigation starts on the items and not on
                    // the search box.
                    binding?.rvCategoriesMovies?.requestFocus()

                } else {
                    binding?.rvCategoriesMovies?.visibility = View.GONE
                    contentLoading(false, false)
                }


            } else if (adapterType == "vod") {
                if (movies.isNotEmpty()) {
                    contentLoading(false, true)
                    binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                    setupRecyclerviewForOneTime()
                    var vodList = Common.repo?.getAllLiveStreasWithCategoryId(
                        openedCustomCategoryID,
                        "movie",
                        false
                    )!!

                    var selectedItemsCount = 0
                    if (!isSameCustomCategoryOpened) {
                        selectedItemsCount = Common.repo?.getAllSelectedStreamsOfCustomCategories(
                            categoryID,
                            openedCustomCategoryID,
                            "vod"
                        )!!
                    } else {
                        selectedItemsCount = vodList.size
                    }

                    // Movie IDs are also stored in liveIdsMap, the map the adapter receives for
                    // both live and vod.
                    for (s in vodList) {
                        liveIdsMap.put(s?.streamId.toString(), s ?: LiveStreamsDBModel())
                    }

                    updateSelectedItemsCount(selectedItemsCount)
                    moviesAdapter = AddStreamsIntoCustomCategoryAdapter(
                        this@AddIntoCustomCategoriesActivity,
                        live_streams,
                        movies,
                        series,
                        adapterType ?: "vod",
                        liveIdsMap,
                        seriesIdsMap,
                        selectedItemsCount
                    )
                    binding?.rvCategoriesMovies?.adapter = moviesAdapter
                    binding?.rvCategoriesMovies?.requestFocus()

                } else {
                    binding?.rvCategoriesMovies?.visibility = View.GONE
                    contentLoading(false, false)
                }


            } else {
                if (series.isNotEmpty()) {
                    contentLoading(false, true)
                    binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                    setupRecyclerviewForOneTime()
                    // Series members are looked up by seriesID and go into seriesIdsMap, which the
                    // adapter uses for the series type.
                    var seriesList = Common.repo?.getAllSeriesStreamsWithCategoryId(
                        openedCustomCategoryID,
                        false
                    )!!

                    var selectedItemsCount = 0
                    if (!isSameCustomCategoryOpened) {
                        selectedItemsCount =
                            Common.repo?.getAllSelectedStreamsOfCustomCategories(
                                categoryID,
                                openedCustomCategoryID,
                                "series"
                            )!!

                    } else {
                        selectedItemsCount = seriesList.size
                    }


                    for (s in seriesList) {
                        seriesIdsMap.put(s.seriesID.toString(), s)
                    }

                    binding?.tvHiddenItensCount?.text =
                        "${getString(string.total_selected_items)} $selectedItemsCount"

                    updateSelectedItemsCount(selectedItemsCount)
                    seriesAdapter = AddStreamsIntoCustomCategoryAdapter(
                        this@AddIntoCustomCategoriesActivity,
                        live_streams,
                        movies,
                        series,
                        adapterType ?: "series",
                        liveIdsMap,
                        seriesIdsMap,
                        selectedItemsCount
                    )
                    binding?.rvCategoriesMovies?.adapter = seriesAdapter
                    binding?.rvCategoriesMovies?.requestFocus()

                } else {
                    binding?.rvCategoriesMovies?.visibility = View.GONE
                    contentLoading(false, false)
                }

            }

            // The search box became focusable only now; onCreate turned focus off so it could not
            // take focus while loading.
            binding?.etSearchCategories?.isFocusable = true
        }
    }

    /**
     * The loader is shown, saveDataInBackground runs on IO, and only then are the toast and
     * dismissal done on the main thread. Errors from the loader or toast are ignored.
     */
    private fun saveData() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                Common.showProgressLoader(this@AddIntoCustomCategoriesActivity, "")
            } catch (e: Exception) {
            }
            withContext(Dispatchers.IO) {
                saveAdapterData()
            }
            try {
                Common.showToast(
                    this@AddIntoCustomCategoriesActivity,
                    this@AddIntoCustomCategoriesActivity.resources.getString(string.updated_successfully)
                )
                Common.dismissProgressLoader()
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Toggles the whole selection. The background step runs first, and then the adapter count is
     * set from areAllStreamsSelected as it was before the press, since only
     * updateSelectedItemsCount changes it. With 40 of 40 selected, a press sets 0 and the unselect
     * icon.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectAllStreams() {
        try {

            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    Common.showProgressLoader(this@AddIntoCustomCategoriesActivity, "")
                } catch (e: Exception) {
                }
                withContext(Dispatchers.IO) {
                    selectAllAdapterStreams()
                }

                if (adapterType == "live" && liveAdapter != null) {
                    try {
                        // The live branch does nothing when the adapter's list is empty; the movie
                        // and series branches have no such check.
                        val struct =
                            if (liveAdapter?.liveStreamsList.isNullOrEmpty()) 0 else liveAdapter?.liveStreamsList?.size
                        if (struct != 0) {
                            if (areAllStreamsSelected) {
                                liveAdapter?.setSelectedItemsLiveMovies(0)
                                liveAdapter?.notifyDataSetChanged()
                                updateSelectedItemsCount(0)
                            } else {
                                liveAdapter?.setSelectedItemsLiveMovies(
                                    liveAdapter?.liveStreamsList?.size ?: 0
                                )
                                liveAdapter?.notifyDataSetChanged()
                                // The new count is the list size. With a 25-item list and
                                // total_items 25 the flag turns true, but if total_items differs
                                // the flag stays false after selecting all.
                                updateSelectedItemsCount(liveAdapter?.liveStreamsList?.size ?: 0)
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else if (adapterType == "vod" && moviesAdapter != null) {
                    try {
                        if (areAllStreamsSelected) {
                            moviesAdapter?.setSelectedItemsLiveMovies(0)
                            moviesAdapter?.notifyDataSetChanged()
                            updateSelectedItemsCount(0)
                        } else {
                            moviesAdapter?.setSelectedItemsLiveMovies(
                                moviesAdapter?.movieStreamsList?.size ?: 0
                            )
                            moviesAdapter?.notifyDataSetChanged()
                            updateSelectedItemsCount(moviesAdapter?.movieStreamsList?.size ?: 0)
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    if (seriesAdapter != null) {
                        try {
                            if (areAllStreamsSelected) {
                                seriesAdapter?.setSelectedItemsLiveMovies(0)
                                seriesAdapter?.notifyDataSetChanged()
                                updateSelectedItemsCount(0)
                            } else {
                                seriesAdapter?.setSelectedItemsLiveMovies(
                                    seriesAdapter?.seriesStreamsList?.size ?: 0
                                )
                                seriesAdapter?.notifyDataSetChanged()
                                updateSelectedItemsCount(
                                    seriesAdapter?.seriesStreamsList?.size ?: 0
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Dismissed after whichever branch ran, including when no adapter matched.
                try {
                    Common.dismissProgressLoader()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Back on the button finishes the activity directly, just as the system back callback does.
     */
    private fun setupClickListeners() {
        binding?.btnSave?.setOnClickListener {
            saveData()
        }
        binding?.containerSelectAll?.setOnClickListener {
            selectAllStreams()
        }
        binding?.btnBack?.setOnClickListener {
            finish()
        }
    }

    /**
     * Sets up the D-pad list layout: an item decoration, extra layout space, alignment, smooth
     * scrolling, a fixed size and a scroll listener.
     */
    // Smooth scrolls take the duration RecyclerView derives and the given interpolator, as in the
    // category editor's lists.
    private fun createSmoothScrollBehavior(interpolator: android.view.animation.Interpolator) =
        object : com.rubensousa.dpadrecyclerview.DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = RecyclerView.UNDEFINED_DURATION
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): android.view.animation.Interpolator = interpolator
        }

    // Nothing is done after a layout pass; the list only needs a listener to attach.
    private fun createScrollListener() = object : com.rubensousa.dpadrecyclerview.DpadRecyclerView.OnLayoutCompletedListener {
        override fun onLayoutCompleted(state: RecyclerView.State) {}
    }

    private fun setupRecyclerviewForOneTime() {
        binding?.rvCategoriesMovies?.addItemDecoration(
            DpadGridSpacingDecoration.create(
                binding?.rvCategoriesMovies?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing) ?: 0
            ),
        )

        // Lays out extra space equal to half the list's width before the start and none after the
        // end.
        binding?.rvCategoriesMovies?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = 0
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvCategoriesMovies?.width?.div(2)!!
            }
        })
        // The parent keyline sits at 40% from the minimum edge, and the child alignment lines up
        // the point 40% into each focused item with it.
        val focusStrategy =
            ParentAlignment(
                edge = ParentAlignment.Edge.MIN,
                fraction = .4f,
            )
        val repeatStrategy = ChildAlignment(
            fraction = .4f
        )
        binding?.rvCategoriesMovies?.setParentAlignment(focusStrategy, true)
        binding?.rvCategoriesMovies?.setChildAlignment(repeatStrategy, true)
        val interpolator = LinearInterpolator()

        // The linear interpolator makes smooth scrolls move at constant speed.
        binding?.rvCategoriesMovies?.setSmoothScrollBehavior(createSmoothScrollBehavior(interpolator))
// Sets the best performing recycler view and grid item animations.
        binding?.rvCategoriesMovies?.setHasFixedSize(true)
        // With no item animator, the notifyDataSetChanged calls in selectAllStreams redraw the
        // items without change animations.
        binding?.rvCategoriesMovies?.itemAnimator = null
        binding?.rvCategoriesMovies?.setFocusOutAllowed(false, false)
        // The two boolean arguments are swapped when the selected locale is right-to-left.
        if (!Common.isSelectedLocaleRTL(this)) {
            binding?.rvCategoriesMovies?.setFocusOutSideAllowed(
                true,
                false
            )
        } else {
            binding?.rvCategoriesMovies?.setFocusOutSideAllowed(
                false,
                true
            )
        }

        binding?.rvCategoriesMovies?.addOnLayoutCompletedListener(createScrollListener())

    }

    /**
     * Shows or hides the loading ui
     * @param isContentLoading When true: loading ui is shown
     * @param isContentAvailable When true: content is shown
     */
    fun contentLoading(isContentLoading: Boolean, isContentAvailable: Boolean) {
        // The loading state wins over isContentAvailable. The list's own visibility is not changed
        // here, so callers set it themselves.
        if (isContentLoading) {
            binding?.containerLoading?.visibility = View.VISIBLE
            binding?.containerNoContent?.visibility = View.GONE
        } else {
            if (isContentAvailable) {
                // show content
                binding?.containerLoading?.visibility = View.GONE
                binding?.containerNoContent?.visibility = View.GONE
            } else {
                // show no content container
                binding?.containerLoading?.visibility = View.GONE
                binding?.containerNoContent?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The order matters: the binding must exist before the extras are read, because the title is
     * written there. adapterType must be read before the hint and empty text are chosen and before
     * loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddIntoCustomCategoriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Keeps the search box from taking focus until loadCategoryContents makes it focusable
        // again.
        binding?.etSearchCategories?.isFocusable = false
        extractIntentsDataIfAvailable()

        if (adapterType == "live") {
            binding?.etSearchCategories?.hint = getString(string.search_channels)
            binding?.tvEmptyTitle?.text = getString(string.no_channel_available)
        } else if (adapterType == "vod") {
            binding?.etSearchCategories?.hint =
                "${getString(string.search)} ${getString(string.movies)}"
            binding?.tvEmptyTitle?.text = getString(string.no_movie_available)
        } else {
            binding?.etSearchCategories?.hint =
                "${getString(string.search)} ${getString(string.series)}"
            binding?.tvEmptyTitle?.text = getString(string.no_series_available)
        }

        loadCategoryContents()
        addSearchListener()
        setupClickListeners()
        handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Dismisses any progress loader started by save or select-all, so it is not left showing when
     * the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        try {
            Common.dismissProgressLoader()
        } catch (e: Exception) {
        }
    }

    /**
     * Up and down are routed by hand along a fixed chain of tagged views: search box, select-all
     * (only when visible), save and back. A focused view with no tag, or no focus at all, returns
     * false and leaves the key to default handling such as moving through the list. Other keys go
     * to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Presses within 190 ms of the last handled one are consumed. With a press handled
                // at 1000 ms, a press at 1150 is swallowed without updating the time, so one at
                // 1200 is handled.
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {//this make focus not to fast
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()

                if (currentFocus != null) {
                    if (currentFocus?.tag != null) {
                        if (currentFocus?.tag == "et_search_categories") {
                            // Skips the hidden select-all control while a search query is active
                            // and goes straight to save.
                            if (binding?.containerSelectAll?.visibility == View.VISIBLE) {
                                binding?.containerSelectAll?.requestFocus()
                            } else {
                                binding?.btnSave?.requestFocus()
                            }
                            return true
                        } else if (currentFocus?.tag == "container_select_all") {
                            binding?.btnSave?.requestFocus()
                            return true
                        } else if (currentFocus?.tag == "btn_save") {
                            binding?.btnBack?.requestFocus()
                            return true
                        } else if (currentFocus?.tag == "btn_back") {
                            // Back is the bottom of the chain, so down is consumed and focus stays
                            // there.
                            return true
                        } else {
                            return false
                        }
                    }
                }
                return false
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {//this make focus not to fast
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()

                if (currentFocus != null) {
                    if (currentFocus?.tag != null) {
                        if (currentFocus?.tag == "et_search_categories") {
                            // The search box is the top of the chain, so up is consumed and focus
                            // stays there.
                            return true
                        } else if (currentFocus?.tag == "container_select_all") {
                            binding?.etSearchCategories?.requestFocus()
                            return true
                        } else if (currentFocus?.tag == "btn_save") {
                            // Going up from save skips select-all when a search has hidden it.
                            if (binding?.containerSelectAll?.visibility == View.VISIBLE) {
                                binding?.containerSelectAll?.requestFocus()
                            } else {
                                binding?.etSearchCategories?.requestFocus()
                            }
                            return true
                        } else if (currentFocus?.tag == "btn_back") {
                            binding?.btnSave?.requestFocus()
                            return true
                        } else {
                            return false
                        }
                    }
                }
                return false
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A count equal to totalStreamsCount counts as all selected: 30 of 30 shows the green icon and
     * sets the flag, while 29 of 30 shows the unselect icon and clears it. The label is rewritten
     * with the count in both cases.
     */
    fun updateSelectedItemsCount(count: Int) {
        if (count == totalStreamsCount) {
            binding?.ivSelectAll?.setImageResource(drawable.icon_select_all_green_2)
            areAllStreamsSelected = true
        } else {
            binding?.ivSelectAll?.setImageResource(drawable.icon_unselect)
            areAllStreamsSelected = false
        }
        binding?.tvHiddenItensCount?.text =
            "${getString(string.total_selected_items)} $count"
    }
}
