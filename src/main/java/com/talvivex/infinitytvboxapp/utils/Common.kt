/*
 * Gathers app-wide helpers into one singleton object. Most methods read or write SharedPreferences
 * for login, playback, EPG, subtitle, theme and background-update settings. Others build stream,
 * timeshift and EPG URLs from the stored login, create Retrofit clients, rebuild the AppConst
 * favourite maps from the database and show nested dialogs. repo and liveStreamDBHandler must be
 * set before the favourite, backup and EPG helpers can do real work, and the cached formatters,
 * dialogs and EPG job held in the fields are shared by every caller. EPG imports run on a
 * GlobalScope job kept in globalScopeJob, which the exit dialog cancels.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.work.WorkManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.model.AdultBlockContentModel
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.ParamsGetter
import com.talvivex.infinitytvboxapp.model.PlaylistPictureFilePathExistsModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.Job
import org.json.JSONObject
import org.threeten.bp.format.DateTimeFormatter
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import android.content.pm.PackageInfo
import android.util.TypedValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo
import com.talvivex.infinitytvboxapp.callback.GetApkVersionCallback.ApkVersionPreference
import com.talvivex.infinitytvboxapp.model.GetAppVersionCodeAndNameModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.net.wifi.WifiManager
import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass
import java.net.NetworkInterface
import java.util.Collections
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.model.PlaylistScheduleTimeModel
import java.text.DateFormat
import java.util.TimeZone
import org.joda.time.LocalDateTime
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.database.ExternalPlayerDataBase
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import retrofit2.Response
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetApkVersionCallback
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_ALLOWED_FORMAT
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_RECENTLY_ADDED_LIMIT
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SMARTERS_EPG
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SUB_FONT_SIZE
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_SHARED_PREFERENCE
import com.talvivex.infinitytvboxapp.utils.AppConst.SBP_SHARED_PREFERENCE
import com.talvivex.infinitytvboxapp.utils.AppConst.SETTINGS_SHARED_PREFERENCE
import java.util.ArrayList
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SplashActivity
import com.talvivex.infinitytvboxapp.callback.CommonDialogEventListener
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutAskParentalPinNewLayoutBinding
import java.nio.charset.StandardCharsets
import java.util.Arrays
import android.app.ActionBar
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.InputType
import android.graphics.PorterDuff
import android.view.View.OnFocusChangeListener
import com.talvivex.infinitytvboxapp.R.color
import com.talvivex.infinitytvboxapp.R.id
import com.talvivex.infinitytvboxapp.R.layout
import com.talvivex.infinitytvboxapp.R.string
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.ProgressBar
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

/**
 * Turns off deprecation warnings for the whole object. That covers platform calls used below such
 * as PackageInfo.versionCode, WifiManager.connectionInfo, Display.getMetrics and
 * systemUiVisibility.
 */
@Suppress("DEPRECATION")
object Common {

    /**
     * S() reads its values from this object. It must be assigned before S is called; while it is
     * null, every lookup yields an empty string.
     */
    var jsonObj: JSONObject? = null
    /**
     * Filled by GetRandomNumber. The randomNumber property and the
     * randomNumberValue/randomNumberAssign accessors all read and write this one backing field, so
     * a change through any of them is seen by all the others.
     */
    var RandomNumber: String = ""


    /**
     * Built lazily by getSimpleDateFormatObjectIfAvailable with the pattern yyyyMMddHHmmss. Its
     * time zone is fixed from the server-zone preference at first use, so a later change to that
     * preference does not reach it. SimpleDateFormat keeps mutable parse state, so this shared
     * instance must not be used from several threads at once.
     */
    private var simpleDateFormat: SimpleDateFormat? = null
    /**
     * Second cached parser, for yyyy-MM-dd HH:mm:ss text read by epgTimeConverterNew. It is
     * created and zoned the same way as simpleDateFormat, with the same single-thread rule.
     */
    private var simpleDateFormat2: SimpleDateFormat? = null
    /**
     * Episodes of the season now open, set through setCurrentSeasonEpisodeList. JvmField exposes
     * it to Java as a plain static field without getter or setter methods.
     */
    @JvmField
    var currentSeasonEpisodeList: List<GetEpisdoeDetailsCallback>? = null

    /**
     * At most one PIN dialog is held here. showPasswordDialog refuses to build another while this
     * one is showing, and the dismiss and cancel listeners reset the field to null so that the
     * next call creates a fresh dialog.
     */
    private var customDialogAskParentalPin: CustomDialogAskParentalPin? = null

    /**
     * Cached across calls made with the same context, which reuse its scope and listener. A call
     * with a different context replaces it with a dialog built for that context.
     */
    @JvmField
    var customDialogPlaylistUpdatedInBackgroundComplete: CustomDialogPlaylistUpdatedInBackgroundComplete? = null
    /**
     * Shared threeten formatter for yyyyMMddHHmmss. getDateTimeFormatterObjectIfAvailable creates
     * it on first use, and setDateTimeFormatter can replace it or reset it to null, which makes
     * the next call rebuild the default.
     */
    @JvmField
    var dateTimeFormatter: DateTimeFormatter? = null
    /**
     * Episode list shared between screens, read and written through the episodeListValue and
     * episodeListAssign accessors below.
     */
    var episodeList: List<GetEpisdoeDetailsCallback>? = null

    /**
     * Handle of the latest EPG import started by installEPGProcess. A new import cancels this job
     * if it is still active. The exit dialog also cancels it and then marks sourceRefEPG as
     * failed.
     */
    var globalScopeJob: kotlinx.coroutines.Job? = null
    var liveCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>? = null
    /**
     * Created once by initLiveStreamDBHandler and then reused. While it is null, the favourite
     * refresh methods receive empty lists, so the live, M3U and movie maps end up cleared rather
     * than left as they were.
     */
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Only read here, through multiUserDBHandlerValue; no method in this object assigns it.
     */
    var multiUserDBHandler: MultiUserDBHandler? = null
    /**
     * The single progress loader. showProgressLoader keeps at most one visible, and
     * dismissProgressLoader both hides it and clears this reference.
     */
    var progressDialog: CustomDialogProgressLoader? = null


    /**
     * Repository behind backup tables, the user list, EPG sources and import status. Every use
     * goes through a safe call, so while repo is unset those operations do nothing and return
     * nothing. The lint suppression covers keeping it in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    var repo: MyCustomRepositoryClass? = null
    var seasonsList: ArrayList<SeasonsDetailCallback>? = null
    /**
     * EPG source id that the exit dialog marks as failed when it cancels a running import. It is
     * set through sourceRefEPGAssign.
     */
    var sourceRefEPG: String? = null

    var vodList: ArrayList<out LiveStreamsDBModel?>? = null

    // Items of the home screen's empty-state slider (rvEmptyHomeSlider); nothing fills it yet.
    var myGenericAdapterList: ArrayList<Any> = ArrayList()

    // Accessors in the get/set form that callers use for the fields above (JVM names differ from
    // the fields' own getters and setters).
    @JvmName("repoValue") fun getRepo(): MyCustomRepositoryClass? = repo
    @JvmName("repoAssign") fun setRepo(value: MyCustomRepositoryClass?) { repo = value }
    @JvmName("liveStreamDBHandlerValue") fun getLiveStreamDBHandler(): LiveStreamDBHandler? = liveStreamDBHandler
    @JvmName("liveStreamDBHandlerAssign") fun setLiveStreamDBHandler(value: LiveStreamDBHandler?) { liveStreamDBHandler = value }
    @JvmName("multiUserDBHandlerValue") fun getMultiUserDBHandler(): MultiUserDBHandler? = multiUserDBHandler
    @JvmName("randomNumberValue") fun getRandomNumber(): String = RandomNumber
    @JvmName("randomNumberAssign") fun setRandomNumber(value: String) { RandomNumber = value }
    @JvmName("episodeListValue") fun getEpisodeList(): List<GetEpisdoeDetailsCallback>? = episodeList
    @JvmName("episodeListAssign") fun setEpisodeList(value: List<GetEpisdoeDetailsCallback>?) { episodeList = value }
    @JvmName("seasonsListAssign") fun setSeasonsList(value: ArrayList<SeasonsDetailCallback>?) { seasonsList = value }
    @JvmName("vodListAssign") fun setVodList(value: ArrayList<out LiveStreamsDBModel?>?) { vodList = value }
    @JvmName("sourceRefEPGAssign") fun setSourceRefEPG(value: String?) { sourceRefEPG = value }
    // Callers also name RandomNumber in lower camel case.
    var randomNumber: String
        @JvmName("randomNumberGet") get() = RandomNumber
        @JvmName("randomNumberSet") set(value) { RandomNumber = value }

    /**
     * Default sizes for the movie list and the related-movies and related-series rows. They are
     * plain vars, so other screens can change them at run time.
     */
    var moviesLimit: Int = 15
    var relatedMoviesLimit: Int = 100
    var relatedSeriesLimit: Int = 100

