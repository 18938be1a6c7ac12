package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.format.DateTimeFormatter

object Common {

        /**
         * Fields on the object live for the whole process and are shared by every caller.
         */
        var dialogExitApp: CustomDialogExitApp? = null
        var customDialogPlaylistUpdatedInBackgroundComplete:
                CustomDialogPlaylistUpdatedInBackgroundComplete? = null

        var currentSeasonEpisodeList: List<GetEpisdoeDetailsCallback>? = null

        var dateTimeFormatter: DateTimeFormatter? = null

        fun getDateTimeFormatterObjectIfAvailable(
            context: Context?
        ): DateTimeFormatter {
            // Built lazily once and then cached on the object. DateTimeFormatter is immutable, so
            // one shared instance serves every caller. The pattern yields a 14-digit stamp with no
            // separators.
            if (Common.dateTimeFormatter == null) {
                Common.dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            }
            val dateTimeFormatter = Common.dateTimeFormatter

            return dateTimeFormatter!!
        }

        fun getDeviceUUID(context: Context?): String? {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SBP_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            // Null only when context is null. An empty string means no id has been stored yet.
            if (sharedPreferences != null) {
                return sharedPreferences.getString("device_uuid", "")
            }
            return null
        }

        fun getCurrentDateTime(): String {
            // A new SimpleDateFormat is made on each call because that class is not thread-safe.
            // Locale.US keeps the digits ASCII. The time is in the device's default zone.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US)
            val currentDateTime = sdf.format(Date())
            return currentDateTime
        }

        fun getEPGPastDays(context: Context?): Int? {
            var past_days: Int? = null
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            // Null only when context is null. Otherwise the result is the stored value or
            // AppConst.DEFAULT_EPG_PAST_DAYS.
            if (sharedPreferences != null) {
                past_days = sharedPreferences.getInt(
                    "past_days",
                    AppConst.DEFAULT_EPG_PAST_DAYS
                )
            }

            return past_days
        }

        fun getEPGFutureDays(context: Context?): Int? {
            var future_days: Int? = null
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            // Null only when context is null. Otherwise the result is the stored value or
            // AppConst.DEFAULT_EPG_FUTURE_DAYS.
            if (sharedPreferences != null) {
                future_days = sharedPreferences.getInt(
                    "future_days",
                    AppConst.DEFAULT_EPG_FUTURE_DAYS
                )
            }

            return future_days
        }

        @Throws(ParseException::class)
        fun getDateDiffInHours(
            format: SimpleDateFormat,
            oldDate: String,
            newDate: String
        ): Long {
            val oldDateTime = parseDateFlexible(format, oldDate)
            val newDateTime = parseDateFlexible(format, newDate)
            // Millisecond difference, negative when newDate is earlier than oldDate.
            val diff = newDateTime.time - oldDateTime.time
            val seconds = diff / 1000
            val minutes = seconds / 60
            // Each division truncates toward zero, so 90 minutes gives 1 and -90 minutes gives -1.
            val hours = minutes / 60
            return hours
        }

