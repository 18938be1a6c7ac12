/*
 * Plays one live TV channel full screen on a remote-driven screen and hands the playback itself to
 * SmartersLivePlayerHelper. Around the player it keeps the channel list, the EPG labels, the
 * header and footer controls and a network-speed readout. onCreate builds the binding and the
 * helper and settles the app type. initializeVariables then reads the intent and preferences,
 * builds the stream base path, wires the listeners and starts loadSelectedCategoryChannels; that
 * list feeds the adapter and the first playChannelFirstTime call. Each channel change updates
 * shared fields such as currentProgramStreamID, currentEpgChannelID and the saved
 * currently-playing keys before the helper plays. EPG text is built on the IO dispatcher by
 * showEPGAsync and written by fetchEPGFromDB, and the key handlers move focus depending on which
 * of the header, settings box and channel box are visible.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlinx.coroutines.Job

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback

import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.adapter.LiveTVChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.CustomDialogSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.TrafficSpeedMeasure

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import android.os.Looper
import android.view.animation.AnimationUtils
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import java.util.Locale
import android.graphics.PorterDuff
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.player.VideoInfo
import androidx.lifecycle.lifecycleScope
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import android.content.DialogInterface
import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass
import java.util.TimeZone
import org.joda.time.LocalDateTime
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Bundle
import com.google.firebase.database.FirebaseDatabase
import android.view.KeyEvent
import com.bumptech.glide.Glide
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import com.talvivex.infinitytvboxapp.databinding.SmartersPlayerIjkLiveTvBinding
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

/**
 * The helper calls back into this activity through SmartersLivePlayerHelperCallbackListener;
 * members such as hideHeaderFooter and currentLinkToPlayUpdated are overrides. Speed readings
 * arrive through ITrafficSpeedListener in two forms, one value or an upstream and downstream pair.
 */
class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {

    //Variables===============
    private var currentAPPType: String? = null

    /**
     * Set once in onCreate before anything else runs. Every view access goes through
     * binding?.layoutSmartersPlayerLiveIjk with safe calls, so a missing view is skipped rather
     * than thrown on, except where !! is used.
     */
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    /**
     * Channel number of the channel last played, parsed with Common.parseIntZero, so a missing or
     * non-numeric number becomes 0. Multiscreen passes it on to the helper.
     */
    private var firstplayedChannelNumber: Int = 0
    /**
     * The JvmName gives this function a different JVM name from getFullScreen(), the getter Kotlin
     * generates for the fullScreen property; without it the two signatures would clash.
     */
    @JvmName("fullScreenValue") fun getFullScreen(): Boolean = fullScreen
    /**
     * The key handlers and onBackPress run their full-screen branches only while this is true. The
     * play calls also pass it to the helper.
     */
    var fullScreen:Boolean=true;


    // Minimum time in milliseconds between two handled D-pad presses
    private val DpadPauseTime = 150
    /**
     * Time of the last arrow press that passed the DpadPauseTime check. Up, down, left and right
     * all share it, so a left press 100 ms after a handled up press is swallowed as well.
     */
    private var DPADLastPressTimeVOD: Long = 0

    /**
     * Set to this activity in onCreate before initializeVariables, which uses it to load
     * animations and for the Common helpers; several reads use !! on it.
     */
    private var context: Context? = null

    /**
     * Changed only through shouldBlockLeftRightDPADEvent. While true, left and right presses are
     * consumed before the debounce check, so blocked presses do not move DPADLastPressTimeVOD
     * either.
     */
    private var blockLeftRightDPADEvent = false
    var mHandler: Handler? = null


    /**
     * checkLoaderisVisible reads this and returns false whenever it is null.
     */
    private var app_video_loading: ProgressBar? = null
    /**
     * These animations are loaded in initializeVariables. setActivityForPlayerView hands several
     * of them to the helper, which receives trans_right_out under the parameter name
     * trans_left_out.
     */
    var trans_top_in: Animation? = null
    var trans_top_out: Animation? = null

    var trans_right_in: Animation? = null
    var trans_right_out: Animation? = null
    var trans_bottom_in: Animation? = null
    var fade_in: Animation? = null
    var fade_out: Animation? = null
    var trans_zoom_in: Animation? = null
    var trans_zoom_out: Animation? = null
    var fadeIn: Animation? = null
    var fadeOut: Animation? = null
    /**
     * Slide animations for rlEpisodesBox, the box that holds the channel list: the box slides up
     * when showCurrentCategoryChannelsPopup opens it and slides down when onBackPress closes it.
     */
    private var episodesBoxSlideDown: Animation? = null

    private var episodesBoxSlideUp: Animation? = null


    /**
     * Opened in initializeVariables. It holds the login, server, track, aspect-ratio, time-format,
     * network-speed and currently-playing values. Several reads use !!, so it must be open before
     * onCreate reads the speed setting after initializeVariables.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var settingsPreferences: SharedPreferences? = null

    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null
    /*
      aspect ratio purpose
     */
    private var mCurrentAspectRatioIndex = 3
    /**
     * Position played when the list is first attached. setLiveChannelsRecyclerview sets it to the
     * channel whose streamId equals opened_stream_id and keeps the earlier value, 0 at first, when
     * none matches.
     */
    private var currentlyFocusedChannelIndex: Int = 0
    /**
     * Base path before Common.getFormattedUrl, built in initializeVariables from the server, port,
     * username, password and format.
     */
    private var mFilePath1: String = ""

    /**
     * Taken when the activity object is created. It serves as "now" in the install-day comparison
     * in initializeVariables.
     */
    private var currentDate: Date = Date()

    /**
     * The install time is formatted with timestampParser and the current date with dateFormat.
     * Both use yyyy/MM/dd HH:mm:ss in Locale.US, so df can parse both strings back with one
     * format.
     */
    private var dateFormat: DateFormat? = null
    private var timestampParser: SimpleDateFormat? = null

    /**
     * Formats programme start and stop times with the pattern stored under
     * AppConst.LOGIN_PREF_TIME_FORMAT. It is set in initializeVariables and used by showEPGAsync.
     */
    private var programTimeFormat: SimpleDateFormat? = null


    /**
     * Set to true when Common.isAdultContent accepts the chosen category. While it is true, the
     * CHANNEL up and down keys are consumed without switching channel.
     */
    private var shouldBlockSelectedCategoryChannels: Boolean = false


    /**
     * The multiscreen button launches only while this is true and currentProgramStreamID is not
     * empty.
     */
    private var rq: Boolean = true

    /**
     * EPG channel ID of the channel now playing. The media, right, center and enter keys pass it
     * to fetchEPGFromDB to refresh the labels.
     */
    private var currentEpgChannelID: String? = null


    /**
     * Set when the multiscreen button fires. While it is set, onResume replays the channel index
     * that the helper returns.
     */
    private var replayChannelAfterMultiscreenClosed: Boolean = false
    /**
     * Kept so showSwitchPlayerDialog can dismiss an earlier dialog before it builds a new one.
     */
    private var switchPlayerDialog: CustomDialogSwitchPlayer? = null

    /**
     * The single EPG job in flight. fetchEPGFromDB cancels it before launching another, so the EPG
     * of a channel already left cannot overwrite the labels of the new one.
     */
    private var fetchEPGFromDBJOB: Job? = null

    /**
     * Rebuilt by setChannelListLeftSideAdapter each time a non-empty list arrives and attached to
     * rvChannels.
     */
    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null

    /*
    * Firebase database reference
    * */
    var firebaseDBReference: DatabaseReference? = null

    private var firmwareVersion: String? = null

    /*
    * used to get currently playing channel stream ID and name
  * */
    var currentlyPlayingChannelStreamID: String? = null

    /**
     * Channels of the selected category. loadSelectedCategoryChannels replaces the whole list, and
     * next, previous, restart and the focus search all index into it. Every position passed
     * between these methods therefore refers to this list.
     */
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var currentChannelName: String? = null

    /**
     * Logo URL of the playing channel. updateChannelLogo loads it on each play, and
     * showHeaderFooter loads it again each time the header appears.
     */
    private var currentChannelLogo: String? = null

    /**
     * Base path after Common.getFormattedUrl. It is handed to the helper for Xtream-type and
     * next-channel playback.
     */
    private var mFilePath: String? = null

    /**
     * Stream extension chosen in initializeVariables: empty, .ts or .m3u8. For the OneStream type
     * the dot is removed again.
     */
    private var allowedFormat: String? = null


    /*
    it holds currently active category ID in player screen
     */
    private var choosedCatFromLeftList: String = "0"


    /**
     * Created and started in onCreate only when the speed setting is "true". The listener is
     * registered in onResume and removed in onPause, while measuring stops in onStop and starts
     * again in onRestart.
     */
    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null
    /**
     * Compared with the string "true". It is read in onCreate and read again on every onResume.
     */
    private var showNetworkConnectionSpeedInPlayerScreen: String =
        AppConst.defaultNetworkSpeed

    /**
     * Does the playback on the three video views. It is created in onCreate and cleared and set to
     * null in onDestroy, after which the safe calls skip every use.
     */
    private var playerHelper: SmartersLivePlayerHelper? = null

    private var handlerAspectRatio: Handler? = null
    private var handlerJumpChannel: Handler? = null

    /**
     * Main-looper handler that playNextChannel passes to the helper.
     */
    private var handler: Handler? = null
    private var handlerHeaderFooter: Handler? = null

    /**
     * Position of the playing channel as found by allChannelsWithCatLeftSideAsync, reset to 0 at
     * the start of each run.
     */
    private var selectedPositionOfLeftSideChannel: Int = 0
    /**
     * OneStream link chosen in initializeVariables from the ts_link or m3u8_link extra.
     * Multiscreen launches it for the OneStream type.
     */
    var linkToPlay: String = ""

    /**
     * Position of the playing channel in liveListDetailAvailableChannels. stopResumePlayer
     * restarts this position after a player switch.
     */
    private var opened_vlc_id: Int = 0

    /**
     * Stream ID from the streamID intent extra; "0" when the extra is absent or null. The channel
     * with this ID plays first once the list is attached.
     */
    private var opened_stream_id: String = "0"
    private var tsLink: String = ""
    private var m3u8Link: String = ""
    private var opened_cat_id: String = ""

    /**
     * catID keeps the chosen category when it is -1, 0 or -6. For any other value each play
     * replaces it, and catName, with the played channel's own category.
     */
    private var catID: String = ""
    private var catName: String = ""
    private var firstplayedCatNumber: String = "0"
    /**
     * Firebase root node from Common.getFirebaseRootNodeAddress, passed to the adapter. It stays
     * empty unless the storage mode is Firebase.
     */
    private var rootNode: String = ""
    /**
     * Stream ID of the channel last handed to the helper. playChannelFirstTime and
     * handleChannelClick do nothing when asked for this same stream, and multiscreen needs it
     * non-empty.
     */
    private var currentProgramStreamID: String = ""


