/*
 * Plays one live TV channel full screen and lets a remote or touch drive the overlay controls, a
 * related-channels list, a now/next programme strip and a player switcher. onCreate builds a
 * SmartersLivePlayerHelper over three video views and fixes the app type; initializeVariables then
 * reads the launch intent and preferences, builds the stream base path, wires listeners and calls
 * loadSelectedCategoryChannels, which loads the category off the main thread, builds the list
 * adapter and plays the opened channel. Actual playback is left to the helper, while the activity
 * keeps the current channel's state (stream ID, EPG key, logo, list index) and writes the playing
 * channel into the login preferences on each switch. Programme text comes from fetchEPGFromDB on a
 * cancellable coroutine, and the optional traffic-speed meter is started, paused and stopped with
 * the lifecycle.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.Intent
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
import kotlinx.coroutines.Job
import java.text.DateFormat
import java.text.SimpleDateFormat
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
import android.view.View.VISIBLE
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.player.VideoInfo
import androidx.lifecycle.lifecycleScope
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.util.ArrayList
import android.content.pm.PackageManager
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDateTime
import android.content.pm.PackageInfo
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import android.os.Bundle
import com.google.firebase.database.FirebaseDatabase
import android.view.KeyEvent
import com.bumptech.glide.Glide
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

/**
 * Implements ITrafficSpeedListener so a TrafficSpeedMeasure can push readings into
 * onTrafficSpeedMeasure, and SmartersLivePlayerHelperCallbackListener so the player helper can
 * call back into hideHeaderFooter and currentLinkToPlayUpdated.
 */
class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener
{

    // Minimum gap in milliseconds between two handled D-pad presses in onKeyDown; up, down, left
    // and right all measure it against DPADLastPressTimeVOD.
    private val DpadPauseTime = 150


    // Set to the activity itself in onCreate and passed to animation loading, Glide and the Common
    // helpers; it is null until onCreate has run, so initializeVariables must not be called
    // earlier.
    private var context: Context? = null
    /*Views*/
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var settingsPreferences: SharedPreferences? = null


    // Opened in initializeVariables; holds server address, credentials, aspect ratio, time format
    // and the network-speed switch, and receives the currently playing stream ID, URL and position
    // after each channel change.
    private var loginPreferencesSharedPref: SharedPreferences? = null
    // Only set when the storage mode is Firebase; otherwise it stays null and the channel adapter
    // gets null together with an empty rootNode.
    var firebaseDBReference: DatabaseReference?=null
        private set

    // Channels of the category in choosedCatFromLeftList. allChannelsWithCatLeftSideAsync fills it
    // with copies that carry the programme on air; the adapter, the first-play lookup,
    // playNextChannel and the popup scroll all index into it, so every position passed around
    // refers to this list.
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()
    // Index of the channel matching the stored currently playing value;
    // allChannelsWithCatLeftSideAsync resets it to 0 first, so 0 also means no match was found.
    private var selectedPositionOfLeftSideChannel = 0

    // Main-looper handler created in initializeVariables and handed to the helper on every
    // playNextChannel call.
    private var handler: Handler? = null

    // The last EPG loading coroutine; fetchEPGFromDB cancels it while it is active, so only the
    // newest request writes into the programme views.
    private var fetchEPGFromDBJOB: Job? = null
    // Main-looper handler created in initializeVariables; readable from outside, writable only
    // inside this class.
    var mHandler: Handler? = null
        private set
    private var handlerAspectRatio: Handler? = null

    private var handlerJumpChannel: Handler? = null

    // Built in setChannelListLeftSideAdapter; showCurrentCategoryChannelsPopup only scrolls the
    // list when it is not null.
    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null
    // Base stream path built in initializeVariables from server URL, port and login, then passed
    // to the TYPE_API play calls.
    private var mFilePath: String? = null

    // Time in milliseconds of the last accepted D-pad press; one value is shared by all four
    // directions, so a press in one direction also delays the next press in another.
    private var DPADLastPressTimeVOD : Long = 0

    private var df: DateFormat? = null

    private var fr: SimpleDateFormat? = null

    // Built from the stored time format preference; showEPGAsync formats the start and end of the
    // now and next programmes with it, giving text such as "20:00 - 21:00" for an HH:mm pattern.
    private var programTimeFormat: SimpleDateFormat? = null


    // Player fade pair loaded from player_fade_in_animation and player_fade_out_animation; used
    // whenever the header, footer and side controls appear or disappear, and also handed to the
    // helper.
    private var fade_in: Animation? = null


    private var fade_out: Animation? = null
    // Plain fade pair loaded from fade_in and fade_out in initializeVariables and exposed
    // read-only.
    var fadeIn: Animation? = null
        private set
    var fadeOut: Animation? = null
        private set

    // Slide animations handed to the helper in setActivityForPlayerView; trans_right_out is also
    // played when onBackPress hides the settings box.
    private var trans_bottom_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null

    private var trans_zoom_in: Animation? = null

    private var trans_zoom_out: Animation? = null

    private var trans_right_out: Animation? = null

    private var trans_right_in: Animation? = null

    // Slide pair for rlEpisodesBox, which holds the related channels list: up in
    // showCurrentCategoryChannelsPopup, down in onBackPress.
    private var episodesBoxSlideUp: Animation? = null

    private var episodesBoxSlideDown: Animation? = null

    // Set through shouldBlockLeftRightDPADEvent; while true, onKeyDown consumes left and right
    // before the throttle, so those presses neither move focus nor reset DPADLastPressTimeVOD.
    private var blockLeftRightDPADEvent: Boolean = false
    // Owns the actual players and most playback logic; created in onCreate, cleared and set to
    // null in onDestroy, so every call goes through a safe call and does nothing after
    // destruction.
    var playerHelper: SmartersLivePlayerHelper? = null

    // Created and started in onCreate only when the network-speed setting is "true"; onResume
    // reads the setting again but never creates the meter, so the safe calls on it do nothing when
    // the setting was off at creation.
    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null

    // Stream links from the launch intent; in TYPE_ONESTREAM_API mode initializeVariables copies
    // one of them into linkToPlay depending on the stream format.
    private var m3u8Link: String = ""
    private var tsLink: String = ""
    // Stream ID of the channel now playing; updated on every channel switch, used to find the
    // scroll target in the channel popup and exposed through selectedChannelStreamID.
    var currentlyPlayingChannelStreamID: String? = null
        private set

    // EPG channel key of the playing channel; fetchEPGFromDB is called with it again from the
    // media, right and centre keys so the programme strip is refreshed when the controls appear.
    private var currentEpgChannelID: String? = null

    private var currentChannelLogo: String? = null
    private var currentChannelName: String? = null
    // Firebase root address, left empty unless the storage mode is Firebase; passed to the channel
    // adapter.
    private var rootNode = ""

    // Set only in TYPE_ONESTREAM_API mode; the multi-screen button launches with it.
    private var linkToPlay = ""

    // The property below already compiles to a JVM getter named getFullScreen, so this function is
    // renamed on the JVM to fullScreenValue to avoid a signature clash.
    @JvmName("fullScreenValue") fun getFullScreen(): Boolean = fullScreen
    // Nothing in this class assigns it, so it stays true and all the fullScreen branches in the
    // key and back handlers apply.
    var fullScreen: Boolean = true
        private set
    // At most one dialog is kept here; showSwitchPlayerDialog dismisses the previous one before it
    // builds a new one.
    private var switchPlayerDialog: CustomDialogSwitchPlayer? = null

    // Delegates the delayed hiding of the controls to the helper; callers here pass 5000 after
    // showing the controls and 1000 after resuming play.
    private fun autoHideAfterFewSeconds(sec: Long)
    {
        playerHelper?.autoHideAfterFewSecondsTriggered(sec)
    }

