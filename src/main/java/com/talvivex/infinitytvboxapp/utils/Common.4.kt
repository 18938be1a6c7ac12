package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.ParamsGetter
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

/**
 * These fields are process-wide and outlive any single screen or context.
 */
object Common {
    var globalScopeJob: Job? = null

    var jsonObj: JSONObject? = null

    var liveCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>? = null

    var liveStreamDBHandler: LiveStreamDBHandler? = null

    val LastAddedMoviesInfoCountOnImportScreen: Int = 0

    val LastAddedSeriesInfoCountOnImportScreen: Int = 0

    var getterList: ArrayList<ParamsGetter> = ArrayList()

    /**
     * Returns "" when context is null, when filesDir is missing or when it throws, so callers must
     * check for "" before building paths. The returned path always ends with "/".
     */
    fun getFinalPlaylistPictureDirectoryForCurrentUser(context: Context?): String {
        if (context != null) {
            try {
                val filesDir = context.filesDir
                if (filesDir != null && filesDir.exists()) {
                    return "$filesDir/playlist_pictures/"
                }
            } catch (e: Exception) {
            }
        }
        return ""
    }

    // Builds "username-password-serverUrl" (optionally md5-hashed per part) from the stored login
    fun getFirebaseRootNodeAddress(context: Context?, useMD5: Boolean): String {
        val pref = context?.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        // Username and password keep only letters and digits, so "a.b@c" becomes "abc".
        val username = pref
            ?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!.filter {
                it.isLetterOrDigit()
            }
        val password = pref
            .getString(AppConst.LOGIN_PREF_PASSWORD, "")!!.filter {
                it.isLetterOrDigit()
            }
        // Dots are stripped before the scheme is prefixed, so "tv.example.com" with the HTTP
        // protocol becomes "http:tvexamplecom". The prefix carries no "//".
        var serverUrl = pref.getString(AppConst.LOGIN_PREF_SERVER_URL, "")!!.replace(".", "")
        val serverProtocol =
            pref.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")!!

        if (serverProtocol == AppConst.HTTP) {
            if (!serverUrl.startsWith("http:")) {
                serverUrl = "http:$serverUrl"
            }
        } else if (serverProtocol == AppConst.HTTPS) {
            if (!serverUrl.startsWith("https:")) {
                serverUrl = "https:$serverUrl"
            }
        } else if (serverProtocol == AppConst.RMTP) {
            if (!serverUrl.startsWith("rmtp:")) {
                serverUrl = "rmtp:$serverUrl"
            }
        } else {//by default http

            if (!serverUrl.startsWith("http:") && !serverUrl.startsWith("https:")) {
                serverUrl = "http:$serverUrl"
            }
        }
        // Hashing is applied to each part separately, and the parts are joined with "-"
        // afterwards.
        if (useMD5) {
            val u = md5(username).toString()
            val p = md5(password).toString()
            val s = md5(serverUrl).toString()
            val t = md5("one-stream-panel").toString()
            SmartersLog.e("loggg", "root node address encrypted")
            // One-stream app types append a fourth part, hashed or literal to match the other
            // parts.
            if (getCurrentAPPType(context!!).contains(AppConst.TYPE_ONESTREAM_API)) {
                val root = "$u-$p-$s-$t"
                return root
            } else {
                val root = "$u-$p-$s"
                return root
            }
        } else {
            SmartersLog.e("loggg", "root node address no encryption")
            if (getCurrentAPPType(context!!).contains(AppConst.TYPE_ONESTREAM_API)) {
                val root = "$username-$password-$serverUrl-one-stream-panel"
                return root
            } else {
                val root = "$username-$password-$serverUrl"
                return root
            }
        }
    }