        fun getDateDiff(
            format: SimpleDateFormat,
            oldDate: String?,
            newDate: String?
        ): Long {
            var diffInDays: Long = 0
            try {
                // DAYS.convert truncates, so 47 hours gives 1 day. A null or unparsable date is
                // caught and yields 0, the same result as two dates on the same day.
                diffInDays = TimeUnit.DAYS.convert(
                    format.parse(newDate).time - format.parse(
                        oldDate
                    ).time, TimeUnit.MILLISECONDS
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return diffInDays
        }

        var episodeList: List<GetEpisdoeDetailsCallback>? = null
        var chunkSize: Int = 0
        fun getBrightness(context: Context): Int {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getInt(
                AppConst.LOGIN_PREF_BRIGTNESS,
                AppConst.defaultBrigthness
            )
        }

        fun getAutoPlayEpisodeTime(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getString(
                AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS,
                AppConst.defaultAutoPlayEpisodeTime
            )
        }

        fun getAutoPlayNextEpisode(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getBoolean(
                AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS,
                AppConst.defaultAutoPlayVideos
            )
        }

        fun getEnableSurfaceView(context: Context): Boolean {
            try {
                val sharedPreferences = context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
                // The key comes from a string resource, so it must match the key the settings
                // screen writes. Any failure reads as false, including a stored value of another
                // type.
                val enable_surface_view = context.getString(R.string.pref_key_enable_surface_view)
                return sharedPreferences.getBoolean(enable_surface_view, false)
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        fun getEnableTextureView(context: Context): Boolean {
            try {
                val sharedPreferences = context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
                val enable_texture_view = context.getString(R.string.pref_key_enable_texture_view)
                return sharedPreferences.getBoolean(enable_texture_view, false)
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        fun getEnableNoView(context: Context): Boolean {
            try {
                val sharedPreferences = context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
                val enable_no_view = context.getString(R.string.pref_key_enable_no_view)
                return sharedPreferences.getBoolean(enable_no_view, false)
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        fun getEnableDetachedSurfaceTextureView(context: Context?): Boolean {
            try {
                val sharedPreferences = context?.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
                val enable_detached = context?.getString(R.string.pref_key_enable_detached_surface_texture)
                // With a null context the !! throws, and the catch turns that into false.
                return sharedPreferences?.getBoolean(enable_detached, false)!!
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        fun getEnableBackgroundPlay(context: Context): Boolean {
            // Unlike the view getters above, nothing here is caught, so a failure reaches the
            // caller.
            val enable_background_play = context.getString(R.string.pref_key_enable_background_play)
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getBoolean(enable_background_play, false)
        }

        fun getCollapsibleSidebarMenuVisibilityStatus(context: Context?): String {
            // "visible" is kept when context is null, the key is absent or reading fails.
            var collapsibleSidebarMenuVisibilityStatus = "visible"
            try {
                val sharedPreferences = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    collapsibleSidebarMenuVisibilityStatus = sharedPreferences.getString("quick_actions_sidebar_status", "visible")
                        ?: collapsibleSidebarMenuVisibilityStatus
                }
            } catch (e: Exception) {
            }
            return collapsibleSidebarMenuVisibilityStatus
        }

        fun getEpgProgramReminderAutoClearStatus(context: Context?): Boolean {
            val `val` = true
            if (context != null) {
                val sharedPreferences = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                    ?: return `val`
                // True whether context is null or the key is absent.
                return sharedPreferences.getBoolean("epg_reminder_auto_clear_status", true)
            }
            return `val`
        }

        fun getEpgReminderPopupDuration(context: Context?): Int {
            val `val` = AppConst.EPG_REMINDER_POPUP_DURATION_DEFAULT
            try {
                if (context != null) {
                    val sharedPreferences = context.getSharedPreferences(
                        AppConst.SETTINGS_SHARED_PREFERENCE,
                        Context.MODE_PRIVATE
                    )
                        ?: return AppConst.EPG_REMINDER_POPUP_DURATION_DEFAULT
                    // The popup duration default covers a null context, an absent key and any
                    // failure while reading.
                    return sharedPreferences.getInt(
                        "epg_reminders_popup_duration",
                        AppConst.EPG_REMINDER_POPUP_DURATION_DEFAULT
                    )
                }
                return `val`
            } catch (e: Exception) {
            }
            return `val`
        }

        fun getAutoUpdateContentHoursOrDays(context: Context?): String {
            var value = AppConst.DEFAULT_AUTO_UPDATE_CONTENT_HOURS_OR_DAYS
            try {
                val sharedPreferences = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    // A stored value of a different type throws ClassCastException. The catch
                    // leaves the default in place.
                    value = sharedPreferences.getString("auto_update_content_hours_or_days", AppConst.DEFAULT_AUTO_UPDATE_CONTENT_HOURS_OR_DAYS)!!
                }
            } catch (e: Exception) {
            }
            return value
        }

        fun getAutoUpdateContentDuration(context: Context?): Int {
            var value = AppConst.DEFAULT_AUTO_UPDATE_CONTENT_DURATION
            try {
                val sharedPreferences = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    value = sharedPreferences.getInt("auto_update_content_duration", AppConst.DEFAULT_AUTO_UPDATE_CONTENT_DURATION)
                }
            } catch (e: Exception) {
            }
            return value
        }

        fun getCacheClearCount(context: Context?): Int? {
            // Kept in its own preferences file, separate from the settings and login files.
            val sharedPreferences = context?.getSharedPreferences(
                "cacheClearCount",
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null) {
                return sharedPreferences.getInt("cacheClearCount", 0)
            }
            return null
        }

        fun getCatchUpPlayerPkgName(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            // "default" is returned when no catch-up player package has been stored.
            return sharedPreferences.getString("CatchUpPkgName", "default")
        }

        fun getCatchUpPlayerAppName(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getString("CatchUpAppName", "")
        }

        fun getCurrentAPPType(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getString(
                "current_app_type",
                AppConst.TYPE_API
            )
        }

        fun getAutoUpdateEPGDays(context: Context?): Int {
            var `val` = 1
            try {
                val sharedPreferences = if (context != null) context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                ) else null
                // 1 is returned only when context is null or reading fails. Otherwise the result
                // is the stored value or AppConst.defaultAutoUpdateEPGTime.
                if (sharedPreferences == null) return `val` else `val` =
                    sharedPreferences.getInt(
                        AppConst.LOGIN_PREF_AUTOMATION_EPG_DAYS,
                        AppConst.defaultAutoUpdateEPGTime
                    )
            } catch (e: Exception) {
            }
            return `val`
        }

        fun getColorAccordingToTheme(context: Context?, res_id: Int): Int {
            try {
                val value = TypedValue()
                // If the attribute does not resolve, or context is null, data keeps its initial 0.
                // resolveRefs=true follows references down to the final value.
                context?.theme?.resolveAttribute(res_id, value, true)
                return value.data
            } catch (e: Exception) {
            }
            return 0
        }

        fun getDeviceName(): String? {
            val manufacturer = Build.MANUFACTURER
            val modelName = Build.MODEL
            // Leaves out the manufacturer when the model name already contains it. contains is
            // case-sensitive, so a prefix with different casing is not matched.
            return if (modelName.contains(manufacturer)) {
                capitalize(modelName)
            } else capitalize(manufacturer) + " " + modelName
        }

        fun getDominantColorFast(bitmap: Bitmap): Int {
            val dominantColor = 0
            try {
                // Scaling to 24x24 caps the work at 576 pixels and keeps each channel sum at most
                // 576 * 255 = 146880, well inside Int.
                val tempbitmap = Bitmap.createScaledBitmap(bitmap, 24, 24, true)
                var redBucket: Int
                var greenBucket: Int
                var blueBucket: Int
                redBucket = 0
                greenBucket = 0
                blueBucket = 0
                var pixelCount = 0
                var x = 0
                while (x < tempbitmap.width) {
                    var y = 0
                    while (y < tempbitmap.height) {
                        val c = tempbitmap.getPixel(x, y)
                        pixelCount++
                        redBucket += Color.red(c)
                        greenBucket += Color.green(c)
                        blueBucket += Color.blue(c)
                        y++
                    }
                    x++
                }
                // Each channel is the plain mean over all pixels. Alpha is dropped, so the result
                // is always opaque. Any failure while scaling or reading pixels falls through to
                // 0.
                val color = Color.rgb(
                    redBucket / pixelCount,
                    greenBucket / pixelCount,
                    blueBucket / pixelCount
                )
                return color
            } catch (e: java.lang.Exception) {
            }
            return dominantColor
        }

        //global helper method
        fun getDateDifference(
            format: SimpleDateFormat,
            oldDate: String?,
            newDate: String?
        ): Long {
            var diffInMinutes: Long = 0
            try {
                // Converts to whole days, not minutes. Truncation and the fall-back to 0 work the
                // same way as in getDateDiff.
                diffInMinutes = TimeUnit.DAYS.convert(
                    format.parse(newDate).time - format.parse(
                        oldDate
                    ).time, TimeUnit.MILLISECONDS
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            return diffInMinutes
        }

        fun getDefaultPlayerForLive(context: Context?): String {
            // The same pattern holds for every default-player getter: a null context, an absent
            // key or a failed read all leave the AppConst default.
            var value = AppConst.DEFAULT_PLAYER_FOR_LIVE
            try {
                val sharedPreferences = context?.getSharedPreferences("default_player_prefs", Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    value = sharedPreferences.getString("default_player_live", AppConst.DEFAULT_PLAYER_FOR_LIVE)!!
                }
            } catch (e: Exception) {
            }
            return value
        }

        fun getDefaultPlayerForCatchup(context: Context?): String {
            var value = AppConst.DEFAULT_PLAYER_FOR_CATCH_UP
            try {
                val sharedPreferences = context?.getSharedPreferences("default_player_prefs", Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    value = sharedPreferences.getString("default_player_catchup", AppConst.DEFAULT_PLAYER_FOR_CATCH_UP)!!
                }
            } catch (e: Exception) {
            }
            return value
        }

        fun getDefaultPlayerForMovies(context: Context?): String {
            var value = AppConst.DEFAULT_PLAYER_FOR_MOVIES
            try {
                val sharedPreferences = context?.getSharedPreferences("default_player_prefs", Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    value = sharedPreferences.getString("default_player_movies", AppConst.DEFAULT_PLAYER_FOR_MOVIES)!!
                }
            } catch (e: Exception) {
            }
            return value
        }

        fun getDefaultPlayerForSeries(context: Context?): String {
            var value = AppConst.DEFAULT_PLAYER_FOR_SERIES
            try {
                val sharedPreferences = context?.getSharedPreferences("default_player_prefs", Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    value = sharedPreferences.getString("default_player_series", AppConst.DEFAULT_PLAYER_FOR_SERIES)!!
                }
            } catch (e: Exception) {
            }
            return value
        }

        fun getDefaultPlayerForTvGuide(context: Context?): String {
            var value = AppConst.DEFAULT_PLAYER_FOR_TV_GUIDE
            try {
                val sharedPreferences = context?.getSharedPreferences("default_player_prefs", Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    value = sharedPreferences.getString("default_player_tv_guide", AppConst.DEFAULT_PLAYER_FOR_TV_GUIDE)!!
                }
            } catch (e: Exception) {
            }
            return value
        }

        fun getDrawOverOtherAppsPermissionStatus(context: Context?): Boolean {
            var status = false
            try {
                // Before API 23, overlay access is granted at install and canDrawOverlays does not
                // exist, so it counts as granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    status = true
                } else if (Settings.canDrawOverlays(context)) {
                    status = true
                }
            } catch (e: java.lang.Exception) {
            }
            return status
        }

        /**
         * Reads a stored flag, not the live permission, which getDrawOverOtherAppsPermissionStatus
         * checks. Returns empty when the flag is unset or context is null.
         */
        fun getDrawOverOtherAppsRuntimePermissionStatusPrefs(context: Context?): String {
            val sharedPreferences =
                context?.getSharedPreferences(
                    AppConst.RUNTIME_PERMISSION_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return if (sharedPreferences != null) {
                sharedPreferences.getString("draw_over_other_apps_permission", "") ?: ""
            } else ""
        }
}