    /**
     * Holds the icon names that getPlaylistIconForCurrentUser indexes into. The list stays empty
     * until arrangePlaylistImagesArray runs, and indexing it before then throws.
     */
    private var playlistImagesList: ArrayList<String> = ArrayList()
    /**
     * Number of recently added movie and series entries shown on the import screen.
     */
    val LastAddedMoviesInfoCountOnImportScreen = 6
    val LastAddedSeriesInfoCountOnImportScreen = 6
    /**
     * Player ids. getPlayer returns 2 or 3, and playWithPlayerArchive compares that result with
     * PV_PLAYER__IjkExoMediaPlayer, which takes its value from AppConst.
     */
    val PV_PLAYER__AndroidMediaPlayer = 1
    val PV_PLAYER__IjkMediaPlayer = 2
    val PV_PLAYER__IjkExoMediaPlayer = AppConst.PV_PLAYER__IjkExoMediaPlayer
    /**
     * Request parameters collected as ParamsGetter key/value pairs, which are usually built with
     * P().
     */
    var getterList: ArrayList<ParamsGetter> = ArrayList()
    /**
     * Batch size, 50 by default, changed through setChunkSize. JvmField lets Java code read and
     * write the field directly.
     */
    @JvmField
    var chunkSize = 50
    /**
     * Returned by permissionsNotification on API 33 and later. Older versions get the two storage
     * permissions below instead.
     */
    var storage_permissions_33_notification: Array<String> =
        arrayOf("android.permission.POST_NOTIFICATIONS")
    var storage_permissions: Array<String> = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    /**
     * Animates the next layout change inside layout1 by arming a 180 ms ChangeBounds transition.
     * The caller must change the constraints right after this call so that the transition captures
     * the change. A null layout throws at the !! inside the try and is ignored, so nothing
     * animates.
     */
    @JvmStatic
    fun animationCompleteCallback(layout1: ConstraintLayout?) {
        try {
            val transition: Transition = ChangeBounds()
            transition.setDuration(180)
            TransitionManager.beginDelayedTransition(
                layout1!!,
                transition
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Upper-cases the first letter after each run of whitespace and leaves every other character
     * as given. Digits do not use up the flag and only whitespace resets it. Example: "4k tv"
     * gives "4K Tv", and "lg-42x" gives "Lg-42x". An empty string is returned unchanged.
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }
        return phrase.toString()
    }

    /**
     * Hides the exit dialog if it is showing, then drops the reference so that showAppExitDialog
     * builds a new one next time. An exception from dismiss, for example on a window that is
     * already gone, is swallowed.
     */
    private fun dismissAppExitDialog() {
        try {
            if (dialogExitApp != null && dialogExitApp!!.isShowing) {
                dialogExitApp!!.dismiss()
            }
            if (dialogExitApp != null) {
                dialogExitApp = null
            }
        } catch (_: Exception) {
        }
    }

    // Falls back to dd/MM/yyyy when the given format does not match
    @Throws(ParseException::class)
    private fun parseDateFlexible(format: SimpleDateFormat, value: String): Date {
        try {
            return format.parse(value)!!
        } catch (_: ParseException) {
            // The fallback parse throws ParseException too when the value matches neither format.
            // getDateDiffInHours passes that exception on to its own caller.
            return SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(value)!!
        }
    }

    fun clearBackupTables(userID: Int, currentType: String?) {
        // Delegates to the repository; nothing happens while repo is unset.
        if (repo != null) repo!!.clearBackupTables(userID, currentType)
    }

    fun GetRandomNumber() {
        // nextInt(8378600) yields 0 to 8378599, so the stored number lies between 10000 and
        // 8388599 inclusive and has five to seven digits.
        RandomNumber = (10000 + Random().nextInt(8378600)).toString()
    }

    /**
     * Truncates the date to whole seconds and returns it in milliseconds; a null date counts as
     * the epoch and gives 0. Example: 1700000000123 ms becomes 1700000000000. The string round
     * trip does not change the value.
     */
    fun convertDateToTimeStamp(date: Date?): Long? {
        try {
            val nowAsPerDeviceTimeZone: Date = date ?: Date(0)

            //same timezone, but in secs
            val convertedTimeInSecs: Long = nowAsPerDeviceTimeZone.time / 1000

            // so millisecs
            return ("" + convertedTimeInSecs).toLong() * 1000
        } catch (ex: Exception) {
        }

        return 0
    }

    /**
     * Builds a key/value request parameter whose third field is null.
     */
    fun P(key: String?, value: String?): ParamsGetter {
        return ParamsGetter(key, value, null)
    }

    // Returns the value for the key, or "" when it is missing, "null" or empty
    fun S(value: String): String? {
        // A missing key makes getString throw JSONException, and the catch turns that into "".
        // getString is called up to four times for the same key, once per check and once for the
        // result.
        return try {
            if (jsonObj?.getString(value) != null && jsonObj?.getString(value) != "null" && jsonObj?.getString(
                    value
                ) != ""
            ) {
                jsonObj?.getString(value)
            } else {
                ""
            }
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    fun addAdultCategoryIntoMap(categoryID: String, adultBlockContentModel: AdultBlockContentModel) {
        // isAdultContent later checks membership in this map. A repeated categoryID replaces the
        // model stored earlier.
        AppConst.adultCategoryIDMap[categoryID] = adultBlockContentModel
    }

    /**
     * Refills the icon list with the eleven strings "0" to "10" in order, so index n holds the
     * text of n. It must run before getPlaylistIconForCurrentUser, and calling it again resets the
     * list to the same contents.
     */
    fun arrangePlaylistImagesArray() {
        playlistImagesList.clear()
        playlistImagesList.add("0")
        playlistImagesList.add("1")
        playlistImagesList.add("2")
        playlistImagesList.add("3")
        playlistImagesList.add("4")
        playlistImagesList.add("5")
        playlistImagesList.add("6")
        playlistImagesList.add("7")
        playlistImagesList.add("8")
        playlistImagesList.add("9")
        playlistImagesList.add("10")
    }

    /**
     * Stops every child of viewGroup from taking focus until unBlockFocus restores
     * FOCUS_AFTER_DESCENDANTS. A null group is ignored.
     */
    fun blockFocus(viewGroup: ViewGroup?) {
        try {
            if (viewGroup != null) viewGroup.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
        } catch (_: Exception) {
        }
    }

    /**
     * Joins programme id, channel id, start time and reminder lead time with underscores. Example:
     * programme 12 on channel "ch7" starting at "1000" with 5 minutes' notice gives
     * "12_ch7_1000_5". A null program gives "null_null_null_null", because each null becomes the
     * text "null".
     */
    fun buildUniqueKey(program: EPGReminderProgramModel?): String {
        return program?.programID.toString() + "_" + program?.channelID + "_" + program?.startTime + "_" + program?.remindBeforeMinutes
    }

    /**
     * Cancels queued work both by tag and as unique work under the same name, then stores "0" as
     * the next schedule time. A failure only logs. A null context does nothing.
     */
    fun cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(context: Context?) {
        if (context != null) try {
            WorkManager.getInstance(context.applicationContext)
                .cancelAllWorkByTag(AppConst.PERIODIC_WORK_MANAGER_TAG)
            WorkManager.getInstance(context.applicationContext)
                .cancelUniqueWork(AppConst.PERIODIC_WORK_MANAGER_TAG)
            setNextScheduleTimeOfPlaylistsBackgroundUpdate(context, "0")

            SmartersLog.e("Work Manager status", "cancelled previously enqueued periodic worker")
        } catch (e: Exception) {
            SmartersLog.e("Work Manager status ex", "cancelled previously enqueued periodic worker")
        }
    }

    /**
     * When background playlist updates are compiled in, returns false whatever is stored.
     * Otherwise returns the stored flag, or the default when the context is null or the read
     * fails.
     */
    fun checkAutoUpdateContentStatus(context: Context?): Boolean {
        var ret_value: Boolean = AppConst.DEFAULT_AUTO_UPDATE_CONTENT_STATUS
        if (!AppConst.PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT) {
            try {
                val preferences =
                    context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                if (preferences != null) {
                    ret_value = preferences.getBoolean(
                        AppConst.LOGIN_PREF_AUTOUPDATE_CONTENT,
                        AppConst.DEFAULT_AUTO_UPDATE_CONTENT_STATUS
                    )
                }
            } catch (e: java.lang.Exception) {
            }
        } else {
            // Background playlist updates replace the content auto update
            ret_value = false
        }
        return ret_value
    }

    fun convertPixeltoDp(padding_in_dp: Int, context: Context?): Int {
        val density: Float = if (context != null) {
            context.resources.displayMetrics.density
        } else {
            0.0F
        }
        // Multiplies by the screen density and rounds half up, so 10 at density 2.0 gives 20.5,
        // which becomes 20. A null context uses density 0, so the result is always 0.
        return (padding_in_dp * density + 0.5f).toInt()
    }

    /**
     * Reads the preferences file named by LOGIN_PREF_AUTOMATION_EPG and uses that same name as the
     * key. The result is true only when the stored string is exactly "checked"; a null context
     * gives false.
     */
    fun checkEPGAutomation(context: Context?): Boolean {
        var preferences: SharedPreferences? = null
        if (context != null) {
            preferences = context.getSharedPreferences(AppConst.LOGIN_PREF_AUTOMATION_EPG, Context.MODE_PRIVATE)
        }
        val value: String? =
            preferences?.getString(AppConst.LOGIN_PREF_AUTOMATION_EPG, "")
        return value == "checked"
    }

    fun checkGooglePlayServicesAvailability(context: Context?): Boolean {
        var availability = false
        try {
            val instance = GoogleApiAvailability.getInstance()
            val isGooglePlayServicesAvailable = instance.isGooglePlayServicesAvailable(context!!)
            // Every other result, resolvable or not, leaves false, and a null context throws
            // inside the try, which also gives false.
            if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
                availability = true
            } else if (instance.isUserResolvableError(isGooglePlayServicesAvailable)) {
                availability = false
            }
        } catch (_: Exception) {
        }
        return availability
    }

    /**
     * Builds the path <filesDir>/playlist_pictures/<username>_<userID>_playlist_pic.jpg and
     * reports whether a regular file exists there. The File is returned either way, so the caller
     * can write to it. Example: user "demo" with id 3 looks for demo_3_playlist_pic.jpg. With a
     * null context the directory part is "", so only the bare file name is used.
     */
    fun checkPlaylistPictureFileExists(context: Context?, username: String?, userID: Int): PlaylistPictureFilePathExistsModel {
        val fileName: Any = try {
            "${username}_${userID}_playlist_pic.jpg"
        } catch (e: Exception) {
            Unit
        }
        try {
            val playListImage = File(getFinalPlaylistPictureDirectoryForCurrentUser(context) + fileName) // Collects image
            if (playListImage.exists() && playListImage.isFile) // If image exists
            {
                return PlaylistPictureFilePathExistsModel(playListImage,true)
            } else {
                return PlaylistPictureFilePathExistsModel(playListImage,false)
            }
        } catch (_: Exception) {
        }

        // Reached only when building or probing the File throws. The result is an empty path
        // marked as missing.
        return PlaylistPictureFilePathExistsModel(File(""),false)
    }

    fun clearAdultCategoryMap() {
        // Empties the shared adult-category map. Until categories are added again, isAdultContent
        // returns false for every id.
        AppConst.adultCategoryIDMap.clear()
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss text in the device's default time zone. SimpleDateFormat.parse
     * ignores any trailing text after the seconds, such as a zone offset. Null or unparsable input
     * returns null.
     */
    fun convertOneStreamDateTimeStringToHumanReadableDate(dateStr: String?): Date? {
        try {
            val locale: Locale? = if (Locale.getDefault() != null) {
                Locale.getDefault()
            } else {
                null
            }
            val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)

            return mSimpleDateFormat.parse(dateStr)
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * Formats epoch milliseconds in the device zone as dd-MMM-yyyy HH:mm, with seconds added when
     * shouldShowSeconds is set, and with English month names. The value goes through Date.toString
     * and is parsed back, which drops the milliseconds. A zone abbreviation that the US-locale
     * parser cannot read ends in the catch and gives "".
     */
    fun convertTimeStampValue(timestamp: Long, shouldShowSeconds: Boolean): String {
        val dates = Date(timestamp).toString()
        val month = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US)
        return try {
            val date = month.parse(dates)
            val formattedDate: String
            formattedDate = if (shouldShowSeconds) {
                SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(date)
            } else {
                SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US).format(date)
            }
            formattedDate
        } catch (ignored: ParseException) {
            ignored.printStackTrace()
            ""
        }
    }

    /**
     * Today as dd/MM/yyyy, produced through Date.toString and parseDateToddMMyyyy.
     * installEPGIfRequired compares this value with the stored EPG download date; "" means the
     * round trip failed.
     */
    fun currentDateValue(): String? {
        val c = Calendar.getInstance().time
        var currentDate: String? = c.toString()
        currentDate = parseDateToddMMyyyy(currentDate)
        return currentDate
    }

    /**
     * Now as dd-MMM-yyyy HH:mm:ss. getTimeDifferenceBetweenTwoDates parses this same pattern, so
     * the two can be used together.
     */
    fun currentTimeValue(): String {
        val c = Calendar.getInstance().time
        var dates: String? = c.toString()
        val month = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US)
        val currentTime: String
        try {
            val date = month.parse(dates!!)
            currentTime = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(date)
        } catch (ignored: ParseException) {
            ignored.printStackTrace()
            return ""
        }
        return currentTime
    }

    /**
     * Deletes the app cache directory recursively, including the directory itself. A null context
     * passes null, which deleteDir rejects with false.
     */
    fun deleteCache(context: Context?) {
        try {
            val dir = context?.cacheDir
            deleteDir(dir)
        } catch (_: Exception) {
        }
    }

    /**
     * Works depth-first: children are deleted before their parent. The first child that fails
     * stops the walk, leaves the rest in place and returns false. A null or missing path returns
     * false. dir.list() is null when the directory cannot be read; the !! then throws into the
     * catch, which also gives false.
     */
    fun deleteDir(dir: File?): Boolean {
        return try {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                for (i in children!!) {
                    val success = deleteDir(File(dir, i))
                    if (!success) {
                        return false
                    }
                }
                dir.delete()
            } else if (dir != null && dir.isFile) {
                dir.delete()
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Acts only when the OpenVPN library reports an active tunnel. It marks the connected profile
     * as disconnected and sends the DISCONNECT_VPN action to OpenVPNService. The intent cannot be
     * built from a null context, so in that case no service is started and the exception is
     * swallowed.
     */
    fun disconnectVPNIfRunning(context: Context?) {

        try {
            if (VpnStatus.isVPNActive()) {
                ProfileManager.setConntectedVpnProfileDisconnected(context)
                val disconnectVPN = Intent(context, OpenVPNService::class.java)
                disconnectVPN.action = "de.blinkt.openvpn.DISCONNECT_VPN"
                context?.startService(disconnectVPN)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Does not clear the reference itself; the dismiss listener set in showPasswordDialog does
     * that once the dialog closes.
     */
    fun dismissPasswordDialog() {
        if (customDialogAskParentalPin != null && customDialogAskParentalPin!!.isShowing) customDialogAskParentalPin!!.dismiss()
    }

    /**
     * Minimal dialog that inflates custom_progress_loader. The message replaces the layout's text
     * only when it is non-empty, so an empty message keeps the text defined in the layout.
     */
    class CustomDialogProgressLoader
        (c: Context, val message: String) :
        Dialog(c) {
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)

            val progressLoaderMessage = findViewById<TextView>(R.id.progress_message)
            if (message.isNotEmpty() || message != "") progressLoaderMessage.text = message
        }
    }


    /**
     * The single exit dialog. showAppExitDialog returns early while it is showing, and
     * dismissAppExitDialog hides and clears it.
     */
    var dialogExitApp: CustomDialogExitApp? = null


    /**
     * Dismisses the dialog if there is one and clears the cached reference, so the next
     * showPlaylistUpdatedInbackgroundSuccessfullyDialog builds a fresh dialog for whatever context
     * it is given.
     */
    fun dismissPlaylistUpdatedInbackgroundSuccessfullyDialog() {
        if (customDialogPlaylistUpdatedInBackgroundComplete != null) customDialogPlaylistUpdatedInBackgroundComplete!!.dismiss()
        customDialogPlaylistUpdatedInBackgroundComplete = null
    }

    /**
     * Hides the loader if it is showing, then drops the reference so that showProgressLoader can
     * create a new one. Errors from a window that has already gone are ignored.
     */
    fun dismissProgressLoader() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            if (progressDialog != null) {
                progressDialog = null
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Converts dp to pixels with the platform converter and truncates the result. Example: 10 dp
     * at density 1.5 gives 15, while 3 dp at 1.5 gives 4.5, which becomes 4. Unlike
     * convertPixeltoDp it does not round.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Parses an XMLTV-style time in the stored server time zone with the cached yyyyMMddHHmmss
     * parser and returns epoch milliseconds. Text of the form "yyyyMMddHHmmss +zzzz" loses its
     * offset, so the server zone applies instead. Null input, or input shorter than 14 characters
     * (which fails in substring), gives 0.
     */
    fun epgTimeConverter(str: String?, context: Context?): Long {
        if (str == null) {
            return 0L
        }
        return try {
            val simpleDateFormat = getSimpleDateFormatObjectIfAvailable(context)
            // Only the leading "yyyyMMddHHmmss" part is parsed
            val date = simpleDateFormat.parse(str.substring(0, 14))
            date?.time ?: 0L
        } catch (e: NumberFormatException) {
            SmartersLog.e("XMLTVReader", "Exception")
            0L
        } catch (e: Exception) {
            SmartersLog.e("XMLTVReader", "Exception")
            0L
        }
    }

    /**
     * The same conversion for yyyy-MM-dd HH:mm:ss text. The first 19 characters are parsed with
     * the second cached parser in the server zone. Null, shorter or unparsable input returns 0.
     */
    fun epgTimeConverterNew(str: String?, context: Context?): Long {
        var time = 0L
        if (str == null) {
            return 0L
        }
        try {
            val simpleDateFormat = getSimpleDateFormat2ObjectIfAvailable(context)
            val date = simpleDateFormat.parse(str.substring(0, 19))
            if (date != null) {
                time = date.time
            }
        } catch (ignored: Exception) {
        }
        return time
    }

    /**
     * Rebuilds the in-memory live favourites for the current user. Each favourite row is looked up
     * by category and stream id, rows with a blank name are dropped, and the map is keyed by
     * stream id, so a later row with the same id replaces an earlier one. The shared map keeps its
     * old contents until the loop ends. A null context throws at getUserID and leaves the map
     * untouched.
     */
    fun fetchUpdatedLiveFavoritesFromDB(context: Context?) {
        try {
            val hashMap = LinkedHashMap<String, LiveStreamsDBModel>()
            val liveFavouritesList = liveStreamDBHandler?.getAllFavourites(
                "live",
                getUserID(context!!)
            ) ?: ArrayList()
            // An error part-way through keeps the rows gathered so far, and those rows still
            // replace the shared map below.
            try {
                for (favouriteDBModel in liveFavouritesList) {
                    val liveStreamsDBModelInner =
                        liveStreamDBHandler?.getLiveStreamFavouriteRow(
                            favouriteDBModel.categoryID, favouriteDBModel.streamID.toString()
                        )
                    if (liveStreamsDBModelInner != null &&
                        liveStreamsDBModelInner.name != null &&
                        liveStreamsDBModelInner.name.length != 0
                    ) {
                        val key = liveStreamsDBModelInner.streamId ?: ""
                        hashMap[key] = liveStreamsDBModelInner
                    }
                }
            } catch (ignored: Exception) {
            }

            AppConst.liveFavoriteMapLocalDB.clear()
            AppConst.liveFavoriteMapLocalDB.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    /**
     * M3U variant keyed by stream URL. Unlike the live version, a null context falls back to user
     * id -1 instead of aborting, and a row also needs a non-empty URL. Favourites sharing one URL
     * collapse into a single entry.
     */
    fun fetchUpdatedM3uFavoritesFromDB(context: Context?) {
        val hashMap = LinkedHashMap<String, LiveStreamsDBModel>()
        val mId = if (context != null) getUserID(context) else -1
        try {
            val m3ufavouritesList = liveStreamDBHandler?.getAllFavouritesM3U(
                "all", mId
            ) ?: ArrayList()
            try {
                for (model in m3ufavouritesList) {
                    val liveStreamsDBModelInner =
                        liveStreamDBHandler?.getLiveStreamFavouriteRowM3U(model?.url, mId)
                    if (liveStreamsDBModelInner != null &&
                        liveStreamsDBModelInner.name != null &&
                        liveStreamsDBModelInner.name.length != 0 &&
                        liveStreamsDBModelInner.url != null && liveStreamsDBModelInner.url.length != 0
                    ) {
                        val key = liveStreamsDBModelInner.url ?: ""
                        hashMap[key] = liveStreamsDBModelInner
                    }
                }
            } catch (ignored: Exception) {
            }

            AppConst.m3uFavouritesList.clear()
            AppConst.m3uFavouritesList.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    /**
     * VOD favourites are the movie favourites, so this alias runs the same refresh.
     */
    fun fetchUpdatedVodFavoritesFromDB(context: Context?) = fetchUpdatedMovieFavoritesFromDB(context)

    // Removes a playlist's stored picture file; true only when a file was there and is now gone.
    fun deletePlaylistPicturePathTask(file: File): Boolean = file.exists() && file.delete()

    /**
     * Same rebuild as the live version for "vod" favourites, but without an inner try. One failing
     * lookup therefore aborts the whole refresh and leaves the movie map exactly as it was.
     */
    fun fetchUpdatedMovieFavoritesFromDB(context: Context?) {
        try {
            val hashMap = LinkedHashMap<String, LiveStreamsDBModel>()
            val movieFavouritesList = liveStreamDBHandler?.getAllFavourites(
                "vod",
                getUserID(context!!)
            ) ?: ArrayList()
            for (favouriteDBModel in movieFavouritesList) {
                val liveStreamsDBModelInner =
                    liveStreamDBHandler?.getLiveStreamFavouriteRow(
                        favouriteDBModel.categoryID, favouriteDBModel.streamID.toString()
                    )
                if (liveStreamsDBModelInner != null &&
                    liveStreamsDBModelInner.name != null &&
                    liveStreamsDBModelInner.name.length != 0
                ) {
                    val key = liveStreamsDBModelInner.streamId ?: ""
                    hashMap[key] = liveStreamsDBModelInner
                }
            }

            AppConst.movieFavoriteMapLocalDB.clear()
            AppConst.movieFavoriteMapLocalDB.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Series favourites are resolved by series id alone, without a category, and keyed by
     * seriesID. As with movies, any failure leaves the previous map untouched, while a null
     * handler clears it.
     */
    fun fetchUpdatedSeriesFavoritesFromDB(context: Context?) {
        try {
            val hashMap = LinkedHashMap<String, SeriesDBModel>()
            val seriesFavouritesList = liveStreamDBHandler?.getAllFavourites(
                "series",
                getUserID(context!!)
            ) ?: ArrayList()
            for (favouriteDBModel in seriesFavouritesList) {
                val seriesDBModelInner =
                    liveStreamDBHandler?.getSeriesStreamsWithSeriesId(favouriteDBModel.streamID.toString())
                if (seriesDBModelInner != null &&
                    seriesDBModelInner.name != null &&
                    seriesDBModelInner.name.length != 0
                ) {
                    val key = seriesDBModelInner.seriesID ?: ""
                    hashMap[key] = seriesDBModelInner
                }
            }

            AppConst.seriesFavoriteMapLocalDB.clear()
            AppConst.seriesFavoriteMapLocalDB.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Whether subtitles are switched on. It falls back to AppConst.defaultActiveSubtitles and is
     * written by setActiveSubtitle.
     */
    fun getActiveSubtitle(context: Context): Boolean {
        val sharedPreferences =
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        )
    }

    /**
     * Builds a new Retrofit client for ACTIVATION_URL on every call, with 30-second connect, read
     * and write timeouts and retries on connection failure. It returns null for a null context or
     * when the builder rejects the base URL.
     */
    fun getActivationRetrofit(context: Context?): Retrofit? {
        if (context != null) {
            try {
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true).build()
                return Retrofit.Builder()
                    .baseUrl(AppConst.ACTIVATION_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build()
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Fixed comma-separated list of category-name keywords; splitting on commas gives seven
     * entries.
     */
    fun getAdultBlockCategoryNamesToBlock(): String {
        return "adult,xxx,porn,sex,adults,+18,18+"
    }

    /**
     * Deserializes the JSON list stored by setAnnouncementsList. A missing key, "", "null" or
     * malformed JSON all give an empty list. setAnnouncementsList writes "" for an empty list, and
     * this method reads that back as no data.
     */
    fun getAnnouncementsList(context: Context?): ArrayList<GetAnnouncementsSBPPanelPojo> {
        val sbpSharedPreferences =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        var response: ArrayList<GetAnnouncementsSBPPanelPojo> =
            ArrayList<GetAnnouncementsSBPPanelPojo>()
        try {
            val gson = Gson()
            val dataStr = sbpSharedPreferences?.getString("announcements", null)
            if (dataStr != null && !dataStr.equals("null", ignoreCase = true) && dataStr.length > 0) {
                val type = object : TypeToken<ArrayList<GetAnnouncementsSBPPanelPojo>>() {}.type
                response = gson.fromJson(dataStr, type)
            }
        } catch (ignored: Exception) {
        }

        return response
    }

    /**
     * Reads the panel's APK version JSON stored by setApkVersion. It returns null when nothing
     * usable is stored or parsing fails. setApkVersion calls it to compare new panel data with the
     * previous response.
     */
    fun getApkVersionData(context: Context?): ApkVersionPreference? {
        val req_pref =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val requestResponse = req_pref?.getString("apkversion", null)
        var response: ApkVersionPreference? = null
        if (requestResponse != null && requestResponse.length != 0 &&
            !requestResponse.equals("null", ignoreCase = true)
        ) {
            try {
                val gson = Gson()
                response = gson.fromJson(requestResponse, ApkVersionPreference::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    /**
     * Per-user flag whose key ends in the user id, so each profile keeps its own value. It is
     * false when missing or unreadable, and
     * setAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress writes the same key.
     */
    fun getAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(
        context: Context?,
        userID: Int
    ): Boolean {
        try {
            val sharedPreferences =
                context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            return sharedPreferences?.getBoolean(
                "app_import_playlist_content_status_on_home_press_app_killed_$userID",
                false
            ) ?: false
        } catch (ignored: Exception) {
            return false
        }

    }

    /**
     * Returns the stored language name, which isSelectedLocaleRTL searches for names such as
     * Arabic. A null context gives DEFAULT_LANGUAGE, and a stored null gives "".
     */
    fun getAppLanguage(context: Context?): String {
        if (context != null) {
            return context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            ).getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, AppConst.DEFAULT_LANGUAGE) ?: ""
        }
        return AppConst.DEFAULT_LANGUAGE
    }

    /**
     * Storage mode for favourites and watch history. It is local unless set otherwise and also
     * local on any read error. CustomDialogAppStoragePreferenceUpdated writes it when the user
     * restarts.
     */
    fun getAppStoragePreferenceMode(context: Context?): String {
        return try {
            val sharedPreferences =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.getString(
                "app_storage_preferences_mode",
                AppConst.APP_STORAGE_PREF_MODE_LOCAL
            ) ?: AppConst.APP_STORAGE_PREF_MODE_LOCAL
        } catch (ignored: Exception) {
            AppConst.APP_STORAGE_PREF_MODE_LOCAL
        }

    }

    /**
     * Holds "later" after the user postponed the storage-change dialog, and "" after accepting it
     * or when never set. CustomDialogAppStoragePreferenceUpdated writes both values.
     */
    fun getAppStoragePreferencesModifiedAndAcceptStatus(context: Context?): String {
        return try {
            val sharedPreferences =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.getString("app_storage_preferences_accept_status", "") ?: ""
        } catch (ignored: Exception) {
            ""
        }

    }

    /**
     * Fills a fresh model with this package's version name and code. With a null context the
     * fields get "" and 0. If the package lookup throws, the model keeps whatever its constructor
     * set.
     */
    fun getAppVersionCode(context: Context?): GetAppVersionCodeAndNameModel {
        val getAppVersionCodeAndNameModel = GetAppVersionCodeAndNameModel()
        return try {
            var packageInfo: PackageInfo? = null
            if (context != null) {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val packageName = context.packageName
                    packageInfo = packageManager.getPackageInfoCompat(packageName, 0)
                }
            }
            val code = packageInfo?.versionName ?: ""
            getAppVersionCodeAndNameModel.setVersionName(code)
            getAppVersionCodeAndNameModel.setVersionCode(packageInfo?.versionCode ?: 0)
            getAppVersionCodeAndNameModel
        } catch (ignored: Exception) {
            getAppVersionCodeAndNameModel
        }

    }

    /**
     * With a null context charSequence is null, and calling toString on it gives the four-letter
     * text "null".
     */
    fun getApplicationName(context: Context?): String {
        val charSequence =
            if (context != null) context.applicationInfo?.loadLabel(context.packageManager) else null
        return charSequence.toString()
    }

    /**
     * The !! throws when the context is null, so callers must pass a real context. The fallback is
     * AppConst.defaultAutoClearCache.
     */
    fun getAutoClearCache(context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return sharedPreferences?.getBoolean(
            AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE,
            AppConst.defaultAutoClearCache
        )!!
    }

        /**
         * Creates the shared yyyyMMddHHmmss formatter on first use and returns the same instance
         * afterwards; the context is not used. Threeten formatters are immutable, so the instance
         * can be shared across threads.
         */
        fun getDateTimeFormatterObjectIfAvailable(
            context: Context?
        ): DateTimeFormatter {
            if (Common.dateTimeFormatter == null) {
                Common.dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            }
            val dateTimeFormatter = Common.dateTimeFormatter

            return dateTimeFormatter!!
        }

        /**
         * Returns the UUID saved by setDeviceUUID, "" if it was never saved, and null only for a
         * null context.
         */
        fun getDeviceUUID(context: Context?): String? {
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SBP_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null) {
                return sharedPreferences.getString("device_uuid", "")
            }
            return null
        }

        /**
         * Current device-local time as dd/MM/yyyy HH:mm:ss, with the US locale keeping ASCII
         * digits.
         */
        fun getCurrentDateTime(): String {
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US)
            val currentDateTime = sdf.format(Date())
            return currentDateTime
        }

        /**
         * Days of past guide data, from the settings file, with AppConst.DEFAULT_EPG_PAST_DAYS as
         * the default. The result is null only without a context, so callers must handle null
         * separately from the default. setEPGPastDays writes the same key.
         */
        fun getEPGPastDays(context: Context?): Int? {
            var past_days: Int? = null
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null) {
                past_days = sharedPreferences.getInt(
                    "past_days",
                    AppConst.DEFAULT_EPG_PAST_DAYS
                )
            }

            return past_days
        }

        /**
         * Future counterpart of getEPGPastDays, with the same null rule and the same file.
         */
        fun getEPGFutureDays(context: Context?): Int? {
            var future_days: Int? = null
            val sharedPreferences = context?.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null) {
                future_days = sharedPreferences.getInt(
                    "future_days",
                    AppConst.DEFAULT_EPG_FUTURE_DAYS
                )
            }

            return future_days
        }

        /**
         * Truncates toward zero at each step. Example: a gap of 150 minutes is 9000 s, then 150
         * min, then 2 h. A negative gap, where the new date is before the old one, gives a
         * negative count. Either string may also be in dd/MM/yyyy form, through parseDateFlexible.
         */
        @Throws(ParseException::class)
        fun getDateDiffInHours(
            format: SimpleDateFormat,
            oldDate: String,
            newDate: String
        ): Long {
            val oldDateTime = parseDateFlexible(format, oldDate)
            val newDateTime = parseDateFlexible(format, newDate)
            val diff = newDateTime.time - oldDateTime.time
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            return hours
        }

        /**
         * Whole days between two dates in the given format, truncated toward zero, so 47 hours
         * apart gives 1. A null or unparsable date prints the stack trace and gives 0.
         * installEPGIfRequired uses this to measure the age of the downloaded EPG.
         */
        fun getDateDiff(
            format: SimpleDateFormat,
            oldDate: String?,
            newDate: String?
        ): Long {
            var diffInDays: Long = 0
            try {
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
        /**
         * Stored player brightness as an Int, with AppConst.defaultBrigthness converted to Int as
         * the default. setBrightness writes it.
         */
        fun getBrightness(context: Context): Int {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getInt(
                AppConst.LOGIN_PREF_BRIGTNESS,
                AppConst.defaultBrigthness.toInt()
            )
        }

        /**
         * Seconds before the next episode auto-plays, stored as text; the default comes from
         * AppConst.
         */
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

        /**
         * Uses the LOGIN_PREF_AUTOPLAY_VIDEOS key, as do getisAutoPlayVideos,
         * setAutoPlayNextEpisode and setisAutoPlayVideos, so all four share one flag.
         */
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

        /**
         * The key comes from a string resource, so it matches whatever preference screen writes
         * it. Any failure gives false. The texture, no-view and detached variants below follow the
         * same pattern.
         */
        fun getEnableSurfaceView(context: Context): Boolean {
            try {
                val sharedPreferences = context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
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

        /**
         * A null context makes the !! throw, and the catch turns that into false.
         */
        fun getEnableDetachedSurfaceTextureView(context: Context?): Boolean {
            try {
                val sharedPreferences = context?.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
                val enable_detached = context?.getString(R.string.pref_key_enable_detached_surface_texture)
                return sharedPreferences?.getBoolean(enable_detached, false)!!
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        /**
         * Same resource-keyed lookup as the view flags, without a try, so a missing resource or a
         * failed lookup reaches the caller.
         */
        fun getEnableBackgroundPlay(context: Context): Boolean {
            val enable_background_play = context.getString(R.string.pref_key_enable_background_play)
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getBoolean(enable_background_play, false)
        }

        /**
         * Stored sidebar status, or "visible" when unset, for a null context or on any error.
         * setCollapsibleSidebarMenuVisibilityStatus writes it.
         */
        fun getCollapsibleSidebarMenuVisibilityStatus(context: Context?): String {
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

        /**
         * True unless the user turned auto-clear off; a null context also gives true.
         */
        fun getEpgProgramReminderAutoClearStatus(context: Context?): Boolean {
            val `val` = true
            if (context != null) {
                val sharedPreferences = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                    ?: return `val`
                return sharedPreferences.getBoolean("epg_reminder_auto_clear_status", true)
            }
            return `val`
        }

        /**
         * Popup duration from settings. The AppConst default is used for a null context, a missing
         * value or an error.
         */
        fun getEpgReminderPopupDuration(context: Context?): Int {
            val `val` = AppConst.EPG_REMINDER_POPUP_DURATION_DEFAULT
            try {
                if (context != null) {
                    val sharedPreferences = context.getSharedPreferences(
                        AppConst.SETTINGS_SHARED_PREFERENCE,
                        Context.MODE_PRIVATE
                    )
                        ?: return AppConst.EPG_REMINDER_POPUP_DURATION_DEFAULT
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

        /**
         * Unit text of the content auto-update interval. Together with
         * getAutoUpdateContentDuration it forms the count-and-unit pair; both fall back to the
         * AppConst defaults.
         */
        fun getAutoUpdateContentHoursOrDays(context: Context?): String {
            var value = AppConst.DEFAULT_AUTO_UPDATE_CONTENT_HOURS_OR_DAYS
            try {
                val sharedPreferences = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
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

        /**
         * Kept in its own preferences file, named like its key. The result is 0 when never set and
         * null only for a null context.
         */
        fun getCacheClearCount(context: Context?): Int? {
            val sharedPreferences = context?.getSharedPreferences(
                "cacheClearCount",
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null) {
                return sharedPreferences.getInt("cacheClearCount", 0)
            }
            return null
        }

        /**
         * Package of the chosen catch-up player, "default" when unset. playWithPlayerArchive
         * compares the package with AppConst.DEFAULT_PACKAGE_NAME to decide whether the built-in
         * player opens.
         */
        fun getCatchUpPlayerPkgName(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getString("CatchUpPkgName", "default")
        }

        /**
         * Display name of the chosen catch-up player, "" when unset. setCatchUpPlayer writes it
         * together with the package.
         */
        fun getCatchUpPlayerAppName(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getString("CatchUpAppName", "")
        }

        /**
         * Defaults to TYPE_API. getFirebaseRootNodeAddress checks whether the value contains
         * TYPE_ONESTREAM_API to choose its key layout, and installEPGIfRequired passes it when it
         * stores a status row.
         */
        fun getCurrentAPPType(context: Context): String {
            val sharedPreferences = context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.getString(
                "current_app_type",
                AppConst.TYPE_API
            ) ?: AppConst.TYPE_API
        }

        /**
         * Minimum age in days that a downloaded EPG must reach before installEPGIfRequired
         * refreshes it. It is 1 for a null context or on a read error.
         */
        fun getAutoUpdateEPGDays(context: Context?): Int {
            var `val` = 1
            try {
                val sharedPreferences = if (context != null) context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                ) else null
                if (sharedPreferences == null) return `val` else `val` =
                    sharedPreferences.getInt(
                        AppConst.LOGIN_PREF_AUTOMATION_EPG_DAYS,
                        AppConst.defaultAutoUpdateEPGTime
                    )
            } catch (e: Exception) {
            }
            return `val`
        }

        /**
         * Resolves a theme attribute, following references, and returns its data word, which for a
         * colour attribute is the ARGB value. A null context leaves the TypedValue empty, so data
         * is 0, which is fully transparent black.
         */
        fun getColorAccordingToTheme(context: Context?, res_id: Int): Int {
            try {
                val value = TypedValue()
                context?.theme?.resolveAttribute(res_id, value, true)
                return value.data
            } catch (e: Exception) {
            }
            return 0
        }

        /**
         * If the model name already contains the manufacturer, only the capitalized model is
         * shown; otherwise the capitalized manufacturer is put in front. The check is
         * case-sensitive. Example: manufacturer "acme" with model "tv 5" gives "Acme tv 5", and
         * model "acme tv 5" gives "Acme Tv 5".
         */
        fun getDeviceName(): String? {
            val manufacturer = Build.MANUFACTURER
            val modelName = Build.MODEL
            return if (modelName.contains(manufacturer)) {
                capitalize(modelName)
            } else capitalize(manufacturer) + " " + modelName
        }

        /**
         * Averages the red, green and blue channels over a 24×24 scaled copy, 576 pixels, and
         * returns an opaque colour. Alpha is ignored, so transparent pixels still count with their
         * stored RGB. Example: half pure red and half pure blue gives (127, 0, 127). Any failure
         * returns 0.
         */
        fun getDominantColorFast(bitmap: Bitmap): Int {
            val dominantColor = 0
            try {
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
            // Returns whole days between the two dates, truncated toward zero, the same
            // computation as getDateDiff. Unparsable or null input prints the stack trace and
            // gives 0.
            var diffInMinutes: Long = 0
            try {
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

        /**
         * Each media type keeps its own default player in default_player_prefs. The value falls
         * back to the matching AppConst default for a null context or a failed read, and the
         * setDefaultPlayerFor* methods write these same keys.
         */
        fun getDefaultPlayerForLive(context: Context?): String {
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

        /**
         * Before Android M the overlay permission is granted at install, so the result is true.
         * From M on the method asks Settings.canDrawOverlays. Any exception gives false.
         */
        fun getDrawOverOtherAppsPermissionStatus(context: Context?): Boolean {
            var status = false
            try {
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
         * The stored outcome of a runtime request, not the live permission state;
         * getDrawOverOtherAppsPermissionStatus checks the live state.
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



    /**
     * Returns the directory path with a trailing slash, so a file name can be appended directly;
     * the directory itself is not created here. Returns "" without a context or when filesDir does
     * not exist.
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
        // Username and password keep only letters and digits, and dots are stripped from the
        // server URL before a scheme is added. Example: user "a.b", password "p@1" and URL
        // "host.tv" with the HTTP protocol give "ab", "p1" and "http:hosttv", so the key is
        // "ab-p1-http:hosttv". A null context throws at the !!.
        val username = pref
            ?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!.filter {
                it.isLetterOrDigit()
            }
        val password = pref
            .getString(AppConst.LOGIN_PREF_PASSWORD, "")!!.filter {
                it.isLetterOrDigit()
            }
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
        // With useMD5 each part is hashed separately to 32 hex characters, so the key is three or
        // four hashes joined by dashes. The fourth is the hash of the fixed panel tag and is added
        // only for the one-stream app type.
        if (useMD5) {
            val u = md5(username).toString()
            val p = md5(password).toString()
            val s = md5(serverUrl).toString()
            val t = md5("one-stream-panel").toString()
            SmartersLog.e("loggg", "root node address encrypted")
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

    /**
     * Token saved by setFirebaseToken; "" when unset, and null for a null context.
     */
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
        url = url?.lowercase(Locale.ROOT)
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
     * Encodes spaces only, as %20, and leaves every other character as it is. Example: "a b/c d"
     * becomes "a%20b/c%20d". Every URL builder below passes its result through here.
     */
    fun getFormattedUrl(url: String): String? {
        val regex = Regex(" ")
        var newUrl = url
        newUrl = newUrl.replace(regex, "%20")
        return newUrl
    }

    /**
     * Stored VLC hardware acceleration choice; "automatic" when unset or without a context.
     */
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
     * Lists the built-in players in a fixed order, EXO then IJK, and appends VLC only when
     * AppConst.IS_VLC_PLAYER_ENABLED is set. Each entry pairs a localized label with a display
     * name and the player id constant.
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
     * Kept as text. The default constant is returned for a null context, a missing value or a read
     * error.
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
     * Maps an English language name to its locale code. A name not listed here falls back to "en".
     * Indonesian uses the legacy code "in", and the two Kurdish variants map to ckb and kmr.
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

    /**
     * Falls back to the root "/" when setLastDirectory has not saved a path.
     */
    fun getLastDirectory(context: Context): String? {
        val sharedPref = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return sharedPref.getString(context.getString(R.string.pref_key_last_directory), "/")
    }

    /**
     * Panel publish time saved by setLastUpdateTime, returned as text; "" when unset.
     */
    fun getLastUpdateTime(context: Context?): String? {
        val pref = context
            ?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return pref?.getString("last_publish_panel", "")
    }

    /**
     * Reads the value stored by setLastUpdatedSBPPanelTimeInMillis. That setter stores
     * currentTimeMillis / 1000, a value in seconds, when it gets no time, so the unit depends on
     * what callers passed. Any error or a null context gives 0.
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

    /**
     * Relative age text such as "5 minutes ago". Zero, negative and future timestamps read as
     * "just now", as does any gap under a minute. Example: 90 minutes gives "1 hour ago", because
     * 5,400,000 / 3,600,000 truncates to 1, and 49 hours gives "2 days ago".
     */
    fun getLastUpdatedTime(timestamp: Long): String {
        var time = ""
        val resolution: String
        val millis = timestamp
        val currentTime = System.currentTimeMillis()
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
                val minutes = diff / minuteMillis
                resolution = "minute"
                // The plural suffix is built into time first and then folded into the final text
                // below.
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

    /**
     * "grid" unless updateLiveChannelsViewType stored another value; errors and a null context
     * also give "grid".
     */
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
     * Live sub-category sort order as text, "0" when unset. The series and VOD sorts default to
     * "1".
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
        try {
            val macAddress =
                Settings.Secure.getString(context.contentResolver, "android_id")
            if (macAddress != null && macAddress != "") {
                return macAddress
            }

            // Reached only when android_id is empty. Without a wlan0 interface the method returns
            // "" here and does not try the Wi-Fi manager. Each byte is printed as two upper-case
            // hex digits followed by a colon, and the trailing colon is removed, so bytes 0x0A and
            // 0x1B give "0A:1B".
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            val nif = all.firstOrNull { it.name.equals("wlan0", ignoreCase = true) } ?: return ""

            val macBytes = nif.hardwareAddress
            if (macBytes != null) {
                val res1 = StringBuilder()
                for (b in macBytes) {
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

        // Reached when wlan0 has no hardware address. Any failure here, including a missing
        // service, gives "".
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
     * Stored history limit from the master-search file;
     * AppConst.MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX when unset, without a context or on error.
     * getRecentMasterSearchKeywords and setRecentMasterSearchKeyword both cap the list with it.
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
     * Whether search history is kept and shown, true by default. While it is false,
     * setRecentMasterSearchKeyword records nothing, though clearAll still works.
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
     * Reads a flag keyed by a string resource, false when unset; there is no try, so lookup errors
     * reach the caller.
     */
    fun getMediaCodecHandleResolutionChange(context: Context): Boolean {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getBoolean(context.getString(R.string.pref_key_media_codec_handle_resolution_change), false)
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss string as server-zone time and formats it with the user's time
     * pattern in the device zone. Example: with the server in UTC, the device at UTC+2 and the
     * pattern HH:mm, "yyyy-MM-dd 10:00:00" prints "12:00". Any parse or pattern error gives "".
     */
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
            dateFormatter.timeZone = TimeZone.getTimeZone(getTimeZoneName(context))
            result = dateFormatter.parse(ourDate)
            longs = result?.time
            // A null parse result becomes the text "null" here, which fails toLong and lands in
            // the catch.
            finalTime = timeFormatter.format(Date(longs.toString().toLong()))
        } catch (e: Exception) {
            finalTime = ""
        }
        return finalTime
    }

    /**
     * Converts an EPG shift such as "+2" or "-3" into milliseconds: "+2" gives 7,200,000 and "-3"
     * gives -10,800,000. Only whole hours are supported, so "+1.5" fails parseIntZero and gives 0.
     * The part after the first sign is used, so "UTC+2" also gives 7,200,000. Text with no sign,
     * empty text or null gives 0.
     */
    fun getMilliSeconds(epgShift: String?): Int {
        try {
            if (!epgShift.isNullOrEmpty()) {
                if (epgShift.contains("+")) {
                    return epgShift.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].let { parseIntZero(it) * 60 * 60 * 1000 }
                } else if (epgShift.contains("-")) {
                    return epgShift.split("\\-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].let { -parseIntZero(it) * 60 * 60 * 1000 }

                }
            }

        } catch (_: Exception) {

        }


        return 0
    }


    /**
     * Stored pixel format for the OpenGL setting; "" when unset.
     */
    fun getPixelFormat(context: Context): String? {
        val preferences = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return preferences.getString(AppConst.LOGIN_PREF_OPENGL, "")
    }

    /**
     * Returns 3 when the stored decoder is exactly "Native" and 2 for any other value, including
     * the default.
     */
    fun getPlayer(context: Context): Int {
        val preferences = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        return when (preferences.getString(AppConst.LOGIN_PREF_MEDIA_CODEC, AppConst.defaultDecoder)) {
            "Native" -> {
                3
            }
            else -> {
                2
            }
        }
    }

    /**
     * Percentage of the programme still to run at the shifted current time. It is 100 before the
     * start and 0 once the programme has ended or when start is not below end. Example: start 0,
     * end 3,600,000 and now 900,000 give (2,700,000 × 100) / 3,600,000 = 75. Integer division
     * means the value drops by whole percents.
     */
    fun getPercentageLeft(start: Long, end: Long, context: Context?): Int {
        if (context == null) {
            return 0
        }
        return try {
            val timezone = LocalDateTime.now().toDateTime().millis + getTimeShiftMilliSeconds(context)
            if (start < end && timezone < end) {
                if (timezone <= start) {
                    100
                } else (((end - timezone) * 100) / (end - start)).toInt()
            } else 0
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * Night mode flag from the theme file; true when unset, without a context or on error.
     */
    fun getNightMode(context: Context?): Boolean {
        return try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    "theme_data",
                    Context.MODE_PRIVATE
                )
            sharedPreferences?.getBoolean("night_mode", true) ?: true
        } catch (ex: Exception) {
            true
        }
    }

    /**
     * Writes with commit, so the value is on disk before the method returns. The result is
     * commit's success, or false without a context. The overload that takes the context first
     * writes a literal key with apply() instead.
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

    /**
     * Committed write of the status text under the AppConst key, with the same return rule as the
     * progress setter above.
     */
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

    /**
     * Clearing with "" reports success even if the commit failed, so a reset counts as done for
     * the caller. Any other value returns commit's result.
     */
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
            if (progress == "") {
                isSetCommit = true
            }
            return isSetCommit
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * Reads the literal key written by the context-first setter overload; returns "" when unset,
     * unreadable or without a context.
     */
    fun getOngoingContentUpdateProgressInBackground(context: Context?): String {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.getString(
                "content_update_status_progress_background",
                ""
            ) ?: ""
        } catch (ex: Exception) {
        }
        return ""
    }

    /**
     * Text counterpart of the progress getter above, reading the literal key of the context-first
     * text setter.
     */
    fun getOngoingContentUpdateTextInBackground(context: Context?): String {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.getString(
                "content_update_status_text_background",
                ""
            ) ?: ""
        } catch (ex: Exception) {
        }
        return ""
    }

    /**
     * Epoch milliseconds as text, written when a background update is scheduled, or "0" after a
     * cancellation; "" if never written.
     */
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

    /**
     * Says when the next background refresh is due: "soon" with no previous sync, "any moment"
     * once the due time has passed, otherwise "in" plus up to two units. Example: 90,061,000 ms
     * remaining is 1 day, 1 hour, 1 minute and 1 second, and prints "in 1 day 1 hour". 30,000 ms
     * prints "in 30 seconds", and exactly 2 days prints "in 2 days".
     */
    fun getNextUpdateTimeLongText(lastSyncTime: Long, intervalMillis: Long): String {
        fun unit(value: Long, name: String): String {
            return "$value $name" + if (value > 1) "s" else ""
        }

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
            // A remainder under one second still prints "in 1 second" rather than zero.
            builder.append(unit(seconds.coerceAtLeast(1L), "second"))
        }
        return builder.toString()
    }

    /**
     * Committed write of the schedule text under the AppConst key. It returns whether the write
     * succeeded, or false without a context.
     */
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

    /**
     * Committed write of the on/off flag under the AppConst key; it returns false without a
     * context or on error.
     */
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

    /**
     * Returns the comma form "<count>,<unit>". DEFAULT_PLAYLIST_SCHEDULE_TIME applies when the
     * value is unset, without a context or on error. setPlaylistUpdateScheduleTimeInBackground,
     * the context-first setter, writes the same literal key.
     */
    fun getPlaylistUpdateScheduleTimeInBackground(context: Context?): String? {
        return try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            sharedPreferences?.getString(
                "playlist_update_schedule_time_in_bg",
                AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
            ) ?: AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
        } catch (ex: Exception) {
            AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
        }
    }

    /**
     * Reads the literal key written by setPlaylistAutoUpdateInBackgroundStatus, falling back to
     * DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND. scheduleWorkManagerRequestForPlaylistBackgroundImport
     * enqueues work only while this is true.
     */
    fun getPlaylistAutoUpdateInBackgroundStatus(context: Context?): Boolean {
        return try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            sharedPreferences?.getBoolean(
                "playlist_auto_update_status_background",
                AppConst.DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND
            ) ?: AppConst.DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND
        } catch (ex: Exception) {
            AppConst.DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND
        }
    }

    /**
     * Converts the parsed schedule to milliseconds, so "12,hours" gives 43,200,000. A stored value
     * that does not parse falls back to 24 hours, which gives 86,400,000.
     */
    fun getPlaylistAutoUpdateIntervalTimeInMillis(context: Context?): Long {
        val scheduleTime: PlaylistScheduleTimeModel =
            getTimeOfUpdateAndSelectedTimeUnitOfPlaylistAutoUpdateInBG(context)
        return scheduleTime.dayOrHourOfUpdate?.toMillis(scheduleTime.timeOfUpdate.toLong()) ?: 0L
    }

    /**
     * Reads the literal file and key of setRateUsDontAskAgain; false when unset or without a
     * context.
     */
    fun getRateUsDontAskAgain(context: Context?): Boolean {
        val sharedPreferences = context?.getSharedPreferences(
            "SplashAppUpdate",
            Context.MODE_PRIVATE
        )
        return sharedPreferences?.getBoolean("RateUsDontask", false) ?: false
    }
    /**
     * Counter from the SplashAppUpdate file, 0 when unset; setRateUsCount writes the same key.
     */
    fun getRateUsCount(context: Context?): Int {
        val sharedPreferences = context?.getSharedPreferences(
            "SplashAppUpdate",
            Context.MODE_PRIVATE
        )
        return sharedPreferences?.getInt("RateUsCount", 0) ?: 0
    }
    /**
     * Committed write under the AppConst file and key names. It returns whether the write
     * succeeded, or false without a context.
     */
    @SuppressLint("ApplySharedPref")
    fun saveRateUs(state: Boolean, context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SPLASH_APP_UPDATE, Context.MODE_PRIVATE)
        return sharedPreferences?.edit()?.putBoolean(AppConst.RATE_US_DONT_ASK, state)?.commit()
            ?: false
    }

    /**
     * Committed counterpart for the rate-us counter under AppConst names, with the same return
     * rule.
     */
    @SuppressLint("ApplySharedPref")
    fun saveRateUsCount(count: Int, context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SPLASH_APP_UPDATE, Context.MODE_PRIVATE)
        return sharedPreferences?.edit()?.putInt(AppConst.RATE_US_SHOW_COUNT, count)?.commit()
            ?: false
    }

    /**
     * Picks an icon name for a new playlist and advances a persisted counter on every call, so two
     * calls give two icons. The first call on an install starts from the number of existing users;
     * later calls add one to the saved value. Two-digit counts use their last digit, so 3 gives
     * "3", 15 gives "5" and 20 gives "0"; 100 or more gives "1". arrangePlaylistImagesArray must
     * have filled the list first.
     */
    fun getPlaylistIconForCurrentUser(context: Context?): String {

        val sharedPreferences = context?.getSharedPreferences(
            AppConst.PLAYLIST_ICON_PREFERENCES,
            Context.MODE_PRIVATE
        )

        val savedIndex: Int? = sharedPreferences?.getInt("playlist_icon_index", -1)
        var allUsers: ArrayList<MultiUserDBModel> = ArrayList()
        val playlistCount: Int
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
        return if (playlistCount < 100) {
            if (playlistCount.toString().length > 1) {
                val chars = playlistCount.toString().toCharArray()
                playlistImagesList[chars[1].digitToInt()]
            } else {
                playlistImagesList[playlistCount]
            }
        } else "1"
    }

    /**
     * Hours the panel asked the app to wait before the next request, stored as text; "0" when
     * unset, without a context or on error.
     */
    fun getNextRequestTimeInHoursFromPanel(context: Context?): String {
        return try {
            val sharedPrefLastUpdatedNextRequest: SharedPreferences? =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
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

    /**
     * Reads the literal "playlist_update_status" key; "" when unset, without a context or on
     * error.
     */
    fun getPlaylistUpdateStatusInBackground(context: Context?): String {
        try {
            val sharedPreferences: SharedPreferences? =
                context?.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            return sharedPreferences?.getString(
                "playlist_update_status",
                ""
            ) ?: ""
        } catch (ex: Exception) {
        }
        return ""
    }

    /**
     * Token saved by setOneStreamToken in the login file; "" when unset or without a context.
     */
    fun getOneStreamToken(context: Context?): String {
        val sharedPreferences: SharedPreferences? =
            context?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE
            )
        return sharedPreferences?.getString("one_stream_token", "") ?: ""
    }

    /**
     * Last working panel domain saved by savePrimaryDomain, or AppConst.SBP_PANEL_BASE_URL_DYNAMIC
     * when none is saved; null only for a null context. It shares the pref_panel_domains file with
     * getStoredPanelDomains.
     */
    fun getPrimaryDomain(context: Context?): String?{
        return  context?.getSharedPreferences("pref_panel_domains", Context.MODE_PRIVATE)
            ?.getString("pref_working_panel_domain", AppConst.SBP_PANEL_BASE_URL_DYNAMIC)
    }
    /**
     * Uses the PackageInfoFlags overload on Android 13 and later, and the int-flag overload before
     * that. An unknown package throws NameNotFoundException.
     */
    @SuppressLint("MissingPermission")
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    /**
     * Reads the current user's comma-joined history, which setRecentMasterSearchKeyword writes
     * newest first, and trims it to the stored limit. A keyword that itself contains a comma comes
     * back as separate entries. Example: "tv,news,film" with limit 2 gives [tv, news]. Without a
     * context the list is empty.
     */
    fun getRecentMasterSearchKeywords(context: Context?): List<String>{
        val listFinal = ArrayList<String>()
        var maxLimit = AppConst.MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX
        if (context != null) {
            try {
                val userId = getUserID(context)
                val sharedPreferences = context.getSharedPreferences(
                    "shared_prefs_master_search", Context.MODE_PRIVATE
                )
                val concatenatedString: String = sharedPreferences?.getString("user_$userId", "") ?: ""
                if (concatenatedString.trim().isNotEmpty()) {
                    if (concatenatedString.contains(",")) { listFinal.addAll(concatenatedString.split(",")) }
                    else { listFinal.add(concatenatedString) }
                }
                maxLimit = getMasterSearchHistoryLimit(context)
            }
            catch (exception: Exception) {
            }
        }
        if (listFinal.size > maxLimit) { return listFinal.take(maxLimit).toMutableList() }
        return listFinal.toMutableList()
    }

    /**
     * Stored limit for recently added rows, falling back to AppConst.recentlyAddedLimit. Written
     * by setRecentlyAddedLimit.
     */
    fun getRecentlyAddedLimit(context: Context): Int {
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
     * Whether the panel APIs should be refreshed, true by default and for a null context.
     * setSBPPanelAPIUpdateStatus writes it.
     */
    fun getSBPPanelAPIUpdateStatus(context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        return sharedPreferences?.getBoolean(
            "refresh_sbp_panel_apis_status", true
        ) ?: true
    }

    /**
     * Announcements token from the login file; "" when unset, null without a context.
     */
    fun getSBPPanelAnnouncementsToken(context: Context?): String? {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        return sharedPreferences?.getString(
            "announcementsTokenSBP", ""
        )
    }

    /**
     * Multi-screen layout name, "screen1" when unset; the !! sends a null context to the catch,
     * which also gives "screen1".
     */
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
     * URL from the shared_prefs_aws file; "" when unset or on error, null without a context.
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

    /**
     * Display name of the external series player; "" when unset.
     */
    fun getSeriesPlayerAppName(context: Context): String? {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString("SeriesAppName", "")
    }

    /**
     * Package of the series player, "default" when unset. playWithPlayerSeries opens the built-in
     * player only when it equals AppConst.DEFAULT_PACKAGE_NAME.
     */
    fun getSeriesPlayerPkgName(context: Context): String? {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString("SeriesPkgName", "default")
    }

    /**
     * Series sub-category sort order, "1" when unset; setSeriesSubCatSort writes it.
     */
    fun getSeriesSubCatSort(context: Context?): String? {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        return sharedPreferences?.getString("SeriesSort", "1")
    }

    /**
     * Whether channel lists show EPG lines. A null context reaches the catch through the !! and
     * gets the AppConst default.
     */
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
     * Returns null for a null context, since the safe call yields null outside the catch; true
     * when unset or on error.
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
     * Creates the second cached parser on first use and pins it to the server zone. An unknown
     * zone id makes TimeZone fall back to GMT.
     */
    fun getSimpleDateFormat2ObjectIfAvailable(context: Context?): SimpleDateFormat {
        if (simpleDateFormat2 == null) {
            simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            simpleDateFormat2!!.timeZone = TimeZone.getTimeZone(getTimeZoneName(context))
        }
        return simpleDateFormat2!!
    }

    /**
     * Creates the first cached parser on first use and pins it to the server zone, with the same
     * GMT fallback for an unknown id.
     */
    fun getSimpleDateFormatObjectIfAvailable(context: Context?): SimpleDateFormat {
        if (simpleDateFormat == null) {
            simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            simpleDateFormat!!.timeZone = TimeZone.getTimeZone(getTimeZoneName(context))
        }
        return simpleDateFormat!!
    }

    /**
     * Whether the built-in EPG source is used; the AppConst default when unset, for a null context
     * or on error.
     */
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
     * Paired with savePanelDomains, which joins the list with commas. removeFailedDomain reads,
     * removes and writes back through these two methods.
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

    /**
     * Allowed stream format; "" when unset or without a context. getTimeshiftUrl maps the value
     * "default" to ts.
     */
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

    /**
     * Subtitle background colour as hex text; the AppConst default when unset, without a context
     * or on error.
     */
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
     * Opacity of the subtitle background, 100 when unset; a null context throws at the !! and also
     * gives 100.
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
     * Subtitle font size kept as text in the login file; getUsingSubtitleSize reads the same key.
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

    /**
     * Subtitle font style name, with the AppConst default as fallback.
     */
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

    /**
     * Subtitle text colour as hex text, with the AppConst default as fallback.
     */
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
     * Number of failures before switching player, 3 when unset or without a context.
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

    /**
     * Both branches parse in legacy mode, with HtmlCompat covering versions before N. Any failure
     * returns null. The push notification dialog shows the result with LinkMovementMethod so that
     * its links are clickable.
     */
    fun getTextSequenceFromHTML(htmlString: String?): Spanned? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
            } else
                HtmlCompat.fromHtml(htmlString ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        } catch (e: Exception) {
            null
        }
    }

    /**
     * Theme style resource id, R.style.AppTheme when unset; a null context reaches the catch
     * through the !!.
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

    /**
     * Theme name saved with the theme id by setTheme; "" when unset or without a context.
     */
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
     * Difference time1 − time2 in the named unit, truncating toward zero at each step. Example:
     * 90,000 ms gives 90 seconds or 1 minute. The unit must be spelled exactly "seconds",
     * "minutes", "hours" or "days"; any other name gives 0.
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
     * abbreviation is parsed with US English names.
     */
    fun getTimeDifferenceBetweenTwoDates(date1Temp: String?, date2Temp: String?): Long {
        return try {
            val format = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US)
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
     * Parses "<count>,<unit>" into a count and a TimeUnit. Only exactly two parts are accepted,
     * and an unknown unit keeps hours. Example: "3,days" gives 3 and DAYS, "45,minutes" gives 45
     * and MINUTES, and "3,weeks" gives 3 and HOURS. Any other shape, or a count that is not a
     * number, leaves the 24-hour fallback.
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

        return PlaylistScheduleTimeModel("", "", time, unit)
    }


    /**
     * Applies getMilliSeconds to the stored shift. getPercentageLeft and isEventVisible add the
     * result to the current time. Errors, including a null context, give 0.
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

    /**
     * Server time zone id, or null for a null context. The cached parsers and getNewTime take
     * their zone from here.
     */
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
 * Shared helpers for building stream URLs, reading login and player settings,
 * and checking whether the EPG needs to be installed or refreshed.
 */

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
        // The stored format "default" becomes the ts extension. Any other value is used as the
        // extension, so an empty format leaves a trailing dot.
        if (streamFormat != null && streamFormat == "default") {
            streamFormat = "ts"
        }
        if (protocol != null) {
            if (protocol == AppConst.HTTP) {
                if (server_url != null && !server_url.startsWith("http://")) {
                    server_url = "http://" + server_url
                }
                url = server_url + ":" + http_port + "/timeshift/" + username + "/" + password + "/" + stream_stop_time + "/" + stream_start_time + "/" + stream_id + "." + streamFormat
            } else if (protocol == AppConst.HTTPS) {
                if (server_url != null && !server_url.startsWith("https://")) {
                    server_url = "https://" + server_url
                }
                url = server_url + ":" + httpsPort + "/timeshift/" + username + "/" + password + "/" + stream_stop_time + "/" + stream_start_time + "/" + stream_id + "." + streamFormat
            } else if (protocol == AppConst.RMTP) {
                if (server_url != null && !server_url.startsWith("rtmp://")) {
                    server_url = "rtmp://" + server_url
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
            // Reached only when the stored protocol is itself null, since a missing value reads as
            // "".
            return null
        }

        return getFormattedUrl(url)
    }
    /**
     * Login type text saved by setType; "" when unset.
     */
    fun getType(context: Context): String? {
        var PREF_FILE_NAME = AppConst.LOGIN_SHARED_PREFERENCE
        var sharePrefrance = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        return sharePrefrance.getString("type", "")
    }
    /**
     * The device's Android ID; "" when it is unavailable or the context is null.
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

            if (server_url != null && !server_url.startsWith("rtmp://")) {
                server_url = "rtmp://" + server_url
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

    /**
     * An empty container_extension gives the short path host:port/<user>/<pass>/<id>. Any other
     * value inserts streamType and appends the extension straight after the id, so the extension
     * must carry its own dot. Example: streamType "live" with ".m3u8" gives .../live/u/p/7.m3u8. A
     * null extension is appended as the text "null".
     */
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
                if (server_url != null && !server_url.startsWith("rtmp://")) {
                    server_url = "rtmp://" + server_url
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
            // Reached only with no login preferences (null context) or a stored null protocol.
            return null
        }


    }
    /**
     * -1 when no user is stored. The favourite refreshes, search history and EPG status row pass
     * this id through unchanged, so setUserID must run first.
     */
    fun getUserID(context: Context): Int {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getInt("userID", -1)
    }
    /**
     * Separate id for background playlist imports, kept in the settings file; -1 when unset.
     */
    fun getUserIDForBGPlaylistsImport(context: Context): Int {
        return context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getInt("user_id_bg_playlist_import", -1)
    }
    /**
     * True only when the stored string is exactly "checked"; "unchecked" is the default.
     */
    fun getUsingInfBuf(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val inf_buff = prefs.getString(AppConst.LOGIN_PREF_INF_BUF, "unchecked")
        if (inf_buff == "checked") {
            return true
        }
        return false
    }
    /**
     * True only when the stored decoder name is exactly "Hardware Decoder". getPlayer reads the
     * same key but tests for "Native".
     */
    fun getUsingMediaCodec(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val media_codec =
                prefs.getString(AppConst.LOGIN_PREF_MEDIA_CODEC, AppConst.DefaultDecoder)
        if (media_codec == "Hardware Decoder") {
            return true
        }
        return false
    }
    /**
     * Flag keyed by a string resource, false when unset.
     */
    fun getUsingMediaCodecAutoRotate(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val media_codec_autorotate = prefs.getBoolean(c.getString(R.string.pref_key_using_media_codec_auto_rotate), false)
        return media_codec_autorotate
    }
    /**
     * Flag keyed by a string resource, false when unset.
     */
    fun getUsingMediaDataSource(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val media_data_source =
                prefs.getBoolean(c.getString(R.string.pref_key_using_mediadatasource), false)
        return media_data_source
    }
    /**
     * True only when the OpenSL ES value is exactly "checked".
     */
    fun getUsingOpenSLES(c: Context): Boolean {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val opensl_es = prefs.getString(AppConst.LOGIN_PREF_OPENSL_ES, "")
        if (opensl_es == "checked") {
            return true
        }
        return false
    }
    /**
     * Same key as getSubtitlesFontSize, without the null-context guard.
     */
    fun getUsingSubtitleSize(c: Context): String? {

        val prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val subfontsize = prefs.getString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, AppConst.defaultSubtitleFontSize)
        return subfontsize
    }
    /**
     * VOD player display name; "" when unset.
     */
    fun getVODPlayerAppName(context: Context?): String? {
        var pref = context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return pref?.getString("VODAppName", "")
    }
    /**
     * VOD player package, "default" when unset. playWithPlayerVOD opens the built-in player only
     * when it equals AppConst.DEFAULT_PACKAGE_NAME.
     */
    fun getVODPlayerPkgName(context: Context?): String? {
        var pref = context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return pref?.getString("VODPkgName", "default")
    }
    /**
     * VOD sub-category sort order, "1" when unset.
     */
    fun getVODSubCatSort(context: Context?): String? {
        var pref = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return pref?.getString("VODSort", "1")
    }
    /**
     * Classifies video by pixel width: 1280–1919 is 720p, 1920–2047 HD, 2048–2879 2K, 3840–4095
     * 4K/UHD, and so on upward. Widths under 1280 return "". Example: a 1920×1080 stream gives
     * "HD", and a 3840-wide stream gives "4K/UHD".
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

    /**
     * Reads the same flag as getAutoPlayNextEpisode, with the same default.
     */
    fun getisAutoPlayVideos(context: Context): Boolean {
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)
    }


    /**
     * Creates the handler once and keeps it; later calls, even with other contexts, reuse the
     * first instance.
     */
    fun initLiveStreamDBHandler(context: Context?) {
        try {
            if (liveStreamDBHandler == null) {
                liveStreamDBHandler = LiveStreamDBHandler(context);
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Decides whether to start an EPG import for the first active source. Nothing happens without
     * a source or while repo is unset. A source with no status row gets one recorded as not
     * downloaded, which then starts an import. Downloaded data is refreshed once it is at least
     * getAutoUpdateEPGDays days old, a failed status is left alone, and a processing status older
     * than 15 minutes is restarted.
     */
    fun installEPGIfRequired(context: Context?) {

        Common.initLiveStreamDBHandler(context)

        var epgSourceID: String = "0"

        val epglist: ArrayList<EPGSourcesModel> =
                repo?.activeEPGSource ?: ArrayList<EPGSourcesModel>()
        if (epglist != null && epglist.size > 0) {
            epgSourceID = epglist.get(0).idAuto.toString()
        }

        if (epgSourceID != null && epgSourceID != "0") {

            var dataStatus =
                    repo?.getDateDBStatus("epg", epgSourceID) ?: ImportStatusModel()
            // An all-empty model means no status row was found. A fresh not-downloaded row is
            // stored for the current user, skipped when the context is null, so later checks see a
            // status.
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


                if (context != null) {
                    val type = getCurrentAPPType(context)!!
                    repo?.importDataStatusArrayList(statusModelList, type, "user", getUserID(context))
                }
            }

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
                // Whole days between the stored dd/MM/yyyy download date and today. Example:
                // downloaded three days ago with a limit of 1 gives 3 ≥ 1, so the import restarts.
                // An unparsable date gives 0.
                val afterDay = getDateDiff(
                        SimpleDateFormat("dd/MM/yyyy", Locale.US),
                        dataStatus.date,
                        currentDateValue()
                )
                if (afterDay >= getAutoUpdateEPGDays(context)) {
                    Common.installEPGProcess(epgSourceID,context)
                }
            } else if (dataStatus.status != null && dataStatus.status!!.contains(AppConst.PROCESSING_STATUS)) {

                try {
                    // Restart an import that has been processing for more than 15 minutes
                    val currentTime = System.currentTimeMillis()
                    // time holds epoch milliseconds as text, and the threshold is 900,000 ms. A
                    // value that is null or not a number throws, and then the import is not
                    // restarted.
                    if (currentTime - dataStatus.time!!.toLong() > 15 * 60 * 1000
                    ) {
                        Common.installEPGProcess(epgSourceID,context)
                    }

                } catch (e: Exception) {

                }

            }
        }
    }

    /**
     * Marks the source as processing, cancels a previous import that is still active, and launches
     * the new one on Dispatchers.IO in GlobalScope, storing the job in globalScopeJob. The call
     * returns at once. If launching throws, the source is marked failed. If the coroutine itself
     * throws, only the running flag is cleared.
     */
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
            if (globalScopeJob != null && (globalScopeJob!!.isActive )) {
                globalScopeJob?.cancel()
            }

        }catch (e : Exception){}


        try {
            var _urlSource_is_file = true

            globalScopeJob = GlobalScope.launch(Dispatchers.IO) {
                try {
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

    /**
     * Exact match of the category id against the map filled by addAdultCategoryIntoMap; a null id
     * is looked up as "".
     */
    fun isAdultContent(categoryID: String?): Boolean {
        if (AppConst.adultCategoryIDMap.isEmpty()) {
            return false
        }
        return AppConst.adultCategoryIDMap.containsKey(
            categoryID ?: ""
        )
    }

    /**
     * True as soon as one character falls in the Arabic (0600–06FF), Arabic Supplement (0750–077F)
     * or Arabic Extended-A (08A0–08FF) blocks.
     */
    fun isArabicText(text: String): Boolean {
        for (c in text) {
            if (c in '\u0600'..'\u06FF' || c in '\u0750'..'\u077F' || c in '\u08A0'..'\u08FF') {
                return true // Text contains Arabic characters
            }
        }
        return false // Text does not contain Arabic characters
    }

    /**
     * Only ASCII letters count, so accented Latin letters such as é do not make this true.
     */
    fun isEnglishText(text: String): Boolean {
        for (c in text) {
            if (c in 'A'..'Z' || c in 'a'..'z') {
                return true // Text contains English characters
            }
        }
        return false // Text does not contain English characters
    }

    /**
     * True when the shifted current time lies within [start, end], with both ends included, so a
     * programme ending at this very millisecond still counts. A null context gives false.
     */
    fun isEventVisible(start: Long, end: Long, context: Context?): Boolean {
        try {
            if (context != null) {
                val current = LocalDateTime.now().toDateTime().millis + getTimeShiftMilliSeconds(context)
                return (current >= start && current <= end)
            }
            return false
        } catch (e: Exception) {
            // Do nothing
        }
        return false
    }

    /**
     * Compares the stored language name, not a locale code, case-sensitively against Arabic,
     * Hebrew and Sorani.
     */
    fun isSelectedLocaleRTL(context: Context?): Boolean {
        try {
            val currentLanguage = getAppLanguage(context)
            return ((currentLanguage?.contains("Arabic" , ignoreCase = false) == true) || (currentLanguage?.contains("Hebrew" , ignoreCase = false) == true) || (currentLanguage?.contains("Sorani" , ignoreCase = false) == true))
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Marks the EPG source as failed in the repository; does nothing while repo is unset. The exit
     * dialog calls it after cancelling an import.
     */
    fun makeEPGStatusFailed(sourceRef: String) {
        try {
            repo?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
        } catch (exception : Exception){}
    }

    /**
     * Lower-case 32-character hex digest of the string's UTF-8 bytes. Each byte is padded to two
     * digits, so a byte 0x0A gives "0a" rather than "a".
     */
    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                .getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()
            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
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

    /**
     * Converts Date.toString text (EEE MMM dd HH:mm:ss z yyyy) to dd/MM/yyyy, with a parse failure
     * giving "". Only ParseException is caught, so callers must not pass null.
     */
    fun parseDateToddMMyyyy(time: String?): String {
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
     * "12" gives 12. Empty, padded or non-numeric text, or text outside the Int range, gives 0,
     * for example " 5" or "3000000000".
     */
    fun parseIntZero(s: String): Int {
        if (s.isEmpty()) return 0
        return try {
            s.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * From API 33 on this is the POST_NOTIFICATIONS request; below it, the two storage
     * permissions.
     */
    fun permissionsNotification(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storage_permissions_33_notification
        } else {
            storage_permissions
        }
    }

    /**
     * Opens catch-up playback in SmartersPlayerVOD when the catch-up player is the built-in one;
     * for any external package nothing starts here. A configured external app missing from
     * ExternalPlayerDataBase resets the choice to the default first, so the built-in player opens
     * on this same call. num must not be null, since the !! failure is swallowed and nothing
     * opens.
     */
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
                if (player_package_name != AppConst.DEFAULT_PACKAGE_NAME) {
                    val mDatabase =
                        ExternalPlayerDataBase(context)
                    if (!mDatabase.CheckPlayerExistense(packageName)) {
                        setCatchUpPlayer(
                            AppConst.DEFAULT_PACKAGE_NAME, "default", context
                        )
                    }
                }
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
                    // SmartersPlayerVOD reads these extras. "type" set to catch_up selects its
                    // catch-up mode; position goes as text while CATCHUP_PROG_POS stays an Int.
                    intent.putExtra("OPENED_STREAM_ID", streamId)
                    intent.putExtra("type", "catch_up")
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

    /**
     * Opens SmartersPlayerVOD in series mode when the series player is the built-in one, passing
     * the episode list as a Serializable extra. dataSet must be a Serializable list such as
     * ArrayList, or the cast throws. A null or empty num sends VIDEO_NUM 0.
     */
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
                intent.putExtra("EPISODES", dataSet as Serializable?)
                intent.putExtra("VIDEO_URL", videoURL)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Movie counterpart: opens SmartersPlayerVOD with type "movies" when the VOD player is the
     * built-in one. It forwards calledFrom and the total duration in seconds. A null or empty num
     * sends VIDEO_NUM 0.
     */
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

    /**
     * Read-modify-write of the stored domain list. Only the first exact match is removed, and the
     * new list is written with apply().
     */
    fun removeFailedDomain(context: Context?, domain: String) {
        val domains = Common.getStoredPanelDomains(context)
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
                )?.lowercase(Locale.ROOT)
                SmartersLog.e("URl from Back" , ">>>>>>>>"+urlString)

                if (!urlString!!.startsWith("http://") && !urlString.startsWith("https://")) {
                    urlString = "http://$urlString"
                }

                if (!urlString.endsWith("/")) {
                    urlString = "$urlString/"
                }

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

    /**
     * Client for AppConst.SBP_PANEL_BASE_URL with 30-second timeouts and retries off; the
     * interceptor forwards each request unchanged. The context is only checked for null, and a new
     * client is built on each call.
     */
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

    /**
     * Client for AppConst.TMDB_BASE_URL with shorter 10-second timeouts and no retry; it returns
     * null for a null context or a rejected base URL.
     */
    fun retrofitObjectTMDB(context: Context?): Retrofit? {
        return try {
            context?.let {
                val baseUrl = AppConst.TMDB_BASE_URL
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


    /**
     * Wraps a Retrofit call in APIResult. A 200 with a body is Success, and a 200 without one is
     * Error(200). For 301–308 codes onRedirect decides: true makes the call once more, and only a
     * 200 with a body then counts; false returns Redirect with the first response. Any other code,
     * including a null response, becomes Error with code and message. A thrown exception becomes
     * APIResult.Exception.
     */
    suspend fun <T : Any> safeApiCall(
        apiCall: suspend () -> Response<T>?,
        onRedirect: (Response<T>?) -> Boolean = { false }
    ): APIResult<T> {

        return try {
            val response = apiCall()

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

    /**
     * Numbers go through toLong, so 3.9 becomes "3" and 1e20 becomes the text of Long.MAX_VALUE.
     * Booleans and other objects use toString, and null stays null.
     */
    fun Any?.safeToString(): String? {
        return when (this) {
            null -> null
            is String -> this
            is Number -> this.toLong().toString()
            is Boolean -> this.toString()
            else -> this.toString()
        }
    }

    /**
     * The file name and key names match the literals used by getPrimaryDomain and
     * getStoredPanelDomains. The list key is the same string as the file name.
     */
    private const val PREF_DOMAINS = "pref_panel_domains"
    private const val KEY_DOMAIN_LIST = "pref_panel_domains"
    private const val KEY_BEST_DOMAIN = "pref_working_panel_domain"

    /**
     * Written with apply(): the disk write happens later, but getPrimaryDomain sees the new value
     * at once from the in-memory copy.
     */
    fun savePrimaryDomain(context: Context?, domain: String) {
        context?.getSharedPreferences(PREF_DOMAINS, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_BEST_DOMAIN, domain)
            ?.apply()

    }

    /**
     * Joined with commas, the form getStoredPanelDomains splits. An empty list stores "", which
     * reads back as an empty list.
     */
    fun savePanelDomains(context: Context?, domains: ArrayList<String>) {
        context?.getSharedPreferences(PREF_DOMAINS, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_DOMAIN_LIST, domains.joinToString(","))
            ?.apply()
    }


// Shared preference setters and the playlist background-update scheduling.

    fun setDateTimeFormatter(dateTimeFormatter: DateTimeFormatter?) {
        // Replaces the shared formatter. Passing null makes the next
        // getDateTimeFormatterObjectIfAvailable rebuild the yyyyMMddHHmmss default.
        Common.dateTimeFormatter = dateTimeFormatter
    }
    /**
     * With a context it first cancels any queued background update and stores "0" as the next run,
     * so a disabled setting leaves nothing scheduled. When support is compiled in and the user
     * enabled it, one CustomWorkManagerClass_BG_Content_UPDATE run is enqueued as unique work that
     * replaces any existing one. That run is delayed by the chosen interval and needs a network
     * connection. A zero interval schedules nothing.
     */
    fun scheduleWorkManagerRequestForPlaylistBackgroundImport(context: Context?) {
        if (context != null) {
            try {
                cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(context)
            } catch (e: Exception) {
            }
            if (AppConst.PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT && getPlaylistAutoUpdateInBackgroundStatus(
                    context
                )
            ) {
                val oPlaylistUpdateModel =
                    getTimeOfUpdateAndSelectedTimeUnitOfPlaylistAutoUpdateInBG(context)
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
                    WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                        AppConst.PERIODIC_WORK_MANAGER_TAG,
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    // Stores when the delay started, not when it ends. getNextUpdateTimeLongText
                    // adds an interval to such a start time to find the due time.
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

    /**
     * Writes the subtitle flag read by getActiveSubtitle.
     */
    fun setActiveSubtitle(context: Context, activeSubtitle: Boolean) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(
                AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                activeSubtitle
            ).apply()
    }

    /**
     * A null and an empty list both store "", which getAnnouncementsList reads back as an empty
     * list; otherwise the list is saved as Gson JSON.
     */
    fun setAnnouncementsList(
        context: Context?,
        announcementsFirebaseCallbacks: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?
    ) {
        val announcementsPreferences = context?.getSharedPreferences(
            AppConst.SBP_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        val gson = Gson()
        if (announcementsFirebaseCallbacks == null || announcementsFirebaseCallbacks.isEmpty()) {
            announcementsPreferences?.edit()?.putString("announcements", "")?.apply()
        } else {
            val serializedAnnouncements = gson.toJson(announcementsFirebaseCallbacks)
            announcementsPreferences?.edit()?.putString("announcements", serializedAnnouncements)
                ?.apply()
        }
    }

    /**
     * Compares the panel's APK version with the stored one and, on the main thread, tells a
     * BaseActivity what changed. It reports cleared when the panel sends nothing, no APK when the
     * version or name is missing, and updated only when both version and name differ. Example:
     * stored 2/app-2 against incoming 3/app-2 counts as the same. The new value is stored after
     * the comparison.
     */
    fun setApkVersion(
        context: Context?,
        dashboardAdCallbacks: GetApkVersionCallback.ApkVersionPreference?
    ) {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val gson = Gson()
        if (dashboardAdCallbacks == null) {
            if (context is BaseActivity) {
                context.lifecycleScope.launch(Dispatchers.Main) {
                    context.handleApkVersionCleared()
                }
            }
            sharedPreferences?.edit()?.putString("apkversion", "")?.apply()
        } else {
            val announcementsString = gson.toJson(dashboardAdCallbacks)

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
            sharedPreferences?.edit()?.putString("apkversion", announcementsString)?.apply()
        }
    }

    /**
     * Per-user flag, keyed with the user id, read by
     * getAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress.
     */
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
            appLevelSettingPreferences?.edit()
                ?.putBoolean("app_import_playlist_content_status_on_home_press_app_killed_" + userID, status)
                ?.apply()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Writes the storage mode read by getAppStoragePreferenceMode; errors are ignored.
     */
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

    /**
     * Stores "later" or "" as the user's answer to the storage-change dialog.
     */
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

    /**
     * Flag read by getAutoClearCache.
     */
    fun setAutoClearCache(context: Context, autoClearCache: Boolean) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(
                AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE,
                autoClearCache
            ).apply()
    }

    /**
     * Auto-play delay text read by getAutoPlayEpisodeTime; a null value removes nothing and stores
     * null.
     */
    fun setAutoPlayEpisodeTime(context: Context, autoPlayEpisode: String?) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putString(
                AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS,
                autoPlayEpisode
            ).apply()
    }

    /**
     * Writes the shared auto-play flag that getisAutoPlayVideos also reads.
     */
    fun setAutoPlayNextEpisode(context: Context, autoPlayNextEpisode: Boolean) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(
                AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS,
                autoPlayNextEpisode
            ).apply()
    }

    /**
     * Count half of the content auto-update interval, read by getAutoUpdateContentDuration.
     */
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

    /**
     * Unit half of the content auto-update interval, read by getAutoUpdateContentHoursOrDays.
     */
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

    /**
     * Stored flag that checkAutoUpdateContentStatus returns only when background playlist updates
     * are not compiled in.
     */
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

    /**
     * Player brightness read by getBrightness.
     */
    fun setBrightness(context: Context, brightness: Int) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit()
            .putInt(
                AppConst.LOGIN_PREF_BRIGTNESS,
                brightness
            ).apply()
    }

    /**
     * Writes the counter in its own cacheClearCount file; a null context does nothing.
     */
    fun setCacheClearCount(cacheCount: Int, context: Context?) {
        val sharedPreferences =
            context?.getSharedPreferences("cacheClearCount", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putInt("cacheClearCount", cacheCount)?.apply()
    }

    /**
     * Writes package and display name in one edit. playWithPlayerArchive uses it to fall back to
     * the default player.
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

    /**
     * Changes the shared batch size used by callers of chunkSize.
     */
    fun setChunkSize(chunkSize: Int) {
        Common.chunkSize = chunkSize
    }

    /**
     * Sidebar status read by getCollapsibleSidebarMenuVisibilityStatus; errors are ignored.
     */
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

    /**
     * App type read by getCurrentAPPType; a null type is stored as null, and the getter then
     * returns TYPE_API.
     */
    fun setCurrentAPPType(currentType: String?, context: Context) {
        val sharedPreferenceLiveTV =
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferenceLiveTV?.edit()
            ?.putString(
                "current_app_type",
                currentType
            )?.apply()
    }

    /**
     * Replaces the shared episode list of the current season.
     */
    fun setCurrentSeasonEpisodeList(currentSeasonEpisodeList: List<GetEpisdoeDetailsCallback>?) {
        Common.currentSeasonEpisodeList = currentSeasonEpisodeList
    }
    /**
     * Replaces the cached dialog; showPlaylistUpdatedInbackgroundSuccessfullyDialog then reuses it
     * only for the same context.
     */
    fun setCustomDialogPlaylistUpdatedInBackgroundComplete(
        customDialogPlaylistUpdatedInBackgroundComplete: CustomDialogPlaylistUpdatedInBackgroundComplete?
    ) {
        Common.customDialogPlaylistUpdatedInBackgroundComplete =
            customDialogPlaylistUpdatedInBackgroundComplete
    }
    /**
     * The four setters below each write one key of default_player_prefs that the matching
     * getDefaultPlayerFor* method reads.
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



    fun setDefaultPlayerForTvGuide(context: Context?, player: String) {
        // A null context leaves the preference untouched and
        // raises no error, which holds for every setter below that takes a nullable Context.
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                "default_player_prefs",
                Context.MODE_PRIVATE
            )

        if (mSharedPreferences != null)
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
        // Starts from the current solid colour, or transparent for any other kind of background,
        // and fades to transparent over one second. ObjectAnimator drives the view's
        // setBackgroundColor through the "backgroundColor" property name, and ArgbEvaluator
        // interpolates each channel separately.
        try {
            val background: Drawable? = view.background
            val colorFrom: Int =
                if (background is ColorDrawable) background.color else Color.TRANSPARENT
            val colorTo = Color.TRANSPARENT

            val colorAnimation = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(),
                colorFrom, colorTo)
            colorAnimation.duration = 1000 // milliseconds
            colorAnimation.start()
        }
        catch (e: Exception) {
        }
    }

    /**
     * Stores the UUID returned by getDeviceUUID; a null token is stored as null.
     */
    fun setDeviceUUID(token: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "device_uuid",
                token
            )?.apply()
    }

    /**
     * Stores the outcome text read by getDrawOverOtherAppsRuntimePermissionStatusPrefs.
     */
    fun setDrawOverOtherAppsRuntimePermissionStatusPrefs(context: Context?, status: String) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                AppConst.RUNTIME_PERMISSION_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "draw_over_other_apps_permission",
                status
            )?.apply()
    }

    /**
     * A null day count stores DEFAULT_EPG_FUTURE_DAYS instead. getEPGFutureDays reads the same
     * key.
     */
    fun setEPGFutureDays(context: Context?, past_days: Int?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putInt(
                "future_days",
                past_days ?: AppConst.DEFAULT_EPG_FUTURE_DAYS
            )?.apply()
    }

    /**
     * A null day count stores DEFAULT_EPG_PAST_DAYS instead.
     */
    fun setEPGPastDays(context: Context?, past_days: Int?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putInt(
                "past_days",
                past_days ?: AppConst.DEFAULT_EPG_PAST_DAYS
            )?.apply()
    }

    /**
     * Writes the auto-clear flag read by getEpgProgramReminderAutoClearStatus.
     */
    fun setEpgProgramReminderAutoClearStatus(context: Context?, status: Boolean) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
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
     * Writes the popup duration read by getEpgReminderPopupDuration.
     */
    fun setEpgReminderPopupDuration(context: Context?, days: Int) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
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
     * Stores the token read by getFirebaseToken.
     */
    fun setFirebaseToken(token: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "firebase_token",
                token
            )?.apply()

    }

    /**
     * Writes the VLC acceleration choice read by getHardwareAccelerationSupportForVLCPlayer.
     */
    fun setHardwareAccelerationSupportForVLCPlayer(context: Context?, flag: String) {
        if (context != null) {
            val mSharedPreferences =
                context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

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
     * Stores the day count as text, as getKeepEpgRemindersForDays returns it.
     */
    fun setKeepEpgRemindersForDays(context: Context?, days: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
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

    /**
     * Path read back by getLastDirectory, keyed by a string resource.
     */
    fun setLastDirectory(context: Context, path: String?) {
        val prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        prefs.edit().putString(context.getString(R.string.pref_key_last_directory), path).apply()
    }

    /**
     * Publish time text read by getLastUpdateTime.
     */
    fun setLastUpdateTime(time: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "last_publish_panel",
                time
            )?.apply()
    }

    /**
     * Without an explicit time it stores the current time in seconds (currentTimeMillis / 1000); a
     * passed value is stored unchanged.
     */
    fun setLastUpdatedSBPPanelTimeInMillis(context: Context?, time: Long?) {
        try {
            val currentTimeInMillis = System.currentTimeMillis() / 1000

            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences =
                    context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

            if (mSharedPreferences != null) {
                mSharedPreferences.edit()?.putLong(
                    "last_update_time_in_millis", time
                        ?: currentTimeInMillis
                )?.apply()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Live sort order read by getLiveSubCatSort.
     */
    fun setLiveSubCatSort(sort_value: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "LiveSort",
                sort_value
            )?.apply()
    }

    /**
     * Limit read by getMasterSearchHistoryLimit; it applies to the next read or write of the
     * history.
     */
    fun setMasterSearchHistoryLimit(context: Context?, limit: Int) {
        try {
            var sharedPreferences: SharedPreferences? = null

            if (context != null)
                sharedPreferences = context.getSharedPreferences(
                    "shared_prefs_master_search",
                    Context.MODE_PRIVATE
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

    /**
     * Visibility read by getMasterSearchHistoryVisibility; false stops new keywords from being
     * recorded.
     */
    fun setMasterSearchHistoryVisibility(context: Context?, visibility: Boolean) {
        try {
            var sharedPreferences: SharedPreferences? = null

            if (context != null)
                sharedPreferences = context.getSharedPreferences(
                    "shared_prefs_master_search",
                    Context.MODE_PRIVATE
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
     * Stores the wait time text read by getNextRequestTimeInHoursFromPanel.
     */
    fun setNextRequestTimeInHoursFromPanel(context: Context?, nextRequestTimeInHours: String?) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "last_updated_next_request",
                    nextRequestTimeInHours
                )?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Stores epoch milliseconds as text, or "0" from the cancel path, read by
     * getNextScheduleTimeOfPlaylistsBackgroundUpdate.
     */
    fun setNextScheduleTimeOfPlaylistsBackgroundUpdate(context: Context?, timeStamp: String) {
        try {
            var sharedPreferences: SharedPreferences? = null

            if (context != null)
                sharedPreferences = context.getSharedPreferences(
                    AppConst.SETTINGS_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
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
        // Night mode flag read by getNightMode.
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    "theme_data",
                    Context.MODE_PRIVATE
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
     * Token read by getOneStreamToken.
     */
    fun setOneStreamToken(token: String?, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        if (mSharedPreferences != null)
            mSharedPreferences.edit()?.putString(
                "one_stream_token",
                token
            )?.apply()
    }

    /**
     * Asynchronous counterpart of the commit-based setter above. It writes the literal key that
     * getOngoingContentUpdateProgressInBackground reads.
     */
    fun setOngoingContentUpdateProgressInBackground(context: Context?, progress: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "content_update_status_progress_background",
                    progress
                )?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Writes the literal key that getOngoingContentUpdateTextInBackground reads.
     */
    fun setOngoingContentUpdateTextInBackground(context: Context?, status: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "content_update_status_text_background",
                    status
                )?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Writes the literal flag read by getPlaylistAutoUpdateInBackgroundStatus. Call
     * scheduleWorkManagerRequestForPlaylistBackgroundImport afterwards for the change to affect
     * queued work.
     */
    fun setPlaylistAutoUpdateInBackgroundStatus(context: Context?, status: Boolean) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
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
     * Expects "<count>,<unit>" text such as "6,hours".
     * getTimeOfUpdateAndSelectedTimeUnitOfPlaylistAutoUpdateInBG reads this key through
     * getPlaylistUpdateScheduleTimeInBackground.
     */
    fun setPlaylistUpdateScheduleTimeInBackground(context: Context?, updateTimeInCommaSeparated: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
                )

            if (mSharedPreferences != null)
                mSharedPreferences.edit()?.putString(
                    "playlist_update_schedule_time_in_bg",
                    updateTimeInCommaSeparated
                )?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Writes the literal key read by getPlaylistUpdateStatusInBackground.
     */
    fun setPlaylistUpdateStatusInBackground(context: Context?, updateStatus: String) {
        try {
            var mSharedPreferences: SharedPreferences? = null

            if (context != null)
                mSharedPreferences = context.getSharedPreferences(
                    AppConst.CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE,
                    Context.MODE_PRIVATE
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
     * Writes the same file and key that getRateUsCount reads.
     */
    fun setRateUsCount(count: Int, context: Context?) {
        var mSharedPreferences: SharedPreferences? = null

        if (context != null)
            mSharedPreferences = context.getSharedPreferences(
                "SplashAppUpdate",
                Context.MODE_PRIVATE
            )

        if (mSharedPreferences != null) {
            mSharedPreferences.edit()?.putInt(
                "RateUsCount",
                count
            )?.apply()
        }
    }


// Holds shared preference setters, dialog helpers and search history handling.

    fun setRateUsDontAskAgain(isupdate: Boolean, context: Context?) {

        // Writes the same file and key that getRateUsDontAskAgain reads.
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("SplashAppUpdate", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean("RateUsDontask", isupdate)?.apply()
    }

    /**
     * Records a search for the current user, newest first and capped at the stored limit; clearAll
     * empties the history instead and ignores word. Nothing is recorded while history is hidden.
     * Example: history [news, film] with word "film" removes the older copy and gives [film,
     * news]. The clear path still runs when history is hidden.
     */
    fun setRecentMasterSearchKeyword(word: String, context: Context?, clearAll: Boolean) {
        try {
            if (context == null) return
            val userId = getUserID(context)
            if (clearAll) {
                val prefs = context.getSharedPreferences("shared_prefs_master_search", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor? = prefs?.edit()
                editor?.putString("user_" + userId, "")
                editor?.apply()
                return
            } else {
                if (!getMasterSearchHistoryVisibility(context)) return
                if (word.isNullOrEmpty().not()) {
                    val oldSearchRecords = ArrayList<String>(getRecentMasterSearchKeywords(context))
                    if (oldSearchRecords.contains(word)) {
                        oldSearchRecords.removeAll { madeKeywordMatches(word, it) }
                    }
                    oldSearchRecords.add(0, word)
                    val recordsLimit = getMasterSearchHistoryLimit(context)
                    val newSearchRecords = ArrayList<String>(recordsLimit)
                    if (oldSearchRecords.size > recordsLimit) {
                        newSearchRecords.addAll(oldSearchRecords.take(recordsLimit))
                    } else {
                        newSearchRecords.addAll(oldSearchRecords)
                    }
                    val prefs = context.getSharedPreferences("shared_prefs_master_search", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor? = prefs?.edit()
                    editor?.putString("user_" + userId, newSearchRecords.joinToString(","))
                    editor?.apply()
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Recently added limit read by getRecentlyAddedLimit; errors are ignored.
     */
    fun setRecentlyAddedLimit(context: Context, recently_added_limit: Int) {
        try {
            context.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putInt(LOGIN_PREF_RECENTLY_ADDED_LIMIT, recently_added_limit).apply()

        } catch (e: Exception) {
        }
    }

    /**
     * Refresh flag read by getSBPPanelAPIUpdateStatus.
     */
    fun setSBPPanelAPIUpdateStatus(context: Context?, status: Boolean) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean("refresh_sbp_panel_apis_status", status)?.apply()
    }

    /**
     * Token read by getSBPPanelAnnouncementsToken.
     */
    fun setSBPPanelAnnouncementsToken(token: String?, context: Context?) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("announcementsTokenSBP", token)?.apply()
    }

    /**
     * Layout name read by getScreenTypeMultiScreen.
     */
    fun setScreenTypeMultiScreen(s1: String?, context: Context?) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("screenType", s1)?.apply()


        } catch (e: Exception) {
        }
    }

    // The EXO multiscreen activity passes the context first.
    fun setScreenTypeMultiScreen(context: Context?, s1: String?) = setScreenTypeMultiScreen(s1, context)

    /**
     * Series sort order read by getSeriesSubCatSort.
     */
    fun setSeriesSubCatSort(sort_value: String?, context: Context?) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("SeriesSort", sort_value)?.apply()
    }

    /**
     * Popup flag read by getShowPopup.
     */
    fun setShowPop(valueChecked: Boolean, context: Context?) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("showPopup", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean("popshow", valueChecked)?.apply()
    }

    /**
     * EPG source flag read by getSmartersEPGStatus.
     */
    fun setSmartersEPGStatus(context: Context?, status: Boolean) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putBoolean(LOGIN_PREF_SMARTERS_EPG, status)?.apply()
        } catch (e: Exception) {

        }
    }

    /**
     * Format read by getStreamFormat and used by getTimeshiftUrl.
     */
    fun setStreamFormat(context: Context?, streamFormat: String) {
        try {
            if (context == null) return
            var sharedPreferences: SharedPreferences? = context.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            if (sharedPreferences == null) return
            sharedPreferences.edit().putString(LOGIN_PREF_ALLOWED_FORMAT, streamFormat).apply()

        } catch (e: Exception) {}
    }

    /**
     * The subtitle setters below each write the key that the matching getSubtitles* method reads,
     * and each ignores errors.
     */
    fun setSubtitlesBackgroundColor(context: Context?, colorCodeHexValueAsString: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("pref_key_subtitle_bg_color", colorCodeHexValueAsString)?.apply()
        } catch (e: Exception) {
        }
    }

    fun setSubtitlesBackgroundColorOpacity(context: Context?, opacityValue: Int) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putInt("pref_key_subtitle_bg_color_opacity", opacityValue)?.apply()
        } catch (e: Exception) {}
    }

    fun setSubtitlesFontSize(context: Context?, fontSize: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString(LOGIN_PREF_SUB_FONT_SIZE, fontSize)?.apply()
        } catch (e: Exception) {}
    }

    fun setSubtitlesFontStyle(context: Context?, fontStyle: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("pref_key_subtitle_font_style", fontStyle)?.apply()
        } catch (e: Exception) {}

    }

    fun setSubtitlesTextColor(context: Context?, colorCodeHexValueAsString: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("pref_key_subtitle_text_color", colorCodeHexValueAsString)?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Threshold read by getSwitchPlayerThresholdCount; a null context does nothing.
     */
    fun setSwitchPlayerThresholdCount(context: Context?, threshold: Int) {
        context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)?.edit()?.putInt("switch_player_threshold", threshold)?.apply()
    }

    /**
     * Two separate apply() edits, each written asynchronously; a failure between them can leave
     * the id saved without the name.
     */
    fun setTheme(context: Context?, theme: Int, themeName: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("theme_data", Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putInt("theme", theme)?.apply()
            sharedPreferences?.edit()?.putString("themeName", themeName)?.apply()

        } catch (e: Exception) {
        }
    }

    /**
     * Login type read by getType.
     */
    fun setType(s1: String?, context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        sharedPreferences.edit().putString("type", s1).apply()
    }

    /**
     * Per-user helpers such as the favourite refreshes, search history and EPG status read this
     * id, so it must be set before they run.
     */
    fun setUserID(userID: Int, context: Context) {
        try {
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putInt("userID", userID)?.apply()


        } catch (e: Exception) {
            val msg = e.message.toString()
            println(msg)

        }
    }

    /**
     * Id read by getUserIDForBGPlaylistsImport.
     */
    fun setUserIDForBGPlaylistsImport(userID: Int, context: Context) {
        val sharedPreferences: SharedPreferences? = context.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putInt("user_id_bg_playlist_import", userID)?.apply()

    }

    /**
     * VOD sort order read by getVODSubCatSort.
     */
    fun setVODSubCatSort(sort_value: String?, context: Context?) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("VODSort", sort_value)?.apply()
    }

    /**
     * Writes the shared auto-play flag.
     */
    fun setisAutoPlayVideos(bool: Boolean, context: Context) {

        val sharedPreferences: SharedPreferences = context.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(LOGIN_PREF_AUTOPLAY_VIDEOS, bool).apply()
    }
    /**
     * Shows one non-cancellable exit dialog for a live activity. A call while it is showing, or
     * for a finishing or destroyed activity, does nothing. Any earlier reference is dropped first.
     */
    fun showAppExitDialog(activity: Activity?, callbackListener: OnBackClickListenerFromDialog) {
        if (dialogExitApp?.isShowing == true) return
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismissAppExitDialog()

            dialogExitApp = CustomDialogExitApp(activity, callbackListener)
            dialogExitApp?.setCancelable(false)
            dialogExitApp?.setCanceledOnTouchOutside(false)
            try {
                // show() can throw when the activity window is already gone. The key listener is
                // attached either way.
                dialogExitApp?.show()
            } catch (ex: Exception) {
            }
            // Swallows these keys so they do not reach the system while the exit dialog is shown
            dialogExitApp?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true
                    }
                    return false
                }
            })
        }


    }


    // Callers hand these the hidden message fragments, which are not supplied (""): nothing is decoded.
    fun transform(s: String?): String = ""

    fun resolveMessage(s: String?): String = ""

    /**
     * Only updates the AppConst flag; the context is not used.
     */
    fun setCollapsedControlWindow(context: Context?, value: Boolean) {
        AppConst.collapsed_control_window = value
    }

    fun getDpadPauseTime(): Int = 150

    /**
     * True when any key equals "added".
     */
    fun isAddedKeyPresentInMap(map: Map<*, *>): Boolean = map.keys.any { it == "added" }

    /**
     * Casts each key to String?, so a map with keys of another type throws ClassCastException.
     * True when a key is null, empty or whitespace.
     */
    fun isFavMapClearedIfKeyBlank(map: Map<*, *>): Boolean = map.keys.any { (it as String?).isNullOrBlank() }

    /**
     * Requests focus first, because showSoftInput works on the focused view. SHOW_IMPLICIT lets
     * the system decline to show the keyboard.
     */
    fun showKeyboardOnEditText(view: View?, context: Context?) {
        view?.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    // A repeated keyword is matched regardless of case.
    private fun madeKeywordMatches(word: String?, record: String?): Boolean = record.equals(word, ignoreCase = true)

    private suspend fun installEPGProcessCoroutine(
        context: Context?, sourceRef: String, strURLEPG: String?, fileStart: File?, urlSourceIsFile: Boolean
    ) = installEPGProcess(context, sourceRef, kotlin.jvm.internal.Ref.ObjectRef(), kotlin.jvm.internal.Ref.ObjectRef(),
        kotlin.jvm.internal.Ref.BooleanRef())

    /**
     * Each of these three delegates to an APK file clean-up helper with this activity.
     * setApkVersion calls them on the main dispatcher.
     */
    private suspend fun BaseActivity.handleApkVersionCleared() = deleteApkFileOnVersionCleared(this)

    private suspend fun BaseActivity.handleNoApkInPanel() = deleteApkFileWhenNoApkInPanel(this)

    private suspend fun BaseActivity.handleApkUpdatedInPanel() = deleteApkFileOnApkUpdatedInPanel(this)

    /**
     * Hides the shadow that the storage dialog showed in its onCreate.
     */
    private fun onAppStoragePreferenceDialogDismissed(activity: Activity?, dialog: DialogInterface?) {
        (activity as? BaseActivity)?.hideShadowBehindNotificationDialog()
    }

    /**
     * Clearing the reference lets showPasswordDialog build a new dialog next time.
     */
    private fun onPasswordDialogDismissed(dialog: DialogInterface?) {
        customDialogAskParentalPin = null
    }

    private fun onPasswordDialogCancelled(dialog: DialogInterface?) {
        customDialogAskParentalPin = null
    }

    // The PIN check shows a toast and dismisses the dialog, so it runs on the main thread.
    private fun ParentalPinSubmitCoroutine(
        pin: String, dialog: CustomDialogAskParentalPin, username: String
    ): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
        kotlinx.coroutines.withContext(Dispatchers.Main) { dialog.checkParentalPin(pin, username) }
    }

    /**
     * Not cancellable, so the user must choose restart or later. A null activity throws at the !!.
     */
    fun showAppStoragePreferenceChangedDialog(activity: Activity?, mode: String?) {
        val dialog: Dialog = CustomDialogAppStoragePreferenceUpdated(activity!!, mode)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog?.setOnDismissListener { onAppStoragePreferenceDialogDismissed(activity, it) }
        dialog?.show()
    }

    /**
     * Shows the toast only when AppConst.MODE_DEBUG is set; a null context or empty text is
     * ignored.
     */
    fun showDebugToast(context: Context?, message: String) {
        if (context == null || message == "" || message.isNullOrEmpty() || message.length <= 0)
            return
        if (AppConst.MODE_DEBUG) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Long toast; a null context or empty text is ignored.
     */
    fun showLongToast(context: Context?, message: String) {
        if (context == null || message == "" || message.isNullOrEmpty() || message.length <= 0)
            return

        Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    }
    /**
     * Builds the PIN dialog only for a BaseActivity and only if none is showing. The listeners are
     * attached after show(), and both dismiss and cancel clear the shared reference.
     */
    fun showPasswordDialog(context: Context?, listener: CustomKeyboardCallbackListener?, lifecycleScope: LifecycleCoroutineScope) {
        if (context !is BaseActivity) return
        if (customDialogAskParentalPin?.isShowing == true) return
        customDialogAskParentalPin = CustomDialogAskParentalPin(context as Activity, listener, lifecycleScope)
        customDialogAskParentalPin?.show()
        customDialogAskParentalPin?.setOnDismissListener {
            onPasswordDialogDismissed(it)
        }
        customDialogAskParentalPin?.setOnCancelListener {
            onPasswordDialogCancelled(it)
        }
    }

    // Form used by BaseActivity: only the action to run once the PIN is accepted.
    fun showPasswordDialog(context: Context?, onPinAccepted: () -> Unit, lifecycleScope: LifecycleCoroutineScope) =
        showPasswordDialog(context, object : CustomKeyboardCallbackListener {
            override fun onSubmitButtonPressed() = onPinAccepted()
            override fun onCancelButtonPressed() {}
        }, lifecycleScope)


    /**
     * The dialog cannot be dismissed by back or outside touch, and a cached dialog already on
     * screen is not shown again. While the host is a live DashboardTVActivity, both listeners
     * clear its intentOpenLiveChannelsOnRestart flag, and the cancel path also writes an in-app
     * log when logging is on.
     */
    fun showPlaylistUpdatedInbackgroundSuccessfullyDialog(context : Context, lifecycleScope: LifecycleCoroutineScope,
                                                              callbackListener: CommonDialogEventListener){
        if (customDialogPlaylistUpdatedInBackgroundComplete != null && customDialogPlaylistUpdatedInBackgroundComplete?.con !== context) {
            try { customDialogPlaylistUpdatedInBackgroundComplete?.dismiss() } catch (_: Exception) {}
            customDialogPlaylistUpdatedInBackgroundComplete = null
        }
        if (customDialogPlaylistUpdatedInBackgroundComplete==null){
            customDialogPlaylistUpdatedInBackgroundComplete = CustomDialogPlaylistUpdatedInBackgroundComplete(context,lifecycleScope,callbackListener)
            customDialogPlaylistUpdatedInBackgroundComplete?.setCancelable(false)
            customDialogPlaylistUpdatedInBackgroundComplete?.setCanceledOnTouchOutside(false)
            customDialogPlaylistUpdatedInBackgroundComplete?.setOnDismissListener { di ->
                println("Dialog dismissed by system or backPress")
                    if ((context is DashboardTVActivity) && (!context.isDestroyed && !context.isFinishing)) {
                        context.intentOpenLiveChannelsOnRestart = false
                    }
            }
            customDialogPlaylistUpdatedInBackgroundComplete?.setOnCancelListener { di ->
                if ((context is DashboardTVActivity) && (!context.isDestroyed && !context.isFinishing)) {
                    if (AppConst.inAppLogs) {
                        LogsUtil.appLog(
                            AppConst.homeLogsFileName,
                            msg = "On Dismiss Playlist Updated in background Called"
                        )
                    }
                    context.intentOpenLiveChannelsOnRestart = false
                }
            }
        }
        if (customDialogPlaylistUpdatedInBackgroundComplete!=null){
            if (customDialogPlaylistUpdatedInBackgroundComplete?.isShowing == false) {
                customDialogPlaylistUpdatedInBackgroundComplete?.show()
            }
        }
    }

    /**
     * Closes on back or outside touch. The dismiss listener removes the shadow behind it however
     * the dialog closed. A null activity throws at the !!.
     */
    fun showPushNotificationDataDialog(activity: Activity?, intentTitle:String,intentMessage:String,intentImageUrl:String) {
        val dialog = CustomDialogPushNotificationData(activity!!,intentTitle,intentMessage,intentImageUrl)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener { di ->
            try {
                if (activity is BaseActivity) {
                    activity.hideShadowBehindNotificationDialog()
                }
            }catch (exc:Exception){}
        }
        dialog.show()
    }

    /**
     * Returns early while a loader is showing, so a second call's message is dropped. Otherwise it
     * clears any old reference and shows a new non-cancellable loader. The key listener returns
     * false, so keys still reach the dialog's normal handling.
     */
    fun showProgressLoader(context: Context, message: String) {
        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }
        dismissProgressLoader()
        progressDialog = CustomDialogProgressLoader(context, message)
        progressDialog!!.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        try {
            progressDialog?.show()
        }catch (e: Exception){}
        progressDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })
    }

    /**
     * Short toast; a null context or empty text is ignored.
     */
    fun showToast(context: Context?, message: String) {
        if (context!=null && message!="" && message.isNotEmpty()){
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
    /**
     * With shouldCompleteRestart the dashboard starts in a new task that clears the old back
     * stack, and the caller's transition animation is set to none. Otherwise it is a normal start.
     * A null context starts nothing.
     */
    fun startDashboardAsFreshInstance(context: Context?, shouldCompleteRestart : Boolean)  {
        try {
            val dashboardIntent = Intent(context, DashboardTVActivity::class.java)
            if (shouldCompleteRestart) {
                dashboardIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                // Overwrite exit animation
                if (context is Activity) {
                    context.overridePendingTransition(0, 0)
                }
            }
            if (context != null) {
                context.startActivity(dashboardIntent)
            }
        }catch (exc:Exception){
        }
    }
    /**
     * Reports only the largest whole unit, counting a month as 30 days and a year as 365 days.
     * Example: 90 minutes gives "1 hour ago", 2 days "2 days ago" and 45 seconds "45 secs ago".
     * Anything under one second, or negative, gives "0 sec ago".
     */
    fun toDuration(duration: Long): String? {
        var long = duration
        try {
            val units: List<Long> = Arrays.asList(
                TimeUnit.DAYS.toMillis(365),
                TimeUnit.DAYS.toMillis(30),
                TimeUnit.DAYS.toMillis(1),
                TimeUnit.HOURS.toMillis(1),
                TimeUnit.MINUTES.toMillis(1),
                TimeUnit.SECONDS.toMillis(1)
            )
            val unitsString: List<String> = Arrays.asList("year", "month", "day", "hour", "min", "sec")
            val duration_str = StringBuffer()
            var i = 0
            val s1 = units.size
            while (i < s1) {
                val u = units[i]
                val d = long / u
                if (d > 0) {
                    duration_str.append(d)
                    duration_str.append(" ")
                    duration_str.append(unitsString[i])
                    duration_str.append(if (d != 1L) "s" else "")
                    duration_str.append(" ago")
                    break
                }
                i += 1
            }
            return if ("" == duration_str.toString()) {
                "0 sec ago"
            } else {
                duration_str.toString()
            }
        } catch (e: java.lang.Exception) {
        }
        return "0 sec ago"
    }

    /**
     * Decodes Base64 with the default alphabet, line breaks allowed, and reads the bytes as UTF-8.
     * Invalid input throws IllegalArgumentException to the caller.
     */
    fun ukde(dcd:String?):String{
        return String(Base64.decode(dcd,Base64.DEFAULT), StandardCharsets.UTF_8)
    }
    /**
     * Undoes blockFocus so that children can take focus again; a null group is ignored.
     */
    fun unBlockFocus(viewGroup: ViewGroup?) {
        try {
            viewGroup?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        } catch (exc:Exception){}
    }
    /**
     * Stores the view type read by getLiveChannelsViewType.
     */
    fun updateLiveChannelsViewType(context: Context?,viewType:String){
        try {
            if (context!=null){
                val sharedPreferences = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                if (sharedPreferences != null) {
                    val settingsEditor: SharedPreferences.Editor = sharedPreferences.edit()
                    settingsEditor.putString("live_channels_view_type" , viewType)
                    settingsEditor.apply()
                }
            }
        }catch (_: Exception){ }
    }


    fun logFirebaseAnalytics(screenName: String, screenClass: String){
    }

    /**
     * Reuses the exit-app layout to announce a storage-mode change. Restart saves the mode, local
     * when null, clears the accept status and, 500 ms later, dismisses and restarts at
     * SplashActivity in a new task. Later stores "later" and closes.
     */
    class CustomDialogAppStoragePreferenceUpdated(
        private val activity: Activity,
        private val mode:String?
    ) : Dialog(activity) {

        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            try {
                if (activity is BaseActivity) {
                    activity.showShadowBehindNotificationDialog()
                }
            }catch (_:Exception){}
            btnExit = findViewById<LinearLayout>(R.id.btn_exit)
            btnCancel = findViewById<LinearLayout>(R.id.btn_cancel)
            tvPositiveButton = findViewById<TextView>(R.id.tv_positive_button)
            tvNegativeButton = findViewById<TextView>(R.id.tv_negative_button)
            tvTitle = findViewById<TextView>(R.id.container_top)
            tvMessage = findViewById<TextView>(R.id.title_exit_app)
            tvTitle?.text = context.getString(R.string.alertt)
            // Only the Firebase mode gets the cloud-sync message; every other mode gets the
            // local-storage text.
            if (mode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                tvMessage?.text = context.getString(R.string.app_storage_preferences_have_been_updated_favorites_recently_watched_and_continue_watching_will_sync_across_all_logged_in_devices_using_cloud_storage_please_restart_the_app_to_apply_changes)
            } else{
                tvMessage?.text = context.getString(R.string.app_storage_preferences_have_been_updated_favorites_recently_watched_and_continue_watching_will_save_directly_to_your_device_s_local_storage_please_restart_the_app_to_apply_changes)
            }
            tvNegativeButton?.text = context.getString(R.string.later)
            tvPositiveButton?.text = context.getString(R.string.restart_now)
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                try {
                    setAppStoragePreferenceMode(activity,mode?: AppConst.APP_STORAGE_PREF_MODE_LOCAL)
                    setAppStoragePreferencesModifiedAndAcceptStatus(activity,"")
                    val h = Handler(Looper.getMainLooper())
                    h.postDelayed(
                        {
                            try {
                                dismiss()
                            }catch (e: Exception){}
                            // Restarts only from a BaseActivity; for any other activity the dialog
                            // just closes.
                            if (activity is BaseActivity) {
                                val splashIntent = Intent(activity, SplashActivity::class.java)
                                splashIntent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                activity.startActivity(Intent(splashIntent))
                            }
                        },
                        500
                    )
                }catch (_: Exception){
                }

            }
            btnCancel?.setOnClickListener {
                setAppStoragePreferencesModifiedAndAcceptStatus(activity,"later")
                dismiss()
            }

        }

        /**
         * Colours the focused button's label white and restores the theme text colour on blur.
         * Buttons are told apart by view tag, so the layout must tag them btn_exit and btn_cancel.
         */
        @SuppressLint("ResourceAsColor")
        inner class OnFocusChangeAccountListener: View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (view?.tag=="btn_exit"){
                            val colorResFocus = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white, null
                            )
                            tvPositiveButton?.setTextColor(colorResFocus)
                        }else if (view?.tag=="btn_cancel"){
                            val colorResFocus = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white, null
                            )
                            tvNegativeButton?.setTextColor(colorResFocus)
                        }
                    }catch (e: Exception){}
                } else {
                    try {
                        val color = getColorAccordingToTheme(context,R.attr.blackAndWhiteText)
                        if (view?.tag=="btn_exit"){
                            tvPositiveButton?.setTextColor(color)
                        }else if (view?.tag=="btn_cancel"){
                           tvNegativeButton?.setTextColor(color)
                        }
                    }catch (e: Exception){}
                }
            }
        }
    }


    /**
     * Full-height dialog, 70% of the screen wide, with four single-character fields filled from an
     * on-screen keyboard or the system keyboard. currentlySelectedField tracks which field the
     * next key fills, and the clear key walks backwards. OK joins the four fields and runs
     * checkParentalPin on the main thread through ParentalPinSubmitCoroutine.
     */
    class CustomDialogAskParentalPin(val c: Activity, val listener: CustomKeyboardCallbackListener?,
                                     private val lifecycleScope: LifecycleCoroutineScope) : Dialog(c,
        R.style.CustomDialogAnimation) {
        private val activity: Activity get() = c

        /**
         * Null until onCreate inflates the layout; before then the safe-call uses do nothing.
         */
        private var bindingAskParentalPinDialog: CustomLayoutAskParentalPinNewLayoutBinding? = null
        private var isPasswordVisible = false//password Visibality

        /**
         * The clear key maps values 1 to 4 onto et1 to et4; 0 matches none of them.
         */
        //no field currently selected
        private var currentlySelectedField = 1

        // Puts the key into the current PIN digit field and moves on to the next one
        private fun keyboardKeyPressed(key:String){
            // Field 4 does not advance, so further keys overwrite the last character. Example:
            // keys 1, 2, 3, 4, 5 leave the PIN as 1235.
            if (currentlySelectedField==1){
                bindingAskParentalPinDialog?.et1?.setText(key)
                selectedField(2)
            }else if (currentlySelectedField==2){
                bindingAskParentalPinDialog?.et2?.setText(key)
                selectedField(3)
            }else if (currentlySelectedField==3){
                bindingAskParentalPinDialog?.et3?.setText(key)
                selectedField(4)
            }else if (currentlySelectedField==4){
                bindingAskParentalPinDialog?.et4?.setText(key)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            bindingAskParentalPinDialog =
                CustomLayoutAskParentalPinNewLayoutBinding.inflate(LayoutInflater.from(activity))
            setContentView(bindingAskParentalPinDialog!!.root)
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Width is 70% of the display width, for example 1344 px on a 1920 px screen; the
            // height fills the screen.
            val width = (displayMetrics.widthPixels * 0.70).toInt()
            window!!.attributes.height = ActionBar.LayoutParams.MATCH_PARENT
            window!!.attributes.width = width
            setCancelable(false)
            // Immersive sticky mode hides the navigation bar while the dialog is up.
            @Suppress("DEPRECATION")
            window!!.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            bindingAskParentalPinDialog!!.btnOk.setOnClickListener {
                onCreateConfirm(this, bindingAskParentalPinDialog!!.root)
            }
            bindingAskParentalPinDialog!!.btnOk.setOnFocusChangeListener { v, hasFocus ->
                AppUtils.animateView(v, hasFocus, 1.1f, 300)
            }
            bindingAskParentalPinDialog!!.btnCancel.setOnClickListener {
                onCreateDismiss(this, bindingAskParentalPinDialog!!.root)
            }
            bindingAskParentalPinDialog!!.btnCancel.setOnFocusChangeListener { v, hasFocus ->
                AppUtils.animateView(v, hasFocus, 1.1f, 300)
            }

            bindingAskParentalPinDialog!!.et1.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(1)
                }
            }
            // The listener returns true for every key, so the field consumes all key events. Enter
            // or button A on release opens the soft keyboard. D-pad right, when the cursor sits at
            // the end of the text, moves to field 2.
            bindingAskParentalPinDialog!!.et1.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if ((v as EditText).selectionStart == v.text.toString().length) {
                                selectedField(2)
                                bindingAskParentalPinDialog!!.et2.setSelection(
                                    bindingAskParentalPinDialog!!.et2.text.toString().length
                                )
                                bindingAskParentalPinDialog!!.et2.requestFocus()
                            }
                        }
                    }
                }
                true
            }
            bindingAskParentalPinDialog!!.et2.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(2)
                }
            }
            bindingAskParentalPinDialog!!.et2.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if ((v as EditText).selectionStart == v.text.toString().length) {
                                selectedField(3)
                                bindingAskParentalPinDialog!!.et3.setSelection(
                                    bindingAskParentalPinDialog!!.et3.text.toString().length
                                )
                                bindingAskParentalPinDialog!!.et3.requestFocus()
                            }
                        }
                    }
                }
                true
            }
            bindingAskParentalPinDialog!!.et3.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(3)
                }
            }
            bindingAskParentalPinDialog!!.et3.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if ((v as EditText).selectionStart == v.text.toString().length) {
                                selectedField(4)
                                bindingAskParentalPinDialog!!.et4.setSelection(
                                    bindingAskParentalPinDialog!!.et4.text.toString().length
                                )
                                bindingAskParentalPinDialog!!.et4.requestFocus()
                            }
                        }
                    }
                }
                true
            }
            bindingAskParentalPinDialog!!.et4.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(4)
                }
            }
            // The last field has no D-pad right step, because no field follows it.
            bindingAskParentalPinDialog!!.et4.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                }
                true
            }
            setOnFocusChangeListeners()
            setupClickListeners()
        }

        /**
         * Requires all four fields to be non-empty, then joins them in order, so fields 1, 2, 3, 4
         * give "1234". The check is launched from lifecycleScope and switches to the main thread
         * for the dialog work.
         */
        private fun onCreateConfirm(alertDialog: CustomDialogAskParentalPin, view: View) {
                val preference = alertDialog.activity.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                val username = preference.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                if (bindingAskParentalPinDialog?.et1?.text.toString().isEmpty() ||
                    bindingAskParentalPinDialog?.et2?.text.toString().isEmpty() ||
                    bindingAskParentalPinDialog?.et3?.text.toString().isEmpty() ||
                    bindingAskParentalPinDialog?.et4?.text.toString().isEmpty()) {
                    Common.showToast(activity, activity.getString(R.string.please_fill_all_fields))
                } else {
                    val pin = "" + bindingAskParentalPinDialog?.et1?.text + bindingAskParentalPinDialog?.et2?.text +
                        bindingAskParentalPinDialog?.et3?.text + bindingAskParentalPinDialog?.et4?.text

                    lifecycleScope.launch(Dispatchers.IO, block = ParentalPinSubmitCoroutine(pin, this, username))
                }
        }

        private fun onCreateDismiss(alertDialog: CustomDialogAskParentalPin, view: View) {
            alertDialog.dismiss()
        }

        /**
         * Stores the current field, gives it the focused background and gives the other three the
         * unfocused one. Values outside 1–4 are stored but change no background.
         */
        private fun selectedField(textField: Int) {
            currentlySelectedField = textField
            when (currentlySelectedField) {
                1 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                }
                2 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                }
                3 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                }
                4 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                }
                else -> {
                }
            }
        }

        /**
         * Attaches a recolouring listener to save and cancel, every letter and digit key, and the
         * backspace and eye toggle.
         */
        private fun setOnFocusChangeListeners() {

            bindingAskParentalPinDialog?.layoutCustomKeyboard?.btnSave?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.btnCancel?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetA?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetB?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetC?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetD?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetE?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetF?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetG?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetH?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetI?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetJ?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetK?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetL?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetM?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetN?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetO?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetP?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetQ?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetR?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetS?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetT?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetU?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetV?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetW?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetX?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetY?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetZ?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number0?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number1?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number2?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number3?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number4?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number5?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number6?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number7?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number8?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number9?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            bindingAskParentalPinDialog?.layoutCustomKeyboard?.backspace?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.onFocusChangeListener =
                OnFocusChangeAccountListener()

        }

        /**
         * Visible mode shows characters as typed and hidden mode masks them. It runs after the
         * inputType change so that the mask matches the toggle state.
         */
        private fun setTextTransformation(visibility: Boolean) {
            when (visibility) {
                true -> {
                    bindingAskParentalPinDialog?.et1?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et2?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et3?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et4?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                else -> {
                    bindingAskParentalPinDialog?.et1?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et2?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et3?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et4?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }

        }

        /**
         * Letters and digits both go through keyboardKeyPressed, so a PIN may contain letters.
         */
        private fun setupClickListeners() {
            with(bindingAskParentalPinDialog?.layoutCustomKeyboard) {
                this?.apply {
                    alphabetA.setOnClickListener { keyboardKeyPressed("a") }
                    alphabetB.setOnClickListener { keyboardKeyPressed("b") }
                    alphabetC.setOnClickListener { keyboardKeyPressed("c") }
                    alphabetD.setOnClickListener { keyboardKeyPressed("d") }
                    alphabetE.setOnClickListener { keyboardKeyPressed("e") }
                    alphabetF.setOnClickListener { keyboardKeyPressed("f") }
                    alphabetG.setOnClickListener { keyboardKeyPressed("g") }
                    alphabetH.setOnClickListener { keyboardKeyPressed("h") }
                    alphabetI.setOnClickListener { keyboardKeyPressed("i") }
                    alphabetJ.setOnClickListener { keyboardKeyPressed("j") }
                    alphabetK.setOnClickListener { keyboardKeyPressed("k") }
                    alphabetL.setOnClickListener { keyboardKeyPressed("l") }
                    alphabetM.setOnClickListener { keyboardKeyPressed("m") }
                    alphabetN.setOnClickListener { keyboardKeyPressed("n") }
                    alphabetO.setOnClickListener { keyboardKeyPressed("o") }
                    alphabetP.setOnClickListener { keyboardKeyPressed("p") }
                    alphabetQ.setOnClickListener { keyboardKeyPressed("q") }
                    alphabetR.setOnClickListener { keyboardKeyPressed("r") }
                    alphabetS.setOnClickListener { keyboardKeyPressed("s") }
                    alphabetT.setOnClickListener { keyboardKeyPressed("t") }
                    alphabetU.setOnClickListener { keyboardKeyPressed("u") }
                    alphabetV.setOnClickListener { keyboardKeyPressed("v") }
                    alphabetW.setOnClickListener { keyboardKeyPressed("w") }
                    alphabetX.setOnClickListener { keyboardKeyPressed("x") }
                    alphabetY.setOnClickListener { keyboardKeyPressed("y") }
                    alphabetZ.setOnClickListener { keyboardKeyPressed("z") }
                    key1.setOnClickListener { keyboardKeyPressed("1") }
                    key2.setOnClickListener { keyboardKeyPressed("2") }
                    key3.setOnClickListener { keyboardKeyPressed("3") }
                    key4.setOnClickListener { keyboardKeyPressed("4") }
                    key5.setOnClickListener { keyboardKeyPressed("5") }
                    key6.setOnClickListener { keyboardKeyPressed("6") }
                    key7.setOnClickListener { keyboardKeyPressed("7") }
                    key8.setOnClickListener { keyboardKeyPressed("8") }
                    key9.setOnClickListener { keyboardKeyPressed("9") }
                    key0.setOnClickListener { keyboardKeyPressed("0") }
                    // Clear empties the current field and steps back one, except in field 1, where
                    // it only empties. Example: in field 3 holding "7", the character is removed
                    // and field 2 becomes current, with its text left for the next clear.
                    btnClear.setOnClickListener {
                        when (currentlySelectedField) {
                            4 -> {
                                if ((bindingAskParentalPinDialog?.et4?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et4?.setText("")
                                }
                                selectedField(3)
                            }

                            3 -> {
                                if ((bindingAskParentalPinDialog?.et3?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et3?.setText("")
                                }
                                selectedField(2)
                            }

                            2 -> {
                                if ((bindingAskParentalPinDialog?.et2?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et2?.setText("")
                                }
                                selectedField(1)
                            }

                            1 -> {
                                if ((bindingAskParentalPinDialog?.et1?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et1?.setText("")
                                }
                            }
                        }
                    }
                    // Toggles masking on all four fields and swaps the eye icon to match.
                    togglePassword.setOnClickListener {
                        if (!isPasswordVisible) {
                            isPasswordVisible = true
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_open)//Open Eye Icon
                            bindingAskParentalPinDialog?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingAskParentalPinDialog?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingAskParentalPinDialog?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingAskParentalPinDialog?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            setTextTransformation(true)
                        } else {
                            isPasswordVisible = false
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_closed)//Closed Eye Icon
                            bindingAskParentalPinDialog?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingAskParentalPinDialog?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingAskParentalPinDialog?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingAskParentalPinDialog?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            setTextTransformation(false)
                        }
                    }
                }
            }
        }

        // Recolours a keyboard key white while it has focus and back to the theme colour when it loses it.
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (view != null && view.tag == "btn_save") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvSave?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources,
                                    R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "btn_cancel") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_a") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_b") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_c") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_d") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_e") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_f") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_g") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_h") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_i") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_j") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_k") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_l") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_m") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_n") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_o") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_p") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_q") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_r") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_s") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_t") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_u") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_v") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_w") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_x") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_y") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_z") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_1") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number1?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_2") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number2?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_3") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number3?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_4") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number4?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_5") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number5?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_6") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number6?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_7") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number7?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_8") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number8?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_9") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number9?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_0") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number0?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "toggle_password") {
                            // Image keys are tinted with SRC_IN, so the icon keeps its shape and
                            // alpha and takes the white colour.
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                                ResourcesCompat.getColor(
                                    context.getResources(), R.color.white, null
                                ), PorterDuff.Mode.SRC_IN
                            )
                        } else if (view != null && view.tag == "backspace") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                ResourcesCompat.getColor(
                                    context.getResources(), R.color.white, null
                                ), PorterDuff.Mode.SRC_IN
                            )
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        // Losing focus restores md_theme_primary_fixed_dim. Text keys get it as
                        // text colour, and the two icons as a colour filter.
                        val c = Common.getColorAccordingToTheme(
                            activity,
                            R.attr.md_theme_primary_fixed_dim
                        )
                        if (view != null && view.tag == "btn_save") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvSave?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "btn_cancel") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_a") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_b") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_c") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_d") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_e") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_f") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_g") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_h") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_i") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_j") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_k") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_l") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_m") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_n") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_o") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_p") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_q") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_r") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_s") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_t") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_u") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_v") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_w") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_x") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_y") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_z") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_1") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number1?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_2") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number2?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_3") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number3?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_4") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number4?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_5") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number5?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_6") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number6?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_7") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number7?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_8") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number8?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_9") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number9?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_0") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number0?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "toggle_password") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                                c
                            )
                        } else if (view != null && view.tag == "backspace") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                c
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }


