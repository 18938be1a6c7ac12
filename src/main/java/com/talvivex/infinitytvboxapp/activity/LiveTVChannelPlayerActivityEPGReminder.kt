package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.Intent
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
import kotlinx.coroutines.Job
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener
{

    private val DpadPauseTime = 150
    private var context: Context? = null

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var settingsPreferences: SharedPreferences? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var firebaseDBReference: DatabaseReference? = null

    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var selectedPositionOfLeftSideChannel = 0

    private var handler: Handler? = null
    private var fetchEPGFromDBJOB: Job? = null
    private var mHandler: Handler? = null
    private var handlerAspectRatio: Handler? = null

    private var handlerJumpChannel: Handler? = null

    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null
    private var mFilePath: String? = null
    private var DPADLastPressTimeVOD: Long = 0

    private var df: DateFormat? = null

    private var fr: SimpleDateFormat? = null

    private var programTimeFormat: SimpleDateFormat? = null


    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_zoom_out: Animation? = null

    private var trans_right_out: Animation? = null

    private var trans_right_in: Animation? = null

    private var episodesBoxSlideUp: Animation? = null
    private var episodesBoxSlideDown: Animation? = null


    private var blockLeftRightDPADEvent: Boolean = false


    private var playerHelper: SmartersLivePlayerHelper? = null

    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null

    private var m3u8Link: String = ""
    private var tsLink: String = ""


    private var currentlyPlayingChannelStreamID: String? = null
    private var currentEpgChannelID: String? = null
    private var currentChannelLogo: String? = null
    private var currentChannelName: String? = null
    private var rootNode = ""

    private var linkToPlay = ""

    private var fullScreen: Boolean = true
    private var switchPlayerDialog: CustomDialogSwitchPlayer? = null

    // This is assigned only on API 33 and above. Reading it on older versions throws
    // UninitializedPropertyAccessException.
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback

    private fun autoHideAfterFewSeconds(sec: Long)
    {
        // This does nothing while playerHelper is null.
        playerHelper?.autoHideAfterFewSecondsTriggered(sec)
    }

    private fun clearAudioVideoSubtitleSharedPrefs()
    {
        try
        {
            // Each key gets its own editor and apply(). A null preferences object skips all three,
            // and any exception is ignored.
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_SUBTITLE_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_AUDIO_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_VIDEO_TRACK)?.apply()
        } catch (_: Exception)
        {
        }
    }




    private fun dismissSwitchPlayerDialog()
    {
        // The dialog is dismissed only while showing. The reference is dropped in either case.
        if (switchPlayerDialog != null && switchPlayerDialog!!.isShowing)
        {
            switchPlayerDialog?.dismiss()
        }
        if (switchPlayerDialog != null)
        {
            switchPlayerDialog = null
        }
    }

    private var mCurrentAspectRatioIndex = 3

    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null


    // "0" is the sentinel that handleIntent compares incoming stream IDs against.
    private var opened_stream_id = "0"
    private var opened_cat_id = ""
    private var catID = ""
    private var catName = ""

    private var firstplayedCatNumber: String = "0"

    private var choosedCatFromLeftList: String = "0"

    private var handlerHeaderFooter: Handler? = null


    private var listViewType: String = "player"
    private var currentProgramStreamID: String = ""
    private var showNetworkConnectionSpeedInPlayerScreen: String = AppConst.defaultNetworkSpeed

    //current channel focused or played index
    private var currentlyFocusedChannelIndex = 0

    private var opened_vlc_id = 0

    private var firstplayedChannelNumber = 0


    private var app_video_loading: ProgressBar? = null

    private var allowedFormat: String? = null

    private var elv: String? = null
    private var fmw: String? = null

    private var replayChannelAfterMultiscreenClosed: Boolean = false


    private fun handleBackPress()
    {
        // OnBackInvokedDispatcher exists only from API 33. Older versions use the AndroidX
        // dispatcher with a callback that is always enabled. Both paths end in onBackPress().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // Handle the back button event on Android T and above
            customBackPressCallbackTiramisu = OnBackInvokedCallback {
                // Calling onBackPress of android T
                onBackPress()
            }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                customBackPressCallbackTiramisu
            )
        } else
        {
            // Handle the back button event below Android T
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
    }

    private fun handleIntent(intent: Intent?, isCalledFirstTime: Boolean = false)
    {
        if (intent != null)
        {
            if (intent.hasExtra("streamID"))
            {
                try
                {
                    // Only a stream ID different from the one already open is acted on, so
                    // re-delivering the current channel changes nothing. With the initial "0", any
                    // other ID counts as new.
                    if (intent.getStringExtra("streamID")!! != opened_stream_id)
                    {
                        // The fields are updated one by one. If a later step throws (for example a
                        // present but null "categoryID" extra hitting !!), the exception is
                        // swallowed and the fields already set keep their new values.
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


                        // A missing extra keeps the previous link, while a present but null extra
                        // resets it to "".
                        if (intent.hasExtra("m3u8_link"))
                        {
                            m3u8Link = intent.getStringExtra("m3u8_link") ?: ""
                        }
                        if (intent.hasExtra("ts_link"))
                        {
                            tsLink = intent.getStringExtra("ts_link") ?: ""
                        }

                        if (intent.hasExtra("categoryID"))
                        {
                            // The same category ID seeds the chosen, opened and first-played
                            // category fields, so all three agree after a channel switch.
                            choosedCatFromLeftList = intent.getStringExtra("categoryID")!!
                            opened_cat_id = intent.getStringExtra("categoryID")!!
                            firstplayedCatNumber = intent.getStringExtra("categoryID")!!
                        }

                        // On the first call only the fields are filled. Later calls show the
                        // placeholder view and loading spinner, release the current playback, and
                        // then reload the category's channels.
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

    private var shouldBlockSelectedCategoryChannels: Boolean = false

      private fun hideNetworkSpeedView()
      {
          // The text is also cleared, so stale speed text does not reappear when the views are
          // shown again.
          binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.GONE
          binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.GONE
          binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = ""
      }


    private var mFilePath1 = ""

    private var currentAPPType: String? = null

    private var dt: Date = Date()

    private var rq: Boolean = true
}
