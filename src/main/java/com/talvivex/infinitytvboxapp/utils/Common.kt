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

object Common {

    private var jsonObj: JSONObject? = null
    private var RandomNumber: String = ""
    private var simpleDateFormat: SimpleDateFormat? = null
    private var simpleDateFormat2: SimpleDateFormat? = null
    private var currentSeasonEpisodeList: List<GetEpisdoeDetailsCallback>? = null
    private var customDialogAskParentalPin: CustomDialogAskParentalPin? = null
    private var customDialogPlaylistUpdatedInBackgroundComplete: CustomDialogPlaylistUpdatedInBackgroundComplete? =
        null
    private var dateTimeFormatter: DateTimeFormatter? = null
    private var episodeList: List<GetEpisdoeDetailsCallback>? = null
    private var globalScopeJob: Job? = null
    private var liveCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var multiUserDBHandler: MultiUserDBHandler? = null
    private var progressDialog: CustomDialogProgressLoader? = null
    private var repo: MyCustomRepositoryClass? = null
    private var seasonsList: ArrayList<SeasonsDetailCallback>? = null
    private var sourceRefEPG: String? = null
    private var vodList: ArrayList<LiveStreamsDBModel>? = null
    private var moviesLimit = 15
    private var relatedMoviesLimit = 100
    private var relatedSeriesLimit = 100
    private var playlistImagesList: ArrayList<String> = ArrayList()
    private val LastAddedMoviesInfoCountOnImportScreen = 6
    private val LastAddedSeriesInfoCountOnImportScreen = 6
    private val PV_PLAYER__AndroidMediaPlayer = 1
    private val PV_PLAYER__IjkMediaPlayer = 2
    private val PV_PLAYER__IjkExoMediaPlayer = 3
    private var getterList: ArrayList<ParamsGetter> = ArrayList()
    private var chunkSize = 50
    private var storage_permissions_33_notification: Array<String> =
        arrayOf("android.permission.POST_NOTIFICATIONS")
    private var storage_permissions: Array<String> = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    @JvmStatic
    fun animationCompleteCallback(layout1: ConstraintLayout?) {
        try {
            val transition: Transition = ChangeBounds()
            // Layout changes after this call animate over 180 ms within layout1. A null layout is
            // swallowed.
            transition.setDuration(180)
            TransitionManager.beginDelayedTransition(
                layout1!!,
                transition
            )
        } catch (_: Exception) {
        }
    }