    // Removes the stored subtitle, audio and video track choices so a channel starts without the
    // tracks picked for the previous one; each key is removed in its own edit, and any exception
    // is swallowed.
    private fun clearAudioVideoSubtitleSharedPrefs()
    {
        try
        {
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_SUBTITLE_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_AUDIO_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_VIDEO_TRACK)?.apply()
        } catch (_: Exception)
        {
        }
    }


    // A player picked in the switch dialog plays the current channel again; "remember" makes it the live default.
    private fun stopResumePlayer(selectedPlayer: com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass?, isChecked: Boolean) {
        // Returns without touching playback when no player or no player type was picked.
        val playerType = selectedPlayer?.playerType ?: return
        // Persisted only when the remember box is checked; otherwise the switch lasts for this
        // screen alone.
        if (isChecked) {
            Common.setDefaultPlayerForLive(this, playerType)
        }
        // The order matters: the running engine is released before the helper's default player
        // changes, setActivityForPlayerView then binds the views to the new engine, and only after
        // that is the channel at opened_vlc_id replayed.
        release()
        playerHelper?.resetPlayerParamsOnPlayerSwitched()
        playerHelper?.updateDefaultPlayer(playerType, true)
        setActivityForPlayerView()
        restartCurrentLiveChannel(opened_vlc_id)
    }

    // Does nothing when no dialog exists; the dismiss and cancel listeners of the dialog call it
    // as well.
    private fun dismissSwitchPlayerDialog()
    {
        if (switchPlayerDialog != null && switchPlayerDialog!!.isShowing)
        {
            switchPlayerDialog?.dismiss()
        }
        if (switchPlayerDialog != null)
        {
            switchPlayerDialog = null
        }
    }
    // Default aspect ratio index, replaced in initializeVariables by the stored ASPECT_RATIO value
    // when one exists.
    private var mCurrentAspectRatioIndex: Int = 3

    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null


    // Set in initializeVariables from Common.ukde(MeasureHelper.pnm()); the playback check
    // compares the package name with it.
    private var unad: String? = null
    /**
     * Stays "0" when the launch intent carries no usable streamID.
     */
    // "0" is the sentinel that handleIntent compares incoming stream IDs against.
    private var opened_stream_id: String = "0"
    private var opened_cat_id: String = ""

    // Category of the playing channel; the IDs "-1", "0" and "-6" keep the value taken from
    // choosedCatFromLeftList instead of the channel's own.
    private var catID: String = ""
    private var catName: String = ""

    // Both start as "0" and are overwritten from the intent's categoryID; choosedCatFromLeftList
    // is the category the channel list is loaded from, is checked for adult content and is exposed
    // as selectedCategoryID.
    var firstplayedCatNumber: String = "0"
    var choosedCatFromLeftList: String = "0"

    private var handlerHeaderFooter: Handler? = null


    // List mode string handed to LiveTVChannelsAdapter.
    private var listViewType: String = "player"
    // Stream ID of the channel last started; playChannelFirstTime and handleChannelClick return
    // early when asked to play the same ID again, and the multi-screen button needs it non-empty.
    private var currentProgramStreamID: String = ""
    // Compared with the string "true" everywhere; read in onCreate and read again in every
    // onResume.
    private var showNetworkConnectionSpeedInPlayerScreen: String = AppConst.defaultNetworkSpeed

    //current channel focused or played index
    private var currentlyFocusedChannelIndex = 0

    // Position of the playing channel in liveListDetailAvailableChannels;
    // restartCurrentLiveChannel replays this index after a player switch.
    private var opened_vlc_id:Int= 0

    // The playing channel's num parsed with Common.parseIntZero; handed to the multi-screen
    // launcher.
    private var firstplayedChannelNumber: Int = 0


    private var app_video_loading: ProgressBar? = null

    // Normalised stream format: "", ".ts" or ".m3u8", or "ts" and "m3u8" without the dot in
    // TYPE_ONESTREAM_API mode.
    private var allowedFormat: String? = null

    private var elv: String? = null
    private var fmw: String? = null

    // Set when multi-screen is launched; onResume replays a channel while it is true.
    private var replayChannelAfterMultiscreenClosed: Boolean = false


    // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
    // activity is destroyed.
    private fun handleBackPress()
    {
        // The AndroidX dispatcher, with a callback that is always enabled, handles the back
        // button on every API and ends in onBackPress().
        onBackPressedDispatcher.addCallback(
            this@LiveTVChannelPlayerActivityEPGReminder,
            object : OnBackPressedCallback(true)
            {
                override fun handleOnBackPressed()
                {
                    // call onBackPress Function
                    onBackPress()
                }
            })
    }

    // Acts only when the intent's streamID differs from opened_stream_id, so the same channel
    // delivered twice changes nothing. When isCalledFirstTime is false, as from onNewIntent, it
    // shows the loading views, releases the current player and reloads the category list, whose
    // adapter setup then plays the new channel.
    private fun handleIntent(intent: Intent?, isCalledFirstTime: Boolean = false)
    {
        if (intent != null)
        {
            if (intent.hasExtra("streamID"))
            {
                try
                {
                    // Example: opened_stream_id "0" and an incoming "1234" differ, so the new ID,
                    // logo, name, links and category are taken over; a null extra makes the !!
                    // throw, which the catch below ignores.
                    if (intent.getStringExtra("streamID")!! != opened_stream_id)
                    {
                        opened_stream_id = intent.getStringExtra("streamID")!!
                        currentlyPlayingChannelStreamID = opened_stream_id
                        if (intent.hasExtra("channel_icon"))
                        {
                            currentChannelLogo = intent.getStringExtra("channel_icon")
                        }
                        if (intent.hasExtra("channel_name"))
                        {
                            currentChannelName = intent.getStringExtra("channel_name")
                        }


                        if (intent.hasExtra("m3u8_link"))
                        {
                            m3u8Link = intent.getStringExtra("m3u8_link") ?: ""
                        }
                        if (intent.hasExtra("ts_link"))
                        {
                            tsLink = intent.getStringExtra("ts_link") ?: ""
                        }

                        // Without a categoryID extra the previous category stays, so the reload
                        // below lists the old category and searches it for the new stream ID.
                        if (intent.hasExtra("categoryID"))
                        {
                            choosedCatFromLeftList = intent.getStringExtra("categoryID")!!
                            opened_cat_id = intent.getStringExtra("categoryID")!!
                            firstplayedCatNumber = intent.getStringExtra("categoryID")!!
                        }

                        // When isCalledFirstTime is true, loading is left to initializeVariables,
                        // which starts the first load itself.
                        if (!isCalledFirstTime)
                        {
                            binding?.layoutSmartersPlayerLiveIjk?.tempView?.visibility = View.VISIBLE
                            binding?.layoutSmartersPlayerLiveIjk?.appVideoLoading?.visibility =
                                View.VISIBLE
                            release()
                            loadSelectedCategoryChannels()
                        }
                    }
                } catch (ignored: Exception)
                {
                }
            }


        }
    }

    // Set after a category load when Common.isAdultContent accepts choosedCatFromLeftList;
    // onKeyDown then consumes channel up and down without switching.
    private var shouldBlockSelectedCategoryChannels: Boolean = false

      // Used when the network-speed setting is off: hides the icon and the text and clears the
      // text.
      private fun hideNetworkSpeedView()
      {
          binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.GONE
          binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.GONE
          binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = ""
      }

    // Base path before Common.getFormattedUrl; mFilePath holds the formatted form.
    private var mFilePath1: String = ""

    // One of TYPE_M3U, TYPE_ONESTREAM_API or TYPE_API, fixed in onCreate before
    // initializeVariables runs; it picks the play call and the link source.
    private var currentAPPType: String? = null

    private var dt: Date = Date()

    private var rq: Boolean = true

    // Both use the same "yyyy/MM/dd HH:mm:ss" pattern; the install-age check formats the install
    // time and the current date through them and parses both back with dateTimeFormatter.
    private var dateTimeFormatter: SimpleDateFormat? = null
    private var dateTimeFormatterAlt: DateFormat? = null
    // The app name read at runtime, compared with expectedApplicationName in the playback check.
    private var applicationName: String? = null


    private var expectedApplicationName: String? = null


    // Shadows the inherited Activity packageName inside this class; it is filled from
    // context.packageName, which resolves to Context's own getter.
    private var packageName: String? = null

    // Taken when the activity object is built and used as the current moment in the install-age
    // check.
    private var currentDate: Date = Date()
    // Cleared when the install-age check fails; gates setActivityForPlayerView, multi-screen,
    // media keys and channel up and down.
    private var isPlayable: Boolean = true


    // Text pieces built with Common.ukde and joined into the status message shown when playback is
    // blocked.
    private var playerInfoPartA: String? = null


    private var playerInfoPartC: String? = null

    // Runs once from onCreate after binding, context and currentAPPType are set; reads the intent,
    // loads animations and preferences, builds the stream base path, runs the install-age check,
    // wires listeners, binds the helper and finally starts the category load that plays the opened
    // channel.
    private fun initializeVariables(){
        if (intent != null) {
            // The same extras as in handleIntent, but taken without comparing the stream ID, so
            // the first launch always uses them.
            if (intent.hasExtra("channel_icon"))
                currentChannelLogo = intent?.getStringExtra("channel_icon")
            if (intent.hasExtra("channel_name"))
                currentChannelName = intent?.getStringExtra("channel_name")

            if (intent.hasExtra("m3u8_link"))
                m3u8Link = intent?.getStringExtra("m3u8_link")?:""
            if (intent.hasExtra("ts_link"))
                tsLink = intent?.getStringExtra("ts_link")?:""

            if (intent.hasExtra("streamID")) {
                try {
                    opened_stream_id = intent?.getStringExtra("streamID")!!
                    currentlyPlayingChannelStreamID = opened_stream_id
                } catch (e: Exception) {
                }
            }
            // The three category fields start equal; later plays change firstplayedCatNumber to
            // the channel's own category.
            if (intent.hasExtra("categoryID")) {
                choosedCatFromLeftList = intent?.getStringExtra("categoryID")!!
                opened_cat_id = intent?.getStringExtra("categoryID")!!
                firstplayedCatNumber = intent?.getStringExtra("categoryID")!!
            }
        }


        // Related-channels button visible, previous and next channel buttons hidden; the D-pad
        // handlers check their visibility before moving focus to them.
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.visibility = View.VISIBLE

        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.visibility = View.GONE

        // Needs context, which onCreate sets before calling this method.
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        trans_top_in = AnimationUtils.loadAnimation(context, R.anim.trans_top_in)
        trans_top_out = AnimationUtils.loadAnimation(context, R.anim.trans_top_out)

        fade_in = AnimationUtils.loadAnimation(context, R.anim.player_fade_in_animation)

        fade_out = AnimationUtils.loadAnimation(context, R.anim.player_fade_out_animation)

        trans_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in)

        trans_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out)

        trans_bottom_in = AnimationUtils.loadAnimation(context, R.anim.trans_bottom_in)

        trans_right_in = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_right)

        trans_right_out = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_right)

        episodesBoxSlideUp = AnimationUtils.loadAnimation(context, R.anim.episodes_box_slide_up)

        episodesBoxSlideDown = AnimationUtils.loadAnimation(context, R.anim.episode_box_slide_down)

        // A failure here leaves both preferences null, and the !! on the aspect ratio read then
        // throws.
        try {
            loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
            settingsPreferences = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        } catch (e: Exception) {
        }
        // Example: with nothing stored the value stays 3, the field's default.
        mCurrentAspectRatioIndex = loginPreferencesSharedPref?.getInt(AppConst.ASPECT_RATIO, mCurrentAspectRatioIndex)!!

        handlerAspectRatio = Handler(Looper.getMainLooper())

        mHandler = Handler(Looper.getMainLooper())
        // Clears leftover track choices before the first channel plays.
        clearAudioVideoSubtitleSharedPrefs()
        val LoginPrefUserName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val LoginPrefPassword = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        // Maps the stored format: "default" gives "", "ts" gives ".ts", "m3u8" gives ".m3u8", and
        // null, empty or any other value gives "".
        allowedFormat = Common.getStreamFormat(this)
            if (allowedFormat != null && allowedFormat?.isNotEmpty()!! && allowedFormat != "" && allowedFormat == "default")
            allowedFormat = ""
        else if (allowedFormat != null && allowedFormat?.isNotEmpty()!! && allowedFormat != "" && allowedFormat == "ts")
            allowedFormat = ".ts"
        else
            allowedFormat =
                if (allowedFormat != null && allowedFormat?.isNotEmpty()!! && allowedFormat != "" && allowedFormat == "m3u8") ".m3u8" else ""

        // The dot is stripped for TYPE_ONESTREAM_API, so ".ts" becomes "ts" and picks tsLink;
        // "m3u8" and "" both pick m3u8Link.
        if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
            if (allowedFormat?.contains(".") == true) allowedFormat =
                allowedFormat?.replace(".", "")
            linkToPlay = if (allowedFormat != null && allowedFormat == "ts") tsLink else m3u8Link
        }

        var urlServerRes = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_URL, "")
        val protocol = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        val portServerHttpsRes = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "")
        val portServerRes = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
        val portServerRtmp = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")

        if (protocol != null) {
            if (protocol == AppConst.HTTP) {
                urlServerRes = if (urlServerRes != null && !urlServerRes.startsWith("http://")) {
                    "http://$urlServerRes"
                } else {
                    urlServerRes
                }
            } else if (protocol == AppConst.HTTPS) {
                urlServerRes = if (urlServerRes != null && !urlServerRes.startsWith("https://")) {
                    "https://$urlServerRes"
                } else {
                    urlServerRes
                }
            } else if (protocol == AppConst.RMTP) {
                urlServerRes = if (urlServerRes != null && !urlServerRes.startsWith("rtmp://")) {
                    "rtmp://$urlServerRes"
                } else {
                    urlServerRes
                }
            } else {
                urlServerRes = if (urlServerRes != null && (!urlServerRes.startsWith("http://") && !urlServerRes.startsWith("https://"))) {
                    "http://$urlServerRes"
                } else {
                    urlServerRes
                }
            }
        }

        // Port by protocol: HTTPS uses the HTTPS port, RTMP the RTMP port, HTTP and unknown
        // protocols the plain port, and a null protocol gives "".
        val portServer = if (protocol == null) {
            ""
        } else if (protocol == AppConst.HTTP) {
            portServerRes
        } else if (protocol == AppConst.HTTPS) {
            portServerHttpsRes
        } else if (protocol == AppConst.RMTP) {
            portServerRtmp
        } else {
            portServerRes
        }
        // The "live/" segment is added only when a format was chosen: with ".ts" the path is
        // "<url>:<port>/live/<user>/<password>/", with "" it is "<url>:<port>/<user>/<password>/".
        mFilePath1 = if (allowedFormat == "") "$urlServerRes:$portServer/$LoginPrefUserName/$LoginPrefPassword/" else "$urlServerRes:$portServer/live/$LoginPrefUserName/$LoginPrefPassword/"

        mFilePath = Common.getFormattedUrl(mFilePath1)

        // Main-looper handlers; handler is the one later given to the helper when channels are
        // switched.
        handler = Handler(Looper.getMainLooper())
        handlerHeaderFooter = Handler(Looper.getMainLooper())
        handlerJumpChannel = Handler(Looper.getMainLooper())

        // These values are built only for the check below; Common.ukde turns the pieces returned
        // by the helper methods into the compared names and the status text.
        playerInfoPartA = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())

        unad = Common.ukde(MeasureHelper.pnm())

        dateTimeFormatter =  SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        dateTimeFormatterAlt = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        expectedApplicationName = Common.ukde(FileMediaDataSource.apn())
        applicationName = Common.getApplicationName(context)
        packageName = context?.packageName

        playerInfoPartC = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())

        val appVideoStatusComing = Common.ukde(TableLayoutBinder.aW5nIGl() + TableLayoutBinder.mu())

        // Once the allowed period since install has passed, block playback unless the app name and package match the expected ones
        if (df(dateTimeFormatter!!, dateTimeFormatter!!.format(Date(cit(context!!))), dateTimeFormatterAlt!!.format(currentDate)) >= ux()) {
            // Playback stays allowed only when the app name equals the expected name and the
            // package name equals unad; the inner null checks are already settled by the outer
            // ones. When either expected value is null the check is skipped.
            if (expectedApplicationName != null && unad != null) {
                if (applicationName == expectedApplicationName && (expectedApplicationName == null || unad == null || packageName == unad)) {
                } else {
                    // Marks the screen unplayable, hides the player view and shows the three text
                    // pieces joined with " + " in the status area.
                    isPlayable = false
                    playerHelper?.setVisibilityOfPlayerView(false)
                    binding?.layoutSmartersPlayerLiveIjk?.appVideoStatus?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.appVideoStatusText?.text =
                        appVideoStatusComing + " + " + playerInfoPartA + " + " + playerInfoPartC
                }
            }
        }

        // Falls back to AppConst.defaultTimeFormat when nothing is stored.
        val timeFormat =loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)

        programTimeFormat = SimpleDateFormat(timeFormat!!, Locale.US)

        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.visibility = View.GONE


        // Listeners and helper binding come before the load, so the first channel plays into
        // prepared views.
        setupFocusListeners()
        setupClickListeners()
        setActivityForPlayerView()

        loadSelectedCategoryChannels()
    }

    private fun isLeftRightDPADEventBlocked(): Boolean {
        return blockLeftRightDPADEvent
    }

    companion object{

        /**
         * Formats the speed with parseSpeed, which also tints the icon, makes both speed views
         * visible and then sets the text; any exception is swallowed.
         */
        private fun showTrafficSpeed(mActivity: LiveTVChannelPlayerActivityEPGReminder, speed: Double) {

            try {
                val speedText = mActivity.parseSpeed(speed)

                if (mActivity.binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility != VISIBLE) {
                    mActivity.binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = VISIBLE
                }

                if (mActivity.binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility != VISIBLE) {
                    mActivity.binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = VISIBLE
                }


                mActivity.binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = speedText

            }catch (e:Exception){}


        }
    }

    // Picks a unit from 1024-based thresholds and tints the speed icon: red below 1 K, yellow
    // below 1 M, green from 1 M up. Example: 1536.0 bytes gives "1.5 KB/s" in yellow; 2,000,000
    // gives "1.9 MB/s" in green. With inBits the value is multiplied by 8 and the unit letter
    // becomes "b". The decimal separator follows the default locale.
    private fun parseSpeed(inputSpeed: Double, inBits: Boolean = false): String{
        val K_B = 1024.toLong()
        val M_B = K_B * K_B
        val G_B = M_B * K_B

        val speed = if(inBits) inputSpeed *  8 // Convert to bits speed
        else inputSpeed // Speed in bytes


        return when {
            speed < K_B -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        R.color.signal_red, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}

                String.format(Locale.getDefault(),"%.1f ${if (inBits) "b" else "B"}/s", speed)
            }
            speed < M_B -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        R.color.signal_yellow, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}
                String.format(Locale.getDefault(),"%.1f K${if(inBits) "b" else "B"}/s", speed/K_B)
            }
            speed < G_B -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        R.color.signal_green, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}

                String.format(Locale.getDefault(),"%.1f M${if(inBits) "b" else "B"}/s", speed/M_B)
            }
            else -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        R.color.signal_green, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}

                String.format(Locale.getDefault(),"%.2f G${if(inBits) "b" else "B"}/s", speed/G_B)

            }
        }
    }


    // Starts the channel at position unless its stream ID equals currentProgramStreamID, then
    // records it as playing: state fields, recently watched, logo, EPG fetch, the helper play call
    // for the app type and the three preference keys. An empty list or a bad position throws
    // inside the try and only logs.
    private fun playChannelFirstTime(
        position: Int,
        liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>?
    ) {
        try {
            if (currentProgramStreamID != liveListDetailAvailableChannels?.get(position)?.streamId) {
                catID = choosedCatFromLeftList
                firstplayedChannelNumber =
                    Common.parseIntZero(liveListDetailAvailableChannels?.get(position)?.num ?: "")
                firstplayedCatNumber = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""

                currentProgramStreamID = liveListDetailAvailableChannels?.get(position)?.streamId ?: ""
                VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)

                // Example: opened from category "12", the channel's own categoryId and name
                // replace it; opened from "-1", catID stays "-1".
                if (catID != "-1" && catID != "0" && catID != "-6") {
                    catID = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""
                    catName = liveListDetailAvailableChannels?.get(position)?.categoryName ?: ""

                }

                val currentChannelLogo = liveListDetailAvailableChannels?.get(position)?.streamIcon ?: ""
                val currentEpgChannelID = liveListDetailAvailableChannels?.get(position)?.epgChannelId ?: ""

                // Copies the local values into the fields that the key handlers and
                // showHeaderFooter read later.
                this.currentChannelLogo = currentChannelLogo
                this.currentEpgChannelID = currentEpgChannelID
                currentlyPlayingChannelStreamID = liveListDetailAvailableChannels?.get(position)?.streamId
                updateChannelLogo(currentChannelLogo)
                fetchEPGFromDB(currentEpgChannelID)

                // Remembered so restartCurrentLiveChannel can replay this index after a player
                // switch.
                opened_vlc_id = position
                // The TYPE_API call also receives the mFilePath base, while the TYPE_ONESTREAM_API
                // call does not.
                if (currentAPPType == AppConst.TYPE_API) {
                    playerHelper?.liveChannelSelectedXtreamCodesTriggered(
                        position,
                        rq,
                        liveListDetailAvailableChannels?.get(position),
                        this.currentEpgChannelID,
                        currentChannelLogo,
                        mFilePath,
                        allowedFormat,
                        fullScreen
                    )
                } else if (this.currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    playerHelper?.liveChannelSelectedOneStream(
                        position,
                        rq,
                        liveListDetailAvailableChannels?.get(position),
                        this.currentEpgChannelID,
                        currentChannelLogo,
                        allowedFormat,
                        fullScreen
                    )

                }

                //---------------------- Storing Current Video Details --------------------------//
                loginPreferencesSharedPref?.edit()?.putString(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                    liveListDetailAvailableChannels?.get(position)?.streamId
                )?.apply()

                // The URL is stored under a literal key; allChannelsWithCatLeftSideAsync reads it
                // back in TYPE_M3U mode, and the stream ID otherwise, to mark the playing channel.
                loginPreferencesSharedPref?.edit()?.putString(
                    "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                    liveListDetailAvailableChannels?.get(position)?.url
                )?.apply()

                // The list position is stored as an int next to the ID and URL.
                loginPreferencesSharedPref?.edit()?.putInt(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                    position
                )?.apply()

            }
        } catch (e: Exception) {
            Log.e("loggg", "exception")
        }


    }


    // Plays the channel at position without the same-channel check, so calling it with the current
    // index restarts that channel. Unlike the first-play path it clears stored track choices,
    // fetches EPG only for a non-empty EPG ID, records recently watched only outside TYPE_M3U, and
    // hands the whole list plus the position to the helper.
    private fun playNextChannel(position: Int) {

        // Shows the temp view before the helper starts the new stream.
        binding?.layoutSmartersPlayerLiveIjk?.tempView?.visibility = VISIBLE

        // With an empty list nothing happens besides the temp view.
        if (liveListDetailAvailableChannels.isNotEmpty()) {
            val selectedChannelName = liveListDetailAvailableChannels[position]?.name
            val selectedChannelStreamNumber = liveListDetailAvailableChannels[position]?.num
            firstplayedChannelNumber =
                Common.parseIntZero(liveListDetailAvailableChannels[position]?.num!!)
            opened_vlc_id = position
            currentlyPlayingChannelStreamID = liveListDetailAvailableChannels[position]?.streamId

            clearAudioVideoSubtitleSharedPrefs()
            currentEpgChannelID = liveListDetailAvailableChannels[position]?.epgChannelId
            currentChannelLogo = liveListDetailAvailableChannels[position]?.streamIcon
            updateChannelLogo(currentChannelLogo)

            if (!currentEpgChannelID.isNullOrEmpty()) {
                fetchEPGFromDB(currentEpgChannelID!!)
            }

            currentProgramStreamID = liveListDetailAvailableChannels[position]?.streamId ?: ""
            if (currentAPPType != AppConst.TYPE_M3U) {
                VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)


            }

            // The helper receives the handler, app type, format and base path, so it builds the
            // stream link for every app type itself.
            playerHelper?.playNextChannelTriggered(
                rq,
                selectedChannelStreamNumber,
                selectedChannelName,
                handler,
                currentAPPType,
                allowedFormat,
                liveListDetailAvailableChannels,
                position,
                fullScreen,
                mFilePath,
                currentEpgChannelID,
                currentChannelLogo
            )

            loginPreferencesSharedPref?.edit()?.putString(
                AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                liveListDetailAvailableChannels[position]?.streamId
            )?.apply()

            loginPreferencesSharedPref?.edit()?.putString(
                "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                liveListDetailAvailableChannels[position]?.url
            )?.apply()
            loginPreferencesSharedPref?.edit()?.putInt(
                AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                position
            )?.apply()


        }

    }


    // Reloads the helper's default player from settings and rebinds the views; unlike
    // stopResumePlayer it neither releases nor replays.
    private fun playerSwitchdedByUserFromSettings() {

        playerHelper?.updateDefaultPlayer()
        setActivityForPlayerView()

    }


    // Clears the pending hide, shows the header and side controls, schedules a hide after 5000,
    // then replays the index; a null index replays position 0 and any exception is swallowed.
    private fun restartCurrentLiveChannel(currentlyPlayingChannelIndex: Int?) {
        try {
            stopHeaderFooterRunnable()
            showHeaderFooterMobile()
            autoHideAfterFewSeconds(5000)
            playNextChannel(currentlyPlayingChannelIndex ?: 0)
        } catch (e: Exception) {
        }
    }


    // In right-to-left locales the back and play arrows are turned 180 degrees so they point the
    // mirrored way.
    private fun rotatePlayerIconsForRTL() {
        if (Common.isSelectedLocaleRTL(context)) {
            binding?.layoutSmartersPlayerLiveIjk?.ivBack?.rotation = 180f
            binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.rotation = 180f
        }
    }


    // Hands the helper every view, animation and the preference store it drives; it must run again
    // after each player switch so the new engine gets the views. A blocked screen skips it, so its
    // player never receives views.
    private fun setActivityForPlayerView() {
        if (isPlayable) {

            val layout = binding?.layoutSmartersPlayerLiveIjk
            val lifecycleCoroutineScope = lifecycleScope
            playerHelper?.setActivity(
                this,
                fade_in,
                fade_out,
                trans_bottom_in,
                trans_zoom_in,
                trans_right_in,
                trans_top_in,
                trans_top_out,
                trans_right_out,
                lifecycleCoroutineScope,
                layout?.sbBrightness,
                layout?.sbVolume,
                layout?.tvBrightness,
                layout?.tvVolume,
                layout?.ivPlay,
                layout?.ivPause,
                layout?.videoView,
                layout?.videoViewExoPlayer,
                layout?.llPausePlay,
                layout?.appVideoLoading,
                layout?.appVideoStatus,
                layout?.appVideoStatusText,
                layout?.llPlayerHeaderFooter,
                layout?.rlSettingsBox,
                layout?.rlEpisodesBox,
                layout?.llBrightness,
                layout?.llVolume,
                layout?.llBottomFooterIcons,
                layout?.llTopRightSetting,
                layout?.llTopRightSwitchPlayer,
                layout?.llTopLeftBack,
                layout?.tempView,
                layout?.tvEpisodeName,
                layout?.viewDialogShadow,
                layout?.llAspectRatio,
                layout?.appAspectRatioText,
                loginPreferencesSharedPref,
                layout?.ivBackSettings,
                layout?.customSubtitleTextView,
                layout?.subtitleContainer,
                layout?.videoViewVlcPlayer
            )
        }
    }


    // With a null or empty list no adapter is built and nothing starts playing.
    private fun setChannelListLeftSideAdapter(allStreams: ArrayList<LiveStreamsDBModel>?) {
        if (!allStreams.isNullOrEmpty()) {
            binding?.layoutSmartersPlayerLiveIjk?.tvRelatedChannels?.text =
                getString(R.string.related_channels)
            liveChannelsAdapter = LiveTVChannelsAdapter(
                context,
                allStreams,
                listViewType,
                lifecycleScope,
                firebaseDBReference,
                rootNode,
                Common.repo
            )
            // Attaching the adapter also starts the first channel through
            // setLiveChannelsRecyclerview.
            setLiveChannelsRecyclerview()
        }
    }


    // Attaches the adapter, finds the opened stream ID and plays it. Example: opened_stream_id
    // "55" at index 7 plays index 7; with no match currentlyFocusedChannelIndex keeps its previous
    // value, 0 at first, so the first channel plays. A null streamId met during the search makes
    // the !! throw and skips playback.
    private fun setLiveChannelsRecyclerview() {

        try {
            if (binding?.layoutSmartersPlayerLiveIjk?.rvChannels != null) {
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.adapter =
                    liveChannelsAdapter

                // Find the index of the channel that was opened, to start playback there
                if (liveListDetailAvailableChannels.isNullOrEmpty().not()) {
                    for (i in 0 until liveListDetailAvailableChannels.size) {
                        val liveStreamsDBModel: LiveStreamsDBModel? =
                            liveListDetailAvailableChannels.get(i)
                        // The first match wins because of the break.
                        if (liveStreamsDBModel?.streamId!! == opened_stream_id) {
                            currentlyFocusedChannelIndex = i
                            break
                        }
                    }
                }
                playChannelFirstTime(
                    currentlyFocusedChannelIndex,
                    liveListDetailAvailableChannels
                )

            }
        } catch (e: Exception) {
        }
    }

    // Wires the click handlers; the empty handlers still make their views clickable, as
    // setOnClickListener does for any listener.
    private fun setupClickListeners() {
        // Opens the related channels box 200 ms after hiding the controls.
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.setOnClickListener {
            stopHeaderFooterRunnable()
            hideHeaderFooter()

            Handler(Looper.getMainLooper()).postDelayed({
                showCurrentCategoryChannelsPopup()
            }, 200)

        }

        // playButtonTriggered's result picks the state: true shows pause, focuses it and hides the
        // controls after 1000; false keeps play focused and hides after 5000.
        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.setOnClickListener {
            try {
                var alreadyPaused = false
                if (playerHelper != null) {
                    alreadyPaused = playerHelper?.playButtonTriggered()!!
                }
                stopHeaderFooterRunnable()
                showHeaderFooter()
                if (alreadyPaused) {
                    autoHideAfterFewSeconds(1000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.GONE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()

                } else {
                    autoHideAfterFewSeconds(5000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                }
            } catch (e: Exception) {
            }
        }
        // Pause always swaps to the play button and focuses it; no hide is scheduled here, so the
        // controls stay up after pausing.
        binding?.layoutSmartersPlayerLiveIjk?.ivPause?.setOnClickListener {
            try {
                playerHelper?.pauseButtonTriggered()

                stopHeaderFooterRunnable()
                showHeaderFooter()

                binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility = View.GONE
                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
            } catch (e: Exception) {
            }
        }

        binding?.layoutSmartersPlayerLiveIjk?.llBackClick?.setOnClickListener {
        }
        // Two calls: with only the controls showing, the first hides them and returns, and the
        // second finds them gone and finishes. With a box open, the first closes the box and the
        // second acts on what is left.
        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.setOnClickListener {
            onBackPress()
            onBackPress()
        }
        binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings?.setOnClickListener {
        }
        // Hides the controls and lets the helper open the settings box.
        binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.setOnClickListener {
            stopHeaderFooterRunnable()
            hideHeaderFooter()
            playerHelper?.showSettingsBox()

        }


        binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.setOnClickListener {

            switchPlayerEventTriggered()
        }

        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.setOnClickListener {
        }

        // The crop change itself is left to the helper; the controls hide after 5000.
        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.setOnClickListener {
            stopHeaderFooterRunnable()
            autoHideAfterFewSeconds(5000)
            playerHelper?.cropButtonTriggered()

        }
        // The current player is released first; a TYPE_API launch builds the URL with
        // Common.getUrlLive from the stream ID, and TYPE_ONESTREAM_API reuses linkToPlay. Nothing
        // launches on a blocked screen or before a channel has played.
        binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen?.setOnClickListener {
            release()
            if (currentProgramStreamID != "" && isPlayable) {
                if (currentAPPType == AppConst.TYPE_API) {
                    val url = Common.getUrlLive(
                        context,
                        Common.parseIntZero(currentProgramStreamID), allowedFormat, "live"
                    )
                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID
                    playerHelper?.launchMultiScreen(url, firstplayedChannelNumber)
                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {

                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID
                    playerHelper?.launchMultiScreen(linkToPlay, firstplayedChannelNumber)
                }
                // The current channel is played again once the multi-screen view is closed
                replayChannelAfterMultiscreenClosed = true
            }

        }
        binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.setOnClickListener {
            onBackPress()
        }
    }




    // Each control gets its own listener holding that view, and the reaction depends on the view's
    // tag from the layout; the repeated null checks only guard against a missing binding.
    private fun  setupFocusListeners() {
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPause != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivPause.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPause != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivPause else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBack != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivBack.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBack != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivBack else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel != null) binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel != null) binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels != null) binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llCrop != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llCrop.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llCrop != null) binding!!.layoutSmartersPlayerLiveIjk!!.llCrop else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen != null) binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings else null)

        }
    }


    // Called once from onCreate; a second call would add another spacing decoration on top of the
    // first.
    private fun setupRelatedChannelsRecyclerviewPlayerForOneTime() {
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.addItemDecoration(
            DpadLinearSpacingDecoration.create(
                binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.getResources().getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.getResources()
                        .getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources
                        ?.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)!!
            )
            )
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            // Keeps extra items worth half the list width laid out before the start and none after
            // the end.
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
        }
        // Keyline config: aligned from the min edge with an offset of 35 converted by
        // Common.convertPixeltoDp and a fraction of 0.45 of the list.
        val spaceInPixels: Int = Common.convertPixeltoDp(35, this)
        val layoutConfig: ParentAlignment = ParentAlignment(
            ParentAlignment.Edge.MIN,
            spaceInPixels,
            0.45f, true, false
        )
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            // apply the config built above to the channel list
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setParentAlignment(
                layoutConfig,
                true
            )
        }

        val interpolator: LinearInterpolator = LinearInterpolator()
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setSmoothScrollBehavior(
                LiveTVEPGReminderSmoothScrollConfig(interpolator)
            )
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            // Tells the RecyclerView that adapter changes do not change the list's own size.
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setHasFixedSize(true)
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            // D-pad focus may not leave the list through either end.
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setFocusOutAllowed(
                false,
                false
            )
        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.addOnLayoutCompletedListener(
                LiveTVEPGReminderLayoutListener()
            )
        }
    }


    // Hides the controls if shown, slides the related-channels box up, then looks up the playing
    // stream ID and smooth-scrolls to it 100 ms later; with no match no scroll is posted.
    private fun  showCurrentCategoryChannelsPopup() {


        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter != null) {
            if (binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter!!.getVisibility() == View.VISIBLE) {
                if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter != null) {
                    binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter!!.startAnimation(
                        fade_out
                    )
                }
                if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter != null) {
                    binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter!!.setVisibility(
                        View.GONE
                    )
                }
            }
        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox.startAnimation(
                episodesBoxSlideUp
            )
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox.setVisibility(View.VISIBLE)
        }

        // scroll category list items upto current playing item
        // if current playing channel index is valid index in current category list
        if (liveListDetailAvailableChannels.size > 0) {
            try {
                val rv_detail: DpadRecyclerView? = binding?.layoutSmartersPlayerLiveIjk?.rvChannels
                if (rv_detail != null && liveChannelsAdapter != null) {
                    var up_movie_position = -1
                    val listSize = liveListDetailAvailableChannels.size
                    for (index in 0 until listSize) {
                        val model = liveListDetailAvailableChannels[index]
                        if (model?.streamId == currentlyPlayingChannelStreamID){
                            up_movie_position = index
                            break
                        }
                    }

                    if (up_movie_position != -1){
                        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.postDelayed(
                            {
                                // scroll the list to the currently playing channel
                                var validPosition: Int = up_movie_position
                                if (validPosition == -1) {
                                    validPosition = 0
                                }
                                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.smoothScrollToPosition(validPosition)
                            },
                            100
                        )

                    }
                }
            } catch (e: Exception) {
                // silence
            }
        }
    }

    // Key "0" holds the now/next lines (title, time range, description), key "3" the progress of the current programme.
    fun showEPGAsync(epgChannelID: String?): java.util.HashMap<String, java.util.ArrayList<String>> {
        // Walks the programmes from Common.repo and stops at the first one Common.isEventVisible
        // accepts, whether or not it produced lines. getPercentageLeft is turned into elapsed
        // percent, so 30 left gives 70. With a non-zero percent and a title, "0" gets now title,
        // time range and description at 0 to 2, and, unless the percent is 100, next title, range
        // and description at 3 to 5 from the following entry. Keys "1" and "2" always stay empty.
        val epgNowList = arrayListOf<String>()
        val epgNextList = arrayListOf<String>()
        val epgNowDescList = arrayListOf<String>()
        val epgNowPercentage = arrayListOf<String>()
        val epgList: java.util.HashMap<String, java.util.ArrayList<String>> =
            java.util.HashMap<String, java.util.ArrayList<String>>()

        var epgNowPercent: Int

        // A null or empty ID, or no repository, returns the four keys with empty lists.
        if (epgChannelID != null && epgChannelID != "") {
            val finalJSONList: ArrayList<XMLTVProgrammePojo>?

            finalJSONList = Common.repo?.getEPG(epgChannelID)


            if (finalJSONList != null && finalJSONList.isNotEmpty()) {
                for (i in 0 until finalJSONList.size) {
                    val title = finalJSONList[i].title
                    val startTime = finalJSONList[i].start
                    val endTime = finalJSONList[i].stop
                    val desc = finalJSONList[i].desc
                    val formattedStart = Common.epgTimeConverter(
                        startTime, context
                    )
                    val formattedEnd = Common.epgTimeConverter(
                        endTime, context
                    )
                    if (!Common.isEventVisible(formattedStart, formattedEnd, context)) continue;
                    epgNowPercent = Common.getPercentageLeft(
                        formattedStart, formattedEnd, context
                    )
                    // A result of 0 stays 0, and a 0 percent then adds no lines.
                    if (epgNowPercent != 0) epgNowPercent = 100 - epgNowPercent
                    if (epgNowPercent != 0 && title != null && title.isNotEmpty()) {
                        epgNowPercentage.add(0, epgNowPercent.toString())
                        epgNowList.add(0, resources?.getString(R.string.now) + " " + title)
                        epgNowList.add(
                            1,
                            programTimeFormat?.format(formattedStart) + " - " + programTimeFormat?.format(
                                formattedEnd
                            )
                        )
                        epgNowList.add(2, desc)
                    }

                    // The next programme is simply the following list entry, taken without its own
                    // visibility check.
                    if (i + 1 < finalJSONList.size) {
                        val title1 = finalJSONList[i + 1].title
                        val startTime1 = finalJSONList[i + 1].start
                        val endTime1 = finalJSONList[i + 1].stop
                        val desc1 = finalJSONList[i + 1].desc
                        val formattedStart1 = Common.epgTimeConverter(
                            startTime1, context
                        )
                        val formattedEnd1 = Common.epgTimeConverter(
                            endTime1, context
                        )
                        if (epgNowPercent != 0 && 100 - epgNowPercent != 0 && title != null && title.isNotEmpty()) {
                            epgNowList.add(3, resources?.getString(R.string.next) + " " + title1)
                            epgNowList.add(
                                4,
                                programTimeFormat?.format(formattedStart1) + " - " + programTimeFormat?.format(
                                    formattedEnd1
                                )
                            )
                            epgNowList.add(5, desc1)
                        }
                    }
                    break;
                }
            }
        }
        epgList.put("0", epgNowList)
        epgList.put("1", epgNextList)
        epgList.put("2", epgNowDescList)
        epgList.put("3", epgNowPercentage)
        return epgList
    }

    // Hides at once when the header is visible, otherwise shows it and schedules a hide after
    // 5000; the pending timer is cleared first either way.
    private fun toggleHeaderAndFooter() {
        stopHeaderFooterRunnable()

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null &&
            binding!!.layoutSmartersPlayerLiveIjk.llPlayerHeaderFooter != null &&
            (binding!!.layoutSmartersPlayerLiveIjk.llPlayerHeaderFooter.visibility
                    == View.VISIBLE)
        ) {
            hideHeaderFooter()
        } else {
            showHeaderFooter()
            autoHideAfterFewSeconds(5 * 1000)
        }
    }


    // Reloads the chosen category from the repository and rebuilds each entry as a copy carrying
    // the programme on air, then puts the copies back into the same list object. The return value
    // is a fixed tag. Any exception leaves the list as it was at that moment, possibly cleared.
    fun allChannelsWithCatLeftSideAsync(): String {
        try {
            val tempLiveListWithCatLeftSide = ArrayList<LiveStreamsDBModel>()
            val tempCurrentPlayingChannelPositionInTheAdaper: String
            selectedPositionOfLeftSideChannel = 0
            liveListDetailAvailableChannels.clear()
            liveListDetailAvailableChannels =
                Common.repo?.getAllLiveStreasWithCategoryId(
                    choosedCatFromLeftList,
                    "live",
                    false
                )!!
            var sdf: SimpleDateFormat?
            sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context!!))

            // Now plus Common.getTimeShiftMilliSeconds, formatted as yyyyMMddHHmmss in the
            // configured time zone, is the moment whose programmes getEPGTesting returns.
            val y =
                sdf.format(LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context))
            // The EPG query runs only when the setting is on and a repository exists.
            val showEPGInChannelsList = Common.getShowEPGInChannelsList(context!!)
            val epgOnList0eight =
                if (showEPGInChannelsList && Common.repo != null) Common.repo!!.getEPGTesting(
                    null,
                    y
                ) else null
            // TYPE_M3U channels are matched by URL, others by stream ID, each against what the
            // play paths stored.
            tempCurrentPlayingChannelPositionInTheAdaper =
                if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_M3U)) {
                    loginPreferencesSharedPref?.getString(
                        "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                        ""
                    )!!
                } else {
                    loginPreferencesSharedPref?.getString(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                        ""
                    )!!
                }
            if (liveListDetailAvailableChannels.size > 0) {
                // There is no break, so with duplicate IDs the last match sets
                // selectedPositionOfLeftSideChannel and opened_vlc_id.
                for (i in liveListDetailAvailableChannels.indices) {
                    if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_M3U)) {
                        if (liveListDetailAvailableChannels[i]?.url.equals(
                                tempCurrentPlayingChannelPositionInTheAdaper
                            )
                        ) {
                            selectedPositionOfLeftSideChannel = i
                            this.opened_vlc_id = i
                        }
                    } else {
                        if (liveListDetailAvailableChannels[i]?.streamId.equals(
                                tempCurrentPlayingChannelPositionInTheAdaper
                            )
                        ) {
                            selectedPositionOfLeftSideChannel = i
                            this.opened_vlc_id = i
                        }
                    }
                    // Every field is copied one by one into a fresh model, so the list ends up
                    // holding new objects.
                    val tempLiveListDetail = LiveStreamsDBModel()
                    tempLiveListDetail.num = liveListDetailAvailableChannels[i]?.num
                    tempLiveListDetail.name = liveListDetailAvailableChannels[i]?.name
                    tempLiveListDetail.streamType =
                        liveListDetailAvailableChannels[i]?.streamType
                    tempLiveListDetail.streamId = liveListDetailAvailableChannels[i]?.streamId
                    tempLiveListDetail.streamIcon =
                        liveListDetailAvailableChannels[i]?.streamIcon
                    tempLiveListDetail.epgChannelId =
                        liveListDetailAvailableChannels[i]?.epgChannelId
                    tempLiveListDetail.added = liveListDetailAvailableChannels[i]?.added ?: ""
                    tempLiveListDetail.categoryId =
                        liveListDetailAvailableChannels[i]?.categoryId
                    tempLiveListDetail.customSid =
                        liveListDetailAvailableChannels[i]?.customSid
                    tempLiveListDetail.tvArchive =
                        liveListDetailAvailableChannels[i]?.tvArchive
                    tempLiveListDetail.directSource =
                        liveListDetailAvailableChannels[i]?.directSource
                    tempLiveListDetail.tvArchiveDuration =
                        liveListDetailAvailableChannels[i]?.tvArchiveDuration
                    tempLiveListDetail.typeName =
                        liveListDetailAvailableChannels[i]?.typeName
                    tempLiveListDetail.categoryName =
                        liveListDetailAvailableChannels[i]?.categoryName
                    tempLiveListDetail.seriesNo =
                        liveListDetailAvailableChannels[i]?.seriesNo
                    tempLiveListDetail.live = liveListDetailAvailableChannels[i]?.live
                    tempLiveListDetail.contaiinerExtension =
                        liveListDetailAvailableChannels[i]?.contaiinerExtension
                    tempLiveListDetail.url = liveListDetailAvailableChannels[i]?.url
                    tempLiveListDetail.tsLink = liveListDetailAvailableChannels[i]?.tsLink
                    tempLiveListDetail.m3u8Link =
                        liveListDetailAvailableChannels[i]?.m3u8Link
                    tempLiveListDetail.setLinks(liveListDetailAvailableChannels[i]?.links)
                    tempLiveListDetail.isAdult = liveListDetailAvailableChannels[i]?.isAdult
                    // Each channel scans the whole EPG result and takes the first row whose
                    // channel equals its epgChannelId; the percent becomes elapsed percent as in
                    // showEPGAsync.
                    if (showEPGInChannelsList && epgOnList0eight != null && epgOnList0eight.isNotEmpty()) {
                        for (j in epgOnList0eight.indices) {
                            if (liveListDetailAvailableChannels[i]?.epgChannelId.equals(
                                    epgOnList0eight[j]!!.channel
                                )
                            ) {
                                val startTime = Common.epgTimeConverter(
                                    epgOnList0eight[j]!!.start,
                                    context
                                )
                                val endTime = Common.epgTimeConverter(
                                    epgOnList0eight[j]!!.stop, context
                                )
                                var epgNowPercent =
                                    Common.getPercentageLeft(startTime, endTime, context)
                                if (epgNowPercent != 0) epgNowPercent = 100 - epgNowPercent
                                tempLiveListDetail.epgPercentage = epgNowPercent
                                tempLiveListDetail.programName = epgOnList0eight[j]!!
                                    .title
                                break
                            }
                        }
                    }
                    tempLiveListWithCatLeftSide.add(tempLiveListDetail)
                }
            }
            // The copies replace the content of the list object the repository returned, so the
            // field keeps the same reference.
            liveListDetailAvailableChannels.clear()
            liveListDetailAvailableChannels.addAll(tempLiveListWithCatLeftSide)
        } catch (exc: Exception) {
        }
        return "all_channels_with_cat"
    }

    // False while the field is null or the loader is not VISIBLE.
    fun checkLoaderisVisible(): Boolean {
        if (app_video_loading != null) {
            return if (app_video_loading!!.visibility == View.VISIBLE) {
                true
            } else {
                false
            }
        }
        return false
    }

    // Reads the first install time in milliseconds through getPackageInfoCompat for the given
    // context's package; returns 0 when the package is not found.
    fun cit(context: Context): Long {
        try {
            val packageManager = this.packageManager
            val packageInfo = packageManager.getPackageInfoCompat(
                context.packageName, 0
            )
            return packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    // Parses both strings with format and converts the gap to whole days, truncating: 47 hours
    // gives 1, and an oldDate later than newDate gives a negative count. Any null or parse failure
    // returns 0.
    fun df(
        format: SimpleDateFormat, oldDate: String?, newDate: String?,
    ): Long {
        try {
            return TimeUnit.DAYS.convert(
                format.parse(newDate!!)!!.time - format.parse(oldDate!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
        }
        return 0
    }
    // Ignores a null or empty ID. Otherwise cancels an active load, loads on the IO dispatcher
    // into a Ref holder through loadEpgData, then fills the progress bar and the now and next
    // views on the main thread using the key layout of showEPGAsync. Because withContext checks
    // for cancellation when it returns, a load cancelled by a newer call never writes into the
    // views.
    fun fetchEPGFromDB(epgChannelId: String?) {
        if(epgChannelId!=null && epgChannelId.isNotEmpty()) {
            try {
                if (fetchEPGFromDBJOB?.isActive == true) {
                    fetchEPGFromDBJOB?.cancel()
                    fetchEPGFromDBJOB?.cancelChildren()
                }
            } catch (e: Exception) {
            }

            fetchEPGFromDBJOB = lifecycleScope.launch(Dispatchers.Main) {
                // Ref.ObjectRef acts as an out parameter: the task stores its map in element.
                var b: Ref.ObjectRef<HashMap<String, ArrayList<String>?>?> = Ref.ObjectRef()
                withContext(Dispatchers.IO) {
                    loadEpgData(b, epgChannelId!!)
                }

                try {
                    // With no "0" lines the views keep what they showed, which may be the previous
                    // channel's programme.
                    if(b.element!=null && b.element?.get("0") != null && b.element?.get("0")!!.size>0) {
                        // "3" holds the progress of the current program
                        if(b.element?.get(
                            "3"
                        ) != null){

                            b.element?.get(
                            "3"
                        )?.let{
                            if(it[0]!=null){
                                // Example: "3" holding "70" sets the bar to 70.
                                binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = b.element?.get(
                                    "3"
                                )?.get(0)!!.toInt()
                            }
                            else{
                                binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = 0
                            }
                        }
                        }

                        // Each view is filled in its own try, so a list with only the three now
                        // lines sets the current programme and time, while indexes 3 and 4 throw
                        // and the next views fall back to the now_program_found string and "".
                        try{
                            if (b.element?.get(
                                    "0")!![0] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text =
                                    b.element?.get(
                                        "0")!![0]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text =
                                    resources?.getString(R.string.now_program_found)
                            }

                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text =
                                resources?.getString(R.string.now_program_found)
                        }

                        try{
                            if (b.element?.get(
                                    "0")!![1] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text =
                                    b.element?.get(
                                        "0")!![1]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                            }
                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                        }

                        try{
                            if (b.element?.get(
                                    "0")!![3] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =
                                    b.element?.get(
                                        "0")!![3]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =
                                    resources?.getString(R.string.now_program_found)
                            }
                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =
                                resources?.getString(R.string.now_program_found)
                        }

                        try {
                            if (b.element?.get(
                                    "0")!![4] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text =
                                    b.element?.get(
                                        "0")!![4]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                            }
                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                        }
                    }
                }catch (ee: java.lang.Exception){
                }
            }
        }
    }


    // Get the selected category ID
    val selectedCategoryID: String
        get() {
            return choosedCatFromLeftList
        }

    val selectedChannelStreamID: String?
        get() {
            return currentlyPlayingChannelStreamID
        }

    // On API 33 and later the PackageInfoFlags overload is used, on older versions the deprecated
    // int overload. A missing package throws NameNotFoundException, which cit catches.
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    // Returns an empty list when no helper exists.
    fun getTracksList(position: Int): java.util.ArrayList<ExoTrackModel> {
        return playerHelper?.getTracksList(position)
            ?: java.util.ArrayList()
    }


    // Handles a channel picked at position. onBackPress runs first, so with the box open it slides
    // down; picking the channel already playing stops there. Otherwise the steps match
    // playChannelFirstTime for a single model.
    fun handleChannelClick(
        position: Int,
        liveChannel: LiveStreamsDBModel?
    ) {
        try {
            onBackPress()
            if (currentProgramStreamID == liveChannel?.streamId) {
                return
            }

            catID = choosedCatFromLeftList
            firstplayedChannelNumber = Common.parseIntZero(liveChannel?.num ?: "")
            firstplayedCatNumber = liveChannel?.categoryId ?: ""
            currentProgramStreamID = liveChannel?.streamId ?: ""
            // The same singleton as VideoInfo.myObj in the other play paths.
            VideoInfo.getMyObj().liveRecentlyWatchedStreamID_URL = currentProgramStreamID

            // The special category IDs keep the category picked from the left list
            if (catID != "-1" && catID != "0" && catID != "-6") {
                catID = liveChannel?.categoryId ?: ""
                catName = liveChannel?.categoryName ?: ""
            }
            currentChannelLogo = liveChannel?.streamIcon ?: ""
            currentEpgChannelID = liveChannel?.epgChannelId ?: ""
            currentlyPlayingChannelStreamID = liveChannel?.streamId

            updateChannelLogo(currentChannelLogo)
            fetchEPGFromDB(currentEpgChannelID)
            opened_vlc_id = position
            if (currentAPPType == AppConst.TYPE_API) {
                playerHelper?.liveChannelSelectedXtreamCodesTriggered(
                    position,
                    rq,
                    liveChannel,
                    currentEpgChannelID,
                    currentChannelLogo,
                    mFilePath,
                    allowedFormat,
                    fullScreen
                )
            } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                playerHelper?.liveChannelSelectedOneStream(
                    position,
                    rq,
                    liveChannel,
                    currentEpgChannelID,
                    currentChannelLogo,
                    allowedFormat,
                    fullScreen
                )
            }

            loginPreferencesSharedPref?.edit()?.putString(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                    liveChannel?.streamId
                )?.apply()
            loginPreferencesSharedPref?.edit()
                ?.putString("LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U", liveChannel?.url)
                ?.apply()
            loginPreferencesSharedPref?.edit()?.putInt(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                    position
                )?.apply()
        } catch (e: Exception) {
            Log.e("loggg", "exception")
        }
    }

    // This and hideDialogShadow hide the same shadow view.
    fun hideShadowBehindDialog() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }

    fun hideDialogShadow() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }


    // Runs only while the header is visible: starts the fade-out on every group, then sets them
    // GONE; brightness, play-pause and volume are faded and hidden only when they were visible.
    override fun hideHeaderFooter() {
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.startAnimation(fade_out)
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
    // Loads on the IO dispatcher, then on the main thread flags adult categories and builds the
    // adapter, which plays the opened channel. The launch is tied to lifecycleScope, so it is
    // cancelled if the activity is destroyed.
    fun loadSelectedCategoryChannels() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                loadSelectedCategoryChannelsData(this@LiveTVChannelPlayerActivityEPGReminder)
            }
            if (Common.isAdultContent(choosedCatFromLeftList)) {
                shouldBlockSelectedCategoryChannels = true
            }
            setChannelListLeftSideAdapter(liveListDetailAvailableChannels)
        }
    }

    // The player reads its track lists again, as the IJK view asks after a deselect.
    fun fetchTracksInfo() {
        playerHelper?.fetchTracksInfoTriggered()
    }

    // Runs LiveTVEPGReminderLoadCategoryTask for this activity; loadSelectedCategoryChannels calls
    // it on the IO dispatcher.
    private fun loadSelectedCategoryChannelsData(reminder: LiveTVChannelPlayerActivityEPGReminder) {
        LiveTVEPGReminderLoadCategoryTask(reminder).execute()
    }

    // The typed holder is cast to Ref.ObjectRef<Any?> because the task takes that type; Kotlin
    // cannot check the cast, hence the suppression.
    @Suppress("UNCHECKED_CAST")
    private fun loadEpgData(map: Ref.ObjectRef<HashMap<String, ArrayList<String>?>?>, currentEpgChannelID: String) {
        LiveTVEPGReminderFetchEPGTask(map as Ref.ObjectRef<Any?>, this, currentEpgChannelID).execute()
    }

    // Closes one layer per press: the related-channels box, else the settings box, else the
    // visible controls; only with nothing open does it finish. If the click-to-play view is
    // visible while the controls are up, it hides them and finishes at once. Errors are swallowed.
    fun onBackPress() {
        try {
            stopHeaderFooterRunnable()
            if (binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.startAnimation(
                    episodesBoxSlideDown
                )
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility = View.GONE
                return
            } else if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.startAnimation(trans_right_out)
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility = View.GONE
                return
            }
            if (fullScreen) {
                if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(
                        fade_out
                    )
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness
                            ?.visibility == View.VISIBLE
                    ) {
                        binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(
                            fade_out
                        )
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_out)
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(fade_out)
                    }
                    binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility =
                        View.GONE
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness
                            ?.visibility == View.VISIBLE
                    ) {
                        binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.GONE
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.GONE
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.GONE
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llClickToPlay?.visibility == View.VISIBLE) {
                        finish()
                    }
                    return
                }
                finish()
            }
        } catch (e: Exception) {
        }
    }