// Holds the nested CustomDialogAskParentalPin dialog, which asks for a parental PIN,
// checks the four entry fields and updates their focus backgrounds.





    class CustomDialogExitApp(
        private val c: Activity,
        private val callback: OnBackClickListenerFromDialog
    ) : Dialog(c) {

        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        /**
         * Exit asks the callback to leave and Cancel asks it to stay; each then closes the dialog
         * through dismissAppExitDialog so that the shared reference is cleared.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            this.setContentView(layout.custom_layout_exit_app)
            this.btnExit = this.findViewById<LinearLayout>(id.btn_exit)
            this.btnCancel = this.findViewById<LinearLayout>(id.btn_cancel)
            this.tvPositiveButton =
                this.findViewById<TextView>(id.tv_positive_button)
            this.tvNegativeButton =
                this.findViewById<TextView>(id.tv_negative_button)

            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnExit?.requestFocus()

            btnExit?.setOnClickListener {
                // Stop a running EPG fetch and mark its source as failed before leaving
                try {
                    if (globalScopeJob != null && globalScopeJob?.isActive == true) {
                        globalScopeJob?.cancel()
                        if (!sourceRefEPG.isNullOrEmpty()) {
                            makeEPGStatusFailed(sourceRefEPG!!)
                        }
                    }
                } catch (e: Exception) {
                }

                // The callback and dismissal run 500 ms later on the main thread, while the EPG
                // cancellation above happens at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    callback.onPositiveButtonClickedFromDialog()
                    dismissAppExitDialog()
                }, 500)
            }

            // Cancel notifies the callback and closes at once.
            btnCancel?.setOnClickListener {
                callback.onCancelButtonClickedFromDialog()
                dismissAppExitDialog()
            }
        }

        /**
         * Same tag-based recolouring as the storage dialog, but unfocused labels take
         * md_theme_primary_fixed_dim.
         */
        inner class OnFocusChangeAccountListener : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        val color = getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(color)

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(color)

                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Reuses the exit layout for the playlist-updated notice. The restart and skip buttons both
     * pass their choice to updateStatusJob on Dispatchers.IO in the owner's lifecycle scope.
     * showPlaylistUpdatedInbackgroundSuccessfullyDialog compares con with its own context to
     * decide whether to reuse this dialog.
     */
    class CustomDialogPlaylistUpdatedInBackgroundComplete(
        val con: Context,
        private val lifecycleScope: LifecycleCoroutineScope,
        val callbackListener: CommonDialogEventListener
    ) : Dialog(con) {

        var btnRefresh: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            this.setContentView(layout.custom_layout_exit_app)
            try {
                if (con is BaseActivity) {
                    con.showShadowBehindNotificationDialog()
                }
            } catch (e: Exception) {
            }
            this.btnRefresh = this.findViewById<LinearLayout>(id.btn_exit)
            this.btnCancel = this.findViewById<LinearLayout>(id.btn_cancel)
            this.tvTitle = this.findViewById<TextView>(id.container_top)
            this.tvMessage =
                this.findViewById<TextView>(id.title_exit_app)
            this.tvPositiveButton = this.findViewById<TextView>(id.tv_positive_button)
            this.tvNegativeButton =
                this.findViewById<TextView>(id.tv_negative_button)

            tvTitle?.text = con.getString(string.playlist_update_complete)
            tvMessage?.text =
                con.getString(string.your_playlist_has_been_updated_successfully_please_restart_the_app_to_see_the_new_content)
            tvPositiveButton?.text = con.resources.getString(string.restart_app)
            tvNegativeButton?.text = con.resources.getString(string.skip)

            btnRefresh?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnRefresh?.requestFocus()

            btnRefresh?.setOnClickListener {
                updateStatus("restart")
            }

            btnCancel?.setOnClickListener {
                updateStatus("skip")
            }
        }

        /**
         * The job runs in the owner's lifecycle scope, so it is cancelled if that owner is
         * destroyed before it finishes.
         */
        private fun updateStatus(calledFrom: String) {
            lifecycleScope.launch(Dispatchers.IO) {
                updateStatusJob(calledFrom, this@CustomDialogPlaylistUpdatedInBackgroundComplete)
            }
        }

        /**
         * Same tag-based recolouring for the restart and skip labels, using
         * md_theme_primary_fixed_dim when unfocused.
         */
        inner class OnFocusChangeAccountListener : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {

                        val color = getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(color)

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(color)

                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    // Custom Dialog For Push Notifications DAta
    class CustomDialogPushNotificationData(
        private val c: Activity,
        private val intentTitle: String,
        private val intentMessage: String,
        private val intentImageUrl: String
    ) : Dialog(c, R.style.CustomDialogPushNotifications) {
        private var btnDismiss: LinearLayout? = null
        private var tvTitle: TextView? = null
        private var tvDismiss: TextView? = null
        private var ivImage: ImageView? = null
        private var loader: ProgressBar? = null
        private var tvMessage: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_push_notification_content)

            //init
            btnDismiss = findViewById(R.id.btn_dismiss)
            tvDismiss = findViewById(R.id.tv_dismiss)
            tvTitle = findViewById(R.id.container_title)
            tvMessage = findViewById(R.id.notification_message)
            ivImage = findViewById(R.id.notification_image)
            loader = findViewById(R.id.loader)
            loader?.visibility = View.GONE

            btnDismiss?.onFocusChangeListener = OnFocusChangeAccountListener()

            try {
                if (c is BaseActivity) {
                    c.showShadowBehindNotificationDialog()
                }
            } catch (ex: java.lang.Exception) {
            }

            tvTitle?.text = intentTitle

            // LinkMovementMethod makes links in the HTML message clickable.
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
            tvMessage?.text = getTextSequenceFromHTML(intentMessage)

            // With an image URL the loader shows until Coil finishes; on failure the image and
            // loader are hidden and focus moves to Dismiss. Hardware bitmaps are turned off, so
            // the result can be converted to a software Bitmap. An empty URL hides the image view.
            try {
                if (intentImageUrl != "") {
                    loader?.visibility = View.VISIBLE

                    ivImage?.let {
                        val url = intentImageUrl
                        val imageLoader = Coil.imageLoader(it.context)
                        val request = ImageRequest.Builder(it.context)
                            .data(url)
                            .target(it)
                            .scale(Scale.FILL)
                            .crossfade(750)
                            .allowHardware(false)
                            .allowConversionToBitmap(true)
                            .listener(object : ImageRequest.Listener {
                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    super.onError(request, result)
                                    // Hide the image and loader on the main thread when loading fails
                                    Handler(Looper.getMainLooper()).post {
                                        try {
                                            loader?.visibility = View.GONE
                                            ivImage?.visibility = View.GONE
                                            btnDismiss?.requestFocus()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }

                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                    super.onSuccess(request, result)
                                    try {
                                        loader?.visibility = View.GONE
                                    } catch (e: Exception) {
                                    }
                                }
                            }).build()
                        imageLoader.enqueue(request)
                    }

                } else {
                    ivImage?.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
            }


            // Dismiss clears the stored AppConst notification title, message and image and removes
            // the shadow, but only when the host is a BaseActivity; the dialog closes either way.
            btnDismiss?.let {
                it.setOnClickListener {
                    try {
                        if (c is BaseActivity) {
                            AppConst.NOTIFICATION_TITLE = ""
                            AppConst.NOTIFICATION_MESSAGE = ""
                            AppConst.NOTIFICATION_IMAGE = ""
                            c.hideShadowBehindNotificationDialog()
                        }
                    } catch (ex: java.lang.Exception) {
                    }
                    dismiss()
                }
            }
        }

        /**
         * Colours the Dismiss label white while its button, tagged btn_dismiss, has focus, and
         * restores md_theme_primary_fixed_dim when focus leaves.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        val itemId = v?.tag
                        if (itemId == "btn_dismiss") {
                            tvDismiss?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        val colorAccordingToTheme = getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                        val itemId = v?.tag
                        if (itemId == "btn_dismiss") {
                            tvDismiss?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
