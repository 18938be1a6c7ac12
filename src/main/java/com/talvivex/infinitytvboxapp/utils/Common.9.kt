package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetApkVersionCallback
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter

// Shared preference setters and the playlist background-update scheduling.
object Common {
    /**
     * These fields are process-wide and live only in memory. They are set by the setters below,
     * are not persisted, and reset when the process restarts.
     */
    private var dateTimeFormatter: DateTimeFormatter? = null
    private var customDialogPlaylistUpdatedInBackgroundComplete: CustomDialogPlaylistUpdatedInBackgroundComplete? = null
    private var currentSeasonEpisodeList: List<GetEpisdoeDetailsCallback>? = null

    private var chunkSize: Int = 0

    fun setDateTimeFormatter(dateTimeFormatter: DateTimeFormatter?) {
        Common.dateTimeFormatter = dateTimeFormatter
    }
    /**
     * Does nothing for a null context. Otherwise any pending update is cancelled first, so that
     * turning auto-update off (by the flag or the saved status) leaves no work queued.
     */
    fun scheduleWorkManagerRequestForPlaylistBackgroundImport(context: Context?) {
        if (context != null) {
            try {
                // If cancelling throws, the error is ignored so that rescheduling can still go
                // ahead.
                cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(context)
            } catch (e: Exception) {
            }
            if (AppConst.PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT && getPlaylistAutoUpdateInBackgroundStatus(
                    context
                )
            ) {
                val oPlaylistUpdateModel =
                    getTimeOfUpdateAndSelectedTimeUnitOfPlaylistAutoUpdateInBG(context)
                // A zero interval means no new update is scheduled, and the earlier one has
                // already been cancelled above.
                if (oPlaylistUpdateModel.timeOfUpdate != 0L) {
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                    // One-shot request delayed by the selected update interval
                    val request =
                        OneTimeWorkRequest.Builder(
                            CustomWorkManagerClass_BG_Content_UPDATE::class.java
                        )
                            .setConstraints(constraints)
                            .setInitialDelay(
                                oPlaylistUpdateModel.timeOfUpdate,
                                oPlaylistUpdateModel.dayOrHourOfUpdate ?: TimeUnit.HOURS
                            )
                            .addTag(AppConst.PERIODIC_WORK_MANAGER_TAG)
                            .build()
                    // REPLACE under one unique name keeps at most one pending playlist update,
                    // because a new call drops the older request. The application context is used
                    // so the work is not tied to the calling component.
                    WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                        AppConst.PERIODIC_WORK_MANAGER_TAG,
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    // This stores the time of scheduling as epoch millis in a string, not the time
                    // the work will run. Readers must add the interval themselves.
                    setNextScheduleTimeOfPlaylistsBackgroundUpdate(
                        context,
                        System.currentTimeMillis().toString()
                    )
                    SmartersLog.e(
                        "Work Manager",
                        "scheduled time of auto update playlist:  " + oPlaylistUpdateModel.timeOfUpdate + " " + oPlaylistUpdateModel.dayOrHourOfUpdate
                    )
                }
            }
        }
    }

