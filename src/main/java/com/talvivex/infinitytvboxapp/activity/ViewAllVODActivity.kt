/*
 * Shows one category of movies or series as a paged, D-pad driven grid, with a search bar that
 * filters the loaded items or queries the database. onCreate reads the category and stream type
 * from the intent, then launches a coroutine that loads the first page on the IO dispatcher and
 * builds an AllMoviesAdapter. Focus changes come back through setCurrentlyFocusedItemIndex, which
 * fetches the next page once focus passes half of the loaded items. The movie and series loaders,
 * the search watcher and the focus callback all share finalOffset, loadMore, isLoading and
 * isSearching. Opening the search swaps ConstraintSets and animates the search field in; closing
 * reverses it.
 */
package com.talvivex.infinitytvboxapp.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R.attr
import com.talvivex.infinitytvboxapp.R.color
import com.talvivex.infinitytvboxapp.R.drawable
import com.talvivex.infinitytvboxapp.R.id
import com.talvivex.infinitytvboxapp.R.layout
import com.talvivex.infinitytvboxapp.R.string
import com.talvivex.infinitytvboxapp.adapter.AllMoviesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityViewAllVodactivity1Binding
import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talvivex.infinitytvboxapp.R

class ViewAllVODActivity : BaseActivity() {
    /**
     * Inflated in onCreate; every use goes through safe calls, and the non-null assertions are
     * reached only after the layout exists.
     */
    @JvmField
    var binding: ActivityViewAllVodactivity1Binding? = null
    private var context: Context? = null
    private var firebaseDBReference: DatabaseReference? = null
    private var rootNode: String = ""
    /**
     * Cloned from the inflated layout in onCreate and applied again when the search closes.
     */
    private val constraintSetDefault = ConstraintSet()

    /**
     * Cloned from the alternate layout resource and applied when the search icon is clicked,
     * moving the views into their search positions.
     */
    private val constraintSet2 = ConstraintSet()
    private var allMoviesAdapter: AllMoviesAdapter? = null
    private var currentlySelectedCategoryName: String? = null
    var currentlySelectedCategoryID: String? = null
    /**
     * Held as a string and falls back to "false" when the extra is missing or null.
     */
    private var isAdultContentCategory: String = "false"
    /**
     * Counts how far into the search the screen is: 0 while browsing, raised to 1 when the search
     * opens and lowered when it closes; onKeyDown acts only when it is 1.
     */
    var screenNumber: Int = 0

    /**
     * Last item position reported through setCurrentlyFocusedItemIndex; it decides both paging and
     * what the back and up keys do.
     */
    var currentlyFocusedIndex: Int = 0

    /**
     * True while the search text is not blank; while it is set, focus changes trigger no paging.
     */
    private var isSearching = false
    private var searchJob: Job? = null
    @JvmField
    var streamType: String? = null

    /**
     * Each initial load job is cancelled before a new one starts, so a slower earlier load cannot
     * replace the adapter afterwards.
     */
    private var fetchMoviesJob: Job? = null
    private var fetchSeriesJob: Job? = null

    /**
     * Set before a next-page load starts and cleared once the adapter has the rows, so only one
     * page request runs at a time.
     */
    private var isLoading = false

    /**
     * Key presses that come less than this many milliseconds after the last accepted press are
     * swallowed in onKeyDown.
     */
    private val DpadPauseTime = 220 //ms
    private var DPADLastPressTimeVOD: Long = 0

    /**
     * Paging state: loadMore stays true while the last page came back full, the page size is 50
     * rows, and finalOffset is where the next page starts. For example, a full first page of 50
     * moves the offset from 0 to 50; a second page of 12 rows sets loadMore to false and leaves
     * the offset at 50.
     */
    private var loadMore = true
    private var limitToFetchFromDB = 50
    private var finalOffset = 0
    /**
     * Guards onStart so the favourite observers are added only once, even though onStart runs
     * again after every stop.
     */
    private var areFirebaseObserversAdded = false

