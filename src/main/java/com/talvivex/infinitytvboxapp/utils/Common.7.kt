package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.provider.Settings
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shared helpers for building stream URLs, reading login and player settings,
 * and checking whether the EPG needs to be installed or refreshed.
 */
object Common {
    var vodList: ArrayList<LiveStreamsDBModel>? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var repo: MyCustomRepositoryClass? = null

    fun getTimeshiftUrl(context: Context, stream_id: Int, stream_start_time: String, stream_stop_time: String): String? {
        var LoginSharedPreference = AppConst.LOGIN_SHARED_PREFERENCE
        var SettingsSharedPreference = AppConst.SETTINGS_SHARED_PREFERENCE
        var pref = context.getSharedPreferences(LoginSharedPreference, Context.MODE_PRIVATE)
        var pref_settings = context.getSharedPreferences(SettingsSharedPreference, Context.MODE_PRIVATE)

        var LOGIN_PREF_USERNAME = AppConst.LOGIN_PREF_USERNAME
        var username = pref.getString(LOGIN_PREF_USERNAME, "")
        var LOGIN_PREF_PASSWORD = AppConst.LOGIN_PREF_PASSWORD

        var password = pref.getString(LOGIN_PREF_PASSWORD, "")
        var streamFormat = getStreamFormat(context)
        var LOGIN_PREF_SERVER_URL = AppConst.LOGIN_PREF_SERVER_URL
        var LOGIN_PREF_SERVER_PROTOCOL = AppConst.LOGIN_PREF_SERVER_PROTOCOL

        var LOGIN_PREF_SERVER_HTTPS_PORT = AppConst.LOGIN_PREF_SERVER_HTTPS_PORT

        var LOGIN_PREF_SERVER_PORT = AppConst.LOGIN_PREF_SERVER_PORT
        var LOGIN_PREF_SERVER_RTMP_PORT = AppConst.LOGIN_PREF_SERVER_RTMP_PORT
        var url: String = ""
        var server_url = pref.getString(LOGIN_PREF_SERVER_URL, "")
        var protocol = pref.getString(LOGIN_PREF_SERVER_PROTOCOL, "")
        var httpsPort = pref.getString(LOGIN_PREF_SERVER_HTTPS_PORT, "")
        var http_port = pref.getString(LOGIN_PREF_SERVER_PORT, "")
        var rtmpPort = pref.getString(LOGIN_PREF_SERVER_RTMP_PORT, "")
        // The stored value "default" becomes the "ts" extension. Any other value is used as the
        // extension unchanged.
        if (streamFormat != null && streamFormat == "default") {
            streamFormat = "ts"
        }
        // Only a stored null protocol returns null. An empty string falls through to the default
        // branch.
        if (protocol != null) {
            if (protocol == AppConst.HTTP) {
                // The scheme is only added when it is missing, so stored server URLs work with or
                // without it.
                if (server_url != null && !server_url.startsWith("http://")) {
                    server_url = "http://" + server_url
                }
                // The path order is timeshift/username/password/stop/start/id.ext, with
                // stream_stop_time placed before stream_start_time. For example, stream_id 42 with
                // format "ts" ends in "/42.ts".
                url = server_url + ":" + http_port + "/timeshift/" + username + "/" + password + "/" + stream_stop_time + "/" + stream_start_time + "/" + stream_id + "." + streamFormat
            } else if (protocol == AppConst.HTTPS) {
                if (server_url != null && !server_url.startsWith("https://")) {
                    server_url = "https://" + server_url
                }
                url = server_url + ":" + httpsPort + "/timeshift/" + username + "/" + password + "/" + stream_stop_time + "/" + stream_start_time + "/" + stream_id + "." + streamFormat
            } else if (protocol == AppConst.RMTP) {
                if (server_url != null && !server_url.startsWith("rmtp://")) {
                    server_url = "rmtp://" + server_url
                }
                url = server_url + ":" + rtmpPort + "/timeshift/" + username + "/" + password + "/" + stream_stop_time + "/" + stream_start_time + "/" + stream_id + "." + streamFormat
            } else {
                if (server_url != null && !server_url.startsWith("http://") && !server_url.startsWith(
                                "https://"
                        )
                ) {
                    server_url = "http://" + server_url
                }
                url = server_url + ":" + http_port + "/timeshift/" + username + "/" + password + "/" + stream_stop_time + "/" + stream_start_time + "/" + stream_id + "." + streamFormat
            }
        }else{
            return null
        }

        return getFormattedUrl(url)
    }
    fun getType(context: Context): String? {
        var PREF_FILE_NAME = AppConst.LOGIN_SHARED_PREFERENCE
        var sharePrefrance = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        return sharePrefrance.getString("type", "")
    }
    /**
     * Any failure, including a null context or a null ANDROID_ID, is caught and returns an empty
     * string.
     */
    fun getUniqueDeviceID(context: Context?): String {
        try {
            val androidId = Settings.Secure.getString(
                    context?.contentResolver,
                    Settings.Secure.ANDROID_ID
            )
            return androidId!!
        } catch (e: Exception) {
            return ""
        }
    }
    fun getUrlEPG(context: Context?): String? {
        var LoginSharedPreference = AppConst.LOGIN_SHARED_PREFERENCE
        var pref = context?.getSharedPreferences(LoginSharedPreference, Context.MODE_PRIVATE)

        var LOGIN_PREF_SERVER_URL = AppConst.LOGIN_PREF_SERVER_URL
        var LOGIN_PREF_SERVER_PROTOCOL = AppConst.LOGIN_PREF_SERVER_PROTOCOL

        var LOGIN_PREF_SERVER_HTTPS_PORT = AppConst.LOGIN_PREF_SERVER_HTTPS_PORT

        var LOGIN_PREF_SERVER_PORT = AppConst.LOGIN_PREF_SERVER_PORT
        var LOGIN_PREF_SERVER_RTMP_PORT = AppConst.LOGIN_PREF_SERVER_RTMP_PORT
        // A missing server URL fails in every protocol branch
        var server_url = pref?.getString(LOGIN_PREF_SERVER_URL, "")!!
        var protocol = pref?.getString(LOGIN_PREF_SERVER_PROTOCOL, "")
        var httpsPort = pref?.getString(LOGIN_PREF_SERVER_HTTPS_PORT, "")
        var http_port = pref?.getString(LOGIN_PREF_SERVER_PORT, "")
        var rtmpPort = pref?.getString(LOGIN_PREF_SERVER_RTMP_PORT, "")
        if (protocol == AppConst.HTTP) {

            if (server_url != null && !server_url.startsWith("http://")) {
                server_url = "http://" + server_url
            }

            var url = server_url + ":" + http_port + "/"
            return getFormattedUrl(url)
        } else if (protocol == AppConst.HTTPS) {

            if (server_url != null && !server_url.startsWith("https://")) {
                server_url = "https://" + server_url
            }

            var url = server_url + ":" + httpsPort + "/"
            return getFormattedUrl(url)
        } else if (protocol == AppConst.RMTP) {

            if (server_url != null && !server_url.startsWith("rmtp://")) {
                server_url = "rmtp://" + server_url
            }

            var url = server_url + ":" + rtmpPort + "/"
            return getFormattedUrl(url)
        } else {

            if (server_url != null && !server_url.startsWith("http://") && !server_url.startsWith(
                            "https://"
                    )
            ) {
                server_url = "http://" + server_url
            }
            var url = server_url + ":" + http_port + "/"
            return getFormattedUrl(url)
        }
    }