// Sets up the player and its views when the screen is created, and
// tears down the player, traffic measuring and back-press handling when it is destroyed.

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated and context set first, since the helper and
        // initializeVariables both read views and context.
        super.onCreate(savedInstanceState)
        binding = ActivityLiveTvchannelPlayerIjkBinding.inflate(layoutInflater)
        val view: View = binding!!.root
        setContentView(view)
        context = this@LiveTVChannelPlayerActivityEPGReminder

        // A Firebase failure leaves the reference null and rootNode empty.
        if (Common.getAppStoragePreferenceMode(this) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference = FirebaseDatabase.getInstance().reference
                rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (e: Exception) {
            }
        }

        // The helper gets all three video views and the "live" mode, plus this activity as its
        // callback listener.
        playerHelper = SmartersLivePlayerHelper(
            context,
            binding!!.layoutSmartersPlayerLiveIjk.videoView,
            binding!!.layoutSmartersPlayerLiveIjk.videoViewExoPlayer,
            binding!!.layoutSmartersPlayerLiveIjk.videoViewVlcPlayer,
            this,
            "live"
        )

        // Checked with contains in this order, so a type string containing TYPE_M3U is taken as
        // M3U first; anything unmatched is treated as TYPE_API.
        val currentAPPType: String = Common.getCurrentAPPType(this@LiveTVChannelPlayerActivityEPGReminder)
        if (currentAPPType.contains(AppConst.TYPE_M3U)) {
            this.currentAPPType = AppConst.TYPE_M3U
        } else if (Common.getCurrentAPPType(this@LiveTVChannelPlayerActivityEPGReminder)
                .contains(AppConst.TYPE_ONESTREAM_API)) {
            this.currentAPPType = AppConst.TYPE_ONESTREAM_API
        } else {
            this.currentAPPType = AppConst.TYPE_API
        }
        // Runs before initializeVariables so the list is configured before the adapter is
        // attached.
        setupRelatedChannelsRecyclerviewPlayerForOneTime()
        // Needs currentAPPType, which the lines above set.
        initializeVariables()
        handleBackPress()
        rotatePlayerIconsForRTL()

        binding!!.layoutSmartersPlayerLiveIjk.tvNetworkSpeed.text = ""
        binding!!.layoutSmartersPlayerLiveIjk.ivNetworkSpeed.visibility = View.GONE
        binding!!.layoutSmartersPlayerLiveIjk.tvNetworkSpeed.visibility = View.GONE
        // The !! throws when the preferences could not be opened.
        showNetworkConnectionSpeedInPlayerScreen = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!
        // The meter is created only when the setting is "true" at this point; turning the setting
        // on later does not create it.
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            trafficSpeedMeasure = TrafficSpeedMeasure(TrafficSpeedMeasure.TrafficType.ALL)
            trafficSpeedMeasure!!.startMeasuring()
        }
    }

    // Stops the meter, releases every player, then clears and drops the helper before the base
    // call.
    override fun onDestroy() {
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) {
                    trafficSpeedMeasure!!.stopMeasuring()
                }
            }
        } catch (e: Exception) {
        }

        try {
            release(true)
        } catch (e: Exception) {
        }

        playerHelper?.clear()
        playerHelper = null

        super.onDestroy()
    }


