/*
 * Runs the dashboard, which shows one tab fragment at a time in fragment_container and the profile
 * menu in its own container. The currentTab string decides where keys, back presses and row
 * indexes go. onCreate shows the loader and asks for the panel data. loadAppContent then fills the
 * view model off the main thread, attaches the cloud listeners, enqueues the worker and opens the
 * live or home tab. Afterwards the forwarding methods pass calls to whichever fragment reference
 * is set. A null reference turns the call into a no-op, and each wrapped call's exceptions are
 * dropped. The companion set loadedDashboards tracks loaded instances, so the shared cloud
 * listeners and IS_DASHBOARD_LOADED_COMPLETELY last as long as any loaded dashboard is alive.
 */
package com.talvivex.infinitytvboxapp.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonElement
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.AddDeviceFirebaseCallback
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetLastUpdatedTimeCallback
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.callback.ReadAnnouncementFirebaseCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityDashboardTvBinding
import com.talvivex.infinitytvboxapp.fragment.HomeFragment
import com.talvivex.infinitytvboxapp.fragment.LiveFragment
import com.talvivex.infinitytvboxapp.fragment.MasterSearchFragment
import com.talvivex.infinitytvboxapp.fragment.MoviesFragment
import com.talvivex.infinitytvboxapp.fragment.ProfileFragment
import com.talvivex.infinitytvboxapp.fragment.SeriesFragment
import com.talvivex.infinitytvboxapp.fragment.updateLiveRecent
import com.talvivex.infinitytvboxapp.interfaces.FirebaseInterface
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.network.AuthAPI
import com.talvivex.infinitytvboxapp.presenter.FirebasePresenter
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomWorkManagerClass
import com.talvivex.infinitytvboxapp.utils.EPGReminderPayload
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.utils.SpeechOrbViewCustom
import com.talvivex.infinitytvboxapp.viewmodel.CustomViewModelClass
import com.talvivex.infinitytvboxapp.vpn.activities.VPNProfileActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

/**
 * The main screen: a header (logo, tabs Home, Live, Movies, Series, Search, VPN, announcements,
 * profile) above one tab fragment, and the profile side menu. The fragments and adapters of the
 * tabs talk to each other through this activity: every notify and favourite call is passed on to
 * the fragment that holds the list concerned. The content is loaded by loadAppContent, which
 * BaseActivity calls once the panel's published data has been handled.
 */
