/*
 * Shows the streams of an M3U playlist in a D-pad grid, with paging, search, sorting and
 * favourites. The activity reads the section and category from the intent and sets up the
 * DpadRecyclerView. It then loads the first 500 rows, or the favourites when the category id is
 * "-1", on the IO dispatcher and builds the adapter from them. The fields finalOffset, loadMore,
 * isLoading and isSearching are shared by the loaders, the focus callback and the search watcher.
 * Together they decide when the next chunk is fetched and whether a search queries the database or
 * filters the adapter. The favourite dialog writes to the database and then refreshes the affected
 * row.
 */
package com.talvivex.infinitytvboxapp.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.AllM3UListAdapter
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.callback.SortingActionListener
import com.talvivex.infinitytvboxapp.databinding.ActivityAllM3UlistBinding
import com.talvivex.infinitytvboxapp.model.FavouriteM3UModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.IJKLibsInitializer
import com.talvivex.infinitytvboxapp.utils.MoviesSeriesSortingDialog
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

class AllM3UListActivity : BaseActivity(), OnBackClickListenerFromDialog {

    /**
     * Nullable, so every view access in this class goes through safe calls.
     */
    private var binding: ActivityAllM3UlistBinding? = null
    /**
     * Holds at most one dialog, because showFavoriteDialog dismisses and clears the previous one
     * before it creates another.
     */
    private var addRemoveFavoriteDialog: AddRemoveFavoriteDialog? = null

    private lateinit var context: Context
    private var TAG = "AllM3UListActivity"

    private var allM3UListAdapter: AllM3UListAdapter? = null
    /**
     * Time of the last accepted up or down key press; onKeyDown compares it with DpadPauseTime in
     * milliseconds.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 40

    /**
     * Backing list given to the adapter. fetchAllM3uContent clears it, and each loaded chunk is
     * appended to it.
     */
    private var allM3uStreamsList = ArrayList<LiveStreamsDBModel>()

    /**
     * Used in the database queries together with categoriesSection. The value "-1" switches the
     * screen to favourites, and the fallback value is the literal string "null".
     */
    private var categoriesID: String? = null
    private var categoriesSection: String? = null
    /**
     * Set by onTraversingListIndex. It drives paging and also what the back key does.
     */
    var currentlyFocusedPosition = 0
    /**
     * Page size. A chunk of exactly this many rows means more rows may follow.
     */
    private var limitToFetchFromDB = 500
    /**
     * True while the last chunk was full. It also picks the search mode: true searches the
     * database, false filters the adapter.
     */
    private var loadMore = true
    /**
     * While true, onTraversingListIndex does not page, so search results are not mixed with
     * appended chunks.
     */
    private var isSearching = false
    /**
     * Cancelled before each new search and when the query is cleared, so results from an older
     * query cannot replace newer ones.
     */
    private var searchJob: Job? = null
    /**
     * Debounces typing: each keystroke removes the pending callback and posts a new one 400 ms
     * later.
     */
    private var searchHandler = Handler(Looper.getMainLooper())

    /**
     * Set before a load-more coroutine starts and reset when it ends, so rapid focus moves launch
     * only one fetch at a time.
     */
    private var isLoading = false
    /**
     * Offset for the next database page. It grows by limitToFetchFromDB only after a full chunk.
     */
    private var finalOffset = 0

    private var categoriesName: String? = null

    /**
     * Text colour for unfocused buttons, both on this screen and in the favourite dialog.
     */
    private var colorAccordingToTheme = 0