    fun getFirebaseToken(context: Context?): String? {
        val sharedPref = context?.getSharedPreferences(
            AppConst.SBP_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return sharedPref?.getString("firebase_token", "")
    }

    fun getFormattedURL(context: Context?): String {
        val pref = context?.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        var url = pref?.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
        url = url?.lowercase(Locale.getDefault())
        SmartersLog.e("URl before formatting", "=== $url ===")
        if (!(url!!.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://$url"
        }
        if (!url.endsWith("/")) {
            url = "$url/"
        }

        SmartersLog.e("URl after formatting", "=== $url ===")
        return url
    }

    /**
     * Only spaces are encoded: "a b c" becomes "a%20b%20c". Other reserved characters pass through
     * unchanged.
     */
    fun getFormattedUrl(url: String): String? {
        val regex = Regex(" ")
        var newUrl = url
        newUrl = newUrl.replace(regex, "%20")
        return newUrl
    }

    fun getHardwareAccelerationSupportForVLCPlayer(context: Context?): String {
        if (context != null) {
            val sharedPref = context.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            val result =
                sharedPref?.getString("hardware_acceleration_support_vlc", "automatic")
            if (result != null) {
                return result
            }
        }
        return "automatic"
    }

    /**
     * The list order is fixed: native, then IJK, then VLC. The VLC entry is present only when
     * IS_VLC_PLAYER_ENABLED is set.
     */
    fun getInbuiltPlayersList(context: Context): ArrayList<InbuiltPlayersModelClass> {
        val instance = ArrayList<InbuiltPlayersModelClass>()
        var modelClass = InbuiltPlayersModelClass(
            context.getString(R.string.built_in_player_native),
            "EXO Player",
            AppConst.PLAYER_NATIVE
        )
        instance.add(modelClass)
        modelClass = InbuiltPlayersModelClass(
            context.getString(R.string.built_in_player_hardware_software_decoder),
            "IJK Player",
            AppConst.PLAYER_IJK
        )
        instance.add(modelClass)
        if (AppConst.IS_VLC_PLAYER_ENABLED) {
            val vlcPlayerModel = InbuiltPlayersModelClass(
                context.getString(R.string.built_in_player_vlc),
                "VLC Player",
                AppConst.PLAYER_VLC
            )
            instance.add(vlcPlayerModel)
        }
        return instance
    }

    /**
     * Every failure path falls back to KEEP_EPG_REMINDER_ITEMS_FOR_DAYS. The value is stored and
     * returned as a String, not a number.
     */
    fun getKeepEpgRemindersForDays(context: Context?): String {
        val defaultDays = AppConst.KEEP_EPG_REMINDER_ITEMS_FOR_DAYS
        if (context != null) {
            try {
                val sharedPref = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                val forDays = sharedPref?.getString("key_keep_epg_reminders_for_days", AppConst.KEEP_EPG_REMINDER_ITEMS_FOR_DAYS)
                if (forDays != null) {
                    return forDays
                }
                return AppConst.KEEP_EPG_REMINDER_ITEMS_FOR_DAYS
            } catch (e: Exception) {
                return defaultDays
            }
        }
        return defaultDays
    }

    /**
     * Matching is exact and case-sensitive on these display names. Any other input, including
     * "english", yields "en".
     */
    fun getLanguageAccordingToSelectedLocale(selectedlang: String): String {
        var languageId = "en"
        when (selectedlang) {
            "English" -> languageId = "en"
            "French" -> languageId = "fr"
            "Spanish" -> languageId = "es"
            "Arabic" -> languageId = "ar"
            "Dutch" -> languageId = "nl"
            "German" -> languageId = "de"
            "Malay" -> languageId = "ms"
            "Indonesian" -> languageId = "in"
            "Portuguese" -> languageId = "pt"
            "Ukrainian" -> languageId = "uk"
            "Turkish" -> languageId = "tr"
            "Italian" -> languageId = "it"
            "Polish" -> languageId = "pl"
            "Kurdish (Sorani)" -> languageId = "ckb"
            "Kurdish (Kurmanji)" -> languageId = "kmr"
            "Romanian" -> languageId = "ro"
            "Swedish" -> languageId = "sv"
            "Hungary" -> languageId = "hu"
            "Hebrew" -> languageId = "he"
            "Croatian" -> languageId = "hr"
            "Korean" -> languageId = "ko"
            "Albanian" -> languageId = "sq"
        }
        return languageId
    }

    fun getLastDirectory(context: Context): String? {
        val sharedPref = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return sharedPref.getString(context.getString(R.string.pref_key_last_directory), "/")
    }

    fun getLastUpdateTime(context: Context?): String? {
        val pref = context
            ?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return pref?.getString("last_publish_panel", "")
    }

    /**
     * Returns 0 when context is null, when the key is absent, or when reading fails.
     */
    fun getLastUpdatedSBPPanelTimeInMillis(context: Context?): Long {
        var `val`: Long = 0
        try {
            val pref = context
                ?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

            if (pref != null) {
                `val` = pref.getLong("last_update_time_in_millis", 0)
            }
        } catch (e: Exception) {
        }

        return `val`
    }

    fun getLastUpdatedTime(timestamp: Long): String {
        var time = ""
        val resolution: String
        val millis = timestamp
        val currentTime = System.currentTimeMillis()
        // Zero, negative and future timestamps all read as "just now", so clock skew never gives a
        // negative age.
        if (millis <= 0 || millis > currentTime) {
            time = "just now"
        } else {
            val diff = currentTime - millis
            val minuteMillis = (60 * 1000).toLong()
            val hourMillis = 60 * minuteMillis
            val dayMillis = 24 * hourMillis
            if (diff < minuteMillis) {
                time = "just now"
            } else if (diff < hourMillis) {
                // Integer division truncates: 90 minutes reports "1 hour ago", and 47 hours
                // reports "1 day ago". The "s" is added only when the count exceeds 1.
                val minutes = diff / minuteMillis
                resolution = "minute"
                time = (if (minutes > 1) "s" else "").toString() + ""
                time = "$minutes $resolution$time ago"
            } else if (diff < dayMillis) {
                val hours = diff / hourMillis
                resolution = "hour"
                time = (if (hours > 1) "s" else "").toString() + ""
                time = "$hours $resolution$time ago"
            } else {
                val days = diff / dayMillis
                resolution = "day"
                time = (if (days > 1) "s" else "").toString() + ""
                time = "$days $resolution$time ago"
            }
        }
        return time
    }

    fun getLiveChannelsViewType(context: Context?): String {
        if (context != null) {
            try {
                val sharedPref = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
                val viewType = sharedPref?.getString("live_channels_view_type", "grid")
                if (viewType != null) {
                    return viewType
                }
            } catch (e: Exception) {
            }
        }

        return "grid"
    }

    /**
     * Returns null when context is null. Otherwise the default is "0".
     */
    fun getLiveSubCatSort(context: Context?): String? {
        val sharedPref = context?.getSharedPreferences(
            AppConst.SETTINGS_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return sharedPref?.getString("LiveSort", "0")
    }

    // Prefers the Android ID, then the wlan0 hardware address, then the Wi-Fi manager's MAC
    fun getMacAddr(context: Context): String? {
        // Any exception in this block returns "" at once, so the WifiManager fallback is never
        // tried after an error.
        try {
            // The Android ID is returned in place of a MAC whenever it is non-empty.
            val macAddress =
                Settings.Secure.getString(context.contentResolver, "android_id")
            if (macAddress != null && macAddress != "") {
                return macAddress
            }

            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            // With no wlan0 interface the result is "", not the WifiManager address.
            val nif = all.firstOrNull { it.name.equals("wlan0", ignoreCase = true) } ?: return ""

            val macBytes = nif.hardwareAddress
            if (macBytes != null) {
                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte prints as two unsigned hex digits plus ":", and the trailing colon
                    // is removed below, so bytes 0x0A and 0xFF give "0A:FF".
                    res1.append(String.format("%02X:", b))
                }

                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }

                return res1.toString()
            }
        } catch (ex: Exception) {
            return ""
        }

        // This is reached only when wlan0 exists but reports no hardware address.
        try {
            val manager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = manager.connectionInfo
            return info.macAddress
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * This reads its own preferences file rather than the settings file. A null context or a read
     * error yields MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX.
     */
    fun getMasterSearchHistoryLimit(context: Context?): Int {
        val defaultLimit = AppConst.MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX
        if (context != null) {
            try {
                val sharedPref = context.getSharedPreferences(
                    "shared_prefs_master_search",
                    Context.MODE_PRIVATE
                )
                if (sharedPref != null) {
                    return sharedPref.getInt("key_master_search_history_limit", AppConst.MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX)
                }
                return AppConst.MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX
            } catch (e: Exception) {
                return defaultLimit
            }
        }

        return defaultLimit
    }

    /**
     * History stays visible by default, including when context is null or a read error occurs.
     */
    fun getMasterSearchHistoryVisibility(context: Context?): Boolean {
        if (context != null) {
            try {
                val sharedPref = context.getSharedPreferences(
                    "shared_prefs_master_search",
                    Context.MODE_PRIVATE
                )
                if (sharedPref != null) {
                    return sharedPref.getBoolean("key_master_search_visibility", true)
                }
            } catch (e: Exception) {
            }
        }

        return true
    }

    /**
     * The setting defaults to false and is read from the login preferences file, not the settings
     * file.
     */
    fun getMediaCodecHandleResolutionChange(context: Context): Boolean {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getBoolean(context.getString(R.string.pref_key_media_codec_handle_resolution_change), false)
    }
}
