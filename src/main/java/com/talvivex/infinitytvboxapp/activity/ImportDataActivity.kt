/*
 * Drives a one-time playlist import screen by chaining view model requests in a fixed order and
 * reacting to each UI event with the next request. The order is live categories, then live
 * streams, then VOD categories, VOD streams and optional movie info, then series categories,
 * series streams and optional series info, and finally a database update that marks all content as
 * imported. The helper owns the view binding and progress display, and sends requests back through
 * a listener that forwards them to the view model. A flag holds a pending dashboard hand-off when
 * the import finishes while the app is not visible, so onResume can complete it later.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityImportDataBinding
import com.talvivex.infinitytvboxapp.helper.ImportDataActivityHelper
import com.talvivex.infinitytvboxapp.interfaces.ImportDataListener
import com.talvivex.infinitytvboxapp.sealedclasses.ImportDataActivityEvents
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.viewmodel.ImportDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hosts the import flow. Back navigation is overridden for the whole run, so the screen only
 * closes through the dashboard hand-off.
 */
@AndroidEntryPoint
class ImportDataActivity : Hilt_ImportDataActivity() {
    /**
     * Activity-scoped view model. Every network and database step goes through it, and its
     * importAction stream carries results back to this screen.
     */
    private val viewModel: ImportDataViewModel by viewModels()

    /**
     * Nullable because it is only assigned in onCreate, and the helper receives it as a nullable
     * reference.
     */
    private var binding: ActivityImportDataBinding? = null
    lateinit var context: Context
    /**
     * Created in initHelp. Every call below uses a safe call, so events handled before it exists
     * are ignored instead of crashing.
     */
    var helper: ImportDataActivityHelper? = null
    lateinit var loginSharedPrefs: SharedPreferences
    lateinit var settingsSharedPrefs: SharedPreferences
    /**
     * Set when the import finished while the process was not started. onResume reads it to finish
     * the skipped hand-off.
     */
    private var shouldProceedToDashboardNow: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding and context must be set before initHelp, because the helper is built from
        // the binding and later calls use context.
        binding = ActivityImportDataBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this