class DashboardTVActivity : BaseActivity(), FirebaseInterface, View.OnClickListener,
    OnBackClickListenerFromDialog {

    /**
     * Set once in onCreate. Every view access goes through a safe call, so code that runs before
     * inflation does nothing instead of throwing.
     */
    var binding: ActivityDashboardTvBinding? = null
    /**
     * Points at this activity from onCreate on. onPositiveButtonClickedFromDialog hands it to the
     * VPN disconnect.
     */
    var context: Context? = null
    /**
     * Created lazily and scoped to this activity. loadAppContent pushes the recent list and the
     * three slider lists into it, and updateSliderContentFromDB pushes only the slider lists.
     */
    val viewModelClass: CustomViewModelClass by viewModels()
    /**
     * Root of the realtime database, or null when getInstance threw in onCreate. In that case
     * every listener attach and detach below is a safe-call no-op.
     */
    var ref: DatabaseReference? = null
    /**
     * Built in onCreate with this activity as its firebaseInterface. Panel answers therefore come
     * back to addDeviceFirebase, onFailed and the empty callbacks below.
     */
    var firebasePresenter: FirebasePresenter? = null
    /**
     * Filled from Build.MODEL in onCreate, with an empty string if the model is null.
     */
    var deviceName: String = ""
    var iptvType: String = "user"
    var isHomeFragmentEmpty = false
    /**
     * Emptied and refilled on the IO dispatcher by loadAppContent. findRecentInfo searches it by
     * stream ID for top-pick details and for the category and num of new favourites.
     */
    val recentMoviesInfoModelList: ArrayList<RecentMoviesInfoModel> = ArrayList()
    /**
     * Read for the stored username (the adult-lock check and series info) and password (series
     * info). A missing key reads as an empty string.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null

    /** True while the live tab's preview player fills the screen. */
    var isPlayerInFullScreen = false
    /**
     * Written by loadLiveCategoryData even when no live fragment exists, so the last chosen
     * category is kept.
     */
    var selectedLiveCategoryID: String = ""
    var selectedChannelStreamID: String? = ""
    var selectedCategoryID: String = ""
    var currentlyFocusedCategoryIndex = -1
    /**
     * True when the launching intent carried open_live_channels. loadAppContent then opens and
     * focuses the live tab instead of home.
     */
    var intentOpenLiveChannelsOnRestart = false

    /**
     * homeFragment is reused across tab switches. The live, movies, series and search fragments
     * are built anew each time showTab opens their tab, and their references stay set after the
     * tab is left.
     */
    private var homeFragment: HomeFragment? = null
    private var liveFragment: LiveFragment? = null
    private var moviesFragment: MoviesFragment? = null
    private var seriesFragment: SeriesFragment? = null
    private var masterSearchFragment: MasterSearchFragment? = null
    private var profileFragment: ProfileFragment? = null
    /**
     * Empty until the first showTab; afterwards one of home, live, movies, series or search. An
     * empty value makes back go straight to the exit dialog.
     */
    private var currentTab = ""
    /**
     * Only stored and returned here, through setLoadingMoviesContent and isLoadingMoviesContent.
     */
    private var isLoadingMoviesContent = false
    /**
     * Set on the first loadAppContent call, before its coroutine starts, so a second call during
     * loading returns at once.
     */
    private var isAppContentLoaded = false
    /**
     * Written only through setAPK_UPDATED_ON_FIRST_TIME.
     */
    private var apkUpdatedOnFirstTime = false
    /**
     * The edit text named by the latest initializeSpeechRecognizer call. Recognition results
     * always go into this one field.
     */
    private var speechTargetEditText: EditText? = null

    /** Loaded dashboards not yet destroyed: one destroyed after a restart leaves the flag true while a newer one lives. */
    companion object { private val loadedDashboards = HashSet<DashboardTVActivity>() }

    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * before the activity is started.
     */
    private val speechRecognizerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // The data intent is null on cancel, which leaves matches null and the text
                // unchanged.
                val matches = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!matches.isNullOrEmpty()) {
                    // The recognizer lists its matches best first. The first one replaces the
                    // text, and the cursor moves to its end, for example to index 5 for "news2".
                    speechTargetEditText?.setText(matches[0])
                    speechTargetEditText?.setSelection(matches[0].length)
                }
            } catch (ignored: Exception) {
            }
        }

    /**
     * Registered in onCreate and unregistered in onDestroy. Each broadcast starts one slider
     * reload in lifecycleScope, so a broadcast after destruction starts nothing.
     */
    private val sliderContentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            lifecycleScope.launch { updateSliderContentFromDB() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardTvBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        // Holds the login fields that loadAppContent and the series-info call read.
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        deviceName = Build.MODEL ?: ""
        // A missing extra or intent counts as false, and the dashboard then opens on home.
        intentOpenLiveChannelsOnRestart = intent?.getBooleanExtra("open_live_channels", false) ?: false
        try {
            // The night-mode logo is chosen once here. A failure keeps the layout's own image.
            if (Common.getNightMode(this)) {
                binding?.ivLogo?.setImageResource(R.drawable.logo_login)
            } else {
                binding?.ivLogo?.setImageResource(R.drawable.logo_login_dark)
            }
        } catch (ignored: Exception) {
        }
        try {
            // getInstance throws when the default app isn't set up; ref then stays null.
            ref = FirebaseDatabase.getInstance().reference
        } catch (ignored: Exception) {
        }
        firebasePresenter = FirebasePresenter(this)
        firebasePresenter?.firebaseInterface = this
        initializeClickListeners()
        // The slider worker's content is read back into the home slider when it is done.
        LocalBroadcastManager.getInstance(this).registerReceiver(sliderContentReceiver,
            IntentFilter(AppConst.ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES))
        handleBackPress()
        // The push message SplashActivity passes on, shown as LoginActivity does.
        val pushTitle = intent?.getStringExtra(AppConst.INTENT_TITLE) ?: ""
        val pushMessage = intent?.getStringExtra(AppConst.INTENT_MESSAGE) ?: ""
        // Both title and message must be non-empty. The dialog is posted 500 ms later on the main
        // looper, and a missing image extra becomes an empty string.
        if (pushTitle.isNotEmpty() && pushMessage.isNotEmpty()) Handler(Looper.getMainLooper()).postDelayed({
            Common.showPushNotificationDataDialog(this, pushTitle, pushMessage, intent?.getStringExtra(AppConst.INTENT_IMAGE) ?: "")
        }, 500)
        // Hidden again by loadAppContent once the lists are published, or by
        // isFragmentLoadedCompletely.
        showLoader()
        // The panel's published data is handled first; BaseActivity then calls loadAppContent.
        fetchAllPublishedDataFromSBPPanel("onCreate")
    }

    /**
     * This activity is the one click listener for all eight header views; onClick tells them apart
     * by id.
     */
    private fun initializeClickListeners() {
        binding?.tabHome?.setOnClickListener(this)
        binding?.tabLive?.setOnClickListener(this)
        binding?.tabMovies?.setOnClickListener(this)
        binding?.tabSeries?.setOnClickListener(this)
        binding?.tabSearch?.setOnClickListener(this)
        binding?.cvProfile?.setOnClickListener(this)
        binding?.cvAnnouncement?.setOnClickListener(this)
        binding?.cvVpn?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Tab buttons go through showTab, which ignores the tab already shown. The profile opens
        // in place, while announcements and VPN each start their own activity.
        when (view.id) {
            R.id.tab_home -> showTab("home")
            R.id.tab_live -> showTab("live")
            R.id.tab_movies -> showTab("movies")
            R.id.tab_series -> showTab("series")
            R.id.tab_search -> showTab("search")
            R.id.cv_profile -> showProfileFragment()
            R.id.cv_announcement -> {
                startActivity(Intent(this, AllAnnouncementsSBPPanelActivity::class.java))
            }
            R.id.cv_vpn -> {
                startActivity(Intent(this, VPNProfileActivity::class.java))
            }
        }
    }

    // The app doesn't opt in to OnBackInvokedCallback in its manifest, so on SDK 33+ the platform drops a callback
    // registered there directly; the OnBackPressedDispatcher's callback gets back on every SDK.
    private fun handleBackPress() {
        // Tied to this activity's lifecycle, so the callback only receives back while the activity
        // is at least started. Because it is always enabled, the default finish-on-back never
        // runs.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
    }

    /**
     * Back closes the profile menu first, then the live full-screen player, then on the search tab
     * an open suggestions list or the recent words (back to the search box), then goes to the home
     * tab; on the home tab it asks to exit the app.
     */
    fun backPressed() {
        // The first matching case wins. For example, with the profile menu open over a full-screen
        // live player, one back press only closes the menu and the next one exits full screen.
        when {
            checkProfileFragmentIsOpen() -> hideProfileFragment()
            isPlayerInFullScreen && currentTab == "live" -> liveFragment?.exitFullScreen()
            // The suggestions list is checked before the keyword focus. Back therefore closes
            // suggestions first and only then leaves the recent words.
            currentTab == "search" && masterSearchFragment?.binding?.rvSuggestions?.visibility == View.VISIBLE -> masterSearchFragment?.closeAutoCompleteSuggestionsList()
            currentTab == "search" && currentFocus?.id == R.id.container_keyword -> masterSearchFragment?.backPressedFromHistoryItem()
            // Every other tab falls back to home. An empty currentTab falls through to the exit
            // dialog.
            currentTab != "home" && currentTab != "" -> showTab("home")
            else -> {
                // The shadow dims the screen until onCancelButtonClickedFromDialog removes it. On
                // exit it is never removed because the process ends.
                showDialogShadow()
                Common.showAppExitDialog(this, this)
            }
        }
    }

    override fun onCancelButtonClickedFromDialog() {
        hideDialogShadow()
    }

    /**
     * The VPN is disconnected first. After 300 ms finishAffinity closes this task's activities,
     * and exitProcess(0) ends the process, so static AppConst state starts fresh on the next
     * launch.
     */
    override fun onPositiveButtonClickedFromDialog() {
        Common.disconnectVPNIfRunning(context)
        Handler(Looper.getMainLooper()).postDelayed({
            finishAffinity()
            exitProcess(0)
        }, 300)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            // While the profile menu is open, only it sees keys and the tab fragments get none.
            // Keys it doesn't consume fall through to the default handling.
            if (checkProfileFragmentIsOpen()) {
                if (profileFragment?.onKeyDown(keyCode, event, currentFocus) == true) return true
            } else {
                // Each tab fragment returns true for keys it consumed. A null fragment or an
                // unknown tab counts as not handled.
                val handled = when (currentTab) {
                    "home" -> homeFragment?.onKeyDown(keyCode, event) ?: false
                    "movies" -> moviesFragment?.onKeyDown(keyCode, event) ?: false
                    "series" -> seriesFragment?.onKeyDown(keyCode, event) ?: false
                    "search" -> masterSearchFragment?.onKeyDown(keyCode, event) ?: false
                    "live" -> liveFragment?.onKeyDown(keyCode, event) ?: false
                    else -> false
                }
                if (handled) return true
            }
        } catch (ignored: Exception) {
        }
        // Reached for unhandled keys and when a fragment threw, so the platform's default key
        // handling still applies.
        return super.onKeyDown(keyCode, event)
    }

    // ---- content -------------------------------------------------------------------------------

    /**
     * Loads the sorting table, the adult-category block list, the last added movies and series
     * (top picks and the sliders), registers the device on the panel, and opens the first tab.
     * Runs once per activity instance.
     */
    fun loadAppContent() {
        if (isAppContentLoaded) return
        isAppContentLoaded = true
        // Runs on the main thread and is cancelled on destroy, in which case the later steps
        // (listeners, worker, tab) are skipped.
        lifecycleScope.launch {
            // Filled by loadLastAddedMoviesSeries; only their first three items (movies, series)
            // reach the sliders.
            val tempMoviesList = ArrayList<RecentMoviesInfoModel>()
            val tempSeriesList = ArrayList<RecentMoviesInfoModel>()
            val tempHomeSliderList = ArrayList<RecentMoviesInfoModel>()
            try {
                // Has its own try, so a failed sorting table doesn't stop the rest of the load.
                populateSortingCategories()
            } catch (ignored: Exception) {
            }
            try {
                withContext(Dispatchers.IO) {
                    // The flag is cleared after one check, so later dashboards in the same process
                    // skip the adult-lock step until something sets it again.
                    if (AppConst.needToCheckAdultBlockStatus) {
                        // Adult categories are locked only while the playlist's adult lock is on.
                        Common.clearAdultCategoryMap()
                        val username = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
                        // Ref.ObjectRef objects act as out-parameters that refreshUsernameDetails
                        // writes into. The first one is not read afterwards, and the lock counts
                        // as on only for the exact string true.
                        val lockStatus = Ref.ObjectRef<String>().apply { element = "" }
                        refreshUsernameDetails(username, Ref.ObjectRef<String>().apply { element = "" }, lockStatus)
                        if (lockStatus.element == "true") blockCategoriesAndNotifyAdapters()
                        AppConst.setNeedToCheckAdultBlockStatus(false)
                    }
                    // Emptied before loadLastAddedMoviesSeries fills it along with the three
                    // temporary lists.
                    recentMoviesInfoModelList.clear()
                    loadLastAddedMoviesSeries(tempMoviesList, tempSeriesList, tempHomeSliderList)
                }
            } catch (e: Exception) {
                // Any failure is only logged. The view model then gets whatever was filled,
                // possibly empty lists, and the dashboard still opens.
                SmartersLog.e("dashboard", "loading content failed: " + e.message)
            }
            // Back on the main thread. With 10 loaded movies the movie slider gets items 0 to 2;
            // with 2 it gets both, because take never throws.
            viewModelClass.updateList(recentMoviesInfoModelList)
            viewModelClass.updateHomeSliderList(tempHomeSliderList)
            viewModelClass.updateMovieSliderList(ArrayList(tempMoviesList.take(3)))
            viewModelClass.updateSeriesSliderList(ArrayList(tempSeriesList.take(3)))
            hideLoader()
            // Set together with adding this instance to loadedDashboards; onDestroy recomputes the
            // flag from that set.
            AppConst.IS_DASHBOARD_LOADED_COMPLETELY = true
            loadedDashboards.add(this@DashboardTVActivity)
            // Attached only after the lists exist, and only in the Firebase storage mode (see
            // attachFirebaseListeners).
            attachFirebaseListeners()
            // The worker's slider results come back through sliderContentReceiver.
            CustomWorkManagerClass.enqueue(this@DashboardTVActivity)
            updateAnnouncementBadge()
            // The tab is chosen after the loader is gone. showTab already focuses the tab title,
            // and the requestFocus repeats it.
            if (intentOpenLiveChannelsOnRestart) {
                showTab("live")
                binding?.tabLive?.requestFocus()
            } else {
                showTab("home")
                binding?.tabHome?.requestFocus()
            }
            try {
                // The device is registered on the panel under its push token.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    lifecycleScope.launch(Dispatchers.IO) { registerDeviceOnSbpPanel(token) }
                }
            } catch (ignored: Exception) {
            }
            try {
                // Runs after the first tab is shown, so installing the EPG doesn't hold up the
                // screen. Its failure is ignored.
                withContext(Dispatchers.IO) { Common.installEPGIfRequired(this@DashboardTVActivity) }
            } catch (ignored: Exception) {
            }
            // Reminder broadcasts queued while loading are sent now, then the list is cleared so a
            // later dashboard doesn't send them again.
            AppConst.PENDING_REMINDER_BROADCAST_LIST.forEach {
                LocalBroadcastManager.getInstance(this@DashboardTVActivity).sendBroadcast(it)
            }
            AppConst.PENDING_REMINDER_BROADCAST_LIST.clear()
            // Covers the one reminder stored in EPGReminderPayload, as opposed to the queued
            // broadcasts above.
            checkMissedRemindersWhileDashboardLoading()
        }
    }

    /**
     * Repeats only the slider step of loadAppContent, with the same take(3) cut, and leaves
     * recentMoviesInfoModelList as it is.
     */
    suspend fun updateSliderContentFromDB() {
        val tempMoviesList = ArrayList<RecentMoviesInfoModel>()
        val tempSeriesList = ArrayList<RecentMoviesInfoModel>()
        val tempHomeSliderList = ArrayList<RecentMoviesInfoModel>()
        updateSliderContentInHomeMoviesSeries(tempMoviesList, tempSeriesList, tempHomeSliderList)
        viewModelClass.updateHomeSliderList(tempHomeSliderList)
        viewModelClass.updateMovieSliderList(ArrayList(tempMoviesList.take(3)))
        viewModelClass.updateSeriesSliderList(ArrayList(tempSeriesList.take(3)))
    }

    /**
     * These four copy methods each restore one content kind (live, movies, series, sorting) from
     * its backup tables into the working tables. A null app type is passed on as an empty string,
     * and a null repo makes the call a no-op.
     */
    fun copyLiveContentToOriginalTables(userID: Int, currentAPPType: String?) {
        Common.repo?.copyPlaylistContentFromBackupTables("live", userID, currentAPPType ?: "")
    }

    fun copyMoviesContentToOriginalTables(userID: Int, currentAPPType: String?) {
        Common.repo?.copyPlaylistContentFromBackupTables("movies", userID, currentAPPType ?: "")
    }

    fun copySeriesContentToOriginalTables(userID: Int, currentAPPType: String?) {
        Common.repo?.copyPlaylistContentFromBackupTables("series", userID, currentAPPType ?: "")
    }

    fun copySortingTableContentIntoOriginalTable(userID: Int, currentAPPType: String?) {
        Common.repo?.copyPlaylistContentFromBackupTables("sorting", userID, currentAPPType ?: "")
    }

    /** The first six entries are the ones the sliders show, so top picks start after them. */
    fun removeFirst6Movies(list: ArrayList<LiveStreamsDBModel>?) {
        // Lists of six or fewer are left whole, not emptied. subList(0, 6).clear() removes from
        // the caller's list in place; for example, 10 entries leave the former items 6 to 9.
        if (list != null && list.size > 6) {
            list.subList(0, 6).clear()
        }
    }

    fun removeFirst6Series(list: ArrayList<SeriesDBModel>?) {
        // Same rule as removeFirst6Movies: with 7 series only the seventh is left, with 6 all six
        // stay.
        if (list != null && list.size > 6) {
            list.subList(0, 6).clear()
        }
    }

    fun getFirst15Movies(list: ArrayList<LiveStreamsDBModel>?): ArrayList<LiveStreamsDBModel>? {
        // Returns a new list, so the caller's list is untouched. For example, 40 entries give the
        // first 15, 8 give all 8, and null stays null.
        return if (list == null) null else ArrayList(list.take(15))
    }

    fun getFirst15Series(list: ArrayList<SeriesDBModel>?): ArrayList<SeriesDBModel>? {
        return if (list == null) null else ArrayList(list.take(15))
    }

    // ---- device registration on the panel ------------------------------------------------------

    /**
     * Signs the request the panel's way (md5 of user*salt*random*month) and sends it through
     * firebasePresenter; true once the request is sent.
     */
    fun callRegisterDeviceAPI(token: String, deviceName: String): Boolean {
        // Any exception while hashing or sending gives false. True only means the request was
        // handed on; the answer arrives later at addDeviceFirebase or onFailed.
        return try {
            // Runs before Common.RandomNumber is read, and that value then goes into the
            // signature.
            Common.GetRandomNumber()
            // Year and month as four and two digits joined by a dash. The same string goes both
            // into the hash and to the four-argument overload, which BaseActivity defines.
            val currentDate: String = SimpleDateFormat("yyyy-MM").format(Date())
            val sc: String = Common.md5(
                AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" +
                    Common.RandomNumber + "*" + currentDate
            )
            callRegisterDeviceAPI(currentDate, sc, token, deviceName)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The panel's success answer is only logged.
     */
    override fun addDeviceFirebase(body: AddDeviceFirebaseCallback?) {
        SmartersLog.e("dashboard", "device registered on panel")
    }

    /**
     * The announcement, last-update and VPN-url answers are part of FirebaseInterface but are
     * ignored by this activity.
     */
    override fun getAnnouncementsFirebase(body: GetAnnouncementsSBPPanelCallback?) {}

    override fun readAnnouncementFirebase(body: ReadAnnouncementFirebaseCallback?) {}

    override fun getLastUpdateChanges(body: GetLastUpdatedTimeCallback?) {}

    override fun getSBPVPNUrl(jsonElement: JsonElement?) {}

    /**
     * A failed panel request is only logged; nothing is retried here.
     */
    override fun onFailed(message: String?) {
        SmartersLog.e("dashboard", "panel request failed: " + message)
    }

    fun setAPK_UPDATED_ON_FIRST_TIME(value: Boolean) {
        apkUpdatedOnFirstTime = value
    }

    // ---- tabs, header, profile menu -----------------------------------------------------------

    private fun showTab(tab: String) {
        // Clicking the tab already shown does nothing, so its fragment isn't rebuilt.
        if (tab == currentTab) return
        // Leaving the live tab releases its player and clears the full-screen flag; otherwise
        // backPressed could later try to exit full screen on a new live fragment.
        if (currentTab == "live") {
            liveFragment?.releasePlayer()
            isPlayerInFullScreen = false
        }
        // Home is the only tab reused. For example, live, then home, then live again builds a
        // second LiveFragment, and liveFragment then points at the new one.
        val fragment: Fragment = when (tab) {
            "live" -> LiveFragment().also { liveFragment = it }
            "movies" -> MoviesFragment().also { moviesFragment = it }
            "series" -> SeriesFragment().also { seriesFragment = it }
            "search" -> MasterSearchFragment().also { masterSearchFragment = it }
            else -> (homeFragment ?: HomeFragment.newInstance()).also { homeFragment = it }
        }
        // Set before updateTabsSelection so the new tab gets the active shape.
        currentTab = tab
        updateTabsSelection()
        // As at the start: the header shows (a tab's rows may have hidden it) and the new tab's title takes the focus.
        showHeaderSection()
        when (tab) { "live" -> binding?.tabLive; "movies" -> binding?.tabMovies; "series" -> binding?.tabSeries; "search" -> binding?.tabSearch; else -> binding?.tabHome }?.requestFocus()
        try {
            // Tagged with the tab name. commitAllowingStateLoss allows a switch after
            // onSaveInstanceState without an IllegalStateException, and the commit runs
            // asynchronously, so the fragment is attached a little later.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, tab)
                .commitAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    private fun updateTabsSelection() {
        // Only the tab equal to currentTab gets the fixed active shape; the other four get the
        // focus selector.
        val tabs = mapOf(
            "home" to binding?.tabHome, "live" to binding?.tabLive, "movies" to binding?.tabMovies,
            "series" to binding?.tabSeries, "search" to binding?.tabSearch
        )
        for ((name, view) in tabs) {
            try {
                view?.setBackgroundResource(
                    if (name == currentTab) R.drawable.shape_header_titles_active else R.drawable.selector_header_titles
                )
            } catch (ignored: Exception) {
            }
        }
    }

    fun hideHeaderSection() {
        binding?.containerHeader?.visibility = View.GONE
    }

    fun showHeaderSection() {
        binding?.containerHeader?.visibility = View.VISIBLE
    }

    /**
     * Paired with hideDialogShadow around every dialog here. The exit dialog clears it through
     * onCancelButtonClickedFromDialog, the others through their dismiss listeners.
     */
    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    private fun showProfileFragment() {
        try {
            // One ProfileFragment instance is kept and reused. Its container becomes visible
            // before the commit, so checkProfileFragmentIsOpen turns true at once and starts
            // routing keys and back to the menu.
            val fragment = profileFragment ?: ProfileFragment().also { profileFragment = it }
            binding?.shadowProfileFragment?.visibility = View.VISIBLE
            binding?.profileFragmentContainer?.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                .replace(R.id.profileFragmentContainer, fragment, "profile")
                .commitAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    fun hideProfileFragment() {
        try {
            // The fragment is removed but the reference is kept, so the next showProfileFragment
            // reuses the same instance. Focus returns to the profile button.
            profileFragment?.let {
                supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        } catch (ignored: Exception) {
        }
        binding?.profileFragmentContainer?.visibility = View.GONE
        binding?.shadowProfileFragment?.visibility = View.GONE
        binding?.cvProfile?.requestFocus()
    }

    fun checkProfileFragmentIsOpen(): Boolean {
        // Open means the container is visible; whether the fragment is attached is not checked.
        return binding?.profileFragmentContainer?.visibility == View.VISIBLE
    }

    /**
     * Called when loading finishes and on every onResume. A failure leaves the dot as it was.
     */
    fun updateAnnouncementBadge() {
        try {
            // The dot shows while an announcement has seen == 0, as the announcements list marks it.
            val unread = Common.getAnnouncementsList(this).any { it.seen == 0 }
            binding?.announcementDot?.visibility = if (unread) View.VISIBLE else View.GONE
        } catch (ignored: Exception) {
        }
    }

    // ---- loaders -------------------------------------------------------------------------------

    private fun showLoader() {
        binding?.progressLoader?.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding?.progressLoader?.visibility = View.GONE
    }

    /**
     * Reads the same progressLoader view that showLoader and hideLoader toggle. The dialog loader
     * of showProgressLoader is separate from it.
     */
    fun checkLoaderisVisible(): Boolean {
        return binding?.progressLoader?.visibility == View.VISIBLE
    }

    fun showProgressLoader(context: Context, message: String) {
        // Shows the Common dialog loader, which dismissProgressLoader closes; the inline progress
        // view is not touched.
        Common.showProgressLoader(context, message)
    }

    fun dismissProgressLoader() {
        try {
            Common.dismissProgressLoader()
        } catch (ignored: Exception) {
        }
    }

    fun setLoadingMoviesContent(isLoading: Boolean) {
        isLoadingMoviesContent = isLoading
    }

    fun isLoadingMoviesContent(): Boolean = isLoadingMoviesContent

    fun isFragmentLoadedCompletely(type: String) {
        // A fragment reports its own type when done. The loader hides only if that tab is still
        // shown; for example, movies finishing after a switch to series leaves the loader on.
        if (type == currentTab) {
            hideLoader()
        }
    }

    // ---- dialogs -------------------------------------------------------------------------------

    /** After confirmation the whole playlist is imported again. */
    fun showRefreshAllContentDialog() {
        // The profile menu closes and the shadow shows before the dialog appears. The dismiss
        // listener removes the shadow whether the user picked yes, no or back.
        hideProfileFragment()
        showDialogShadow()
        try {
            AlertDialog.Builder(this)
                .setTitle(R.string.refresh_content)
                .setMessage(R.string.are_you_sure_you_want_to_update_movies_and_series)
                .setPositiveButton(R.string.yes) { _, _ ->
                    startActivity(Intent(this, ImportDataActivity::class.java))
                    // This dashboard finishes after ImportDataActivity starts, so the import
                    // screen doesn't return here on back.
                    finish()
                }
                .setNegativeButton(R.string.no, null)
                .setOnDismissListener { hideDialogShadow() }
                .show()
        } catch (ignored: Exception) {
            // Clears the shadow when building or showing the dialog threw, because no dismiss
            // listener will run then.
            hideDialogShadow()
        }
    }

    /**
     * After confirmation the playlist's data is wiped (clearUserData) and the playlist list, or
     * with a single user the login screen, opens.
     */
    fun showUserLogoutDialog() {
        // Same shadow and menu handling as showRefreshAllContentDialog; only yes calls logoutUser.
        hideProfileFragment()
        showDialogShadow()
        try {
            AlertDialog.Builder(this)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_message)
                .setPositiveButton(R.string.yes) { _, _ -> logoutUser() }
                .setNegativeButton(R.string.no, null)
                .setOnDismissListener { hideDialogShadow() }
                .show()
        } catch (ignored: Exception) {
            hideDialogShadow()
        }
    }

    private fun logoutUser() {
        // The user ID and app type are read on the main thread before the coroutine starts, and
        // clearUserData then gets them on the IO dispatcher.
        val userID = Common.getUserID(this)
        val currentType = Common.getCurrentAPPType(this) ?: ""
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Errors are ignored so the user still reaches the next screen even when
                    // clearing failed.
                    clearUserData(userID, currentType)
                } catch (ignored: Exception) {
                }
            }
            val target = if (AppConst.MULTIUSER_ACTIVE) MultiUserActivity::class.java else LoginActivity::class.java
            val intent = Intent(this@DashboardTVActivity, target)
            // NEW_TASK with CLEAR_TASK empties the task, so back from the login or playlist screen
            // doesn't return to a dashboard.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

    fun showPlaybackErrorSwitchPlayerDialog() {
        liveFragment?.showSwitchPlayerDialog()
    }

    // ---- voice search --------------------------------------------------------------------------

    fun initializeSpeechRecognizer(etSearch: EditText, searchOrb: SpeechOrbViewCustom) {
        // A later call replaces the target field, so results always go to the most recently set
        // search box.
        speechTargetEditText = etSearch
        searchOrb.setOnOrbClickedListener {
            try {
                // Free-form model for open search words. Without a recognizer activity, launch
                // throws, the exception is caught, and the click does nothing.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                speechRecognizerLauncher.launch(intent)
            } catch (ignored: Exception) {
            }
        }
    }

    // ---- reminders -----------------------------------------------------------------------------

    /** A reminder that fired while the dashboard was loading is shown now. */
    fun checkMissedRemindersWhileDashboardLoading() {
        try {
            // Returns when nothing is stored. The payload is cleared before the popup, so one
            // reminder is shown at most once.
            val extras = EPGReminderPayload.getExtras() ?: return
            EPGReminderPayload.clear()
            showReminderPopup(Intent().putExtras(extras))
        } catch (ignored: Exception) {
        }
    }

    fun proceedAhead(liveStream: LiveStreamsDBModel) {
        // Carries on from a reminder to the player screen with that stream, through
        // launchProgramReminderInPlayerScreen.
        launchProgramReminderInPlayerScreen(liveStream)
    }

    // ---- home tab: top picks, continue watching -------------------------------------------------

    fun notifyTopPicksAdapter(streamID: String?) {
        // This and the following home-tab notifiers only forward to homeFragment. Before home has
        // ever been shown they do nothing, and afterwards they reach the kept instance even while
        // another tab is on screen.
        try {
            homeFragment?.notifySubAdapterAtPosition(streamID)
        } catch (ignored: Exception) {
        }
    }

    fun notifyTopPicksAdapter() {
        try {
            // Refreshes the whole top-picks row, unlike the single-stream overload above.
            homeFragment?.notifyTopPicksAdapterFull()
        } catch (ignored: Exception) {
        }
    }

    fun notifyTopPicksAdapterAfterResume(streamIDList: ArrayList<String>) {
        try {
            // Takes the stream IDs changed while away and refreshes only the top picks that match
            // them.
            homeFragment?.notifySubAdapterAtPositionAfterResume(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    fun notifyMoviesContinueWatchingAdapter() {
        try {
            homeFragment?.notifyMoviesContinueWatchingAdapterFull()
        } catch (ignored: Exception) {
        }
    }

    fun notifySeriesContinueWatchingAdapter() {
        try {
            homeFragment?.notifySeriesContinueWatchingAdapterFull()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Refreshes the favourite mark of one stream in the movies continue-watching row.
     */
    fun notifyMoviesContinueWatchingAdapterFavorites(streamID: String?) {
        try {
            homeFragment?.notifyMoviesContinueWatchingAdapterFavoritesItem(streamID)
        } catch (ignored: Exception) {
        }
    }

    fun notifySeriesContinueWatchingAdapterFavorites(streamID: String?) {
        try {
            homeFragment?.notifySeriesContinueWatchingAdapterFavoritesItem(streamID)
        } catch (ignored: Exception) {
        }
    }

    fun notifyContinueWatchingMoviesAdapter() {
        try {
            homeFragment?.refreshContinueWatchingAdapterMovies()
        } catch (ignored: Exception) {
        }
    }

    fun notifyContinueWatchingSeriesAdapter() {
        try {
            homeFragment?.refreshContinueWatchingAdapterSeries()
        } catch (ignored: Exception) {
        }
    }

    fun notifyContinueWatchingMoviesAdapterAfterResume(streamIDList: ArrayList<String>) {
        try {
            homeFragment?.notifyMoviesContinueWatchingAtPositionAfterResume(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    fun notifyContinueWatchingSeriesAdapterAfterResume(streamIDList: ArrayList<String>) {
        try {
            homeFragment?.notifySeriesContinueWatchingAtPositionAfterResume(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    // A category picked in the categories popup of the movies ("vod") or series screen.
    fun handleCategoryClick(liveStreamCategoryID: String?, liveStreamCategoryName: String?, shouldLockCategory: String, adapterType: String) {
        try {
            // Only vod and series are handled; any other adapter type is ignored.
            if (adapterType == "vod") {
                // Movies handle the pick inside their own fragment, while series open a separate
                // screen.
                moviesFragment?.handleCategoryClick(liveStreamCategoryID, liveStreamCategoryName, shouldLockCategory)
            } else if (adapterType == "series" && !liveStreamCategoryID.isNullOrEmpty()) {
                // Opens the category the way a series row's tile does.
                startActivity(
                    Intent(this, ViewAllVODActivity::class.java)
                        .putExtra("category_id", liveStreamCategoryID)
                        .putExtra("is_adult", shouldLockCategory)
                        .putExtra("category_name", liveStreamCategoryName)
                        .putExtra("type", "series")
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * position is the removed item's index in the movies continue-watching row.
     */
    fun notifyItemRemoveFromContinueWatchingAdapter(position: Int) {
        try {
            homeFragment?.notifyItemRemoveFromContinueWatchingAdapter(position)
        } catch (ignored: Exception) {
        }
    }

    fun notifyItemRemoveFromSeriesContinueWatchingAdapter(position: Int) {
        try {
            homeFragment?.notifyItemRemoveFromSeriesContinueWatchingAdapter(position)
        } catch (ignored: Exception) {
        }
    }

    fun setFocusOnContinueWatchingRecyclerviewMovies() {
        try {
            homeFragment?.setFocusOnContinueWatchingRecyclerviewMovies()
        } catch (ignored: Exception) {
        }
    }

    fun setFocusOnContinueWatchingRecyclerviewSeries() {
        try {
            homeFragment?.setFocusOnContinueWatchingRecyclerviewSeries()
        } catch (ignored: Exception) {
        }
    }

    /** The stream ID of the top pick whose details were asked for last. */
    private var topPickStreamID: String? = null

    private fun findRecentInfo(streamID: String?): RecentMoviesInfoModel? =
        recentMoviesInfoModelList.firstOrNull { it.streamID == streamID }

    /** The item's details as the import stored them for the slider ("movies" or "series"). */
    private fun findStoredInfo(streamID: String?, type: String): RecentMoviesInfoModel? =
        Common.repo?.getLastAddedMoviesSeriesFromDB(type)?.firstOrNull { it.streamID == streamID }

    /** Shows the focused top pick's details (title, genre, year, length, backdrop) on the home tab. */
    fun loadTopPicksMovieInfo(name: String?, streamID: String?, isStreamBlocked: Boolean) {
        // Both top-pick loaders set topPickStreamID first, so a late series-info answer can tell
        // whether the focus has moved on.
        try {
            topPickStreamID = streamID
            val info = findRecentInfo(streamID)
            // The stored row is preferred and the recent list is the fallback, while the name
            // image path comes from the recent list only. For example, a stored row without genre
            // shows an empty genre.
            val stored = findStoredInfo(streamID, "movies") ?: info
            homeFragment?.loadTopPicksMovieInfo(
                name,
                stored?.genre ?: "",
                stored?.releaseDate ?: "",
                stored?.duration ?: "",
                if (isStreamBlocked) "" else (stored?.backdropPath ?: ""),
                info?.tmdbMovieNameFilePath ?: ""
            )
        } catch (ignored: Exception) {
        }
    }

    fun loadTopPicksSeriesInfo(name: String?, streamID: String?, backdropPath: String?, isStreamBlocked: Boolean) {
        try {
            topPickStreamID = streamID
            val backdrop = if (isStreamBlocked) "" else (backdropPath ?: "")
            // One-stream playlists take their own route with the stream ID; the season count for
            // them comes from fetchSeriesDetailsOneStreamAPI.
            if (Common.getCurrentAPPType(this)?.contains(AppConst.TYPE_ONESTREAM_API) == true) {
                homeFragment?.loadTopPicksSeriesInfoPosterAndNameOneStream(name, backdrop, streamID ?: "")
            } else {
                val info = findRecentInfo(streamID)
                // Zero when no stored row exists or it holds no count. For example, a stored row
                // with 3 seasons shows "3" at once, while no row starts the network fetch.
                val seasons = findStoredInfo(streamID, "series")?.seasons ?: 0
                // The backdrop is shown before the season count, which may arrive later from
                // fetchTopPickSeasons.
                homeFragment?.loadTopPicksSeriesInfoPosterAndName(backdrop)
                if (seasons == 0) fetchTopPickSeasons(streamID ?: "", name, info?.releaseDate ?: "", info?.tmdbMovieNameFilePath)
                else homeFragment?.loadTopPicksSeriesInfo(
                    info?.releaseDate ?: "",
                    seasons.toString(),
                    name,
                    info?.tmdbMovieNameFilePath
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /** A series pick that no stored row counts the seasons of: the series-info call the series screen makes. */
    private fun fetchTopPickSeasons(seriesId: String, name: String?, releaseDate: String, tmdbSeriesNameFilePath: String?) {
        // Seasons are counted as the keys of the episodes object; for example, keys "1" and "2"
        // give "2". A failed call or a missing object leaves "0".
        lifecycleScope.launch {
            var seasons = "0"
            try {
                val api = Common.retrofitObject(this@DashboardTVActivity)?.create(AuthAPI::class.java)
                // Uses the stored login username and password, with empty strings when they are
                // missing.
                val body = api?.seasonsEpisode(AppConst.CONTENT_TYPE, loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: "",
                    loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: "", AppConst.ACTION_GET_SERIES_INFO, seriesId)?.body()
                seasons = body?.asJsonObject?.getAsJsonObject("episodes")?.size()?.toString() ?: "0"
            } catch (ignored: Exception) {
            }
            // only while that pick still has the focus
            if (seriesId == topPickStreamID && homeFragment?.binding?.rvTopAdded?.hasFocus() == true) {
                homeFragment?.loadTopPicksSeriesInfo(releaseDate, seasons, name, tmdbSeriesNameFilePath)
            }
        }
    }

    /** One-stream top picks: the season count and release date come from the series-info call. */
    fun fetchSeriesDetailsOneStreamAPI(seriesId: String, movieName: String) {
        // Starts with an empty date and "0" seasons, which are shown when the call fails or the
        // body isn't a JSON object.
        lifecycleScope.launch {
            var releaseDate = ""
            var seasons = "0"
            try {
                val api = Common.retrofitObject(this@DashboardTVActivity)?.create(AuthAPI::class.java)
                val token = Common.getOneStreamToken(this@DashboardTVActivity)
                val response = api?.seasonsEpisodeOneStream(seriesId, token)
                val body = response?.body()
                if (body != null && body.isJsonObject) {
                    val obj = body.asJsonObject
                    val info = if (obj.has("info") && obj.get("info").isJsonObject) obj.getAsJsonObject("info") else null
                    // releaseDate is tried first, then release_date. A JSON null counts as
                    // missing, so the date can end as an empty string.
                    releaseDate = info?.get("releaseDate")?.takeIf { !it.isJsonNull }?.asString
                        ?: info?.get("release_date")?.takeIf { !it.isJsonNull }?.asString ?: ""
                    if (obj.has("seasons") && obj.get("seasons").isJsonArray) {
                        // The season count is the length of the seasons array; for example, three
                        // entries give "3".
                        seasons = obj.getAsJsonArray("seasons").size().toString()
                    }
                }
            } catch (ignored: Exception) {
            }
            try {
                // The name image path is always empty for one-stream picks.
                homeFragment?.loadTopPicksSeriesInfo(releaseDate, seasons, movieName, "")
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Refreshes the whole top-picks row and the open popup's favourite state after cloud
     * favourites arrive.
     */
    fun onReceiveFavoritesDataFromFirebaseRealtimeDatabase() {
        try {
            homeFragment?.notifyTopPicksAdapterFull()
            homeFragment?.updateFavoriteStatusInPopUpWindow()
        } catch (ignored: Exception) {
        }
    }

    // ---- favourites in the local database -----------------------------------------------------

    suspend fun addFavoriteInLocalDBSuspended(streamID: String, position: Int, type: String, name: String?, favoriteType: String) {
        // The category and num are taken from the recent list before the IO switch. A stream not
        // in that list gets a null category and num "0".
        val info = findRecentInfo(streamID)
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = info?.categoryID
            favouriteDBModel.streamID = streamID
            favouriteDBModel.name = name
            favouriteDBModel.num = (info?.num ?: 0).toString()
            favouriteDBModel.userID = Common.getUserID(this@DashboardTVActivity)
            // series goes to the series favourites and every other type to vod. Afterwards the
            // matching cached favourites list is reread from the database.
            if (favoriteType == "series") {
                Common.repo?.addToFavourite(favouriteDBModel, "series")
                Common.fetchUpdatedSeriesFavoritesFromDB(this@DashboardTVActivity)
            } else {
                Common.repo?.addToFavourite(favouriteDBModel, "vod")
                Common.fetchUpdatedMovieFavoritesFromDB(this@DashboardTVActivity)
            }
        }
        // Adapter updates run back on the main thread, after the database work.
        withContext(Dispatchers.Main) {
            onTopPicksFavoriteChanged(streamID, info?.categoryID, position, favoriteType)
        }
    }

    suspend fun deleteFavoriteFromLocalDBSuspended(streamID: String, favoriteType: String) {
        val info = findRecentInfo(streamID)
        withContext(Dispatchers.IO) {
            // The delete is keyed by stream ID and user only; favoriteType only picks which cached
            // list is reread.
            Common.repo?.deleteFavourite(streamID, Common.getUserID(this@DashboardTVActivity))
            if (favoriteType == "series") {
                Common.fetchUpdatedSeriesFavoritesFromDB(this@DashboardTVActivity)
            } else {
                Common.fetchUpdatedMovieFavoritesFromDB(this@DashboardTVActivity)
            }
        }
        withContext(Dispatchers.Main) {
            // Position 0 is passed because a delete carries no row position.
            onTopPicksFavoriteChanged(streamID, info?.categoryID, 0, favoriteType)
        }
    }

    private fun onTopPicksFavoriteChanged(streamID: String, categoryID: String?, position: Int, favoriteType: String) {
        // The top pick is refreshed first, then the movies or series rows with the calledFrom
        // value top_picks.
        notifyTopPicksAdapter(streamID)
        if (favoriteType == "series") {
            updateSeriesFavoritesInAdapterFromLocalDB(categoryID, streamID, "top_picks", position)
        } else {
            updateMovieFavoritesInAdapterFromLocalDB(categoryID, streamID, "top_picks", position)
        }
    }

    // ---- movies and series tabs --------------------------------------------------------------

    fun updateMovieFavoritesInAdapterFromLocalDB(categoryID: String?, streamID: String?, calledFrom: String, position: Int) {
        try {
            // Once the movies tab has been opened, its fragment does the whole update, even after
            // another tab is shown. Before that, only the top pick and the movies
            // continue-watching entry are refreshed.
            if (moviesFragment != null) {
                moviesFragment?.updateMovieFavoritesInAdapterFromLocalDB(calledFrom, categoryID, streamID, position)
            } else {
                notifyTopPicksAdapter(streamID)
                notifyMoviesContinueWatchingAdapterFavorites(streamID)
            }
        } catch (ignored: Exception) {
        }
    }

    fun updateSeriesFavoritesInAdapterFromLocalDB(categoryID: String?, streamID: String?, calledFrom: String, position: Int) {
        try {
            // Same split as the movies method: the series fragment when set, otherwise the top
            // pick and the series continue-watching entry.
            if (seriesFragment != null) {
                seriesFragment?.updateSeriesFavoritesInAdapterFromLocalDB(calledFrom, categoryID, streamID, position)
            } else {
                notifyTopPicksAdapter(streamID)
                notifySeriesContinueWatchingAdapterFavorites(streamID)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The movies fragment rebuilds its rows after a favourite change in the search tab.
     */
    fun updateMovieAdapterFromMasterSearch() {
        try {
            moviesFragment?.updateMovieAdapterFromMasterSearch()
        } catch (ignored: Exception) {
        }
    }

    fun updateSeriesAdapterFromMasterSearch() {
        try {
            seriesFragment?.updateSeriesAdapterFromMasterSearch()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The movies fragment refreshes each row that contains one of these stream IDs.
     */
    fun notifyAllRowsWithMatchingStreamIDMovies(streamIDList: ArrayList<String>) {
        try {
            moviesFragment?.notifyAllRowsWithMatchingStreamID(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    fun notifyAllRowsWithMatchingStreamIDSeries(streamIDList: ArrayList<String>) {
        try {
            seriesFragment?.notifyAllRowsWithMatchingStreamID(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    fun notifySubAdapterWithStreamIDAfterResumeMovies(streamIDList: ArrayList<String>) {
        try {
            moviesFragment?.notifySubAdapterWithStreamIDAfterResume(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    fun notifySubAdapterWithStreamIDAfterResumeSeries(streamIDList: ArrayList<String>) {
        try {
            seriesFragment?.notifySubAdapterWithStreamIDAfterResume(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    fun notifyMoviesRowWithCategoryID(categoryID: String) {
        try {
            moviesFragment?.notifyRowWithCategoryID(categoryID)
        } catch (ignored: Exception) {
        }
    }

    /**
     * A null categoryID becomes an empty string before reaching the fragment.
     */
    fun favoriteRowInsertedMoviesFirstTime(calledFrom: String?, streamIDList: ArrayList<String>, categoryID: String?) {
        try {
            moviesFragment?.favoriteRowInsertedFirstTime(calledFrom, streamIDList, categoryID ?: "")
        } catch (ignored: Exception) {
        }
    }

    fun favoriteRowInsertedSeriesFirstTime(calledFrom: String?, streamIDList: ArrayList<String>, categoryID: String?) {
        try {
            seriesFragment?.favoriteRowInsertedFirstTime(calledFrom, streamIDList, categoryID ?: "")
        } catch (ignored: Exception) {
        }
    }

    /**
     * itemPosition is the favourites row's position in the movies list.
     */
    fun favoriteRowRemovedMovies(itemPosition: Int) {
        try {
            moviesFragment?.favoriteRowRemoved(itemPosition)
        } catch (ignored: Exception) {
        }
    }

    fun favoriteRowRemovedSeries(itemPosition: Int) {
        try {
            seriesFragment?.favoriteRowRemoved(itemPosition)
        } catch (ignored: Exception) {
        }
    }

    /** A long press removed one item of the favourites row; the row keeps `size` items. */
    fun itemRemovedFromFavoriteRowOnLongPress(size: Int, streamID: String, type: String) {
        // The favourites row title shows the new size. Continue watching and top picks then
        // refresh the same stream, so its favourite mark matches everywhere.
        try {
            if (type == "series") {
                seriesFragment?.notifyFavoriteRowTitle(size)
                notifySeriesContinueWatchingAdapterFavorites(streamID)
            } else {
                moviesFragment?.notifyFavoriteRowTitle(size)
                notifyMoviesContinueWatchingAdapterFavorites(streamID)
            }
            notifyTopPicksAdapter(streamID)
        } catch (ignored: Exception) {
        }
    }

    /** The last favourite was removed by a long press: the row goes and the other lists follow. */
    fun onLastItemRemovedFromFavoriteRowOnLongPress(categoryID: String?, streamID: String, calledFrom: String, position: Int, type: String) {
        // series goes to the series path, every other type to movies; the calledFrom value is
        // passed through unchanged.
        if (type == "series") {
            updateSeriesFavoritesInAdapterFromLocalDB(categoryID, streamID, calledFrom, position)
        } else {
            updateMovieFavoritesInAdapterFromLocalDB(categoryID, streamID, calledFrom, position)
        }
    }

    fun onItemRemovedFromMoviesAdapterNotFromFavoriteRow(streamID: String, categoryID: String?, position: Int, type: String) {
        if (type == "series") {
            // Uses the calledFrom value popup; any type other than series counts as movies.
            updateSeriesFavoritesInAdapterFromLocalDB(categoryID, streamID, "popup", position)
        } else {
            updateMovieFavoritesInAdapterFromLocalDB(categoryID, streamID, "popup", position)
        }
    }

    fun scrollRecyclerviewToTop(type: String) {
        try {
            // Any type other than series scrolls the movies list.
            if (type == "series") seriesFragment?.scrollRecyclerviewToTop() else moviesFragment?.scrollRecyclerviewToTop()
        } catch (ignored: Exception) {
        }
    }

    fun onReceiveRowIndex(index: Int) {
        try {
            // Only the home, movies and series tabs take row indexes; on live or search the index
            // is dropped.
            when (currentTab) {
                "home" -> homeFragment?.onReceiveRowIndex(index)
                "movies" -> moviesFragment?.onReceiveRowIndex(index)
                "series" -> seriesFragment?.onReceiveRowIndex(index)
            }
        } catch (ignored: Exception) {
        }
    }

    fun onReceiveFocusedItemIndexFromSliderAdapter(index: Int, type: String?) {
        try {
            // Any type other than series, null included, goes to the movies fragment.
            if (type == "series") {
                seriesFragment?.onReceiveFocusedItemIndexFromSliderAdapter(index)
            } else {
                moviesFragment?.onReceiveFocusedItemIndexFromSliderAdapter(index)
            }
        } catch (ignored: Exception) {
        }
    }

    fun zoomInCategoriesTitle(index: Int) {
        try {
            // Chosen by currentTab, not by a passed type, so every tab other than series zooms the
            // movies titles.
            if (currentTab == "series") seriesFragment?.zoomInCategoriesTitle(index) else moviesFragment?.zoomInCategoriesTitle(index)
        } catch (ignored: Exception) {
        }
    }

    // ---- search tab ----------------------------------------------------------------------------

    fun pauseRecyclerviewAnimationInMasterSearch(shouldPause: Boolean) {
        try {
            // Does nothing until the search tab has been opened once.
            masterSearchFragment?.pauseRecyclerviewAnimation(shouldPause)
        } catch (ignored: Exception) {
        }
    }

    // ---- live tab ------------------------------------------------------------------------------

    @JvmName("isPlayerInFullScreenNow")
    fun isPlayerInFullScreen(): Boolean = isPlayerInFullScreen

    @JvmName("getSelectedLiveCategoryIDNow")
    fun getSelectedLiveCategoryID(): String = selectedLiveCategoryID

    @JvmName("getRefNow")
    fun getRef(): DatabaseReference? = ref

    /**
     * onResume passes 2 after a change in channel history. The value is only forwarded here.
     */
    fun notifyLeftSideCategoriesAdapter(dataSetType: Int) {
        try {
            liveFragment?.notifyLeftSideCategoriesAdapter(dataSetType)
        } catch (ignored: Exception) {
        }
    }

    fun notifyLiveTVChannelsAdapterForAllChannelsRemoved() {
        try {
            liveFragment?.notifyLiveTVChannelsAdapterForAllChannelsRemoved()
        } catch (ignored: Exception) {
        }
    }

    fun loadLiveCategoryData(categoryID: String) {
        // Stored before forwarding, so the choice is kept even when no live fragment exists.
        selectedLiveCategoryID = categoryID
        try {
            liveFragment?.loadLiveCategoryData(categoryID)
        } catch (ignored: Exception) {
        }
    }

    fun handleChannelClick(position: Int, liveStream: LiveStreamsDBModel?) {
        try {
            liveFragment?.handleChannelClick(position, liveStream)
        } catch (ignored: Exception) {
        }
    }

    fun setCurrentlyFocusedChannelIndex(position: Int) {
        try {
            liveFragment?.setCurrentlyFocusedChannelIndex(position)
        } catch (ignored: Exception) {
        }
    }

    fun fetchSingleChannelEPGFromDB(epgChannelID: String) {
        try {
            liveFragment?.fetchSingleChannelEPGFromDB(epgChannelID)
        } catch (ignored: Exception) {
        }
    }

    fun updateCurrentChannelStatusInLiveFragmentSmallEPGWindow(liveChannel: LiveStreamsDBModel?) {
        try {
            liveFragment?.updateCurrentChannelStatusInLiveFragmentSmallEPGWindow(liveChannel)
        } catch (ignored: Exception) {
        }
    }

    fun updateFavoriteIconSmallWindow(status: String) {
        try {
            liveFragment?.updateFavoriteIconSmallWindow(status)
        } catch (ignored: Exception) {
        }
    }

    fun fetchTracksInfo() {
        try {
            liveFragment?.fetchTracksInfo()
        } catch (ignored: Exception) {
        }
    }

    fun getTracksList(position: Int): ArrayList<com.talvivex.infinitytvboxapp.model.ExoTrackModel> {
        // An empty list when there is no live fragment or no player helper.
        return liveFragment?.playerHelper?.getTracksList(position) ?: ArrayList()
    }

    /**
     * These four forward the empty-state views to the live fragment; with no live fragment they do
     * nothing.
     */
    fun noCategoryFound() {
        liveFragment?.noCategoryFound()
    }

    fun hideNoCategoryFound() {
        liveFragment?.hideNoCategoryFound()
    }

    fun noChannelFound() {
        liveFragment?.noChannelFound()
    }

    fun hideNoChannelFound() {
        liveFragment?.hideNoChannelFound()
    }

    /** In the Firebase storage mode the cloud favourites, continue watching and live channels watched are read back under the user's root node. */
    private fun attachFirebaseListeners() {
        // Any other storage mode skips all cloud listeners. The root node depends on the md5 flag
        // and has to match the one onDestroy computes to detach them.
        if (Common.getAppStoragePreferenceMode(this) != AppConst.APP_STORAGE_PREF_MODE_FIREBASE) return
        val rootNode = Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption)
        FirebaseRepository.attachLiveFavoriteListener(ref, rootNode)
        FirebaseRepository.attachMoviesFavoriteListener(ref, rootNode)
        FirebaseRepository.attachSeriesFavoriteListener(ref, rootNode)
        FirebaseRepository.attachMovieContinueWatchingListener(ref, rootNode)
        FirebaseRepository.attachSeriesContinueWatchingListener(ref, rootNode)
        // Attached per instance and always removed in this instance's onDestroy, unlike the shared
        // repository listeners.
        ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)?.child(AppConst.CHILD_PATH_LIVE)?.addValueEventListener(liveRecentListener)
    }

    /** The Live tab's Recently watched from the cloud; with the tab not shown, only the list it reads when made is filled. */
    private val liveRecentListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A replaced LiveFragment is still referenced but no longer added; isAdded keeps
            // updates away from it.
            lifecycleScope.launch { (liveFragment?.takeIf { it.isAdded } ?: LiveFragment()).updateLiveRecent(snapshot) }
        }
        // A cancelled read is ignored, and the Live tab's recent list keeps its last contents.
        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onDestroy() {
        // Unregistered first, so the slider reload isn't started again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sliderContentReceiver)
        val rootNode = Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption)
        // This instance is removed before the emptiness test. For example, with A and B loaded,
        // destroying A leaves B, and the shared listeners stay attached.
        loadedDashboards.remove(this)
        // the cloud listeners are shared: a restart's new dashboard, loaded before this one goes, keeps them
        if (loadedDashboards.isEmpty()) {
            FirebaseRepository.detachLiveFavoriteListener(ref, rootNode)
            FirebaseRepository.detachMoviesFavoriteListener(ref, rootNode)
            FirebaseRepository.detachSeriesFavoriteListener(ref, rootNode)
            FirebaseRepository.dettachMovieContinueWatchingListener(ref, rootNode)
            FirebaseRepository.dettachSeriesContinueWatchingListener(ref, rootNode)
        }
        ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)?.child(AppConst.CHILD_PATH_LIVE)?.removeEventListener(liveRecentListener)
        // Recomputed from the remaining instances, so it stays true while a newer loaded dashboard
        // lives and turns false with the last one.
        AppConst.IS_DASHBOARD_LOADED_COMPLETELY = loadedDashboards.isNotEmpty()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // The badge is reread on every return to the dashboard.
        updateAnnouncementBadge()
        // Back from a player, the watching history or Settings: the Live tab's Recently watched row reads its store again
        if (AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory || AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistoryLimitChanged) {
            // Both flags are reset after the notify, so the next resume doesn't refresh the list
            // again without a new change.
            notifyLeftSideCategoriesAdapter(2)
            AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = false
            AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistoryLimitChanged = false
        }
    }
}