    fun setActiveSubtitle(context: Context, activeSubtitle: Boolean) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(
                AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                activeSubtitle
            ).apply()
    }

    fun setAnnouncementsList(
        context: Context?,
        announcementsFirebaseCallbacks: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?
    ) {
        val announcementsPreferences = context?.getSharedPreferences(
            AppConst.SBP_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        val gson = Gson()
        // Null and empty lists are both stored as an empty string, so readers cannot tell them
        // apart.
        if (announcementsFirebaseCallbacks == null || announcementsFirebaseCallbacks.isEmpty()) {
            announcementsPreferences?.edit()?.putString("announcements", "")?.apply()
        } else {
            // The whole list is stored as one JSON array under a single key.
            val serializedAnnouncements = gson.toJson(announcementsFirebaseCallbacks)
            announcementsPreferences?.edit()?.putString("announcements", serializedAnnouncements)
                ?.apply()
        }
    }

    fun setApkVersion(
        context: Context?,
        dashboardAdCallbacks: GetApkVersionCallback.ApkVersionPreference?
    ) {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val gson = Gson()
        // A null value clears the stored apk data and notifies the activity that it was cleared.
        if (dashboardAdCallbacks == null) {
            if (context is BaseActivity) {
                // Handlers run on the main thread in the activity's lifecycle scope, and only when
                // the context is a BaseActivity. Other contexts get the preference write only.
                context.lifecycleScope.launch(Dispatchers.Main) {
                    context.handleApkVersionCleared()
                }
            }
            sharedPreferences?.edit()?.putString("apkversion", "")?.apply()
        } else {
            val announcementsString = gson.toJson(dashboardAdCallbacks)

            // If the panel gives no version or no name, the activity is told there is no apk. The
            // data is still saved below.
            if (
                (dashboardAdCallbacks.appversion.isNullOrEmpty() || dashboardAdCallbacks.apkversionname.isNullOrEmpty())
            ) {
                // apk version or apk name is missing in the panel
                if (context is BaseActivity) {
                    context.lifecycleScope.launch(Dispatchers.Main) {
                        context.handleNoApkInPanel()
                    }
                }
            } else {
                // The panel build counts as updated only when both the version and the name differ
                // from the stored ones. A change in just one of them is logged as the same apk.
                // This check must run before the save below, because the save overwrites the
                // stored values it compares against.
                if ((dashboardAdCallbacks.appversion ?: "") != (getApkVersionData(context)?.appversion
                        ?: "") && (dashboardAdCallbacks.apkversionname ?: "") != (getApkVersionData(
                        context
                    )?.apkversionname ?: "")
                ) {
                    SmartersLog.e(
                        "apk status: ",
                        "Updated Apk file found in Panel with version: " + (dashboardAdCallbacks.appversion
                            ?: "")
                    )
                    if (context is BaseActivity) {
                        context.lifecycleScope.launch(Dispatchers.Main) {
                            context.handleApkUpdatedInPanel()
                        }
                    }
                } else {
                    SmartersLog.e(
                        "apk status: ",
                        "same Apk file found in Panel with version: " + (getApkVersionData(
                            context
                        )?.appversion
                            ?: "")
                    )
                }
            }
            // This is reached in every non-null branch, so the latest panel data always replaces
            // the stored copy.
            sharedPreferences?.edit()?.putString("apkversion", announcementsString)?.apply()
        }
    }

    fun setAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(
        context: Context?,
        status: Boolean,
        userID: Int
    ) {
        try {
            val appLevelSettingPreferences =
                context?.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            // The key ends with userID, so each user keeps a separate flag. Any exception during
            // the write is ignored and the flag stays as it was.
            appLevelSettingPreferences?.edit()
                ?.putBoolean("app_import_playlist_content_status_on_home_press_app_killed_" + userID, status)
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    fun setAppStoragePreferenceMode(
        context: Context?,
        status: String
    ) {
        try {
            val appLevelSettingPreferences =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            appLevelSettingPreferences?.edit()
                ?.putString("app_storage_preferences_mode", status)
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    fun setAppStoragePreferencesModifiedAndAcceptStatus(
        context: Context?,
        acceptStatus: String
    ) {
        try {
            val appLevelSettingPreferences =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            appLevelSettingPreferences?.edit()
                ?.putString("app_storage_preferences_accept_status", acceptStatus)
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    fun setAutoClearCache(context: Context, autoClearCache: Boolean) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(
                AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE,
                autoClearCache
            ).apply()
    }

    /**
     * The value is kept as a string, not a number. Passing null removes the key.
     */
    fun setAutoPlayEpisodeTime(context: Context, autoPlayEpisode: String?) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putString(
                AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS,
                autoPlayEpisode
            ).apply()
    }

    fun setAutoPlayNextEpisode(context: Context, autoPlayNextEpisode: Boolean) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(
                AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS,
                autoPlayNextEpisode
            ).apply()
    }

    fun setAutoUpdateContentDuration(context: Context?, duration: Int) {
        try {
            val appLevelSettingPreferences =
                context?.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            appLevelSettingPreferences?.edit()
                ?.putInt("auto_update_content_duration", duration)
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    fun setAutoUpdateContentHoursOrDays(context: Context?, hoursOrDays: String?) {
        try {
            val appLevelSettingPreferences =
                context?.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            appLevelSettingPreferences?.edit()
                ?.putString("auto_update_content_hours_or_days", hoursOrDays)
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    fun setAutoUpdateContentStatus(context: Context?, shouldAutoUpdate: Boolean) {
        try {
            val appLevelSettingPreferences =
                context?.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            appLevelSettingPreferences?.edit()
                ?.putBoolean(
                    AppConst.LOGIN_PREF_AUTOUPDATE_CONTENT,
                    shouldAutoUpdate
                )
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    fun setBrightness(context: Context, brightness: Int) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putInt(
                AppConst.LOGIN_PREF_BRIGTNESS,
                brightness
            ).apply()
    }

    /**
     * This uses its own preference file, separate from the login and settings files.
     */
    fun setCacheClearCount(cacheCount: Int, context: Context?) {
        val sharedPreferences =
            context?.getSharedPreferences("cacheClearCount", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putInt("cacheClearCount", cacheCount)?.apply()
    }

    /**
     * Package name and app name are written in one edit, so they are applied together.
     */
    fun setCatchUpPlayer(catchupPkgName: String?, catupAppName: String?, context: Context) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putString(
                "CatchUpPkgName",
                catchupPkgName
            )
            .putString(
                "CatchUpAppName",
                catupAppName
            ).apply()
    }

    fun setChunkSize(chunkSize: Int) {
        Common.chunkSize = chunkSize
    }

    fun setCollapsibleSidebarMenuVisibilityStatus(
        context: Context?,
        status: String
    ) {
        try {
            val appLevelSettingPreferences =
                context?.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            appLevelSettingPreferences?.edit()
                ?.putString(
                    "quick_actions_sidebar_status",
                    status
                )
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    fun setCurrentAPPType(currentType: String?, context: Context) {
        val sharedPreferenceLiveTV =
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferenceLiveTV?.edit()
            ?.putString(
                "current_app_type",
                currentType
            )?.apply()
    }

    fun setCurrentSeasonEpisodeList(currentSeasonEpisodeList: List<GetEpisdoeDetailsCallback>?) {
        Common.currentSeasonEpisodeList = currentSeasonEpisodeList
    }
    fun setCustomDialogPlaylistUpdatedInBackgroundComplete(
        customDialogPlaylistUpdatedInBackgroundComplete: CustomDialogPlaylistUpdatedInBackgroundComplete?
    ) {
        Common.customDialogPlaylistUpdatedInBackgroundComplete =
            customDialogPlaylistUpdatedInBackgroundComplete
    }
    /**
     * The four default-player setters share this file and differ only in the key used.
     */
    fun setDefaultPlayerForCatchup(context: Context?, player: String) {
        val preferences = context?.getSharedPreferences(
            "default_player_prefs",
            Context.MODE_PRIVATE
        )
        preferences?.edit()?.putString("default_player_catchup", player)?.apply()
    }

    fun setDefaultPlayerForLive(context: Context?, player: String) {
        val preferences = context?.getSharedPreferences(
            "default_player_prefs",
            Context.MODE_PRIVATE
        )
        preferences?.edit()?.putString("default_player_live", player)?.apply()
    }

    fun setDefaultPlayerForMovies(context: Context?, player: String) {
        val preferences = context?.getSharedPreferences(
            "default_player_prefs",
            Context.MODE_PRIVATE
        )
        preferences?.edit()?.putString("default_player_movies", player)?.apply()
    }

    fun setDefaultPlayerForSeries(context: Context?, player: String) {
        val preferences = context?.getSharedPreferences(
            "default_player_prefs",
            Context.MODE_PRIVATE
        )
        preferences?.edit()?.putString("default_player_series", player)?.apply()
    }
}