/**
 * Live TV player screen: maps remote keys to control visibility, focus moves, play/pause
 * and channel switching.
 */

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Cases that end without a return fall through to super.onKeyDown, so the system's own
        // focus search still runs for them.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Ignore DPAD presses that arrive faster than DpadPauseTime
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                // Example: a press at 1000 ms is handled and stored; one at 1100 ms is 100 ms
                // later and is consumed unhandled; one at 1160 ms passes.
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // With the bottom icons, settings and related box all hidden, up shows the
                // controls; the inner check also needs the header hidden.
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                        ) {
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_play) {
                        // From play, up goes to back; from pause it does so only while the header
                        // shows.
                        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R.id.iv_pause) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                        ) {
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_back) {
                        // Down from back lands on play or pause, whichever is showing; from the
                        // track or switch-player icon it lands on next channel if visible, else
                        // crop.
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                                return true
                            } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                                return true
                            }
                        }
                    } else if (currentFocus?.id == R.id.iv_audio_subtitle_track) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                                return true
                            }
                            binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_switch_player) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                                return true
                            }
                            binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                            return true
                        }
                    }
                }
            }
            // Media keys refresh the EPG, then the helper toggles play and pause and swaps the two
            // buttons. On a blocked screen they fall through to the system.
            KeyEvent.KEYCODE_SPACE,
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (isPlayable) {
                    if (fullScreen) {
                        fetchEPGFromDB(currentEpgChannelID)
                    }

                    playerHelper?.mediaPlayPauseButtonTriggeredFromRemote(
                        event,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPause
                    )

                    return true

                }
            }
            // The block check comes before the throttle, so blocked presses leave
            // DPADLastPressTimeVOD untouched. With everything hidden, right refreshes the EPG and
            // shows the controls; left only shows them.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if(isLeftRightDPADEventBlocked()) return true
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        fetchEPGFromDB(currentEpgChannelID)
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    } else if (currentFocus?.id == R.id.iv_switch_player) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            // Right-to-left layouts mirror the moves: right from switch-player
                            // goes to back instead of the track icon.
                            if (Common.isSelectedLocaleRTL(this)) {
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                                }
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_audio_subtitle_track) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                                }
                            } else {
                                // In left-to-right layouts, right from the track icon keeps the
                                // focus where it is.
                                binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.ll_next_channel) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_back) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            // From back, right goes to switch-player, except in right-to-left
                            // where it is consumed without moving.
                            if (Common.isSelectedLocaleRTL(this)) {
                                return true
                            }
                            binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()

                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if(isLeftRightDPADEventBlocked()) return true
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    } else if (currentFocus?.id == R.id.iv_switch_player) {
                        // Left mirrors right: switch-player goes to back, or to the track icon in
                        // right-to-left; from the track icon it goes to switch-player, except in
                        // right-to-left where it is consumed.
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                                }

                            } else {
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                                }

                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_audio_subtitle_track) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                return true
                            }
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_back) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.ll_previous_channel) {
                        // From previous channel, left lands on play or pause, whichever is
                        // showing.
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()

                            } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                            }

                            return true
                        }
                    }
                }
            }
            // Channel keys click the next and previous buttons; they are consumed without effect
            // for adult categories and fall through on a blocked screen.
            KeyEvent.KEYCODE_CHANNEL_UP -> {
                if (isPlayable) {
                    if(shouldBlockSelectedCategoryChannels) return true
                    binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.performClick()
                    return true
                }
            }

            KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (isPlayable) {
                    if(shouldBlockSelectedCategoryChannels) return true
                    binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.performClick()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }


// Handles key presses, intents, lifecycle callbacks, traffic speed display and the header/footer views.

    override fun onStop() {
        // Stops the meter and releases the current player when the screen is no longer visible.
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.stopMeasuring()
            }
        } catch (e: Exception) {
        }
        try {
            release()
        } catch (e: Exception) {
        }
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Measuring stopped in onStop starts again when the screen comes back.
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.startMeasuring()
            }
        } catch (e: Exception) {
        }
    }

    // true releases every player the helper holds, as onDestroy does; the default releases only
    // the active one.
    fun release(shouldReleaseAllAvailablePlayer: Boolean = false) {
        try {
            if (shouldReleaseAllAvailablePlayer) {
                playerHelper?.releaseAllAvailablePlayers()
            } else {
                playerHelper?.release()
            }

        } catch (e: Exception) {
        }
    }

    // Centre or enter with nothing open refreshes the EPG, shows the controls and lets the helper
    // pick focus; otherwise the press goes to the system.
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (fullScreen && !(binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) && !(binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.VISIBLE) && !(binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.VISIBLE)) {
                    fetchEPGFromDB(currentEpgChannelID)
                    toggleHeaderAndFooter()
                    playerHelper?.inFullScreenDpadCenterPressed(
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox,
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPause,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay
                    )
                    return true
                } else {
                    return super.onKeyUp(keyCode, event)
                }
            }

            // Releasing up or down restarts the 5000 hide timer, so the controls stay up for that
            // long after the last move.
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
        }

        return super.onKeyUp(keyCode, event)
    }


    // An intent sent to this running instance is checked for a different channel.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent, false)
    }

    // Removes the listener so readings stop reaching this activity while paused; the meter itself
    // runs until onStop.
    override fun onPause() {
        super.onPause()
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.removeListener()
            }
        } catch (e: Exception) {
        }
    }

    // Re-reads the setting, registers this activity as listener or hides the speed views, and
    // replays the channel the helper reports after multi-screen; a null result replays index 0.
    override fun onResume() {

        super.onResume()
        showNetworkConnectionSpeedInPlayerScreen =
            loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_NETWORK_SPEED,
                AppConst.defaultNetworkSpeed
            ) ?: AppConst.defaultNetworkSpeed

        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.registerListener(this)
            } else {
                hideNetworkSpeedView()
            }
        } catch (e: Exception) {
        }

        if (replayChannelAfterMultiscreenClosed) {
            playNextChannel(playerHelper?.replayChannelAfterMultiscreenCloseTriggered() ?: 0)
        }
    }

    // Three bands on downstream: below 1024 slow, 1024 to 5120 average, above 5120 fast. Example:
    // 3000 shows the average icon and label. A NaN matches no band and leaves the views as they
    // were. The changes are posted with runOnUiThread because views may only be changed on the
    // main thread.
    override fun onTrafficSpeedMeasure(upstream: Double, downstream: Double) {
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            runOnUiThread {
                when {
                    downstream < 1024 -> {
                        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setImageResource(R.drawable.speed_slow)
                        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text =
                            getString(R.string.label_slow)
                    }
                    downstream >= 1024 && downstream <= 5120 -> {
                        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setImageResource(R.drawable.speed_average)
                        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text =
                            getString(R.string.label_average)
                    }
                    downstream > 5120 -> {
                        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setImageResource(R.drawable.speed_fast)
                        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text =
                            getString(R.string.label_fast)
                    }
                }
            }
        }else{
            hideNetworkSpeedView()
        }

    }

    fun shouldBlockLeftRightDPADEvent(shouldBlock: Boolean) {
        blockLeftRightDPADEvent = shouldBlock
    }

    fun showDialogShadow() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.VISIBLE
    }

    // Runs only when both the settings box and the header are hidden; refreshes the logo, fades in
    // the five groups and focuses pause if shown, otherwise play.
    fun showHeaderFooter() {
        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE) {
            updateChannelLogo(currentChannelLogo)

            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.startAnimation(fade_in)

            binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.VISIBLE

            try {
                if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                }
            } catch (e: Exception) {
            }
        }
    }

    // Variant used by restartCurrentLiveChannel: fades in only the header and whichever of the
    // brightness, play-pause and volume groups were hidden.
    fun showHeaderFooterMobile() {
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

    // Shows a new switch-player dialog after closing any old one; picking a player calls
    // stopResumePlayer. Both dismiss and cancel tell the helper the options closed and clear the
    // field, and the shadow behind the dialog is shown last.
    fun showSwitchPlayerDialog() {
        dismissSwitchPlayerDialog()
        switchPlayerDialog = CustomDialogSwitchPlayer(
            this,
            "live",
            playerHelper?.currentlySelectedPlayerInHelper,
            onEventInvoked = { ipmc, b ->
                stopResumePlayer(ipmc, b)
            },
            onDialogDismissed = {
                if (switchPlayerDialog != null) {
                    switchPlayerDialog?.dismiss()
                    switchPlayerDialog = null
                }
            },
        )
        switchPlayerDialog?.show()
        switchPlayerDialog?.setOnDismissListener {
            stopHeaderFooterRunnable()
            playerHelper?.playerOptionClosedTriggered()
            dismissSwitchPlayerDialog()
        }

        switchPlayerDialog?.setOnCancelListener {
            stopHeaderFooterRunnable()
            playerHelper?.playerOptionClosedTriggered()
            dismissSwitchPlayerDialog()
        }
        showDialogShadow()
    }

    // Delegates to the helper's stopHeaderFooterRunnableTriggered; the overlay paths call it
    // before changing the controls, usually followed by autoHideAfterFewSeconds.
    fun stopHeaderFooterRunnable() {
        playerHelper?.stopHeaderFooterRunnableTriggered()
    }

    // Hides the controls before the switch-player dialog opens.
    fun switchPlayerEventTriggered() {
        stopHeaderFooterRunnable()
        hideHeaderFooter()
        showSwitchPlayerDialog()
    }

    // Chooses a placeholder by night mode, then loads the logo with Glide resized to 80 by 55 with
    // that placeholder; a null or empty URL, or any error, shows the placeholder directly.
    fun updateChannelLogo(currentChannelLogo: String?) {
        var channelLogo = 0
        try {
            channelLogo = if (Common.getNightMode(context)) {
                R.drawable.logo_announcements
            } else {
                R.drawable.logo_announcements_dark
            }
        } catch (f: Exception) {
            // keeps 0 as the placeholder when the night mode can't be read
        }
        try {
            if (currentChannelLogo != null && currentChannelLogo != "") {
                Glide.with(context!!)
                    .load(currentChannelLogo)
                    .override(80, 55)
                    .placeholder(channelLogo)
                    .into(
                        binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo!!,
                    )
            } else {
                binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context?.resources!!,
                        channelLogo,
                        null,
                    ),
                )
            }
        } catch (e: Exception) {
            binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context?.resources!!,
                    channelLogo,
                    null,
                ),
            )
        }
    }

    // Required by the listener interface; the updated link is ignored here.
    override fun currentLinkToPlayUpdated(updatedOneStreamUrl: String) {
    }

    // Threshold for the install-age check in initializeVariables; the check applies when df's day
    // count is at least this value.
    fun ux(): Int {
        return 0
    }