    /**
     * Order matters. loadIntentData must set the section and id before fetchAllM3uContent queries
     * with them, and colorAccordingToTheme is read before the focus listener that uses it is
     * installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllM3UlistBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this

        val isNightMode = Common.getNightMode(this)

        // Picks the logo for night or day mode. Any exception is swallowed so that setup
        // continues.
        try {
            if (isNightMode)
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen)
            else
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen_dark)
        } catch (e: Exception) {
        }


        if (AppConst.useCustomAppBackgrounds) {
            binding?.background?.setBackgroundResource(R.drawable.custom_bg)
        }


        colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        // The playlist-switch button is reused as a sort button.
        binding?.tvSwitchPlaylistButton?.setText(context.getString(R.string.sort))
        binding?.clSwitchPlaylistButton?.onFocusChangeListener = OnFocusChangeAccountListener()

        loadIntentData()
        setupCategoryRecyclerviewForOneTime()
        fetchAllM3uContent()

        setupClickListeners()
        addTextChangeListener()

        handleBackPress()
        IJKLibsInitializer.initializeIJKLibsForOneTimeOnly()
    }

    /**
     * Without a categoriesSection extra, or with an empty one, falls back to "all" with category
     * id "null". The id and name extras are read only when the section extra is present. For
     * "live", "movies", "series" and "all", the sort button is hidden and the category name
     * becomes the title. Any other non-empty section keeps the sort button and the default title.
     */
    private fun loadIntentData() {
        if (intent != null) {
            if (intent.hasExtra("categoriesSection")) {
                categoriesSection = intent.getStringExtra("categoriesSection")

                if (intent.hasExtra("categoriesID"))
                    categoriesID = intent.getStringExtra("categoriesID")

                if (intent.hasExtra("categoriesName"))
                    categoriesName = intent.getStringExtra("categoriesName")

                if (categoriesSection.isNullOrEmpty()) {
                    categoriesSection = "all"
                    categoriesID = "null"
                } else if (categoriesSection.equals("live")) {
                    binding?.clSwitchPlaylistButton?.visibility = View.GONE
                    binding?.tvTitle?.text = categoriesName
                } else if (categoriesSection.equals("movies")) {
                    binding?.clSwitchPlaylistButton?.visibility = View.GONE
                    binding?.tvTitle?.text = categoriesName
                } else if (categoriesSection.equals("series")) {
                    binding?.clSwitchPlaylistButton?.visibility = View.GONE
                    binding?.tvTitle?.text = categoriesName
                } else if (categoriesSection.equals("all")) {
                    binding?.clSwitchPlaylistButton?.visibility = View.GONE
                    binding?.tvTitle?.text = categoriesName
                }
            } else {
                categoriesSection = "all"
                categoriesID = "null"
            }
        }
    }

    /**
     * Configures layout, spacing, alignment, scrolling and focus rules of the grid before any
     * adapter is attached.
     */
    private fun setupCategoryRecyclerviewForOneTime() {

        // Lays out extra items before the start edge equal to half the grid width, for example 960
        // px when the grid is 1920 px wide. Nothing extra is laid out past the end. The width is 0
        // before layout.
        binding?.rvContent?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return if (binding?.rvContent?.width != null) {
                    binding?.rvContent?.width!! / 2
                } else {
                    0
                }
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        binding?.rvContent?.let {
            // Spacing comes from the horizontal_item_spacing dimension, or 0 if resources are
            // unavailable.
            DpadGridSpacingDecoration.create(
                it.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing) ?: 0
            )
        }?.let {
            binding?.rvContent?.addItemDecoration(
                it
            )
        }

        // Offset derived from 35 through Common.convertPixeltoDp and passed to ParentAlignment
        // below.
        val maxSelectorOffset = Common.convertPixeltoDp(35, context)

        // Aligns the selected item against the minimum edge of the parent, using the offset and
        // the 0.45 fraction of the parent size.
        val selectorConfig = ParentAlignment(
            ParentAlignment.Edge.MIN,
            maxSelectorOffset,
            0.45f,
            true,
            false
        )

        binding?.rvContent?.setParentAlignment(selectorConfig, true)

        binding?.rvContent?.let {
            // Vertical moves under 10 px jump instantly; every other move takes 50 ms with linear
            // timing. For example, dy = 8 returns 0, while dy = -200 returns 50.
            it.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    if (Math.abs(dy) < 10) {
                        return 0
                    }
                    return 50
                }

