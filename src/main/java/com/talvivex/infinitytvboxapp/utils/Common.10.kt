package com.talvivex.infinitytvboxapp.utils

import D7.t0_2
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.ParamsGetter
import org.json.JSONObject

/**
 * Process-wide mutable state shared by every caller. None of these fields is synchronized, so
 * cross-thread use needs outside coordination.
 */
object Common {
    var episodeList: List<GetEpisdoeDetailsCallback>? = null
    var globalScopeJob: t0_2? = null
    var jsonObj: JSONObject? = null
    var liveCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var multiUserDBHandler: MultiUserDBHandler? = null
    /**
     * A dialog held here keeps its Context reachable until the field is set back to null.
     */
    var progressDialog: CustomDialogProgressLoader? = null
    var moviesLimit: Int = 15
    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var RandomNumber: String
    lateinit var getterList: ArrayList<ParamsGetter>

    /**
     * Progress dialog built from R.layout.custom_progress_loader, showing message in
     * progress_message.
     */
    class CustomDialogProgressLoader(
        c: Context,
        val message: String
    ) : Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)

            val textView = findViewById<TextView>(R.id.progress_message)
            // An empty message keeps whatever text the layout itself gives progress_message.
            if (message.isNotEmpty() || message != "") {
                textView.text = message
            }
        }
    }

    fun setDefaultPlayerForTvGuide(context: Context?, player: String) {
        // Mode 0 is Context.MODE_PRIVATE. A null context leaves the preference untouched and
        // raises no error, which holds for every setter below that takes a nullable Context.
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                "default_player_prefs",
                0
            )

        if (mSharedPreferences != null)
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // the calling thread is not blocked.
            mSharedPreferences.edit()?.putString(
                "default_player_tv_guide",
                player
            )?.apply()
    }

    /**
     * Sets Animation for changing theme background
     * @param view View whose background has to be animated
     */
    fun setDefaultThemeBackgroundColor(view: View) {
        // Failures are swallowed because the fade is cosmetic. The view then keeps its current
        // background.
        try {
            val background: Drawable? = view.background
            // Only a plain ColorDrawable gives a starting colour. An image or gradient background
            // starts from transparent, so it is swapped out at once with no visible fade.
            val colorFrom: Int =
                if (background is ColorDrawable) background.color else Color.TRANSPARENT
            val colorTo = Color.TRANSPARENT

            // The "backgroundColor" property is driven through View.setBackgroundColor, and
            // ArgbEvaluator blends alpha and colour channels together. The view always ends with a
            // fully transparent background after 1000 ms.
            val colorAnimation = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(),
                colorFrom, colorTo)
            colorAnimation.duration = 1000 // milliseconds
            colorAnimation.start()
        }
        catch (e: Exception) {
        }
    }

    /**
     * A null token is passed to putString, which SharedPreferences treats as removing
     * "device_uuid" rather than storing a value.
     */
    fun setDeviceUUID(token: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, 0)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "device_uuid",
                token
            )?.apply()
    }

    var dialogExitApp: CustomDialogExitApp? = null

    fun setDrawOverOtherAppsRuntimePermissionStatusPrefs(context: Context?, status: String) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                AppConst.RUNTIME_PERMISSION_SHARED_PREFERENCE,
                0
            )

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "draw_over_other_apps_permission",
                status
            )?.apply()
    }

    fun setEPGFutureDays(context: Context?, past_days: Int?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                0
            )

        if (mSharedPreferences != null)
            // A null argument stores AppConst.DEFAULT_EPG_FUTURE_DAYS, so a usable value is
            // written whenever a context is given.
            mSharedPreferences.edit()?.putInt(
                "future_days",
                past_days ?: AppConst.DEFAULT_EPG_FUTURE_DAYS
            )?.apply()
    }

    fun setEPGPastDays(context: Context?, past_days: Int?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                0
            )

        if (mSharedPreferences != null)
            // A null argument stores AppConst.DEFAULT_EPG_PAST_DAYS in place of nothing.
            mSharedPreferences.edit()?.putInt(
                "past_days",
                past_days ?: AppConst.DEFAULT_EPG_PAST_DAYS
            )?.apply()
    }

    /**
     * Any exception is swallowed, so the caller gets no sign the value was not saved. The same
     * holds for each setter below wrapped in try/catch.
     */
    fun setEpgProgramReminderAutoClearStatus(context: Context?, status: Boolean) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null) {

                val editor = mSharedPreferences.edit()
                editor.putBoolean(
                    "epg_reminder_auto_clear_status",
                    status
                )
                editor.apply()

            }

        } catch (e: Exception) {
        }
    }

    /**
     * Stored as an Int, unlike the keep-for-days setting, which is kept as a String.
     */
    fun setEpgReminderPopupDuration(context: Context?, days: Int) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null) {

                val editor = mSharedPreferences.edit()
                editor.putInt(
                    "epg_reminders_popup_duration",
                    days
                )
                editor.apply()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null token removes "firebase_token" instead of storing an empty value.
     */
    fun setFirebaseToken(token: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, 0)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "firebase_token",
                token
            )?.apply()

    }

    fun setHardwareAccelerationSupportForVLCPlayer(context: Context?, flag: String) {
        // This setter has no try/catch, so an exception from the editor reaches the caller.
        if (context != null) {
            val mSharedPreferences =
                context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, 0)

            if (mSharedPreferences != null) {

                val editor = mSharedPreferences.edit()
                editor.putString(
                    "hardware_acceleration_support_vlc",
                    flag
                )
                editor.apply()
            }
        }
    }

    /**
     * The day count is stored as text, not as an Int, so readers must call getString and parse it.
     */
    fun setKeepEpgRemindersForDays(context: Context?, days: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null) {

                val editor = mSharedPreferences.edit()
                editor.putString(
                    "key_keep_epg_reminders_for_days",
                    days
                )
                editor.apply()

            }
        } catch (e: Exception) {
        }
    }

    fun setLastDirectory(context: Context, path: String?) {
        // This setter needs a non-null Context, unlike the others here, which silently skip a null
        // one.
        val prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // The key comes from a string resource resolved through the context. Changing that
        // resource changes which entry is read and written.
        prefs.edit().putString(context.getString(R.string.pref_key_last_directory), path).apply()
    }

    fun setLastUpdateTime(time: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, 0)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "last_publish_panel",
                time
            )?.apply()
    }

    fun setLastUpdatedSBPPanelTimeInMillis(context: Context?, time: Long?) {
        try {
            // The fallback is whole seconds since the epoch, not milliseconds, despite the key
            // name: 1 234 567 ms becomes 1234. Anything reading "last_update_time_in_millis" must
            // use the same unit as the caller's time, or this fallback when time is null.
            val currentTimeInMillis = System.currentTimeMillis() / 1000

            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences =
                    context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, 0)

            if (mSharedPreferences != null) {
                mSharedPreferences.edit()?.putLong(
                    "last_update_time_in_millis", time
                        ?: currentTimeInMillis
                )?.apply()
            }
        } catch (e: Exception) {
        }
    }

    fun setLiveSubCatSort(sort_value: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, 0)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "LiveSort",
                sort_value
            )?.apply()
    }

    /**
     * Master-search settings live in their own "shared_prefs_master_search" file, apart from
     * AppConst.SETTINGS_SHARED_PREFERENCE.
     */
    fun setMasterSearchHistoryLimit(context: Context?, limit: Int) {
        try {
            var sharedPreferences: SharedPreferences? = null

            if (context != null)
                sharedPreferences = context.getSharedPreferences(
                    "shared_prefs_master_search",
                    0
                )

            if (sharedPreferences != null) {

                val editor = sharedPreferences.edit()
                editor.putInt(
                    "key_master_search_history_limit",
                    limit
                )
                editor.apply()

            }
        } catch (e: Exception) {
        }
    }

    fun setMasterSearchHistoryVisibility(context: Context?, visibility: Boolean) {
        try {
            var sharedPreferences: SharedPreferences? = null

            if (context != null)
                sharedPreferences = context.getSharedPreferences(
                    "shared_prefs_master_search",
                    0
                )

            if (sharedPreferences != null) {

                val editor = sharedPreferences.edit()
                editor.putBoolean(
                    "key_master_search_visibility",
                    visibility
                )
                editor.apply()

            }
        } catch (e: Exception) {
        }
    }

    /**
     * The interval is kept as a String exactly as given, and a null removes the key.
     */
    fun setNextRequestTimeInHoursFromPanel(context: Context?, nextRequestTimeInHours: String?) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, 0)

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "last_updated_next_request",
                    nextRequestTimeInHours
                )?.apply()
        } catch (e: Exception) {
        }
    }

    fun setNextScheduleTimeOfPlaylistsBackgroundUpdate(context: Context?, timeStamp: String) {
        try {
            var sharedPreferences: SharedPreferences? = null

            if (context != null)
                sharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    0
                )

            if (sharedPreferences != null) {

                val editor = sharedPreferences.edit()
                editor.putString(
                    "next_schedule_time_playlists_background_update",
                    timeStamp
                )
                editor.apply()

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets NightMode Status.
     * @param isNightMode : Defines if night mode or not.
     */
    fun setNightMode(context: Context?, isNightMode: Boolean) {
        // Night mode lives in the "theme_data" file, so clearing the settings file does not reset
        // it.
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    "theme_data",
                    0
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putBoolean(
                    "night_mode",
                    isNightMode
                )?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * A null token removes "one_stream_token", since putString with null acts as remove.
     */
    fun setOneStreamToken(token: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "one_stream_token",
                token
            )?.apply()
    }

    fun setOngoingContentUpdateProgressInBackground(context: Context?, progress: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "content_update_status_progress_background",
                    progress
                )?.apply()
        } catch (e: Exception) {
        }
    }

    fun setOngoingContentUpdateTextInBackground(context: Context?, status: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "content_update_status_text_background",
                    status
                )?.apply()
        } catch (e: Exception) {
        }
    }

    fun setPlaylistAutoUpdateInBackgroundStatus(context: Context?, status: Boolean) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putBoolean(
                    "playlist_auto_update_status_background",
                    status
                )?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * All times go in as one comma-separated string, and splitting it is left to whoever reads the
     * key.
     */
    fun setPlaylistUpdateScheduleTimeInBackground(context: Context?, updateTimeInCommaSeparated: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "playlist_update_schedule_time_in_bg",
                    updateTimeInCommaSeparated
                )?.apply()
        } catch (e: Exception) {
        }
    }

    fun setPlaylistUpdateStatusInBackground(context: Context?, updateStatus: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    0
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "playlist_update_status",
                    updateStatus
                )?.apply()

        } catch (e: Exception) {
        }
    }

    /**
     * The caller supplies the full new count and nothing is incremented here. The value is kept in
     * the "SplashAppUpdate" file.
     */
    fun setRateUsCount(count: Int, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                "SplashAppUpdate",
                0
            )

        if (mSharedPreferences != null) {
            mSharedPreferences.edit()?.putInt(
                "RateUsCount",
                count
            )?.apply()
        }
    }
}
