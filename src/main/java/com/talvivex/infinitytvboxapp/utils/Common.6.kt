package com.talvivex.infinitytvboxapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.model.PlaylistScheduleTimeModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object Common {

    fun getRecentlyAddedLimit(context: Context): Int {
        // This limit lives in the settings file, while the watched limits live in the login file;
        // writers must use the same file.
        return context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getInt(AppConst.LOGIN_PREF_RECENTLY_ADDED_LIMIT, AppConst.recentlyAddedLimit)
    }


    /**
     * The !! turns a null context into an exception, which the catch maps to the default limit.
     */
    fun getRecentlyWatchedLimitLive(context: Context?): Int {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getInt(
                AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE,
                AppConst.recentlyWatchedLimitLive
            )!!
        } catch (e: Exception) {
            return AppConst.recentlyWatchedLimitLive
        }
    }

    /**
     * Defaults to true both when the context is null and when the flag was never stored.
     */
    fun getSBPPanelAPIUpdateStatus(context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        return sharedPreferences?.getBoolean(
            "refresh_sbp_panel_apis_status", true
        ) ?: true
    }

    /**
     * Null when the context is null, empty string when no token is stored.
     */
    fun getSBPPanelAnnouncementsToken(context: Context?): String? {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        return sharedPreferences?.getString(
            "announcementsTokenSBP", ""
        )
    }

    fun getScreenTypeMultiScreen(context: Context?): String {
        return try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getString("screenType", "screen1")!!
        } catch (e: Exception) {
            "screen1"
        }
    }

    /**
     * Null for a null context, but empty string if reading preferences throws.
     */
    fun getSeqURL(context: Context?): String? {
        /* Get SharedPreferences instance */
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                "shared_prefs_aws",
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getString("seq_url", "")
        } catch (e: Exception) {
            ""
        }
    }

    fun getSeriesPlayerAppName(context: Context): String? {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString("SeriesAppName", "")
    }

    /**
     * Falls back to the literal "default" rather than an empty string, unlike the app name.
     */
    fun getSeriesPlayerPkgName(context: Context): String? {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString("SeriesPkgName", "default")
    }

    fun getSeriesSubCatSort(context: Context?): String? {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        return sharedPreferences?.getString("SeriesSort", "1")
    }

    fun getShowEPGInChannelsList(context: Context?): Boolean {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getBoolean(
                AppConst.LOGIN_PREF_SHOW_EPG_IN_CHANNELS_LIST,
                AppConst.defaultShowEPGInChannelsList
            )!!
        } catch (e: Exception) {
            AppConst.defaultShowEPGInChannelsList
        }
    }

    /**
     * Unlike the other boolean readers, a null context yields null here, not true.
     */
    fun getShowPopup(context: Context?): Boolean? {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                "showPopup",
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getBoolean("popshow", true)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Built once and cached, so the time zone is read from preferences on the first call only; a
     * later change to the server time zone does not reach this formatter. Pattern gives e.g.
     * "2024-01-31 18:05:00".
     */
    fun getSimpleDateFormat2ObjectIfAvailable(context: Context?): SimpleDateFormat {
        if (simpleDateFormat2 == null) {
            simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            simpleDateFormat2!!.timeZone = TimeZone.getTimeZone(getTimeZoneName(context))
        }
        return simpleDateFormat2!!
    }

    fun getSimpleDateFormatObjectIfAvailable(context: Context?): SimpleDateFormat {
        if (simpleDateFormat == null) {
            simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            simpleDateFormat!!.timeZone = TimeZone.getTimeZone(getTimeZoneName(context))
        }
        return simpleDateFormat!!
    }

    fun getSmartersEPGStatus(context: Context?): Boolean {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getBoolean(
                AppConst.LOGIN_PREF_SMARTERS_EPG,
                AppConst.useSmartersEPG
            )!!
        } catch (e: Exception) {
            AppConst.useSmartersEPG
        }
    }

    /**
     * A null context or an unset value gives a new empty list. Example: " a.com, ,b.com" gives
     * [a.com, b.com].
     */
    fun getStoredPanelDomains(context: Context?): ArrayList<String> {
        val sharedPreferences = context?.getSharedPreferences(
            "pref_panel_domains",
            Context.MODE_PRIVATE
        )
        val storedDomains = sharedPreferences?.getString("pref_panel_domains", "") ?: ""
        if (storedDomains.isNotEmpty()) {
            // Comma-separated list; blank entries are skipped
            return ArrayList(storedDomains.split(",").map { it.trim() }.filter { it.isNotEmpty() })
        }
        return ArrayList()
    }

    fun getStreamFormat(context: Context?): String {
        try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "")!!
        } catch (e: Exception) {

        }
        return ""
    }

    fun getSubtitlesBackgroundColor(context: Context?): String {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getString(
                "pref_key_subtitle_bg_color",
                AppConst.DEFAULT_BG_COLOR_SUBTITLES
            )
                ?: AppConst.DEFAULT_BG_COLOR_SUBTITLES
        } catch (e: Exception) {
            AppConst.DEFAULT_BG_COLOR_SUBTITLES
        }
    }

    /**
     * A null context fails the !! and falls through to full opacity, 100.
     */
    fun getSubtitlesBackgroundColorOpacity(context: Context?): Int {
        try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences!!.getInt(
                "pref_key_subtitle_bg_color_opacity", 100
            )
        } catch (e: Exception) {
            return 100
        }
    }

    /**
     * Font size is read from the login file, while the other subtitle preferences use the settings
     * file.
     */
    fun getSubtitlesFontSize(context: Context?): String {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getString(
                AppConst.LOGIN_PREF_SUB_FONT_SIZE,
                AppConst.defaultSubtitleFontSize
            )
                ?: AppConst.defaultSubtitleFontSize
        } catch (e: Exception) {
            AppConst.defaultSubtitleFontSize
        }
    }

    fun getSubtitlesFontStyle(context: Context?): String {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getString(
                "pref_key_subtitle_font_style",
                AppConst.DEFAULT_SUBTITLE_FONT_STYLE
            ) ?: AppConst.DEFAULT_SUBTITLE_FONT_STYLE
        } catch (e: Exception) {
            AppConst.DEFAULT_SUBTITLE_FONT_STYLE
        }
    }

    fun getSubtitlesTextColor(context: Context?): String {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getString(
                "pref_key_subtitle_text_color",
                AppConst.DEFAULT_TEXT_COLOR_SUBTITLES
            )
                ?: AppConst.DEFAULT_TEXT_COLOR_SUBTITLES
        } catch (e: Exception) {
            AppConst.DEFAULT_TEXT_COLOR_SUBTITLES
        }
    }

    /**
     * 3 is used both when the context is null and when nothing is stored.
     */
    fun getSwitchPlayerThresholdCount(context: Context?): Int {
        var switchPlayerThresholdValue = 3
        val sharedPreferences = context?.getSharedPreferences(
            AppConst.SETTINGS_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        sharedPreferences?.let {
            switchPlayerThresholdValue = it.getInt("switch_player_threshold", 3)
        }
        return switchPlayerThresholdValue
    }

    fun getTextSequenceFromHTML(htmlString: String?): Spanned? {
        return try {
            // From API 24 the framework call with a mode flag is used; older devices go through
            // HtmlCompat, which is given "" in place of null. Any parsing exception returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
            } else
                HtmlCompat.fromHtml(htmlString ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        } catch (e: Exception) {
            null
        }
    }

    /**
     * The stored value is a style resource id; without a stored value or a context, the base
     * AppTheme is returned.
     */
    fun getTheme(context: Context?): Int {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                "theme_data",
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getInt("theme", R.style.AppTheme)!!

        } catch (e: Exception) {
            R.style.AppTheme
        }
    }

    fun getThemeName(context: Context?): String {
        return try {
            val sharedPreferences = context?.getSharedPreferences(
                "theme_data",
                Context.MODE_PRIVATE
            )
            sharedPreferences?.getString("themeName", "")!!

        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Each unit truncates toward zero from the previous one. Example: 90,500 ms gives 90 seconds,
     * 1 minute, 0 hours. The result is negative when time1 is earlier than time2, and any unit
     * name other than the four listed yields 0.
     */
    fun getTimeDifference(time1: Long, time2: Long, differenceIn: String): Long {
        val differenceMilliseconds: Long = time1 - time2


        return try {
            val diffSeconds: Long = differenceMilliseconds / 1000

            val diffMinutes: Long = diffSeconds / 60

            val diffHours: Long = diffMinutes / 60

            val diffDays = diffHours / 24


            when (differenceIn) {
                "seconds" -> diffSeconds
                "minutes" -> diffMinutes
                "hours" -> diffHours
                "days" -> diffDays
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns total elapsed hours from date1 to date2, not the hours left over after whole days.
     * Example: a gap of 27.5 hours returns 27. A null or unparsable date returns 0, and the month
     * abbreviation is parsed in the device's default locale.
     */
    fun getTimeDifferenceBetweenTwoDates(date1Temp: String?, date2Temp: String?): Long {
        return try {
            val format = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss")
            val date1: Date = format.parse(date1Temp)
            val date2: Date = format.parse(date2Temp)
            //milliseconds
            val different = date2.time - date1.time
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            val elapsedDays = different / daysInMilli
            val elapsedHours = different / hoursInMilli
            // Minutes are kept modulo 60 and used only in the printed line, never returned.
            val elapsedMinutes = different / minutesInMilli % 60
            println(
                "Difference: "
                        + elapsedDays + " days, "
                        + elapsedHours + " hours, "
                        + elapsedMinutes + " minutes"
            )
            elapsedHours
        } catch (e: Exception) {
            0
        }
    }


    /**
     * Expects "amount,unit", e.g. "12,hours" gives 12 HOURS. Anything else keeps the 24-hour
     * default. A non-numeric amount throws before time is set, so the default survives; an unknown
     * unit keeps HOURS with the parsed amount.
     */
    fun getTimeOfUpdateAndSelectedTimeUnitOfPlaylistAutoUpdateInBG(context: Context?): PlaylistScheduleTimeModel {
        var time = 24L
        var unit: TimeUnit = TimeUnit.HOURS
        try {
            val playlistUpdateTimeData = getPlaylistUpdateScheduleTimeInBackground(context)
            if (!playlistUpdateTimeData.isNullOrEmpty() && playlistUpdateTimeData.contains(",")) {
                val splitData: List<String> = playlistUpdateTimeData.split(",")
                if (splitData.size == 2) {
                    time = splitData[0].toLong()
                    when (splitData[1]) {
                        "days" -> unit = java.util.concurrent.TimeUnit.DAYS
                        "hours" -> unit = java.util.concurrent.TimeUnit.HOURS
                        "minutes" -> unit = java.util.concurrent.TimeUnit.MINUTES
                    }
                }
            }
        } catch (e: Exception) {

        }

        // The first two fields are always empty here; only time and unit come from preferences.
        return PlaylistScheduleTimeModel("", "", time, unit)
    }




    /**
     * Any failure, including a null context, gives 0, so the guide is shown with no shift.
     */
    fun getTimeShiftMilliSeconds(context: Context?): Long {
        try {
            val selectedEPGTimeShift = context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )?.getString(
                AppConst.LOGIN_PREF_SELECTED_EPG_SHIFT,
                AppConst.defaultEPGTimeShift
            )!!

            return getMilliSeconds(selectedEPGTimeShift).toLong()
        } catch (e: Exception) {
            return 0
        }
    }

    fun getTimeZoneName(context: Context?): String? {
        val sharedPreferences = context?.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return sharedPreferences?.getString(
            AppConst.LOGIN_PREF_SERVER_TIME_ZONE,
            AppConst.defaultTimeZone
        )
    }


    /**
     * The singleton holds this repository for the life of the process; the annotation only
     * silences the lint warning about static fields.
     */
    @SuppressLint("StaticFieldLeak")
    var repo: MyCustomRepositoryClass? = null

    var seasonsList: ArrayList<SeasonsDetailCallback>? = null


    private var simpleDateFormat: SimpleDateFormat? = null
    private var simpleDateFormat2: SimpleDateFormat? = null

    var sourceRefEPG: String? = null

    var relatedMoviesLimit = 100

    var relatedSeriesLimit = 100

    /**
     * Reading either array before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var storage_permissions_33_notification: Array<String>
    lateinit var storage_permissions: Array<String>
}
