/*
 * Runs the Live TV tab. It loads the category list on the IO dispatcher, opens a default category,
 * and loads that category's channels, giving the adapter a first page of up to 100. Focusing a
 * channel fills the small EPG window with its name, logo, favourite mark and now/next programmes.
 * A click stores the channel as currently playing and starts it in the preview player. A repeat
 * click, or any click when no preview player exists, releases the preview and opens
 * LiveTVChannelPlayerActivityIJK. Coroutines run in the view lifecycle scope and are cancelled in
 * onDestroyView.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.adapter.LiveTVChannelsAdapter
import com.talvivex.infinitytvboxapp.adapter.PlayerLiveAllDataLeftSideCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentLiveBinding
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.player.VideoInfo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogSwitchPlayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.LocalDateTime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * The Live TV tab: categories on the left (all -> "0", favourites "-1", recently watched "-6",
 * uncategorised "-2", then the playlist's categories), the selected category's channels, and a
 * small EPG window (now / next) for the focused channel. A channel click plays it in the preview
 * player of the tab; a click on the channel already playing opens the full-screen live player.
 * The category and channel adapters and the player views reach this fragment through
 * DashboardTVActivity.
 */
class LiveFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Views are reached through safe calls, so
     * work that finishes after the view is gone touches no view.
     */
    var binding: FragmentLiveBinding? = null
    /**
     * Set in onAttach; used for preferences, resources, adapters and player setup.
     */
    internal var contextt: Context? = null
    var loginPreferencesSharedPref: SharedPreferences? = null
    var currentAPPType: String = ""

    /**
     * Category ids are strings, and "0" stands for All. loadLiveCategoryData sets catID,
     * selectedCatID, selectedCategoryID and choosedCatFromLeftList to the same id.
     */
    var catID: String = ""
    var catName: String = ""
    var opened_cat_id: String = ""
    var choosedCatFromLeftList: String = "0"
    var selectedCatID: String = "0"
    var selectedCategoryID: String = "0"
    var firstplayedCatNumber: String = "0"
    var currentCategoryIndex: Int = 0
    var countUncat: Int = 0
    var selectedPositionOfLeftSideChannel: Int = 0
    /**
     * Adapter position of the last clicked channel. onPlayerChosenInSwitchDialog uses it to replay
     * that channel.
     */
    var opened_vlc_id: Int = 0
    private var currentlyFocusedChannelIndex: Int = 0
    private var currentFocusedChannel: LiveStreamsDBModel? = null

    val allLiveCategories: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    val liveListDetailAvailableCategories: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    val liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()
    /**
     * The exact list handed to the channel adapter (the first page). A clicked position therefore
     * indexes the same channel here.
     */
    val liveListDetailAvailableChannelsPlayer: ArrayList<LiveStreamsDBModel> = ArrayList()

    /** Channels of the selected category not yet handed to the adapter (paged by loadChannelsFromDB). */
    private val pendingChannels: ArrayList<LiveStreamsDBModel> = ArrayList()
    /**
     * With 250 channels, loadChannelsFromDB returns pages of 100, 100 and 50, then empty lists.
     */
    private val channelsPageSize = 100

    var leftSideCategoriesAdapter: PlayerLiveAllDataLeftSideCategoriesAdapter? = null
    var liveChannelsAdapter: LiveTVChannelsAdapter? = null

    /** Plays the clicked channel in the tab's preview player (layoutSmartersPlayerLiveIjk). */
    var playerHelper: SmartersLivePlayerHelper? = null
    /**
     * Built once by computeStreamPaths when the preview player is set up, and passed to the Xtream
     * Codes play call.
     */
    private var mFilePath: String = ""
    private var allowedFormat: String = ""
    /**
     * Stream id now in the preview, or "" for none. handleChannelClick compares against it to
     * choose between preview and full screen.
     */
    private var currentProgramStreamID: String = ""
    private var switchPlayerDialog: CustomDialogSwitchPlayer? = null

    /**
     * Replaced on every category change. The previous job is cancelled first, so an older
     * category's channels are dropped when its withContext returns.
     */
    private var loadChannelsJob: Job? = null
    private var epgJob: Job? = null
    private var programTimeFormat: SimpleDateFormat? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextt = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginPreferencesSharedPref = contextt?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        currentAPPType = contextt?.let { Common.getCurrentAPPType(it) } ?: ""
        // The time pattern comes from preferences, with the default pattern as fallback. It
        // formats the "start - stop" strings of the EPG rows.
        programTimeFormat = SimpleDateFormat(
            loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)
                ?: AppConst.defaultTimeFormat, Locale.getDefault()
        )
        binding?.rvCategories?.layoutManager = LinearLayoutManager(contextt)
        // The view type "list" gives a linear list and any other value a three-column grid. The
        // same check picks the adapter's view mode in setChannelsAdapter.
        binding?.rvChannels?.layoutManager =
            if (Common.getLiveChannelsViewType(contextt) == "list") LinearLayoutManager(contextt)
            else GridLayoutManager(contextt, 3)
        // Search listeners come first, then the preview player, which needs the binding and the
        // activity. The category load comes last and goes on to load the channels.
        setupSearch()
        initializePreviewPlayer()
        loadCategories()
    }

    override fun onPause() {
        super.onPause()
        // The preview is released whenever the fragment pauses, including when the full-screen
        // player comes up. Clearing the id makes the next click preview again.
        releasePlayer()
        currentProgramStreamID = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Jobs are cancelled before the binding is cleared, so pending category, channel or EPG
        // results do not run on into a dead view.
        loadChannelsJob?.cancel()
        epgJob?.cancel()
        binding = null
    }

    // ---- categories ----------------------------------------------------------------------------

    private fun loadCategories() {
        binding?.containerLoadingCategories?.visibility = View.VISIBLE
        // Only the repository work runs on IO. The adapter and visibility changes after
        // withContext run back on the scope's main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                loadLiveTvCategories()
            }
            binding?.containerLoadingCategories?.visibility = View.GONE
            // A copy, so the clear() at the start of the next loadLiveTvCategories does not empty
            // Common.liveCategoriesList.
            Common.liveCategoriesList = ArrayList(allLiveCategories)
            leftSideCategoriesAdapter = PlayerLiveAllDataLeftSideCategoriesAdapter(
                contextt, selectedCatID, "live", "", Common.repo, viewLifecycleOwner.lifecycleScope
            )
            binding?.rvCategories?.adapter = leftSideCategoriesAdapter
            if (allLiveCategories.isEmpty()) noCategoryFound() else hideNoCategoryFound()
            (activity as? DashboardTVActivity)?.selectedCategoryID = selectedCatID
            // Opens the category chosen in loadLiveTvCategories. If that method fails before
            // choosing, selectedCatID keeps its previous value, "0" at first.
            loadLiveCategoryData(selectedCatID)
        }
    }

    /**
     * The fixed entries (All, Favourites, Recently watched, Uncategorised) around the playlist's
     * categories; the first category that is not adult content is opened.
     */
    private fun loadLiveTvCategories() {
        // Both lists are cleared first, so reloading does not duplicate entries.
        allLiveCategories.clear()
        liveListDetailAvailableCategories.clear()
        try {
            allLiveCategories.addAll(Common.repo?.getAllLiveCategories() ?: ArrayList())
            val res = contextt?.resources ?: return
            // The user's hidden categories are removed by id before the fixed entries go in. Fixed
            // entries are therefore never removed.
            val hidden = Common.repo?.getAllHiddenCategoriesFromDB(Common.getUserID(contextt!!))?.map { it.passwordStatusCategoryId } ?: emptyList()
            allLiveCategories.removeAll { it.liveStreamCategoryID in hidden }
            val allLiveStreams = LiveStreamCategoryIdDBModel()
            allLiveStreams.liveStreamCategoryID = "0"
            allLiveStreams.liveStreamCategoryName = res.getString(R.string.all)
            allLiveStreams.liveStreamCounter = Common.repo?.getStreamsCount("live") ?: 0
            val favourites = LiveStreamCategoryIdDBModel()
            favourites.liveStreamCategoryID = "-1"
            favourites.liveStreamCategoryName = res.getString(R.string.favourites)
            val recent = LiveStreamCategoryIdDBModel()
            recent.liveStreamCategoryID = "-6"
            recent.liveStreamCategoryName = res.getString(R.string.recently_watched)
            // Uncategorised ("-2") is added only when it is not already present and the repository
            // counts more than zero such streams. It is appended, so it ends up after the
            // playlist's categories.
            if (!isUncatCategoryAlreadyExists()) {
                countUncat = Common.repo?.getUncatCount("-2", "live", currentAPPType, false) ?: 0
                if (countUncat > 0) {
                    val uncategorized = LiveStreamCategoryIdDBModel()
                    uncategorized.liveStreamCategoryID = "-2"
                    uncategorized.liveStreamCategoryName = res.getString(R.string.uncategories)
                    uncategorized.liveStreamCounter = countUncat
                    allLiveCategories.add(uncategorized)
                }
            }
            // Final order: All, Favourites, Recently watched, playlist categories, Uncategorised.
            // For example, playlist categories [News, Sports] with uncategorised streams give
            // [All, Favourites, Recently watched, News, Sports, Uncategorised].
            allLiveCategories.add(0, allLiveStreams)
            allLiveCategories.add(1, favourites)
            allLiveCategories.add(2, recent)
            liveListDetailAvailableCategories.addAll(allLiveCategories)
            opened_cat_id = "0"
            // The search starts at index 3, skipping the fixed entries, and takes the first id
            // that is neither "-2" nor adult content. For [All, Favourites, Recent, Adult, News],
            // News opens at index 4. If nothing qualifies, All opens at index 0.
            for (i in 3 until allLiveCategories.size) {
                val id = allLiveCategories[i].liveStreamCategoryID ?: ""
                if (id != "-2" && !Common.isAdultContent(id)) {
                    opened_cat_id = id
                    catName = allLiveCategories[i].liveStreamCategoryName ?: ""
                    currentCategoryIndex = i
                    break
                }
            }
            if (opened_cat_id == "0") {
                catName = res.getString(R.string.all)
                currentCategoryIndex = 0
            }
            catID = opened_cat_id
            selectedCatID = catID
            choosedCatFromLeftList = catID
            firstplayedCatNumber = catID
        } catch (e: Exception) {
        }
        // Runs on the IO dispatcher as part of the category load, including after a failure in the
        // block above. It is skipped only when resources were unavailable.
        fetchLatestEPGFromDB()
    }

    fun isUncatCategoryAlreadyExists(): Boolean =
        allLiveCategories.any { it.liveStreamCategoryID == "-2" }

    /** A category was clicked in the left list (through DashboardTVActivity). */
    fun loadLiveCategoryData(categoryID: String) {
        // Every selection field, here and in DashboardTVActivity, takes the same id, and the left
        // adapter marks it.
        choosedCatFromLeftList = categoryID
        selectedCatID = categoryID
        selectedCategoryID = categoryID
        catID = categoryID
        (activity as? DashboardTVActivity)?.let {
            it.selectedLiveCategoryID = categoryID
            it.selectedCategoryID = categoryID
        }
        leftSideCategoriesAdapter?.updateSelectedCategoryID(categoryID)
        loadChannelsJob?.cancel()
        // The loading indicator stays visible until the first page is attached.
        binding?.containerLoadingChannels?.visibility = View.VISIBLE
        loadChannelsJob = viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                loadSelectedCategoryChannelsTask()
                // The full result is copied into pendingChannels under the same lock that
                // loadChannelsFromDB takes its pages with.
                synchronized(liveListDetailAvailableChannels) {
                    pendingChannels.clear()
                    pendingChannels.addAll(liveListDetailAvailableChannels)
                }
            }
            // Only the first page goes to the adapter here. The rest waits in pendingChannels for
            // later loadChannelsFromDB calls.
            val firstPage = loadChannelsFromDB()
            binding?.containerLoadingChannels?.visibility = View.GONE
            setChannelsAdapter(firstPage)
        }
    }

    private fun setChannelsAdapter(channels: ArrayList<LiveStreamsDBModel>) {
        liveListDetailAvailableChannelsPlayer.clear()
        liveListDetailAvailableChannelsPlayer.addAll(channels)
        // For an empty category the adapter is removed and "no channel" is shown. The channel
        // search then has no adapter to act on.
        if (channels.isEmpty()) {
            noChannelFound()
            binding?.rvChannels?.adapter = null
            liveChannelsAdapter = null
            return
        }
        hideNoChannelFound()
        val viewMode = if (Common.getLiveChannelsViewType(contextt) == "list") AppConst.ViewMode.LIST else AppConst.ViewMode.GRID
        liveChannelsAdapter = LiveTVChannelsAdapter(
            contextt,
            channels,
            "live",
            viewLifecycleOwner.lifecycleScope,
            (activity as? DashboardTVActivity)?.ref,
            Common.getFirebaseRootNodeAddress(contextt, AppConst.useMD5forFirebaseEncryption),
            Common.repo,
            viewMode
        )
        binding?.rvChannels?.adapter = liveChannelsAdapter
    }

    /** The next page of the selected category's channels; empty when all are shown. */
    suspend fun loadChannelsFromDB(): ArrayList<LiveStreamsDBModel> = withContext(Dispatchers.Default) {
        val page = ArrayList<LiveStreamsDBModel>()
        synchronized(liveListDetailAvailableChannels) {
            val count = minOf(channelsPageSize, pendingChannels.size)
            if (count > 0) {
                page.addAll(pendingChannels.subList(0, count))
                pendingChannels.subList(0, count).clear()
            }
        }
        page
    }

    fun getAllLiveStreamsWithCategoryID(): ArrayList<LiveStreamsDBModel> =
        Common.repo?.getAllLiveStreasWithCategoryId(choosedCatFromLeftList, "live", false) ?: ArrayList()

    /**
     * The source depends on storage mode: the local favourites map in local mode, otherwise
     * AppConst.liveFavouritesList. Entries without a stream id are dropped.
     */
    fun getAllLiveFavoriteStreams(): ArrayList<LiveStreamsDBModel> {
        val favourites = if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL)
            AppConst.liveFavoriteMapLocalDB else AppConst.liveFavouritesList
        val ids = favourites.values.map { it.streamId }.filter { !it.isNullOrEmpty() }
        return filterLiveFavRecents(ids)
    }

    /**
     * Local mode reads the repository; otherwise it returns a copy of AppConst.liveRecentList.
     */
    fun getAllLiveRecentlyWatchedStreams(): ArrayList<LiveStreamsDBModel> =
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            Common.repo?.getAllRecentlyWatchedLiveStreams() ?: ArrayList()
        } else ArrayList(AppConst.liveRecentList)

    /** The channels of the playlist with these stream ids, in the order of the ids. */
    fun filterLiveFavRecents(streamIDs: List<String?>): ArrayList<LiveStreamsDBModel> {
        val result = ArrayList<LiveStreamsDBModel>()
        val ids = streamIDs.filter { !it.isNullOrEmpty() }
        if (ids.isEmpty()) return result
        try {
            // Each id is single-quoted with inner quotes doubled, so O'Neil becomes 'O''Neil'. The
            // ids are joined by commas, such as '7','3','9'.
            val quoted = ids.joinToString(",") { "'" + it!!.replace("'", "''") + "'" }
            val found = Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDBWithCommaSeparatedStreams(quoted, "live")
                ?: ArrayList()
            val byID = found.associateBy { it.streamId }
            for (id in ids) {
                byID[id]?.let { result.add(it) }
            }
        } catch (e: Exception) {
        }
        return result
    }

    fun populateRecentChannels(included: List<String?>, activity: FragmentActivity?, channelsList: ArrayList<LiveStreamsDBModel>) {
        channelsList.addAll(filterLiveFavRecents(included))
    }

    fun removeRecentRowAndNotifyAdapter() {
        // The shared recent list is always emptied, but the channel list is cleared only when
        // Recently watched ("-6") is the open category.
        AppConst.liveRecentList.clear()
        leftSideCategoriesAdapter?.allRecentChannelsRemoved()
        if (selectedCategoryID == "-6") {
            binding?.rvChannels?.adapter = null
            liveChannelsAdapter = null
            noChannelFound()
        }
    }

    // ---- EPG -----------------------------------------------------------------------------------

    fun fetchLatestEPGFromDB() {
        try {
            // The cache is cleared first, so it ends empty when there is no context or the query
            // fails.
            AppConst.ePGList.clear()
            val ctx = contextt ?: return
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            // The lookup key is now plus the user's time shift, formatted as yyyyMMddHHmmss in the
            // configured zone. A shift of 3 600 000 ms moves the key one hour later.
            simpleDateFormat.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(ctx))
            val refTime = LocalDateTime.now().toDateTime()
            AppConst.ePGList = Common.repo?.getEPGTestingForLiveFragmentOnly(
                simpleDateFormat.format(Date(refTime.millis + Common.getTimeShiftMilliSeconds(ctx)))
            ) ?: HashMap()
        } catch (e: Exception) {
        }
    }

    /**
     * Now / next of one channel: key "0" holds [now title, now time, now desc, next title, next
     * time, next desc] as far as known, key "3" the elapsed percent of the current programme.
     */
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String>> {
        val list = ArrayList<String>()
        val percent = ArrayList<String>()
        val map = HashMap<String, ArrayList<String>>()
        try {
            if (!epgChannelID.isNullOrEmpty()) {
                val epg = Common.repo?.getEPG(epgChannelID)
                if (epg != null) {
                    // Stops at the first programme Common.isEventVisible accepts. Only that
                    // programme and the one after it in the repository's order are used. So list
                    // holds 0, 3 or 6 strings.
                    for (i in 0 until epg.size) {
                        val startMillis = Common.epgTimeConverter(epg[i].start, contextt)
                        val stopMillis = Common.epgTimeConverter(epg[i].stop, contextt)
                        if (Common.isEventVisible(startMillis, stopMillis, contextt)) {
                            val left = Common.getPercentageLeft(startMillis, stopMillis, contextt)
                            // Stores the elapsed share: 30 percent left is stored as "70".
                            percent.add((100 - left).toString())
                            list.add(getString(R.string.now) + " " + (epg[i].title ?: ""))
                            list.add(programTimeFormat?.format(startMillis) + " - " + programTimeFormat?.format(stopMillis))
                            list.add(epg[i].desc ?: "")
                            if (i + 1 < epg.size) {
                                val nextStart = Common.epgTimeConverter(epg[i + 1].start, contextt)
                                val nextStop = Common.epgTimeConverter(epg[i + 1].stop, contextt)
                                list.add(getString(R.string.next) + " " + (epg[i + 1].title ?: ""))
                                list.add(programTimeFormat?.format(nextStart) + " - " + programTimeFormat?.format(nextStop))
                                list.add(epg[i + 1].desc ?: "")
                            }
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Keys "1" and "2" are always empty lists.
        map["0"] = list
        map["1"] = ArrayList()
        map["2"] = ArrayList()
        map["3"] = percent
        return map
    }

    fun fetchSingleChannelEPGFromDB(epgChannelID: String) {
        // Each call cancels the previous fetch, so moving focus quickly shows only the last
        // channel's EPG.
        epgJob?.cancel()
        binding?.progressEpgLoading?.visibility = View.VISIBLE
        epgJob = viewLifecycleOwner.lifecycleScope.launch {
            val epg = Ref.ObjectRef<HashMap<String, ArrayList<String>>>()
            withContext(Dispatchers.IO) {
                epg.element = showEPGAsync(epgChannelID)
            }
            binding?.progressEpgLoading?.visibility = View.GONE
            val rows = epg.element?.get("0") ?: ArrayList()
            val times = listOf(binding?.tvTime1, binding?.tvTime2, binding?.tvTime3, binding?.tvTime4)
            val descs = listOf(binding?.tvDesc1, binding?.tvDesc2, binding?.tvDesc3, binding?.tvDesc4)
            // All four rows are cleared first, so a channel with less data shows no text left from
            // the one before.
            for (i in 0 until 4) {
                times[i]?.text = ""
                descs[i]?.text = ""
            }
            // Now and next: title + time in the time row, description below.
            for (p in 0 until minOf(2, rows.size / 3)) {
                times[p * 2]?.text = rows[p * 3] + "  " + rows[p * 3 + 1]
                descs[p * 2]?.text = rows[p * 3 + 2]
            }
            binding?.tvEpgNotAvailable?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** The focused channel's name, logo and favourite state in the small EPG window. */
    fun updateCurrentChannelStatusInLiveFragmentSmallEPGWindow(liveChannel: LiveStreamsDBModel?) {
        // The name, logo and favourite mark always change. The EPG rows are fetched only when the
        // channel has an EPG id; otherwise they keep their previous content.
        currentFocusedChannel = liveChannel
        binding?.tvChannelNameEpgSection?.text = liveChannel?.name ?: ""
        try {
            val icon = liveChannel?.streamIcon
            if (!icon.isNullOrEmpty() && contextt != null && binding?.ivChannelLogoEpgSection != null) {
                Glide.with(contextt!!).load(icon).into(binding!!.ivChannelLogoEpgSection)
            } else {
                binding?.ivChannelLogoEpgSection?.setImageDrawable(null)
            }
        } catch (e: Exception) {
        }
        // The lookup is by stream id, with a null id looked up as "".
        val isFavourite = AppConst.liveFavouritesList.containsKey(liveChannel?.streamId ?: "")
        updateFavoriteIconSmallWindow(if (isFavourite) "added" else "remove")
        val epgChannelID = liveChannel?.epgChannelId
        if (!epgChannelID.isNullOrEmpty()) {
            fetchSingleChannelEPGFromDB(epgChannelID)
        }
    }

    fun updateFavoriteIconSmallWindow(status: String) {
        // Any status other than "added" hides the mark.
        binding?.ivFavUnfav?.visibility = if (status == "added") View.VISIBLE else View.GONE
    }

    // ---- channels ------------------------------------------------------------------------------

    fun setCurrentlyFocusedChannelIndex(position: Int) {
        currentlyFocusedChannelIndex = position
    }

    /**
     * A channel was clicked: it is saved as currently playing and plays in the preview player; a
     * click on the channel already playing opens the full-screen live player.
     */
    fun handleChannelClick(position: Int, liveChannel: LiveStreamsDBModel?) {
        // A null channel is ignored. Otherwise the position and stream id are recorded before the
        // player decision.
        if (liveChannel == null) return
        opened_vlc_id = position
        selectedPositionOfLeftSideChannel = position
        (activity as? DashboardTVActivity)?.selectedChannelStreamID = liveChannel.streamId
        // Three separate edits, each applied asynchronously: stream id, URL and position of the
        // channel now playing.
        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, liveChannel.streamId)?.apply()
        loginPreferencesSharedPref?.edit()?.putString("LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U", liveChannel.url)?.apply()
        loginPreferencesSharedPref?.edit()?.putInt(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION, position)?.apply()
        // Example: the first click on stream "12" previews it and sets currentProgramStreamID to
        // "12". A second click on "12" opens full screen, and a click on "15" switches the
        // preview. A channel with a null stream id compares as "", which matches an empty preview,
        // so it opens full screen.
        if (currentProgramStreamID == (liveChannel.streamId ?: "") || playerHelper == null) {
            openFullScreenPlayer(liveChannel)
        } else {
            playInPreview(position, liveChannel)
        }
    }

    private fun playInPreview(position: Int, liveChannel: LiveStreamsDBModel) {
        // The id is stored before playback starts, so the next click on this channel opens full
        // screen even if the preview fails.
        currentProgramStreamID = liveChannel.streamId ?: ""
        VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID
        firstplayedCatNumber = liveChannel.categoryId ?: ""
        val epgChannelID = liveChannel.epgChannelId ?: ""
        val logo = liveChannel.streamIcon ?: ""
        try {
            binding?.layoutSmartersPlayerLiveIjk?.tempView?.visibility = View.VISIBLE
            // OneStream playlists use their own call, which takes no file path. Others get
            // mFilePath and the format.
            if (currentAPPType.contains(AppConst.TYPE_ONESTREAM_API)) {
                playerHelper?.liveChannelSelectedOneStream(position, true, liveChannel, epgChannelID, logo, allowedFormat, false)
            } else {
                playerHelper?.liveChannelSelectedXtreamCodesTriggered(position, true, liveChannel, epgChannelID, logo, mFilePath, allowedFormat, false)
            }
        } catch (e: Exception) {
        }
    }

    private fun openFullScreenPlayer(liveChannel: LiveStreamsDBModel) {
        // The preview is released and its id cleared before the full-screen activity starts.
        releasePlayer()
        currentProgramStreamID = ""
        val intent = Intent(contextt, LiveTVChannelPlayerActivityIJK::class.java)
        intent.putExtra("channel_icon", liveChannel.streamIcon)
        intent.putExtra("channel_name", liveChannel.name)
        intent.putExtra("streamID", liveChannel.streamId)
        intent.putExtra("categoryID", liveChannel.categoryId)
        intent.putExtra("m3u8_link", liveChannel.m3u8Link)
        intent.putExtra("ts_link", liveChannel.tsLink)
        startActivity(intent)
    }

    /**
     * The stream base of the playlist's server (the way the live player builds it) and the
     * stream format chosen in the settings ("" for default, ".ts", ".m3u8").
     */
    private fun computeStreamPaths() {
        // The stored format maps to an extension. OneStream playlists drop the dot, so ".ts"
        // becomes "ts".
        allowedFormat = when (Common.getStreamFormat(contextt)) {
            "ts" -> ".ts"
            "m3u8" -> ".m3u8"
            else -> ""
        }
        if (currentAPPType.contains(AppConst.TYPE_ONESTREAM_API)) {
            allowedFormat = allowedFormat.replace(".", "")
        }
        val prefs = loginPreferencesSharedPref
        val username = prefs?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        val password = prefs?.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""
        var serverURL = prefs?.getString(AppConst.LOGIN_PREF_SERVER_URL, "") ?: ""
        val protocol = prefs?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        var port = prefs?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "") ?: ""
        when (protocol) {
            AppConst.HTTPS -> {
                if (!serverURL.startsWith("https://")) serverURL = "https://$serverURL"
                port = prefs?.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "") ?: ""
            }
            AppConst.RMTP -> {
                if (!serverURL.startsWith("rtmp://")) serverURL = "rtmp://$serverURL"
                port = prefs?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "") ?: ""
            }
            else -> if (!serverURL.startsWith("http://") && !serverURL.startsWith("https://")) serverURL = "http://$serverURL"
        }
        val path = if (allowedFormat == "") "$serverURL:$port/$username/$password/" else "$serverURL:$port/live/$username/$password/"
        // Falls back to the unformatted path when Common.getFormattedUrl returns null.
        mFilePath = Common.getFormattedUrl(path) ?: path
    }

    private fun initializePreviewPlayer() {
        // Without a binding or an activity no helper is built. playerHelper stays null, and every
        // click then opens full screen.
        val playerBinding = binding?.layoutSmartersPlayerLiveIjk ?: return
        val act = activity ?: return
        try {
            computeStreamPaths()
            playerHelper = SmartersLivePlayerHelper(
                contextt,
                playerBinding.videoView,
                playerBinding.videoViewExoPlayer,
                playerBinding.videoViewVlcPlayer,
                object : SmartersLivePlayerHelperCallbackListener {
                    override fun currentLinkToPlayUpdated(updatedOneStreamUrl: String) {}
                    override fun hideHeaderFooter() {
                        playerBinding.llPlayerHeaderFooter.visibility = View.GONE
                    }
                },
                "live"
            )
            // The helper gets its views and animations before it is put into its non-full-screen
            // mode.
            setActivityForPlayerView()
            playerHelper?.setPlayerMode(false)
        } catch (e: Exception) {
            // A failure in setup leaves no preview player, so clicks go to full screen.
            playerHelper = null
        }
        // The full-screen flag is reset even when setup failed, as long as the activity exists.
        if (act is DashboardTVActivity) act.isPlayerInFullScreen = false
    }

    private fun setActivityForPlayerView() {
        val playerBinding = binding?.layoutSmartersPlayerLiveIjk ?: return
        val act = activity ?: return
        val ctx = contextt ?: return
        // Also called again after a player switch, to give the reset helper its views, animations
        // and scope once more.
        playerHelper?.setActivity(
            activity = act,
            fade_in = AnimationUtils.loadAnimation(ctx, R.anim.fade_in),
            fade_out = AnimationUtils.loadAnimation(ctx, R.anim.fade_out),
            trans_bottom_in = AnimationUtils.loadAnimation(ctx, R.anim.trans_bottom_in),
            trans_zoom_in = AnimationUtils.loadAnimation(ctx, R.anim.zoom_in),
            trans_right_in = AnimationUtils.loadAnimation(ctx, R.anim.subtitle_slide_in_right),
            trans_top_in = AnimationUtils.loadAnimation(ctx, R.anim.trans_top_in),
            trans_top_out = AnimationUtils.loadAnimation(ctx, R.anim.trans_top_out),
            trans_left_out = AnimationUtils.loadAnimation(ctx, R.anim.subtitle_slide_out_right),
            lifeCycleScope = viewLifecycleOwner.lifecycleScope,
            sbBrightness = playerBinding.sbBrightness,
            sbVolume = playerBinding.sbVolume,
            tvBrightness = playerBinding.tvBrightness,
            tvVolume = playerBinding.tvVolume,
            ivPlay = playerBinding.ivPlay,
            ivPause = playerBinding.ivPause,
            videoView = playerBinding.videoView,
            videoViewExoPlayer = playerBinding.videoViewExoPlayer,
            llPausePlay = playerBinding.llPausePlay,
            appVideoLoading = playerBinding.appVideoLoading,
            appVideoStatus = playerBinding.appVideoStatus,
            appVideoStatusText = playerBinding.appVideoStatusText,
            llPlayerHeaderFooter = playerBinding.llPlayerHeaderFooter,
            rlSettingsBox = playerBinding.rlSettingsBox,
            rlEpisodesBox = playerBinding.rlEpisodesBox,
            llBrightness = playerBinding.llBrightness,
            llVolume = playerBinding.llVolume,
            llBottomFooterIcons = playerBinding.llBottomFooterIcons,
            llTopRightSetting = playerBinding.llTopRightSetting,
            llTopRightSwitchPlayer = playerBinding.llTopRightSwitchPlayer,
            llTopLeftBack = playerBinding.llTopLeftBack,
            tempView = playerBinding.tempView,
            tvEpisodeName = playerBinding.tvEpisodeName,
            viewDialogShadow = playerBinding.viewDialogShadow,
            llAspectRatio = playerBinding.llAspectRatio,
            appAspectRatioText = playerBinding.appAspectRatioText,
            loginPreferencesSharedPref = loginPreferencesSharedPref,
            ivBackSettings = playerBinding.ivBackSettings,
            customSubtitleTextView = playerBinding.customSubtitleTextView,
            subtitleContainer = playerBinding.subtitleContainer,
            videoViewVlcPlayer = playerBinding.videoViewVlcPlayer
        )
    }

    /** 1: a favourite was added or removed; 2: a channel was played (recently watched). */
    fun notifyLeftSideCategoriesAdapter(value: Int) {
        try {
            // Value 2 refreshes Recently watched; any other value refreshes Favourites. An empty
            // favourites list is reported as all favourites removed.
            if (value == 2) {
                leftSideCategoriesAdapter?.addRecentInAdapter(AppConst.liveRecentList)
            } else {
                val favourites = ArrayList(AppConst.liveFavouritesList.values)
                if (favourites.isEmpty()) {
                    leftSideCategoriesAdapter?.allFavoritesRemoved()
                } else {
                    leftSideCategoriesAdapter?.addFavoritesInAdapter(favourites)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun notifyLiveTVChannelsAdapterForAllChannelsRemoved() {
        // The adapter is emptied and focus moves back to the category list.
        liveChannelsAdapter?.updateList(ArrayList())
        noChannelFound()
        binding?.rvCategories?.requestFocus()
    }

    fun noCategoryFound() {
        binding?.noCategoryFound?.visibility = View.VISIBLE
    }

    fun hideNoCategoryFound() {
        binding?.noCategoryFound?.visibility = View.GONE
    }

    fun noChannelFound() {
        binding?.noChannelFound?.visibility = View.VISIBLE
    }

    fun hideNoChannelFound() {
        binding?.noChannelFound?.visibility = View.GONE
    }

    private fun setupSearch() {
        binding?.etSearchChannels?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Input is trimmed, so only spaces count as empty and restore the full list.
                // Anything else is filtered.
                val word = s?.toString()?.trim() ?: ""
                if (word.isEmpty()) {
                    liveChannelsAdapter?.loadAllChannels()
                    if (liveChannelsAdapter != null) hideNoChannelFound()
                } else {
                    liveChannelsAdapter?.filter?.filter(word)
                }
            }
        })
        binding?.etSearchCategories?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val word = s?.toString()?.trim() ?: ""
                if (word.isEmpty()) {
                    leftSideCategoriesAdapter?.loadAllCategories()
                } else {
                    leftSideCategoriesAdapter?.filter?.filter(word)
                }
            }
        })
    }

    // ---- preview player -------------------------------------------------------------------------

    /**
     * After repeated stream errors: the user picks another player, which replays the current
     * channel in the preview.
     */
    fun showSwitchPlayerDialog() {
        val ctx = contextt ?: return
        try {
            // Any open switch dialog is dismissed first. Closing the new one hides the dialog
            // shadow shown below.
            switchPlayerDialog?.dismiss()
        } catch (ignored: Exception) {
        }
        switchPlayerDialog = CustomDialogSwitchPlayer(
            ctx, "live", playerHelper?.getCurrentlySelectedPlayerInHelper(),
            { playerModel: InbuiltPlayersModelClass?, _: Boolean -> onPlayerChosenInSwitchDialog(playerModel) },
            { switchPlayerDialog?.dismiss() }
        )
        switchPlayerDialog?.setOnDismissListener { (activity as? DashboardTVActivity)?.hideDialogShadow() }
        (activity as? DashboardTVActivity)?.showDialogShadow()
        switchPlayerDialog?.show()
    }

    private fun onPlayerChosenInSwitchDialog(playerModel: InbuiltPlayersModelClass?) {
        // Order: release, reset the player state, set the chosen player (or the live default),
        // re-attach the views, then replay. Only channels in the first page can be replayed;
        // getOrNull returns null for others, and nothing plays.
        val position = opened_vlc_id
        playerHelper?.release()
        playerHelper?.resetPlayerParamsOnPlayerSwitched()
        playerHelper?.updateDefaultPlayer(playerModel?.playerType ?: AppConst.DEFAULT_PLAYER_FOR_LIVE, true)
        setActivityForPlayerView()
        val channel = liveListDetailAvailableChannelsPlayer.getOrNull(position)
        if (channel != null) {
            currentProgramStreamID = ""
            playInPreview(position, channel)
        }
    }

    fun fetchTracksInfo() {
        // The preview player offers no track selection; the full-screen player does.
    }

    fun releasePlayer() {
        try {
            playerHelper?.release()
        } catch (ignored: Exception) {
        }
    }

    fun exitFullScreen() {
        (activity as? DashboardTVActivity)?.isPlayerInFullScreen = false
        playerHelper?.setPlayerMode(false)
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events are never consumed here.
        return false
    }
}