    /**
     * Only in Firebase storage mode: every movie or series favourite change is forwarded as a
     * stream ID to the adapter, which can refresh that one item. This activity is the lifecycle
     * owner for both observers.
     */
    private fun addObserverForFavoritesAddedRemovedIntoFirebase() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.seriesFavoriteObserver.observe(this) { it: FavoriteItemModelMovieSeriesFirebase ->
                allMoviesAdapter?.notifyStreamID(
                    it.streamID
                )
            }
            FirebaseRepository.moviesFavoriteObserver.observe(this) { it: FavoriteItemModelMovieSeriesFirebase ->
                allMoviesAdapter?.notifyStreamID(
                    it.streamID
                )
            }
        }
    }


    /**
     * Deep in the list (index 30 or more), back jumps the grid to the first item instead of
     * leaving. For example, index 45 scrolls to position 0 and the screen stays open, while index
     * 10 finishes the activity.
     */
    private fun backKeyPressed() {
        if (currentlyFocusedIndex >= 30) {
            binding?.rvSearchedRecords?.selectedPosition = 0
        } else {
            finish()
        }
    }

    /**
     * Looks up the live stream row for each stored "vod" favourite by category and stream ID. Rows
     * that are missing or have a blank name are skipped, and the result is reversed so it runs
     * opposite to the repository order. On any exception, including a null context at the
     * assertion, it returns whatever was collected so far.
     */
    @get:SuppressLint("SuspiciousIndentation")
    private val favouriteMoviesFromDB: ArrayList<LiveStreamsDBModel>
        get() {
            val temporaryArrayListForVODFavourites = ArrayList<LiveStreamsDBModel>()
            try {
                val allFavourites: ArrayList<FavouriteDBModel>
                allFavourites = if ((Common.getRepo() != null)) {
                    (Common.getRepo()?.getAllFavourites(
                        "vod",
                        Common.getUserID(
                            context!!
                        )
                    ) ?: java.util.ArrayList())
                } else {
                    java.util.ArrayList()
                }


                for (i in allFavourites.indices) {
                    val favouriteDBModel = allFavourites[i]
                    val model = if ((Common.getRepo() != null)) {
                        Common.getRepo()?.getLiveStreamFavouriteRow(
                            favouriteDBModel.categoryID, favouriteDBModel.streamID.toString()
                        )
                    } else {
                        null
                    }

                    if (model != null && !model.name.isNullOrEmpty()) {
                        temporaryArrayListForVODFavourites.add(model)
                    }
                }
                // Reverses the order given by getAllFavourites.
                temporaryArrayListForVODFavourites.reverse()
            } catch (_: Exception) {
            }
            return temporaryArrayListForVODFavourites
        }

    /**
     * The callback is enabled from the start, so every back press goes to backKeyPressed instead
     * of the default finish.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleBackPress() {
        // The AndroidX dispatcher's callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backKeyPressed()
            }
        })
    }

    /**
     * The steps must run in this order: the binding is set as content before the ConstraintSets
     * are cloned from it, and the intent extras are read before the loaders, which use the
     * category ID and stream type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewAllVodactivity1Binding.inflate(layoutInflater)
        setContentView(binding?.root)
        try {
            // Picks the logo drawable by night mode; a failure here leaves the default image.
            if (Common.getNightMode(this)) {
                binding?.ivLogo?.setImageResource(drawable.logo_announcements)
            } else {
                binding?.ivLogo?.setImageResource(drawable.logo_announcements_dark)
            }
        } catch (e: Exception) {
        }

        context = this@ViewAllVODActivity
        // With a custom background, the palette views that would tint the backdrop are hidden.
        if (AppConst.useCustomAppBackgrounds) {
            binding?.layout?.setBackgroundResource(drawable.custom_bg)

            binding?.palleteOverlayView?.visibility = View.GONE
            binding?.posterBGColorPalleteView?.visibility = View.GONE

        }
        // Captures the constraints as inflated, after the background changes, so closing the
        // search can restore exactly this layout.
        constraintSetDefault.clone(binding?.layout)
        constraintSet2.clone(this, layout.activity_view_all_vodactivity_2)

        if (intent != null) {
            if (intent.hasExtra("category_id")) {
                currentlySelectedCategoryID = intent.getStringExtra("category_id")
            }
            if (intent.hasExtra("category_name")) {
                currentlySelectedCategoryName = intent.getStringExtra("category_name")
            }
            if (intent.hasExtra("is_adult")) {
                isAdultContentCategory = intent.getStringExtra("is_adult") ?: "false"
            }
            if (intent.hasExtra("type")) {
                streamType = intent.getStringExtra("type")
            }
        }

        // Outside Firebase mode the reference stays null and the root node stays empty, and the
        // adapter gets them as they are.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference =
                    FirebaseDatabase.getInstance().reference
                rootNode = Common.getFirebaseRootNodeAddress(
                    this@ViewAllVODActivity,
                    AppConst.useMD5forFirebaseEncryption
                )

            } catch (e: Exception) {
            }
        }

        binding?.tvTitle?.text = currentlySelectedCategoryName
        binding?.tvTitle?.setSelected(true)

        setRecyclerviewInitialProperties()

        // Any type other than "movie", including a missing extra, takes the series path.
        if (streamType == "movie") {
            binding?.etSearch?.hint =
                getString(string.search_movie)
            loadInitialMoviesAndSetAdapter()
        } else {
            binding?.etSearch?.hint =
                getString(string.search_series)
            loadInitialSeriesAndSetAdapter()
        }

        handleBackPress()

        setContentSearch()

        setupFocusListeners()
        setupClickListeners()
    }

    /**
     * loads initial movies and sets the category to the adapter
     **/
    private fun loadInitialMoviesAndSetAdapter() {
        // Cancels any earlier movie load, then loads the first page on the main dispatcher with
        // the database read moved to IO. The search field stays hidden and the shimmer shows until
        // the result arrives.
        try {
            fetchMoviesJob?.cancelChildren()
            fetchMoviesJob?.cancel()
        } catch (e: Exception) {
        }
        fetchMoviesJob = lifecycleScope.launch(Dispatchers.Main) {
            binding?.etSearch?.visibility = View.GONE
            showShimmer()
            val tempList = loadMoviesWithOffsetAndLimit()

            // A non-empty page builds the adapter with the movie list and an empty series list,
            // then fades the grid in over one second. The search icon becomes focusable only on
            // this path, so an empty category never offers search.
            if (!tempList.isEmpty()) {
                binding?.shimmerLayout?.stopShimmer()
                binding?.shimmerLayout?.visibility = View.GONE

                // The cast to a list of nullable rows is unchecked but succeeds at runtime because
                // generic types are erased.
                allMoviesAdapter = AllMoviesAdapter(
                    this@ViewAllVODActivity, tempList as ArrayList<LiveStreamsDBModel?>,
                    ArrayList(),
                    binding?.posterBGColorPalleteView,
                    firebaseDBReference,
                    rootNode,
                    "movie",
                    lifecycleScope,
                    currentlySelectedCategoryID
                )

                binding?.rvSearchedRecords?.adapter = allMoviesAdapter
                binding?.rvSearchedRecords?.visibility = View.VISIBLE
                val animator: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding?.rvSearchedRecords!!, "alpha", 0f, 1f)
                animator.setDuration(1000)
                animator.start()
                binding?.rvSearchedRecords?.requestFocus()

                binding?.containerSearchIcon?.setFocusable(true)
            } else {
                // An empty first page leaves no adapter, so later searches and paging calls
                // through allMoviesAdapter do nothing.
                hideShimmer()
                binding?.rvSearchedRecords?.visibility = View.GONE
                binding?.noContentFound?.text =
                    getString(string.no_movie_available)
                showNoContentFound()
            }

        }
    }

    /**
     * loads initial series and sets the category to the adapter
     **/
    private fun loadInitialSeriesAndSetAdapter() {
        // Same flow as the movie loader, with the series list in the second adapter slot and the
        // "series" type.
        try {
            fetchSeriesJob?.cancelChildren()
            fetchSeriesJob?.cancel()
        } catch (e: Exception) {
        }

        fetchSeriesJob = lifecycleScope.launch(Dispatchers.Main) {
            binding?.etSearch?.visibility = View.GONE
            showShimmer()
            val tempList = loadSeriesWithOffsetAndLimit()

            if (!tempList.isEmpty()) {
                hideShimmer()

                allMoviesAdapter = AllMoviesAdapter(
                    this@ViewAllVODActivity, ArrayList(),
                    tempList as ArrayList<SeriesDBModel?>, binding?.posterBGColorPalleteView,
                    firebaseDBReference,
                    rootNode,
                    "series",
                    lifecycleScope,
                    currentlySelectedCategoryID
                )
                //set adapter
                binding?.rvSearchedRecords?.adapter = allMoviesAdapter

                binding?.rvSearchedRecords?.visibility = View.VISIBLE
                val animator = ObjectAnimator.ofFloat(binding?.rvSearchedRecords!!, "alpha", 0f, 1f)
                animator.setDuration(1000)
                animator.start()
                binding?.rvSearchedRecords?.requestFocus()

                binding?.containerSearchIcon?.setFocusable(true)
            } else {
                hideShimmer()
                binding?.rvSearchedRecords?.visibility = View.GONE

                binding?.noContentFound?.text =
                    getString(
                        string.no_series_available
                    )
                showNoContentFound()
            }

        }
    }


    /**
     * Appends the next page to the adapter, even when it is empty, then clears isLoading so the
     * next focus change can ask for another page.
     */
    private fun loadMoreMovies() {
        lifecycleScope.launch(Dispatchers.Main) {
            val tempList = loadMoviesWithOffsetAndLimit()
            allMoviesAdapter?.addMoreMovies(tempList)
            isLoading = false
        }

    }

    private fun loadMoreSeries() {
        lifecycleScope.launch(Dispatchers.Main) {
            val tempList = loadSeriesWithOffsetAndLimit()

            allMoviesAdapter?.addMoreSeries(tempList)
            isLoading = false
        }
    }

    /**
     * Runs on IO. The default arguments are read when the function is called, so each call starts
     * at the current finalOffset. Category "-1" returns a snapshot of the favourites held in
     * memory, from the local map in local storage mode or from the list otherwise, and turns
     * paging off.
     */
    private suspend fun loadMoviesWithOffsetAndLimit(
        offset: Int = finalOffset,
        limitToFetch: Int = limitToFetchFromDB
    ): ArrayList<LiveStreamsDBModel> {
        return withContext(Dispatchers.IO) {
            SmartersLog.e("viewAllVod", "loading content with offset: $finalOffset")
            SmartersLog.e(
                "viewAllVod",
                "loading content with limit: $limitToFetchFromDB"
            )
            var tempList = ArrayList<LiveStreamsDBModel>();
            if (currentlySelectedCategoryID == "-1") {
                loadMore = false
                return@withContext if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    ArrayList(AppConst.movieFavoriteMapLocalDB.values)
                } else {
                    ArrayList(AppConst.movieFavouritesList.values.toList())
                }
            }

            //check if load movies from xtreamcodes or onestream
            if (Common.getCurrentAPPType(this@ViewAllVODActivity).equals(AppConst.TYPE_API)
            ) {
                tempList = Common.getLiveStreamDBHandler()
                    ?.getAllLiveMovieStreamsWithCategoryIdXtreamCodes(
                        currentlySelectedCategoryID, "movie", offset, limitToFetch
                    ) ?: ArrayList()
            } else if (Common.getCurrentAPPType(this@ViewAllVODActivity)
                    .equals(AppConst.TYPE_ONESTREAM_API)
            ) {
                tempList = Common.getLiveStreamDBHandler()
                    ?.getAllLiveMovieStreamsWithCategoryIdOneStream(
                        currentlySelectedCategoryID, "movie", offset, limitToFetch
                    ) ?: ArrayList()
            }

            SmartersLog.e(
                "viewAllVod",
                "tempList size loaded from DB: ${tempList.size}"
            )
            // The page is compared against the page size. For example, with exactly 50 rows in a
            // category, the first call returns 50 (offset 0 to 50, loadMore true), and the second
            // returns 0, which sets loadMore to false.
            loadMore = tempList.size == limitToFetchFromDB

            // only a full page means more content may follow, so advance the offset
            if (loadMore) {
                finalOffset += limitToFetchFromDB
            }

            return@withContext tempList
        }
    }

    /**
     * Mirrors the movie loader but uses one series query whatever the app type, with the same "-1"
     * favourites shortcut and the same offset rules.
     */
    private suspend fun loadSeriesWithOffsetAndLimit(
        offset: Int = finalOffset,
        limitToFetch: Int = limitToFetchFromDB
    ): ArrayList<SeriesDBModel> {
        return withContext(Dispatchers.IO) {
            var tempList = ArrayList<SeriesDBModel>();
            if (currentlySelectedCategoryID == "-1") {
                loadMore = false
                return@withContext if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    ArrayList(AppConst.seriesFavoriteMapLocalDB.values);
                } else {
                    ArrayList(AppConst.seriesFavouritesList.values)
                }
            }
            tempList =
                Common.getLiveStreamDBHandler()
                    ?.getAllSeriesStreamsWithCategoryId(
                        currentlySelectedCategoryID, offset, limitToFetch
                    ) ?: ArrayList()

            SmartersLog.e(
                "viewAllVod",
                "tempList size loaded from DB: ${tempList.size}"
            )
            loadMore = tempList.size == limitToFetchFromDB

            // only a full page means more content may follow, so advance the offset
            if (loadMore) {
                finalOffset += limitToFetchFromDB
            }

            return@withContext tempList
        }
    }


    /**
     * setting up DPadRecyclerView properties
     */
    private fun setRecyclerviewInitialProperties() {
        // UNDEFINED_DURATION lets RecyclerView work out the scroll time from the distance, and the
        // shared linear interpolator keeps the speed even.
        val interpolator = LinearInterpolator()
        binding?.rvSearchedRecords?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                RecyclerView.UNDEFINED_DURATION

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = interpolator
        })
        binding?.rvSearchedRecords?.setHasFixedSize(true)
        // The two flags are opposite, so focus may leave the grid past one edge only, which lets
        // the up key reach the search controls.
        binding?.rvSearchedRecords?.setFocusOutAllowed(true, false)
        binding?.rvSearchedRecords?.setFocusOutSideAllowed(true, false)
        binding?.rvSearchedRecords?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
    }

    /**
     * searches the database for the given word after a short delay and shows the matching
     * movies or series, or the no content text when nothing matches
     *
     * @param word changed in edit text
     */
    private fun searchContent(word: String) {
        // Cancel the previous search job if it exists
        searchJob?.cancel()

        // Launch a new search job for the latest search query
        searchJob = lifecycleScope.launch(Dispatchers.Main) {
            // INVISIBLE, not GONE, keeps the grid's place in the layout while the shimmer shows.
            binding?.rvSearchedRecords?.visibility = View.INVISIBLE
            showShimmer()

            // A second debounce after the handler delay. Because each call cancels the previous
            // job, a query still waiting here is dropped when a newer word arrives.
            delay(350)

            var movies = ArrayList<LiveStreamsDBModel>()
            var series = ArrayList<SeriesDBModel>()

            // Perform the actual search operation here
            withContext(Dispatchers.IO) {
                if (streamType == "movie") {
                    movies = Common.getLiveStreamDBHandler()
                        ?.getSearchedMoviesWithCategoryId(currentlySelectedCategoryID, word)
                        ?: ArrayList()
                } else {
                    series = Common.getLiveStreamDBHandler()
                        ?.getSearchedSeriesWithCategoryId(currentlySelectedCategoryID, word)
                        ?: ArrayList()
                }
            }

            hideShimmer()
            if (streamType == "movie") {
                if (movies.isNotEmpty()) {
                    // Matches replace what the adapter shows; clearing the search later calls
                    // loadAllContent to bring back the browsed pages.
                    allMoviesAdapter?.updateSearchRecordsMovies(movies)
                    binding?.rvSearchedRecords?.visibility = View.VISIBLE
                    hideNoContentFound()
                } else {
                    binding?.rvSearchedRecords?.visibility = View.INVISIBLE
                    binding?.noContentFound?.text =
                        getString(string.no_movie_available)
                    showNoContentFound()
                }
            } else {
                if (series.isNotEmpty()) {
                    allMoviesAdapter?.updateSearchRecordsSeries(series)
                    binding?.rvSearchedRecords?.visibility = View.VISIBLE
                    hideNoContentFound()
                } else {
                    binding?.rvSearchedRecords?.visibility = View.INVISIBLE
                    binding?.noContentFound?.text =
                        getString(
                            string.no_series_available
                        )
                    showNoContentFound()
                }
            }
        }
    }

    /**
     * Main-looper handler that holds the pending debounced search; every keystroke clears it.
     */
    private var searchHandler: Handler

    /**
     * Runs during construction, in declaration order with the property initializers, so the
     * handler exists before onCreate registers the text watcher.
     */
    init {
        searchHandler = Handler(Looper.getMainLooper())
    }

    /**
     * sets on text change to edit text, search text based on it with delay
     */
    private fun setContentSearch() {

        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not used in this implementation
            }

            // Every change clears the pending search, so only text left alone for 350 ms is
            // searched. For example, typing "a" then "b" quickly posts "a", removes it, and
            // searches only "ab".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Cancel any previously scheduled Runnable
                try {
                    searchHandler.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }

                try {
                    if (s.trim().isNotEmpty()) {
                        isSearching = true;
                        // Remove any pending Runnable callbacks

                        searchHandler.removeCallbacksAndMessages(null)
                        // Schedule a new Runnable to execute the search after a delay
                        searchHandler.postDelayed({
                            // The adapter filter is used when it already holds the whole set: the
                            // favourites category, or once paging has reached the end. Otherwise
                            // the database is searched, and its own 350 ms delay makes about 700
                            // ms from the last keystroke.
                            if (currentlySelectedCategoryID == "-1" || !loadMore) {
                                SmartersLog.e(
                                    "viewAllVod", "searching from within adapter: $s"
                                )
                                allMoviesAdapter?.filter?.filter(s.toString())
                            } else {
                                SmartersLog.e(
                                    "viewAllVod", "searching from database: $s"
                                )
                                searchContent(s.toString())
                            }
                        }, 350)
                    } else {
                        // Blank text cancels any running query, turns paging back on, and restores
                        // the adapter's full content if an adapter exists.
                        searchJob?.cancel()
                        hideShimmer()
                        isSearching = false
                        SmartersLog.e(
                            "viewAllVod", "loaded previous content: $s"
                        )
                        if (allMoviesAdapter != null) {
                            binding?.rvSearchedRecords?.visibility = View.VISIBLE;
                            hideNoContentFound()
                            allMoviesAdapter?.loadAllContent()
                        }
                    }
                } catch (ignore: Exception) {

                }
            }

            override fun afterTextChanged(s: Editable) {
                // Not used in this implementation
            }
        })
    }

    /**
     * override for onKey down dPad key touches
     *
     * @param keyCode   keyCode of key
     * @param keyEvent  event of the key
     * @return boolean  true if the key press was consumed here
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Throttles every key, not only the D-pad. Only accepted presses update the timestamp. For
        // example, presses at 1000, 1100 and 1250 ms: the second is swallowed (100 ms after 1000),
        // and the third is accepted (250 ms).
        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
            return true
        }

        DPADLastPressTimeVOD = System.currentTimeMillis()

        // While the search is open, up from an item (rl_outer) with an index below 6 moves focus
        // to the search field instead of letting the grid handle it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val currentFocus = this.currentFocus
            if (currentFocus != null &&
                currentFocus.id == id.rl_outer &&
                screenNumber == 1 &&
                currentlyFocusedIndex < 6
            ) {
                binding?.etSearch?.requestFocus()
                return true
            }
        }
        return super.onKeyDown(keyCode, keyEvent)
    }

    override fun onResume() {
        super.onResume()

        try {
            // These popup flags are strings compared with "true"; both are reset before the
            // adapter refreshes the popup's favourite state, so one refresh covers either flag.
            if (AppConst.shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp == "true" ||
                AppConst.shouldCheckFavoriteStatusOfSeriesInVODAllActPopUp == "true"
            ) {
                AppConst.shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp = "false";
                AppConst.shouldCheckFavoriteStatusOfSeriesInVODAllActPopUp = "false"
                allMoviesAdapter?.updateFavoriteStatusInPopUpWindow()
            }

            // These two Boolean flags are not reset here, so each resume while they are set
            // rebinds the whole grid.
            if (AppConst.shouldCheckFavoriteStatusInMovies) {
                allMoviesAdapter?.notifyDataSetChanged()
            }

            if (AppConst.shouldCheckFavoriteStatusInSeries) {
                allMoviesAdapter?.notifyDataSetChanged()
            }

        } catch (ignore: Exception) {
        }

    }

    /**
     * The observers are tied to this activity as lifecycle owner, so they stay registered across
     * stop and start and must not be added twice.
     */
    override fun onStart() {
        super.onStart()
        // Observers are bound to this activity's lifecycle and are registered on the first start
        // only.
        if (!areFirebaseObserversAdded) {
            areFirebaseObserversAdded = true
            addObserverForFavoritesAddedRemovedIntoFirebase()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * shows the shimmer loading layout and starts it
     */
    private fun showShimmer() {
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }


    /**
     * when allMovies content removed this function is called and
     * visibility of shimmer loading layout and rvSearchedRecords is set to gone
     * and the no content text is shown
     */
    fun allContentRemoved() {
        // Uses GONE rather than the INVISIBLE of the search path, and picks the message by
        // streamType.
        binding?.shimmerLayout?.visibility = View.GONE
        binding?.rvSearchedRecords?.visibility = View.GONE
        if (streamType == "movie") {
            binding?.noContentFound?.text =
                getString(string.no_movie_available)
        } else {
            binding?.noContentFound?.text =
                getString(string.no_series_available)
        }
        showNoContentFound()
    }

    fun showNoContentFound() {
        binding?.noContentFound?.visibility = View.VISIBLE
    }

    fun hideNoContentFound() {
        binding?.noContentFound?.visibility = View.GONE
    }

    private fun hideShimmer() {
        binding?.shimmerLayout?.visibility = View.GONE
        binding?.shimmerLayout?.stopShimmer()
    }

    /**
     * Called with each newly focused position. A page load starts when focus passes half of the
     * loaded count, unless paging has ended, a search is active or a load is running. For example,
     * with 50 items, index 26 triggers the next page; after it appends to 100, the next trigger is
     * index 51.
     */
    fun setCurrentlyFocusedItemIndex(index: Int) {
        SmartersLog.e("viewAllVod", "current index: $index")
        currentlyFocusedIndex = index
        SmartersLog.e("viewAllVod", "loadMore: $loadMore")
        if (loadMore) {
            if (!isSearching && !isLoading) {
                // A null adapter counts as zero items.
                if (currentlyFocusedIndex > ((allMoviesAdapter?.itemCount ?: 0) / 2)) {
                    isLoading = true

                    if (streamType == "movie") {
                        loadMoreMovies()
                    } else {
                        loadMoreSeries()
                    }
                }
            }
        }
    }

    /**
     * sets click listeners on the search icon and the close search button
     */
    private fun setupClickListeners() {
        // Applies the search layout, fades the icon out and the field and close button in over 700
        // ms, and moves focusability from the icon to the field and close button.
        binding?.containerSearchIcon?.setOnClickListener {
            Common.animationCompleteCallback(binding?.layout)

            constraintSet2.applyTo(binding?.layout)
            binding?.etSearch?.visibility = View.VISIBLE

            val objectAnimator2 = ObjectAnimator.ofFloat(binding?.containerSearchIcon!!, "alpha", 1f, 0f)
            val objectAnimator3 = ObjectAnimator.ofFloat(binding?.etSearch!!, "alpha", 0f, 1f)
            val objectAnimator4 = ObjectAnimator.ofFloat(binding?.containerCloseSearch!!, "alpha", 0f, 1f)

            val animatorSet2 = AnimatorSet()
            animatorSet2.playTogether(objectAnimator3, objectAnimator2, objectAnimator4)
            animatorSet2.setDuration(700)
            animatorSet2.start()

            binding?.containerSearchIcon?.visibility = View.GONE

            binding?.containerSearchIcon?.setFocusable(false)
            binding?.etSearch?.setFocusable(true)
            binding?.containerCloseSearch?.setFocusable(true)

            // Read by onKeyDown to know the search is open.
            screenNumber++

            if (Common.isSelectedLocaleRTL(this)) {
                binding?.etSearch?.nextFocusLeftId = id.container_close_search
                binding?.etSearch?.nextFocusRightId = id.et_search

                binding?.containerCloseSearch?.nextFocusLeftId = id.container_close_search
                binding?.containerCloseSearch?.nextFocusRightId = id.et_search

            } else {
                binding?.etSearch?.nextFocusRightId = id.container_close_search
                binding?.etSearch?.nextFocusLeftId = id.et_search

                binding?.containerCloseSearch?.nextFocusRightId = id.container_close_search
                binding?.containerCloseSearch?.nextFocusLeftId = id.et_search
            }

            binding?.rvSearchedRecords?.nextFocusUpId = id.et_search
            binding?.etSearch?.requestFocus()
        }

        // Clearing the text first runs the watcher's blank branch, which cancels the search and
        // restores content before the default layout comes back.
        binding?.containerCloseSearch?.setOnClickListener {
            binding?.etSearch?.setText("")

            Common.animationCompleteCallback(binding?.layout)

            constraintSetDefault.applyTo(binding?.layout)

            binding?.etSearch?.setFocusable(false)
            binding?.containerCloseSearch?.setFocusable(false)

            binding?.containerSearchIcon?.visibility = View.VISIBLE
            binding?.containerSearchIcon?.setFocusable(true)

            val objectAnimatorContainerSearch: ObjectAnimator =
                ObjectAnimator.ofFloat(binding?.containerSearchIcon!!, "alpha", 0f, 1f)
            objectAnimatorContainerSearch.setDuration(700)
            objectAnimatorContainerSearch.start()

            screenNumber--

            allMoviesAdapter?.loadAllContent()

            // Points the grid's up key back at the search icon, undoing the link to the field made
            // when the search opened.
            binding?.rvSearchedRecords?.nextFocusUpId = id.container_search_icon
            binding?.rvSearchedRecords?.requestFocus()
        }
    }

    /**
     * sets the focus change listener on the search field and the search buttons
     */
    private fun setupFocusListeners() {
        // Each view gets its own listener instance; the listener keeps no state, so the instances
        // behave the same.
        binding?.etSearch?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerSearchIcon?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerCloseSearch?.onFocusChangeListener = OnFocusChangeAccountListener()
    }


    /**
     * inner class when focus of the custom buttons change
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        /**
         * With a single value, ObjectAnimator starts from the view's current scale, so an
         * interrupted grow or shrink continues from where it is.
         */
        private fun performScaleXAnimation(value: Float, view: View) {
            val animatorSetIsFocusedFalseScaleX = ObjectAnimator.ofFloat(view, "scaleX", value)
            animatorSetIsFocusedFalseScaleX.setDuration(300)
            animatorSetIsFocusedFalseScaleX.start()
        }

        private fun performScaleYAnimation(value: Float, view: View) {
            val animatorSetIsFocusedFalseScaleX = ObjectAnimator.ofFloat(view, "scaleY", value)
            animatorSetIsFocusedFalseScaleX.setDuration(300)
            animatorSetIsFocusedFalseScaleX.start()
        }

        override fun onFocusChange(itemView: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Focusing the search field fades the poster palette view from fully opaque to
                // clear over one second and then drops its background. If the view is not fully
                // opaque, nothing happens.
                if (itemView.id == id.et_search) {
                    // fading out the poster bg image

                    if (binding?.posterBGColorPalleteView?.alpha == 1f) {
                        val objectAnimatorPoster = ObjectAnimator.ofFloat(
                            binding?.posterBGColorPalleteView,
                            "alpha",
                            1f,
                            0f
                        )
                        objectAnimatorPoster.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                this@ViewAllVODActivity.binding?.posterBGColorPalleteView?.background = null
                            }
                        })
                        objectAnimatorPoster.setDuration(1000)
                        objectAnimatorPoster.start()
                    }
                } else if (itemView.id == id.container_search_icon) {
                    binding?.searchIcon?.setColorFilter(
                        ResourcesCompat.getColor(
                            this@ViewAllVODActivity.resources,
                            color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    performScaleXAnimation(1.2f, itemView)
                    performScaleYAnimation(1.2f, itemView)
                } else if (itemView.id == id.container_close_search) {
                    binding?.iconCloseSearch?.setColorFilter(
                        ResourcesCompat.getColor(
                            this@ViewAllVODActivity.resources,
                            color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    performScaleXAnimation(1.1f, itemView)
                    performScaleYAnimation(1.1f, itemView)
                }
            } else {
                // An unfocused icon goes back to its theme colour and normal scale; the search
                // field losing focus changes nothing.
                if (itemView.id == id.container_search_icon) {
                    val color = Common.getColorAccordingToTheme(
                        this@ViewAllVODActivity,
                        attr.md_ref_palette_primary50
                    )
                    binding?.searchIcon?.setColorFilter(color)
                    performScaleXAnimation(1.0f, itemView)
                    performScaleYAnimation(1.0f, itemView)
                } else if (itemView.id == id.container_close_search) {
                    val color = Common.getColorAccordingToTheme(
                        this@ViewAllVODActivity,
                        R.attr.md_theme_primary_fixed_dim
                    )
                    binding?.iconCloseSearch?.setColorFilter(color)
                    performScaleXAnimation(1.0f, itemView)
                    performScaleYAnimation(1.0f, itemView)
                }
            }
        }
    }
}