    private fun capitalize(str: String): String {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            // Only the first letter after whitespace is upper-cased, and leading non-letters keep
            // the flag set. So "1st place" becomes "1St Place", and the rest of the text is left
            // as is.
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

    private fun dismissAppExitDialog() {
        try {
            // Dismisses only while showing, then drops the reference so the next exit dialog is
            // built fresh.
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
            // A value matching neither format throws ParseException to the caller.
            return SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(value)!!
        }
    }

    fun clearBackupTables(userID: Int, currentType: String?) {
        // Does nothing until repo is set.
        if (repo != null) repo!!.clearBackupTables(userID, currentType)
    }

    fun GetRandomNumber() {
        // Produces a value from 10000 to 8388599 inclusive, because nextInt(8378600) returns
        // 0..8378599. It is stored as a string in RandomNumber.
        RandomNumber = (10000 + Random().nextInt(8378600)).toString()
    }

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

    fun P(key: String?, value: String?): ParamsGetter {
        return ParamsGetter(key, value, null)
    }

    // Returns the value for the key, or "" when it is missing, "null" or empty
    fun S(value: String): String? {
        // When jsonObj is unset, every lookup yields null, so the result is "". A missing key
        // throws JSONException, which is also mapped to "".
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
        AppConst.adultCategoryIDMap[categoryID] = adultBlockContentModel
    }

    fun arrangePlaylistImagesArray() {
        playlistImagesList.clear()
        // Replaces any earlier contents with the 11 strings "0" to "10".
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

    fun blockFocus(viewGroup: ViewGroup?) {
        try {
            // Descendants can no longer take focus, and a null group is ignored.
            if (viewGroup != null) viewGroup.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
        } catch (_: Exception) {
        }
    }

    fun buildUniqueKey(program: EPGReminderProgramModel?): String {
        // Null fields, or a null program, appear as the text "null", so a null program gives
        // "null_null_null_null".
        return program?.programID.toString() + "_" + program?.channelID + "_" + program?.startTime + "_" + program?.remindBeforeMinutes
    }

    fun cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(context: Context?) {
        if (context != null) try {
            // Cancels work registered under the constant as a tag and also as a unique work name,
            // then resets the stored next schedule time to "0".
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

    fun checkAutoUpdateContentStatus(context: Context?): Boolean {
        var ret_value: Boolean = AppConst.DEFAULT_AUTO_UPDATE_CONTENT_STATUS
        // The stored preference is read only while background playlist updates are unsupported.
        if (!AppConst.PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT) {
            try {
                val preferences =
                    context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, 0)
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
        val density: Float = if (context is AppCompatActivity) {
            context.resources.displayMetrics.density
        } else {
            0.0F
        }
        // Multiplies by the screen density and rounds half up, so 10 at density 2.0 gives 20.5,
        // which becomes 20. Any context that is not an AppCompatActivity, including null, uses
        // density 0, so the result is always 0.
        return (padding_in_dp * density + 0.5f).toInt()
    }

    fun checkEPGAutomation(context: Context?): Boolean {
        var preferences: SharedPreferences? = null
        if (context != null) {
            preferences = context.getSharedPreferences(AppConst.LOGIN_PREF_AUTOMATION_EPG, 0)
        }
        val value: String? =
            preferences?.getString(AppConst.LOGIN_PREF_AUTOMATION_EPG, "")
        // Only the exact string "checked" counts. A null context or a missing preference gives
        // false.
        return value == "checked"
    }

    fun checkGooglePlayServicesAvailability(context: Context?): Boolean {
        var availability = false
        try {
            val instance = GoogleApiAvailability.getInstance()
            val isGooglePlayServicesAvailable = instance.isGooglePlayServicesAvailable(context!!)
            // 0 is ConnectionResult.SUCCESS. Every other result, resolvable or not, leaves false,
            // and a null context throws inside the try, which also gives false.
            if (isGooglePlayServicesAvailable == 0) {
                availability = true
            } else if (instance.isUserResolvableError(isGooglePlayServicesAvailable)) {
                availability = false
            }
        } catch (_: Exception) {
        }
        return availability
    }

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

        // Reached only when building the path throws. It reports the file as missing.
        return PlaylistPictureFilePathExistsModel(File(""),false)
    }

    fun clearAdultCategoryMap() {
        AppConst.adultCategoryIDMap.clear()
    }

    fun convertOneStreamDateTimeStringToHumanReadableDate(dateStr: String?): Date? {
        try {
            val locale: Locale? = if (Locale.getDefault() != null) {
                Locale.getDefault()
            } else {
                null
            }
            val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)

            // A null string or one that does not match yyyy-MM-dd'T'HH:mm:ss is caught, and the
            // method returns null.
            return mSimpleDateFormat.parse(dateStr)
        } catch (ignored: Exception) {
        }
        return null
    }

    fun convertTimeStampValue(timestamp: Long, shouldShowSeconds: Boolean): String {
        // Date.toString() writes "EEE MMM dd HH:mm:ss zzz yyyy" in English, so it is parsed back
        // with Locale.US. The round trip keeps whole seconds only, and any parse failure returns
        // "".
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

    fun currentDateValue(): String? {
        val c = Calendar.getInstance().time
        var currentDate: String? = c.toString()
        currentDate = parseDateToddMMyyyy(currentDate)
        return currentDate
    }

    fun currentTimeValue(): String {
        val c = Calendar.getInstance().time
        var dates: String? = c.toString()
        val month = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US)
        val currentTime: String
        try {
            // Same round trip through Date.toString() as convertTimeStampValue, and a parse
            // failure returns "".
            val date = month.parse(dates!!)
            currentTime = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(date)
        } catch (ignored: ParseException) {
            ignored.printStackTrace()
            return ""
        }
        return currentTime
    }

    fun deleteCache(context: Context?) {
        try {
            val dir = context?.cacheDir
            deleteDir(dir)
        } catch (_: Exception) {
        }
    }

    fun deleteDir(dir: File?): Boolean {
        return try {
            if (dir != null && dir.isDirectory) {
                // Children are deleted depth first, and the first failure stops the walk, so some
                // entries may already be gone. If list() returns null, the exception is caught and
                // false is returned.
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
                // A null or nonexistent path counts as a failure.
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    fun disconnectVPNIfRunning(context: Context?) {

        try {
            if (VpnStatus.isVPNActive()) {
                // The profile is marked disconnected before the stop intent is sent to the
                // service. Nothing happens unless a VPN is active.
                ProfileManager.setConntectedVpnProfileDisconnected(context)
                val disconnectVPN = Intent(context, OpenVPNService::class.java)
                disconnectVPN.action = "de.blinkt.openvpn.DISCONNECT_VPN"
                context?.startService(disconnectVPN)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    fun dismissPasswordDialog() {
        // Dismisses only a dialog that is showing, and keeps the reference.
        if (customDialogAskParentalPin != null && customDialogAskParentalPin!!.isShowing) customDialogAskParentalPin!!.dismiss()
    }

    class CustomDialogProgressLoader
        (c: Context, val message: String) :
        Dialog(c) {
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)

            val progressLoaderMessage = findViewById<TextView>(R.id.progress_message)
            // With an empty message the layout's own text is kept.
            if (message.isNotEmpty() || message != "") progressLoaderMessage.text = message
        }
    }

    private var dialogExitApp: CustomDialogExitApp? = null


    fun dismissPlaylistUpdatedInbackgroundSuccessfullyDialog() {
        // The reference is cleared even when no dialog existed.
        if (customDialogPlaylistUpdatedInBackgroundComplete != null) customDialogPlaylistUpdatedInBackgroundComplete!!.dismiss()
        customDialogPlaylistUpdatedInBackgroundComplete = null
    }
}