    /**
     * Passed to LiveTVChannelsAdapter as its list type.
     */
    private var listViewType = "player"

    private var extraLogValue: String? = null


    /**
     * Removes the saved subtitle, audio and video track keys, each with its own apply. It runs
     * once in initializeVariables and again in playNextChannel before each switch, so a new
     * channel starts without the previous channel's track keys.
     */
    private fun clearAudioVideoSubtitleSharedPrefs() {
        try {
            loginPreferencesSharedPref?.edit()
                ?.remove(AppConst.LOGIN_PREF_CURRENT_SUBTITLE_TRACK)
                ?.apply()

            loginPreferencesSharedPref?.edit()
                ?.remove(AppConst.LOGIN_PREF_CURRENT_AUDIO_TRACK)
                ?.apply()

            loginPreferencesSharedPref?.edit()
                ?.remove(AppConst.LOGIN_PREF_CURRENT_VIDEO_TRACK)
                ?.apply()
        } catch (ignored: Exception) {}
    }

    /**
     * Calls dismiss only on a dialog that is still showing, but drops the reference in every case,
     * so the next showSwitchPlayerDialog starts from null.
     */
    private fun dismissSwitchPlayerDialog() {
        if (switchPlayerDialog != null && switchPlayerDialog!!.isShowing) {
            switchPlayerDialog?.dismiss()
        }
        if (switchPlayerDialog != null) switchPlayerDialog = null
    }

    /**
     * Routes back to onBackPress through the AndroidX dispatcher on every API. Calling it more
     * than once registers another callback each time.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {

                onBackPress()

            }
        })
    }

    /**
     * Hides the speed icon and text and empties the text. It runs whenever a reading arrives or
     * onResume runs with the setting off.
     */
    private fun hideNetworkSpeedView() {
        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = ""
    }

    /**
     * Forwards to the helper's auto-hide. The callers in this activity pass 1000 or 5000.
     */
    private fun autoHideAfterFewSeconds(sec: Long) {
        playerHelper?.autoHideAfterFewSecondsTriggered(sec)
    }


    private var autoPlay: Boolean = true
    private var fmw: String? = null
    private var expectedPackageName: String? = null
    private var elv: String? = null
    private var applicationName: String? = null
    private var expectedAppName: String? = null
    private var packageName: String? = null