    fun getUrlLive(
            context: Context?,
            stream_id: Int?,
            container_extension: String?,
            streamType: String?
    ): String? {

        var LoginSharedPreference = AppConst.LOGIN_SHARED_PREFERENCE
        var pref = context?.getSharedPreferences(LoginSharedPreference, Context.MODE_PRIVATE)

        var LOGIN_PREF_USERNAME = AppConst.LOGIN_PREF_USERNAME
        var username = pref?.getString(LOGIN_PREF_USERNAME, "")
        var LOGIN_PREF_PASSWORD = AppConst.LOGIN_PREF_PASSWORD
        var password = pref?.getString(LOGIN_PREF_PASSWORD, "")
        var LOGIN_PREF_SERVER_URL = AppConst.LOGIN_PREF_SERVER_URL
        var LOGIN_PREF_SERVER_PROTOCOL = AppConst.LOGIN_PREF_SERVER_PROTOCOL
        var LOGIN_PREF_SERVER_HTTPS_PORT = AppConst.LOGIN_PREF_SERVER_HTTPS_PORT
        var LOGIN_PREF_SERVER_PORT = AppConst.LOGIN_PREF_SERVER_PORT
        var LOGIN_PREF_SERVER_RTMP_PORT = AppConst.LOGIN_PREF_SERVER_RTMP_PORT
        var server_url = pref?.getString(LOGIN_PREF_SERVER_URL, "")
        var protocol = pref?.getString(LOGIN_PREF_SERVER_PROTOCOL, "")
        var httpsPort = pref?.getString(LOGIN_PREF_SERVER_HTTPS_PORT, "")
        var http_port = pref?.getString(LOGIN_PREF_SERVER_PORT, "")
        var rtmpPort = pref?.getString(LOGIN_PREF_SERVER_RTMP_PORT, "")
        // A null context leaves pref null, which makes protocol null, so the method returns null
        // instead of building a URL.
        if (protocol != null) {
            if (protocol == AppConst.HTTP) {
                if (server_url != null && !server_url.startsWith("http://")) {
                    server_url = "http://" + server_url
                }
                if (container_extension == "") {
                    return getFormattedUrl(server_url + ":" + http_port + "/" + username + "/" + password + "/" + stream_id + "" + container_extension)
                }else{
                    return getFormattedUrl(server_url + ":" + http_port + "/" + streamType + "/" + username + "/" + password + "/" + stream_id + "" + container_extension)
                }

            }else if (protocol == AppConst.HTTPS) {
                if (server_url != null && !server_url.startsWith("https://")) {
                    server_url = "https://" + server_url
                }

                if (container_extension == "") {
                    return getFormattedUrl(server_url + ":" + httpsPort + "/" +  username + "/" + password + "/" + stream_id + "" + container_extension)
                }else{
                    return getFormattedUrl(server_url + ":" + httpsPort + "/" + streamType + "/" + username + "/" + password + "/" + stream_id + "" + container_extension)
                }

            } else if (protocol == AppConst.RMTP) {
                if (server_url != null && !server_url.startsWith("rmtp://")) {
                    server_url = "rmtp://" + server_url
                }


                if (container_extension == "") {
                    return getFormattedUrl(server_url + ":" + rtmpPort + "/" + username + "/" + password + "/" + stream_id + "" + container_extension)
                }else{
                    return getFormattedUrl(server_url + ":" + rtmpPort + "/" + streamType + "/" + username + "/" + password + "/" + stream_id + "" + container_extension)
                }

            } else {
                if (server_url != null && !server_url.startsWith("http://") && !server_url.startsWith("https://")) {
                    server_url = "http://" + server_url
                }

                if (container_extension == "") {
                    return getFormattedUrl(server_url + ":" + http_port + "/" + username + "/" + password + "/" + stream_id + "" + container_extension)
                }else{
                    return getFormattedUrl(server_url + ":" + http_port + "/" + streamType + "/" + username + "/" + password + "/" + stream_id + "" + container_extension)
                }

            }
        }else{
            return null
        }


    }
    /**
     * Returns -1 when no user ID has been stored.
     */
    fun getUserID(context: Context): Int {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getInt("userID", -1)
    }
    /**
     * Reads from the settings file, not the login file. Returns -1 when no user ID is stored.
     */
    fun getUserIDForBGPlaylistsImport(context: Context): Int {
        return context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getInt("user_id_bg_playlist_import", -1)
    }
    /**
     * Only the exact string "checked" turns this on. A missing key defaults to "unchecked".
     */
    fun getUsingInfBuf(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val inf_buff = prefs.getString(AppConst.LOGIN_PREF_INF_BUF, "unchecked")
        if (inf_buff == "checked") {
            return true
        }
        return false
    }
    fun getUsingMediaCodec(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val media_codec =
                prefs.getString(AppConst.LOGIN_PREF_MEDIA_CODEC, AppConst.DefaultDecoder)
        // Only the exact string "Hardware Decoder" selects MediaCodec. Any other stored value, or
        // the AppConst.DefaultDecoder default, returns false.
        if (media_codec == "Hardware Decoder") {
            return true
        }
        return false
    }
    fun getUsingMediaCodecAutoRotate(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val media_codec_autorotate = prefs.getBoolean(c.getString(AppResources.string.pref_key_using_media_codec_auto_rotate), false)
        return media_codec_autorotate
    }
    fun getUsingMediaDataSource(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val media_data_source =
                prefs.getBoolean(c.getString(AppResources.string.pref_key_using_mediadatasource), false)
        return media_data_source
    }
    fun getUsingOpenSLES(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val opensl_es = prefs.getString(AppConst.LOGIN_PREF_OPENSL_ES, "")
        // Only the exact string "checked" enables OpenSL ES. A missing key reads as empty and
        // returns false.
        if (opensl_es == "checked") {
            return true
        }
        return false
    }
    fun getUsingSubtitleSize(c: Context): String? {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val subfontsize = prefs.getString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, AppConst.defaultSubtitleFontSize)
        return subfontsize
    }
    fun getVODPlayerAppName(context: Context?): String? {
        var pref = context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return pref?.getString("VODAppName", "")
    }
    fun getVODPlayerPkgName(context: Context?): String? {
        var pref = context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // A missing key returns "default".
        return pref?.getString("VODPkgName", "default")
    }
    fun getVODSubCatSort(context: Context?): String? {
        var pref = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // A missing key returns "1".
        return pref?.getString("VODSort", "1")
    }
    /**
     * The brackets are by pixel width only. Widths below 1280 return an empty string; for example,
     * 1920 gives "HD" and 3840 gives "4K/UHD".
     */
    fun getVideoQualityName(tempVideoWidth: Int): String {
        if (1280 <= tempVideoWidth && tempVideoWidth < 1920)
            return "720p"
        else if (1920 <= tempVideoWidth && tempVideoWidth < 2048)
            return "HD"//HD
        else if (2048 <= tempVideoWidth && tempVideoWidth < 2880)
            return "2K"//2K
        else if (2880 <= tempVideoWidth && tempVideoWidth < 3072)
            return "3K/HD"//3K/HD
        else if (3072 <= tempVideoWidth && tempVideoWidth < 3840)
            return "3K"//3K
        else if (3840 <= tempVideoWidth && tempVideoWidth < 4096)
            return "4K/UHD"//4K/UHD
        else if (4096 <= tempVideoWidth && tempVideoWidth < 5120)
            return "4K"//4K
        else if (5120 <= tempVideoWidth && tempVideoWidth < 6144)
            return "5K"//5K
        else if (6144 <= tempVideoWidth && tempVideoWidth < 7680)
            return "6K"//6K
        else if (7680 <= tempVideoWidth && tempVideoWidth < 8191)
            return "8K/UHD"//8K/UHD
        else if (8192 <= tempVideoWidth)
            return "8K"
        else
            return ""
    }

    fun getisAutoPlayVideos(context: Context): Boolean {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)
    }


    /**
     * The handler is created only once. If the constructor throws, the error is swallowed and the
     * field stays null, so the next call tries again.
     */
    fun initLiveStreamDBHandler(context: Context?) {
        try {
            if (liveStreamDBHandler == null) {
                liveStreamDBHandler = LiveStreamDBHandler(context);
            }
        } catch (e: Exception) {
        }
    }


    fun installEPGIfRequired(context: Context?) {

        Common.initLiveStreamDBHandler(context)

        // "0" stands for no active EPG source. In that case the method does nothing.
        var epgSourceID: String = "0"

        val epglist: ArrayList<EPGSourcesModel> =
                repo?.activeEPGSource ?: ArrayList<EPGSourcesModel>()
        if (epglist != null && epglist.size > 0) {
            // Only the first active EPG source is checked or installed.
            epgSourceID = epglist.get(0).idAuto.toString()
        }

        if (epgSourceID != null && epgSourceID != "0") {

            var dataStatus =
                    repo?.getDateDBStatus("epg", epgSourceID) ?: ImportStatusModel()
            // A record with blank status, time and type counts as no record. Seeding
            // NOT_DOWNLOADED here makes the branch below start the install in this same call.
            if (dataStatus.status == "" && dataStatus.time == "" && dataStatus.type == "") {
                dataStatus = ImportStatusModel()
                dataStatus.type = "epg"
                dataStatus.status = AppConst.NOT_DOWNLOADED_STATUS
                dataStatus.date = ""
                dataStatus.time = ""
                dataStatus.sourceRef = epgSourceID

                val statusModelList: ArrayList<ImportStatusModel> =
                        ArrayList<ImportStatusModel>()
                statusModelList.add(0, dataStatus)


                // The seeded status is only saved when a context exists, but the install below
                // still runs without it.
                if (context != null) {
                    val type = getCurrentAPPType(context)!!
                    repo?.importDataStatusArrayList(statusModelList, type, "user", getUserID(context))
                }
            }

            // FAILED is tested first and every test uses contains, so a status string holding
            // several markers is handled by the first one that matches. A failed import is never
            // retried from here.
            if (dataStatus.status != null && dataStatus.status!!.contains(AppConst.FAILED_STATUS)) {
                // Do nothing
            } else if (dataStatus.status != null && dataStatus.status!!.contains(
                            AppConst.NOT_DOWNLOADED_STATUS
                    )
            ) {
                Common.installEPGProcess(epgSourceID,context)
            } else if (dataStatus.status != null && dataStatus.status!!.contains(
                            AppConst.DOWNLOADED_STATUS
                    )
            ) {
                // dataStatus.date is parsed with the pattern "dd/MM/yyyy" in Locale.US, so the
                // stored date must use that pattern.
                val afterDay = getDateDiff(
                        SimpleDateFormat("dd/MM/yyyy", Locale.US),
                        dataStatus.date,
                        currentDateValue()
                )
                // A downloaded EPG is refreshed once the number of days since its import date
                // reaches the configured auto-update day count.
                if (afterDay >= getAutoUpdateEPGDays(context)) {
                    Common.installEPGProcess(epgSourceID,context)
                }
            } else if (dataStatus.status != null && dataStatus.status!!.contains(AppConst.PROCESSING_STATUS)) {

                try {
                    // Restart an import that has been processing for more than 15 minutes
                    val currentTime = System.currentTimeMillis()
                    // The stored time is read as epoch milliseconds, and 15 * 60 * 1000 = 900000
                    // ms. A null or non-numeric time throws inside the try and is swallowed, so no
                    // restart happens.
                    if (currentTime - dataStatus.time!!.toLong() > 15 * 60 * 1000
                    ) {
                        Common.installEPGProcess(epgSourceID,context)
                    }

                } catch (e: Exception) {

                }

            }
        }
    }




}
