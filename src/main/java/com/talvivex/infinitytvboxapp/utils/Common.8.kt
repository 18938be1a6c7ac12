package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.database.ExternalPlayerDataBase
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import java.io.File
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Common {

    private var repo: MyCustomRepositoryClass? = null
    private lateinit var storage_permissions: Array<String>
    private lateinit var storage_permissions_33_notification: Array<String>

    private var globalScopeJob: kotlinx.coroutines.Job? = null
    private val PV_PLAYER__IjkExoMediaPlayer = AppConst.PV_PLAYER__IjkExoMediaPlayer

    fun installEPGProcess(sourceRef: String, context: Context?) {
        var _strURLEPG: String? = null
        var _fileStart: File? = null


        // Clear the running flag before starting a new import
        if (AppConst.XML_Process_running) {
            AppConst.XML_Process_running = false
        }

        // Mark the source as PROCESSING
        repo?.updateImportStatus("epg", AppConst.PROCESSING_STATUS, sourceRef)

        try {
            // Only one EPG import job is kept. Cancelling is cooperative, so the old job stops
            // only at its next suspension point.
            if (globalScopeJob != null && (globalScopeJob!!.isActive )) {
                globalScopeJob?.cancel()
            }

        }catch (e : Exception){}


        try {
            var _urlSource_is_file = true

            globalScopeJob = GlobalScope.launch(Dispatchers.IO) {
                try {
                    // An exception inside the job clears the running flag but leaves the import
                    // status as PROCESSING. Only a failure to launch marks it FAILED.
                    installEPGProcessCoroutine(context ,sourceRef , _strURLEPG ,_fileStart ,_urlSource_is_file)

                } catch (e: Exception) {
                    e.printStackTrace()
                    AppConst.XML_Process_running = false
                }
            }

        } catch (e: Exception) {
            try { repo?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef) } catch (ignored: Exception) {}
        }
    }

    fun isAdultContent(categoryID: String?): Boolean {
        // A null category id is looked up as an empty key.
        if (AppConst.adultCategoryIDMap.isEmpty()) {
            return false
        }
        return AppConst.adultCategoryIDMap.containsKey(
            categoryID ?: ""
        )
    }

    fun isArabicText(text: String): Boolean {
        for (c in text) {
            // These are the Unicode Arabic, Arabic Supplement and Arabic Extended-A blocks. One
            // matching character is enough, and an empty string gives false.
            if (c in '\u0600'..'\u06FF' || c in '\u0750'..'\u077F' || c in '\u08A0'..'\u08FF') {
                return true // Text contains Arabic characters
            }
        }
        return false // Text does not contain Arabic characters
    }

    fun isEnglishText(text: String): Boolean {
        for (c in text) {
            // Only ASCII letters count, so accented Latin letters do not.
            if (c in 'A'..'Z' || c in 'a'..'z') {
                return true // Text contains English characters
            }
        }
        return false // Text does not contain English characters
    }

    fun isEventVisible(start: Long, end: Long, context: Context?): Boolean {
        try {
            if (context != null) {
                // The clock is moved by the user's time shift before the check. Both bounds are
                // inclusive and are compared as epoch milliseconds.
                val current = LocalDateTime.now().toDateTime().millis + getTimeShiftMilliSeconds(context)
                return (current >= start && current <= end)
            }
            return false
        } catch (e: Exception) {
            // Do nothing
        }
        return false
    }

    fun isSelectedLocaleRTL(context: Context?): Boolean {
        try {
            val currentLanguage = getAppLanguage(context)
            // The substring match is case-sensitive against the stored language name.
            return ((currentLanguage?.contains("Arabic" , ignoreCase = false) == true) || (currentLanguage?.contains("Hebrew" , ignoreCase = false) == true) || (currentLanguage?.contains("Sorani" , ignoreCase = false) == true))
        } catch (e: Exception) {
        }
        return false
    }

    fun makeEPGStatusFailed(sourceRef: String) {
        try {
            repo?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
        } catch (exception : Exception){}
    }

    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                .getInstance("MD5")
            // Kotlin's toByteArray() encodes as UTF-8.
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()
            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF stops negative bytes from sign-extending, so -1 gives "ff" and
                // not "ffffffff". Padding turns 10 into "0a", so the result is always 32 hex
                // characters.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    fun parseDateToddMMyyyy(time: String?): String {
        // The input is the Date.toString() layout, parsed with US month and day names. The output
        // uses the default locale.
        val inputPattern = "EEE MMM dd HH:mm:ss z yyyy"
        val outputPattern = "dd/MM/yyyy"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern)

        var date: Date? = null
        var str: String? = null

        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        return str!!
    }

    /**
     * Returns 0 for empty, non-numeric or out-of-range input, so "12a" and "2147483648" both give
     * 0.
     */
    fun parseIntZero(s: String): Int {
        if (s.isEmpty()) return 0
        return try {
            s.toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun permissionsNotification(): Array<String> {
        // API 33 and above use the array with the notification permission. Reading either lateinit
        // array before it is assigned throws.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storage_permissions_33_notification
        } else {
            storage_permissions
        }
    }

    fun playWithPlayerArchive(
        context: Context?, selectedPlayer: String?,
        streamId: String, num: String?, name: String?, epgChannelId: String?,
        epgChannelLogo: String?, getStartFormatedTime: String?, streamChannelDuration: String?,
        getStopTime: String?, position : Int , redirect_from:String? , pos : Int
    ) {
        try {
            if (context != null) {
                val packageName = getCatchUpPlayerAppName(
                    context
                )
                val player_package_name = getCatchUpPlayerAppName(
                    context
                )
                // If the chosen catch-up player is no longer in the external player table, the
                // setting is reset to the built-in player.
                if (player_package_name != AppConst.DEFAULT_PACKAGE_NAME) {
                    val mDatabase =
                        ExternalPlayerDataBase(context)
                    if (!mDatabase.CheckPlayerExistense(packageName)) {
                        setCatchUpPlayer(
                            AppConst.DEFAULT_PACKAGE_NAME, "default", context
                        )
                    }
                }
                // The package is read again after the possible reset above. Only the built-in
                // player is launched here; any other package starts nothing.
                val player_package = getCatchUpPlayerPkgName(
                    context
                )
                if ((player_package == AppConst.DEFAULT_PACKAGE_NAME)) {
                    val intent = if (getPlayer(context) == PV_PLAYER__IjkExoMediaPlayer) {
                        Intent(
                            context, SmartersPlayerVOD::class.java
                        )
                    } else {
                        Intent(
                            context, SmartersPlayerVOD::class.java
                        )
                    }
                    intent.putExtra("OPENED_STREAM_ID", streamId)
                    intent.putExtra("type", "catch_up")
                    // A null num throws here, and the outer catch swallows it, so nothing is
                    // started.
                    intent.putExtra("VIDEO_NUM", parseIntZero(num!!))
                    intent.putExtra("VIDEO_TITLE", name)
                    intent.putExtra("STREAM_START_TIME", getStartFormatedTime)
                    intent.putExtra("STREAM_STOP_TIME", getStopTime)
                    intent.putExtra("CATCHUP_PROG_POS", position)
                    intent.putExtra("REDIRECT_FROM", redirect_from)
                    intent.putExtra("position" , pos.toString())
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun playWithPlayerSeries(
        context: Context?,
        selectedPlayer: String?,
        streamId: String,
        streamType: String?,
        containerExtension: String?,
        num: String?,
        name: String?,
        dataSet: List<GetEpisdoeDetailsCallback>?,
        videoURL: String?
    ) {
        if (context != null) {
            val player_package_name = getSeriesPlayerPkgName(
                context
            )!!
            if ((player_package_name == AppConst.DEFAULT_PACKAGE_NAME)) {
                val intent = Intent(
                    context, SmartersPlayerVOD::class.java
                )
                intent.putExtra("type", "series")
                intent.putExtra("OPENED_STREAM_ID", streamId)
                intent.putExtra("STREAM_TYPE", streamType)
                intent.putExtra("STREAM_TOTAL_DURATION", 0)
                intent.putExtra(
                    "VIDEO_NUM",
                    if (num != null && num != "") parseIntZero(
                        num
                    ) else 0
                )
                intent.putExtra("VIDEO_TITLE", name)
                intent.putExtra("CONTAINER_EXTENSION", containerExtension)
                // The list must be Serializable, for example an ArrayList. A null passes the cast.
                intent.putExtra("EPISODES", dataSet as Serializable?)
                intent.putExtra("VIDEO_URL", videoURL)
                context.startActivity(intent)
            }
        }
    }

    fun playWithPlayerVOD(
        context: Context?,
        selectedPlayer: String?,
        streamId: String?,
        streamType: String?,
        containerExtension: String?,
        num: String?,
        name: String?,
        videoURL: String?,
        movieTotalDurationSec: Int,
        calledFrom: String
    ) {
        if (context != null) {
            val packageName = getVODPlayerAppName(
                context
            )
            val player_package_name = getVODPlayerPkgName(
                context
            )
            if ((player_package_name == AppConst.DEFAULT_PACKAGE_NAME)) {
                val intent = Intent(
                    context, SmartersPlayerVOD::class.java
                )
                intent.putExtra("type", "movies")
                intent.putExtra("OPENED_STREAM_ID", streamId)
                intent.putExtra("calledFrom", calledFrom)
                intent.putExtra("STREAM_TYPE", streamType)
                // The duration is in seconds, going by the parameter name. The series path always
                // sends 0.
                intent.putExtra("STREAM_TOTAL_DURATION", movieTotalDurationSec)
                intent.putExtra(
                    "VIDEO_NUM",
                    if (num != null && num != "") parseIntZero(
                        num
                    ) else 0
                )
                intent.putExtra("VIDEO_TITLE", name)
                intent.putExtra("CONTAINER_EXTENSION", containerExtension)
                intent.putExtra("VIDEO_URL", videoURL)
                context.startActivity(intent)
            }
        }
    }

    fun removeFailedDomain(context: Context?, domain: String) {
        val domains = Common.getStoredPanelDomains(context)
        // ArrayList.remove drops only the first match, so duplicates of the domain stay stored.
        domains.remove(domain)
        savePanelDomains(context, domains)
    }

    /* MARK: - MAG Retrofit Interface */
    fun retrofitObject(context: Context?): Retrofit? {
        return try {
            context?.let {

                val preferences = context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE, 0
                )

                var urlString = preferences.getString(
                    AppConst.LOGIN_PREF_SERVER_URL_MAG , ""
                )?.lowercase(Locale.getDefault())
                SmartersLog.e("URl from Back" , ">>>>>>>>"+urlString)

                // Any URL without an explicit scheme gets plain http.
                if (!urlString!!.startsWith("http://") && !urlString.startsWith("https://")) {
                    urlString = "http://$urlString"
                }

                if (!urlString.endsWith("/")) {
                    urlString = "$urlString/"
                }

                // This is stored before Retrofit is built, so it keeps the normalised URL even
                // when baseUrl throws and null is returned.
                AppConst.SERVER_URL_FOR_MULTI_USER = urlString

                val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build()


                Retrofit.Builder()
                    .baseUrl(urlString)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun retrofitObjectFirebase(context: Context?): Retrofit? {
        return try {
            context?.let {
                val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                            return chain.proceed(chain.request())
                        }
                    })
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build()

                Retrofit.Builder()
                    .baseUrl(AppConst.SBP_PANEL_BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun retrofitObjectTMDB(context: Context?): Retrofit? {
        return try {
            context?.let {
                val baseUrl = AppConst.TMDB_BASE_URL
                // These are shorter 10-second timeouts than the 30 seconds used by the other
                // clients.
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build()

                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        } catch (e: Exception) {
            null
        }
    }


    suspend fun <T : Any> safeApiCall(
        apiCall: suspend () -> Response<T>?,
        onRedirect: (Response<T>?) -> Boolean
    ): APIResult<T> {

        return try {
            val response = apiCall()

            // Only 200 counts as success. Other 2xx codes such as 201 or 204 fall to the error
            // branch, and a null response gives Error(null, null).
            when (response?.code()) {
                200 -> {
                    val body = response.body()
                    if (body != null) {
                        APIResult.Success(body)
                    } else {
                        APIResult.Error(200, "Empty response body")
                    }
                }

                301, 302, 303, 304, 307, 308 -> {
                    val shouldRetry = onRedirect(response)
                    if (shouldRetry) {
                        // The redirect is retried exactly once with the same lambda. A second
                        // redirect or an empty body comes back as Error and is not followed.
                        val retryResponse = apiCall()
                        if (retryResponse?.code() == 200 && retryResponse.body() != null) {
                            APIResult.Success(retryResponse.body()!!)
                        } else {
                            APIResult.Error(retryResponse?.code(), "Redirect retry failed")
                        }
                    } else {
                        APIResult.Redirect(response)
                    }
                }

                else -> {
                    APIResult.Error(response?.code(), response?.message())
                }
            }

        } catch (e: Exception) {
            APIResult.Exception(e)
        }
    }

    fun Any?.safeToString(): String? {
        return when (this) {
            null -> null
            is String -> this
            is Number -> this.toLong().toString()
            is Boolean -> this.toString()
            else -> this.toString()
        }
    }

    private const val PREF_DOMAINS = "pref_panel_domains"
    /**
     * The file name and the list key share one string.
     */
    private const val KEY_DOMAIN_LIST = "pref_panel_domains"
    private const val KEY_BEST_DOMAIN = "pref_working_panel_domain"

    fun savePrimaryDomain(context: Context?, domain: String) {
        context?.getSharedPreferences(PREF_DOMAINS, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_BEST_DOMAIN, domain)
            ?.apply()

    }

    fun savePanelDomains(context: Context?, domains: ArrayList<String>) {
        context?.getSharedPreferences(PREF_DOMAINS, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_DOMAIN_LIST, domains.joinToString(","))
            ?.apply()
    }



}
