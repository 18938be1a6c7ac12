/*
 * Runs the playlist selection screen. It inflates the layout, builds a MultiUserActivityHelper
 * that does the UI and navigation work, and asks MultiUserViewModel to load the playlist list.
 * Results come back as UiEvent values, collected while the activity is at least STARTED. Each
 * event goes to the helper for screens and dialogs, to Common for stored values, or back to the
 * view model as a follow-up request. The helper reports user actions as MultiUserActivityEvents,
 * which are forwarded to the view model. A local broadcast, active between onResume and onPause,
 * reloads the list when a playlist picture changes, and Back leads to an exit dialog that can end
 * the process.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talvivex.infinitytvboxapp.adapter.MultiUserAdapter
import com.talvivex.infinitytvboxapp.callback.ErrorType
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.databinding.ActivityMultiuserBinding
import com.talvivex.infinitytvboxapp.helper.MultiUserActivityHelper
import com.talvivex.infinitytvboxapp.interfaces.FileSelectedListenerFromDialog
import com.talvivex.infinitytvboxapp.interfaces.M3uFileSelectionListenerFromDialog
import com.talvivex.infinitytvboxapp.interfaces.MultiUserActivityEventsInterface
import com.talvivex.infinitytvboxapp.interfaces.MultiUserAdapterListener
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.sealedclasses.MultiUserActivityEvents
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.IJKLibsInitializer
import com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel

import kotlinx.coroutines.launch

import java.io.File
import kotlin.system.exitProcess

class MultiUserActivity : Hilt_MultiUserActivity(), OnBackClickListenerFromDialog,
    FileSelectedListenerFromDialog, MultiUserAdapterListener, M3uFileSelectionListenerFromDialog {

    /**
     * Assigned to the activity itself in onCreate; reading it earlier throws, because it is
     * lateinit.
     */
    lateinit var context: Context
    /**
     * Set once in onCreate before the helper is built, and handed to the helper, which works on
     * the same view tree.
     */
    var binding: ActivityMultiuserBinding? = null
    /**
     * Opened in onCreate before initMultiuserHelper, which passes it to the helper; building the
     * helper first would throw on the lateinit read.
     */
    lateinit var loginSharedPrefs: SharedPreferences
    lateinit var settingsSharedPrefs: SharedPreferences
    /**
     * Stays null until initMultiuserHelper runs. Every use goes through ?., so calls made before
     * then do nothing and show no error.
     */
    internal var multiUserActivityHelper: MultiUserActivityHelper? = null
    /**
     * Created lazily on first access and scoped to this activity by the androidx viewModels
     * delegate, so it outlives configuration changes.
     */
    internal val viewModel: MultiUserViewModel by viewModels()


    /***
    Refreshes the playlist list when a playlist picture has been updated.
     */
    private val localBroadcastReceiverUpdatePlaylistPicture: BroadcastReceiver =

        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Not a first load, and the "update" tag tells the view model why the list is
                // being rebuilt.
                setAdapter(false, "update")
            }
        }

    private fun addObserver() {
        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // starts a new one when it is started again, so events are only handled while the screen
        // is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
                viewModel.multiUserAction.collect { event ->
                    when (event) {
                        is MultiUserViewModel.UiEvent.DismissProgressLoader -> {
                            dismissProgressLoader()
                        }

                        is MultiUserViewModel.UiEvent.ProceedToDashboard -> {
                            // The flag is set before navigation starts, so code that reads it
                            // while the dashboard opens sees true.
                            AppConst.setNeedToCheckAdultBlockStatus(true)
                            multiUserActivityHelper?.proceedToDashboard()
                        }

                        is MultiUserViewModel.UiEvent.ProceedToImport -> {
                            multiUserActivityHelper?.proceedToImportActivity()
                        }

                        is MultiUserViewModel.UiEvent.ProceedToLogin -> {
                            multiUserActivityHelper?.proceedToLoginActivity()
                        }

                        is MultiUserViewModel.UiEvent.OneStreamAuthTokenResultSuccess -> {
                            // The token is stored before the validation call, so the saved copy
                            // and the one used for validation are the same.
                            Common.setOneStreamToken(event.authToken, context)
                            viewModel.validatePlaylistOneStream(
                                event.authToken,
                                event.playlistModel,
                                event.isMultiDNSRequest,
                                event.serverList
                            )
                        }

                        is MultiUserViewModel.UiEvent.SetCurrentAppType -> {
                            Common.setCurrentAPPType(event.appType, context)
                        }

                        is MultiUserViewModel.UiEvent.SetUserID -> {
                            Common.setUserID(event.userID, context)
                        }

                        is MultiUserViewModel.UiEvent.ShowPlaylistExpiredStatusMessage -> {
                            // The loader is dismissed first so it does not stay on top of the
                            // status dialog.
                            dismissProgressLoader()
                            multiUserActivityHelper?.showPlaylistStatusDialog(event.message)
                        }

                        is MultiUserViewModel.UiEvent.ProceedToM3UScreen -> {
                            multiUserActivityHelper?.proceedToM3UActivity(event.count)
                        }

                        is MultiUserViewModel.UiEvent.SetAdapter -> {
                            multiUserActivityHelper?.setAdapter(
                                event.multiuserList,
                                event.isFirstTime,
                                event.calledFrom,
                                event.autoProceedIndexPostion
                            )
                        }

                        is MultiUserViewModel.UiEvent.SelectedLoginType -> {
                            // The whole event is passed along, not just its fields, together with
                            // its calledFrom tag.
                            multiUserActivityHelper?.selectedLoginTypeInAdapter(
                                event,
                                event.calledFrom
                            )
                        }

                        is MultiUserViewModel.UiEvent.CheckPlaylistImportStatus -> {
                            // Go to the import screen if an import was left unfinished
                            if (Common.getAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(
                                    context,
                                    Common.getUserID(context)
                                )
                            ) {
                                multiUserActivityHelper?.proceedToImportActivity()
                            } else {
                                // If auto-update is off, the user goes straight to the dashboard.
                                // Otherwise the view model decides, using the stored unit and
                                // duration, so the fourth argument is always true in this branch.
                                if (Common.checkAutoUpdateContentStatus(context)) {
                                    viewModel.checkPlaylistImportStatus(
                                        Common.getUserID(context),
                                        Common.getAutoUpdateContentHoursOrDays(context),
                                        Common.getAutoUpdateContentDuration(context),
                                        Common.checkAutoUpdateContentStatus(context)
                                    )
                                } else {
                                    multiUserActivityHelper?.proceedToDashboard()
                                }

                            }
                        }

                        is MultiUserViewModel.UiEvent.OnDNSReceivedFromPanel -> {
                            // The app type is read from Common when the event arrives, and the
                            // "multi-user" tag names this screen as the source of the request.
                            viewModel.handleDNSResponseFromPanel(
                                event.url,
                                Common.getCurrentAPPType(context),
                                event.playlistModel,
                                "multi-user"
                            )
                        }
                        is MultiUserViewModel.UiEvent.OnAPIResponseError -> {
                            // Only SBP panel and login API errors produce a message. Both use the
                            // same path: the loader and shadow are removed and the resource string
                            // is shown as a toast.
                            val errorType = event.errorType

                            // First handle the case where errorType is SBP Panel API
                            if (errorType is ErrorType.ERROR_TYPE_SBP_PANEL_API) {
                                loginFailedOnSuccessRsponse(getString(errorType.errorMessageResID))
                            }
                            // Then check for LOGIN API errors
                            else if (errorType is ErrorType.ERROR_TYPE_LOGIN_API) {
                                loginFailedOnSuccessRsponse(getString(errorType.errorMessageResID))
                            }
                        }

                        is MultiUserViewModel.UiEvent.ShowNoContentAvailableDialog -> {
                            multiUserActivityHelper?.showNoContentAvailableDialog()
                        }

                        is MultiUserViewModel.UiEvent.IsPlaylistPictureUpdatedForTheUser -> {
                            // OnLongClickPerformed stores the holder, position and anchor before
                            // asking the view model, so these are already set when this reply
                            // builds the menu.
                            multiUserActivityHelper?.createPopMenu(event.isPlaylistPictureAvailableForCurrentPlaylist)
                        }

                        is MultiUserViewModel.UiEvent.OnPlaylistPictureDeleted -> {
                            multiUserActivityHelper?.playlistPictureDeletedSuccessfully()
                        }

                        is MultiUserViewModel.UiEvent.OnVerifyCountAfterPlaylistDeletion -> {
                            multiUserActivityHelper?.verifyIfPlaylistDeletedSuccessfully(event.count)
                        }
                    }
                }
            }
        }
    }


    /***
        Check intent when notification opened and show dialog
     */
    private fun checkIntentDataAndShow() {
        // Any exception while reading the extras is swallowed, so a malformed notification intent
        // never stops the activity from being created.
        try {
            if (intent != null && intent.hasExtra("title")
                && intent.hasExtra(
                    "message"
                )
            ) {
                val title: String =
                    if (intent.getStringExtra("title") != null) intent.getStringExtra(
                        "title"
                    )!! else ""
                val message: String =
                    if (intent.getStringExtra("message") != null) intent.getStringExtra(
                        "message"
                    )!! else ""
                // "img" is optional. A missing or null value becomes "", while title and message
                // must both be present as extras.
                val imgUrl: String =
                    if (intent.hasExtra("img")) if (intent.getStringExtra(
                            "img"
                        ) != null
                    ) intent.getStringExtra(
                        "img"
                    )!! else "" else ""
                // Both strings must be non-empty. For example, title "A" with message "" shows
                // nothing. The dialog is posted 500 ms later on the main looper, so it appears
                // after onCreate has finished laying out the screen.
                if (title.isNotEmpty() && message.isNotEmpty()) Handler(Looper.getMainLooper()).postDelayed(
                    {
                        Common.showPushNotificationDataDialog(
                            this@MultiUserActivity,
                            title,
                            message,
                            imgUrl
                        )
                    }, 500
                )
            }
        } catch (ignored: Exception) {
        }
    }


    private fun handleBackPress() {
        // On every API the androidx dispatcher is used, bound to this activity's lifecycle. Back
        // always opens the exit dialog and never finishes the activity directly.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showAppExitDialog()
                }
            })
    }


    private fun initMultiuserHelper() {
        // The activity is passed twice, once as the context and once as the dialog and adapter
        // listener. The events object is how the helper calls back into the activity, and
        // lifecycleScope ties the helper's coroutines to this activity.
        multiUserActivityHelper = MultiUserActivityHelper(
            this,
            binding,
            loginSharedPrefs,
            this, object : MultiUserActivityEventsInterface {
                override fun onEvent(event: MultiUserActivityEvents) {
                    when (event) {
                        is MultiUserActivityEvents.Nothing -> {
                        }

                        is MultiUserActivityEvents.refreshAdapter -> {
                            // Refreshes go back through the activity's setAdapter, so the reminder
                            // intent is checked again on each one.
                            setAdapter(event.isFirstTime, event.calledFrom)
                        }

                        is MultiUserActivityEvents.CheckAndDeletePlaylistPictureIfExists -> {
                            viewModel.deletePlaylistPictureIfExists(
                                event.pictureID,
                                Common.getUserID(context),
                                true
                            )
                        }

                        is MultiUserActivityEvents.OnDeletePlaylistClicked -> {
                            // A null app type becomes "" so the view model always receives a
                            // non-null string.
                            val appType = Common.getCurrentAPPType(context) ?: ""
                            viewModel.deletePlaylistInvoked(
                                appType,
                                Common.getUserID(context),
                                event.playlist
                            )
                        }
                    }
                }
            },
            this,
            lifecycleScope
        )
    }

    /***
     * Dismiss loaders and show the failure message as a toast */

    internal fun loginFailedOnSuccessRsponse(
        message: String
    ) {
        // The loader and dialog shadow are cleared at once. The toast is posted to the main
        // looper, and an empty message shows no toast.
        dismissProgressLoader()
        hideShadowBehindDialog()
        Handler(Looper.getMainLooper()).post {
            try {
                if (message.isNotEmpty()) {
                    Common.showToast(this@MultiUserActivity.context, message)
                }
            } catch (ignored: Exception) {
            }
        }
    }


    /***
      Show App Exit Dialog, when user clicks on Back/Back Gesture Button
    */
    private fun showAppExitDialog() {
        // The shadow is shown before the dialog opens. Cancel hides it again, but the positive
        // button does not, because the process ends.
        showShadowBehindDialog()
        Common.showAppExitDialog(this, this)
    }


    override fun onCancelButtonClickedFromDialog() {
        // Called when the exit dialog is cancelled
        hideShadowBehindDialog()
    }


    /***
    called from Back button Dialog,
    onYesButtonClicked perform disconnectVPNIfRunning and closes App
     */
    override fun onPositiveButtonClickedFromDialog() {
        // Disconnect the VPN if it is running
        Common.disconnectVPNIfRunning(context)
        // Exit the application after 300 milliseconds
        Handler(Looper.getMainLooper()).postDelayed({
            // finishAffinity closes this activity and the ones below it in the task, then
            // exitProcess(0) ends the process. No other lifecycle code runs after that.
            finishAffinity()
            exitProcess(0)
        }, 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order here matters: binding comes before setContentView, and context and prefs come
        // before the helper. The helper must exist before initParams and the first setAdapter,
        // otherwise both are skipped and the reminder result is -1. The observer is attached after
        // the first request.
        super.onCreate(savedInstanceState)
        binding = ActivityMultiuserBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        loginSharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsSharedPrefs = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        initMultiuserHelper()
        multiUserActivityHelper?.initParams()
        handleBackPress()
        checkIntentDataAndShow()
        setAdapter(true, "")
        addObserver()
        // Initialize the IJK player libraries once to avoid reinitializing everytime unnecessarily
        IJKLibsInitializer.initializeIJKLibsForOneTimeOnly()
    }

    override fun onPause() {
        super.onPause()
        try {
            // This dismisses Common's loader directly, not through the helper, and any failure is
            // ignored.
            Common.dismissProgressLoader()
        } catch (ignored: Exception) {
        }
        // Unregister the LocalBroadcastReceiver
        try {
            // This pairs with the registration in onResume. Picture-update broadcasts sent while
            // the activity is paused are not received.
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(localBroadcastReceiverUpdatePlaylistPicture)
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Register the LocalBroadcastReceiver
        try {
            // Listens for the "playlist_picture_updated_success" action only while the activity is
            // resumed.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                localBroadcastReceiverUpdatePlaylistPicture,
                IntentFilter("playlist_picture_updated_success")
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Both the first load from onCreate (isFirstTime true, empty tag) and every later refresh go
     * through here, so the reminder intent is checked each time.
     */
    fun setAdapter(isFirstTime: Boolean, calledFrom: String) {

        // Result of the reminder intent check, -1 when the helper is not set
        val i1 = multiUserActivityHelper?.checkReminderIntent(intent) ?: -1

        viewModel.setMultiUserAdapter(isFirstTime, calledFrom, i1)

    }

    override fun OnLongClickPerformed(
        playlist: MultiUserDBModel,
        calledFrom: String,
        holder: MultiUserAdapter.ViewHolder,
        position: Int,
        viewToAnchor: View?
    ) {
        // The popup parameters are stored before the view model is asked, so they are in place for
        // the menu built when IsPlaylistPictureUpdatedForTheUser arrives.
        multiUserActivityHelper?.initPopupMenuParams(
            holder, position, playlist, viewToAnchor, calledFrom
        )
        viewModel.onLongClickPerformedOnPlaylist(playlist, calledFrom)
    }

    override fun setCurrentlySelectedPlaylistIDAndType(
        playlist: MultiUserDBModel,
        calledFrom: String
    ) {
        // The device UUID is read at call time and sent with the selected playlist and its tag.
        viewModel.setCurrentlySelectedPlaylistIDAndType(
            playlist,
            calledFrom,
            Common.getDeviceUUID(context)
        )
    }

    override fun proceedToImportScreen() {
        // Like the other adapter callbacks, this is a no-op when the helper has not been built
        // yet.
        multiUserActivityHelper?.proceedToImportActivity()

    }

    override fun proceedToLoginScreen() {
        multiUserActivityHelper?.proceedToLoginActivity()
    }

    override fun proceedToRoutingScreen() {
        multiUserActivityHelper?.proceedToRoutingActivity()
    }

    override fun onM3uFileSelectedFromDialog(m3ufilePath: String?) {

    }

    /***
     * Show Progess loader with the custom message
     * param - String message
     */
    override fun showProgressLoader(message: String) {
        // Delegates to the helper, and does nothing while the helper is null.
        multiUserActivityHelper?.showProgressLoader(message)
    }


    /***
    Dismiss Progess loader
     */
    override fun dismissProgressLoader() {
        // Called by several UiEvent branches and by loginFailedOnSuccessRsponse, so all loader
        // dismissals go through the helper.
        multiUserActivityHelper?.dismissProgressLoader()
    }


    /***
     * Show/Hide shadow behind any dialog
     */
    override fun showShadowBehindDialog() {
        // Paired with hideShadowBehindDialog, which the exit dialog's cancel path and login
        // failures call.
        multiUserActivityHelper?.showShadowBehindDialog()
    }

    override fun hideShadowBehindDialog() {
        multiUserActivityHelper?.hideShadowBehindDialog()
    }

    override fun onFileSelectedFromDialog(file: File, filePath: String, fileName: String) {
    }

    override fun showToastMessage(messageRes: Int) {

        // messageRes is a string resource ID, and the helper resolves it into the toast text.
        multiUserActivityHelper?.showToast(messageRes)
    }
}
