/*
 * Gives every screen a shared base: a localized context, a theme, a wrapper layout with a
 * background-progress overlay, and local broadcast receivers that are live only while the screen
 * is resumed. A panel fetch runs the request on the IO dispatcher in callPublishedDataAPI and
 * then, on the main thread, passes the response to allPublishedDataResponseFromPanel. That method
 * saves announcements and the next request time, then hands the APK version to
 * apkResponseFromPanel, whose callbacks pick which storage-preference handler runs. EPG reminder
 * broadcasts are checked against the database before an overlay is shown and the reminder is
 * marked as handled. APK downloads and installs, and background playlist import progress, are
 * handled here too. State is shared through the Common and AppConst singletons and the fileName
 * field, and behaviour specific to a subclass is chosen with `is` checks.
 */
package com.talvivex.infinitytvboxapp.activity

import com.google.gson.JsonObject
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ApkDownloadListenerInterface
import com.talvivex.infinitytvboxapp.callback.CommonDialogEventListener
import com.talvivex.infinitytvboxapp.callback.GetAllPublishedDataFromSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetApkVersionCallback
import com.talvivex.infinitytvboxapp.callback.GetAppStoragePreferencesCallback
import com.talvivex.infinitytvboxapp.callback.GetLastUpdatedTimeCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.CommonDialogEventsModel
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.repository.EpgReminderRepository
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomAPKDownloaderClass
import com.talvivex.infinitytvboxapp.utils.CustomContextWrapperClass
import com.talvivex.infinitytvboxapp.utils.MyCustomApplicationClass
import com.talvivex.infinitytvboxapp.utils.ReminderOverlayManager
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.utils.ThemeHelper
import com.talvivex.infinitytvboxapp.vpn.activities.VPNProfileActivity
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Subclasses get the localized context, theme, overlay wrapping, receivers and update flow by
 * extending this class. They can opt out of the wrapper through shouldUseBaseLayout and can
 * replace reminder handling by overriding showReminderPopup. The two interfaces let the APK
 * downloader and the common dialogs call back here, into onDownloadSuccess, onDownloadFailed,
 * onDismissButtonInvoked and onSomeActionPerformed.
 */
