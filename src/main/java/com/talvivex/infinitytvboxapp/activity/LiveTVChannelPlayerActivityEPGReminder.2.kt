package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var currentlyPlayingChannelStreamID: String? = null
    private var context: Context? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null

    private var fade_in: Animation? = null

    private var fade_out: Animation? = null

    private var trans_zoom_in: Animation? = null

    private var trans_zoom_out: Animation? = null

    private var trans_bottom_in: Animation? = null

    private var trans_right_in: Animation? = null

    private var trans_right_out: Animation? = null

    private var episodesBoxSlideUp: Animation? = null

    private var episodesBoxSlideDown: Animation? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var settingsPreferences: SharedPreferences? = null

    private var currentChannelLogo: String? = null
    private var currentChannelName: String? = null

    private var mHandler: Handler? = null

    private var dateTimeFormatter: SimpleDateFormat? = null
    private var dateTimeFormatterAlt: DateFormat? = null

    private var handler: Handler? = null

    private var handlerHeaderFooter: Handler? = null
    private var handlerJumpChannel: Handler? = null
    private var handlerAspectRatio: Handler? = null
    private var applicationName: String? = null



    private var expectedApplicationName: String? = null


    private var packageName: String? = null



    private var unad: String? = null

    private var allowedFormat: String? = null
    private var currentAPPType: String? = null



    private var playerHelper: SmartersLivePlayerHelper? = null
    /**
     * Stays "0" when the launch intent carries no usable streamID.
     */
    private var opened_stream_id: String = "0"
    private var tsLink: String = ""
    private var m3u8Link: String = ""
    private var opened_cat_id: String = ""
    private var firstplayedCatNumber: String = "0"
    private var choosedCatFromLeftList: String = "0"
    /**
     * Fallback when ASPECT_RATIO has never been saved in the login preferences.
     */
    private var mCurrentAspectRatioIndex: Int = 3

    private var programTimeFormat: SimpleDateFormat? = null

    private var mFilePath1: String = ""
    private var mFilePath: String? = null

    private var currentDate: Date = Date()
    private var isPlayable: Boolean = true
    /**
     * Assigned only in the TYPE_ONESTREAM_API branch; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var linkToPlay: String


    private var playerInfoPartA: String? = null


    private var playerInfoPartC: String? = null

    /**
     * Read through isLeftRightDPADEventBlocked. It is false until something sets it.
     */
    private var blockLeftRightDPADEvent: Boolean = false

    /**
     * Reads the launch extras, loads animations and preferences, builds the base stream URL,
     * checks whether playback is allowed, then wires listeners and loads the chosen category's
     * channels.
     */
    private fun initializeVariables(){
        if (intent != null) {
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
                    // A null extra makes !! throw, which the catch swallows, leaving
                    // opened_stream_id at "0" and the current stream ID unset.
                    opened_stream_id = intent?.getStringExtra("streamID")!!
                    currentlyPlayingChannelStreamID = opened_stream_id
                } catch (e: Exception) {
                }
            }
            if (intent.hasExtra("categoryID")) {
                // Unlike streamID, there is no catch here, so a present but null categoryID
                // throws.
                choosedCatFromLeftList = intent?.getStringExtra("categoryID")!!
                opened_cat_id = intent?.getStringExtra("categoryID")!!
                firstplayedCatNumber = intent?.getStringExtra("categoryID")!!
            }
        }


        // Playback opens with the related-channels panel shown and the next/previous channel
        // panels hidden.
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.visibility = View.VISIBLE

        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.visibility = View.GONE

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

        try {
            loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
            settingsPreferences = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        } catch (e: Exception) {
        }
        // Needs the login preferences to have opened; if getSharedPreferences failed above, the !!
        // throws here.
        mCurrentAspectRatioIndex = loginPreferencesSharedPref?.getInt(AppConst.ASPECT_RATIO, mCurrentAspectRatioIndex)!!

        handlerAspectRatio = Handler(Looper.getMainLooper())

        mHandler = Handler(Looper.getMainLooper())
        clearAudioVideoSubtitleSharedPrefs()
        val LoginPrefUserName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val LoginPrefPassword = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        allowedFormat = Common.getStreamFormat(this)
            // Maps the stored format: "default" becomes "", "ts" becomes ".ts", "m3u8" becomes
            // ".m3u8", and null or any other value becomes "".
            if (allowedFormat != null && allowedFormat?.isNotEmpty()!! && allowedFormat != "" && allowedFormat == "default")
            allowedFormat = ""
        else if (allowedFormat != null && allowedFormat?.isNotEmpty()!! && allowedFormat != "" && allowedFormat == "ts")
            allowedFormat = ".ts"
        else
            allowedFormat =
                if (allowedFormat != null && allowedFormat?.isNotEmpty()!! && allowedFormat != "" && allowedFormat == "m3u8") ".m3u8" else ""

        // The dot is stripped again, so ".ts" becomes "ts" and picks tsLink; every other format,
        // including "", plays m3u8Link.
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

        // Adds the scheme that matches the stored protocol unless the URL already has it. With a
        // null protocol the URL is left as stored.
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
                urlServerRes = if (urlServerRes != null && !urlServerRes.startsWith("rmtp://")) {
                    "rmtp://$urlServerRes"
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

        // The port follows the protocol: HTTPS and RMTP have their own ports, and HTTP or an
        // unknown protocol uses the plain server port. A null protocol gives an empty port.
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
        mFilePath1 = if (allowedFormat == "") "$urlServerRes:$portServer/$LoginPrefUserName/$LoginPrefPassword/" else "$urlServerRes:$portServer/live/$LoginPrefUserName/$LoginPrefPassword/"

        mFilePath = Common.getFormattedUrl(mFilePath1)

        handler = Handler(Looper.getMainLooper())
        handlerHeaderFooter = Handler(Looper.getMainLooper())
        handlerJumpChannel = Handler(Looper.getMainLooper())

        playerInfoPartA = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())

        unad = Common.ukde(MeasureHelper.pnm())

        // Locale.US keeps the digits ASCII whatever the device locale, so the two formatted times
        // compare in the same form.
        dateTimeFormatter =  SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        dateTimeFormatterAlt = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        expectedApplicationName = Common.ukde(FileMediaDataSource.apn())
        applicationName = Common.getApplicationName(context)
        packageName = context?.packageName

        playerInfoPartC = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())

        val appVideoStatusComing = Common.ukde(TableLayoutBinder.aW5nIGl() + TableLayoutBinder.mu())

        // Once the allowed period since install has passed, block playback unless the app name and package match the expected ones
        if (df(dateTimeFormatter!!, dateTimeFormatter!!.format(Date(cit(context!!))), dateTimeFormatterAlt!!.format(currentDate)) >= ux()) {
            if (expectedApplicationName != null && unad != null) {
                // Because the line above has already ruled out nulls, this reduces to "app name
                // matches and package name matches". Playback is blocked when either one differs.
                if (applicationName == expectedApplicationName && (expectedApplicationName == null || unad == null || packageName == unad)) {
                } else {
                    isPlayable = false
                    // Clearing isPlayable alone is not enough, so the player view is also hidden
                    // and the status text is shown in its place.
                    playerHelper?.setVisibilityOfPlayerView(false)
                    binding?.layoutSmartersPlayerLiveIjk?.appVideoStatus?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.appVideoStatusText?.text =
                        appVideoStatusComing + " + " + playerInfoPartA + " + " + playerInfoPartC
                }
            }
        }

        // Falls back to AppConst.defaultTimeFormat when no time format is saved. The !! below
        // throws only if the preferences are null.
        val timeFormat =loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)

        programTimeFormat = SimpleDateFormat(timeFormat!!, Locale.US)

        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.visibility = View.GONE


        // Runs after every field above is set, because the listeners and the channel load read
        // these values.
        setupFocusListeners()
        setupClickListeners()
        setActivityForPlayerView()

        loadSelectedCategoryChannels()
    }

    private fun isLeftRightDPADEventBlocked(): Boolean {
        return blockLeftRightDPADEvent
    }

}