// Holds the focus-change handling for the player's overlay buttons, which animates them and
// shows or hides the matching layouts. The binding field is declared here.

    inner class OnFocusChangeAccountListener(private val view: View?) : View.OnFocusChangeListener {
        /**
         * Acts only when hasFocus is true, animating the held view's alpha to 0.6 over 150 ms.
         */
        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alpha: Float = if (hasFocus) 0.6f else 0.5f
                val animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                animator.duration = 150
                animator.start()
            }
        }

        /**
         * The scale animations act on the view given to the constructor, not on the v passed to
         * onFocusChange, and each runs for 150 ms.
         */
        private fun performScaleXAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 150
            animator.start()
        }

        private fun performScaleYAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 150
            animator.start()
        }

        // Tags "8", "10", "11" and "12" are deliberately left without any change.
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Tags are compared as strings, so a non-string tag matches nothing. Focus gain on
            // "1", "2" and "222" adds the focused shadow, scales to 1.08 and shows the matching
            // label layout; "3" and "9" get only the shadow and the scale.
            if (hasFocus) {
                if (view != null && view.tag != null && view.tag == "1") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llBack != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llBack!!.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "2") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings!!.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "222") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer!!.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    // Tags "4"–"7", "13", "14" and "44" only swap the background, with no scaling.
                    // On focus they get icon_shadow_light, fetched through ResourcesCompat.getDrawable.
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "5") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "6") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "7") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                } else if (view != null && view.tag != null && view.tag == "13") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "14") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "44") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                }
            } else {
                // Focus loss undoes the gain: the plain shadow, scale back to 1 and the label
                // layout hidden again.
                if (view != null && view.tag != null && view.tag == "1") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llBack != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llBack!!.visibility = View.GONE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "2") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings!!.visibility = View.GONE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "222") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer!!.visibility = View.GONE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    // The light-shadow group loses its background entirely when focus leaves.
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "5") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "6") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "7") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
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