open class BaseActivity : AppCompatActivity(), ApkDownloadListenerInterface,
    CommonDialogEventListener {
    /**
     * These overlay views are bound from the wrapper layout in initOverlay. They stay null when
     * setContentView has not run yet or the subclass opts out of the wrapper, and every use goes
     * through a safe call, so in that case updates do nothing.
     */
    private var messagePlaylistUpdatingBackground: TextView? = null
    private var progressPercentagePlaylistUpdatingBackground: TextView? = null
    private var progressbarPlaylistUpdatingBackground: ProgressBar? = null
    private var globalOverlay: View? = null
    /**
     * Holds the downloader dialog built by startDownload, so that its dismiss listener and its
     * show call act on the same instance; each download replaces it.
     */
    private var customApkDownloaderClass: CustomAPKDownloaderClass? = null

    // variable to hold PEndin URL before permission approval for clicking update button
    private var pendingDownloadUrl: String? = null
    /**
     * Set in onCreate to the app_name string plus ".apk", for example "MyApp.apk". It is the name
     * the downloader writes under and also the name isApkFileExistInDownloads and
     * installDownloadedApp look for, so the three always agree. Before onCreate it is empty, and
     * the existence check then returns false.
     */
    private var fileName: String = ""
    /**
     * Set to true on every onCreate. The dashboard's first onResume only resets it to false and
     * skips checkPlaylistImportStatus, so only later resumes re-read the background import state
     * from the database.
     */
    var isOnCreateCalledDashboardScreen = true

    // New Logic EPG Reminder
    private val reminderUiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            SmartersLog.e("ReminderReceiver", "onReceive() invoked in Base Activity")
            if (intent != null) {
                SmartersLog.e("ReminderReceiver", "intent != null")
                if (intent.hasExtra("CHANNEL_NAME") && intent.hasExtra("START_TIME") && intent.hasExtra(
                        "TITLE"
                    )
                ) {
                    showReminderPopup(intent)
                }
            }
        }
    }

    /**
     * The saved language is read straight from the login preferences because this runs before
     * onCreate, on the raw base context. When nothing is saved, AppConst.DEFAULT_LANGUAGE is used.
     * Common maps the value to a language code, and the wrapped context makes every resource
     * lookup in this activity use that Locale.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val sharedPreferences: SharedPreferences? =
            newBase?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val selectedLanguage =
            sharedPreferences?.getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, AppConst.DEFAULT_LANGUAGE) ?: ""
        val languageAccordingToSelectedLocale = Common.getLanguageAccordingToSelectedLocale(selectedLanguage)
        val locale = Locale(languageAccordingToSelectedLocale)
        super.attachBaseContext(CustomContextWrapperClass.wrap(newBase, locale))
    }

    /**
     * Called on the main thread by callPublishedDataAPI with the parsed panel response, and does
     * nothing unless result is "success" and sc is non-empty. It stores the fetch time and clears
     * the pending-update flag, then processes announcements, the next request time and the APK
     * version in that order. The APK step decides the follow-up: accepting the update dialog
     * applies the panel's storage mode through appStoragePreferencesBeforeApkUpdate, and every
     * other outcome runs appStoragePreferencesResponseFromPanel. Any exception ends processing
     * quietly.
     */
    fun allPublishedDataResponseFromPanel(
        callbackResponse: GetAllPublishedDataFromSBPPanelCallback?,
        requestFrom: String
    ) {
        try {
            if (callbackResponse?.result?.equals("success", ignoreCase = true) == true) {
                if (!callbackResponse.sc.isNullOrEmpty()) {
                    Common.setLastUpdatedSBPPanelTimeInMillis(this, Date().time)
                    Common.setSBPPanelAPIUpdateStatus(this, false)
                    newAnnouncementsReceivedFromPanel(callbackResponse.announcements)
                    lastUpdatedTimeResponseFromPanel(callbackResponse.lastUpdatedTime)
                    // Handle Call Back onCreate and onResume
                    apkResponseFromPanel(callbackResponse.apkVersion, requestFrom, {
                        // onUpdateConfirmed
                        SmartersLog.e("abc", "onUpdateConfirmed ")
                        appStoragePreferencesBeforeApkUpdate(
                            callbackResponse.appStoragePreferences, requestFrom
                        )
                    }, {
                        // onCancelConfirmed
                        SmartersLog.e("abc", "onCancelConfirmed ")
                        appStoragePreferencesResponseFromPanel(
                            callbackResponse.appStoragePreferences, requestFrom
                        )
                    })
                    // For an "onCreate" request on the dashboard, content loading starts only
                    // after the panel data has been saved, so loadAppContent sees the fresh
                    // values; "resume" requests never reload content.
                    val loadAPPContentStuf = {
                        if (requestFrom == "onCreate") {
                            if (this is DashboardTVActivity) {
                                this.loadAppContent()
                            }
                        }
                    }
                    loadAPPContentStuf()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes a player instance already at the top of the task receive this
     * intent instead of a new one being stacked. The six extras come from the channel row looked
     * up in showReminderPopup, so the player gets the stream links stored in the database rather
     * than values from the broadcast.
     */
    internal fun launchProgramReminderInPlayerScreen(liveChannelObj: LiveStreamsDBModel) {
        val playerIntent =
            Intent(this, LiveTVChannelPlayerActivityEPGReminder::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("channel_icon", liveChannelObj.streamIcon)
                putExtra("channel_name", liveChannelObj.name)
                putExtra("streamID", liveChannelObj.streamId)
                putExtra("categoryID", liveChannelObj.categoryId)
                putExtra("m3u8_link", liveChannelObj.m3u8Link)
                putExtra("ts_link", liveChannelObj.tsLink)
            }
        startActivity(playerIntent)
    }

    /**
     * duration is in milliseconds; the caller converts from seconds. The work switches to the main
     * thread because ReminderOverlayManager touches views. The trailing lambda runs when the user
     * chooses to watch now.
     */
    private suspend fun showReminderOverlay(
        channelName: String,
        formattedTimeStart: String,
        title: String,
        duration: Long = 0,
        liveChannelObj: LiveStreamsDBModel,
        shouldShowWatchNowButton: Boolean,
        isAdultChannel: Boolean,
    ) {
        withContext(Dispatchers.Main) {
            SmartersLog.e("ReminderReceiver", "showReminderOverlay() invoked in Base Activtiy")
            ReminderOverlayManager.show(
                activity = this@BaseActivity,
                title = title,
                channelName = channelName,
                formattedTimeStart = formattedTimeStart,
                duration = duration,
                liveChannelObj = liveChannelObj,
                shouldShowWatchNowButton = shouldShowWatchNowButton,
                isAdultChannel = isAdultChannel,
            ) {
                // Adult channels go through the password dialog first. Any open password dialog is
                // dismissed before a new one is shown, and the player starts only from that
                // dialog's success callback.
                if (isAdultChannel) {
                    Common.dismissPasswordDialog()
                    // Launch the player once the password has been accepted
                    Common.showPasswordDialog(
                        this@BaseActivity,
                        { launchProgramReminderInPlayerScreen(liveChannelObj) },
                        lifecycleScope,
                    )
                } else {
                    launchProgramReminderInPlayerScreen(liveChannelObj)
                }
            }
        }
    }

    /**
     * Queries on the IO dispatcher. The result is null when Common has no database handler yet,
     * and the caller treats null the same as false, so a missing handler suppresses the popup.
     */
    private suspend fun isReminderValid(
        userid: Int,
        channelID: String,
        programID: String,
        startTime: Long,
        remindBeforeMinutes: Int,
    ): Boolean? {
        return withContext(Dispatchers.IO) {
            Common.getLiveStreamDBHandler()?.isEPGProgramReminderValid(
                userid,
                channelID,
                programID,
                startTime,
                remindBeforeMinutes,
            )
        }
    }

    /**
     * Looks the channel up by stream ID alone on the IO dispatcher. It returns null when there is
     * no handler or no matching row, and the caller then shows no overlay.
     */
    suspend fun getSingleChannelInfo(
        streamID: String,
        categoryID: String,
    ): LiveStreamsDBModel? {
        return withContext(Dispatchers.IO) {
            Common.getLiveStreamDBHandler()?.getLiveStreamByStreamID(
                streamID,
            )
        }
    }

    /**
     * Writes the reminder's handled status on the IO dispatcher. The caller runs it after the
     * display decision, whether or not an overlay was shown.
     */
    private suspend fun updateProgramStatusInDB(
        userid: Int,
        channelID: String,
        programID: String,
        channelName: String,
        title: String,
        streamID: String,
        categoryID: String,
        remindBeforeMinutes: Int,
    ) {
        withContext(Dispatchers.IO) {
            Common.getLiveStreamDBHandler()?.updateEPGProgramReminderStatus(
                userid,
                channelID,
                programID,
                title,
                channelName,
                streamID,
                categoryID,
                remindBeforeMinutes,
            )
        }
    }

    /**
     * Reloads the current user's reminders with status "upcoming" and hands them to
     * EpgReminderRepository from the background thread. Without a handler an empty list is pushed,
     * so observers see no upcoming reminders.
     */
    private suspend fun updateUpcomingEpgProgramRemindersList() {
        withContext(Dispatchers.IO) {
            val dbHandler = Common.getLiveStreamDBHandler()
            val remindersList =
                dbHandler?.getAllEPGProgramReminders("upcoming", Common.getUserID(this@BaseActivity))
                    ?: ArrayList<EPGReminderProgramModel>()
            EpgReminderRepository.updateUpcomingEPGRemindersListOnBGThread(remindersList)
        }
    }

    /**
     * Missing extras fall back to -1 for the user, 0 for the start time and the minutes, and empty
     * strings otherwise. A TITLE extra that is present but null becomes "N/A". Everything after
     * the extraction runs in a lifecycleScope coroutine, which is cancelled if the activity is
     * destroyed partway through.
     */
    open fun showReminderPopup(intent: Intent) {
        SmartersLog.e("ReminderReceiver", "showReminderPopup() invoked in Base Activtiy")
        try {
            val userid = if (intent.hasExtra("USER_ID")) {
                intent.getIntExtra("USER_ID", -1)
            } else {
                -1
            }
            val programID = if (intent.hasExtra("PROGRAM_ID")) {
                intent.getStringExtra("PROGRAM_ID") ?: ""
            } else {
                ""
            }
            val channelID = if (intent.hasExtra("CHANNEL_ID")) {
                intent.getStringExtra("CHANNEL_ID") ?: ""
            } else {
                ""
            }
            val title = if (intent.hasExtra("TITLE")) {
                intent.getStringExtra("TITLE") ?: "N/A"
            } else {
                ""
            }

            val channelName = if (intent.hasExtra("CHANNEL_NAME")) {
                intent.getStringExtra("CHANNEL_NAME") ?: ""
            } else {
                ""
            }

            val streamID = if (intent.hasExtra("STREAM_ID")) {
                intent.getStringExtra("STREAM_ID") ?: ""
            } else {
                ""
            }

            val startTime = if (intent.hasExtra("START_TIME")) {
                intent.getLongExtra("START_TIME", 0L)
            } else {
                0L
            }
            val categoryID = if (intent.hasExtra("CATEGORY_ID")) {
                intent.getStringExtra("CATEGORY_ID") ?: ""
            } else {
                ""
            }

            val remindBeforeMinutes = if (intent.hasExtra("REMIND_BEFORE_MINUTES")) {
                intent.getIntExtra("REMIND_BEFORE_MINUTES", 0)
            } else {
                0
            }

            // The steps run in order: validate the reminder in the database, format the time,
            // decide whether and how to show the overlay, then mark the reminder handled and
            // refresh the upcoming list. Because marking comes after the display branch, a valid
            // reminder is consumed even when it is not shown, for example on a launcher screen or
            // for another profile.
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // Validate if reminder is legit
                    val doesReminderExist =
                        isReminderValid(
                            userid,
                            channelID,
                            programID,
                            startTime,
                            remindBeforeMinutes,
                        )
                    // A null result (no handler) and false both stop here, before anything is
                    // written, so an invalid reminder leaves the database untouched.
                    if (doesReminderExist != true) {
                        SmartersLog.e("ReminderReceiver", "isReminderValid is not valid")
                        return@launch
                    }
                    SmartersLog.e("ReminderReceiver", "isReminderValid = true")

                    // The start time is in epoch milliseconds and is shown in the device's time
                    // zone as 12-hour time with AM or PM; for example, a local start at 21:30
                    // becomes "09:30 PM".
                    val dateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
                    val startTimeInstant = Instant.ofEpochMilli(startTime)
                    val formattedTimeStart =
                        dateTimeFormatter.format(
                            startTimeInstant.atZone(
                                ZoneId.systemDefault(),
                            ),
                        )
                    // On the login, routing, splash and multi-user screens no overlay appears, but
                    // the reminder is still marked handled further down.
                    val isLauncherActivityAdded =
                        (this@BaseActivity is LoginActivity || this@BaseActivity is RoutingActivity ||
                            this@BaseActivity is SplashActivity || this@BaseActivity is MultiUserActivity)
                    if (!isLauncherActivityAdded) {
                        // ImportDataActivity shows the overlay without the watch-now button, so
                        // the player cannot be opened from that screen.
                        val isImportDataActivity = (this@BaseActivity is ImportDataActivity)
                        val shouldShowWatchNowButton = !isImportDataActivity
                        // A reminder is shown only to the profile that created it. The -1 that
                        // stands in for a missing USER_ID extra is compared against the saved user
                        // ID like any other value.
                        if (Common.getUserID(this@BaseActivity) != userid) {
                            SmartersLog.e("ReminderReceiver", "user did not match")
                        } else {
                            SmartersLog.e("ReminderReceiver", "user id matched")
                            val currentLiveChannel =
                                getSingleChannelInfo(
                                    streamID,
                                    categoryID,
                                )
                            // The stored row must agree with the intent: the name must match
                            // ignoring case, and the stream and category IDs must start with the
                            // intent's values. For example, an intent stream ID "105" matches a
                            // row with "1050", and an empty intent value matches any non-empty
                            // row. Any mismatch skips the overlay without a message.
                            if (currentLiveChannel != null) {
                                if (!currentLiveChannel.name.isNullOrEmpty() && currentLiveChannel.name.equals(
                                        channelName,
                                        ignoreCase = true,
                                    ) &&
                                    !currentLiveChannel.streamId.isNullOrEmpty() && currentLiveChannel.streamId.startsWith(
                                        streamID,
                                    ) &&
                                    !currentLiveChannel.categoryId.isNullOrEmpty() && currentLiveChannel.categoryId.startsWith(
                                        categoryID,
                                    )
                                ) {
                                    // The channel counts as adult when its category ID is a key of
                                    // AppConst.adultCategoryIDMap; that decides whether watch now
                                    // asks for the password.
                                    val isAdultChannel =
                                        AppConst.adultCategoryIDMap.containsKey(currentLiveChannel.categoryId)
                                    SmartersLog.e("ReminderReceiver", "currentLiveChannel available")
                                    // The stored popup duration is in seconds and is multiplied by
                                    // 1000 below; for example, 15 gives the overlay 15000 ms.
                                    val duration = Common.getEpgReminderPopupDuration(this@BaseActivity)
                                    showReminderOverlay(
                                        channelName = channelName,
                                        formattedTimeStart = formattedTimeStart,
                                        title = title,
                                        duration = duration * 1000L,
                                        liveChannelObj = currentLiveChannel,
                                        shouldShowWatchNowButton = shouldShowWatchNowButton,
                                        isAdultChannel = isAdultChannel,
                                    )
                                }
                            }
                        }
                    }
                    // Runs for every reminder that passed validation, whichever branch above was
                    // taken, so the database records that this reminder fired.
                    updateProgramStatusInDB(
                        userid,
                        channelID,
                        programID,
                        channelName,
                        title,
                        streamID,
                        categoryID,
                        remindBeforeMinutes,
                    )
                    updateUpcomingEpgProgramRemindersList()
                    // Update UI if ViewProgramRemindersActivity is active
                    if (this@BaseActivity is ViewProgramRemindersActivity) {
                        // When the reminders screen is in front, its open dialogs for this program
                        // are closed and its adapters reloaded, so a reminder that just fired is
                        // no longer shown as pending.
                        this@BaseActivity.dismissAllDialogsIfOpened(
                            channelID,
                            channelName,
                            programID,
                            title,
                            startTime,
                            remindBeforeMinutes
                        )
                        (this@BaseActivity as ViewProgramRemindersActivity).reloadAdaptersOnReminderNotified()
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    // Apk Download Update Logic
    private fun getDownloadDir(): File? {
        // This is app-specific external storage; getExternalFilesDir returns null when that
        // storage is unavailable.
        return this.getExternalFilesDir(null)
    }

    /**
     * The shadow is raised and the downloader dialog shown 500 ms later on the main looper.
     * Dismissing that dialog lowers the shadow again, and the downloader reports back through
     * onDownloadSuccess or onDownloadFailed.
     */
    private fun startDownload(downloadUrl: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            showShadowBehindNotificationDialog()

            customApkDownloaderClass =
                CustomAPKDownloaderClass(
                    this@BaseActivity,
                    downloadUrl,
                    this@BaseActivity,
                    lifecycleScope,
                    getDownloadDir(),
                    fileName,
                )
            customApkDownloaderClass!!.setOnDismissListener {
                hideShadowBehindNotificationDialog()
            }
            if (customApkDownloaderClass != null) {
                customApkDownloaderClass!!.show()
            }
        }, 500)
    }

    /**
     * A file is matched by name only, so checkAppUpdate installs an existing file instead of
     * downloading it again.
     */
    private fun isApkFileExistInDownloads(): Boolean {
        if (fileName.length == 0)
            return false
        val file = File(getDownloadDir(), fileName)
        return file.exists()
    }

    private fun installDownloadedApp() {
        try {
            val downloadDir = getDownloadDir()
            val fileLocation = File(downloadDir, fileName)
            val fileUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri =
                    FileProvider.getUriForFile(
                        this,
                        packageName + ".ApkProvider",
                        fileLocation,
                    )
            } else {
                fileUri = Uri.fromFile(fileLocation)
            }

            // ACTION_VIEW with the package-archive MIME type opens the system installer. NEW_TASK
            // starts it in its own task, and the read grant lets the installer open the content
            // URI it receives.
            val processHandlerForInstall = Intent(Intent.ACTION_VIEW)
            processHandlerForInstall.setDataAndType(
                fileUri,
                "application/vnd.android.package-archive",
            )
            processHandlerForInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Add these flags to ensure the app installer opens
            processHandlerForInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                processHandlerForInstall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(processHandlerForInstall)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the download link that apkResponseFromPanel saved through Common; with no saved
     * version or link, nothing happens. A file already downloaded is installed at once. Otherwise
     * it is downloaded first and installed from onDownloadSuccess.
     */
    fun checkAppUpdate() {
        try {
            Common.getApkVersionData(this)?.appdownloadlink?.let { downloadUrl ->
                if (isApkFileExistInDownloads()) {
                    installDownloadedApp()
                } else {
                    startDownload(downloadUrl)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each entry must be 0, which is PackageManager.PERMISSION_GRANTED. A single denial or an
     * empty array shows the toast and leaves pendingDownloadUrl as it is. When all are granted, a
     * stored URL is downloaded and then cleared, so a repeated grant result does not start the
     * download twice.
     */
    fun handlePermissionResult(grantResults: IntArray) {
        if (grantResults.isNotEmpty()) {
            for (result in grantResults) {
                if (result != 0) {
                    Toast.makeText(this, "Storage permission is required to update the app", Toast.LENGTH_LONG).show()
                    return
                }
            }
            val downloadUrl = pendingDownloadUrl
            if (downloadUrl != null) {
                startDownload(downloadUrl)
                pendingDownloadUrl = null
            }
            return
        }
        Toast.makeText(this, "Storage permission is required to update the app", Toast.LENGTH_LONG).show()
    }

    /**
     * Decides whether to offer an update and tells the caller which follow-up to run.
     * onUpdateConfirmed runs only when the user accepts the dialog, and onCancelConfirmed runs on
     * every other path, including a failed result and an exception. On "onCreate" the version is
     * stored, the dashboard flag is set to true and no dialog appears; on other requests the flag
     * is set to false and the dialog may appear.
     */
    private fun apkResponseFromPanel(
        callbackResponse: GetApkVersionCallback?,
        requestFrom: String,
        onUpdateConfirmed: () -> Unit,
        onCancelConfirmed: () -> Unit,
    ) {
        try {
            if (callbackResponse?.result?.equals("success", ignoreCase = true) == true) {
                // On onCreate the stored version is cleared first, so a response without data
                // leaves nothing from a previous fetch; data that is present is written right
                // after.
                if (requestFrom == "onCreate")
                    Common.setApkVersion(this, null)
                if (callbackResponse.data != null) {
                    if (requestFrom == "onCreate") {
                        Common.setApkVersion(this, callbackResponse.data)
                        if (this is DashboardTVActivity) {
                            this.setAPK_UPDATED_ON_FIRST_TIME(true)
                        }
                        onCancelConfirmed()
                        return
                    } else {
                        if (this is DashboardTVActivity) {
                            this.setAPK_UPDATED_ON_FIRST_TIME(false)
                        }
                    }
                    Common.setApkVersion(this, callbackResponse.data)

                    // Only the dashboard compares versions. The panel's appversion is parsed as an
                    // Int and compared with the installed versionCode: for example, "42" against
                    // an installed 41 opens the dialog, while 41 or 40 does not. A missing
                    // appversion counts as 0, and a non-numeric one throws, which lands in the
                    // catch and calls onCancelConfirmed.
                    if (this is DashboardTVActivity) {
                        val apkVersionFromPanel = callbackResponse.data?.appversion?.toInt() ?: 0
                        val currentAppVersion = Common.getAppVersionCode(this).versionCode

                        if (apkVersionFromPanel > currentAppVersion) {
                            showApkUpdateDialog(
                                callbackResponse.data,
                                onUpdateConfirmed,
                                onCancelConfirmed,
                            )
                        } else {
                            onCancelConfirmed()
                        }
                    } else {
                        onCancelConfirmed()
                    }
                } else {
                    // Missing data and a non-success result both clear the stored version, so
                    // checkAppUpdate later finds no link.
                    Common.setApkVersion(this, null)
                    onCancelConfirmed()
                }
            } else {
                Common.setApkVersion(this, null)
                onCancelConfirmed()
            }
        } catch (e: Exception) {
            onCancelConfirmed()
        }
    }

    /**
     * A success result replaces the stored list, or clears it when the list is null or empty, and
     * then refreshes the dashboard badge or the announcements screen. Any other result keeps the
     * old list.
     */
    private fun newAnnouncementsReceivedFromPanel(callbackResponse: GetAnnouncementsSBPPanelCallback?) {
        try {
            if (callbackResponse?.result?.equals("success", ignoreCase = true) == true) {
                val announcementsList = callbackResponse.data
                if (!announcementsList.isNullOrEmpty()) {
                    Common.setAnnouncementsList(this, announcementsList)
                } else {
                    Common.setAnnouncementsList(this, null)
                }
                if (this is DashboardTVActivity) {
                    this.updateAnnouncementBadge()
                } else if (this is AllAnnouncementsSBPPanelActivity) {
                    this.newAnnouncementsReceivedFromPanel(
                        announcementsList,
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs when the user accepts an update. A panel mode that differs from the stored one is saved
     * without the change dialog, falling back to AppConst.APP_STORAGE_PREF_MODE_LOCAL when the
     * panel sends none. An equal mode only clears the modified-and-accept status.
     */
    private fun appStoragePreferencesBeforeApkUpdate(
        callbackResponse: GetAppStoragePreferencesCallback?,
        requestFrom: String,
    ) {
        try {
            if (callbackResponse?.result?.equals("success", ignoreCase = true) == true) {
                if (Common.getAppStoragePreferenceMode(this) !=
                    callbackResponse.data?.mode
                ) {
                    Common.setAppStoragePreferenceMode(
                        this,
                        callbackResponse.data?.mode ?: AppConst.APP_STORAGE_PREF_MODE_LOCAL,
                    )
                } else {
                    Common.setAppStoragePreferencesModifiedAndAcceptStatus(this, "")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * On "onCreate" the modified-and-accept status is cleared, and a differing mode is stored
     * without asking. On other requests a differing mode opens Common's change dialog with the
     * panel value instead of being stored here, and an equal mode clears the status. A null panel
     * mode compares as different from any stored non-null mode.
     */
    private fun appStoragePreferencesResponseFromPanel(
        callbackResponse: GetAppStoragePreferencesCallback?,
        requestFrom: String,
    ) {
        try {
            if (callbackResponse?.result?.equals("success", ignoreCase = true) == true) {
                if (requestFrom == "onCreate")
                    Common.setAppStoragePreferencesModifiedAndAcceptStatus(this, "")

                SmartersLog.e("dashboard", "App storage preferences mode changed to - ${callbackResponse.data?.mode}")
                if (Common.getAppStoragePreferenceMode(this) !=
                    callbackResponse.data?.mode
                ) {
                    if (requestFrom == "onCreate") {
                        Common.setAppStoragePreferenceMode(
                            this,
                            callbackResponse.data?.mode ?: AppConst.APP_STORAGE_PREF_MODE_LOCAL,
                        )
                        return
                    }
                    Common.showAppStoragePreferenceChangedDialog(this, callbackResponse.data?.mode)
                } else {
                    Common.setAppStoragePreferencesModifiedAndAcceptStatus(this, "")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only a success result with a non-empty nextRequestTime overwrites the stored interval;
     * otherwise the previous value stays.
     */
    private fun lastUpdatedTimeResponseFromPanel(body: GetLastUpdatedTimeCallback?) {
        if (body != null && body.result.equals("success", ignoreCase = true) &&
            !body.nextRequestTime.isNullOrEmpty()
        ) {
            Common.setNextRequestTimeInHoursFromPanel(this, body.nextRequestTime)
        }
    }

    /**
     * The wrapper is inflated without a parent, so the layout_* attributes on its root are not
     * applied; setContentView then makes it the window content.
     */
    private fun wrapWithBaseLayout(): View {
        val wrapper = layoutInflater.inflate(R.layout.base_layout_wrapper, null)
        return wrapper
    }

    /**
     * The overlay starts hidden; togglePlaylistUpdatingInBackgroundUIVisibility shows it later on
     * the dashboard.
     */
    private fun initOverlay(root: View) {
        globalOverlay = root.findViewById(R.id.globalOverlay)
        globalOverlay?.visibility = View.GONE
        messagePlaylistUpdatingBackground =
            root.findViewById(R.id.message_playlist_updating_background)
        progressPercentagePlaylistUpdatingBackground =
            root.findViewById(R.id.progress_percentage_playlist_updating_background)
        progressbarPlaylistUpdatingBackground =
            root.findViewById(R.id.progressbar_playlist_updating_background)
    }

    /**
     * This override is final, so subclasses cannot bypass the wrapper. Their layout is inflated
     * into the wrapper's contentRoot FrameLayout, the wrapper becomes the content view, and the
     * overlay fields are bound. Subclasses that return false from shouldUseBaseLayout get their
     * plain layout and no overlay.
     */
    final override fun setContentView(layoutResId: Int) {
        if (!shouldUseBaseLayout()) {
            super.setContentView(layoutResId)
            return
        }
        val wrapped = wrapWithBaseLayout()
        val contentRoot = wrapped.findViewById<FrameLayout>(R.id.contentRoot)
        layoutInflater.inflate(layoutResId, contentRoot, true)
        super.setContentView(wrapped)
        initOverlay(wrapped)
    }

    /**
     * Wraps a ready-made view the same way. A null view gives the wrapper with an empty content
     * area, while on the opt-out path the null goes to the superclass unchanged.
     */
    final override fun setContentView(view: View?) {
        if (!shouldUseBaseLayout()) {
            super.setContentView(view)
            return
        }
        val wrapped = wrapWithBaseLayout()
        val contentRoot = wrapped.findViewById<FrameLayout>(
            R.id.contentRoot,
        )
        if (view != null) contentRoot.addView(view)
        super.setContentView(wrapped)
        initOverlay(wrapped)
    }

    /**
     * Override to return false for screens that must fill the window on their own; their overlay
     * fields then stay null.
     */
    open fun shouldUseBaseLayout(): Boolean {
        return true
    }

    /**
     * The shared database handler and repository are created only if Common does not hold one yet,
     * so later activities reuse the first instance. The theme is set before super.onCreate so that
     * views inflated afterwards use it. The final toggle call has no effect if setContentView has
     * not run yet, because the overlay fields are still null.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        isOnCreateCalledDashboardScreen = true
        ThemeHelper.checkAndApplyDarkLightModeToApp(this)
        try {
            if (Common.getLiveStreamDBHandler() == null)
                Common.setLiveStreamDBHandler(LiveStreamDBHandler(this))
        } catch (e: Exception) {
        }
        try {
            if (Common.getRepo() == null)
                Common.setRepo(MyCustomRepositoryClass())
        } catch (e: Exception) {
        }
        fileName = getString(R.string.app_name) + ".apk"
        try {
            setTheme(Common.getTheme(this))
        } catch (e: Exception) {
        }
        super.onCreate(savedInstanceState)
        togglePlaylistUpdatingInBackgroundUIVisibility(false, "")
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so the user must press either
     * update or later, and each button runs only its own callback.
     */
    fun showApkUpdateDialog(
        dashboardAdCallbacks: GetApkVersionCallback.ApkVersionPreference?,
        onUpdateConfirmed: () -> Unit,
        onCancelConfirmed: () -> Unit,
    ) {
        val customExitDialog =
            CustomDialogApkUpdated(
                this,
                dashboardAdCallbacks,
                onUpdateConfirmed,
                onCancelConfirmed,
            )
        customExitDialog.setCancelable(false)
        customExitDialog.setCanceledOnTouchOutside(false)
        customExitDialog.show()
    }

    /**
     * Lowers the dim shadow by calling each subclass's own method: the dashboard, settings and
     * reminders screens use hideDialogShadow, and the others use hideShadowBehindDialog. An
     * activity type not listed here gets no shadow change.
     */
    fun hideShadowBehindNotificationDialog() {
        if (this is DashboardTVActivity) {
            this.hideDialogShadow()
        } else if (this is MultiUserActivity) {
            this.hideShadowBehindDialog()
        } else if (this is LoginActivity) {
            this.hideShadowBehindDialog()
        } else if (this is SettingsActivity) {
            this.hideDialogShadow()
        } else if (this is ImportDataActivity) {
            this.hideShadowBehindDialog()
        } else if (this is MultiScreenIJKActivity) {
            this.hideShadowBehindDialog()
        } else if (this is CatchUpActivity) {
            this.hideShadowBehindDialog()
        } else if (this is AnnouncementAlertActivity) {
            this.hideShadowBehindDialog()
        } else if (this is MyAccountActivity) {
            this.hideShadowBehindDialog()
        } else if (this is TVArchiveActivity) {
            this.hideShadowBehindDialog()
        } else if (this is SmartersPlayerVOD) {
            this.hideShadowBehindDialog()
        } else if (this is TVGuideActivity) {
            this.hideShadowBehindDialog()
        } else if (this is MoviesInfoActivity) {
            this.hideShadowBehindDialog()
        } else if (this is SeriesInfoActivity) {
            this.hideShadowBehindDialog()
        } else if (this is VPNProfileActivity) {
            this.hideShadowBehindDialog()
        } else if (this is CastInfoActivity) {
            this.hideShadowBehindDialog()
        } else if (this is ViewProgramRemindersActivity) {
            this.hideDialogShadow()
        }
    }

    /**
     * Mirrors the hide method; both lists must cover the same types so that a shadow raised here
     * can be lowered.
     */
    fun showShadowBehindNotificationDialog() {
        if (this is DashboardTVActivity) {
            this.showDialogShadow()
        } else if (this is MultiUserActivity) {
            this.showShadowBehindDialog()
        } else if (this is LoginActivity) {
            this.showShadowBehindDialog()
        } else if (this is SettingsActivity) {
            this.showDialogShadow()
        } else if (this is ImportDataActivity) {
            this.showShadowBehindDialog()
        } else if (this is MultiScreenIJKActivity) {
            this.showShadowBehindDialog()
        } else if (this is CatchUpActivity) {
            this.showShadowBehindDialog()
        } else if (this is AnnouncementAlertActivity) {
            this.showShadowBehindDialog()
        } else if (this is MyAccountActivity) {
            this.showShadowBehindDialog()
        } else if (this is TVArchiveActivity) {
            this.showShadowBehindDialog()
        } else if (this is SmartersPlayerVOD) {
            this.showShadowBehindDialog()
        } else if (this is TVGuideActivity) {
            this.showShadowBehindDialog()
        } else if (this is MoviesInfoActivity) {
            this.showShadowBehindDialog()
        } else if (this is SeriesInfoActivity) {
            this.showShadowBehindDialog()
        } else if (this is VPNProfileActivity) {
            this.showShadowBehindDialog()
        } else if (this is CastInfoActivity) {
            this.showShadowBehindDialog()
        } else if (this is ViewProgramRemindersActivity) {
            this.showDialogShadow()
        }
    }

    /**
     * Declared inner so its buttons can reach the activity's shadow methods and checkAppUpdate. It
     * reuses the exit-app layout and relabels the title, message and buttons for an update prompt.
     */
    inner class CustomDialogApkUpdated(
        activity: Activity,
        private val dashboardAdCallbacks: GetApkVersionCallback.ApkVersionPreference?,
        private val onUpdateConfirmed: () -> Unit,
        private val onCancelConfirmed: () -> Unit,
    ) : Dialog(activity) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The shadow goes up when the dialog is created. The later button lowers it here; the
            // update button does not lower it.
            setContentView(R.layout.custom_layout_exit_app)
            try {
                showShadowBehindNotificationDialog()
            } catch (e: Exception) {
            }

            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvTitle?.text = context.getString(R.string.update_available)
            // The message is formatted with the version name sent by the panel.
            tvMessage?.text =
                this@BaseActivity.getString(
                    R.string.a_new_version_of_the_app_is_available_would_you_like_to_update_now,
                    dashboardAdCallbacks?.apkversionname,
                )
            tvNegativeButton?.text =
                context.getString(
                    R.string.later,
                )
            tvPositiveButton?.text =
                context.getString(
                    R.string.update,
                )
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Focus starts on the update button, so the remote's OK key accepts by default.
            btnExit?.requestFocus()
            // The dialog is dismissed first, then the storage-preference callback runs, then
            // checkAppUpdate reads the link that apkResponseFromPanel stored. An exception in any
            // step silently skips the steps after it.
            btnExit?.setOnClickListener {
                val btnExitOnClickListener = {
                    try {
                        dismiss()
                        onUpdateConfirmed()
                        checkAppUpdate()
                    } catch (e: Exception) {
                    }
                }
                btnExitOnClickListener()
            }
            btnCancel?.setOnClickListener {
                hideShadowBehindNotificationDialog()
                onCancelConfirmed()
                dismiss()
            }
        }

        /**
         * Recolours the label of the button that gains or loses focus, identified by the view tags
         * "btn_exit" and "btn_cancel"; views with any other tag are ignored. A focused label turns
         * white, and an unfocused one takes the theme's md_theme_primary_fixed_dim colour.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (view?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        } else if (view?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        val colorActive = Common.getColorAccordingToTheme(
                            context,
                            R.attr.md_theme_primary_fixed_dim,
                        )
                        if (view?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorActive)
                        } else if (view?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorActive)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Clears the application's current-activity reference and unregisters all four local
     * receivers, so broadcasts sent while this screen is paused do not reach it. Each unregister
     * has its own try, so one failure does not skip the rest.
     */
    public override fun onPause() {
        super.onPause()
        MyCustomApplicationClass.instance.currentActivity = null
        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(localBroadcastReceiverAnnouncements)
        } catch (e: Exception) {
        }
        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(playlistUpdatingInBackgroundBroadCastReceiver)
        } catch (e: Exception) {
        }
        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(reminderUiReceiver)
        } catch (e: Exception) {
        }

        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(localBroadcastReceiverAllPublishedData)
        } catch (e: Exception) {
        }
    }

    /**
     * Marks this as the current activity and registers the receivers. ImportDataActivity does not
     * listen for published-data broadcasts, so it never starts a panel fetch from one. On the
     * dashboard the announcement badge is refreshed on every resume.
     */
    public override fun onResume() {
        super.onResume()
        MyCustomApplicationClass.instance.currentActivity = this

        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                playlistUpdatingInBackgroundBroadCastReceiver,
                IntentFilter("update_playlist_status_bg"),
            )
        } catch (e: Exception) {
        }

        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                localBroadcastReceiverAnnouncements,
                IntentFilter(AppConst.ACTION_RECEIVE_NOTIFICATION_APP_FOREGROUND),
            )
        } catch (e: Exception) {
        }

        // Register the receiver
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                reminderUiReceiver,
                IntentFilter(AppConst.ACTION_SHOW_REMINDER),
            )
        } catch (e: Exception) {
        }

        try {
            if (this !is ImportDataActivity) {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    localBroadcastReceiverAllPublishedData,
                    IntentFilter(AppConst.ACTION_UPDATE_SBP_ANNOUNCEMENTS),
                )
            }
        } catch (e: Exception) {
        }

        if (this is DashboardTVActivity) {
            this.updateAnnouncementBadge()
            // The first resume after onCreate only clears the flag; later ones re-check import
            // progress from the database with "resume" and the activity's current intent.
            if (isOnCreateCalledDashboardScreen) {
                isOnCreateCalledDashboardScreen = false
            } else {
                val handleUIAfterResumeDashboardScreen = {
                    val innerIntent = this.intent
                    checkPlaylistImportStatus(innerIntent, "resume")
                }
                handleUIAfterResumeDashboardScreen()
            }
        }
    }

    /**
     * Whenever the foreground broadcast arrives, Common's push notification dialog is shown with
     * the title, message and image held in AppConst; the broadcast's own extras are not read.
     */
    private val localBroadcastReceiverAnnouncements: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val handleNotificationReceivedWhileAppOnForeground = {
                    Common.showPushNotificationDataDialog(
                        this@BaseActivity,
                        AppConst.NOTIFICATION_TITLE,
                        AppConst.NOTIFICATION_MESSAGE,
                        AppConst.NOTIFICATION_IMAGE,
                    )
                }
                handleNotificationReceivedWhileAppOnForeground()
            }
        }

    /**
     * A fetch starts only when at least one user profile exists and a Firebase token is saved;
     * otherwise the broadcast is ignored. The request is always sent as "resume", so dashboard
     * content is not reloaded.
     */
    private val localBroadcastReceiverAllPublishedData: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                val selectedAllUserData = Common.getRepo()?.getAllUsers() ?: ArrayList()
                if (selectedAllUserData.isEmpty()) {
                    return
                }
                if (Common.getFirebaseToken(this@BaseActivity).isNullOrEmpty()) {
                    return
                }
                fetchAllPublishedDataFromSBPPanel(
                    "resume",
                )
            }
        }

    /**
     * Called by the background-playlist success dialog; it lowers the shadow and closes that
     * dialog.
     */
    override fun onDismissButtonInvoked() {
        hideShadowBehindNotificationDialog()
        Common.dismissPlaylistUpdatedInbackgroundSuccessfullyDialog()
    }

    /**
     * The download has finished, so the shadow is lowered and the file is handed to the installer.
     */
    override fun onDownloadSuccess() {
        hideShadowBehindNotificationDialog()
        installDownloadedApp()
    }

    override fun onDownloadFailed() {
        hideShadowBehindNotificationDialog()
        Common.showToast(
            this@BaseActivity,
            getString(R.string.download_failed),
        )
    }

    /**
     * Runs the request synchronously on the IO dispatcher. It returns true only when the HTTP call
     * succeeded, result is "success" and sc is non-empty, and the body is processed on the main
     * thread before it returns. A missing Retrofit object, a null response or any exception gives
     * false, which sends the caller to its fallback.
     */
    private suspend fun callPublishedDataAPI(requestedFrom: String): Boolean =
        withContext(Dispatchers.IO) {
            try {
                Common.GetRandomNumber()
                // Only the year and month are used; this string is sent as "d" and also goes into
                // the hash.
                val sdf = SimpleDateFormat("yyyy-MM")
                val date = Date()
                val currentDate: String = sdf.format(date)
                // sc is the MD5 of the username, salt, random number and year-month string joined
                // with "*". The random number and date are also sent as "r" and "d".
                val secureCode: String =
                    Common.md5(
                        AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" +
                            Common.getRandomNumber() + "*" + currentDate,
                    )
                val retroFitApiCalls = Common.retrofitObjectFirebase(this@BaseActivity) ?: return@withContext false
                val methodCalling =
                    retroFitApiCalls.create(RetrofitPost::class.java)
                val getAllPublishedDataRequest = JsonObject()
                getAllPublishedDataRequest.addProperty("a", AppConst.SBP_PANEL_API_USERNAME)
                getAllPublishedDataRequest.addProperty("s", AppConst.SBP_PANEL_API_PASSWORD)
                getAllPublishedDataRequest.addProperty("r", Common.getRandomNumber())
                getAllPublishedDataRequest.addProperty("d", currentDate)
                getAllPublishedDataRequest.addProperty("sc", secureCode)
                getAllPublishedDataRequest.addProperty("action", AppConst.ACTION_GET_PUBLISHED_DATA)
                getAllPublishedDataRequest.addProperty(
                    "deviceid",
                    Common.getDeviceUUID(
                        this@BaseActivity,
                    ),
                )
                val getAllPublishedDataRequestCall = methodCalling.getAllPublishedDataFromSBPPanel(getAllPublishedDataRequest)
                val response = getAllPublishedDataRequestCall?.execute()
                // A null response makes the !! throw, and the catch below turns that into false.
                val responseState = response?.isSuccessful!!
                val body = response?.body()
                if (responseState && body != null && body.result?.equals("success", ignoreCase = true) == true &&
                    !body.sc.isNullOrEmpty()
                ) {
                    withContext(Dispatchers.Main) { allPublishedDataResponseFromPanel(body, requestedFrom) }
                    return@withContext true
                } else {
                    return@withContext false
                }
            } catch (e: Exception) {
                SmartersLog.e("abc", "API failed : ${e.message}")
            }

            return@withContext false
        }

    /**
     * Returns the same receiver instance, so a caller can register or unregister exactly that
     * object.
     */
    fun getLocalBroadcastReceiverAllPublishedData(): BroadcastReceiver {
        return localBroadcastReceiverAllPublishedData
    }

    /**
     * Sets AppConst.SBP_PANEL_BASE_URL_DYNAMIC to the saved primary domain before calling the API.
     * On success it returns early, because allPublishedDataResponseFromPanel has already loaded
     * dashboard content where needed. Otherwise the panel update status is set to true and, for
     * "onCreate" on the dashboard, content loads anyway. An unexpected exception loads dashboard
     * content whatever the request source.
     */
    fun fetchAllPublishedDataFromSBPPanel(requestedFrom: String) {
        lifecycleScope.launch {
            try {
                val getPrimaryDomain = Common.getPrimaryDomain(this@BaseActivity)
                if (!getPrimaryDomain.isNullOrEmpty()) {
                    try {
                        AppConst.SBP_PANEL_BASE_URL_DYNAMIC = getPrimaryDomain
                        val apiCallSuccess = callPublishedDataAPI(requestedFrom)
                        if (apiCallSuccess) {
                            return@launch
                        }
                    } catch (e: Exception) {
                    }
                }
                // If primary domain is null or API call fails, show the default logic
                Common.setSBPPanelAPIUpdateStatus(this@BaseActivity, true)
                if (requestedFrom == "onCreate") {
                    if (this@BaseActivity is DashboardTVActivity) {
                        this@BaseActivity.loadAppContent()
                    }
                }
            } catch (e: Exception) {
                if (this@BaseActivity is DashboardTVActivity) {
                    this@BaseActivity.loadAppContent()
                }
            }
        }
    }

    /**
     * Only the dashboard uses the overlay. Hiding clears both texts, resets progress to 0 and
     * hides the message and the overlay. Showing reveals the overlay, shows the message once per
     * import and fades it out 8000 ms later, and animates the ring to the parsed percentage.
     */
    fun togglePlaylistUpdatingInBackgroundUIVisibility(
        shouldVisible: Boolean,
        progressText: String,
    ) {
        if (this is DashboardTVActivity) {
            globalOverlay?.visibility = if (shouldVisible) View.VISIBLE else View.GONE
            if (!shouldVisible) {
                messagePlaylistUpdatingBackground?.text = ""
                progressPercentagePlaylistUpdatingBackground?.text = ""
                progressbarPlaylistUpdatingBackground?.progress = 0
                messagePlaylistUpdatingBackground?.visibility = View.GONE
                globalOverlay?.visibility = View.GONE
            } else {
                // The flag stays false until showPlaylistUpdateSuccessInBGDialog sets it back, so
                // repeated progress broadcasts during one import do not re-show the message.
                if (isPlaylistImportingInBackgroundTextShownForFirstTime) {
                    isPlaylistImportingInBackgroundTextShownForFirstTime = false
                    messagePlaylistUpdatingBackground?.alpha = 1f
                    messagePlaylistUpdatingBackground?.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        hidePlaylistImportingInBackgroundMessageView()
                    }, 8000)
                }
                // parse the progress number without the percent sign
                val intValue =
                    if (progressText.contains("%")) {
                        Common.parseIntZero(
                            progressText.replace("%", ""),
                        )
                    } else {
                        0
                    }
                // For example, "45%" gives 45 and the ring animates to 45 while the label shows
                // "45%"; text without "%", such as "45", sends the ring to 0.
                messagePlaylistUpdatingBackground?.text =
                    getString(R.string.your_playlist_is_updating_in_background)
                progressPercentagePlaylistUpdatingBackground?.text = progressText
                animateCircularProgress(progressbarPlaylistUpdatingBackground, intValue)
            }
        }
    }

    /**
     * Animates from the bar's current progress to the target over 350 ms, fast at first and
     * slowing at the end; for example, 20 to 45 settles at 45. A null bar starts from 0 and every
     * update is dropped by the safe call. Each call starts its own animator.
     */
    fun animateCircularProgress(
        progressBar: ProgressBar?,
        to: Int,
        duration: Long = 350L,
    ) {
        val from: Int = progressBar?.progress ?: 0
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            progressBar?.progress = (it.animatedValue as Int)
        }
        animator.start()
    }

    /**
     * Fades the message from opaque to transparent over 1000 ms and sets it GONE at the end so it
     * stops taking layout space; the next show restores alpha to 1.
     */
    private fun hidePlaylistImportingInBackgroundMessageView() {
        // Create an ObjectAnimator for "alpha" property to fade out the view
        val fadeOut =
            ObjectAnimator.ofFloat(
                messagePlaylistUpdatingBackground,
                "alpha",
                1f,
                0f,
            )
        fadeOut.duration = 1000

        // Add a listener to handle the end of the fade-out animation
        fadeOut.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    messagePlaylistUpdatingBackground?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            },
        )
        // Start the fade-out animation
        fadeOut.start()
    }

    private var isPlaylistImportingInBackgroundTextShownForFirstTime = true
    /**
     * On the dashboard the broadcast triggers a database check only when the player is not full
     * screen. Settings forwards the raw intent to its status fragment, and other screens ignore
     * it.
     */
    private var playlistUpdatingInBackgroundBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context?, broadcastIntent: Intent?) {
            try {
                if (this@BaseActivity is DashboardTVActivity) {
                    if (!this@BaseActivity.isPlayerInFullScreen()) {
                        checkPlaylistImportStatus(broadcastIntent, "")
                    }
                } else if (this@BaseActivity is SettingsActivity) {
                    this@BaseActivity.updateViewPlaylistUpdateStatusInbackgroundFragment(broadcastIntent)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads the current user's row on the IO dispatcher, then decides on the main thread. For
     * "ongoing", a "resume" call uses the stored progress, and a broadcast call uses the intent's
     * "progress" extra, both only when the user matches the current profile. Any other status
     * hides the overlay. Before that, it shows the success dialog when the status is "completed"
     * or the progress is "100%", the user matches, the skip status is empty and the dashboard
     * player is not full screen. With no user row nothing changes.
     */
    fun checkPlaylistImportStatus(
        broadcastIntent: Intent?,
        calledFrom: String,
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val currentLoggedInUser = getCurrentLoggedInUserDetail()
            if (currentLoggedInUser != null) {
                val playlistUpdatingStatusResume =
                    currentLoggedInUser.importPlaylistDownloadStatusInBackground ?: ""
                val playlistUpdatingProgressResume =
                    currentLoggedInUser.importPlaylistDownloadProgressInBackground ?: ""
                var playlistUpdateDialogSkipped =
                    currentLoggedInUser.playlistImportedInBackgroundDialogSkipStatus ?: ""
                val userIDTemp = currentLoggedInUser.userID
                val updateUI = {
                    if (playlistUpdatingStatusResume == "ongoing") {
                        if (calledFrom == "resume") {
                            if (userIDTemp == -1 || userIDTemp != Common.getUserID(
                                    this@BaseActivity,
                                )
                            ) {
                                togglePlaylistUpdatingInBackgroundUIVisibility(false, "")
                            } else {
                                if (this@BaseActivity is DashboardTVActivity) {
                                    if (!this@BaseActivity.isPlayerInFullScreen()) {
                                        togglePlaylistUpdatingInBackgroundUIVisibility(
                                            true,
                                            playlistUpdatingProgressResume,
                                        )
                                    }
                                }
                            }
                        } else {
                            val receiverIntent = broadcastIntent
                            if (receiverIntent != null) {
                                val userID =
                                    if (receiverIntent.hasExtra("userid")) {
                                        receiverIntent.getIntExtra("userid", -1)
                                    } else {
                                        -1
                                    }
                                // A -1 from a missing extra, or a different profile, hides the
                                // overlay, so progress from another user's import never appears.
                                if (userID == -1 || userID != Common.getUserID(this@BaseActivity)) {
                                    togglePlaylistUpdatingInBackgroundUIVisibility(false, "")
                                } else {
                                    val playlistProgress =
                                        if (receiverIntent.hasExtra("progress")) {
                                            receiverIntent.getStringExtra("progress")
                                        } else {
                                            null
                                        }
                                    togglePlaylistUpdatingInBackgroundUIVisibility(
                                        true,
                                        playlistProgress ?: "",
                                    )
                                }
                            }
                        }
                    } else {
                        if ((playlistUpdatingStatusResume == "completed" || playlistUpdatingProgressResume == "100%") &&
                            userIDTemp != -1 && userIDTemp == Common.getUserID(this@BaseActivity)
                        ) {
                            if (playlistUpdateDialogSkipped.isEmpty()) {
                                if (this@BaseActivity is DashboardTVActivity) {
                                    if (!this@BaseActivity.isPlayerInFullScreen()) {
                                        showPlaylistUpdateSuccessInBGDialog()
                                    }
                                }
                            }
                        }
                        togglePlaylistUpdatingInBackgroundUIVisibility(false, "")
                    }
                }
                updateUI()
            }
        }
    }

    /**
     * Resets the first-time message flag so the next import shows the message again, then opens
     * Common's success dialog with this activity as its listener; only the dashboard shows it.
     */
    private fun showPlaylistUpdateSuccessInBGDialog() {
        try {
            val showDialog = {
                isPlaylistImportingInBackgroundTextShownForFirstTime = true
                Common.showPlaylistUpdatedInbackgroundSuccessfullyDialog(
                    this,
                    lifecycleScope,
                    this,
                )
            }
            if (this is DashboardTVActivity) {
                showDialog()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null when Common has no multi-user handler, and the caller then changes nothing.
     */
    private suspend fun getCurrentLoggedInUserDetail(): MultiUserDBModel? {
        return withContext(Dispatchers.IO) {
            val multiUserDBHandler = Common.getMultiUserDBHandler()
            if (multiUserDBHandler != null) {
                return@withContext multiUserDBHandler.getUserDetails(Common.getUserID(this@BaseActivity))
            }
            return@withContext null
        }
    }

    /**
     * Only the "restart" event from the background-playlist success dialog is handled: the dialog
     * closes and the dashboard starts as a fresh instance. Other events are ignored.
     */
    override fun onSomeActionPerformed(action: CommonDialogEventsModel) {
        if (action.dialogInvokedFrom == "playlist_updated_in_bg_success") {
            if (action.eventPerformed == "restart") {
                Common.dismissPlaylistUpdatedInbackgroundSuccessfullyDialog()
                Common.startDashboardAsFreshInstance(this, true)
            }
        }
    }

    /**
     * TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has moved to the background. The
     * application then schedules all activities to be closed after
     * AppConst.KILL_APP_IN_BACKGROUND_AFTER_MILLISECONDS.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // Schedule the app to be killed if it remains in the background
            MyCustomApplicationClass.instance
                .scheduleKillAllActivities(AppConst.KILL_APP_IN_BACKGROUND_AFTER_MILLISECONDS)
        }
    }
}
