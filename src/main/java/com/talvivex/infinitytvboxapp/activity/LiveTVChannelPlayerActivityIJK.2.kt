package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.talvivex.infinitytvboxapp.AppResources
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

/**
 * Live TV player activity. It receives traffic speed updates and callbacks from
 * SmartersLivePlayerHelper.
 */
class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var allowedFormat: String? = null
    private var autoPlay = true
    private var fmw: String? = null
    /**
     * "0" remains when the intent carries no categoryID.
     */
    private var choosedCatFromLeftList: String = "0"
    private var currentAPPType: String? = null
    private var currentChannelLogo: String? = null
    private var currentChannelName: String? = null
    private var currentDate: Date = Date()
    private var currentlyPlayingChannelStreamID: String? = null
    private var expectedPackageName: String? = null
    private var elv: String? = null
    private var firstplayedCatNumber: String = "0"
    private var m3u8Link: String = ""
    private var mFilePath1: String = ""
    private var mFilePath: String? = null

    private var handler: Handler? = null
    private var mHandler: Handler? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_right_in: Animation? = null
    private var trans_right_out: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_zoom_out: Animation? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null

    private var episodesBoxSlideUp: Animation? = null
    private var episodesBoxSlideDown: Animation? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var settingsPreferences: SharedPreferences? = null

    private var context: Context? = null
    /**
     * Index 3 is used only when no aspect ratio has been stored in the login preferences.
     */
    private var mCurrentAspectRatioIndex = 3

    private var playerHelper: SmartersLivePlayerHelper? = null

    private var dateFormat: DateFormat? = null
    private var timestampParser: SimpleDateFormat? = null
    private var programTimeFormat: SimpleDateFormat? = null
    private var handlerHeaderFooter: Handler? = null
    private var handlerJumpChannel: Handler? = null

    private var handlerAspectRatio: Handler? = null
    private var applicationName: String? = null
    private var expectedAppName: String? = null
    private var packageName: String? = null
    private var blockLeftRightDPADEvent = false

    private var opened_stream_id: String = "0"
    private var tsLink: String = ""
    private var opened_cat_id: String = ""
    private lateinit var linkToPlay: String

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
            // If the extra is present but null, the !! throws and is caught, so opened_stream_id
            // stays "0" and currentlyPlayingChannelStreamID stays null.
            if (intent.hasExtra("streamID")) {
                try {
                    opened_stream_id = intent?.getStringExtra("streamID")!!
                    currentlyPlayingChannelStreamID = opened_stream_id
                } catch (e: Exception) {
                }
            }
            // This is not guarded like streamID: a present but null categoryID throws here. All
            // three category fields start from the same value.
            if (intent.hasExtra("categoryID")) {
                choosedCatFromLeftList = intent?.getStringExtra("categoryID")!!
                opened_cat_id = intent?.getStringExtra("categoryID")!!
                firstplayedCatNumber = intent?.getStringExtra("categoryID")!!
            }
        }

        // The player starts with the related channels row visible and the next/previous controls
        // hidden.
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.visibility = View.VISIBLE
        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.visibility = View.GONE

        // Configuring animations
        fadeIn = AnimationUtils.loadAnimation(context, AppResources.anim.fade_in)
        fadeOut = AnimationUtils.loadAnimation(context, AppResources.anim.fade_out)
        trans_top_in =
            AnimationUtils.loadAnimation(context, AppResources.anim.trans_top_in)
        trans_top_out =
            AnimationUtils.loadAnimation(context, AppResources.anim.trans_top_out)
        fade_in = AnimationUtils.loadAnimation(
            context,
            AppResources.anim.player_fade_in_animation
        )
        fade_out = AnimationUtils.loadAnimation(
            context,
            AppResources.anim.player_fade_out_animation
        )
        trans_zoom_in = AnimationUtils.loadAnimation(context, AppResources.anim.zoom_in)
        trans_zoom_out = AnimationUtils.loadAnimation(context, AppResources.anim.zoom_out)
        trans_bottom_in =
            AnimationUtils.loadAnimation(context, AppResources.anim.trans_bottom_in)
        trans_right_in =
            AnimationUtils.loadAnimation(context, AppResources.anim.subtitle_slide_in_right)
        trans_right_out =
            AnimationUtils.loadAnimation(context, AppResources.anim.subtitle_slide_out_right)
        episodesBoxSlideUp =
            AnimationUtils.loadAnimation(context, AppResources.anim.episodes_box_slide_up)
        episodesBoxSlideDown =
            AnimationUtils.loadAnimation(context, AppResources.anim.episode_box_slide_down)

        // Exceptions are swallowed here. The aspect ratio read just below uses !!, so
        // loginPreferencesSharedPref must be non-null once this block ends.
        try {
            loginPreferencesSharedPref =
                getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)
            settingsPreferences = getSharedPreferences(
                AppConst.SETTINGS_SHARED_PREFERENCE,
                0
            )
        } catch (e: java.lang.Exception) {
        }
        // getting previously stored aspect ratio
        mCurrentAspectRatioIndex = loginPreferencesSharedPref!!.getInt(
            AppConst.ASPECT_RATIO,
            mCurrentAspectRatioIndex
        )
        handlerAspectRatio = Handler(Looper.getMainLooper())

        mHandler = Handler(Looper.getMainLooper())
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
        allowedFormat = Common.getStreamFormat(this)
        // Maps the stored stream format to a file suffix: "ts" becomes ".ts" and "m3u8" becomes
        // ".m3u8". "default", null, empty or any other value becomes "".
        if (allowedFormat != null && allowedFormat!!.length > 0 && allowedFormat != "" && allowedFormat == "default") {
            allowedFormat = ""
        } else if (allowedFormat != null && allowedFormat!!.length > 0 && allowedFormat != "" && allowedFormat == "ts") {
            allowedFormat = ".ts"
        } else if (allowedFormat != null && allowedFormat!!.length > 0 && allowedFormat != "" && allowedFormat == "m3u8") {
            allowedFormat = ".m3u8"
        } else {
            allowedFormat = ""
        }
        // For this app type the dot is stripped again, so a "ts" format selects tsLink and every
        // other value selects m3u8Link. linkToPlay is lateinit and is assigned only in this
        // branch, so reading it for other app types throws UninitializedPropertyAccessException.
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
        // The scheme is added only when it is missing. Despite its name, httpsPort ends up holding
        // whichever port fits the protocol: the HTTP port for HTTP and unknown protocols, the RTMP
        // port for RMTP, and the HTTPS port for HTTPS. With a null protocol the port is left
        // empty.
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
                    if (!serverURL.startsWith("rmtp://")) {
                        serverURL = "rmtp://$serverURL"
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
            httpsPort = ""
        }
        if (allowedFormat == "") {
            mFilePath1 = "$serverURL:$httpsPort/$username/$password/"
        } else {
            mFilePath1 = "$serverURL:$httpsPort/live/$username/$password/"
        }
        this.mFilePath = Common.getFormattedUrl(mFilePath1)
        // Handlers initialized
        handler = Handler(Looper.getMainLooper())
        handlerHeaderFooter = Handler(Looper.getMainLooper())
        handlerJumpChannel = Handler(Looper.getMainLooper())

        elv = Common.ukde(
            IjkListPreference.pZGV()
                    + IjkListPreference.mv()
        )

        expectedPackageName = Common.ukde(
            MeasureHelper.pnm()
        )
        // Locale.US keeps digits and separators fixed whatever the device locale is. Both
        // formatters must share one pattern for the comparison below.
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

        // Both dates are formatted with the same pattern, so df receives two strings in one
        // layout. The name and package check below runs only when its result is at least ux().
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
            // Both expected values must be non-null for the check to apply. A mismatch in either
            // the application name or the package name is enough to stop playback.
            if (expectedAppName != null && expectedPackageName != null
                && !(applicationName == expectedAppName && packageName == expectedPackageName)
            ) {
                // playerHelper is not assigned in this method and may still be null here. In that
                // case only the status view is shown, and autoPlay=false is what keeps playback
                // from starting.
                autoPlay = false
                if (playerHelper != null) playerHelper!!.setVisibilityOfPlayerView(
                    false
                )
                binding?.layoutSmartersPlayerLiveIjk?.appVideoStatus?.visibility =
                    View.VISIBLE
                // The status text is built as statusPrefix, elv and fmw joined by " + ".
                binding?.layoutSmartersPlayerLiveIjk?.appVideoStatusText?.text =
                    (statusPrefix + " + "
                            + elv + " + "
                            + fmw)
            }
        }
        // The pattern comes from stored preferences. A malformed stored value makes
        // SimpleDateFormat throw IllegalArgumentException.
        programTimeFormat = SimpleDateFormat(
            loginPreferencesSharedPref!!.getString(
                AppConst.LOGIN_PREF_TIME_FORMAT,
                AppConst.defaultTimeFormat
            )!!, Locale.US
        )
        // Listeners and the player view are set up before the channels load.
        // loadSelectedCategoryChannels runs last, after autoPlay may have been turned off above.
        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.visibility = View.GONE
        setupFocusListeners()
        setupClickListeners()
        setActivityForPlayerView()
        loadSelectedCategoryChannels()
    }

    private fun isLeftRightDPADEventBlocked(): Boolean {
        return blockLeftRightDPADEvent
    }
}
