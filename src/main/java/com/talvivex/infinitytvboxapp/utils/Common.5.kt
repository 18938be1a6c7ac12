package com.talvivex.infinitytvboxapp.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.model.PlaylistScheduleTimeModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.LocalDateTime

@Suppress("DEPRECATION")
object Common {

    var multiUserDBHandler: MultiUserDBHandler? = null
    var progressDialog: CustomDialogProgressLoader? = null
    private var repo: MyCustomRepositoryClass? = null

    var moviesLimit = 15

    private var playlistImagesList: ArrayList<String> = ArrayList()

    /**
     * getPlayer returns these values, so they must stay in step with its mapping.
     */
    val PV_PLAYER__AndroidMediaPlayer = 1
    val PV_PLAYER__IjkMediaPlayer = 2
    val PV_PLAYER__IjkExoMediaPlayer = 3

    var RandomNumber: String = ""

    fun getNewTime(ourDate: String?, context: Context?): String {
        var finalTime: String
        val dateFormatter: DateFormat
        val timeFormatter: DateFormat
        var result: Date?
        var longs: Long?

        try {
            val timeFormatPref =
                context?.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            val timeFormatFinal = timeFormatPref?.getString(
                AppConst.LOGIN_PREF_TIME_FORMAT,
                AppConst.defaultTimeFormat
            )

            dateFormatter = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.US
            )
            timeFormatter = SimpleDateFormat(
                timeFormatFinal,
                Locale.US
            )
            // Input is parsed in the configured time zone. The output formatter keeps the device
            // default zone, so the result is the local wall-clock time.
            dateFormatter.timeZone = TimeZone.getTimeZone(getTimeZoneName(context))
            result = dateFormatter.parse(ourDate)
            longs = result?.time
            finalTime = timeFormatter.format(Date(longs.toString().toLong()))
        } catch (e: Exception) {
            // Any failure, including a null date, a null context or an invalid time pattern,
            // yields an empty string.
            finalTime = ""
        }
        return finalTime
    }

    fun getMilliSeconds(epgShift: String?): Int {
        try {
            if (!epgShift.isNullOrEmpty()) {
                if (epgShift.contains("+")) {
                    // Only the text after the first sign is read, as whole hours. "+3" gives 3 *
                    // 60 * 60 * 1000 = 10,800,000. An empty part, as in "+", throws on index 1 and
                    // falls through to 0.
                    return epgShift.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].let { parseIntZero(it) * 60 * 60 * 1000 }
                } else if (epgShift.contains("-")) {
                    return epgShift.split("\\-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].let { parseIntZero(it) * 60 * 60 * 1000 }

                }
            }

        } catch (_: Exception) {

        }


        return 0
    }


    fun getPixelFormat(context: Context): String? {
        val preferences = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return preferences.getString(AppConst.LOGIN_PREF_OPENGL, "")
    }

    fun getPlayer(context: Context): Int {
        val preferences = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        // "Native" maps to 3 (PV_PLAYER__IjkExoMediaPlayer). Every other value, including a
        // missing one, maps to 2 (PV_PLAYER__IjkMediaPlayer).
        return when (preferences.getString(AppConst.LOGIN_PREF_MEDIA_CODEC, AppConst.defaultDecoder)) {
            "Native" -> {
                3
            }
            else -> {
                2
            }
        }
    }

    fun getPercentageLeft(start: Long, end: Long, context: Context?): Int {
        if (context == null) {
            return 0
        }
        return try {
            // The current time is moved by the user's time shift before it is compared with the
            // programme bounds.
            val timezone = LocalDateTime.now().toDateTime().millis + getTimeShiftMilliSeconds(context)
            // Returns the share of [start, end] still ahead. With start 0, end 1000 and now 250
            // this gives 750 * 100 / 1000 = 75. Before the start it gives 100. After the end, or
            // when start is not before end, it gives 0.
            if (start < end && timezone < end) {
                if (timezone <= start) {
                    100
                } else (((end - timezone) * 100) / (end - start)).toInt()
            } else 0
        } catch (ex: Exception) {
            0
        }
    }

    fun getNightMode(context: Context?): Boolean {
        return try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    "theme_data",
                    Context.MODE_PRIVATE
                )
            // Night mode is the default when the value is missing, there is no context, or reading
            // fails.
            sharedPreferences?.getBoolean("night_mode", true) ?: true
        } catch (ex: Exception) {
            true
        }
    }

    /**
     * commit() is used instead of apply() so the write finishes before returning and its success
     * can be reported.
     */
    @SuppressLint("ApplySharedPref")
    fun setOngoingContentUpdateProgressInBackground(progress: String, context: Context?): Boolean {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.edit()
                ?.putString(AppConst.CONTENT_UPDATE_STATUS_PROGRESS_BACKGROUND, progress)
                ?.commit() ?: false
        } catch (ex: Exception) {
        }
        return false
    }

    @SuppressLint("ApplySharedPref")
    fun setOngoingContentUpdateTextInBackground(text: String, context: Context?): Boolean {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.edit()
                ?.putString(AppConst.CONTENT_UPDATE_STATUS_TEXT_BACKGROUND, text)
                ?.commit() ?: false
        } catch (ex: Exception) {
        }
        return false
    }

    @SuppressLint("ApplySharedPref")
    fun setOngoingPlaylistProgressInBackground(progress: String, context: Context?): Boolean {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            var isSetCommit =
                sharedPreferences?.edit()?.putString(AppConst.PLAYLIST_UPDATE_PROGRESS, progress)
                    ?.commit() ?: false
            // An empty progress value is always reported as stored, even when the commit failed or
            // there was no context.
            if (progress == "") {
                isSetCommit = true
            }
            return isSetCommit
        } catch (ex: Exception) {
        }
        return false
    }

    fun getOngoingContentUpdateProgressInBackground(context: Context?): String {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            // This literal key must equal AppConst.CONTENT_UPDATE_STATUS_PROGRESS_BACKGROUND for
            // the setter's value to be read back.
            return sharedPreferences?.getString(
                "content_update_status_progress_background",
                ""
            ) ?: ""
        } catch (ex: Exception) {
        }
        return ""
    }

    fun getOngoingContentUpdateTextInBackground(context: Context?): String {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            // This literal key must equal AppConst.CONTENT_UPDATE_STATUS_TEXT_BACKGROUND for the
            // setter's value to be read back.
            return sharedPreferences?.getString(
                "content_update_status_text_background",
                ""
            ) ?: ""
        } catch (ex: Exception) {
        }
        return ""
    }

    fun getNextScheduleTimeOfPlaylistsBackgroundUpdate(context: Context?): String {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE
                )
            return sharedPreferences?.getString(
                "next_schedule_time_playlists_background_update", ""
            ) ?: ""
        } catch (ex: Exception) {
        }
        return ""
    }

    fun getNextUpdateTimeLongText(lastSyncTime: Long, intervalMillis: Long): String {
        fun unit(value: Long, name: String): String {
            // The plural "s" is added only for values above 1, so 1 reads "1 day".
            return "$value $name" + if (value > 1) "s" else ""
        }

        // A non-positive last sync time means no sync is recorded, so no countdown is computed.
        if (lastSyncTime <= 0L) {
            return "soon"
        }
        val now = System.currentTimeMillis()
        val nextUpdateTime = lastSyncTime + intervalMillis
        if (nextUpdateTime <= now) {
            return "any moment"
        }
        val remaining = nextUpdateTime - now
        val minuteMillis = 60 * 1000L
        val hourMillis = 60 * minuteMillis
        val dayMillis = 24 * hourMillis
        // The remaining time is split into whole days, hours, minutes and seconds. For example,
        // 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, which prints "in 1 day 1 hour".
        val days = remaining / dayMillis
        val afterDays = remaining % dayMillis
        val hours = afterDays / hourMillis
        val afterHours = afterDays % hourMillis
        val minutes = afterHours / minuteMillis
        val seconds = afterHours % minuteMillis / 1000L
        val builder = StringBuilder()
        builder.append("in ")
        // Show the two largest non-zero units, at least one second
        if (days > 0L) {
            builder.append(unit(days, "day"))
            if (hours > 0L) {
                builder.append(" " + unit(hours, "hour"))
            }
        } else if (hours > 0L) {
            builder.append(unit(hours, "hour"))
            if (minutes > 0L) {
                builder.append(" " + unit(minutes, "minute"))
            }
        } else if (minutes > 0L) {
            builder.append(unit(minutes, "minute"))
            if (seconds > 0L) {
                builder.append(" " + unit(seconds, "second"))
            }
        } else {
            // Under one minute left, sub-second remainders still print "in 1 second", never "in 0
            // second".
            builder.append(unit(seconds.coerceAtLeast(1L), "second"))
        }
        return builder.toString()
    }

    @SuppressLint("ApplySharedPref")
    fun setPlaylistAutoUpdateScheduleTimeInBackground(time: String, context: Context?): Boolean {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.edit()
                ?.putString(AppConst.PLAYLIST_UPDATE_SCHEDULE_TIME_IN_BG, time)
                ?.commit() ?: false
        } catch (ex: Exception) {
        }
        return false
    }

    @SuppressLint("ApplySharedPref")
    fun setPlaylistAutoUpdateStatusInBackground(status: Boolean, context: Context?): Boolean {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.edit()
                ?.putBoolean(AppConst.PLAYLIST_AUTO_UPDATE_STATUS_IN_BACKGROUND, status)
                ?.commit() ?: false
        } catch (ex: Exception) {
        }
        return false
    }

    fun getPlaylistUpdateScheduleTimeInBackground(context: Context?): String? {
        return try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            // This literal key must equal AppConst.PLAYLIST_UPDATE_SCHEDULE_TIME_IN_BG. A missing
            // value, a null context or an error all give the default schedule time.
            sharedPreferences?.getString(
                "playlist_update_schedule_time_in_bg",
                AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
            ) ?: AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
        } catch (ex: Exception) {
            AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
        }
    }

    fun getPlaylistAutoUpdateInBackgroundStatus(context: Context?): Boolean {
        return try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            // This literal key must equal AppConst.PLAYLIST_AUTO_UPDATE_STATUS_IN_BACKGROUND to
            // see the saved status.
            sharedPreferences?.getBoolean(
                "playlist_auto_update_status_background",
                AppConst.DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND
            ) ?: AppConst.DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND
        } catch (ex: Exception) {
            AppConst.DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND
        }
    }

    fun getPlaylistAutoUpdateIntervalTimeInMillis(context: Context?): Long {
        val scheduleTime: PlaylistScheduleTimeModel =
            getTimeOfUpdateAndSelectedTimeUnitOfPlaylistAutoUpdateInBG(context)
        // A null time unit gives an interval of 0.
        return scheduleTime.dayOrHourOfUpdate?.toMillis(scheduleTime.timeOfUpdate.toLong()) ?: 0L
    }

    fun getRateUsDontAskAgain(context: Context?): Boolean {
        // These literal names are read back correctly only if they equal
        // AppConst.SPLASH_APP_UPDATE and AppConst.RATE_US_DONT_ASK, which saveRateUs writes.
        val sharedPreferences = context?.getSharedPreferences(
            "SplashAppUpdate",
            Context.MODE_PRIVATE
        )
        return sharedPreferences?.getBoolean("RateUsDontask", false) ?: false
    }
    fun getRateUsCount(context: Context?): Int {
        val sharedPreferences = context?.getSharedPreferences(
            "SplashAppUpdate",
            Context.MODE_PRIVATE
        )
        // Read back correctly only if "RateUsCount" equals AppConst.RATE_US_SHOW_COUNT.
        return sharedPreferences?.getInt("RateUsCount", 0) ?: 0
    }
    @SuppressLint("ApplySharedPref")
    fun saveRateUs(state: Boolean, context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SPLASH_APP_UPDATE, Context.MODE_PRIVATE)
        return sharedPreferences?.edit()?.putBoolean(AppConst.RATE_US_DONT_ASK, state)?.commit()
            ?: false
    }

    @SuppressLint("ApplySharedPref")
    fun saveRateUsCount(count: Int, context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SPLASH_APP_UPDATE, Context.MODE_PRIVATE)
        return sharedPreferences?.edit()?.putInt(AppConst.RATE_US_SHOW_COUNT, count)?.commit()
            ?: false
    }

    fun getPlaylistIconForCurrentUser(context: Context?): String {

        val sharedPreferences = context?.getSharedPreferences(
            AppConst.PLAYLIST_ICON_PREFERENCES,
            Context.MODE_PRIVATE
        )

        val savedIndex: Int? = sharedPreferences?.getInt("playlist_icon_index", -1)
        var allUsers: ArrayList<MultiUserDBModel> = ArrayList()
        val playlistCount: Int
        // A stored value of -1 means no icon has been handed out yet. Any other value, including a
        // missing preferences file (null), takes this branch and advances the stored counter by
        // one, so every call moves on to the next icon.
        if (savedIndex == null || savedIndex != -1) {
            playlistCount = (sharedPreferences?.getInt("playlist_icon_index", -1) ?: -1) + 1
            sharedPreferences?.edit()?.putInt("playlist_icon_index", playlistCount)?.apply()
        } else {
            // First icon for this install: start from the number of existing users
            allUsers = repo?.allUsers ?: ArrayList()
            playlistCount = if (allUsers.isNotEmpty()) {
                allUsers.size
            } else {
                0
            }
            sharedPreferences?.edit()?.putInt("playlist_icon_index", playlistCount)?.apply()
        }
        // Only the last digit picks the icon. Counts 0 to 9 index directly, and 10 to 99 use the
        // ones digit, so 37 gives index 7. From 100 upward "1" is returned. playlistImagesList
        // must therefore hold at least ten entries.
        return if (playlistCount < 100) {
            if (playlistCount.toString().length > 1) {
                val chars = playlistCount.toString().toCharArray()
                playlistImagesList[chars[1].digitToInt()]
            } else {
                playlistImagesList[playlistCount]
            }
        } else "1"
    }

    fun getNextRequestTimeInHoursFromPanel(context: Context?): String {
        return try {
            val sharedPrefLastUpdatedNextRequest: SharedPreferences? =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            // The value is kept as a string, and "0" is returned when nothing is stored or reading
            // fails.
            sharedPrefLastUpdatedNextRequest?.getString("last_updated_next_request", "0")
                ?: "0"
        } catch (ex: Exception) {
            "0"
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun setOngoingPlaylistUpdateStatusInBackground(status: String, context: Context?): Boolean {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.edit()
                ?.putString(AppConst.PLAYLIST_UPDATE_STATUS, status)
                ?.commit() ?: false
        } catch (ex: Exception) {
        }
        return false
    }

    fun getPlaylistUpdateStatusInBackground(context: Context?): String {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            // This literal key must equal AppConst.PLAYLIST_UPDATE_STATUS for the status written
            // above to be read back.
            return sharedPreferences?.getString(
                "playlist_update_status",
                ""
            ) ?: ""
        } catch (ex: Exception) {
        }
        return ""
    }

    fun getOneStreamToken(context: Context?): String {
        val sharedPreferences: SharedPreferences? =
            context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE
            )
        return sharedPreferences?.getString("one_stream_token", "") ?: ""
    }

    fun getPrimaryDomain(context: Context?): String?{
        // Returns null without a context. Otherwise it falls back to the dynamic panel base URL
        // when no working domain is saved.
        return  context?.getSharedPreferences("pref_panel_domains", Context.MODE_PRIVATE)
            ?.getString("pref_working_panel_domain", AppConst.SBP_PANEL_BASE_URL_DYNAMIC)
    }
    @SuppressLint("MissingPermission")
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    fun getRecentMasterSearchKeywords(context: Context?): List<String>{
        val listFinal = ArrayList<String>()
        var maxLimit = AppConst.MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX
        if (context != null) {
            try {
                val userId = getUserID(context)
                val sharedPreferences = context.getSharedPreferences(
                    "shared_prefs_master_search", Context.MODE_PRIVATE
                )
                // Keywords are stored per user as one comma-joined string. "a,,b" splits into
                // three entries, one of them empty.
                val concatenatedString: String = sharedPreferences?.getString("user_$userId", "") ?: ""
                if (concatenatedString.trim().isNotEmpty()) {
                    if (concatenatedString.contains(",")) { listFinal.addAll(concatenatedString.split(",")) }
                    else { listFinal.add(concatenatedString) }
                }
                // The per-user limit is read only after a successful read. If an exception is
                // thrown first, the maximum history count stays the cap.
                maxLimit = getMasterSearchHistoryLimit(context)
            }
            catch (exception: Exception) {
            }
        }
        // Only the first maxLimit entries are returned. A null context returns an empty list.
        if (listFinal.size > maxLimit) { return listFinal.take(maxLimit).toMutableList() }
        return listFinal.toMutableList()
    }
    class CustomDialogProgressLoader constructor(
        c: Context,
        val message: String
    ) : Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)
            val progressText = findViewById<TextView>(R.id.progress_message)
            // An empty message leaves the layout's own text in place.
            if (this.message.isNotEmpty() || this.message != "") {
                progressText.text = this.message
            }
        }
    }
}