                override fun configSmoothScrollByInterpolator(
                    dx: Int,
                    dy: Int
                ): Interpolator? {
                    return LinearInterpolator()
                }
            })
        }

        binding?.rvContent?.setHasFixedSize(true)
        // Change animations are turned off and the animator is then removed, so a row refreshed
        // after a favourite change redraws without animation. A failed cast is caught.
        try {
            binding?.rvContent?.itemAnimator?.setChangeDuration(0L)
            (binding?.rvContent?.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
            binding?.rvContent?.itemAnimator = null
        } catch (ignored: Exception) {
        }
        binding?.rvContent?.adapter?.setHasStableIds(true)

        if (Common.isSelectedLocaleRTL(context))
            // Focus cannot leave the grid sideways.
            binding?.rvContent?.setFocusOutSideAllowed(false, false)
        else
            binding?.rvContent?.setFocusOutSideAllowed(false, false)

        // Focus may leave the grid through its front and back, for example upward to the search
        // field.
        binding?.rvContent?.setFocusOutAllowed(true, true)

    }

    /**
     * Shows the loader and hides both the grid and the empty view. It then waits 350 ms, on top of
     * the 400 ms debounce, and queries the database on IO with the word, category id and section.
     * A missing handler or an exception gives an empty list. Results go to the adapter through
     * loadSearchRecords; an empty result shows the "no channel found" view instead.
     */
    private fun searchContent(word: String) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch(Dispatchers.Main) {
            binding?.containerLoadingChannels?.visibility = View.VISIBLE
            binding?.rvContent?.visibility = View.GONE
            binding?.noChannelFound?.visibility = View.GONE
            delay(350)

            val searchResultsLiveChannels = withContext(Dispatchers.IO) {
                var searchResultsLiveChannels = ArrayList<LiveStreamsDBModel>()
                try {
                    SmartersLog.e("loggg", "searching m3u streams")
                    searchResultsLiveChannels = Common
                        .liveStreamDBHandler
                        ?.getSearchRecordsM3u(
                            word,
                            categoriesID,
                            categoriesSection
                        )
                        ?: ArrayList<LiveStreamsDBModel>()
                } catch (ignored: Exception) {

                }
                searchResultsLiveChannels
            }

            if (searchResultsLiveChannels.isNotEmpty()) {
                if (allM3UListAdapter != null)
                    allM3UListAdapter?.loadSearchRecords(searchResultsLiveChannels)
                binding?.containerLoadingChannels?.visibility = View.GONE
                binding?.rvContent?.visibility = View.VISIBLE
                binding?.noChannelFound?.visibility = View.GONE
            } else {
                binding?.containerLoadingChannels?.visibility = View.GONE
                binding?.rvContent?.visibility = View.GONE
                binding?.noChannelFound?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the contents of the backing list in place, keeping the same list instance.
     */
    private fun reLoadLists(searchResultsLiveChannels: java.util.ArrayList<LiveStreamsDBModel>) {
        allM3uStreamsList.clear()
        allM3uStreamsList.addAll(searchResultsLiveChannels)
    }

    /**
     * Called with the newly focused index. Loads more once focus passes half the adapter count.
     * For example, with 500 items, index 251 triggers a load and index 250 does not. isLoading is
     * set before the coroutine starts, so later focus moves cannot launch a second fetch.
     */
    fun onTraversingListIndex(index: Int) {
        currentlyFocusedPosition = index

        SmartersLog.e(
            TAG, "onTraversingListIndex: " + index +
                    " loadMore: " + loadMore +
                    " isSearching: " + isSearching +
                    " isLoading: " + isLoading + " "
        )
        if (loadMore && !isSearching && !isLoading) {
            // load more when reached at center
            if (currentlyFocusedPosition > (allM3UListAdapter?.itemCount ?: 0) / 2) {
                isLoading = true
                loadMoreM3uStreamsFromDB()
            }
        }
    }

    /**
     * Fetches the chunk at the current finalOffset on IO and appends it to both the backing list
     * and the adapter. isLoading is cleared even when the chunk is empty. loadM3uStreamsFromDB
     * also updates loadMore and finalOffset from the IO thread.
     */
    private fun loadMoreM3uStreamsFromDB() {
        SmartersLog.e(TAG, "called loadMoreM3uStreamsFromDB()")

        lifecycleScope.launch(Dispatchers.Main) {

            val list = withContext(Dispatchers.IO) {
                val moreChannelsChunk = ArrayList<LiveStreamsDBModel>()

                moreChannelsChunk.addAll(loadM3uStreamsFromDB())
                moreChannelsChunk
            }

            if (list.isNotEmpty()) {
                allM3uStreamsList.addAll(list)
                allM3UListAdapter?.addMoreChannels(list)
            }
            isLoading = false

            SmartersLog.e(TAG, "loadMoreM3uStreamsFromDB() completed")
        }

    }

    /**
     * Resets the paging state, hides the search field and shows the loader, then loads the first
     * page or the favourites. Each call builds a new adapter. The sort dialog calls this again to
     * rebuild from offset 0.
     */
    private fun fetchAllM3uContent() {
        lifecycleScope.launch(Dispatchers.Main) {
            allM3uStreamsList.clear()
            finalOffset = 0
            loadMore = true
            binding?.etSearch?.isFocusable = false
            binding?.etSearch?.visibility = View.GONE
            showContentLoading(isContentLoading = true, isContentAvailable = false)

            withContext(Dispatchers.IO) {
                // Category "-1" loads favourites. That sets loadMore to false, which stops paging
                // and makes search filter the adapter.
                allM3uStreamsList.addAll(if (categoriesID == "-1") loadM3uFavoritesFromDB();else loadM3uStreamsFromDB())
            }

            if (allM3uStreamsList.isNotEmpty()) {

                allM3UListAdapter = AllM3UListAdapter(context, allM3uStreamsList) { item, index ->
                    showFavoriteDialog(item, index)
                }
                binding?.rvContent?.adapter = allM3UListAdapter

                showContentLoading(isContentLoading = false, isContentAvailable = true)
                binding?.etSearch?.isFocusable = true
                binding?.etSearch?.visibility = View.VISIBLE

                binding?.rvContent?.nextFocusUpId = R.id.et_search
                binding?.clSwitchPlaylistButton?.nextFocusDownId = R.id.et_search

                // Focus is requested in a post, so it runs after the new adapter has been laid
                // out.
                binding?.rvContent?.post {
                    binding?.rvContent?.requestFocus()
                }
            } else {
                showContentLoading(isContentLoading = false, isContentAvailable = false)
                // With no content, pressing down on the sort button keeps focus on that button.
                binding?.clSwitchPlaylistButton?.nextFocusDownId = R.id.cl_switch_playlist_button
            }
        }
    }

    /**
     * The default arguments read finalOffset and limitToFetchFromDB at call time. The full-page
     * test compares against limitToFetchFromDB, not limitToFetch. Worked example with 1230
     * matching streams: 500 rows (offset 0 to 500), 500 rows (500 to 1000), then 230 rows
     * (loadMore false, offset stays 1000). A null handler returns an empty list and sets loadMore
     * to false.
     */
    private fun loadM3uStreamsFromDB(
        offset: Int = finalOffset,
        limitToFetch: Int = limitToFetchFromDB
    ): java.util.ArrayList<LiveStreamsDBModel> {

        val list = ArrayList<LiveStreamsDBModel>()

        val allM3UStreamsWithLimitAndOffset: ArrayList<LiveStreamsDBModel> = Common
            .liveStreamDBHandler
            ?.getAllM3UStreamsWithLimitAndOffset(
                categoriesSection,
                categoriesID,
                offset,
                limitToFetch
            )
            ?: arrayListOf()

        list.addAll(allM3UStreamsWithLimitAndOffset)

        SmartersLog.e(TAG, "loaded channels from DB: " + list.size)

        loadMore = list.size == limitToFetchFromDB
        if (loadMore)
            finalOffset += limitToFetchFromDB

        SmartersLog.e(TAG, "finalOffset: $finalOffset")

        return list
    }

    /**
     * Favourites are loaded in one pass, so paging is turned off. The list from the database is
     * reversed, then each entry is copied into a stream model with name, url, user id, category id
     * and num. Other fields keep their defaults. A null result gives an empty list.
     */
    private fun loadM3uFavoritesFromDB(): ArrayList<LiveStreamsDBModel> {

        val list: ArrayList<LiveStreamsDBModel> = ArrayList<LiveStreamsDBModel>()
        loadMore = false

        val favouritesM3U: java.util.ArrayList<FavouriteM3UModel>? = Common
            .liveStreamDBHandler
            ?.getAllFavouritesM3U(
                categoriesSection,
                Common.getUserID(this)
            )
        favouritesM3U?.let { it.reverse() }

        // convert the m3u favourites into stream models
        if (favouritesM3U != null) {
            for (model in favouritesM3U) {
                val m3uFavouritesModel = LiveStreamsDBModel()
                m3uFavouritesModel.name = model.name
                m3uFavouritesModel.url = model.url
                m3uFavouritesModel.userIdReffered = model.userID
                m3uFavouritesModel.categoryId = model.categoryID
                m3uFavouritesModel.num = model.num
                list.add(m3uFavouritesModel)
            }
        }
        return list
    }

    /**
     * Shows the grid and hides the empty view. Used when the search query is cleared.
     */
    fun hideNoCategoryFound() {
        binding?.rvContent?.visibility = View.VISIBLE
        binding?.noChannelFound?.visibility = View.GONE
    }

    /**
     * Shows the empty view, hides the grid and keeps down-focus on the search field.
     */
    fun noContentFound() {
        binding?.etSearch?.nextFocusDownId = R.id.et_search
        binding?.noChannelFound?.visibility = View.VISIBLE
        binding?.rvContent?.visibility = View.GONE
    }

    /**
     * While loading, shows the spinner and hides the empty view but leaves the grid untouched.
     * Otherwise hides the spinner and shows the empty view only when there is no content.
     */
    private fun showContentLoading(isContentLoading: Boolean, isContentAvailable: Boolean) {
        if (isContentLoading) {
            binding?.containerLoadingChannels?.visibility = View.VISIBLE
            binding?.noChannelFound?.visibility = View.GONE
            return
        }
        binding?.containerLoadingChannels?.visibility = View.GONE
        if (isContentAvailable) {
            binding?.noChannelFound?.visibility = View.GONE
        } else {
            binding?.noChannelFound?.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding?.clSwitchPlaylistButton?.setOnClickListener {
            showSortingDialog()
        }
    }

    /**
     * Passes the section, or "" when it is null, to the sort dialog. Any sort choice re-runs
     * fetchAllM3uContent. The shadow is shown after the dialog opens and hidden on dismiss or
     * cancel.
     */
    fun showSortingDialog() {
        val miniPlayerOptionsDialog = MoviesSeriesSortingDialog(this, categoriesSection
            ?: "", object : SortingActionListener {
            override fun onPerformSortingInvoked(type: String, sortingTextToUpdate: String) {
                fetchAllM3uContent()
            }
        })
        miniPlayerOptionsDialog.setCancelable(true)
        miniPlayerOptionsDialog.show()
        showShadowBehindDialog()

        miniPlayerOptionsDialog.setOnDismissListener {
            hideShadowBehindDialog()
        }
        miniPlayerOptionsDialog.setOnCancelListener {
            hideShadowBehindDialog()
        }
    }

    /**
     * Debounced search. Typing "news" quickly runs a single search for "news" 400 ms after the
     * last key. A non-blank query searches the database while pages remain unloaded, because the
     * adapter does not hold every row; otherwise it filters the adapter. A blank query cancels any
     * search and restores the adapter's full list.
     */
    private fun addTextChangeListener() {
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    searchHandler.removeCallbacksAndMessages(null)
                } catch (ignored: java.lang.Exception) {
                }

                try {
                    searchHandler.postDelayed({
                        if (s.trim().isNotEmpty()) {
                            isSearching = true
                            if (loadMore) {
                                SmartersLog.e(TAG, "searching from database: $s")
                                searchContent(s.toString())
                            } else {
                                //searching in adapter
                                SmartersLog.e(TAG, "searching from adapter: $s")
                                if (allM3UListAdapter != null) {
                                    binding?.etSearch?.nextFocusDownId = R.id.rv_content
                                    allM3UListAdapter?.filter?.filter(s.toString())
                                }
                            }
                        } else {
                            isSearching = false
                            searchJob?.cancel()
                            binding?.containerLoadingChannels?.visibility = View.GONE
                            SmartersLog.e(TAG, "reloaded adapter with last dataset: $s")
                            if (allM3UListAdapter != null) {
                                binding?.etSearch?.nextFocusDownId = R.id.rv_content
                                binding?.rvContent?.visibility = View.VISIBLE
                                allM3UListAdapter?.loadAllCategories()
                            }
                            hideNoCategoryFound()
                        }
                    }, 400)
                } catch (ignored: java.lang.Exception) {
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Opens the player with the stream URL, title and type, using "" when streamType is null. A
     * null or empty URL shows an invalid-URL toast instead. Exceptions are swallowed.
     */
    fun handleStreamClick(selectedStream: LiveStreamsDBModel?) {
        try {
            if (!selectedStream?.url.isNullOrEmpty()) {
                val intent = Intent(context, SmartersPlayerVOD::class.java)
                intent.putExtra("type", "loadurl")
                intent.putExtra("VIDEO_NUM", 0)
                intent.putExtra("STREAM_TYPE", selectedStream?.streamType ?: "")
                intent.putExtra("VIDEO_TITLE", selectedStream?.name)
                intent.putExtra("VIDEO_PATH", selectedStream?.url.toString())
                intent.putExtra("STREAM_TYPE_AUDIO_VIDEO", "video")
                startActivity(intent)
            } else {
                Common.showToast(this, getString(R.string.invalid_url))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Adapter item callback. Replaces any open favourite dialog, passes the row index so that row
     * can be refreshed, and shows the shadow.
     */
    fun showFavoriteDialog(selectedItem: LiveStreamsDBModel?, index: Int) {
        dismissFavoriteDialog()

        addRemoveFavoriteDialog = AddRemoveFavoriteDialog(this, selectedItem, index)

        addRemoveFavoriteDialog?.setOnDismissListener {
            hideShadowBehindDialog()
        }
        addRemoveFavoriteDialog?.setOnCancelListener {
            hideShadowBehindDialog()
        }
        addRemoveFavoriteDialog?.show()
        showShadowBehindDialog()
    }

    /**
     * Dismisses the dialog only if it is showing, then drops the reference.
     */
    private fun dismissFavoriteDialog() {
        if (addRemoveFavoriteDialog != null && addRemoveFavoriteDialog!!.isShowing)
            addRemoveFavoriteDialog!!.dismiss()

        if (addRemoveFavoriteDialog != null)
            addRemoveFavoriteDialog = null

    }

    /**
     * Throttles up and down keys to one every DpadPauseTime milliseconds. Presses at 1000, 1030
     * and 1045 ms: the 1030 press is consumed because 30 < 40, and the 1045 press is accepted.
     * Other keys pass straight through.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                return true
            } else {
                DPADLastPressTimeVOD = System.currentTimeMillis()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Confirmation dialog that adds the stream to the favourites or removes it. It reuses the
     * exit-app layout, with btn_exit acting as the confirm button. indexPositionToNotify is the
     * adapter row refreshed afterwards.
     */
    inner class AddRemoveFavoriteDialog(
        private val context: Context,
        val selectedItem: LiveStreamsDBModel?,
        val indexPositionToNotify: Int
    ) :
        Dialog(context) {

        var btnCancel: LinearLayout? = null
        var btnRefresh: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        /**
         * Decided by checkFavoriteStatus: true when AppConst.m3uFavouritesList has the item's URL
         * as a key.
         */
        var isItemFavorite = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)

            btnRefresh = findViewById<LinearLayout>(R.id.btn_exit)
            btnCancel = findViewById<LinearLayout>(R.id.btn_cancel)
            tvTitle = findViewById<TextView>(R.id.container_top)
            tvMessage = findViewById<TextView>(R.id.title_exit_app)
            tvPositiveButton = findViewById<TextView>(R.id.tv_positive_button)
            tvNegativeButton = findViewById<TextView>(R.id.tv_negative_button)

            // Must run after the views above are found, because it sets their texts.
            checkFavoriteStatus(selectedItem)

            tvPositiveButton?.text = resources.getString(R.string.yes)
            tvNegativeButton?.text = resources.getString(R.string.no)

            // This resolves to the dialog's nested OnFocusChangeAccountListener, not the
            // activity's class of the same name.
            btnRefresh?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()

            btnRefresh?.requestFocus()

            // On IO, deletes the favourite by URL and user, or inserts a new favourite. It then
            // reloads favourites through Common.fetchUpdatedM3uFavoritesFromDB. Exceptions are
            // swallowed, but the row refresh and dismiss still run on Main.
            btnRefresh?.setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main) {

                    withContext(Dispatchers.IO) {
                        val userID = Common.getUserID(this@AllM3UListActivity)
                        try {
                            if (isItemFavorite) {
                                Common.liveStreamDBHandler?.deleteFavouriteM3U(
                                    selectedItem?.url,
                                    userID
                                )
                            } else {
                                val m3uFavouritesModel = FavouriteM3UModel()
                                m3uFavouritesModel.userID = userID
                                m3uFavouritesModel.url = selectedItem?.url
                                m3uFavouritesModel.name = selectedItem?.name
                                m3uFavouritesModel.categoryID = selectedItem?.categoryId
                                // A null num is stored as "".
                                m3uFavouritesModel.num = selectedItem?.num ?: ""
                                Common.liveStreamDBHandler?.addToFavouriteM3U(m3uFavouritesModel)
                            }
                            Common.fetchUpdatedM3uFavoritesFromDB(this@AllM3UListActivity)

                        } catch (ignored: Exception) {
                        }
                    }

                    allM3UListAdapter?.notifyItemForFavoriteStatusChange(indexPositionToNotify)
                    this@AddRemoveFavoriteDialog.dismiss()
                }
            }


            btnCancel?.setOnClickListener { dismiss() }
        }

        /**
         * Sets the title and message for removing the item when its URL is already a favourite,
         * otherwise for adding it.
         */
        private fun checkFavoriteStatus(selectedItem: LiveStreamsDBModel?) {
            isItemFavorite = AppConst.m3uFavouritesList.containsKey(selectedItem?.url)
            val title: String
            val message: String
            if (isItemFavorite) {
                title = resources.getString(R.string.remove_fav)
                message = this@AllM3UListActivity.getString(R.string.are_you_sure_you_want_to_remove_from_favorite)
            } else {
                title = resources.getString(R.string.add_fav)
                message = this@AllM3UListActivity.getString(R.string.are_you_sure_you_want_to_add_as_favorite)
            }
            tvTitle?.text = title
            tvMessage?.text = message
        }


        /**
         * Finds the buttons by their "btn_exit" and "btn_cancel" tags, which the layout must set.
         * A focused label turns white; an unfocused one takes the theme colour.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, isHigherFocused: Boolean) {
                if (isHigherFocused) {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v?.tag == "btn_cancel")
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                    } catch (ignored: Exception) {
                    }
                } else {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Exit confirmed: finishes every activity in the task, then ends the process.
     */
    override fun onPositiveButtonClickedFromDialog() {
        finishAffinity()
        exitProcess(0)
    }

    override fun onCancelButtonClickedFromDialog() {
        hideShadowBehindDialog()
    }

    /**
     * Shows the shadow, then the shared exit dialog with this activity as listener, so the two
     * callbacks above handle its buttons.
     */
    private fun showAppExitDialog() {
        showShadowBehindDialog()
        Common.showAppExitDialog(this, this)
    }

    /**
     * The callback stays enabled, so every back press goes to backPressed.
     */
    private fun handleBackPress() {
        // The AndroidX dispatcher is bound to this activity's lifecycle on every API.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
    }

    /**
     * When focus is past index 14, for example at 40, the first back press selects item 0 instead
     * of leaving. At 14 or below, the activity finishes.
     */
    private fun backPressed() {
        if (currentlyFocusedPosition > 14) {
            binding?.rvContent?.setSelectedPosition(0)
        } else {
            finish()
        }
    }


    /**
     * Reacts only to the view tagged "cl_switch_playlist_button". Its label turns white on focus
     * and takes the theme colour when focus leaves.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, isHigherFocused: Boolean) {
            if (isHigherFocused) {
                if (v?.tag == "cl_switch_playlist_button") {
                    binding?.tvSwitchPlaylistButton?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                if (v?.tag == "cl_switch_playlist_button") {
                    binding?.tvSwitchPlaylistButton?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }

}