    /**
     * Runs once from onCreate, after playerHelper, context and currentAPPType are set. It reads
     * the intent, loads animations and preferences, picks the stream format and base path, runs
     * the app-name check, and then wires listeners and starts loading channels. The last four
     * calls need the fields set above them.
     */
    private fun initializeVariables() {
        if (intent != null) {
            if (intent.hasExtra("channel_icon")) {
                currentChannelLogo = intent?.getStringExtra("channel_icon")
            }
            if (intent.hasExtra("channel_name")) {
                currentChannelName = intent?.getStringExtra("channel_name")
            }
            if (intent.hasExtra("m3u8_link")) {
                m3u8Link = intent?.getStringExtra("m3u8_link") ?: ""
            }
            if (intent.hasExtra("ts_link")) {
                tsLink = intent?.getStringExtra("ts_link") ?: ""
            }
            if (intent.hasExtra("streamID")) {
                try {
                    // A missing value makes !! throw here; the catch then leaves opened_stream_id
                    // at "0" and currentlyPlayingChannelStreamID null.
                    opened_stream_id = intent?.getStringExtra("streamID")!!
                    currentlyPlayingChannelStreamID = opened_stream_id
                } catch (e: Exception) {
                }
            }
            if (intent.hasExtra("categoryID")) {
                // One categoryID extra seeds the selected, the opened and the first-played
                // category. Without the extra all three keep their defaults, so the list shows
                // category "0", which holds every channel.
                choosedCatFromLeftList = intent?.getStringExtra("categoryID")!!
                opened_cat_id = intent?.getStringExtra("categoryID")!!
                firstplayedCatNumber = intent?.getStringExtra("categoryID")!!
            }
        }

        // At start only the related-channels button is visible; the next and previous channel
        // buttons stay hidden.
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.visibility = View.VISIBLE
        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.visibility = View.GONE

        // Configuring animations
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        // Each animation is loaded once here and reused for every show and hide afterwards.
        trans_top_in =
            AnimationUtils.loadAnimation(context, R.anim.trans_top_in)
        trans_top_out =
            AnimationUtils.loadAnimation(context, R.anim.trans_top_out)
        fade_in = AnimationUtils.loadAnimation(
            context,
            R.anim.player_fade_in_animation
        )
        fade_out = AnimationUtils.loadAnimation(
            context,
            R.anim.player_fade_out_animation
        )
        trans_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        trans_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
        trans_bottom_in =
            AnimationUtils.loadAnimation(context, R.anim.trans_bottom_in)
        trans_right_in =
            AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_right)
        trans_right_out =
            AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_right)
        episodesBoxSlideUp =
            AnimationUtils.loadAnimation(context, R.anim.episodes_box_slide_up)
        episodesBoxSlideDown =
            AnimationUtils.loadAnimation(context, R.anim.episode_box_slide_down)

        // A failure to open either preference file is swallowed, but the aspect-ratio read right
        // after uses !! and throws if the login file is null.
        try {
            loginPreferencesSharedPref =
                getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            settingsPreferences = getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
        } catch (e: java.lang.Exception) {
        }
        // getting previously stored aspect ratio
        mCurrentAspectRatioIndex = loginPreferencesSharedPref!!.getInt(
            AppConst.ASPECT_RATIO,
            mCurrentAspectRatioIndex
        )
        // The handlers here and below are all bound to the main looper, so anything posted to them
        // runs on the UI thread.
        handlerAspectRatio = Handler(Looper.getMainLooper())

        mHandler = Handler(Looper.getMainLooper())
        // Track keys from a previous session are cleared before the first channel plays.
        clearAudioVideoSubtitleSharedPrefs()
        var username: String? = ""
        var password: String? = ""
        username = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_USERNAME,
            ""
        )
        password = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_PASSWORD,
            ""
        )
        // Common.getStreamFormat yields a format name. "ts" becomes .ts, "m3u8" becomes .m3u8, and
        // "default", null or any other value becomes empty.
        allowedFormat = Common.getStreamFormat(this)
        if (allowedFormat != null && allowedFormat!!.length > 0 && allowedFormat != "" && allowedFormat == "default") {
            allowedFormat = ""
        } else if (allowedFormat != null && allowedFormat!!.length > 0 && allowedFormat != "" && allowedFormat == "ts") {
            allowedFormat = ".ts"
        } else if (allowedFormat != null && allowedFormat!!.length > 0 && allowedFormat != "" && allowedFormat == "m3u8") {
            allowedFormat = ".m3u8"
        } else {
            allowedFormat = ""
        }
        // For OneStream the dot is stripped, so .ts turns into ts and selects tsLink. Every other
        // value, the empty one included, selects m3u8Link.
        if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
            if (allowedFormat != null && allowedFormat!!.contains(".")) {
                allowedFormat = allowedFormat?.replace(".", "")
            }
            if (allowedFormat != null && allowedFormat == "ts") {
                linkToPlay = tsLink
            } else {
                linkToPlay = m3u8Link
            }
        }
        var httpsPort: String? = ""
        var httpPort: String? = ""
        var rtmpPort: String? = ""
        var serverURL: String? = ""
        serverURL = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_URL,
            ""
        )
        val protocol = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_PROTOCOL,
            ""
        )
        httpPort = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_PORT,
            ""
        )
        httpsPort = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_HTTPS_PORT,
            ""
        )
        rtmpPort = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")
        if (protocol != null) {
            if (protocol == AppConst.HTTP) {
                if (serverURL != null) {
                    if (!serverURL.startsWith("http://")) {
                        serverURL = "http://$serverURL"
                    }
                }
                httpsPort = httpPort
            } else if (protocol == AppConst.HTTPS) {
                if (serverURL != null) {
                    if (!serverURL.startsWith("https://")) {
                        serverURL = "https://$serverURL"
                    }
                }
            } else if (protocol == AppConst.RMTP) {
                if (serverURL != null) {
                    if (!serverURL.startsWith("rtmp://")) {
                        serverURL = "rtmp://$serverURL"
                    }
                }
                httpsPort = rtmpPort
            } else {
                if (serverURL != null) {
                    if (!serverURL.startsWith("http://") && !serverURL.startsWith("https://")) {
                        serverURL = "http://$serverURL"
                    }
                }
                httpsPort = httpPort
            }
        } else {
            // With no stored protocol the port is empty, so the path gets a bare colon after the
            // server.
            httpsPort = ""
        }
        // An empty extension leaves out the live segment. With .ts the path reads
        // server:port/live/username/password/, and with an empty format it reads
        // server:port/username/password/.
        if (allowedFormat == "") {
            mFilePath1 = "$serverURL:$httpsPort/$username/$password/"
        } else {
            mFilePath1 = "$serverURL:$httpsPort/live/$username/$password/"
        }
        this.mFilePath = Common.getFormattedUrl(mFilePath1)
        // Handlers initialized
        handler = Handler(Looper.getMainLooper())
        // handlerHeaderFooter and handlerJumpChannel are created here alongside handler.
        handlerHeaderFooter = Handler(Looper.getMainLooper())
        handlerJumpChannel = Handler(Looper.getMainLooper())

        // Values decoded by Common.ukde. elv, fmw and statusPrefix only build the status text
        // shown below, while expectedPackageName and expectedAppName are compared with this app's
        // own name and package.
        elv = Common.ukde(
            IjkListPreference.pZGV()
                    + IjkListPreference.mv()
        )

        expectedPackageName = Common.ukde(
            MeasureHelper.pnm()
        )
        // Both formatters use Locale.US, so the strings compared by df do not depend on the device
        // language.
        timestampParser = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        expectedAppName = Common.ukde(
            FileMediaDataSource.apn()
        )
        applicationName = Common.getApplicationName(context)
        packageName = context?.packageName

        fmw = Common.ukde(
            SurfaceRenderView.bCBhdXR()
                    + IjkListPreference.mw()
        )

        var statusPrefix: String
        statusPrefix = Common.ukde(
            TableLayoutBinder.aW5nIGl()
                    + TableLayoutBinder.mu()
        )

        // The first install time from cit is formatted in the same pattern as the current date, so
        // df parses two strings of one format. A cit result of 0 formats as the epoch date.
        val firstDate = timestampParser!!.format(
            Date(
                cit(
                    context!!
                )
            )
        )
        // Hides the player and shows a status text when the app name or package does not match
        if (df(
                timestampParser!!,
                firstDate,
                dateFormat!!.format(
                    currentDate
                )
            ) >= ux()
        ) {
            // The check runs only when both expected values decoded to non-null. A mismatch of
            // either name or package turns autoPlay off, and setActivityForPlayerView, the media
            // keys and the channel keys then do nothing.
            if (expectedAppName != null && expectedPackageName != null
                && !(applicationName == expectedAppName && packageName == expectedPackageName)
            ) {
                autoPlay = false
                if (playerHelper != null) playerHelper!!.setVisibilityOfPlayerView(
                    false
                )
                binding?.layoutSmartersPlayerLiveIjk?.appVideoStatus?.visibility =
                    View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.appVideoStatusText?.text =
                    (statusPrefix + " + "
                            + elv + " + "
                            + fmw)
            }
        }
        // Time pattern from the preferences, defaulting to AppConst.defaultTimeFormat. The !!
        // assumes the read returns a value.
        programTimeFormat = SimpleDateFormat(
            loginPreferencesSharedPref!!.getString(
                AppConst.LOGIN_PREF_TIME_FORMAT,
                AppConst.defaultTimeFormat
            )!!, Locale.US
        )
        // The channel list container starts hidden; channels are shown through the
        // related-channels box instead.
        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.visibility = View.GONE
        // Listeners and the helper's view setup come before loadSelectedCategoryChannels, because
        // its result starts the first playback.
        setupFocusListeners()
        setupClickListeners()
        setActivityForPlayerView()
        loadSelectedCategoryChannels()
    }

    private fun isLeftRightDPADEventBlocked(): Boolean {
        return blockLeftRightDPADEvent
    }

    /**
     * Switches to the UI thread before touching views. On the first reading it makes the icon and
     * text visible, and on every reading it writes the formatted speed; any exception is ignored.
     */
    override fun onTrafficSpeedMeasure(bytesPerSec: Double) {
        runOnUiThread {
            try {

                // With bits false the figure stays in bytes per second, and parseSpeed also tints
                // the icon.
                val downloadText = parseSpeed(bytesPerSec, false)

                if (binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility != View.VISIBLE)
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.VISIBLE

                if (binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility != View.VISIBLE)
                    binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.VISIBLE

                binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = downloadText

            } catch (ignored: Exception) {
            }
        }
    }

    //parse Speed
    private fun parseSpeed(number: Double, bits: Boolean): String {
        // Binary units: KB is 1024, MB 1,048,576 and GB 1,073,741,824.
        val KB = 1024L
        val MB = KB * KB
        val GB = MB * KB

        // the unit thresholds apply to the value after conversion to bits
        val bytes = if (bits) number * 8 else number

        // Besides formatting, each branch tints the speed icon: red under 1 KB/s, yellow under 1
        // MB/s and green from 1 MB/s up. For example, 1536 bytes/s falls in the second branch and
        // shows 1.5 KB/s in yellow, and 3,145,728 shows 3.0 MB/s in green.
        if (bytes < KB) /* B/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_red, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            // Locale.getDefault() chooses the decimal mark, so a comma locale shows 1,5 where
            // others show 1.5.
            return String.format(
                Locale.getDefault(),
                "%.1f " + (if (bits) "b" else "B") + "/s",
                bytes
            )
        } else if (bytes < MB) /* KB/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_yellow, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            return String.format(
                Locale.getDefault(),
                "%.1f K" + (if (bits) "b" else "B") + "/s",
                bytes / KB
            )
        } else if (bytes < GB) /* MB/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_green, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            return String.format(
                Locale.getDefault(),
                "%.1f M" + (if (bits) "b" else "B") + "/s",
                bytes / MB
            )
        } else /* GB/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_green, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            // Only the gigabyte branch prints two decimals.
            return String.format(
                Locale.getDefault(),
                "%.2f G" + (if (bits) "b" else "B") + "/s",
                bytes / GB
            )
        }
    }

    /**
     * Plays the channel at position in the given list unless it is already the current stream. It
     * records the stream, EPG and logo fields, starts the EPG fetch, asks the helper to play
     * according to the app type, and saves the stream ID, URL and position. The M3U type gets no
     * play call from this method. A position outside the list throws at the first get, and the
     * catch only logs it.
     */
    private fun playChannelFirstTime(
        position: Int,
        liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>?,
    ) {
        try {
            if (currentProgramStreamID != liveListDetailAvailableChannels?.get(position)?.streamId) {

                catID = choosedCatFromLeftList
                firstplayedChannelNumber =
                    Common.parseIntZero(liveListDetailAvailableChannels?.get(position)?.num ?: "")
                firstplayedCatNumber = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""
                currentProgramStreamID = liveListDetailAvailableChannels?.get(position)?.streamId ?: ""

                // The stream ID is written to the shared VideoInfo object before the helper is
                // asked to play.
                VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID

                // Categories -1, 0 and -6 keep the chosen category in catID; any other category is
                // replaced by the channel's own category and its name.
                if (catID != "-1" && catID != "0" && catID != "-6") {
                    catID = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""
                    catName = liveListDetailAvailableChannels?.get(position)?.categoryName ?: ""
                }

                val streamIconURL = liveListDetailAvailableChannels?.get(position)?.streamIcon ?: ""
                currentEpgChannelID = liveListDetailAvailableChannels?.get(position)?.epgChannelId ?: ""
                currentChannelLogo = streamIconURL
                currentlyPlayingChannelStreamID = liveListDetailAvailableChannels?.get(position)?.streamId

                updateChannelLogo(currentChannelLogo)
                fetchEPGFromDB(currentEpgChannelID)

                // Kept so that stopResumePlayer can restart this same position after a player
                // switch.
                opened_vlc_id = position

                if (currentAPPType == AppConst.TYPE_API) {

                    playerHelper?.liveChannelSelectedXtreamCodesTriggered(position, autoPlay, liveListDetailAvailableChannels?.get(position), currentEpgChannelID, currentChannelLogo, mFilePath, allowedFormat, fullScreen)

                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {

                    playerHelper?.liveChannelSelectedOneStream(position, autoPlay, liveListDetailAvailableChannels?.get(position), currentEpgChannelID, currentChannelLogo, allowedFormat, fullScreen)

                }

                // Stream ID, URL and position are saved as three separate keys.
                // allChannelsWithCatLeftSideAsync later marks the playing channel by the URL for
                // M3U and by the stream ID otherwise.
                loginPreferencesSharedPref?.edit()
                    ?.putString(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                        liveListDetailAvailableChannels?.get(position)?.streamId
                    )?.apply()

                loginPreferencesSharedPref?.edit()
                    ?.putString(
                        "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                        liveListDetailAvailableChannels?.get(position)?.url
                    )?.apply()

                loginPreferencesSharedPref?.edit()
                    ?.putInt(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION, position)
                    ?.apply()
            }
        } catch (x: Exception) {
            Log.e("loggg", "exception")
        }
    }

    /**
     * Plays the channel at position for every app type through playNextChannelTriggered. It is
     * used by next and previous, by restart after a player switch and by the return from
     * multiscreen. Unlike playChannelFirstTime it does not skip the current stream, and it indexes
     * the list directly, so position must lie inside it. On an empty list only tempView is made
     * visible.
     */
    private fun playNextChannel(position: Int) {
        binding?.layoutSmartersPlayerLiveIjk?.tempView?.visibility = View.VISIBLE

        if (!liveListDetailAvailableChannels.isNullOrEmpty()) {

            val channelName = liveListDetailAvailableChannels[position].name
            val channelNumber = liveListDetailAvailableChannels[position].num
            // The !! throws when the channel has no number, before anything else is changed.
            firstplayedChannelNumber = Common.parseIntZero(liveListDetailAvailableChannels[position].num!!)
            opened_vlc_id = position
            currentlyPlayingChannelStreamID = liveListDetailAvailableChannels[position].streamId

            // Track keys from the previous channel are cleared before the new one starts.
            clearAudioVideoSubtitleSharedPrefs()
            currentEpgChannelID = liveListDetailAvailableChannels[position].epgChannelId
            currentChannelLogo = liveListDetailAvailableChannels[position].streamIcon

            updateChannelLogo(currentChannelLogo)

            // With no EPG ID no fetch runs, so the labels keep the previous channel's programme.
            if (!currentEpgChannelID.isNullOrEmpty()) {
                fetchEPGFromDB(currentEpgChannelID!!)
            }

            currentProgramStreamID = liveListDetailAvailableChannels[position].streamId ?: ""

            // M3U channels are not written to VideoInfo here, while every other type is.
            if (currentAPPType != AppConst.TYPE_M3U)
                VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID


            playerHelper?.playNextChannelTriggered(autoPlay, channelNumber, channelName, handler, currentAPPType, allowedFormat, liveListDetailAvailableChannels, position, fullScreen, mFilePath, currentEpgChannelID, currentChannelLogo)

            loginPreferencesSharedPref?.edit()
                ?.putString(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                    liveListDetailAvailableChannels[position].streamId
                )?.apply()

            loginPreferencesSharedPref?.edit()
                ?.putString(
                    "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                    liveListDetailAvailableChannels[position].url
                )?.apply()

            loginPreferencesSharedPref?.edit()
                ?.putInt(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION, position)
                ?.apply()
        }
    }

    /**
     * Reloads the default player into the helper and hands it the activity and views again.
     */
    private fun playerSwitchdedByUserFromSettings() {
        playerHelper?.updateDefaultPlayer()
        setActivityForPlayerView()
    }

    /**
     * Shows the header and its side controls, schedules hiding after 5000 and plays the given
     * index, or 0 when it is null. Exceptions such as an index past the end of the list are
     * swallowed.
     */
    private fun restartCurrentLiveChannel(currentlyPlayingChannelIndex: Int?) {
        try {
            stopHeaderFooterRunnable()
            showHeaderFooterMobile()
            autoHideAfterFewSeconds(5000)

            playNextChannel(currentlyPlayingChannelIndex ?: 0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * In a right-to-left locale the back and play icons are turned 180 degrees so that they point
     * the other way.
     */
    private fun rotatePlayerIconsForRTL() {
        if (Common.isSelectedLocaleRTL(context)) {

            binding?.layoutSmartersPlayerLiveIjk?.ivBack?.rotation = 180f
            binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.rotation = 180f

        }
    }

    /**
     * Hands the helper this activity, the animations, the views, the lifecycle scope and the
     * preferences. The whole call is skipped while autoPlay is false, so in that case the helper
     * never receives its views.
     */
    private fun setActivityForPlayerView() {


        if (autoPlay) playerHelper?.setActivity(
            activity = this@LiveTVChannelPlayerActivityIJK,
            fade_in = fade_in,
            fade_out = fade_out,
            trans_bottom_in = trans_bottom_in,
            trans_zoom_in = trans_zoom_in,
            trans_right_in = trans_right_in,
            trans_top_in = trans_top_in,
            trans_top_out = trans_top_out,
            trans_left_out = trans_right_out,
            lifeCycleScope = this@LiveTVChannelPlayerActivityIJK.lifecycleScope,
            sbBrightness = binding?.layoutSmartersPlayerLiveIjk?.sbBrightness,
            sbVolume = binding?.layoutSmartersPlayerLiveIjk?.sbVolume,
            tvBrightness = binding?.layoutSmartersPlayerLiveIjk?.tvBrightness,
            tvVolume = binding?.layoutSmartersPlayerLiveIjk?.tvVolume,
            ivPlay = binding?.layoutSmartersPlayerLiveIjk?.ivPlay,
            ivPause = binding?.layoutSmartersPlayerLiveIjk?.ivPause,
            videoView = binding?.layoutSmartersPlayerLiveIjk?.videoView,
            videoViewExoPlayer = binding?.layoutSmartersPlayerLiveIjk?.videoViewExoPlayer,
            llPausePlay = binding?.layoutSmartersPlayerLiveIjk?.llPausePlay,
            appVideoLoading = binding?.layoutSmartersPlayerLiveIjk?.appVideoLoading,
            appVideoStatus = binding?.layoutSmartersPlayerLiveIjk?.appVideoStatus,
            appVideoStatusText = binding?.layoutSmartersPlayerLiveIjk?.appVideoStatusText,
            llPlayerHeaderFooter = binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter,
            rlSettingsBox = binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox,
            rlEpisodesBox = binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox,
            llBrightness = binding?.layoutSmartersPlayerLiveIjk?.llBrightness,
            llVolume = binding?.layoutSmartersPlayerLiveIjk?.llVolume,
            llBottomFooterIcons = binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons,
            llTopRightSetting = binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting,
            llTopRightSwitchPlayer = binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer,
            llTopLeftBack = binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack,
            tempView = binding?.layoutSmartersPlayerLiveIjk?.tempView,
            tvEpisodeName = binding?.layoutSmartersPlayerLiveIjk?.tvEpisodeName,
            viewDialogShadow = binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow,
            llAspectRatio = binding?.layoutSmartersPlayerLiveIjk?.llAspectRatio,
            appAspectRatioText = binding?.layoutSmartersPlayerLiveIjk?.appAspectRatioText,
            loginPreferencesSharedPref = loginPreferencesSharedPref,
            ivBackSettings = binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings,
            customSubtitleTextView = binding?.layoutSmartersPlayerLiveIjk?.customSubtitleTextView,
            subtitleContainer = binding?.layoutSmartersPlayerLiveIjk?.subtitleContainer,
            videoViewVlcPlayer = binding?.layoutSmartersPlayerLiveIjk?.videoViewVlcPlayer
        )
    }

    /**
     * A null or empty list leaves the current adapter in place. Otherwise a new adapter is built
     * and attached, which also starts the first playback through setLiveChannelsRecyclerview.
     */
    private fun setChannelListLeftSideAdapter(allStreams: ArrayList<LiveStreamsDBModel>?) {
        if (!allStreams.isNullOrEmpty()) {

            binding?.layoutSmartersPlayerLiveIjk?.tvRelatedChannels?.text = getString(R.string.related_channels)
            liveChannelsAdapter = LiveTVChannelsAdapter(
                context,
                allStreams,
                listViewType,
                this@LiveTVChannelPlayerActivityIJK.lifecycleScope,
                firebaseDBReference,
                rootNode,
                Common.repo
            )

            setLiveChannelsRecyclerview()
        }
    }

    /**
     * Attaches the adapter, looks up the intent's stream in the list and plays it. A channel with
     * a null streamId before the match makes !! throw; the catch then skips playChannelFirstTime,
     * so nothing starts.
     */
    private fun setLiveChannelsRecyclerview() {
        try {
            if (binding?.layoutSmartersPlayerLiveIjk?.rvChannels != null) {
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.apply {
                    adapter = liveChannelsAdapter
                }

                // Focus the channel that was opened, if it is in the list
                if (liveListDetailAvailableChannels.isNullOrEmpty().not()) {
                    for (i in 0 until liveListDetailAvailableChannels.size) {
                        if (liveListDetailAvailableChannels[i]?.streamId!! == opened_stream_id) {
                            currentlyFocusedChannelIndex = i
                            break
                        }
                    }
                }


                // If no stream matched, the index held from before, 0 at first, is played.
                playChannelFirstTime(currentlyFocusedChannelIndex, liveListDetailAvailableChannels)
            }


        } catch (e: Exception) {
        }
    }


    /**
     * Wires every control of the player overlay. The empty listeners on container layouts make
     * those containers clickable without giving them an action.
     */
    private fun setupClickListeners() {

        // The header is hidden first, and the channel box opens 200 ms later on a fresh
        // main-looper handler.
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.setOnClickListener {
            stopHeaderFooterRunnable()
            hideHeaderFooter()
            Handler(Looper.getMainLooper()).postDelayed({
                showCurrentCategoryChannelsPopup()
            }, 200)
        }

        // playButtonTriggered reports whether playback now runs. If it does, the pause icon
        // replaces play, takes focus and the header hides after 1000; otherwise play stays focused
        // and the header hides after 5000.
        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.setOnClickListener {
            try {
                val playing = playerHelper?.playButtonTriggered() ?: false
                stopHeaderFooterRunnable()
                showHeaderFooter()
                if (playing) {
                    autoHideAfterFewSeconds(1000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.GONE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()

                } else {
                    autoHideAfterFewSeconds(5000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                }
            } catch (e: java.lang.Exception) {
            }
        }

        // Pausing keeps the header on screen with play focused; no auto-hide is scheduled here.
        binding?.layoutSmartersPlayerLiveIjk?.ivPause?.setOnClickListener {
            try {
                playerHelper?.pauseButtonTriggered()
                stopHeaderFooterRunnable()
                showHeaderFooter()
                binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility = View.GONE
                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
            } catch (e: java.lang.Exception) {
            }
        }


        binding?.layoutSmartersPlayerLiveIjk?.llBackClick?.setOnClickListener { }

        // Calls onBackPress twice. With the header showing, which it is while this icon can be
        // clicked, the first call hides the header and returns, and the second finds the header
        // gone and finishes the activity. If a box is open, the first call closes that box
        // instead.
        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.setOnClickListener { view ->
            onBackPress()
            onBackPress()
        }

        binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings?.setOnClickListener { }

        // Hides the header, then opens the helper's settings box.
        binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.setOnClickListener { view ->
            stopHeaderFooterRunnable()
            hideHeaderFooter()

            playerHelper?.showSettingsBox()

        }

        binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.setOnClickListener { view ->
            this.switchPlayerEventTriggered()
        }


        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.setOnClickListener { }

        // Previous / next channel (also the remote's CHANNEL keys): the helper moves the index
        // with wrap-around, then that channel plays.
        binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.setOnClickListener {
            playerHelper?.previous(liveListDetailAvailableChannels)
            // The helper moves its currentWindowIndex first, and playNextChannel then plays that
            // index, or 0 without a helper.
            playNextChannel(playerHelper?.currentWindowIndex ?: 0)
        }

        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.setOnClickListener {
            playerHelper?.next(liveListDetailAvailableChannels)
            playNextChannel(playerHelper?.currentWindowIndex ?: 0)
        }

        // Crop keeps the header up for another 5000 while the helper changes the picture fit.
        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.setOnClickListener { v ->
            stopHeaderFooterRunnable()
            autoHideAfterFewSeconds(5000)
            playerHelper?.cropButtonTriggered()
        }

        // Releases the current player first. For the Xtream type the live URL is built from the
        // stream ID and format, and for OneStream linkToPlay is used; the M3U type launches
        // nothing but still sets the replay flag.
        binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen?.setOnClickListener { v ->
            release()
            if (currentProgramStreamID != "" && rq) {
                if (currentAPPType == AppConst.TYPE_API) {
                    val url: String? = Common.getUrlLive(
                        context,
                        Common.parseIntZero(currentProgramStreamID),
                        allowedFormat,
                        "live"
                    )
                    VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)
                    playerHelper?.launchMultiScreen(url, firstplayedChannelNumber)
                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)
                    playerHelper?.launchMultiScreen(linkToPlay, firstplayedChannelNumber)
                }
                replayChannelAfterMultiscreenClosed = true
            }
        }

        // The back arrow inside the settings box closes it through onBackPress, whose second
        // branch handles the settings box.
        binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.setOnClickListener { view ->
            onBackPress()
        }


    }

    //Setup focus changers
    private fun setupFocusListeners() {
        // Each control gets its own listener built around itself, so the listener's view and the v
        // it receives are the same view. The tag set on each view decides the styling in
        // onFocusChange.
        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivPlay
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.ivPause?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivPause
                else null
            )

        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivBack
                else null
            )

        binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llNextChannel
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llCrop
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings
                else null
            )
    }

    /**
     * Configures rvChannels once: spacing, extra layout space, alignment, scrolling and focus.
     * Calling it again would add a second spacing decoration, and RecyclerView adds up the offsets
     * of all decorations.
     */
    private fun setupRelatedChannelsRecyclerviewPlayerForOneTime(
    ) {
        // The three dimens give the item spacing, the edge spacing and the perpendicular spacing,
        // in that order; each !! needs rvChannels to exist.
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.addItemDecoration(
            DpadLinearSpacingDecoration.create(
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources?.getDimensionPixelOffset(
                    R.dimen.horizontal_item_spacing
                )!!,
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources?.getDimensionPixelOffset(
                    R.dimen.horizontal_edge_spacing_player_channel_list
                )!!,
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources?.getDimensionPixelOffset(
                    R.dimen.perpendicular_item_spacing_player_channel_list
                )!!
            )
        )
        // Lay out half a list width of extra items ahead of the start edge
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Read while the list lays out. A list 1000 px wide lays out 500 px of extra items
                // before the start edge and none after the end.
                return binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        // 35 is passed through Common.convertPixeltoDp, and the result is used as the offset from
        // the MIN edge together with the 0.45 fraction.
        val mFixedItemSelectedOffsetDp = Common.convertPixeltoDp(
            35,
            this
        )
        val mFixedItemSelectedOffset = ParentAlignment(
            ParentAlignment.Edge.MIN,
            mFixedItemSelectedOffsetDp,
            0.45F,
            true,
            false
        )
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setParentAlignment(
            mFixedItemSelectedOffset,
            true
        )


        val interpolator =
            LinearInterpolator()
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    // UNDEFINED_DURATION lets RecyclerView pick the duration, while the shared
                    // linear interpolator keeps the scroll speed constant.
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }
        )
        // Declares that adapter changes do not change the list's own size.
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setHasFixedSize(true)
        // Focus cannot leave the list at either end, so D-pad presses past the first or last
        // channel stay inside it.
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setFocusOutAllowed(
            false,
            false
        )
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {}
        )
    }

    /**
     * Hides a visible header, slides the channel box up and looks for the playing stream in the
     * list. When it is found, the scroll to it runs 100 ms later; when it is not (-1), the scroll
     * position stays.
     */
    private fun showCurrentCategoryChannelsPopup() {
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(
                fade_out
            )
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.GONE
        }
        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.startAnimation(
            episodesBoxSlideUp
        )
        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility = View.VISIBLE

        if (liveListDetailAvailableChannels.size > 0) {
            try {
                val rv: DpadRecyclerView? = binding?.layoutSmartersPlayerLiveIjk?.rvChannels
                if (rv != null && liveChannelsAdapter != null) {
                    var selectedPosition = -1
                    for (i in 0 until liveListDetailAvailableChannels.size) {
                        val liveStreamsDBModel: LiveStreamsDBModel? = liveListDetailAvailableChannels[i]
                        if (liveStreamsDBModel?.streamId == currentlyPlayingChannelStreamID) {
                            selectedPosition = i
                            break
                        }
                    }

                    if (selectedPosition != -1) {
                        // The scroll is posted on rvChannels itself, after the box has been made
                        // visible.
                        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.postDelayed({
                            binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.scrollToPosition(
                                selectedPosition
                            )
                        }, 100)
                    }
                }
            } catch (ignored: Exception) {
            }
        }


    }

    // Scrolls the channel list of the current category to the given position and focuses it
    private fun scrollToSelectedChannel(position: Int) {
        try {
            binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.layoutManager?.scrollToPosition(position)
            binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.requestFocus()
        } catch (e: Exception) {
        }
    }

    // Builds the now/next EPG lines (key "0") and the progress of the current programme (key "3")
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String>> {
        val list = ArrayList<String>()
        val list1 = ArrayList<String>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<String>()
        val map = HashMap<String, ArrayList<String>>()
        // A null or empty ID returns the four lists empty.
        if (epgChannelID != null && epgChannelID != "") {
            val epg = Common.repo?.getEPG(epgChannelID)
            if (epg != null && !epg.isEmpty()) {
                for (i in 0 until epg.size) {
                    val start = epg[i].start
                    val stop = epg[i].stop
                    val title = epg[i].title
                    val desc = epg[i].desc
                    val startMillis = Common.epgTimeConverter(start, context)
                    val stopMillis = Common.epgTimeConverter(stop, context)
                    // Only the first event that Common.isEventVisible accepts is used, and the
                    // loop breaks after it whether or not any entries were added.
                    if (Common.isEventVisible(startMillis, stopMillis, context)) {
                        // The value from getPercentageLeft is turned around before use: 30 becomes
                        // 70, and 70 goes into list3. A value of 0 stays 0, and 100 becomes 0, so
                        // neither adds a now entry.
                        var percentageLeft = Common.getPercentageLeft(startMillis, stopMillis, context)
                        if (percentageLeft != 0) {
                            percentageLeft = 100 - percentageLeft
                            if (percentageLeft != 0 && title != null && title != "") {
                                // The list is empty at this point, so each add lands at its index:
                                // 0 is the title line, 1 the start–stop range and 2 the
                                // description.
                                list3.add(0, percentageLeft.toString())
                                list.add(0, resources?.getString(R.string.now) + " " + title)
                                val startTime = programTimeFormat?.format(startMillis)
                                list.add(1, startTime + " - " + programTimeFormat?.format(stopMillis))
                                list.add(2, desc)
                            }
                        }
                        val nextIndex = i + 1
                        if (nextIndex < epg.size) {
                            val nextStart = epg[nextIndex].start
                            val nextStop = epg[nextIndex].stop
                            val nextTitle = epg[nextIndex].title
                            val nextDesc = epg[nextIndex].desc
                            val nextStartMillis = Common.epgTimeConverter(nextStart, context)
                            val nextStopMillis = Common.epgTimeConverter(nextStop, context)
                            // This is the same condition as the now block, so the next entries go
                            // in only when indexes 0 to 2 exist. They fill index 3 with the title,
                            // 4 with the time range and 5 with the description; for the last event
                            // in the list there is no next event.
                            if (percentageLeft != 0 && 100 - percentageLeft != 0 && title != null && title != "") {
                                list.add(3, resources?.getString(R.string.next) + " " + nextTitle)
                                val nextStartTime = programTimeFormat?.format(nextStartMillis)
                                list.add(4, nextStartTime + " - " + programTimeFormat?.format(nextStopMillis))
                                list.add(5, nextDesc)
                            }
                        }
                        break
                    }
                }
            }
        }
        // Keys "1" and "2" are always returned as empty lists.
        map["0"] = list
        map["1"] = list1
        map["2"] = list2
        map["3"] = list3
        return map
    }

    /**
     * Opens only a hidden settings box and puts focus on its back arrow.
     */
    private fun showSettingsBox() {
        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE) {
            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.startAnimation(trans_right_in)
            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.requestFocus()
        }
    }

    // Releases the running player and restarts the current channel with the chosen one
    private fun onPlayerChosenInSwitchDialog(playerModel: InbuiltPlayersModelClass?, changedFromSettings: Boolean) {
        // Read before release, because the restart below needs the index the helper had.
        val currentWindowIndex = playerHelper?.currentWindowIndex
        playerHelper?.release()
        playerHelper?.resetPlayerParamsOnPlayerSwitched()
        // Falls back to AppConst.DEFAULT_PLAYER_FOR_LIVE when no model or type is given.
        val playerType = playerModel?.playerType ?: AppConst.DEFAULT_PLAYER_FOR_LIVE
        // The new player is set up 500 ms after the release. From settings it becomes the stored
        // live default and the live section is flagged; otherwise only the helper switches. Both
        // paths then restart the captured index.
        Handler(Looper.getMainLooper()).postDelayed({
            if (changedFromSettings) {
                AppConst.SHOULD_NOTIFY_LIVE_SECTION_FOR_PLAYER_CHANGE_EVENT = true
                Common.setDefaultPlayerForLive(this, playerModel?.playerType ?: AppConst.DEFAULT_PLAYER_FOR_LIVE)
                playerSwitchdedByUserFromSettings()
            } else {
                playerHelper?.updateDefaultPlayer(playerType, true)
                setActivityForPlayerView()
            }
            restartCurrentLiveChannel(currentWindowIndex)
        }, 500L)
    }

    private fun onSwitchPlayerDialogClosed() {
        dismissSwitchPlayerDialog()
    }

    private fun onSwitchPlayerDialogDismissed(dialog: DialogInterface?) {
        hideDialogShadow()
        hideShadowBehindNotificationDialog()
    }

    private fun onSwitchPlayerDialogCancelled(dialog: DialogInterface?) {
        hideDialogShadow()
        hideShadowBehindNotificationDialog()
    }

    /**
     * A visible header is hidden. Otherwise the header is shown and hiding is scheduled after
     * 5000.
     */
    private fun toggleHeaderAndFooter() {
        stopHeaderFooterRunnable()
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            hideHeaderFooter()
            return
        }
        showHeaderFooter()
        autoHideAfterFewSeconds(5000L)
    }

    // Loads the channels of the chosen category, marks the playing one and attaches the current EPG entry
    fun allChannelsWithCatLeftSideAsync(): String {
        try {
            val list = ArrayList<LiveStreamsDBModel>()
            // Reset to 0 first, so when the playing channel is not in the list the first position
            // stays selected.
            selectedPositionOfLeftSideChannel = 0
            liveListDetailAvailableChannels.clear()
            // A null repo makes !! throw. The catch then leaves the list cleared, and the tag is
            // returned anyway.
            liveListDetailAvailableChannels =
                Common.repo?.getAllLiveStreasWithCategoryId(choosedCatFromLeftList, "live", false)!!
            // Current time plus the user's time shift, formatted as yyyyMMddHHmmss in the selected
            // time zone. getEPGTesting is asked for events at that moment only when EPG in the
            // channel list is switched on.
            val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            format.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context!!))
            val currentDateTime = format.format(
                LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context)
            )
            val showEPGInChannelsList = Common.getShowEPGInChannelsList(context!!)
            val epgTesting = if (showEPGInChannelsList) {
                Common.repo?.getEPGTesting(null, currentDateTime!!)
            } else {
                null
            }
            val appType = Common.getCurrentAPPType(context!!)
            // M3U channels are matched by URL and all others by stream ID, against the keys saved
            // at each play.
            val currentlyPlaying: String = if (appType.equals(AppConst.TYPE_M3U)) {
                loginPreferencesSharedPref?.getString("LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U", "")!!
            } else {
                loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")!!
            }
            if (liveListDetailAvailableChannels.size > 0) {
                // There is no break, so when several channels match, the last match sets the
                // positions.
                for (i in 0 until liveListDetailAvailableChannels.size) {
                    if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_M3U)) {
                        if (liveListDetailAvailableChannels[i]?.url.equals(currentlyPlaying)) {
                            selectedPositionOfLeftSideChannel = i
                            opened_vlc_id = i
                        }
                    } else {
                        if (liveListDetailAvailableChannels[i]?.streamId.equals(currentlyPlaying)) {
                            selectedPositionOfLeftSideChannel = i
                            opened_vlc_id = i
                        }
                    }
                    // Each channel is copied into a fresh model so the EPG fields can be added.
                    // The copies replace the list's contents at the end.
                    val model = LiveStreamsDBModel()
                    model.num = liveListDetailAvailableChannels[i]?.num
                    model.name = liveListDetailAvailableChannels[i]?.name
                    model.streamType = liveListDetailAvailableChannels[i]?.streamType
                    model.streamId = liveListDetailAvailableChannels[i]?.streamId
                    model.streamIcon = liveListDetailAvailableChannels[i]?.streamIcon
                    model.epgChannelId = liveListDetailAvailableChannels[i]?.epgChannelId
                    model.added = liveListDetailAvailableChannels[i]?.added ?: ""
                    model.categoryId = liveListDetailAvailableChannels[i]?.categoryId
                    model.customSid = liveListDetailAvailableChannels[i]?.customSid
                    model.tvArchive = liveListDetailAvailableChannels[i]?.tvArchive
                    model.directSource = liveListDetailAvailableChannels[i]?.directSource
                    model.tvArchiveDuration = liveListDetailAvailableChannels[i]?.tvArchiveDuration
                    model.typeName = liveListDetailAvailableChannels[i]?.typeName
                    model.categoryName = liveListDetailAvailableChannels[i]?.categoryName
                    model.seriesNo = liveListDetailAvailableChannels[i]?.seriesNo
                    model.live = liveListDetailAvailableChannels[i]?.live
                    model.contaiinerExtension = liveListDetailAvailableChannels[i]?.contaiinerExtension
                    model.url = liveListDetailAvailableChannels[i]?.url
                    model.tsLink = liveListDetailAvailableChannels[i]?.tsLink
                    model.m3u8Link = liveListDetailAvailableChannels[i]?.m3u8Link
                    model.links = liveListDetailAvailableChannels[i]?.links
                    model.isAdult = liveListDetailAvailableChannels[i]?.isAdult
                    // The first EPG event with the same channel ID gives the programme name and
                    // the progress. The progress is turned around unless it is 0: 25 becomes 75,
                    // and 0 stays 0.
                    if (showEPGInChannelsList && epgTesting != null && epgTesting.size > 0) {
                        for (j in 0 until epgTesting.size) {
                            if (liveListDetailAvailableChannels[i]?.epgChannelId.equals(epgTesting[j].channel)) {
                                var percentageLeft = Common.getPercentageLeft(
                                    Common.epgTimeConverter(epgTesting[j].start, context),
                                    Common.epgTimeConverter(epgTesting[j].stop, context),
                                    context
                                )
                                if (percentageLeft != 0) {
                                    percentageLeft = 100 - percentageLeft
                                }
                                model.epgPercentage = percentageLeft
                                model.programName = epgTesting[j].title
                                break
                            }
                        }
                    }
                    list.add(model)
                }
            }
            liveListDetailAvailableChannels.clear()
            liveListDetailAvailableChannels.addAll(list)
        } catch (e: Exception) {
        }
        // This tag comes back on success and after a caught exception alike.
        return "all_channels_with_cat"
    }
    private var df: DateFormat? = null

    fun checkLoaderisVisible(): Boolean {
        if ((app_video_loading != null) && (app_video_loading!!.visibility == View.VISIBLE)) {
            return true
        }
        return false
    }

    // Set while the switch-player dialog is open.
    private var isDialogVisible = false

    // A player picked in the switch dialog plays the current channel again; "remember" makes it
    // the live default (as in the EPG-reminder player screen).
    private fun stopResumePlayer(selectedPlayer: InbuiltPlayersModelClass?, isChecked: Boolean) {
        // Without a player type nothing happens. With isChecked the type also becomes the stored
        // live default before the switch.
        val playerType = selectedPlayer?.playerType ?: return
        if (isChecked) {
            Common.setDefaultPlayerForLive(this, playerType)
        }
        // The old player is released and its parameters are reset before the helper takes the new
        // type and the views. Then opened_vlc_id plays again through playNextChannel.
        release()
        playerHelper?.resetPlayerParamsOnPlayerSwitched()
        playerHelper?.updateDefaultPlayer(playerType, true)
        setActivityForPlayerView()
        restartCurrentLiveChannel(opened_vlc_id)
    }

    // Every live channel of the playlist (category "0" is all); loadSelectedCategoryChannels
    // keeps those of the chosen category.
    private val liveTvChannelList: ArrayList<LiveStreamsDBModel>
        get() = Common.repo?.getAllLiveStreasWithCategoryId("0", "live", false) ?: ArrayList()

    // The EPG of one channel for the labels; the map showEPGAsync builds.
    @Suppress("UNCHECKED_CAST")
    private fun fetchEPGFromDBWorker(activity: LiveTVChannelPlayerActivityIJK, epgChannelId: String?): HashMap<String?, ArrayList<String?>?> =
        activity.showEPGAsync(epgChannelId) as HashMap<String?, ArrayList<String?>?>

    // The speed figure is shown as the single-value callback shows it.
    private fun onTrafficSpeedMeasureOnUiThread(activity: LiveTVChannelPlayerActivityIJK, downstream: Double) =
        activity.onTrafficSpeedMeasure(downstream)

    // The install-period threshold in days, as in the other screens.
    fun ux(): Int {
        return 0
    }

    // The player reads its track lists again, as the IJK view asks after a deselect.
    fun fetchTracksInfo() {
        playerHelper?.fetchTracksInfoTriggered()
    }

    fun getSelectedCategoryID(): String {
        return choosedCatFromLeftList
    }

    // Property form of getSelectedCategoryID(), as the channels adapter reads it.
    val selectedCategoryID: String
        /**
         * The JvmName keeps this getter apart from getSelectedCategoryID() on the JVM; both would
         * otherwise share one name and signature.
         */
        @JvmName("selectedCategoryIDProperty") get() = getSelectedCategoryID()

    // Property form of getSelectedChannelStreamID(), as read by the channels adapter.
    val selectedChannelStreamID: String?
        @JvmName("selectedChannelStreamIDProperty") get() = getSelectedChannelStreamID()
    /**
     * Returns the stream ID set at each play, the intent's streamID before that, or null when
     * neither exists.
     */
    fun getSelectedChannelStreamID(): String? {
        return currentlyPlayingChannelStreamID
    }

    /**
     * First install time of this package in milliseconds. It is 0 when the package manager cannot
     * find the package, and df then counts days from the epoch.
     */
    fun cit(context: Context): Long {
        var firstInstallTime = 0L
        try {
            firstInstallTime = packageManager.getPackageInfoCompat(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return firstInstallTime
    }

    /**
     * Whole days between two strings parsed with format, truncated toward zero: 36 hours gives 1,
     * and an oldDate later than newDate gives a negative count. A null or unparsable string
     * returns 0.
     */
    fun df(format : SimpleDateFormat, oldDate : String?, newDate : String?): Long {
        var diff : Long = 0
        try {

            val oldMilliSeconds = format.parse(oldDate!!)!!.time
            val newMilliSeconds = format.parse(newDate!!)!!.time

            val diffInMilliSeconds = newMilliSeconds - oldMilliSeconds

            diff = TimeUnit.DAYS.convert(diffInMilliSeconds, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {}
        return diff
    }

    /**
     * Loads one channel's EPG on the IO dispatcher, then sets the progress bar and the now and
     * next labels on the main thread. A null or empty ID returns without touching the labels.
     */
    fun fetchEPGFromDB(epgChannelId: String?) {
        if (epgChannelId == null || epgChannelId.isNullOrEmpty()) {
            return
        }
        try {
            // An earlier job that is still running is cancelled. A cancelled job stops when its
            // withContext block returns, so it does not reach the label code.
            if (fetchEPGFromDBJOB != null && fetchEPGFromDBJOB!!.isActive) {

                if (fetchEPGFromDBJOB != null) {
                    fetchEPGFromDBJOB!!.cancel()
                }
                fetchEPGFromDBJOB?.cancelChildren()
            }
        } catch (e: Exception) {
        }
        fetchEPGFromDBJOB =
            lifecycleScope.launch(Dispatchers.Main) {
                // Stays null when the worker throws; the check on key "0" below then skips every
                // label update.
                var b: HashMap<String?, ArrayList<String?>?>? = null
                withContext(Dispatchers.IO) {

                        try {
                            b = fetchEPGFromDBWorker(this@LiveTVChannelPlayerActivityIJK, epgChannelId)
                        } catch (e: Exception) {}
                }

        try {

            // Entry "0" holds the programme texts and times, entry "3" the progress of the current programme
            if (b?.get("0") != null && b!!["0"]!!.size > 0) {
                       // Progress comes from the first entry of key "3": "70" sets the bar to 70.
                       if (b!!["3"] != null) {
                           if (b!!["3"]!![0] != null) {
                               binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = b!!["3"]!![0]!!.toInt()
                           }
                           else{
                               binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = 0
                           }
                       }

                      // Index 0 is the now title and index 1 its time range. Indexes 3 and 4 exist
                      // only when a next event was found; otherwise those reads throw, and the
                      // labels fall back to the no-programme text and an empty time.
                      try {
                        if (b!!["0"]!![0] != null){
                               binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text = b!!["0"]!![0]
                        }
                        else{
                            binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text = resources?.getString(R.string.now_program_found)
                        }
                         }catch (ee: Exception){
                             binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text = resources?.getString(R.string.now_program_found)
                         }

                      try {
                              if (b!!["0"]!![1] != null){
                                   binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = b!!["0"]!![1]!!
                              }
                              else{
                                  binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                              }
                      }catch (ee: Exception){
                          binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                      }

                     try {

                            if (b!!["0"]!![3] != null){

                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text = b!!["0"]!![3]!!
                            }
                            else{
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =  resources?.getString(R.string.now_program_found)
                            }
                     }catch (ee: Exception){
                         binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =  resources?.getString(R.string.now_program_found)
                     }

                    try {

                        if (b!!["0"]!![4] != null){

                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = b!!["0"]!![4]!!

                        }
                        else{
                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                        }
                    }catch (ee: Exception){
                        binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                    }
            }
        } catch (e: Exception) {
        }
    }
    }

    /**
     * From API 33 getPackageInfo takes PackageInfoFlags built from the flags; older levels take
     * the int flags directly.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        else getPackageInfo(packageName, flags)


    /**
     * Gives an empty list when there is no helper or the helper returns null.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        if (playerHelper != null){
             return playerHelper?.getTracksList(position) ?: ArrayList()
        }
        return ArrayList()
    }




    /**
     * Called from the channel list. It first closes the open box with onBackPress, even when the
     * clicked channel is already playing. It then repeats playChannelFirstTime's steps for the
     * clicked model, with the same check on the current stream.
     */
    fun handleChannelClick(
        position: Int,
        liveChannel: LiveStreamsDBModel?
    ) {
        try {
            onBackPress()
            if (currentProgramStreamID != liveChannel?.streamId ) {
                catID=choosedCatFromLeftList
                firstplayedChannelNumber = Common.parseIntZero(liveChannel?.num.orEmpty())
                firstplayedCatNumber= liveChannel?.categoryId.orEmpty()
                currentProgramStreamID= liveChannel?.streamId.orEmpty()
                VideoInfo.getMyObj().setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)


                // -1, 0 and -6 keep the chosen category, as in playChannelFirstTime.
                if (catID!="-1" && catID !="0" && catID != "-6") {
                    catID = liveChannel?.categoryId.orEmpty()
                    catName= liveChannel?.categoryName.orEmpty()
                }


                var channelicon_url: String = liveChannel?.streamIcon ?: ""
                var epg_channel_id: String? = liveChannel?.epgChannelId.orEmpty()
                currentEpgChannelID= epg_channel_id.orEmpty()
                currentChannelLogo= channelicon_url
                currentlyPlayingChannelStreamID= liveChannel?.streamId
                updateChannelLogo(currentChannelLogo)
                fetchEPGFromDB(currentEpgChannelID)


                opened_vlc_id = position

                if (currentAPPType == AppConst.TYPE_API) {

                    playerHelper?.liveChannelSelectedXtreamCodesTriggered(position, autoPlay, liveChannel,currentEpgChannelID, currentChannelLogo, mFilePath,allowedFormat,fullScreen)
                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    playerHelper?.liveChannelSelectedOneStream(position, autoPlay, liveChannel, currentEpgChannelID, currentChannelLogo,allowedFormat,fullScreen)
                }


                //SAVING CURRENTLY PLAYING CHANNEL ID
                loginPreferencesSharedPref?.edit()
                    ?.putString(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                        liveChannel?.streamId
                    )?.apply()

                // The URL is saved too, because allChannelsWithCatLeftSideAsync marks M3U channels
                // by URL.
                loginPreferencesSharedPref?.edit()?.putString("LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",liveChannel?.url)?.apply()

                loginPreferencesSharedPref?.edit()
                    ?.putInt(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                        position
                    )?.apply()

            }

        } catch (e: Exception) {

            Log.e("loggg","exception")
        }
    }

    fun hideDialogShadow() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Does nothing unless the header is visible. It then fades out the header, the footer icons
     * and the top controls, fades the brightness, play/pause and volume panels only if they show,
     * and hides all of them.
     */
    override fun hideHeaderFooter() {


            if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {

                binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.startAnimation(fade_out)

                // The side panels are checked before and after the header is hidden, so only
                // panels that were showing get the fade.
                if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(fade_out)
                }

                if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_out)
                }

                if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(fade_out)
                }

                binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.GONE


                if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.GONE
                }

                if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.GONE
                }

                if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.GONE
                }
                binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility = View.GONE

                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.visibility = View.GONE

                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.visibility = View.GONE

                binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.visibility = View.GONE

            }


    }

    fun hideShadowBehindDialog() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Filters on the IO dispatcher. Back on the main thread it checks whether the category is
     * adult and hands the list to the adapter, which starts playback. Category "0" keeps every
     * channel; any other category keeps only channels whose categoryId equals it.
     */
    fun loadSelectedCategoryChannels() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Collects the channels of the selected category off the main thread
            withContext(Dispatchers.IO) {
                liveListDetailAvailableChannels = ArrayList(
                    liveTvChannelList.filter {
                        choosedCatFromLeftList == "0" || it.categoryId == choosedCatFromLeftList
                    }
                )
            }
            if (Common.isAdultContent(
                    choosedCatFromLeftList
                )
            ) {
                shouldBlockSelectedCategoryChannels = true
            }
            setChannelListLeftSideAdapter(liveListDetailAvailableChannels)
        }
    }

    /**
     * Closes things in this order: the channel box first, else the settings box. Else, in full
     * screen, it hides a visible header with its side panels, finishing only if the click-to-play
     * view is showing; with no header visible it finishes the activity. Outside full screen only
     * the two boxes are closed.
     */
    fun onBackPress() {
        try {
            stopHeaderFooterRunnable()
            if (binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.startAnimation(
                    episodesBoxSlideDown
                )
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility = View.GONE
            } else if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.startAnimation(
                    trans_right_out
                )
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility = View.GONE
            } else {
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(
                            fade_out
                        )
                        if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(
                                fade_out
                            )
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(
                                fade_out
                            )
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(
                                fade_out
                            )
                        }
                        binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.GONE
                        if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.GONE
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.GONE
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.GONE
                        }
                        // The click-to-play view showing means back both hides the header and
                        // leaves the screen in one press.
                        if (binding?.layoutSmartersPlayerLiveIjk?.llClickToPlay?.visibility == View.VISIBLE) {
                            finish()
                        }
                        return
                    }
                    finish()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Order matters for later steps: binding and content view, context, Firebase, the helper bound
     * to the three video views, the app type, and the list setup. initializeVariables, which
     * depends on all of these, comes next, then the back callback, the RTL icons and the speed
     * readout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveTvchannelPlayerIjkBinding.inflate(layoutInflater)
        val view: View? = binding?.root
        setContentView(view)

        context = this
        val appStoragePrefMode = Common.getAppStoragePreferenceMode(this)
        // The database reference and root node are set only in Firebase storage mode. A failure
        // leaves them null and empty, and the adapter receives them that way.
        if (appStoragePrefMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference = FirebaseDatabase.getInstance().reference
                rootNode =
                    Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (e: Exception) {
            }
        }

        // One helper serves all three video views; calledFrom "live" tells it which section it
        // plays for.
        playerHelper = SmartersLivePlayerHelper(
            context = context,
            videoView = binding?.layoutSmartersPlayerLiveIjk?.videoView,
            videoViewExoPlayer = binding?.layoutSmartersPlayerLiveIjk?.videoViewExoPlayer,
            videoViewVLCPlayer = binding?.layoutSmartersPlayerLiveIjk?.videoViewVlcPlayer,
            listener = this,
            calledFrom = "live"
        )

        //Check Current APP Type
        val currentAPPType = Common.getCurrentAPPType(this)
        // The stored type is matched with contains, M3U first and then OneStream; anything else
        // counts as the Xtream API type.
        if (currentAPPType.contains(AppConst.TYPE_M3U)) this.currentAPPType =
            AppConst.TYPE_M3U else if (Common.getCurrentAPPType(this)
                .contains(AppConst.TYPE_ONESTREAM_API)
        ) this.currentAPPType =
            AppConst.TYPE_ONESTREAM_API else this.currentAPPType = AppConst.TYPE_API

        //Setup the related channels recyclerview once
        setupRelatedChannelsRecyclerviewPlayerForOneTime()

        // Preferences are opened inside initializeVariables, so the speed setting read below must
        // come after it.
        initializeVariables()

        // Registered once, so the system back goes to onBackPress through the AndroidX dispatcher.
        handleBackPress()

        //Rotate player icons if RTL selected
        rotatePlayerIconsForRTL()

        //Hide the Traffic Speed
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = ""
        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.GONE

        //Get Network Speed variables related from shared preference
        showNetworkConnectionSpeedInPlayerScreen = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!

        // The measurer starts here, but it gets this activity as listener only in onResume.
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            trafficSpeedMeasure = TrafficSpeedMeasure(TrafficSpeedMeasure.TrafficType.ALL)
            trafficSpeedMeasure!!.startMeasuring()
        }
    }

    /**
     * Stops measuring, releases every player the helper holds, then clears and drops the helper
     * before calling the superclass.
     */
    override fun onDestroy() {

        //Unregister Internet Connection Speed Listener
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.stopMeasuring()
            }
        } catch (e: java.lang.Exception) {
        }

        //Release all players
        try {
            release(true)
        } catch (e: java.lang.Exception) {
        }

        playerHelper?.clear()
        playerHelper = null

        super.onDestroy()
    }

    // Remote keys: the D-pad moves focus between the player controls or shows the header and footer,
    // media keys toggle play/pause and the channel keys switch to the next or previous channel.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Handled only while autoPlay is on; otherwise the key falls through to the
            // superclass. In full screen the EPG labels are refreshed before the helper toggles
            // playback.
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_STOP -> if (autoPlay) {
                if (fullScreen) fetchEPGFromDB(currentEpgChannelID)
                playerHelper?.mediaPlayPauseButtonTriggeredFromRemote(
                    event,
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay,
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause
                )
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // Debounce: a press less than 150 ms after the last handled arrow press is
                // consumed and does nothing.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    // With the footer icons, settings box and channel box all gone, a hidden
                    // header is shown with a 5000 auto-hide; any other case hands the key to the
                    // system.
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                        return super.onKeyDown(keyCode, event)
                    }

                    // Up from play, or from pause while the header shows, moves focus to the back
                    // icon.
                    if (currentFocus?.id == R.id.iv_play || (currentFocus?.id == R.id.iv_pause && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE)) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        return true
                    }
                }
            }

            // Down follows the same show-or-pass rule as up. The focus moves below then apply only
            // while the footer icons or a box is visible.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                        return super.onKeyDown(keyCode, event)
                    }

                    // Down from back goes to play or pause, whichever is showing, while the header
                    // is visible.
                    if (currentFocus?.id == R.id.iv_back) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                            return true
                        } else if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                            return true
                        }
                    }

                    // Down from the audio/subtitle or switch-player icon goes to the next-channel
                    // button, or to crop when that button is hidden.
                    if (currentFocus?.id == R.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                        return true
                    }

                    if (currentFocus?.id == R.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                        return true
                    }
                }
            }

            // Left is checked against the block flag before the debounce. With the header,
            // settings and channel box all hidden, it only shows the header.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isLeftRightDPADEventBlocked()) return true
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    }

                    // Left from previous-channel goes to play, or to pause when play is hidden; it
                    // is consumed either way.
                    if (currentFocus?.id == R.id.ll_previous_channel && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R.id.ll_previous_channel && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE)
                            binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                        return true
                    }

                    // Left to right the top icons run back, switch-player, audio/subtitle, and
                    // right-to-left locales mirror that order. Left at the first icon is consumed
                    // so focus stays put.
                    if (currentFocus?.id == R.id.iv_back && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        return true
                    }

                    if (currentFocus?.id == R.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                        } else {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        }
                        return true
                    }

                    if (currentFocus?.id == R.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) return true
                        else if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE)
                            binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        return true
                    }
                }
            }

            // Right mirrors left. When everything is hidden it also refreshes the EPG before
            // showing the header.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isLeftRightDPADEventBlocked()) return true
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        fetchEPGFromDB(currentEpgChannelID)
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    }

                    if (currentFocus?.id == R.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        } else {
                            binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                        }
                        return true
                    }

                    if (currentFocus?.id == R.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        } else {
                            binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                        }
                        return true
                    }

                    // Right on next-channel, on audio/subtitle in a left-to-right locale and on
                    // back in a right-to-left locale is consumed and keeps focus where it is.
                    if (currentFocus?.id == R.id.ll_next_channel && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                        return true
                    }

                    if (currentFocus?.id == R.id.iv_back && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) return true
                        else binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        return true
                    }
                }
            }

            // CHANNEL_DOWN clicks previous-channel and CHANNEL_UP clicks next-channel. Both work
            // only with autoPlay on and are consumed without action for an adult category.
            KeyEvent.KEYCODE_CHANNEL_DOWN -> if (autoPlay) {
                if (shouldBlockSelectedCategoryChannels) {
                    return true
                }
                binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.performClick()
                return true
            }

            KeyEvent.KEYCODE_CHANNEL_UP -> if (autoPlay) {
                if (shouldBlockSelectedCategoryChannels) {
                    return true
                }
                binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.performClick()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs only when the settings box and the header are both gone. It reloads the logo, fades in
     * the header and its controls, then focuses pause if it shows, else play.
     */
    fun showHeaderFooter() {
        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE) {
            if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE) {
                updateChannelLogo(currentChannelLogo)
                binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                try {

                    if (binding?.layoutSmartersPlayerLiveIjk?.ivPause != null && binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                    } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay != null && binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                    }

                } catch (_: Exception) {

                }
            }
        }

    }

    /**
     * Releasing up or down restarts the 5000 auto-hide and consumes the key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(5000)
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(5000)
                return true
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (fullScreen) {
                    // Center and Enter in full screen, with the header, the settings box and the
                    // channel box all hidden or absent, refresh the EPG, show the header and pass
                    // the press to the helper. Every other case goes to the superclass.
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter == null ||
                        binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility != View.VISIBLE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox == null ||
                            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility != View.VISIBLE
                        ) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox == null ||
                                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility != View.VISIBLE
                            ) {
                                fetchEPGFromDB(currentEpgChannelID)
                                toggleHeaderAndFooter()
                                playerHelper?.inFullScreenDpadCenterPressed(
                                    binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox,
                                    binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox,
                                    binding?.layoutSmartersPlayerLiveIjk?.ivPause,
                                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay
                                )
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    fun shouldBlockLeftRightDPADEvent(shouldBlock: Boolean) {
        this.blockLeftRightDPADEvent = shouldBlock
    }

    /**
     * Only the listener is removed here; measuring goes on until onStop.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) trafficSpeedMeasure!!.removeListener()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The speed setting is read again on every resume. When it is off the readout is hidden; when
     * it is on, this activity registers as listener with an existing measurer.
     */
    override fun onResume() {
        super.onResume()
        showNetworkConnectionSpeedInPlayerScreen =
            if (loginPreferencesSharedPref != null)
                loginPreferencesSharedPref!!.getString(
                    AppConst.LOGIN_PREF_NETWORK_SPEED,
                    AppConst.defaultNetworkSpeed
                ) ?: AppConst.defaultNetworkSpeed
            else AppConst.defaultNetworkSpeed

        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) trafficSpeedMeasure!!.registerListener(this)
            } else hideNetworkSpeedView()
        } catch (_: Exception) {
        }

        // Replay when MultiScreen closed
        if (replayChannelAfterMultiscreenClosed) playNextChannel(playerHelper?.replayChannelAfterMultiscreenCloseTriggered() ?: 0)
    }

    fun showDialogShadow() {
        if (binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow != null) {
            binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.VISIBLE
        }
    }

    /**
     * Stops measuring and releases the current player before calling the superclass.
     */
    override fun onStop() {
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) trafficSpeedMeasure!!.stopMeasuring()
            }
        } catch (_: Exception) {
        }
        try {
            release()
        } catch (_: Exception) {
        }
        super.onStop()
    }

    /**
     * Measuring stopped in onStop starts again here, before onResume registers the listener.
     */
    override fun onRestart() {
        super.onRestart()
        // Measuring stopped in onStop starts again when the screen comes back.
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) trafficSpeedMeasure!!.startMeasuring()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Only the downstream figure is shown. With the setting off, every reading hides the readout
     * instead.
     */
    override fun onTrafficSpeedMeasure(upstream: Double, downstream: Double) {
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            runOnUiThread { onTrafficSpeedMeasureOnUiThread(this, downstream) }
        } else hideNetworkSpeedView()
    }

    /**
     * By default only the current player is released; onDestroy passes true to release every
     * available player. Errors are ignored.
     */
    fun release(shouldReleaseAllAvailablePlayer: Boolean = false) {
        try {
            if (shouldReleaseAllAvailablePlayer) playerHelper?.releaseAllAvailablePlayers()
            else playerHelper?.release()
        } catch (_: Exception) {
        }
    }

    fun zeroValue(): Int {
        return 0
    }

    /**
     * Besides the header, this also reveals the brightness, play/pause and volume panels that are
     * hidden; panels already showing are left alone.
     */
    fun showHeaderFooterMobile() {
        // The side controls are only revealed together with a hidden header/footer
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE) {
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.VISIBLE

            if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.GONE) {
                binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.VISIBLE
            }

            if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.GONE) {
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.VISIBLE
            }

            if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.GONE) {
                binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.VISIBLE
            }
        }
    }

    fun showShadowBehindDialog() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Builds a dialog around the helper's current player, and choosing a player goes to
     * stopResumePlayer. The dialog's close callback, its dismissal and its cancellation all
     * restart the header hide timer and resume playback, and the dialog shadow is shown last.
     */
    fun showSwitchPlayerDialog() {
        // Dismiss previously visible dialog
        dismissSwitchPlayerDialog()

        // Display switch player dialog
        switchPlayerDialog = CustomDialogSwitchPlayer(this, "live", playerHelper?.currentlySelectedPlayerInHelper, { OPTargetPlayer, isChecked ->
            stopResumePlayer(OPTargetPlayer, isChecked)
        }, {
            // Dismiss Listener
            switchPlayerDialog?.dismiss()
            isDialogVisible = false
            playerHelper?.startHeaderFooterHideRunnable()
            playerHelper?.resumePlayback()
        })
        switchPlayerDialog?.show()
        // These listeners are attached after show(), and each sets isDialogVisible to false.
        switchPlayerDialog?.setOnDismissListener { dialog ->
            isDialogVisible = false
            playerHelper?.startHeaderFooterHideRunnable()
            playerHelper?.resumePlayback()
        }
        switchPlayerDialog?.setOnCancelListener { dialog ->
            isDialogVisible = false
            playerHelper?.startHeaderFooterHideRunnable()
            playerHelper?.resumePlayback()
        }

        // Show shadow
        showDialogShadow()
    }

    fun stopHeaderFooterRunnable() {
        playerHelper?.stopHeaderFooterRunnableTriggered()
    }

    /**
     * Stops the auto-hide timer and hides the header, then opens the switch-player dialog.
     */
    fun switchPlayerEventTriggered() {
        stopHeaderFooterRunnable()
        hideHeaderFooter()
        showSwitchPlayerDialog()
    }

    /**
     * Night mode picks logo_announcements as the placeholder, otherwise its dark variant, and 0 if
     * that check throws. A non-empty URL loads through Glide resized to 80 by 55. An empty or null
     * URL shows the placeholder, and so does any exception, such as a missing logo view.
     */
    fun updateChannelLogo(currentChannelLogo: String?) {
        var placeholder = try {
            if (Common.getNightMode(context)) {
                R.drawable.logo_announcements
            } else {
                R.drawable.logo_announcements_dark
            }
        } catch (e: Exception) {
            0
        }

        try {
            if (currentChannelLogo != null && currentChannelLogo != "") {
                Glide.with(context!!).load(currentChannelLogo).override(80, 55)
                    .placeholder(placeholder).into(binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo!!)
            } else {
                binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, placeholder, null))
            }
        } catch (e: Exception) {
            binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, placeholder, null))
        }
    }

    override fun currentLinkToPlayUpdated(updatedOneStreamUrl: String) {

    }


