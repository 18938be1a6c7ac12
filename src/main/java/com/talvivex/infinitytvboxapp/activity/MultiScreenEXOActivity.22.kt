package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.net.Uri
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Shows up to four live players side by side in one of six layouts. Each box has its own player
 * class, view set, stored URL and channel number.
 */
class MultiScreenEXOActivity : BaseActivity() {
    internal var context: Context? = null
    /**
     * One binding per layout variant. Only the one named by screenChoice is read when starting
     * playback.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultExoBinding? = null
    private var bindingScreen2: MultiscreenLayout2ExoBinding? = null
    private var bindingScreen3: MultiscreenLayout3ExoBinding? = null
    private var bindingScreen4: MultiscreenLayout4ExoBinding? = null
    private var bindingScreen5: MultiscreenLayout5ExoBinding? = null
    private var bindingScreen6: MultiscreenLayout6ExoBinding? = null

    // Multi-screen 1
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    /**
     * Views for box 1 that are passed to playback unchanged whichever layout is active.
     */
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoLoading1: ProgressBar? = null
    private var llAddChannel1: LinearLayout? = null
    private var appVideoBox1: ConstraintLayout? = null

    // Multi-screen 2
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    /**
     * Views for box 2, shared across layouts in the same way as box 1's.
     */
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoLoading2: ProgressBar? = null
    private var llAddChannel2: LinearLayout? = null
    private var appVideoBox2: ConstraintLayout? = null

    // Multi-screen 3
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatusText3: TextView? = null
    private var appVideoLoading3: ProgressBar? = null
    private var llAddChannel3: LinearLayout? = null
    private var appVideoBox3: ConstraintLayout? = null

    // Multi-screen 4
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null
    private var appVideoStatus4: LinearLayout? = null
    private var appVideoStatusText4: TextView? = null
    private var appVideoLoading4: ProgressBar? = null
    private var llAddChannel4: LinearLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    // Variables
    private var mFilePath1: String = ""
    private var mFilePath2: String = ""
    private var mFilePath3: String = ""
    private var mFilePath4: String = ""
    /**
     * Channel number last chosen for each box, stored together with that box's URL.
     */
    private var channelNum1: String? = null
    private var channelNum2: String? = null
    private var channelNum3: String? = null
    private var channelNum4: String? = null
    /**
     * Selects which of the six layout bindings supplies the per-box views. Only "screen1" to
     * "screen6" are handled, and boxes 3 and 4 accept fewer of them.
     */
    private var screenChoice: String = "screen1"
    /**
     * Prefix placed before the stream ID when building a URL; allowedFormat is appended after it.
     */
    private var mFilePathGlobal: String = ""
    private var allowedFormat: String? = null
    private var customDialogLiveChannels: CustomDialogLiveChannels? = null
    private var customDialogLiveCategories: CustomDialogLiveCategories? = null
    /**
     * Values 1 to 4 select a box. 0, the start value, or any other value matches no branch in
     * handleChannelClick, so a click stores and plays nothing.
     */
    private var currentlyActiveBox: Int = 0 // which screen box is the user on?
    private var currentAPPType: String? = null

