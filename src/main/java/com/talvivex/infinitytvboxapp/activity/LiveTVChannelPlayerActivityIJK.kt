package com.talvivex.infinitytvboxapp.activity

import kotlinx.coroutines.Job

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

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

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {


    private var currentAPPType: String? = null

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var firstplayedChannelNumber: Int = 0

    private var fullScreen = true


    private val DpadPauseTime = 150
    private var DPADLastPressTimeVOD: Long = 0

    private var context: Context? = null

    private var blockLeftRightDPADEvent = false
    private var mHandler: Handler? = null


    private var app_video_loading: ProgressBar? = null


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
    private var episodesBoxSlideDown: Animation? = null
    private var episodesBoxSlideUp: Animation? = null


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

    private var currentlyFocusedChannelIndex = 0

    private var mFilePath1 = ""

    private var currentDate: Date = Date()
    private var dateFormat: DateFormat? = null
    private var timestampParser: SimpleDateFormat? = null
    private var programTimeFormat: SimpleDateFormat? = null


    private var shouldBlockSelectedCategoryChannels: Boolean = false


    private var rq: Boolean = true
    private var currentEpgChannelID: String? = null


    private var replayChannelAfterMultiscreenClosed: Boolean = false
    private var switchPlayerDialog: CustomDialogSwitchPlayer? = null
    private var fetchEPGFromDBJOB: Job? = null

    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null


    /*
    * Firebase database reference
    * */
    private var firebaseDBReference: DatabaseReference? = null

    private var firmwareVersion: String? = null

    /*
    * used to get currently playing channel stream ID and name
  * */
    private var currentlyPlayingChannelStreamID: String? = null
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var currentChannelName: String? = null
    private var currentChannelLogo: String? = null

    private var mFilePath: String? = null
    private var allowedFormat: String? = null


    /*
    it holds currently active category ID in player screen
     */
    private var choosedCatFromLeftList: String = "0"


    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null
    private var showNetworkConnectionSpeedInPlayerScreen: String =
        AppConst.defaultNetworkSpeed

    private var playerHelper: SmartersLivePlayerHelper? = null
    private var handlerAspectRatio: Handler? = null
    private var handlerJumpChannel: Handler? = null
    private var handler: Handler? = null
    private var handlerHeaderFooter: Handler? = null
    private var selectedPositionOfLeftSideChannel: Int = 0
    var linkToPlay: String = ""
    private var opened_vlc_id: Int = 0
    private var opened_stream_id = "0"
    private var tsLink = ""
    private var m3u8Link = ""
    private var opened_cat_id: String = ""
    private var catID: String = ""
    private var catName: String = ""
    private var firstplayedCatNumber: String = "0"
    private var rootNode = ""
    private var currentProgramStreamID = ""




    /**
     * Assigned only on API 33 and above in handleBackPress, so reading it on older devices throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback

    private var listViewType = "player"

    private var extraLogValue: String? = null


    /**
     * Drops the remembered audio, video and subtitle track choices. Each key gets its own edit and
     * asynchronous apply. Any exception is swallowed, so a failed removal leaves the old selection
     * in place. A null preferences object makes this a no-op.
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
     * Dismisses only a dialog that is still showing, then always clears the reference so the next
     * switch builds a fresh dialog.
     */
    private fun dismissSwitchPlayerDialog() {
        if (switchPlayerDialog != null && switchPlayerDialog!!.isShowing) {
            switchPlayerDialog?.dismiss()
        }
        if (switchPlayerDialog != null) switchPlayerDialog = null
    }

    /**
     * Routes the system back gesture to onBackPress. API 33+ uses the platform
     * OnBackInvokedDispatcher, and older versions use the AndroidX dispatcher. Calling it more
     * than once registers another callback each time.
     */
    private fun handleBackPress() {
        // Only apply Tiramisu logic on devices with API level 33+ (TIRAMISU)
        if (Build.VERSION.SDK_INT >= 33
        ) {
            // Define a callback for back press
            customBackPressCallbackTiramisu = OnBackInvokedCallback {
                onBackPress()
            }
            // Register the custom callback
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                customBackPressCallbackTiramisu
            )
        } else {
            // For older APIs, use AndroidX back press handling
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {

                    onBackPress()

                }
            })


        }
    }

    /**
     * The text is cleared as well as hidden, so a stale speed reading is not shown when the view
     * becomes visible again. Does nothing while binding is null.
     */
    private fun hideNetworkSpeedView() {
        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = ""
    }

    /**
     * The delay in sec is passed straight to the player helper. Nothing happens while playerHelper
     * is null.
     */
    private fun autoHideAfterFewSeconds(sec: Long) {
        playerHelper?.autoHideAfterFewSecondsTriggered(sec)
    }

}