        // Reset on every creation, so a recreated activity does not inherit a pending hand-off.
        shouldProceedToDashboardNow = false
        loginSharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsSharedPrefs = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)

        initHelp()
        handleBackPress()

        // Observers start after the helper exists, so events that trigger progress updates find a
        // helper to call.
        addObservers()
    }

    /**
     * A single when over importAction events acts as the state machine for the import. Each branch
     * updates progress and starts the next request, passing along the same credentials, login
     * type, token and user ID.
     */
    private fun addObservers() {

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.importAction.collect { event ->
                    when (event) {
                        is ImportDataViewModel.UiEvent.AllMoviesInfoFetchedSuccessfully -> {
                            // Movie info is the last VOD step, so the chain moves on to series
                            // categories.
                            viewModel.getCategories(
                                username = event.username,
                                password = event.password,
                                requestType = "series",
                                loginType = event.loginType,
                                oneStreamToken = event.oneStreamToken,
                                userID = event.userID
                            )
                        }

                        is ImportDataViewModel.UiEvent.AllSeriesInfoFetchedSuccessfully -> {
                            allSeriesInfoFetchedSuccessfully()
                        }

                        is ImportDataViewModel.UiEvent.CategoriesResponse -> {
                            // Categories arrive first for each content type, and the matching
                            // streams request follows with the same response type.
                            when (event.responseType) {
                                "live" -> {
                                    // Progress runs on a 0 to 1000 scale. Each step's second value
                                    // is the next step's first, so live categories cover 0 to 160.
                                    helper?.updateProgressBar(
                                        0,
                                        160
                                    )
                                    viewModel.getStreams(
                                        username = event.username,
                                        password = event.password,
                                        requestType = event.responseType,
                                        loginType = event.loginType,
                                        oneStreamToken = event.oneStreamToken,
                                        userID = event.userID
                                    )
                                }

                                "vod" -> {
                                    // VOD categories continue from where live streams ended, at
                                    // 330, and cover 330 to 450.
                                    helper?.updateProgressBar(
                                        330,
                                        450
                                    )
                                    viewModel.getStreams(
                                        username = event.username,
                                        password = event.password,
                                        requestType = event.responseType,
                                        loginType = event.loginType,
                                        oneStreamToken = event.oneStreamToken,
                                        userID = event.userID
                                    )
                                }

                                "series" -> {
                                    // Series categories start at 660, which is where both VOD exit
                                    // paths end.
                                    helper?.updateProgressBar(
                                        660,
                                        780
                                    )
                                    viewModel.getStreams(
                                        username = event.username,
                                        password = event.password,
                                        requestType = event.responseType,
                                        loginType = event.loginType,
                                        oneStreamToken = event.oneStreamToken,
                                        userID = event.userID
                                    )
                                }
                            }
                        }

                        is ImportDataViewModel.UiEvent.StreamsResponse -> {
                            // A streams result marks its type as completed before moving on, so
                            // the helper's status shows the latest finished stage.
                            when (event.responseType) {
                                "live" -> {
                                    // Live has no extra info step, so it goes straight to VOD
                                    // categories, covering 160 to 330.
                                    helper?.setCurrentlyCompletedContentStatus("live")
                                    helper?.updateProgressBar(
                                        160,
                                        330
                                    )
                                    viewModel.getCategories(
                                        username = event.username,
                                        password = event.password,
                                        requestType = "vod",
                                        loginType = event.loginType,
                                        oneStreamToken = event.oneStreamToken,
                                        userID = event.userID
                                    )
                                }

                                "vod" -> {
                                    helper?.setCurrentlyCompletedContentStatus("vod")
                                    // Only when VOD streams were saved is movie info fetched. With
                                    // nothing saved, the flow skips from 450 directly to 660 and
                                    // series categories.
                                    if (event.isStreamSavedToDB) {
                                        helper?.updateProgressBar(
                                            450,
                                            600
                                        )
                                        viewModel.startMoviesInfoRequest(
                                            username = event.username,
                                            password = event.password,
                                            requestType = "vod",
                                            loginType = event.loginType,
                                            oneStreamToken = event.oneStreamToken,
                                            userID = event.userID
                                        )


                                    } else {
                                        // This range, 450 to 660, also covers the movie info
                                        // segment, so the bar lands where the other path would.
                                        helper?.updateProgressBar(
                                            450,
                                            660
                                        )
                                        viewModel.getCategories(
                                            username = event.username,
                                            password = event.password,
                                            requestType = "series",
                                            loginType = event.loginType,
                                            oneStreamToken = event.oneStreamToken,
                                            userID = event.userID
                                        )
                                    }
                                }

                                "series" -> {
                                    helper?.setCurrentlyCompletedContentStatus("series")
                                    // Series info is fetched only when series streams were saved.
                                    // Otherwise the bar jumps straight to 1000.
                                    if (event.isStreamSavedToDB) {
                                        helper?.updateProgressBar(
                                            780,
                                            940
                                        )
                                        viewModel.startSeriesInfoRequest(
                                            username = event.username,
                                            password = event.password,
                                            requestType = "series",
                                            loginType = event.loginType,
                                            oneStreamToken = event.oneStreamToken,
                                            userID = event.userID
                                        )
                                    } else {
                                        // The skip path ends the import here, so the bar is driven
                                        // to the 1000 end point.
                                        helper?.updateProgressBar(
                                            780,
                                            1000
                                        )
                                        // When live, movies and series are all empty, the dialog
                                        // is shown and the imported status is not written. If any
                                        // one of them has content, the import is recorded as
                                        // complete.
                                        if (event.emptyLive && event.emptyMovies && event.emptySeries) {
                                            helper?.showContentNotDownloadedDialog()
                                        } else {
                                            updateAllContentImportedStatusInDB()
                                        }
                                    }

                                }
                            }
                        }

                        is ImportDataViewModel.UiEvent.OnRecentlyAddedMoviesListEmptyFound -> {
                            // An empty recently-added movie list covers the movie info range, 600
                            // to 660, and moves on to series categories, exactly like a finished
                            // movie info fetch.
                            helper?.updateProgressBar(
                                600,
                                660
                            )
                            viewModel.getCategories(
                                username = event.username,
                                password = event.password,
                                requestType = "series",
                                loginType = event.loginType,
                                oneStreamToken = event.oneStreamToken,
                                userID = event.userID
                            )
                        }

                        is ImportDataViewModel.UiEvent.OnRecentlyAddedSeriesListEmptyFound -> {
                            // An empty recently-added series list closes the last range, 940 to
                            // 1000, and ends the import through the same delayed path as a
                            // finished series info fetch.
                            helper?.updateProgressBar(
                                940,
                                1000
                            )
                            allSeriesInfoFetchedSuccessfully()
                        }

                        // Fires after the view model clears the current playlist. The helper
                        // decides what follows.
                        ImportDataViewModel.UiEvent.OnDeletedCurrentPlaylistDataSuccess -> {
                            helper?.onClearedPlaylistData()
                        }

                        is ImportDataViewModel.UiEvent.onAddedImportStatusList -> {
                            // The helper continues once the view model confirms the import status
                            // list was added.
                            helper?.afterAddedImportDataStatusList()
                        }

                        is ImportDataViewModel.UiEvent.ProceedToDashboard -> headToDashboardActivity()
                        is ImportDataViewModel.UiEvent.UpdateCurrentlyCompletedStreamTypeProgress -> {
                            // Reports per-request progress during movie and series info fetches.
                            // The helper method chosen depends on login type, and only the size
                            // field for that login type is passed. For any other login type, only
                            // the completed status is updated.
                            helper?.setCurrentlyCompletedContentStatus(event.streamType)
                            // The stream type labels here are "movies" and "series", not the
                            // "live" and "vod" values used by the categories and streams events.
                            if (event.loginType == AppConst.TYPE_API) {
                                when (event.streamType) {
                                    "movies" -> {
                                        helper?.updateProgressBarForMoviesInfo(
                                            currentRequestCount = event.requestCount,
                                            lastAddedMoviesListXtreamCodesSize = event.lastAddedMoviesListXtreamCodesSize
                                        )
                                    }

                                    "series" -> {
                                        helper?.updateProgressBarForSeriesInfo(
                                            currentRequestCount = event.requestCount,
                                            lastAddedSeriesListXtreamCodesSize = event.lastAddedSeriesListXtreamCodesSize
                                        )
                                    }
                                }
                            } else if (event.loginType == AppConst.TYPE_ONESTREAM_API) {
                                // OneStream logins use separate helper methods and the OneStream
                                // list sizes.
                                when (event.streamType) {
                                    "movies" -> {
                                        helper?.updateProgressBarForMoviesInfoOneStream(
                                            currentRequestCount = event.requestCount,
                                            lastAddedMoviesListOneStreamAPISize = event.lastAddedMoviesListOneStreamAPISize
                                        )
                                    }

                                    "series" -> {

                                        helper?.updateProgressBarForSeriesInfoOneStream(
                                            currentRequestCount = event.requestCount,
                                            lastAddedSeriesListOneStreamAPISize = event.lastAddedSeriesListOneStreamAPISize
                                        )
                                    }
                                }
                            }
                        }

                        is ImportDataViewModel.UiEvent.CheckPlaylistImportStatus -> {}
                        is ImportDataViewModel.UiEvent.OnAPIResponseError -> {}
                        is ImportDataViewModel.UiEvent.ProceedToLogin -> {}
                        is ImportDataViewModel.UiEvent.SetCurrentAppType -> {}
                        is ImportDataViewModel.UiEvent.SetUserID -> {}
                    }
                }
            }
        }
    }

    /**
     * Waits 800 ms on the main looper before marking all content imported. Both the series info
     * path and the empty-series path end here.
     */
    fun allSeriesInfoFetchedSuccessfully() {
        val handler = Handler(Looper.getMainLooper())
        // The posted task is not tied to the lifecycle, so it still runs if the activity stops
        // within those 800 ms.
        handler.postDelayed(
            { updateAllContentImportedStatusInDB() },
            800
        )
    }

    /**
     * Replaces back navigation with a "please wait" toast, so the user cannot leave mid-import.
     */
    private fun handleBackPress() {
        // On every API, the AndroidX dispatcher is used with an always-enabled callback bound to
        // this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showBackPressMessage()
                }
            })
    }


    /**
     * Ends the import. It schedules the background playlist import work, records the pending
     * hand-off, and clears the "killed in background on home press" status for the current user.
     * It navigates only if the app is in the foreground.
     */
    fun headToDashboardActivity() {
        // The work request is scheduled before the foreground check, so it is queued whether or
        // not navigation happens now.
        Common.scheduleWorkManagerRequestForPlaylistBackgroundImport(context)
        // Raised before the background check, so onResume can detect a hand-off that was skipped
        // while the app was not visible.
        shouldProceedToDashboardNow = true
        Common.setAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(
            context,
            false,
            Common.getUserID(context)
        )
        SmartersLog.e(
            "import_data",
            "setAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress : false"
        )
        // While in the background, the activity stays open with the flag set. No transition
        // animation is used, and finish removes this screen from the back stack.
        if (!isAppInBackground()) {
            Common.startDashboardAsFreshInstance(context, false)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * Builds the helper with the binding, both preference objects and a listener that turns helper
     * events into view model calls, then initialises it. Several event types are accepted but do
     * nothing here.
     */
    private fun initHelp() {
        helper = ImportDataActivityHelper(
            this,
            binding,
            loginSharedPrefs,
            settingsSharedPrefs,
            object : ImportDataListener {
                override fun onEvent(event: ImportDataActivityEvents) {
                    when (event) {
                        is ImportDataActivityEvents.onNothing -> {

                        }

                        is ImportDataActivityEvents.requestCategories -> {
                            // Categories requested by the helper use the event's own request type.
                            // This is how the chain is entered, since the observer only chains
                            // from results.
                            viewModel.getCategories(
                                username = event.username,
                                password = event.password,
                                requestType = event.requestType,
                                loginType = event.loginType,
                                oneStreamToken = event.oneStreamToken,
                                userID = event.userID
                            )
                        }

                        is ImportDataActivityEvents.requestStreams -> {

                        }

                        is ImportDataActivityEvents.getImportTableCount -> {
                            // The user ID comes from Common for this activity, not from the event.
                            viewModel.getImportTableCount(
                                event.loginType,
                                Common.getUserID(this@ImportDataActivity)
                            )

                        }

                        is ImportDataActivityEvents.addImportList -> {

                        }

                        is ImportDataActivityEvents.startMoviesInfoRequest -> {
                        }

                        is ImportDataActivityEvents.checkAndUpdateEPGSource -> {
                            // Forwards the EPG source details so the view model adds the source
                            // only if it is not already stored.
                            viewModel.addEPGSourceIfNotExists(
                                currentAPPType = event.currentAPPType,
                                urlEPG = event.urlEPG,
                                formattedURL = event.formattedURL,
                                password = event.password,
                                oneStreamToken = event.oneStreamToken,
                                userid = event.userid,
                                username = event.username,
                                playlistName = event.playlistName
                            )
                        }

                        is ImportDataActivityEvents.deleteCurrentPlaylistData -> {
                            // The updatedFrom value from the event is passed through unchanged.
                            // The OnDeletedCurrentPlaylistDataSuccess event reports completion.
                            viewModel.makeCurrentPlaylistEmpty(
                                event.userID,
                                event.loginType, event.updatedFrom
                            )
                        }
                    }
                }
            })
        // The non-null assertion holds because helper was assigned just above.
        helper!!.initialise()
    }

    /**
     * Shared by both back-handling paths. The text comes from the please_wait string resource.
     */
    private fun showBackPressMessage() {
        val backPressWarning = context.resources.getString(R.string.please_wait)
        Common.showToast(context, backPressWarning)
    }


    /**
     * Also covers returning to the foreground after headToDashboardActivity skipped navigation.
     */
    override fun onResume() {
        super.onResume()
        try {
            // Any exception from unregistering is swallowed, so onResume always goes on to the
            // hand-off check.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiverAllPublishedData)
        } catch (e: Exception) {
        }
        // Finish a dashboard hand-off that was skipped while the app was in the background
        if (shouldProceedToDashboardNow) {
            updateAllContentImportedStatusInDB()
        }
    }



    /**
     * Sends the current user's ID to the view model. The delayed series path, the non-empty final
     * streams result and onResume all call this.
     */
    fun updateAllContentImportedStatusInDB() {
        viewModel.updateAllContentImportedStatusInDB(Common.getUserID(this))
    }


    /**
     * Checks the process-wide lifecycle, not this activity's. It returns true when no activity of
     * the app is at least STARTED.
     */
    fun isAppInBackground(): Boolean {
        return !ProcessLifecycleOwner
            .get()
            .lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Both shadow methods are public pass-throughs to the helper. They do nothing while the helper
     * is null.
     */
    fun showShadowBehindDialog() {
        helper?.showShadowBehindDialog()
    }

    fun hideShadowBehindDialog() {
        helper?.hideShadowBehindDialog()
    }

}