    /**
     * Closes open channel and category dialogs, then starts playback of the chosen
     * stream in the currently active box.
     */
    fun handleChannelClick(streamID: String?, channelNum: String?, liveChannelDirectLink: String?) {
        // Close Channel-List and Categories-List Dialog Box
        try {
            // Each dialog is closed in its own try block, so a failure closing the channel list
            // still lets the category list close. Either way, playback still goes on; exceptions
            // here are dropped silently.
            if (customDialogLiveChannels != null
                && customDialogLiveChannels != null
                && customDialogLiveChannels!!.isShowing
            ) {
                customDialogLiveChannels?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
        try {
            if (customDialogLiveCategories != null
                && customDialogLiveCategories != null
                && customDialogLiveCategories!!.isShowing
            ) {
                customDialogLiveCategories?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }

        // Stream URL stays empty for M3U or when no context is set
        var streamUrl = ""

        // Without a context this branch is skipped. The active box still records the empty URL and
        // is still handed to playback with it.
        if (context != null) {
            // This local shadows the field currentAPPType, which this method never updates.
            val currentAPPType = Common.getCurrentAPPType(context!!)

            if (currentAPPType != AppConst.TYPE_M3U) {
                if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_ONESTREAM_API) {
                    // Under the OneStream type the direct link is used as given. A null link
                    // leaves the URL empty rather than falling back to the built path.
                    if (liveChannelDirectLink != null) {
                        streamUrl = liveChannelDirectLink
                    }
                } else {
                    // The URL is the plain concatenation of base path, stream ID and format, e.g.
                    // "base/" + "42" + ".ts" gives "base/42.ts". A null streamID or allowedFormat
                    // is inserted as the text "null", because Kotlin string templates render null
                    // that way.
                    streamUrl = Uri.parse(
                        "$mFilePathGlobal$streamID$allowedFormat"
                    ).toString()
                }
            }
        }

        // Determine which video-player should receive the stream based on UI activity

        // 1
        if (currentlyActiveBox == 1) {
            // The URL and channel number are recorded only when box 1 has a player. With no player
            // the click changes nothing for this box.
            if (videoView1 != null) {
                mFilePath1 = streamUrl
                channelNum1 = channelNum
                if (appVideoBox1 != null) {
                    appVideoBox1!!.isFocusable = true
                }
                // Each layout binding has its own copy of box 1's logo and programme views, so
                // those come from the binding matching screenChoice. The status, loading and
                // add-channel views come from fields shared by every layout. A null binding passes
                // null for each of its views through the safe calls.
                when (screenChoice) {
                    "screen1" -> playFirstTime(
                                bindingScreen1?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen1?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen1?.screen1?.progressBar1,
                                bindingScreen1?.screen1?.tvCurrentProgram1,
                                bindingScreen1?.screen1?.tvCurrentTime1,
                                bindingScreen1?.screen1?.tvNextProgram1,
                                bindingScreen1?.screen1?.tvNextProgramTime1
                            )
                    "screen2" -> playFirstTime(
                                bindingScreen2?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen2?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen2?.screen1?.progressBar1,
                                bindingScreen2?.screen1?.tvCurrentProgram1,
                                bindingScreen2?.screen1?.tvCurrentTime1,
                                bindingScreen2?.screen1?.tvNextProgram1,
                                bindingScreen2?.screen1?.tvNextProgramTime1
                            )
                    "screen3" -> playFirstTime(
                                bindingScreen3?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen3?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen3?.screen1?.progressBar1,
                                bindingScreen3?.screen1?.tvCurrentProgram1,
                                bindingScreen3?.screen1?.tvCurrentTime1,
                                bindingScreen3?.screen1?.tvNextProgram1,
                                bindingScreen3?.screen1?.tvNextProgramTime1
                            )
                    "screen4" -> playFirstTime(
                                bindingScreen4?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen4?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen4?.screen1?.progressBar1,
                                bindingScreen4?.screen1?.tvCurrentProgram1,
                                bindingScreen4?.screen1?.tvCurrentTime1,
                                bindingScreen4?.screen1?.tvNextProgram1,
                                bindingScreen4?.screen1?.tvNextProgramTime1
                            )
                    "screen5" -> playFirstTime(
                                bindingScreen5?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen5?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen5?.screen1?.progressBar1,
                                bindingScreen5?.screen1?.tvCurrentProgram1,
                                bindingScreen5?.screen1?.tvCurrentTime1,
                                bindingScreen5?.screen1?.tvNextProgram1,
                                bindingScreen5?.screen1?.tvNextProgramTime1
                            )
                    "screen6" -> playFirstTime(
                                bindingScreen6?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen6?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen6?.screen1?.progressBar1,
                                bindingScreen6?.screen1?.tvCurrentProgram1,
                                bindingScreen6?.screen1?.tvCurrentTime1,
                                bindingScreen6?.screen1?.tvNextProgram1,
                                bindingScreen6?.screen1?.tvNextProgramTime1
                            )
                }
            }
        }

        // 2
        else if (currentlyActiveBox == 2) {
            // As with box 1, nothing is stored unless box 2 has a player.
            if (videoView2 != null) {
                mFilePath2 = streamUrl
                channelNum2 = channelNum
                if (appVideoBox2 != null) {
                    appVideoBox2!!.isFocusable = true
                }
                // Box 2, like box 1, has a branch in all six layouts.
                when (screenChoice) {
                    "screen1" -> playFirstTime2(
                                bindingScreen1?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen1?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen1?.screen2?.progressBar2,
                                bindingScreen1?.screen2?.tvCurrentProgram2,
                                bindingScreen1?.screen2?.tvCurrentTime2,
                                bindingScreen1?.screen2?.tvNextProgram2,
                                bindingScreen1?.screen2?.tvNextProgramTime2
                            )
                    "screen2" -> playFirstTime2(
                                bindingScreen2?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen2?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen2?.screen2?.progressBar2,
                                bindingScreen2?.screen2?.tvCurrentProgram2,
                                bindingScreen2?.screen2?.tvCurrentTime2,
                                bindingScreen2?.screen2?.tvNextProgram2,
                                bindingScreen2?.screen2?.tvNextProgramTime2
                            )
                    "screen3" -> playFirstTime2(
                                bindingScreen3?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen3?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen3?.screen2?.progressBar2,
                                bindingScreen3?.screen2?.tvCurrentProgram2,
                                bindingScreen3?.screen2?.tvCurrentTime2,
                                bindingScreen3?.screen2?.tvNextProgram2,
                                bindingScreen3?.screen2?.tvNextProgramTime2
                            )
                    "screen4" -> playFirstTime2(
                                bindingScreen4?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen4?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen4?.screen2?.progressBar2,
                                bindingScreen4?.screen2?.tvCurrentProgram2,
                                bindingScreen4?.screen2?.tvCurrentTime2,
                                bindingScreen4?.screen2?.tvNextProgram2,
                                bindingScreen4?.screen2?.tvNextProgramTime2
                            )
                    "screen5" -> playFirstTime2(
                                bindingScreen5?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen5?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen5?.screen2?.progressBar2,
                                bindingScreen5?.screen2?.tvCurrentProgram2,
                                bindingScreen5?.screen2?.tvCurrentTime2,
                                bindingScreen5?.screen2?.tvNextProgram2,
                                bindingScreen5?.screen2?.tvNextProgramTime2
                            )
                    "screen6" -> playFirstTime2(
                                bindingScreen6?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen6?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen6?.screen2?.progressBar2,
                                bindingScreen6?.screen2?.tvCurrentProgram2,
                                bindingScreen6?.screen2?.tvCurrentTime2,
                                bindingScreen6?.screen2?.tvNextProgram2,
                                bindingScreen6?.screen2?.tvNextProgramTime2
                            )
                }
            }
        }

        // 3
        else if (currentlyActiveBox == 3) {
            if (videoView3 != null) {
                mFilePath3 = streamUrl
                channelNum3 = channelNum
                if (appVideoBox3 != null) {
                    appVideoBox3!!.isFocusable = true
                }
                // Only layouts "screen1" to "screen4" have a branch for the third box. For
                // "screen5" or "screen6" the URL and channel number are stored, but nothing plays.
                when (screenChoice) {
                    "screen1" -> playFirstTime3(
                                bindingScreen1?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen1?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen1?.screen3?.progressBar3,
                                bindingScreen1?.screen3?.tvCurrentProgram3,
                                bindingScreen1?.screen3?.tvCurrentTime3,
                                bindingScreen1?.screen3?.tvNextProgram3,
                                bindingScreen1?.screen3?.tvNextProgramTime3
                            )
                    "screen2" -> playFirstTime3(
                                bindingScreen2?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen2?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen2?.screen3?.progressBar3,
                                bindingScreen2?.screen3?.tvCurrentProgram3,
                                bindingScreen2?.screen3?.tvCurrentTime3,
                                bindingScreen2?.screen3?.tvNextProgram3,
                                bindingScreen2?.screen3?.tvNextProgramTime3
                            )
                    "screen3" -> playFirstTime3(
                                bindingScreen3?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen3?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen3?.screen3?.progressBar3,
                                bindingScreen3?.screen3?.tvCurrentProgram3,
                                bindingScreen3?.screen3?.tvCurrentTime3,
                                bindingScreen3?.screen3?.tvNextProgram3,
                                bindingScreen3?.screen3?.tvNextProgramTime3
                            )
                    "screen4" -> playFirstTime3(
                                bindingScreen4?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen4?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen4?.screen3?.progressBar3,
                                bindingScreen4?.screen3?.tvCurrentProgram3,
                                bindingScreen4?.screen3?.tvCurrentTime3,
                                bindingScreen4?.screen3?.tvNextProgram3,
                                bindingScreen4?.screen3?.tvNextProgramTime3
                            )
                }
            }
        }

        // 4
        else if (currentlyActiveBox == 4) {
            if (videoView4 != null) {
                mFilePath4 = streamUrl
                channelNum4 = channelNum
                if (appVideoBox4 != null) {
                    appVideoBox4!!.isFocusable = true
                }
                // Only layouts "screen1" and "screen2" have a branch for the fourth box. Under any
                // other screenChoice the URL and channel number are stored above, but no playback
                // starts.
                when (screenChoice) {
                    "screen1" -> playFirstTime4(
                                bindingScreen1?.screen4?.ivChannelLogo4,
                                videoView4,
                                llAddChannel4,
                                appVideoLoading4,
                                bindingScreen1?.screen4?.tvEpisodeName4,
                                appVideoStatus4,
                                appVideoStatusText4,
                                bindingScreen1?.screen4?.progressBar4,
                                bindingScreen1?.screen4?.tvCurrentProgram4,
                                bindingScreen1?.screen4?.tvCurrentTime4,
                                bindingScreen1?.screen4?.tvNextProgram4,
                                bindingScreen1?.screen4?.tvNextProgramTime4
                            )
                    "screen2" -> playFirstTime4(
                                bindingScreen2?.screen4?.ivChannelLogo4,
                                videoView4,
                                llAddChannel4,
                                appVideoLoading4,
                                bindingScreen2?.screen4?.tvEpisodeName4,
                                appVideoStatus4,
                                appVideoStatusText4,
                                bindingScreen2?.screen4?.progressBar4,
                                bindingScreen2?.screen4?.tvCurrentProgram4,
                                bindingScreen2?.screen4?.tvCurrentTime4,
                                bindingScreen2?.screen4?.tvNextProgram4,
                                bindingScreen2?.screen4?.tvNextProgramTime4
                            )
                }
            }
        }
    }
}