// Inner focus-change listener that styles and animates the player's focusable controls by their tag.

    inner class OnFocusChangeAccountListener(private val view: View?) : View.OnFocusChangeListener {

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (!hasFocus) return
            val alpha = if (hasFocus) .6f else .5f
            val viewAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha)
            viewAnimator.duration = 150
            viewAnimator.start()
        }

        /**
         * Both scale helpers animate the listener's own view over 150 ms: 1.08 enlarges a focused
         * control by 8%, and 1 returns it to normal size.
         */
        private fun performScaleXAnimation(scaleX: Float) {

            val viewAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
            viewAnimator.duration = 150
            viewAnimator.start()
        }

        private fun performScaleYAnimation(scaleY: Float) {

            val viewAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
            viewAnimator.duration = 150
            viewAnimator.start()
        }

        /**
         * Callback method to be invoked when the focus state of a view changed.
         *
         * @param v        The view whose state has changed.
         * @param hasFocus The new focus state of v.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // On focus, tags 1, 2, 222, 3 and 9 get the focused shadow and scale to 1.08; tags 1,
            // 2 and 222 also show llBack, llAudioSubtitleSettings or llTvSwitchPlayer. Tags 4 to
            // 7, 13, 14 and 44 get the light shadow, while tags 8, 10, 11, 12 and any other tag
            // change nothing.
            if (hasFocus) {
                // The tag must equal the String "1". The == calls equals, so an Integer tag of 1
                // would not match.
                if (view != null && view.tag != null && view.tag == "1") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llBack != null)
                        binding!!.layoutSmartersPlayerLiveIjk.llBack!!.setVisibility(View.VISIBLE)
                } else if (view != null && view.tag != null && view.tag == "2") {

                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings != null) binding!!.layoutSmartersPlayerLiveIjk.llAudioSubtitleSettings!!.visibility =
                        View.VISIBLE
                } else if (view != null && view.tag != null && view.tag == "222") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llTvSwitchPlayer != null) {
                        binding!!.layoutSmartersPlayerLiveIjk.llTvSwitchPlayer!!.visibility =
                            View.VISIBLE
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    v.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )

                } else if (view != null && view.tag != null && view.tag == "5") {
                    v.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "6") {
                    v.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "7") {
                    v.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "8") {

                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)

                } else if (view != null && view.tag != null && view.tag == "10") {

                } else if (view != null && view.tag != null && view.tag == "11") {

                } else if (view != null && view.tag != null && view.tag == "12") {

                } else if (view != null && view.tag != null && view.tag == "13") {
                    v.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "14") {
                    v.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "44") {
                    v.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                }
            } else {
                // Losing focus reverses the styling: the first group returns to icon_shadow at
                // scale 1 and hides its label view, and the light-shadow group loses its
                // background.
                if (view != null && view.tag != null && view.tag == "1") {
                    v.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llBack != null)
                        binding?.layoutSmartersPlayerLiveIjk?.llBack!!.setVisibility(View.GONE)
                } else if (view != null && view.tag != null && view.tag == "2") {
                    v.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings != null) binding!!.layoutSmartersPlayerLiveIjk.llAudioSubtitleSettings!!.visibility =
                        View.GONE
                } else if (view != null && view.tag != null && view.tag == "222") {

                    v.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llTvSwitchPlayer != null) {
                        binding!!.layoutSmartersPlayerLiveIjk.llTvSwitchPlayer!!.visibility =
                            View.GONE
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {

                    v.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "5") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "6") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "7") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "8") {

                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                } else if (view != null && view.tag != null && view.tag == "10") {

                } else if (view != null && view.tag != null && view.tag == "11") {

                } else if (view != null && view.tag != null && view.tag == "12") {

                } else if (view != null && view.tag != null && view.tag == "13") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "14") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "44") {
                    v.background = null
                }
            }
        }
    }
}
